/*
 * Draws one extra drawable on top of a linear layout, after the background and children, placed by
 * a gravity inside either the whole view or the area inside its padding. The constructor reads the
 * gravity, the drawable and the padding flag from XML attributes. Layout and size changes only set
 * foregroundBoundsChanged, and draw() recomputes the drawable's bounds when that flag is set and
 * then clears it. State, hotspot and jump-to-state events are passed on to the drawable, and
 * verifyDrawable accepts it so its invalidations reach this view.
 */
package com.google.android.material.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.R.styleable;

public class ForegroundLinearLayout extends LinearLayoutCompat {
    // Area the foreground is laid out in
    private final Rect selfBounds;
    // Foreground drawable
    private Drawable foreground;
    // Gravity of the foreground drawable
    private int foregroundGravity;
    // Whether the foreground covers the padding too
    protected boolean mForegroundInPadding;
    // Final bounds of the foreground drawable
    private final Rect overlayBounds;

    public ForegroundLinearLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * The fields get their defaults (FILL gravity, foreground inside padding) before the
     * attributes are read, so those defaults are also the fallbacks when an attribute is absent.
     */
    public ForegroundLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.selfBounds = new Rect();
        this.overlayBounds = new Rect();
        // By default the foreground is stretched over the whole area.
        this.foregroundGravity = Gravity.FILL;
        this.mForegroundInPadding = true;
        this.foregroundBoundsChanged = false;
        TypedArray typedArray = ThemeEnforcement.obtainStyledAttributes(context, attributeSet, styleable.ForegroundLinearLayout, defStyleAttr, 0);
        this.foregroundGravity = typedArray.getInt(styleable.ForegroundLinearLayout_android_foregroundGravity, this.foregroundGravity);
        // The drawable goes through setForeground rather than a plain field write, so it gets its
        // callback, its current state and setWillNotDraw(false).
        Drawable drawable = typedArray.getDrawable(styleable.ForegroundLinearLayout_android_foreground);
        if (drawable != null) {
            setForeground(drawable);
        }
        this.mForegroundInPadding = typedArray.getBoolean(styleable.ForegroundLinearLayout_foregroundInsidePadding, true);
        // Recycling comes last because all three values must be read from the typed array first.
        typedArray.recycle();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void drawableHotspotChanged(float x, float y) {
        // Passing the touch point on lets a hotspot-aware drawable, such as a ripple, start from
        // where the user touched.
        super.drawableHotspotChanged(x, y);
        if (this.foreground != null) {
            this.foreground.setHotspot(x, y);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Only stateful drawables are updated, so a plain drawable is left alone.
        if (this.foreground != null && this.foreground.isStateful()) {
            this.foreground.setState(getDrawableState());
        }
    }

    @Override
    public Drawable getForeground() {
        return this.foreground;
    }

    @Override
    public int getForegroundGravity() {
        return this.foregroundGravity;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        // This skips any pending state-change animation on the foreground as well as on the base
        // class drawables.
        if (this.foreground != null) {
            this.foreground.jumpToCurrentState();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The OR keeps a flag that is still pending from an earlier layout that has not been drawn
        // yet. For example, a layout with changed true followed by one with changed false before
        // the next draw still leaves the flag true.
        this.foregroundBoundsChanged = changed | this.foregroundBoundsChanged;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Any size change forces the bounds to be recomputed on the next draw.
        this.foregroundBoundsChanged = true;
    }

    @Override
    public void setForeground(Drawable drawable) {
        // Setting the same drawable again does nothing. A replaced drawable loses its callback and
        // its scheduled runnables, so it can no longer invalidate this view.
        if (this.foreground != drawable) {
            if (this.foreground != null) {
                this.foreground.setCallback(null);
                unscheduleDrawable(this.foreground);
            }
            this.foreground = drawable;
            if (drawable != null) {
                // With a foreground present, draw() must run even when the layout has no
                // background, so the view is marked as drawing. When the foreground is cleared,
                // the view goes back to not drawing.
                setWillNotDraw(false);
                drawable.setCallback(this);
                if (drawable.isStateful()) {
                    drawable.setState(getDrawableState());
                }
                if (this.foregroundGravity == Gravity.FILL) {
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
        // The comparison uses the raw value, before any default bits are added. For example,
        // Gravity.BOTTOM has no horizontal bits, so it is stored as BOTTOM|START, and a value of 0
        // becomes START|TOP. FILL already has bits on both axes and is stored unchanged.
        if (this.foregroundGravity != gravity) {
            // No horizontal bits means Gravity.START is added.
            if ((Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK & gravity) == 0) {
                gravity |= Gravity.START;
            }
            // No vertical bits means Gravity.TOP is added.
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.TOP;
            }
            this.foregroundGravity = gravity;
            if (gravity == Gravity.FILL && this.foreground != null) {
                Rect rect = new Rect();
                this.foreground.getPadding(rect);
            }
            // Only a layout is requested here. The bounds get recomputed once that layout or a
            // size change sets foregroundBoundsChanged.
            requestLayout();
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable drawable) {
        // Without this, View would ignore invalidate and schedule calls coming from the foreground
        // drawable.
        return super.verifyDrawable(drawable) || drawable == this.foreground;
    }

    // Set when the foreground bounds must be recomputed before drawing
    boolean foregroundBoundsChanged;

    @Override
    public void draw(Canvas canvas) {
        // The base class draws first, so the foreground ends up over the background and the
        // children.
        super.draw(canvas);
        Drawable drawable = this.foreground;
        if (drawable != null) {
            // Bounds are worked out only when flagged. Otherwise the drawable keeps the bounds
            // from the last computation.
            if (this.foregroundBoundsChanged) {
                this.foregroundBoundsChanged = false;
                // Width and height in local coordinates. For a 300x200 view with 10px padding on
                // every side, and mForegroundInPadding false, selfBounds becomes (10,10,290,190).
                int right = getRight() - getLeft();
                int bottom = getBottom() - getTop();
                if (this.mForegroundInPadding) {
                    this.selfBounds.set(0, 0, right, bottom);
                } else {
                    this.selfBounds.set(getPaddingLeft(), getPaddingTop(), right - getPaddingRight(), bottom - getPaddingBottom());
                }
                // With FILL the drawable is stretched over all of selfBounds whatever its
                // intrinsic size. With CENTER, a 40x40 drawable in (0,0,300,200) gets
                // (130,80,170,120).
                Gravity.apply(this.foregroundGravity, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), this.selfBounds, this.overlayBounds);
                drawable.setBounds(this.overlayBounds);
            }
            drawable.draw(canvas);
        }
    }
}
