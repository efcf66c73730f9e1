// Stand-in for the chart library: the slices of a pie and their colours.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet {
    final List<PieEntry> entries;
    final String label;
    int[] colors;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    /**
     * Keeps the caller's array itself, whereas the library copies the colours into its own list.
     */
    public void setColors(int... colors) {
        this.colors = colors;
    }
}
