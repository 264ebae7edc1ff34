package com.velbefen.islam.telawa;

import android.os.IInterface;

/**
 * Binder interface for the two calls dispatched by TelawaProxyStub.
 */
public interface TelawaProxyInterface extends IInterface {
  public void startStreaming();
  public void stopStreaming();
}
