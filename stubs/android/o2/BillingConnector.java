// Stand-in for the in-app billing wrapper's connector: no real billing work, no store, nothing is bought.
// start() reports a fixed price for each product on the main thread and reports no purchase: the user is
// unpaid. Only a test's own call to reportPurchase / reportRestore reports a purchase to the listeners.
package o2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingConnector {
    /** The connector created last, for tests to reach the one the app made. */
    public static BillingConnector latest;

    private final List<String> productIds;
    private final List<x_2> listeners = new ArrayList<>();

    public BillingConnector(Context context, List<String> productIds) {
        this.productIds = productIds;
        latest = this;
    }

    public void addListener(x_2 listener) { listeners.add(listener); }

    public void start() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Map<String, l_2> prices = new LinkedHashMap<>();
            for (String id : productIds) {
                prices.put(id, new l_2(Collections.singletonList(new l_2.Offer(
                        Collections.singletonList(new l_2.PricingPhase("1,99 €", 1.99))))));
            }
            for (x_2 l : listeners) l.a(prices);
        });
    }

    /** Test call: reports a purchase of productId to the listeners (b), on the main thread. */
    public void reportPurchase(String productId) {
        onMain(() -> { for (x_2 l : listeners) l.b(new m_2(productId)); });
    }

    /** Test call: reports a restored purchase of productId to the listeners (d), on the main thread. */
    public void reportRestore(String productId) {
        onMain(() -> { for (x_2 l : listeners) l.d(new m_2(productId)); });
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }
}
