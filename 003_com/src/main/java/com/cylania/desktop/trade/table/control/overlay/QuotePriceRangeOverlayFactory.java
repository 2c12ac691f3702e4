/*
 * Declares creation of a QuotePriceRangeOverlay from a table view and expiration overlay known
 * only at the call site, the remaining dependencies being injected.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.trade.table.OptionChainTableView;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlay;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface QuotePriceRangeOverlayFactory {
    QuotePriceRangeOverlay create(
            OptionChainTableView tableView, OptionExpirationOverlay expirationOverlay);
}
