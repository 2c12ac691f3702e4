/*
 * Wraps the java.util.prefs node that every preference reads and writes; clear empties that node
 * and rethrows a BackingStoreException unchecked.
 */
package com.cylania.desktop.preferences.impl;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class BasePreferences {
	protected final Preferences source;

	public BasePreferences(Preferences source) { this.source = source; }

	public Preferences getSource() { return source; }

	public void clear() {
		try {
			source.clear();
		} catch (final BackingStoreException e) {
			throw new RuntimeException(e);
		}
	}
}
