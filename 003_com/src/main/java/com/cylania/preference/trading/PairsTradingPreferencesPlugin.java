/*
 * Plugin for the "pairsTrading" namespace. createPreferences builds a PairsTradingPreferences tree
 * on the given update state and links it back to this plugin. acceptPreferences stores a built
 * tree on the session, and the session supplier and namespace name go to the base class.
 */
package com.cylania.preference.trading;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.net.AppSession;
import com.cylania.net.JsonResponseConverter;
import com.cylania.preference.SessionPreferencePlugin;
import com.cylania.model.preference.PreferenceUpdateState;
import dagger.Reusable;
import java.util.function.Supplier;
import javax.inject.Inject;

/**
 * Connects the "pairsTrading" namespace to the session, which holds its PairsTradingPreferences.
 */
@Reusable
public class PairsTradingPreferencesPlugin extends SessionPreferencePlugin<PairsTradingPreferences, AppSession> {
    @Inject
    public PairsTradingPreferencesPlugin(Supplier<AppSession> sessionSupplier, JsonResponseConverter jsonResponseConverter, JsonBuilderFactory jsonBuilderFactory) {
        super(sessionSupplier, "pairsTrading");
    }

    @Override
    public PairsTradingPreferences createPreferences(PreferenceUpdateState root) {
        // Builds a new tree on every call; nothing is cached here.
        return new PairsTradingPreferences(root, this);
    }

    @Override
    public void acceptPreferences(AppSession session, PairsTradingPreferences preferences) {
        session.setPairsTradingPreferences(preferences);
    }
}
