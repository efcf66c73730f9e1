/*
 * Launches MainActivity and then opens ViewPager1 on list position 1. It checks the next button
 * and the page counter, and how the first page colours the options that are tapped. In
 * MainActivityTest, launching MainActivity is what unpacks the database.
 */
package com.mellanix.hindigeneralknowledge;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Practice pages of the second category (list position 1): 4 questions, answered C, D, A, B.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewPager1Test {
    ViewPager1 pages;

    @Before
    public void openPractice() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pages = Robolectric.buildActivity(ViewPager1.class, new Intent(main, ViewPager1.class).putExtra("position", 1)).setup().get();
    }

    @Test
    public void nextButtonMovesAPageAndStopsAtTheLast() {
        assertEquals("1/4", pages.pageCounterButton.getText().toString());
        // Four pages are indexed 0 to 3. The fourth click stays on 3 and the counter stays at 4/4.
        for (int expected : new int[]{1, 2, 3, 3}) {
            pages.nextButton.performClick();
            assertEquals(expected, pages.viewPager.getCurrentItem());
            assertEquals(expected + 1 + "/4", pages.pageCounterButton.getText().toString());
        }
    }

    @Test
    public void firstPageJudgesOptionsByItsOwnAnswer() {
        View firstPage = pages.viewPager.getChildAt(0);
        assertEquals("Q.6 + 2 = ?", ((TextView) firstPage.findViewById(R.id.textView)).getText().toString());
        // The assertions show textView4 as the right option for this page's answer, C, and
        // textView2 as a wrong one.
        View right = firstPage.findViewById(R.id.textView4);
        View wrong = firstPage.findViewById(R.id.textView2);

        right.performClick();
        wrong.performClick();

        // The right option turns green and the wrong one red, and tapping the wrong one afterwards
        // leaves the green in place.
        assertEquals(Color.parseColor("#60d14a"), ((ColorDrawable) right.getBackground()).getColor());
        assertEquals(Color.RED, ((ColorDrawable) wrong.getBackground()).getColor());
    }
}
