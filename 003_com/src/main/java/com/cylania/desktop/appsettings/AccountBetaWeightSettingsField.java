/*
 * Settings row for the account's beta-weighting symbol, built on SecuritySettingsField with the
 * account preferences and their setter. update copies the stored symbol into the search field and
 * enables the reset button only when the symbol differs from the default. layoutChildren places
 * the title, search field and button in one line.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.net.AppSession;
import com.cylania.preference.account.AccountPreferences;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.util.InsetsHelper;

public class AccountBetaWeightSettingsField extends SecuritySettingsField<AccountPreferences> {

	@Inject
	public AccountBetaWeightSettingsField(final AppSession appSession, final Provider<SymbolSearchField> symbolSearchFieldProvider) {
		// Delegates so that the same AccountPreferences object serves both as the watched
		// preferences and as the target of the setter reference.
		this(appSession.getAccountPreferences(), symbolSearchFieldProvider);
	}

	private AccountBetaWeightSettingsField(final AccountPreferences accountPreferences, final Provider<SymbolSearchField> symbolSearchFieldProvider) {
		super("Beta-Weighting Symbol", symbolSearchFieldProvider, accountPreferences, AccountPreferences.Property.betaWeightingSymbol, accountPreferences::setBetaWeightingSymbol);
	}

	@Override
	protected void update() {
		symbolSearchField.setSelectedSecurity(preferences.getBetaWeightingSymbol());
		resetToSpyBtn.setDisable(preferences.isBetaWeightSymbolSetToDefault());
	}

	@Override
	protected void layoutChildren() {
		InsetsHelper helper = InsetsHelper.create(this);
		double x = helper.contentX;
		// Each leftToRight call returns a position that, plus the gap, becomes the next node's
		// start: a 5 gap after the title, then a 120-wide search field, a 10 gap and a 120-wide
		// button.
		x = helper.leftToRight(title, x) + 5;
		x = helper.leftToRight(symbolSearchField, x, 120) + 10;
		helper.leftToRight(resetToSpyBtn, x, 120);

	}
}
