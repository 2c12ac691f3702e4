/*
 * Carries out position-management actions from the desktop position views by passing them to the
 * order-entry, bracket and conditional-order controllers injected at construction. Actions that
 * build an order call orderEntryController.openOrderEntry with a callback that works on the order
 * entry model. Each such action returns a fresh RequestState, which the callback links to the
 * model's own request. Actions that only switch a view or start a flow return an already
 * successful state. The handler keeps no state of its own beyond the three controllers, and
 * @Reusable lets Dagger share one instance.
 */
package com.cylania.desktop.control.position;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.trade.model.BelongsToAccount;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.PositionEntry;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import com.cylania.util.Percent;
import tasty.common.Quantity;
import tasty.desktop.trade.advanced.bracket.BracketOrderEntryController;
import tasty.desktop.trade.advanced.conditional.ConditionalOrderEntryController;
import tasty.ui.position.ManagePositionActionHandler;

@Reusable
public class DesktopManagePositionActionHandler implements ManagePositionActionHandler {

    private final OrderEntryController orderEntryController;
    private final BracketOrderEntryController bracketOrderEntryController;
    private final ConditionalOrderEntryController conditionalOrderEntryController;

    @Inject
    public DesktopManagePositionActionHandler(OrderEntryController orderEntryController,
                                              BracketOrderEntryController bracketOrderEntryController,
                                              ConditionalOrderEntryController conditionalOrderEntryController) {
        this.orderEntryController = orderEntryController;
        this.bracketOrderEntryController = bracketOrderEntryController;
        this.conditionalOrderEntryController = conditionalOrderEntryController;
    }

    @Override
    public RequestState openOrderEntry(OrderEntry orderEntry, BelongsToAccount belongsToAccount) {
        // The caller gets rs at once. It is linked to the model's request only when openOrderEntry
        // runs the callback and that request completes, through syncWithAnotherRequest.
        var rs = new RequestState();
        orderEntryController.openOrderEntry(oem ->
                oem.addOrderLegsOrReset(orderEntry, belongsToAccount)
                        .addCompleteListener(rs::syncWithAnotherRequest)
        );
        return rs;
    }

    @Override
    public RequestState closePositionEntries(List<PositionEntry> entries) {
        // The first entry alone picks the path, so an empty list throws from get(0). If the first
        // entry is fixed income, the other entries are ignored and only its account and security
        // are used.
        var entry = entries.get(0);
        if (entry.getAssetType().isFixedIncome()) {
            orderEntryController.getTradeSession().setCurrentAccount(entry.getAccount());
            orderEntryController.getSelectedSecurityManager().setSelectedFixedIncomeSecurity(entry.getSecurity());
            orderEntryController.switchToFixedIncomeMode();
            // No order request is made on this path. It only selects the account, the security and
            // fixed-income mode, so success is returned at once.
            return RequestState.success();
        } else {
            // Entries that are not fixed income are closed in one call, and that call's state is
            // returned as is.
            return orderEntryController.closePositionEntries(entries);
        }
    }

    @Override
    public RequestState closeAtPercent(Percent percent, List<PositionEntry> positionEntries) {
        // Calls the two-argument closePositionEntriesAtProfit, so the model chooses the
        // quantities. The next two methods pass explicit quantities, and then realized gain and
        // total cost.
        var rs = new RequestState();
        orderEntryController.openOrderEntry(oem ->
                oem.closePositionEntriesAtProfit(percent, positionEntries)
                        .addCompleteListener(rs::syncWithAnotherRequest)
        );
        return rs;
    }

    @Override
    public RequestState closePositionEntriesAtProfit(Percent percent, List<PositionEntry> positionEntries, Map<PositionEntry, Quantity> quantityMap) {
        var rs = new RequestState();
        orderEntryController.openOrderEntry(oem ->
                oem.closePositionEntriesAtProfit(percent, positionEntries, quantityMap)
                        .addCompleteListener(rs::syncWithAnotherRequest)
        );
        return rs;
    }

    @Override
    public RequestState closePositionEntriesAtProfitWithOrderChain(Percent percent, List<PositionEntry> positionEntries, Map<PositionEntry, Quantity> quantityMap, Cost realizedGain, Cost totalCost) {
        // Same pattern as closeAtPercent, with the per-entry quantities, realized gain and total
        // cost passed through unchanged.
        var rs = new RequestState();
        orderEntryController.openOrderEntry(oem ->
                oem.closePositionEntriesAtProfit(percent, positionEntries, quantityMap, realizedGain, totalCost)
                        .addCompleteListener(rs::syncWithAnotherRequest));
        return rs;
    }

    @Override
    public RequestState startBracketOrder(PositionEntry positionEntry) {
        // The bracket flow is only started here, so success means it was opened, not that any
        // order was placed.
        bracketOrderEntryController.startFrom(positionEntry);
        return RequestState.success();
    }

    @Override
    public RequestState startBracketOrder(List<PositionEntry> positionEntries) {
        bracketOrderEntryController.startFrom(positionEntries);
        return RequestState.success();
    }

    @Override
    public RequestState startRollFutures(PositionEntry positionEntry) {
        // Calling this always throws. In PositionActionsContextMenu, futures rolls go through
        // FuturesRollMenuItem instead.
        throw new UnsupportedOperationException("Should use custom Desktop code");
    }

    @Override
    public RequestState quickRoll(PositionEntry positionEntry) {
        // Rolls one entry through the order entry model. Its state completes only when the roll
        // request the model returns completes.
        var rs = new RequestState();
        orderEntryController.openOrderEntry(oem ->
                oem.rollPositionEntry(positionEntry)
                        .addCompleteListener(rs::syncWithAnotherRequest)
        );
        return rs;
    }

    @Override
    public RequestState quickRollEntries(List<PositionEntry> positionEntries) {
        var rs = new RequestState();
        orderEntryController.openOrderEntry(oem ->
                oem.rollPositionEntries(positionEntries)
                        .addCompleteListener(rs::syncWithAnotherRequest)
        );
        return rs;
    }

    @Override
    public RequestState startConditionalOrder(List<PositionEntry> positionEntries) {
        // As with the bracket orders, success only reports that the conditional-order flow was
        // started.
        conditionalOrderEntryController.startFrom(positionEntries);
        return RequestState.success();
    }

    @Override
    public RequestState showCurveAnalysisMode() {
        // Switches the order entry view without a request, so it succeeds at once.
        orderEntryController.switchToAnalysisMode();
        return RequestState.success();
    }

}
