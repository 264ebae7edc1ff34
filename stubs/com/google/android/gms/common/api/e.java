/*
 * Stand-in for Google Play services: the callback that receives a loaded result.
 */
package com.google.android.gms.common.api;

public interface e<R> {
    void a(R result);
}
