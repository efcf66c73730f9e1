// Stand-in for the chart library: a view that holds the pie data and centre text it is given
// and renders nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.PieData;

public class PieChart extends View {
    private CharSequence centerText;
    private PieData data;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterText(CharSequence text) {
        this.centerText = text;
    }

    /**
     * Only stores the data, whereas the library also recalculates the chart from it.
     */
    public void setData(PieData data) {
        this.data = data;
    }

    // Animates the chart over the given milliseconds; there is nothing drawn to animate.
    public void animateY(int durationMillis) {
    }
}
