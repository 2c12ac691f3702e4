/*
 * Builds a vertical panel of account display settings: four labelled check boxes, each given a
 * field or property from the session's AccountPreferences, then an injected beta-weight field, a
 * link to the risk-monitoring web page and a preference table taken from a provider. Children are
 * added in that order, so the VBox stacks them top to bottom in that sequence. The link's URL is
 * only built when the link is clicked.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.appsettings.control.BooleanFieldCheckBox;
import com.cylania.net.AppSession;
import com.cylania.preference.account.AccountPreferences;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.util.WebViewUrl;

import javafx.geometry.Insets;
import javafx.scene.control.Hyperlink;
import javafx.scene.layout.VBox;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.handoff.HandoffDestination;
import tasty.desktop.handoff.WebHandoff;

public class AccountAccountSettingsView extends VBox {

	private final BooleanFieldCheckBox privacyMode;
	private final BooleanFieldCheckBox showDeltaEquivalent;
	private final BooleanFieldCheckBox showTotals;
	private final BooleanFieldCheckBox alwaysShowBuyingPowerTotals;
	private final AccountPreferenceTableView tableView;

	@Inject
	public AccountAccountSettingsView(AppSession appSession, Provider<AccountPreferenceTableView> accountPreferenceTableViewProvider, AccountBetaWeightSettingsField accountBetaWeightSettingsView, WebHandoff webHandoff, TwEnvironment twEnvironment) {
		// The table is requested from the provider once, in the constructor, so each view holds
		// whatever instance that call returns.
		tableView = accountPreferenceTableViewProvider.get();

		var monitoringLink = new Hyperlink("Monitor and Close Positions in CAM");
		monitoringLink.setOnAction(event -> {
			// Consuming the event stops it from travelling further. The URL is rebuilt on every
			// click, so it uses the fundamentals URL that twEnvironment reports at that moment.
			event.consume();
			webHandoff.open(HandoffDestination.RISK_MONITORING, createRiskUrl(twEnvironment.getFundamentalsUrl()));
		});

		// Five-pixel top and bottom margins set the link apart from the beta-weight field above it
		// and the table below it; VBox reads this constraint at layout time.
		VBox.setMargin(monitoringLink, new Insets(5, 0, 5, 0));

		AccountPreferences account = appSession.getAccountPreferences();
		privacyMode = new BooleanFieldCheckBox("Privacy Mode", account.privacyField());
		showDeltaEquivalent = new BooleanFieldCheckBox("Show Futures Delta Using Equivalent ETF/Stock Symbol", account.showDeltaEtfEquivalentForFuturesProperty());
		showTotals = new BooleanFieldCheckBox("Show Account Totals Row", account.showAccountTableTotalsProperty());
		alwaysShowBuyingPowerTotals = new BooleanFieldCheckBox("Always Show Buying Power Totals", account.alwaysShowBuyingPowerInTotalsRowProperty());

		getChildren().addAll(privacyMode, showDeltaEquivalent, showTotals, alwaysShowBuyingPowerTotals, accountBetaWeightSettingsView, monitoringLink, tableView);
	}

	/**
	 * Fragment route passed to WebViewUrl.webAppUrl along with the base URL; that method decides
	 * how the two are joined.
	 */
	private static final String RISK_PATH = "#/manage/accounts/risk-monitoring";

	/**
	 * Static and package-private, so the risk URL can be computed for a given base URL without
	 * constructing the view.
	 */
	static String createRiskUrl(String baseUrl) {
		return WebViewUrl.webAppUrl(baseUrl, RISK_PATH);
	}
}
