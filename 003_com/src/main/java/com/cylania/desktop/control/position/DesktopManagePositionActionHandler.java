/*
 * Desktop implementation of the position actions, sending each one to the order-entry controller
 * or the bracket controller. Most methods create a RequestState and ask the controller to open
 * order entry with a callback. Inside that callback they start the matching operation on the
 * order-entry object and tie its request to the returned state through syncWithAnotherRequest. The
 * caller therefore gets a state object at once, before the operation has run.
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
import tasty.desktop.trade.bracket.BracketOrderEntryController;
import tasty.ui.position.ManagePositionActionHandler;

/**
 * Dagger's Reusable scope lets the component hand out a cached instance; the class holds no
 * per-call state beyond its two controllers.
 */
@Reusable
public class DesktopManagePositionActionHandler implements ManagePositionActionHandler {

    private final OrderEntryController orderEntryController;
    private final BracketOrderEntryController bracketOrderEntryController;

    @Inject
    public DesktopManagePositionActionHandler(
            OrderEntryController orderEntryController,
            BracketOrderEntryController bracketOrderEntryController)
    {
        this.orderEntryController = orderEntryController;
        this.bracketOrderEntryController = bracketOrderEntryController;
    }

    @Override
    public RequestState openOrderEntry(OrderEntry orderEntry, BelongsToAccount belongsToAccount) {
        // Returned before the order entry opens; it is synced with the request from
        // addOrderLegsOrReset only when that request completes.
        RequestState rs = new RequestState();
        orderEntryController.openOrderEntry(oem -> {
            oem.addOrderLegsOrReset(orderEntry, belongsToAccount).addCompleteListener(rs::syncWithAnotherRequest);
        });

        return rs;
    }

    @Override
    public RequestState closePositionEntries(List<PositionEntry> list) {
        // Unlike the other actions, this returns the controller's own request directly instead of
        // a separately synced state.
        return orderEntryController.closePositionEntries(list);
    }

    @Override
    public RequestState closeAtPercent(Percent percent, List<PositionEntry> positionEntries) {
        // closeAtPercent and closePositionEntriesAtProfit reach the same order-entry method; this
        // one passes only the percent and entries, while the next also passes per-entry
        // quantities.
        RequestState rs = new RequestState();
        orderEntryController.openOrderEntry(oem -> {
            oem.closePositionEntriesAtProfit(percent, positionEntries).addCompleteListener(rs::syncWithAnotherRequest);
        });

        return rs;
    }

    @Override
    public RequestState closePositionEntriesAtProfit(Percent percentProfit,
                                                     List<PositionEntry> positionEntries,
                                                     Map<PositionEntry, Quantity> quantityMap)
    {
        RequestState rs = new RequestState();
        orderEntryController.openOrderEntry(oem -> {
            oem.closePositionEntriesAtProfit(percentProfit, positionEntries, quantityMap).addCompleteListener(rs::syncWithAnotherRequest);
        });

        return rs;
    }

    @Override
    public RequestState closePositionEntriesAtProfitWithOrderChain(Percent percentProfit,
                                                                   List<PositionEntry> positionEntries,
                                                                   Map<PositionEntry, Quantity> quantityMap,
                                                                   Cost realizedGain,
                                                                   Cost totalCost)
    {
        // Same pattern as the method above, with the realized gain and total cost forwarded as
        // well.
        RequestState rs = new RequestState();
        orderEntryController.openOrderEntry(oem -> {
            oem.closePositionEntriesAtProfit(percentProfit, positionEntries, quantityMap, realizedGain, totalCost)
                    .addCompleteListener(rs::syncWithAnotherRequest);
        });

        return rs;
    }

    @Override
    public RequestState startBracketOrder(PositionEntry positionEntry) {
        // Success is reported as soon as startFrom returns, whatever the bracket controller does
        // afterwards.
        bracketOrderEntryController.startFrom(positionEntry);
        return RequestState.success();
    }

    @Override
    public RequestState startRollFutures(PositionEntry positionEntry) {
        // Always throws; on the desktop, futures rolls go through the context menu's own roll
        // submenu rather than through this handler.
        throw new UnsupportedOperationException("Should use custom Desktop code");
    }

    @Override
    public RequestState quickRoll(PositionEntry positionEntry) {
        RequestState rs = new RequestState();
        orderEntryController.openOrderEntry(oem -> {
            oem.rollPositionEntry(positionEntry).addCompleteListener(rs::syncWithAnotherRequest);
        });

        return rs;
    }

    @Override
    public RequestState quickRollEntries(List<PositionEntry> positionEntries) {
        // Rolls the whole list in one order entry, where quickRoll rolls a single entry.
        RequestState rs = new RequestState();
        orderEntryController.openOrderEntry(oem -> {
            oem.rollPositionEntries(positionEntries).addCompleteListener(rs::syncWithAnotherRequest);
        });

        return rs;
    }
}
