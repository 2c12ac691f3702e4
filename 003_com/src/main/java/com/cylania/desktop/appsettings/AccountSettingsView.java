/*
 * Tabbed settings pane whose five tabs each build their content through a LazyTabPane.Factory
 * supplier. The Accounts, Header Detail and Symbol Detail tabs come from injected providers. The
 * two position tabs are built by PositionColumnSettingsView's static methods from the remote
 * desktop preferences supplier and the column meta factory.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.control.SimpleTabPaneSkin;

import java.util.function.Supplier;

import javafx.scene.control.Skin;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import com.cylania.javafx.control.LazyTabPane;
import tasty.ui.boule.table.BouleColumnMetaFactory;

public class AccountSettingsView extends LazyTabPane {

	/**
	 * The providers are kept as method references rather than resolved here, so no tab content is
	 * built while the pane is constructed.
	 */
	@Inject
	public AccountSettingsView(final Provider<AccountAccountSettingsView> accountAccountSettingsViewProvider,
	                           final Supplier<RemoteDesktopPreferences> remoteDesktopPreferencesSupplier,
	                           final Provider<AccountSummaryColumnSettingsView> accountSummaryColumnSettingsViewProvider,
	                           final Provider<SymbolDetailsColumnSettingsView> symbolDetailsColumnSettingsViewProvider,
	                           final BouleColumnMetaFactory bouleColumnMetaFactory) {
		// Tab order here is the order shown: Accounts, Positions, Position Detail, Header Detail,
		// Symbol Detail.
		super(new LazyTabPane.Factory("Accounts", accountAccountSettingsViewProvider::get),
				new LazyTabPane.Factory("Positions", () -> PositionColumnSettingsView.positionSettingsView(remoteDesktopPreferencesSupplier, bouleColumnMetaFactory)),
				new LazyTabPane.Factory("Position Detail", () -> PositionColumnSettingsView.positionDetailSettingsView(remoteDesktopPreferencesSupplier, bouleColumnMetaFactory)),
				new LazyTabPane.Factory("Header Detail", accountSummaryColumnSettingsViewProvider::get),
				new LazyTabPane.Factory("Symbol Detail", symbolDetailsColumnSettingsViewProvider::get));
	}

	/**
	 * Makes the pane render with SimpleTabPaneSkin.
	 */
	@Override
	protected Skin<?> createDefaultSkin() {
		return new SimpleTabPaneSkin(this);
	}
}
