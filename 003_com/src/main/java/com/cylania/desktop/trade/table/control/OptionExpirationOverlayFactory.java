/*
 * Dagger assisted factory: callers pass the table and expiration entry, and injection supplies
 * every other constructor argument.
 */
package com.cylania.desktop.trade.table.control;

import com.cylania.desktop.trade.table.OptionChainTableView;

import dagger.assisted.AssistedFactory;

import tasty.ui.orderentry.table.ProTableExpirationEntry;

@AssistedFactory
public interface OptionExpirationOverlayFactory {
	OptionExpirationOverlay create(OptionChainTableView parentTable, ProTableExpirationEntry expirationEntry);
}
