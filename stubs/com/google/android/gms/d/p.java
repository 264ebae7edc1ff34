/*
 * Stand-in for Google Play services' tag manager, which no reachable registry serves. It loads
 * only the default container that ships with the app as a raw resource: a JSON object of
 * key -> value.
 */
package com.google.android.gms.d;

import android.content.Context;

public class p {

    private final Context context;

    private p(Context context) {
        this.context = context;
    }

    public static p a(Context context) {
        return new p(context);
    }

    /**
     * @return the pending load of the default container held in the raw resource
     */
    public PendingContainer a(String containerId, int defaultContainerResId) {
        // The containerId is ignored here, whereas the real tag manager uses it to load the
        // published container and not only the default one.
        return new PendingContainer(context, defaultContainerResId);
    }
}
