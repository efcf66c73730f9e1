// Stand-in for the in-app billing library: no billing service is reachable here. It answers
// unpaid: a product counts as bought only when stored in the shared preferences "purchases",
// which nothing in the app or in this stand-in writes, and a purchase request ends in the
// handler's error call.
package b.b.a.a.a;

import android.app.Activity;
import android.content.Context;

public class c_2 {
    // Play billing's response code BILLING_UNAVAILABLE
    static final int BILLING_UNAVAILABLE = 3;

    private final Context context;
    private final c_3 handler;

    public interface c_3 {
        void h(int errorCode, Throwable error);

        void i();

        void d();

        void k(String productId, g purchaseInfo);
    }

    public c_2(Context context, String licenseKey, c_3 handler) {
        this.context = context.getApplicationContext();
        this.handler = handler;
    }

    // Binds to the billing service, of which there is none here.
    public void r() {
    }

    public boolean u(String productId) {
        return context.getSharedPreferences("purchases", Context.MODE_PRIVATE).contains(productId);
    }

    public boolean y(Activity activity, String productId) {
        handler.h(BILLING_UNAVAILABLE, null);
        return false;
    }
}
