/*
 * Robolectric tests for ForegroundLinearLayout, covering where its foreground drawable ends up
 * after measure, layout and draw, and in which order it draws. One test sets the foreground
 * through XML attributes and the other through setters, each with its own padding. A third test
 * covers how a partial gravity is completed. Bounds are checked against numbers worked out from a
 * 200 by 100 layout.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ForegroundLinearLayoutTest {
    /**
     * The layout is built against an AppCompat theme so that the library's attributes resolve.
     */
    final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_AppCompat);

    /**
     * Measures at exactly 200 by 100, lays out at the origin and draws onto a bitmap of that size.
     * Both placement tests read the foreground bounds only after this whole pass.
     */
    static void layOutAndDraw(ForegroundLinearLayout layout) {
        layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 200, 100);
        layout.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void fromXmlTheForegroundIsPlacedByGravityInsideThePadding() {
        AttributeSet attributes = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.foreground, "@com.mellanix.hindigeneralknowledge:drawable/oneee")
                .addAttribute(android.R.attr.foregroundGravity, "center")
                .addAttribute(com.google.android.material.R.attr.foregroundInsidePadding, "false")
                .build();
        ForegroundLinearLayout layout = new ForegroundLinearLayout(context, attributes);
        // Padding differs on the bottom (20 against 10), so an error in the vertical inset changes
        // the expected top.
        layout.setPadding(10, 10, 10, 20);
        layOutAndDraw(layout);

        Drawable foreground = layout.getForeground();
        // Padding leaves 200-10-10 = 180 wide and 100-10-20 = 70 high, and centre gravity splits
        // what the drawable leaves over evenly, using integer division.
        int left = 10 + (180 - foreground.getIntrinsicWidth()) / 2;
        int top = 10 + (70 - foreground.getIntrinsicHeight()) / 2;
        assertEquals(new Rect(left, top, left + foreground.getIntrinsicWidth(), top + foreground.getIntrinsicHeight()),
                foreground.getBounds());
    }

    @Test
    public void inCodeTheForegroundCoversThePaddingAndIsDrawnOverTheChildren() {
        final List<String> drawn = new ArrayList<>();
        ForegroundLinearLayout layout = new ForegroundLinearLayout(context, null);
        // The child records its draw in the same list as the foreground, which lets the test check
        // their order. It is added at 50 by 50.
        layout.addView(new View(context) {
            @Override
            public void draw(Canvas canvas) {
                drawn.add("child");
            }
        }, 50, 50);
        ShapeDrawable foreground = new ShapeDrawable() {
            @Override
            public void draw(Canvas canvas) {
                drawn.add("foreground");
            }
        };
        foreground.setIntrinsicWidth(40);
        foreground.setIntrinsicHeight(40);
        layout.setForeground(foreground);
        layout.setForegroundGravity(Gravity.CENTER);
        layout.setPadding(10, 10, 10, 10);
        layOutAndDraw(layout);

        // The 40 by 40 foreground is centred in the whole 200 by 100 area, ignoring the 10
        // padding: left is (200-40)/2 = 80 and top is (100-40)/2 = 30.
        assertEquals(new Rect(80, 30, 120, 70), foreground.getBounds());
        // The foreground is drawn after the child, so it lies on top.
        assertEquals(List.of("child", "foreground"), drawn);
    }

    @Test
    public void gravityMissingASideIsCompletedWithStartAndTop() {
        ForegroundLinearLayout layout = new ForegroundLinearLayout(context, null);
        layout.setForegroundGravity(Gravity.CENTER_HORIZONTAL);
        // Setting only a horizontal gravity adds TOP, and setting only a vertical gravity adds
        // START.
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, layout.getForegroundGravity());
        layout.setForegroundGravity(Gravity.BOTTOM);
        assertEquals(Gravity.BOTTOM | Gravity.START, layout.getForegroundGravity());
    }
}
