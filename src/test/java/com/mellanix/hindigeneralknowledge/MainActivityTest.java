/*
 * Robolectric tests of MainActivity: the category list, unpacking of the database, the exit
 * dialog, the delayed banner, how item taps lead to the start dialog, and purchase state. Checks
 * go through the activity's static fields (databaseHelper, billingProcessor, selectedIndex,
 * questionCount), so they reflect the most recent launch. Tests that depend on background start-up
 * work join startupThread and then idle the main looper before checking.
 */
package com.mellanix.hindigeneralknowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The activity fills a fresh menu, so item visibility can be read without an action bar menu.
     */
    static Menu optionsMenu(MainActivity activity) {
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    @Test
    public void firstLaunchShowsFourteenTilesAndUnpacksTheDatabase() {
        MainActivity activity = launch();

        ListView listView = activity.findViewById(R.id.listview);
        assertEquals(14, listView.getAdapter().getCount());
        // The logo display bit must be set in the action bar options.
        assertNotEquals(0, activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_USE_LOGO);
        // Category 0 in the unpacked database holds these three questions.
        assertEquals(Arrays.asList("3 + 2 = ?", "4 + 3 = ?", "5 + 4 = ?"), MainActivity.databaseHelper.loadQuestions(0));
    }

    @Test
    public void failedFirstCopyIsTriedAgainAtTheNextStart() {
        // A folder where the copy writes the zip makes the copy fail with an IOException.
        File zip = RuntimeEnvironment.getApplication().getDatabasePath("hindigk.zip");
        assertTrue(zip.mkdirs());
        // The first launch hits the folder and its copy fails. Deleting the empty folder lets the
        // second launch copy again.
        launch();
        assertTrue(zip.delete());

        launch();
        assertEquals(3, MainActivity.databaseHelper.loadQuestions(0).size());
    }

    @Test
    public void backKeyAsksBeforeGoingToTheHomeScreen() {
        MainActivity activity = launch();
        activity.onBackPressed();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button text of the exit dialog is black.
        assertEquals(Color.BLACK, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());

        // The negative button only dismisses the dialog and starts nothing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onBackPressed();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button sends the user to the home screen.
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory("android.intent.category.HOME"));
    }

    @Test
    public void unpaidAppShowsABannerAfterTwoSeconds() throws InterruptedException {
        MainActivity activity = launch();
        LinearLayout adContainer = activity.findViewById(R.id.adViewContainer);
        // Right after launch the banner container is still empty.
        assertEquals(0, adContainer.getChildCount());

        // Waiting for startupThread and then idling runs the UI work it posted, which adds the
        // AdView.
        activity.startupThread.join();
        idle();
        assertTrue(adContainer.getChildAt(0) instanceof AdView);
    }

    @Test
    public void fifthTapOpensTheCategoryWhenNoInterstitialIsLoaded() {
        MainActivity activity = launch();
        ListView listView = activity.findViewById(R.id.listview);
        // Positions 0 to 4 are tapped, and the checks show the fifth tap opening category 4 with 4
        // questions.
        for (int position = 0; position < 5; position++) {
            listView.performItemClick(null, position, position);
        }
        idle();
        assertEquals(4, MainActivity.selectedIndex);
        assertEquals(4, MainActivity.questionCount);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("Example dialog") instanceof ExamStartDialog);
    }

    @Test
    public void boughtAppShowsNoBannerAndHidesRemoveAds() throws InterruptedException {
        // An entry in the billing library's purchase cache: product id and purchase data.
        Context app = RuntimeEnvironment.getApplication();
        // The cache is seeded before launch, so start-up already treats the product as bought.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(
                app.getPackageName() + "_preferences.products.cache.v2_6", "com.purchase.gkhindi>>>>>{}").commit();
        MainActivity activity = launch();

        // Joining startupThread makes sure the ad decision has run before the empty container is
        // checked.
        activity.startupThread.join();
        idle();
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.adViewContainer)).getChildCount());
        assertFalse(optionsMenu(activity).findItem(R.id.noads).isVisible());
    }

    @Test
    public void removeAdsAsksForThePurchaseAndStaysUnpaid() {
        MainActivity activity = launch();
        MenuItem removeAds = optionsMenu(activity).findItem(R.id.noads);
        assertTrue(removeAds.isVisible());

        // The menu item reports it was handled, but no purchase completes here, so the product
        // stays unbought.
        assertTrue(activity.onOptionsItemSelected(removeAds));
        assertFalse(MainActivity.billingProcessor.isPurchased("com.purchase.gkhindi"));
    }

    @Test
    public void completedPurchaseRestartsTheMainScreen() {
        MainActivity activity = launch();
        // The purchase callback is called directly with no details. The activity finishes and
        // starts MainActivity again.
        activity.onProductPurchased("com.purchase.gkhindi", null);

        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
