package com.google.android.material.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.ContextThemeWrapper;

import com.google.android.material.R;
import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The text helper f.
 */
@RunWith(RobolectricTestRunner.class)
public class TextHelperTest {
    final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat);

    static class Owner implements f.b_2 {
        final int[] state = {android.R.attr.state_enabled};
        int told;
        int stateChanges;

        @Override
        public int[] getState() {
            return state;
        }

        @Override
        public void a() {
            told++;
        }

        @Override
        public boolean onStateChange(int[] state) {
            stateChanges++;
            return false;
        }
    }

    final Owner owner = new Owner();
    final f helper = new f(owner);

    @Test
    public void widthIsMeasuredOnceUntilMarkedStale() {
        float shortWidth = helper.f("ab");
        assertEquals(shortWidth, helper.f("a much longer text"), 0);

        helper.i(true);
        assertTrue(helper.f("a much longer text") > shortWidth);
    }

    @Test
    public void appearanceIsAppliedToThePaintAndTheOwnerToldOnce() {
        TextAppearance appearance = new TextAppearance(context, R.style.TextAppearance_AppCompat_Large);
        helper.h(appearance, context);

        TextPaint paint = helper.e();
        assertEquals(appearance.textSize, paint.getTextSize(), 0);
        assertArrayEquals(owner.state, paint.drawableState);
        assertEquals(appearance.textColor.getColorForState(owner.state, 0), paint.getColor());
        // The appearance has no font to fetch, so its font arrives at once and tells no one.
        assertEquals(1, owner.told);
        assertEquals(1, owner.stateChanges);
    }

    @Test
    public void ownerIsToldWhenAFontArrivesLater() {
        final TextAppearanceFontCallback[] fontCallback = new TextAppearanceFontCallback[1];
        TextAppearance appearance = new TextAppearance(context, R.style.TextAppearance_AppCompat_Large) {
            @Override
            public void updateMeasureState(Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
                fontCallback[0] = callback;
            }
        };
        helper.h(appearance, context);
        float width = helper.f("text");
        owner.told = 0;

        fontCallback[0].onFontRetrieved(Typeface.MONOSPACE, true);
        assertEquals(0, owner.told);
        assertEquals(width, helper.f("a much longer text"), 0);
        fontCallback[0].onFontRetrieved(Typeface.MONOSPACE, false);
        assertEquals(1, owner.told);
        assertTrue(helper.f("a much longer text") > width);
    }
}
