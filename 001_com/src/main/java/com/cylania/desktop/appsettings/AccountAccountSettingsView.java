/*
 * Builds an account settings panel that stacks, top to bottom, four checkboxes tied to fields of
 * the session's AccountPreferences, then the injected beta-weight field and an account preference
 * table taken from its provider.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.appsettings.control.BooleanFieldCheckBox;
import com.cylania.net.AppSession;
import com.cylania.preference.account.AccountPreferences;

import javafx.scene.layout.VBox;

import javax.inject.Inject;
import javax.inject.Provider;

public class AccountAccountSettingsView extends VBox
{
    private final BooleanFieldCheckBox privacyMode;
    private final BooleanFieldCheckBox showDeltaEquivalent;
    private final BooleanFieldCheckBox showTotals;
    private final BooleanFieldCheckBox alwaysShowBuyingPowerTotals;
    private final AccountPreferenceTableView tableView;

    @Inject
    public AccountAccountSettingsView(
            AppSession appSession,
            Provider<AccountPreferenceTableView> accountPreferenceTableViewProvider,
            AccountBetaWeightSettingsField accountBetaWeightSettingsView)
    {
        this.tableView = accountPreferenceTableViewProvider.get();

        // Each of the four checkboxes below is given a field or property from this one preferences
        // object.
        final AccountPreferences account = appSession.getAccountPreferences();

        this.privacyMode = new BooleanFieldCheckBox("Privacy Mode", account.privacyField());
        this.showDeltaEquivalent = new BooleanFieldCheckBox("Show Futures Delta Using Equivalent ETF/Stock Symbol", account.showDeltaEtfEquivalentForFuturesProperty());
        this.showTotals = new BooleanFieldCheckBox("Show Account Totals Row", account.showAccountTableTotalsProperty());
        this.alwaysShowBuyingPowerTotals = new BooleanFieldCheckBox("Always Show Buying Power Totals", account.alwaysShowBuyingPowerInTotalsRowProperty());

        // The order in addAll is the on-screen order, because VBox stacks its children vertically.
        getChildren().addAll(privacyMode, showDeltaEquivalent, showTotals, alwaysShowBuyingPowerTotals, accountBetaWeightSettingsView, tableView);
    }
}
