// Stand-in for the chart library: a colour template, green then red.
package com.github.mikephil.charting.utils;

public class ColorTemplate {
    /**
     * Four colours here, not the library's five.
     */
    public static final int[] COLORFUL_COLORS = {0xFF2E7D32, 0xFFC62828, 0xFF1565C0, 0xFFF9A825};
}
