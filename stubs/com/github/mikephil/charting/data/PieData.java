// Stand-in for the chart library: the data a pie chart shows.
package com.github.mikephil.charting.data;

public class PieData {
    final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }
}
