/*
 * Declares the two remote calls that TelawaProxyStub dispatches by transaction code.
 */
package com.velbefen.islam.telawa;

import android.os.IInterface;
import android.os.RemoteException;

public interface TelawaProxyInterface extends IInterface {
  public void startStreaming() throws RemoteException;
  public void stopStreaming() throws RemoteException;
}
