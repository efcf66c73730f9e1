package com.google.android.material.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.R.styleable;

/**
 * Draws an optional foreground drawable over the layout's children, placed by a gravity inside
 * either the full view or its padded area.
 */
public class ForegroundLinearLayout extends LinearLayoutCompat {
    // Area the foreground is laid out in
    private final Rect r_2;
    // Foreground drawable
    private Drawable q;
    // Gravity of the foreground drawable
    private int t;
    // Whether the foreground covers the padding too
    protected boolean u;
    // Final bounds of the foreground drawable
    private final Rect s;

    public ForegroundLinearLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.r_2 = new Rect();
        this.s = new Rect();
        // 119 is Gravity.FILL, so by default the foreground is stretched over the whole area.
        this.t = 119;
        this.u = true;
        // Starts false. draw() only recomputes the bounds once onLayout reports a change or
        // onSizeChanged sets this flag.
        this.v = false;
        TypedArray typedArray = ThemeEnforcement.obtainStyledAttributes(context, attributeSet, styleable.ForegroundLinearLayout, defStyleAttr, 0);
        this.t = typedArray.getInt(styleable.ForegroundLinearLayout_android_foregroundGravity, this.t);
        Drawable drawable = typedArray.getDrawable(styleable.ForegroundLinearLayout_android_foreground);
        if (drawable != null) {
            setForeground(drawable);
        }
        this.u = typedArray.getBoolean(styleable.ForegroundLinearLayout_foregroundInsidePadding, true);
        typedArray.recycle();
    }

    @Override
    @TargetApi(21)
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        Drawable drawable = this.q;
        if (drawable != null) {
            drawable.setHotspot(x, y);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        Drawable drawable = this.q;
        if (drawable != null && drawable.isStateful()) {
            this.q.setState(getDrawableState());
        }
    }

    @Override
    public Drawable getForeground() {
        return this.q;
    }

    @Override
    public int getForegroundGravity() {
        return this.t;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        Drawable drawable = this.q;
        if (drawable != null) {
            drawable.jumpToCurrentState();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // OR-ed so that a pending recompute is kept when a later layout pass reports no change.
        this.v = changed | this.v;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.v = true;
    }

    @Override
    public void setForeground(Drawable drawable) {
        // Setting the same drawable again does nothing: no callback reset, no relayout.
        Drawable drawable2 = this.q;
        if (drawable2 != drawable) {
            if (drawable2 != null) {
                // The old drawable is detached so it can no longer invalidate or schedule work on
                // this view.
                drawable2.setCallback(null);
                unscheduleDrawable(this.q);
            }
            this.q = drawable;
            if (drawable != null) {
                // A layout with no background may skip draw(). Turning this on makes sure the
                // foreground is painted.
                setWillNotDraw(false);
                drawable.setCallback(this);
                if (drawable.isStateful()) {
                    drawable.setState(getDrawableState());
                }
                if (this.t == 119) {
                    drawable.getPadding(new Rect());
                }
            } else {
                setWillNotDraw(true);
            }
            requestLayout();
            invalidate();
        }
    }

    @Override
    public void setForegroundGravity(int gravity) {
        // Compared before normalising. For example, passing 0 when 0 is not stored still runs, and
        // ends up stored as START|TOP.
        if (this.t != gravity) {
            // No horizontal bits (mask 8388615) means Gravity.START (8388611) is added.
            if ((8388615 & gravity) == 0) {
                gravity |= 8388611;
            }
            // No vertical bits (mask 112) means Gravity.TOP (48) is added.
            if ((gravity & 112) == 0) {
                gravity |= 48;
            }
            this.t = gravity;
            if (gravity == 119 && this.q != null) {
                Rect rect = new Rect();
                this.q.getPadding(rect);
            }
            requestLayout();
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable drawable) {
        // Without this, invalidations and animations from the foreground would be ignored.
        return super.verifyDrawable(drawable) || drawable == this.q;
    }

    // Set when the foreground bounds must be recomputed before drawing
    boolean v;

    @Override
    public void draw(Canvas canvas) {
        // Children are drawn first, so the foreground covers them.
        super.draw(canvas);
        Drawable drawable = this.q;
        if (drawable != null) {
            if (this.v) {
                this.v = false;
                Rect rect = this.r_2;
                Rect rect2 = this.s;
                // Sizes are in the view's own coordinates, so the origin is always 0,0.
                int right = getRight() - getLeft();
                int bottom = getBottom() - getTop();
                if (this.u) {
                    rect.set(0, 0, right, bottom);
                } else {
                    // Example: a 200x100 view with padding 10 gives the area (10,10,190,90).
                    rect.set(getPaddingLeft(), getPaddingTop(), right - getPaddingRight(), bottom - getPaddingBottom());
                }
                // With CENTER gravity and a 40x40 drawable in a full 200x100 area, the bounds are
                // (80,30,120,70).
                Gravity.apply(this.t, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), rect, rect2);
                drawable.setBounds(rect2);
            }
            drawable.draw(canvas);
        }
    }
}
