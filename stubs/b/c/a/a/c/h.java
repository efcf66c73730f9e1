// Stand-in for the chart library: one pie slice, its value and label.
package b.c.a.a.c;

public class h {
    final float value;
    final String label;

    public h(float value, String label) {
        this.value = value;
        this.label = label;
    }
}
