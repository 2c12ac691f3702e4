/*
 * Receives the actions the position menu triggers. Every method returns a RequestState for work
 * that may finish later. The menu factory calls the same method on each registered implementation
 * and ignores the returned states. The list parameters carry either the selected positions or a
 * single position, as the menu chose them.
 */
package tasty.ui.position;

import com.cylania.trade.model.BelongsToAccount;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.PositionEntry;
import com.cylania.util.Percent;
import com.cylania.util.RequestState;

import java.util.List;
import java.util.Map;

import tasty.common.Quantity;

/**
 * The platform's side of the position actions: opening order entry, the advanced order entries
 * and the analysis for positions.
 */
public interface ManagePositionActionHandler {

    /**
     * The position the menu was opened for is passed as the owner, so the order is placed in that
     * position's account.
     */
    RequestState openOrderEntry(OrderEntry orderEntry, BelongsToAccount belongsToAccount);

    RequestState closePositionEntries(List<PositionEntry> entries);

    RequestState closeAtPercent(Percent percent, List<PositionEntry> positionEntries);

    /**
     * The quantity map says how much of each position to close. The menu always passes each
     * position's full quantity.
     */
    RequestState closePositionEntriesAtProfit(Percent percent, List<PositionEntry> positionEntries,
                                              Map<PositionEntry, Quantity> quantityMap);

    /**
     * Like closePositionEntriesAtProfit, but the realized gain and total cost are supplied by the
     * caller instead of being derived from the positions.
     */
    RequestState closePositionEntriesAtProfitWithOrderChain(Percent percent, List<PositionEntry> positionEntries,
                                                            Map<PositionEntry, Quantity> quantityMap, Cost realizedGain, Cost totalCost);

    RequestState startBracketOrder(PositionEntry positionEntry);

    RequestState startBracketOrder(List<PositionEntry> positionEntries);

    RequestState startRollFutures(PositionEntry positionEntry);

    RequestState quickRoll(PositionEntry positionEntry);

    RequestState quickRollEntries(List<PositionEntry> positionEntries);

    RequestState startConditionalOrder(List<PositionEntry> positionEntries);

    /**
     * Called only after the menu has selected the underlying and turned the analysis on, so
     * implementations only need to switch the view.
     */
    RequestState showCurveAnalysisMode();
}
