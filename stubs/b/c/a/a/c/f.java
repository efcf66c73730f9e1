// Stand-in for the chart library: the data a pie chart shows.
package b.c.a.a.c;

public class f {
    final g dataSet;

    public f(g dataSet) {
        this.dataSet = dataSet;
    }
}
