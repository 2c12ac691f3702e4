/*
 * Plugin for the "orderEntryView" namespace. It creates an OrderEntryViewPreferences tree over an
 * update state with itself as plugin, and it stores an accepted tree in the session through
 * setOrderEntryViewPreferences.
 */
package com.cylania.preference.ui;

import com.cylania.net.AppSession;
import com.cylania.preference.SessionPreferencePlugin;
import com.cylania.model.preference.PreferenceUpdateState;
import dagger.Reusable;
import java.util.function.Supplier;
import javax.inject.Inject;

/**
 * Connects the "orderEntryView" namespace to the session, which holds its OrderEntryViewPreferences.
 */
@Reusable
public class OrderEntryViewPreferencesPlugin extends SessionPreferencePlugin<OrderEntryViewPreferences, AppSession> {
    @Inject
    public OrderEntryViewPreferencesPlugin(Supplier<AppSession> sessionSupplier) {
        super(sessionSupplier, "orderEntryView");
    }

    @Override
    public OrderEntryViewPreferences createPreferences(PreferenceUpdateState root) {
        // Passing this lets the tree's getNamespace and getPlugin go back to this plugin.
        return new OrderEntryViewPreferences(root, this);
    }

    @Override
    public void acceptPreferences(AppSession session, OrderEntryViewPreferences preferences) {
        session.setOrderEntryViewPreferences(preferences);
    }
}
