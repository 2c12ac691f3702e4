/*
 * Implements the complex-order UI callbacks by opening desktop entry windows. A bracket starts
 * from the order-entry controller. Pairs trading shows its popup and then loads an order into its
 * entry manager, either as a copy of a new entry or for editing an existing order status. The
 * @Reusable annotation lets the injector share one instance.
 */
package com.cylania.desktop.tw.manager;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.trade.model.ComplexOrderEntry;
import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.util.RequestState;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.desktop.trade.bracket.BracketOrderEntryController;
import tasty.desktop.trade.pairs.PairsTradingController;
import tasty.ui.orderentry.complex.ComplexOrderManagerUiCallbacks;

@Reusable
public class DesktopComplexOrderManagerCallbacks implements ComplexOrderManagerUiCallbacks {

    private final BracketOrderEntryController bracketOrderEntryController;
    private final OrderEntryController orderEntryController;
    private final PairsTradingController pairsTradingController;

    @Inject
    public DesktopComplexOrderManagerCallbacks(BracketOrderEntryController bracketOrderEntryController,
                                               OrderEntryController orderEntryController,
                                               PairsTradingController pairsTradingController) {
        this.bracketOrderEntryController = bracketOrderEntryController;
        this.orderEntryController = orderEntryController;
        this.pairsTradingController = pairsTradingController;
    }

    /**
     * Returns an already-successful state right after the bracket controller starts.
     */
    public RequestState openNewBracket(ComplexOrderEntry complexOrderEntry) {
        bracketOrderEntryController.startFromOrderEntry();
        return RequestState.success();
    }

    public RequestState openNewPairsTrading(ComplexOrderEntry complexOrderEntry) {
        // The popup is shown before the entry manager is filled, and the same order applies to
        // edits.
        pairsTradingController.showPopup();
        pairsTradingController.getPairsTradingEntryManager().duplicate(complexOrderEntry);
        // Unlike openNewBracket, this returns null, so a caller must not attach listeners to the
        // result.
        return null;
    }

    public RequestState openEditPairsTrading(ComplexOrderStatus complexOrderStatus) {
        pairsTradingController.showPopup();
        // Loads the existing order status for editing rather than copying a new entry.
        pairsTradingController.getPairsTradingEntryManager().edit(complexOrderStatus);
        return null;
    }

}
