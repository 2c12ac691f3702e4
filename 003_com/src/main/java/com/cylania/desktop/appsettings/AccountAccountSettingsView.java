/*
 * Builds the Accounts tab content as a vertical stack: three check boxes tied to the session's
 * account preferences, then the beta-weighting symbol field and the account table. The children
 * are added in that order, which is the top-to-bottom order shown.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.appsettings.control.BooleanFieldCheckBox;
import com.cylania.net.AppSession;
import com.cylania.preference.account.AccountPreferences;

import javafx.scene.Node;
import javafx.scene.layout.VBox;

import javax.inject.Inject;
import javax.inject.Provider;

public class AccountAccountSettingsView extends VBox {

	private final BooleanFieldCheckBox privacyMode;

	private final BooleanFieldCheckBox showDeltaEquivalent;

	private final BooleanFieldCheckBox showTotals;

	private final AccountPreferenceTableView tableView;

	@Inject
	public AccountAccountSettingsView(final AppSession appSession,
	                                  final Provider<AccountPreferenceTableView> accountPreferenceTableViewProvider,
	                                  final AccountBetaWeightSettingsField accountBetaWeightSettingsView) {
		super();
		// Resolved once here, so each view holds its own table instance.
		tableView = accountPreferenceTableViewProvider.get();

		AccountPreferences account = appSession.getAccountPreferences();
		// Each check box is bound to a preference property of the same AccountPreferences fetched
		// above.
		privacyMode = new BooleanFieldCheckBox("Privacy Mode", account.privacyField());
		showDeltaEquivalent = new BooleanFieldCheckBox("Show Futures Delta Using Equivalent ETF/Stock Symbol", account.showDeltaEtfEquivalentForFuturesProperty());
		showTotals = new BooleanFieldCheckBox("Show Account Totals Row", account.showAccountTableTotalsProperty());

		getChildren().addAll(new Node[]{privacyMode, showDeltaEquivalent, showTotals, accountBetaWeightSettingsView, tableView});
	}
}
