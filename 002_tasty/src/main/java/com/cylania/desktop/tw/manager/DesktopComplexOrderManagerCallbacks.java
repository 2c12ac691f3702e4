/*
 * Routes complex-order UI requests to desktop popups. A bracket order request opens the bracket
 * entry popup. A pairs request opens the pairs trading popup and then loads its entry manager,
 * either copying an existing order entry or editing an existing order status.
 */
package com.cylania.desktop.tw.manager;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.trade.model.ComplexOrderEntry;
import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.util.RequestState;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.desktop.trade.advanced.bracket.BracketOrderEntryController;
import tasty.desktop.trade.pairs.PairsTradingController;
import tasty.ui.orderentry.complex.ComplexOrderManagerUiCallbacks;

/**
 * Reusable lets the injector share an instance where convenient, without promising a single one.
 */
@Reusable
public class DesktopComplexOrderManagerCallbacks implements ComplexOrderManagerUiCallbacks {
    private final BracketOrderEntryController bracketOrderEntryController;
    private final OrderEntryController orderEntryController;
    private final PairsTradingController pairsTradingController;

    @Inject
    public DesktopComplexOrderManagerCallbacks(
            BracketOrderEntryController bracketOrderEntryController,
            OrderEntryController orderEntryController,
            PairsTradingController pairsTradingController) {
        this.bracketOrderEntryController = bracketOrderEntryController;
        this.orderEntryController = orderEntryController;
        this.pairsTradingController = pairsTradingController;
    }

    /**
     * Showing the popup is all the work, so a successful state is returned right away.
     */
    public RequestState showBracketOrderView() {
        bracketOrderEntryController.showPopup();
        return RequestState.success();
    }

    public RequestState openNewPairsTrading(ComplexOrderEntry complexOrderEntry) {
        // The popup is shown first, then the given entry is copied into the popup's entry manager
        // as a new pairs trade.
        pairsTradingController.showPopup();
        pairsTradingController.getPairsTradingEntryManager().duplicate(complexOrderEntry);
        return null;
    }

    public RequestState openEditPairsTrading(ComplexOrderStatus complexOrderStatus) {
        // Same order as opening a new trade, but the existing status is loaded for editing instead
        // of copied.
        pairsTradingController.showPopup();
        pairsTradingController.getPairsTradingEntryManager().edit(complexOrderStatus);
        return null;
    }

}
