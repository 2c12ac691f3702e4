/*
 * Header Detail column settings. The view offers every DesktopAccountColumnType value, titles each
 * one by its descriptive title from the column meta factory, and edits the account columns of the
 * remote desktop preferences.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.account.model.DesktopAccountColumnType;

import java.util.function.Supplier;

import javax.inject.Inject;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.util.TitleType;

public class AccountSummaryColumnSettingsView extends TableColumnConfigurationView<DesktopAccountColumnType> {

	@Inject
	public AccountSummaryColumnSettingsView(final Supplier<RemoteDesktopPreferences> remoteDesktopPreferencesSupplier,
	                                        final BouleColumnMetaFactory metaFactory) {
		// The preferences supplier is read once here, so the view keeps whichever columns object
		// is current at construction.
		super(item -> metaFactory.create(item.getBouleColumnType()).getTitleLookup().getTitle(TitleType.DESCRIPTIVE),
				remoteDesktopPreferencesSupplier.get().account.columns,
				DesktopAccountColumnType.values());
	}

}
