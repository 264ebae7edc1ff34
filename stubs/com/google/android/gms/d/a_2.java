/*
 * Stand-in for Google Play services' tag manager: a container of typed values. A key it lacks
 * gives false, 0.0, 0 or "".
 */
package com.google.android.gms.d;

import org.json.JSONObject;

public class a_2 {

    private final JSONObject values;

    public a_2(JSONObject values) {
        this.values = values;
    }

    public boolean a(String key) {
        return values.optBoolean(key, false);
    }

    public double b(String key) {
        return values.optDouble(key, 0.0);
    }

    public long c(String key) {
        return values.optLong(key, 0);
    }

    public String d(String key) {
        return values.optString(key, "");
    }
}
