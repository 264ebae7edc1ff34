/*
 * Stand-in for Google Play services: the outcome of a load.
 */
package com.google.android.gms.common.api;

public class Status {

    private final boolean success;

    public Status(boolean success) {
        this.success = success;
    }

    /** @return true when the load succeeded */
    public boolean e() {
        return success;
    }
}
