/*
 * Binds the app's proxy service through the application context and exposes its binder for
 * starting and stopping streaming. ensureBound sends the bind request and then blocks.
 * onServiceConnected stores the binder and wakes waiting threads through this object's monitor,
 * while onServiceDisconnected clears it. Each call that uses the service first waits until the
 * binder is set, so callers block until a connection exists.
 */
package com.velbefen.islam.telawa.playback;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.velbefen.islam.telawa.TelawaApplication;
import com.velbefen.islam.telawa.TelawaProxy;
import com.velbefen.islam.telawa.TelawaProxyStub;
import com.velbefen.streaming.ErrorLogger;

final class ServiceConnector implements ServiceConnection {

	// ------------------------------------------------------------------------------------------
	// -- constants
	// ------------------------------------------------------------------------------------------
	private static final String TAG = ServiceConnector.class.getSimpleName();

	// ------------------------------------------------------------------------------------------
	// -- member variables
	// ------------------------------------------------------------------------------------------
	private TelawaProxyStub service = null;

	// ------------------------------------------------------------------------------------------
	// -- member methods
	// ------------------------------------------------------------------------------------------
	private void waitForService () {
		// Re-checks the field after each wake-up or one-second timeout; the timeout lets the loop
		// see a binder even if notifyAll ran before wait started.
		while (service == null) {
			synchronized (this) {
				Log.v(TAG, "waiting for service");
				try {
					this.wait(1000);
				} catch (InterruptedException e) { ErrorLogger.logError(TAG, "waiting for service", e); }
			}
		}
	}
	// ------------------------------------------------------------------------------------------
	public void ensureBound () {
		// A bind is requested only while no binder is stored, so repeated calls on a connected
		// instance return at once.
		if (service == null) {
			Log.v(TAG, "bind service");
			TelawaApplication.getAppContext().bindService(new Intent(TelawaApplication.getAppContext(), TelawaProxy.class), this, Context.BIND_AUTO_CREATE);
			waitForService();
		}
	}
	// ------------------------------------------------------------------------------------------
	public void startStreaming () {
		waitForService();
		try { service.startStreaming(); } catch (RemoteException e) {
			ErrorLogger.logError(TAG, "start streaming", e);
		}
	}
	// ------------------------------------------------------------------------------------------
	public void stopStreaming () {
		waitForService();
		try { service.stopStreaming(); } catch (RemoteException e) {
			Log.w(TAG, "stop streaming");
		}
	}

	// ------------------------------------------------------------------------------------------
	// -- implementations for abstract methods
	// ------------------------------------------------------------------------------------------
	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		Log.i(TAG, "On service connected");
		// The cast throws ClassCastException if the delivered binder is not a TelawaProxyStub.
		service = (TelawaProxyStub) binder;
		synchronized (this) {
			this.notifyAll();
		}
	}

	// ------------------------------------------------------------------------------------------
	@Override
	public void onServiceDisconnected(ComponentName name) {
		Log.i(TAG, "On service disconnected");
		// After this, startStreaming and stopStreaming block again until a new connection sets the
		// field.
		service = null;
		
	}
}
