/*
 * Stand-in for Google Play services' tag manager: a loaded container with its status.
 */
package com.google.android.gms.d;

import com.google.android.gms.common.api.Status;

public class g {

    private final Status status;
    private final a_2 container;

    g(Status status, a_2 container) {
        this.status = status;
        this.container = container;
    }

    public Status a() {
        return status;
    }

    public a_2 b() {
        return container;
    }
}
