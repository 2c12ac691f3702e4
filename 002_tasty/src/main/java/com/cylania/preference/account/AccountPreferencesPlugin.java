/*
 * Supplies the account namespace. createPreferences builds an AccountPreferences on the given
 * update state, and acceptPreferences stores that root on the session.
 */
package com.cylania.preference.account;

import com.cylania.net.AppSession;
import com.cylania.preference.SessionPreferencePlugin;
import com.cylania.model.preference.PreferenceUpdateState;
import dagger.Reusable;
import java.util.function.Supplier;
import javax.inject.Inject;

/**
 * Connects the "account" namespace to the session, which holds its AccountPreferences.
 */
@Reusable
public class AccountPreferencesPlugin extends SessionPreferencePlugin<AccountPreferences, AppSession> {
    @Inject
    public AccountPreferencesPlugin(Supplier<AppSession> sessionSupplier) {
        super(sessionSupplier, "account");
    }

    @Override
    public AccountPreferences createPreferences(PreferenceUpdateState root) {
        // The plugin passes itself along with the update state to the new root.
        return new AccountPreferences(root, this);
    }

    @Override
    public void acceptPreferences(AppSession session, AccountPreferences preferences) {
        // Sets the session's account preferences to this new root.
        session.setAccountPreferences(preferences);
    }
}
