/*
 * Answers order-entry UI requests for complex orders by passing them to the desktop bracket and
 * pairs-trading controllers, opening their windows as needed.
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

/**
 * Dagger may reuse one instance across injections, which is fine because the class only holds
 * references to the three controllers.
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

    @Override
    public RequestState openNewBracket(ComplexOrderEntry complexOrderEntry) {
        // Success is returned as soon as the bracket controller has been started from the entry;
        // no later outcome is tracked.
        bracketOrderEntryController.startFrom(complexOrderEntry);
        return RequestState.success();
    }

    @Override
    public RequestState openNewPairsTrading(ComplexOrderEntry complexOrderEntry) {
        // The popup is shown first, and then its entry manager is filled from a duplicate of the
        // given entry.
        pairsTradingController.showPopup();
        pairsTradingController.getPairsTradingEntryManager().duplicate(complexOrderEntry);
        return null;
    }

    @Override
    public RequestState openEditPairsTrading(ComplexOrderStatus complexOrderStatus) {
        pairsTradingController.showPopup();
        // The shown popup's entry manager is loaded with the existing order status for editing,
        // rather than a new entry being created.
        pairsTradingController.getPairsTradingEntryManager().edit(complexOrderStatus);
        return null;
    }
}
