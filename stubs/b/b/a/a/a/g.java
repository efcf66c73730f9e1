// Stand-in for the in-app billing library: the details of a completed purchase, none of which
// the app reads.
package b.b.a.a.a;

public class g {
}
