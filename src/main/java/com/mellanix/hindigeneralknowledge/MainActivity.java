/*
 * Home screen of a quiz app. On the first run it copies a database file into place, then lists the
 * categories, and each tap loads that category's questions into static fields before opening
 * ExamStartDialog. After a two-second wait on a background thread, a banner and an interstitial ad
 * are loaded, unless the billing library reports the ad-removal product as bought. Every fifth tap
 * tries to show the interstitial, and in that case the questions open only once the ad is
 * dismissed. The menu starts the purchase, and a finished purchase restarts this activity so that
 * the ad check runs again.
 */
package com.mellanix.hindigeneralknowledge;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.IOException;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {
    DatabaseCopier dbCopier;
    InterstitialAd interstitialAd;
    private AdView bannerAd;
    LinearLayout adContainer;
    Thread startupThread;
    /**
     * Counts taps since the last fifth tap and is reset to 0 whenever it reaches 5, whether an ad
     * was shown or not.
     */
    int clickCount;
    /**
     * Public and static, so code beyond this activity can reach it. It is created in onCreate, and
     * onCreateOptionsMenu relies on that having run first.
     */
    public static BillingProcessor billingProcessor;


    private void initDatabase() {
        dbCopier = new DatabaseCopier(this);
        databaseHelper = new QuestionDatabase(this);
        // The copy happens only when no file exists at the database path, so an existing file is
        // kept on later starts.
        if (!this.getApplicationContext().getDatabasePath("hindigk.sqlite").exists()) {
            databaseHelper.getReadableDatabase();
            databaseHelper.close();
            try {
                boolean copied = dbCopier.copyDatabase();
                // A false result is handled like an exception: the file is deleted, so the next
                // start tries the copy again.
                if (!copied) {
                    deleteDatabase("hindigk.sqlite");
                    return;
                }
            } catch (IOException e) {
                // The failure is printed, and the empty file is removed so that the next start
                // copies again.
                e.printStackTrace();
                deleteDatabase("hindigk.sqlite");
            }
        }
    }

    /**
     * Errors, initialization and restored history are ignored. Ownership is checked directly
     * through isPurchased where it matters.
     */
    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }

    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onProductPurchased(String productId, PurchaseInfo purchaseInfo) {
        // Restarting reruns onCreate, where isPurchased now returns true, so no ads are loaded and
        // the purchase menu item is hidden.
        finish();
        startActivity(new Intent(MainActivity.this, MainActivity.class));
    }

    @Override
    public void onBackPressed() {
        // The base class is not called, so back never finishes this activity on its own. It only
        // opens a confirmation dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(new SpannableStringBuilder("\u0939\u093f\u0902\u0926\u0940 \u0938\u093e\u092e\u093e\u0928\u094d\u092f \u091c\u094d\u091e\u093e\u0928")
        {{
            // The initializer block of the anonymous subclass colors the whole title, from 0 to
            // length(), in black.
            setSpan(new ForegroundColorSpan(Color.BLACK), 0, this.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }});
        builder.setIcon(R.mipmap.ic_launcher);

        builder.setMessage("\u0915\u094d\u092f\u093e \u0906\u092a \u0907\u0938 \u090f\u092a\u094d\u0932\u093f\u0915\u0947\u0936\u0928 \u0915\u094b \u092c\u0902\u0926 \u0915\u0930\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902 ?");

        // A null listener means this button only dismisses the dialog.
        builder.setNegativeButton("\u0928\u0939\u0940\u0902", null);

        builder.setPositiveButton("\u0939\u093e\u0901", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Yes sends the user to the home screen and leaves this activity in its task
                // instead of finishing it.
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homeIntent);
            }
        });

        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface shownDialog) {
                // The color is set in the show listener because AlertDialog creates its buttons
                // only when it is shown. Before that, getButton would return null.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });
        dialog.show();

    }



    // Image for each category
    int[] categoryImages = {
            R.drawable.oneee,
            R.drawable.two,
            R.drawable.three,
            R.drawable.four,
            R.drawable.five,
            R.drawable.six,
            R.drawable.seven,
            R.drawable.eight,
            R.drawable.nine,
            R.drawable.ten,
            R.drawable.eleven,
            R.drawable.twelve,
            R.drawable.thirteen,
            R.drawable.forteen,
    };


    // Array for category String title
    static String[] categoryTitles = {
            "\u0915\u0902\u092a\u094d\u092f\u0942\u091f\u0930",
            "\u092d\u0942\u0917\u094b\u0932",
            "\u0928\u093e\u0917\u0930\u093f\u0915-\u0936\u093e\u0938\u094d\u0924\u094d\u0930",
            "\u0907\u0924\u093f\u0939\u093e\u0938",
            "\u0935\u093f\u091c\u094d\u091e\u093e\u0928",
            "\u0916\u0947\u0932",
            "\u0905\u0930\u094d\u0925\u0936\u093e\u0938\u094d\u0924\u094d\u0930",
            "\u092a\u0941\u0930\u0938\u094d\u0915\u093e\u0930",
            "\u0915\u0932\u093e \u0914\u0930 \u0938\u0902\u0938\u094d\u0915\u0943\u0924\u093f",
            "\u092d\u093e\u0930\u0924 \u092e\u0947\u0902 \u092a\u094d\u0930\u0925\u092e",
            "\u092a\u094d\u0930\u0936\u094d\u0928\u093e\u0935\u0932\u0940-\u0967",
            "\u092a\u094d\u0930\u0936\u094d\u0928\u093e\u0935\u0932\u0940-\u0968",
            "\u092a\u094d\u0930\u0936\u094d\u0928\u093e\u0935\u0932\u0940-\u0969",
            "\u092a\u094d\u0930\u0936\u094d\u0928\u093e\u0935\u0932\u0940-\u096a",
    };

    public static ArrayList<String> questions;
    static QuestionDatabase databaseHelper;
    public static int selectedIndex;
    public static String selectedCategory;
    public static int questionCount;
    ListView listView;
    ImageGridAdapter categoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The ad library is initialized before any ad object is created below.
        AudienceNetworkAds.initialize(this);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);

        // The interstitial is created here but loaded only in the startup runnable. When the
        // product is bought it never loads, so isAdLoaded stays false on every fifth tap.
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");

        billingProcessor = new BillingProcessor(this, "YOUR_LICENSE_KEY", this);
        billingProcessor.initialize();

        startupThread = new Thread() {
            @Override
            public void run() {
                try {
                    // A timed wait on the thread's own monitor pauses for 2000 ms, which gives the
                    // billing processor time to initialize before isPurchased is asked. An
                    // interrupt just ends the wait early.
                    synchronized (this) {
                        wait(2000);
                    }
                } catch (InterruptedException e) {
                }
                // When isPurchased() is true for this product id, nothing is loaded. Otherwise both the
                // banner and the interstitial are loaded on the UI thread.
                runOnUiThread(billingProcessor.isPurchased("com.purchase.gkhindi") ? new Runnable() {
                    @Override
                    public void run() {

                    }
                } : new Runnable() {
                    @Override
                    public void run() {

                        // Views are touched only inside this runnable, which runs on the UI
                        // thread.
                        bannerAd = new AdView(MainActivity.this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
                        adContainer = findViewById(R.id.adViewContainer);

                        adContainer.addView(bannerAd);
                        bannerAd.setAdListener(new AdListener() {
                            @Override
                            public void onError(Ad ad, AdError adError) {

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // The border background is added only once the banner has actually
                                // loaded, so an empty container shows no frame.
                                bannerAd.setBackgroundResource(R.drawable.banner_border);
                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        });

                        bannerAd.loadAd();

                        interstitialAd.loadAd();
                    }
                });
            }
        };
        startupThread.start();

        // The database check and copy run on the main thread, while the startup thread is waiting.
        initDatabase();


        // Get ListView object from xml
        listView = findViewById(R.id.listview);
        databaseHelper = new QuestionDatabase(this);
        // The adapter is built from the images only. Each row position also indexes categoryTitles
        // and is passed to loadQuestions, so both arrays must keep the same order and length, 14
        // entries each.
        categoryAdapter = new ImageGridAdapter(MainActivity.this, categoryImages);
        listView.setAdapter(categoryAdapter);

        new QuestionDatabase(this);

        // Capture ListView item click
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {

                clickCount++;
                // Taps 1 to 4 open the dialog straight away. On tap 5 a loaded ad is shown and
                // that tap's category opens when the ad is dismissed. Without a loaded ad, the
                // category opens at once.
                if (clickCount == 5) {
                    if(interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                        clickCount = 0;
                    }
                    else {
                        // Without a loaded ad the counter starts again too, so the fifth tap after
                        // this one tries the interstitial again.
                        clickCount = 0;
                        questions = databaseHelper.loadQuestions(position);
                        questionCount = questions.size();
                        selectedIndex = position;
                        selectedCategory = categoryTitles[position];
                        showExampleDialog();
                    }

                    // The listener is replaced on every fifth tap, and it captures the final
                    // position of that tap. So dismissing the ad opens the category that was
                    // tapped on the fifth tap.
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {

                            questions = databaseHelper.loadQuestions(position);
                            questionCount = questions.size();
                            selectedIndex = position;
                            selectedCategory = categoryTitles[position];
                            showExampleDialog();
                            // The next ad is requested only after one has been dismissed, so it
                            // has a chance to be ready by the next fifth tap.
                            interstitialAd.loadAd();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                }


                else {

                    // Ordinary taps fill the same static fields as the ad paths, just before the
                    // dialog opens.
                    questions = databaseHelper.loadQuestions(position);
                    questionCount = questions.size();
                    selectedIndex = position;
                    selectedCategory = categoryTitles[position];
                    showExampleDialog();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        // Item 0 of the menu is hidden once isPurchased() reports the product as bought.
        if(billingProcessor.isPurchased("com.purchase.gkhindi"))
        menu.getItem(0).setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if(id==R.id.noads){
            // The purchase result comes back through onProductPurchased. Errors go to
            // onBillingError, which does nothing.
            billingProcessor.purchase(this,"com.purchase.gkhindi");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showExampleDialog() {
        // A new dialog is created each time. It is shown after the static question fields have
        // been filled by the caller.
        ExamStartDialog ed = new ExamStartDialog();
        ed.show(getSupportFragmentManager(), "Example dialog");
    }


    /**
     * The base class is not called, so nothing, including the view and fragment state it would
     * save, is written to the bundle.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

}
