/*
 * For each list row, takes the ImageView the adapter builds and finds the resource name of its
 * drawable through Robolectric's shadow. It pairs that name with the number of questions the
 * database loads for the same index.
 */
package com.mellanix.hindigeneralknowledge;

import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android would, by launching MainActivity, and prints what its screen shows.
 * Run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Action bar: " + activity.getSupportActionBar().getTitle());
        ListView listView = activity.findViewById(R.id.listview);
        for (int row = 0; row < listView.getAdapter().getCount(); row++) {
            // Each row is expected to be an ImageView, and it is built without a view to reuse.
            ImageView image = (ImageView) listView.getAdapter().getView(row, null, listView);
            int resId = shadowOf(image.getDrawable()).getCreatedFromResId();
            System.out.println("Row " + (row + 1) + ": " + activity.getResources().getResourceEntryName(resId)
                    + ", " + MainActivity.databaseHelper.loadQuestions(row).size() + " questions");
        }
    }
}
