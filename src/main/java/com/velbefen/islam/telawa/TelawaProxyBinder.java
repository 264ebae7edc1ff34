/*
 * Binder returned from TelawaProxy.onBind. It logs each incoming call under the service's tag,
 * then forwards it to the matching TelawaProxy method.
 */
package com.velbefen.islam.telawa;

import android.util.Log;

class TelawaProxyBinder extends TelawaProxyStub {
    final TelawaProxy proxy;

    TelawaProxyBinder(TelawaProxy proxy){
        this.proxy = proxy;
    }


    @Override
    public void startStreaming(){
        Log.v(TelawaProxy.logTag, "start streaming");
        proxy.startStreaming();
    }

    @Override
    public void stopStreaming(){
        Log.v(TelawaProxy.logTag, "stop streaming");
        proxy.stopStreaming();
    }

}
