/*
 * Keeps one anti-aliased TextPaint styled by a TextAppearance and caches the width of text
 * measured with it. setTextAppearance applies the measure state, the delegate's drawable state and
 * the draw state to the paint. It then marks the width stale and calls the delegate's
 * onTextSizeChange and onStateChange. Font results that come back later through fontCallback mark
 * the width stale and notify the delegate again. getTextWidth measures only while the stale flag
 * is set, so every change to the text or the paint must set that flag first. The delegate is read
 * through its weak reference at each use, and a notification is skipped once it has been
 * collected.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

import java.lang.ref.WeakReference;

/**
 * Keeps a paint for a text appearance and caches the measured text width until it is marked stale.
 */
public class TextDrawableHelper {
    // Last measured text width
    private float textWidth;
    /**
     * Held weakly so this helper does not keep the callback's owner alive.
     */
    private WeakReference<TextDrawableDelegate> delegate;
    /**
     * One instance is handed to every updateMeasureState and updateDrawState call. A font result
     * from any appearance ever set therefore marks the width stale and notifies whichever delegate
     * is current when the result comes in.
     */
    private final TextAppearanceFontCallback fontCallback;

    private TextAppearance textAppearance;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /**
     * getState supplies the state copied into the paint before draw state is applied.
     * onTextSizeChange is called whenever the cached width goes stale through an appearance or a
     * font. onStateChange receives the delegate's own state after an appearance change, and its
     * return value is ignored here.
     */
    public interface TextDrawableDelegate {
        int[] getState();

        void onTextSizeChange();

        boolean onStateChange(int[] state);
    }

    // Whether the text width has to be measured again
    private boolean textWidthDirty;

    public TextDrawableHelper(TextDrawableDelegate callback) {
        this.fontCallback = new TextAppearanceFontCallback() {
            @Override
            public void onFontRetrievalFailed(int reason) {
                // A font result arriving later makes the cached width stale, so the owner is
                // notified to measure again.
                TextDrawableHelper.this.textWidthDirty = true;
                // The delegate is read at callback time, so one swapped in by setDelegate after
                // the appearance was set is the one notified. If it has been collected, only the
                // stale flag changes.
                TextDrawableDelegate callback = TextDrawableHelper.this.delegate.get();
                if (callback != null) {
                    callback.onTextSizeChange();
                }
            }

            @Override
            public void onFontRetrieved(Typeface typeface, boolean skip) {
                // When skip is true, the cached width and the callback are left alone.
                if (!skip) {
                    TextDrawableHelper.this.textWidthDirty = true;
                    TextDrawableDelegate callback = TextDrawableHelper.this.delegate.get();
                    if (callback != null) {
                        callback.onTextSizeChange();
                    }
                }
            }
        };
        // Starting stale means the first getTextWidth always measures, even with the default
        // paint.
        this.textWidthDirty = true;
        this.delegate = new WeakReference<>(null);
        setDelegate(callback);
    }

    private float calculateTextWidth(CharSequence charSequence) {
        // A null text measures as 0.
        return charSequence == null ? 0.0f : this.textPaint.measureText(charSequence, 0, charSequence.length());
    }

    public TextAppearance getTextAppearance() {
        return this.textAppearance;
    }

    public TextPaint getTextPaint() {
        return this.textPaint;
    }

    /**
     * While textWidthDirty is false the cached width is returned whatever text is passed. Callers
     * must call setTextWidthDirty(true) when the text changes.
     */
    public float getTextWidth(String textValue) {
        if (!this.textWidthDirty) {
            return this.textWidth;
        }
        // The width is stored and the flag is cleared together, and a font callback can set the
        // flag again between two calls.
        this.textWidth = calculateTextWidth(textValue);
        this.textWidthDirty = false;

        return this.textWidth;
    }

    public void setDelegate(TextDrawableDelegate callback) {
        this.delegate = new WeakReference<>(callback);
    }

    public void setTextAppearance(TextAppearance textAppearance, Context context) {
        // Passing the current appearance again, including null twice, does nothing.
        if (this.textAppearance != textAppearance) {
            // Passing null clears only the field: the paint keeps the size, colour and typeface it
            // was given by the previous appearance.
            this.textAppearance = textAppearance;
            if (textAppearance != null) {
                // The paint's drawableState is set between updateMeasureState() and
                // updateDrawState(), so updateDrawState() runs with the callback's current state.
                textAppearance.updateMeasureState(context, this.textPaint, this.fontCallback);
                TextDrawableDelegate callback = this.delegate.get();
                if (callback != null) {
                    this.textPaint.drawableState = callback.getState();
                }
                this.textAppearance.updateDrawState(context, this.textPaint, this.fontCallback);
                // If a font result with skip false arrived synchronously inside
                // updateMeasureState, the delegate would be notified there as well as below.
                this.textWidthDirty = true;
            }
            // The delegate is read again here rather than reusing the earlier local, so this
            // branch also runs when the appearance is null.
            TextDrawableDelegate callback2 = this.delegate.get();
            if (callback2 != null) {
                callback2.onTextSizeChange();
                // The callback is notified even when the appearance is cleared to null.
                callback2.onStateChange(callback2.getState());
            }
        }
    }

    /**
     * Passing false before anything has been measured makes the next getTextWidth return the
     * initial 0.0f cached width.
     */
    public void setTextWidthDirty(boolean needsMeasure) {
        this.textWidthDirty = needsMeasure;
    }

    public void updateTextPaintDrawState(Context context) {
        // Requires setTextAppearance() to have been given a non-null appearance first, otherwise
        // textAppearance is null here.
        this.textAppearance.updateDrawState(context, this.textPaint, this.fontCallback);
    }
}
