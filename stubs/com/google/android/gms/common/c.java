/*
 * Stand-in for Google Play services' availability check, which no reachable registry serves.
 * It always reports the services as available, so the app's tag-manager path runs.
 */
package com.google.android.gms.common;

import android.content.Context;

public class c {

    /** @return 0, services available */
    public static int a(Context context) {
        // The real check returns a nonzero code when the services are missing, disabled or out of
        // date; this stub never does.
        return 0;
    }
}
