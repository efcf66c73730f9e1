/*
 * Robolectric tests for TextDrawableHelper: its width cache, how an appearance is applied to the
 * paint, and notifications for fonts that come back later. Each test gets a new Owner delegate
 * that counts the helper's calls. Owner's state array is both what the helper copies into the
 * paint and what the tests compare with.
 */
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
 * The text helper TextDrawableHelper.
 */
@RunWith(RobolectricTestRunner.class)
public class TextDrawableHelperTest {
    final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat);

    /**
     * told counts onTextSizeChange calls and stateChanges counts onStateChange calls. It always
     * reports no change back.
     */
    static class Owner implements TextDrawableHelper.TextDrawableDelegate {
        final int[] state = {android.R.attr.state_enabled};
        int told;
        int stateChanges;

        @Override
        public int[] getState() {
            return state;
        }

        @Override
        public void onTextSizeChange() {
            told++;
        }

        @Override
        public boolean onStateChange(int[] state) {
            stateChanges++;
            return false;
        }
    }

    /**
     * These fields are created anew for each test method. The owner field also keeps the delegate
     * reachable, since the helper holds it only weakly.
     */
    final Owner owner = new Owner();
    final TextDrawableHelper helper = new TextDrawableHelper(owner);

    @Test
    public void widthIsMeasuredOnceUntilMarkedStale() {
        float shortWidth = helper.getTextWidth("ab");
        // The longer text still returns the width of "ab", exactly, because the cache is not
        // stale.
        assertEquals(shortWidth, helper.getTextWidth("a much longer text"), 0);

        helper.setTextWidthDirty(true);
        assertTrue(helper.getTextWidth("a much longer text") > shortWidth);
    }

    @Test
    public void appearanceIsAppliedToThePaintAndTheOwnerToldOnce() {
        TextAppearance appearance = new TextAppearance(context, R.style.TextAppearance_AppCompat_Large);
        helper.setTextAppearance(appearance, context);

        TextPaint paint = helper.getTextPaint();
        assertEquals(appearance.textSize, paint.getTextSize(), 0);
        // The paint holds the owner's state because the helper copies getState before
        // updateDrawState, so the colour checked next is the appearance's colour for that state.
        assertArrayEquals(owner.state, paint.drawableState);
        assertEquals(appearance.textColor.getColorForState(owner.state, 0), paint.getColor());
        // The appearance has no font to fetch, so its font arrives at once and tells no one.
        assertEquals(1, owner.told);
        // setTextAppearance calls onStateChange exactly once.
        assertEquals(1, owner.stateChanges);
    }

    @Test
    public void ownerIsToldWhenAFontArrivesLater() {
        final TextAppearanceFontCallback[] fontCallback = new TextAppearanceFontCallback[1];
        // Overriding updateMeasureState only captures the callback and applies nothing, so the
        // test can deliver font results by hand.
        TextAppearance appearance = new TextAppearance(context, R.style.TextAppearance_AppCompat_Large) {
            @Override
            public void updateMeasureState(Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
                fontCallback[0] = callback;
            }
        };
        helper.setTextAppearance(appearance, context);
        float width = helper.getTextWidth("text");
        // The notification from setTextAppearance is cleared so that only font notifications are
        // counted below.
        owner.told = 0;

        // With skip true, nobody is notified and the cached width survives even for longer text.
        fontCallback[0].onFontRetrieved(Typeface.MONOSPACE, true);
        assertEquals(0, owner.told);
        assertEquals(width, helper.getTextWidth("a much longer text"), 0);
        // With skip false, the width goes stale and the owner is told once, so the next call
        // measures the longer text.
        fontCallback[0].onFontRetrieved(Typeface.MONOSPACE, false);
        assertEquals(1, owner.told);
        assertTrue(helper.getTextWidth("a much longer text") > width);
    }
}
