// Stand-in for the chart library: the slices of a pie and their colours.
package b.c.a.a.c;

import java.util.List;

public class g {
    final List<h> entries;
    final String label;
    int[] colors;

    public g(List<h> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void g0(int[] colors) {
        this.colors = colors;
    }
}
