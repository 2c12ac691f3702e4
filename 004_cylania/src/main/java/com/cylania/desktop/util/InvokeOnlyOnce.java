/*
 * Flag that lets run succeed once; every later call throws IllegalArgumentException.
 */
package com.cylania.desktop.util;

public class InvokeOnlyOnce {
	private boolean invoked = false;

	public void run() {
		if (invoked) {
			throw new IllegalArgumentException("Already invoked");
		}
		invoked = true;
	}

	public boolean isInvoked() {
		return invoked;
	}
}
