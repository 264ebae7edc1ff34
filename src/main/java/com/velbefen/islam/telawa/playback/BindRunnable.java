/*
 * Wraps the owner's service binding in a Runnable, so that binding can run wherever a Runnable is
 * accepted. Running it asks the owner's connector to bind the playback service and blocks until
 * the connection arrives.
 */
package com.velbefen.islam.telawa.playback;

class BindRunnable implements Runnable {
	// ------------------------------------------------------------------------------------------
	// -- member variables
	// ------------------------------------------------------------------------------------------
	final MediaPlayerController owner;

	// ------------------------------------------------------------------------------------------
	// -- constructors
	// ------------------------------------------------------------------------------------------
	BindRunnable(MediaPlayerController owner) { this.owner = owner; }

	// ------------------------------------------------------------------------------------------
	// -- implementations for abstract methods
	// ------------------------------------------------------------------------------------------
	@Override
	public void run() {
		// Blocks this run until the service connects, because ensureBound waits in one-second
		// steps until the connector's binder field is set.
		owner.serviceConnector.ensureBound();
	}
}
