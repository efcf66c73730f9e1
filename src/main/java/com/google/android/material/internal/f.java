package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

import java.lang.ref.WeakReference;

/**
 * Keeps a paint for a text appearance and caches the measured text width until it is marked stale.
 */
public class f {
    // Last measured text width
    private float c;
    /**
     * Held weakly so this helper does not keep the callback's owner alive.
     */
    private WeakReference<b_2> e;
    private final TextAppearanceFontCallback b;

    private TextAppearance f_3;
    private final TextPaint a = new TextPaint(1);

    public interface b_2 {
        int[] getState();

        void a();

        boolean onStateChange(int[] state);
    }

    // Whether the text width has to be measured again
    private boolean d;

    public f(b_2 callback) {
        this.b = new TextAppearanceFontCallback() {
            @Override
            public void onFontRetrievalFailed(int reason) {
                // A font result arriving later makes the cached width stale, so the owner is
                // notified to measure again.
                f.this.d = true;
                b_2 callback = f.this.e.get();
                if (callback != null) {
                    callback.a();
                }
            }

            @Override
            public void onFontRetrieved(Typeface typeface, boolean skip) {
                // When skip is true, the cached width and the callback are left alone.
                if (!skip) {
                    f.this.d = true;
                    b_2 callback = f.this.e.get();
                    if (callback != null) {
                        callback.a();
                    }
                }
            }
        };
        this.d = true;
        this.e = new WeakReference<>(null);
        g(callback);
    }

    private float c(CharSequence charSequence) {
        // A null text measures as 0.
        return charSequence == null ? 0.0f : this.a.measureText(charSequence, 0, charSequence.length());
    }

    public TextAppearance d() {
        return this.f_3;
    }

    public TextPaint e() {
        return this.a;
    }

    /**
     * While d is false the cached width is returned whatever text is passed. Callers must call
     * i(true) when the text changes.
     */
    public float f(String textValue) {
        if (!this.d) {
            return this.c;
        }
        this.c = c(textValue);
        this.d = false;

        return this.c;
    }

    public void g(b_2 callback) {
        this.e = new WeakReference<>(callback);
    }

    public void h(TextAppearance textAppearance, Context context) {
        // Passing the current appearance again, including null twice, does nothing.
        if (this.f_3 != textAppearance) {
            this.f_3 = textAppearance;
            if (textAppearance != null) {
                // The paint's drawableState is set between updateMeasureState() and
                // updateDrawState(), so updateDrawState() runs with the callback's current state.
                textAppearance.updateMeasureState(context, this.a, this.b);
                b_2 callback = this.e.get();
                if (callback != null) {
                    this.a.drawableState = callback.getState();
                }
                this.f_3.updateDrawState(context, this.a, this.b);
                this.d = true;
            }
            b_2 callback2 = this.e.get();
            if (callback2 != null) {
                callback2.a();
                // The callback is notified even when the appearance is cleared to null.
                callback2.onStateChange(callback2.getState());
            }
        }
    }

    public void i(boolean needsMeasure) {
        this.d = needsMeasure;
    }

    public void j(Context context) {
        // Requires h() to have been given a non-null appearance first, otherwise f_3 is null here.
        this.f_3.updateDrawState(context, this.a, this.b);
    }
}
