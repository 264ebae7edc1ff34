/*
 * Server side of a hand-written binder interface. The constructor attaches itself under
 * DESCRIPTOR, and onTransact maps transaction codes to startStreaming or stopStreaming on the
 * subclass.
 */
package com.velbefen.islam.telawa;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class TelawaProxyStub extends Binder implements TelawaProxyInterface {
  private static final String DESCRIPTOR = "com.velbefen.islam.telawa.ITelawaProxy";
  
  /** Construct the stub and attach it to the interface. */
  public TelawaProxyStub() {
    this.attachInterface(this, DESCRIPTOR);
  }
  
  @Override
  public IBinder asBinder() {
    return this;
  }
  
  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    // Each known call checks the caller's interface token, runs the method and writes a
    // no-exception reply. Unknown codes fall through to Binder's default handling.
    switch(code) {
      case INTERFACE_TRANSACTION: {
        reply.writeString(DESCRIPTOR);
        return true;
      }
      case TRANSACTION_startStreaming: {
        data.enforceInterface(DESCRIPTOR);
        this.startStreaming();
        reply.writeNoException();
        return true;
      }
      case TRANSACTION_stopStreaming: {
        data.enforceInterface(DESCRIPTOR);
        this.stopStreaming();
        reply.writeNoException();
        return true;
      }
    }
    return super.onTransact(code, data, reply, flags);
  }
  
  /**
   * Codes are offsets from FIRST_CALL_TRANSACTION, so clients must use 0 for start and 1 for stop.
   */
  static final int TRANSACTION_startStreaming = (IBinder.FIRST_CALL_TRANSACTION + 0);
  static final int TRANSACTION_stopStreaming = (IBinder.FIRST_CALL_TRANSACTION + 1);
}
