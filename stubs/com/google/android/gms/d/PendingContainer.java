/*
 * Stand-in for Google Play services' tag manager: a container load that hands its result to a
 * callback.
 */
package com.google.android.gms.d;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.e;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class PendingContainer {

    private final Context context;
    private final int resId;

    PendingContainer(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    /**
     * Reads the container and delivers the result to the callback before returning; the local
     * read needs no timeout. A container that can't be read gives a failed status and an empty
     * container.
     */
    public void a(e<g> callback, long timeout, TimeUnit unit) {
        JSONObject values;
        boolean success;
        try {
            InputStream in = context.getResources().openRawResource(resId);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            values = new JSONObject(bytes.toString("UTF-8"));
            success = true;
        } catch (Exception ex) {
            Log.w("TagManager", "container " + resId + ": " + ex);
            values = new JSONObject();
            success = false;
        }
        // Play services delivers a PendingResult callback later on the main thread and fails it
        // once the timeout passes; this stub calls back at once and ignores the timeout and unit.
        callback.a(new g(new Status(success), new a_2(values)));
    }
}
