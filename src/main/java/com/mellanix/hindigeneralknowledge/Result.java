/*
 * Result screen that reads the counts of right and wrong answers from the launching intent's
 * extras. It shows them as a two-slice pie chart and puts the right count on a button. Both the
 * back key and the menu button start MainActivity.
 */
package com.mellanix.hindigeneralknowledge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

public class Result extends AppCompatActivity {
    PieChart pieChart;
    Button menuButton;
    Button scoreButton;
    int rightCount;
    int wrongCount;
    String correctLabel ="\u0938\u0939\u0940 ";
    String wrongLabel = "\u0917\u0932\u0924";

    @Override
    public void onBackPressed() {
        // The base call finishes this screen, and then a new MainActivity is started, so back
        // leads to the category list.
        super.onBackPressed();
        startActivity(new Intent(Result.this,MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        setTitle(" \u0930\u093f\u091d\u0932\u094d\u091f ");

        // The launching intent must carry extras, because getExtras() returns null otherwise. A
        // missing key reads as 0.
        Bundle extras = getIntent().getExtras();
        rightCount = extras.getInt("right");
        wrongCount = extras.getInt("wrong");
        extras.getInt("totalquestions");
        pieChart = findViewById(R.id.piechart);
        pieChart.setContentDescription("Result");
        pieChart.setCenterText("\u0906\u092a\u0915\u093e \u0930\u093f\u091d\u0932\u094d\u091f ");
        ArrayList<PieEntry> entries = new ArrayList<>();

        // Slice sizes are proportional to the counts. For example, 7 right and 3 wrong give 252
        // and 108 degrees. With both at 0 there is nothing to split.
        entries.add(new PieEntry(rightCount, correctLabel));
        entries.add(new PieEntry(wrongCount, wrongLabel));

        // creating data set
        PieDataSet dataSet = new PieDataSet(entries, "\u0930\u093f\u091d\u0932\u094d\u091f");
        dataSet.setColors(ColorTemplate.COLORFUL_COLORS); // set color template

        //  create pie data object
        PieData pieData = new PieData(dataSet);

        // set pie chart data
        pieChart.setData(pieData);
        // The chart animates along the Y axis for 2000 ms, and invalidate triggers the redraw.
        pieChart.animateY(2000);
        pieChart.invalidate();

        menuButton = findViewById(R.id.button6);
        scoreButton = findViewById(R.id.button7);
        // The empty-string concatenation turns the count into text. setText with a bare int would
        // be treated as a string resource id.
        scoreButton.setText(""+rightCount);

        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new MainActivity is started each time, and this screen stays in the back
                // stack.
                Intent i = new Intent(Result.this,MainActivity.class);
                startActivity(i);
            }
        });
    }
}
