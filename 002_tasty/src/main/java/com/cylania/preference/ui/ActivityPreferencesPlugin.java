/*
 * Plugin for the "activity" namespace. It creates an ActivityPreferences tree over a given update
 * state with itself as plugin, and it stores an accepted tree in the session through
 * setActivityPreferences.
 */
package com.cylania.preference.ui;

import com.cylania.net.AppSession;
import com.cylania.preference.SessionPreferencePlugin;
import com.cylania.model.preference.PreferenceUpdateState;
import dagger.Reusable;
import java.util.function.Supplier;
import javax.inject.Inject;

/**
 * Connects the "activity" namespace to the session, which holds its ActivityPreferences.
 */
@Reusable
public class ActivityPreferencesPlugin extends SessionPreferencePlugin<ActivityPreferences, AppSession> {
    @Inject
    public ActivityPreferencesPlugin(Supplier<AppSession> sessionSupplier) {
        super(sessionSupplier, "activity");
    }

    @Override
    public ActivityPreferences createPreferences(PreferenceUpdateState root) {
        // Passing this lets the tree's getNamespace go back to this plugin.
        return new ActivityPreferences(root, this);
    }

    @Override
    public void acceptPreferences(AppSession session, ActivityPreferences preferences) {
        session.setActivityPreferences(preferences);
    }
}
