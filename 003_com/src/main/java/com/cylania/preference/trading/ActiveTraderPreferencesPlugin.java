/*
 * Plugin for the "activeTrader" namespace. createPreferences builds a new ActiveTraderPreferences
 * on the given update state, linked back to this plugin, and acceptPreferences stores a built tree
 * on the session. The injected session supplier and the namespace name go to the base class.
 */
package com.cylania.preference.trading;

import com.cylania.net.AppSession;
import com.cylania.preference.SessionPreferencePlugin;
import com.cylania.model.preference.PreferenceUpdateState;
import dagger.Reusable;
import java.util.function.Supplier;
import javax.inject.Inject;

/**
 * Connects the "activeTrader" namespace to the session, which holds its ActiveTraderPreferences.
 */
@Reusable
public class ActiveTraderPreferencesPlugin extends SessionPreferencePlugin<ActiveTraderPreferences, AppSession> {
    @Inject
    public ActiveTraderPreferencesPlugin(Supplier<AppSession> sessionSupplier) {
        super(sessionSupplier, "activeTrader");
    }

    @Override
    public ActiveTraderPreferences createPreferences(PreferenceUpdateState root) {
        return new ActiveTraderPreferences(root, this);
    }

    @Override
    public void acceptPreferences(AppSession session, ActiveTraderPreferences preferences) {
        session.setActiveTraderPreferences(preferences);
    }
}
