/*
 * Plugin for the "chartSupport" namespace. createPreferences builds a new ChartSupportPreferences
 * on the given update state, linked back to this plugin, and acceptPreferences stores a built one
 * on the session. The session supplier and namespace name are handed to the base class.
 */
package com.cylania.preference.ui;

import com.cylania.net.AppSession;
import com.cylania.preference.SessionPreferencePlugin;
import com.cylania.model.preference.PreferenceUpdateState;
import dagger.Reusable;
import java.util.function.Supplier;
import javax.inject.Inject;

/**
 * Connects the "chartSupport" namespace to the session, which holds its ChartSupportPreferences.
 */
@Reusable
public class ChartSupportPreferencesPlugin extends SessionPreferencePlugin<ChartSupportPreferences, AppSession> {
    @Inject
    public ChartSupportPreferencesPlugin(Supplier<AppSession> sessionSupplier) {
        super(sessionSupplier, "chartSupport");
    }

    @Override
    public ChartSupportPreferences createPreferences(PreferenceUpdateState root) {
        return new ChartSupportPreferences(root, this);
    }

    @Override
    public void acceptPreferences(AppSession session, ChartSupportPreferences preferences) {
        session.setChartSupportPreferences(preferences);
    }
}
