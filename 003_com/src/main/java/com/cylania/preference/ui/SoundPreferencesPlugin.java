/*
 * Plugin for the "sounds" namespace. createPreferences builds a new SoundPreferences on the given
 * update state, linked back to this plugin, and acceptPreferences stores a built one on the
 * session. The session supplier and namespace name go to the base class.
 */
package com.cylania.preference.ui;

import com.cylania.net.AppSession;
import com.cylania.preference.SessionPreferencePlugin;
import com.cylania.model.preference.PreferenceUpdateState;
import dagger.Reusable;
import java.util.function.Supplier;
import javax.inject.Inject;

/**
 * Connects the "sounds" namespace to the session, which holds its SoundPreferences.
 */
@Reusable
public class SoundPreferencesPlugin extends SessionPreferencePlugin<SoundPreferences, AppSession> {
    @Inject
    public SoundPreferencesPlugin(Supplier<AppSession> sessionSupplier) {
        super(sessionSupplier, "sounds");
    }

    @Override
    public SoundPreferences createPreferences(PreferenceUpdateState root) {
        return new SoundPreferences(root, this);
    }

    @Override
    public void acceptPreferences(AppSession session, SoundPreferences preferences) {
        session.setSoundPreferences(preferences);
    }
}
