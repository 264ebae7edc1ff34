/*
 * Bound service whose binder forwards startStreaming and stopStreaming here. The constructor
 * starts EngineInitThread, which sets server in the background.
 */
package com.velbefen.islam.telawa;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.velbefen.islam.telawa.core.ProxyServer;

public class TelawaProxy extends Service {

    static final String logTag = TelawaProxy.class.getSimpleName();

    /**
     * Stays null until EngineInitThread.run completes.
     */
    ProxyServer server = null;

    private final TelawaProxyStub binder = new TelawaProxyBinder(this);

    public TelawaProxy(){
        new EngineInitThread(this).start();
    }

    public void stopStreaming(){
    }

    public void startStreaming(){
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.v(logTag, "on bind " + intent);
        return binder;
    }

}
