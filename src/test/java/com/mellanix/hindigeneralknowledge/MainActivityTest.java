package com.mellanix.hindigeneralknowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.ListView;

import androidx.appcompat.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void firstLaunchShowsFourteenTilesAndUnpacksTheDatabase() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ListView listView = activity.findViewById(R.id.listview);
        assertEquals(14, listView.getAdapter().getCount());
        assertNotEquals(0, activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_USE_LOGO);
        assertEquals(Arrays.asList("3 + 2 = ?", "4 + 3 = ?", "5 + 4 = ?"), MainActivity.databaseHelper.loadQuestions(0));
    }
}
