// Stand-in for the chart library: a colour template, green then red.
package b.c.a.a.i;

public class a_2 {
    public static final int[] a = {0xFF2E7D32, 0xFFC62828, 0xFF1565C0, 0xFFF9A825};
}
