/*
 * Stores the main window's size, position, zoom and color scheme in the window node. Width, height
 * and both coordinates are wrapped in DebouncedPreference with the shared DELAY. Zoom and
 * useLightScheme are plain preferences.
 */
package com.cylania.desktop.preferences;

import com.cylania.desktop.preferences.impl.BasePreferences;
import com.cylania.desktop.preferences.impl.BooleanPreference;
import com.cylania.desktop.preferences.impl.DebouncedPreference;
import com.cylania.desktop.preferences.impl.DoublePreference;
import com.cylania.desktop.preferences.impl.Preference;

import java.util.prefs.Preferences;

public class WindowPreferences extends BasePreferences {
	public static final int DELAY = 350;

	public final Preference<Number> width;
	public final Preference<Number> height;
	/**
	 * NaN is read until a position is saved, so callers can tell an unsaved position apart from
	 * any real coordinate.
	 */
	public final Preference<Number> posX = new DebouncedPreference<>(DELAY, new DoublePreference(this, "posX", Double.NaN));
	public final Preference<Number> posY = new DebouncedPreference<>(DELAY, new DoublePreference(this, "posY", Double.NaN));
	/**
	 * Scale of the app's content, 1 for 100%.
	 */
	public final DoublePreference zoom = new DoublePreference(this, "zoom", 1.);
	public final BooleanPreference useLightScheme = new BooleanPreference(this, "useLightScheme", false);

	public WindowPreferences(Preferences source) {
		// Delegates with a default size of 1600 by 1000. The field initializers run in the
		// three-argument constructor, right after its super call.
		this(source, 1600., 1000.);
	}

	/**
	 * The defaults are the size used until one is saved.
	 */
	public WindowPreferences(Preferences source, double defaultWidth, double defaultHeight) {
		super(source);
		width = new DebouncedPreference<>(DELAY, new DoublePreference(this, "width", defaultWidth));
		height = new DebouncedPreference<>(DELAY, new DoublePreference(this, "height", defaultHeight));
	}
}
