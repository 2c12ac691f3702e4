/*
 * Plugin for the "trading" namespace. It builds a TradingPreferences tree over a given update
 * state with itself as the tree's plugin. When a finished tree is accepted, it stores the tree in
 * the session through setTradingPreferences.
 */
package com.cylania.preference.trading;

import com.cylania.net.AppSession;
import com.cylania.preference.SessionPreferencePlugin;
import com.cylania.model.preference.PreferenceUpdateState;
import dagger.Reusable;
import java.util.function.Supplier;
import javax.inject.Inject;

/**
 * Connects the "trading" namespace to the session, which holds its TradingPreferences.
 */
@Reusable
public class TradingPreferencesPlugin extends SessionPreferencePlugin<TradingPreferences, AppSession> {
    @Inject
    public TradingPreferencesPlugin(Supplier<AppSession> sessionSupplier) {
        super(sessionSupplier, "trading");
    }

    @Override
    public TradingPreferences createPreferences(PreferenceUpdateState root) {
        // Passing this lets the tree's getNamespace and getPlugin go back to this plugin.
        return new TradingPreferences(root, this);
    }

    @Override
    public void acceptPreferences(AppSession session, TradingPreferences preferences) {
        session.setTradingPreferences(preferences);
    }
}
