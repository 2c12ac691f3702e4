/*
 * Plugin for the disclaimer namespace. createPreferences builds a new preferences tree on the
 * given update state, linked back to this plugin, and acceptPreferences stores a built tree on the
 * session. The session supplier and namespace name are handed to the base class.
 */
package com.cylania.preference.ui;

import com.cylania.net.AppSession;
import com.cylania.preference.SessionPreferencePlugin;
import com.cylania.model.preference.PreferenceUpdateState;
import dagger.Reusable;
import java.util.function.Supplier;
import javax.inject.Inject;

/**
 * Connects the "tastyworks" namespace to the session, which holds its TastyworksPreferences.
 */
@Reusable
public class TastyworksPreferencesPlugin extends SessionPreferencePlugin<TastyworksPreferences, AppSession> {
    @Inject
    public TastyworksPreferencesPlugin(Supplier<AppSession> sessionSupplier) {
        super(sessionSupplier, "tastyworks");
    }

    @Override
    public TastyworksPreferences createPreferences(PreferenceUpdateState root) {
        return new TastyworksPreferences(root, this);
    }

    @Override
    public void acceptPreferences(AppSession session, TastyworksPreferences preferences) {
        session.setTastyworksPreferences(preferences);
    }
}
