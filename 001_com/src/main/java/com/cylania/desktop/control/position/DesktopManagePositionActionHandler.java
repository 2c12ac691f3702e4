/*
 * Routes position-management actions to desktop order-entry screens. Most actions ask
 * OrderEntryController to open an order entry and pass it a callback. The callback has oem add
 * legs, close at a profit percent or roll, and ties a fresh RequestState to that work through
 * syncWithAnotherRequest. Closing whole entries returns the controller's own state instead.
 * Bracket actions pass the entries to BracketOrderEntryController and report success at once,
 * while a futures roll is refused with an exception.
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
 * No call state is kept between calls, because only the two final injected controllers are held,
 * so Dagger may hand out a shared instance.
 */
@Reusable
public class DesktopManagePositionActionHandler implements ManagePositionActionHandler {
	private final OrderEntryController orderEntryController;
	private final BracketOrderEntryController bracketOrderEntryController;


	@Inject
	public DesktopManagePositionActionHandler(OrderEntryController orderEntryController, BracketOrderEntryController bracketOrderEntryController) {
		this.orderEntryController = orderEntryController;
		this.bracketOrderEntryController = bracketOrderEntryController;
	}

	@Override
	public RequestState openOrderEntry(OrderEntry orderEntry, BelongsToAccount belongsToAccount) {
		// rs is returned at once, before the callback may have run; it only follows the
		// addOrderLegsOrReset request once that request's complete listener calls
		// syncWithAnotherRequest, so callers should wait on rs rather than assume the legs are
		// already in place.
		RequestState rs = new RequestState();
		orderEntryController.openOrderEntry(oem -> oem.addOrderLegsOrReset(orderEntry, belongsToAccount).addCompleteListener(rs::syncWithAnotherRequest));
		return rs;
	}

	@Override
	public RequestState closePositionEntries(List<PositionEntry> list) {
		// No wrapper state is made here; the controller's own RequestState goes straight back to
		// the caller.
		return orderEntryController.closePositionEntries(list);
	}

	@Override
	public RequestState closeAtPercent(Percent percent, List<PositionEntry> positionEntries) {
		RequestState rs = new RequestState();
		// The three close-at-profit methods share one pattern and differ only in what reaches
		// oem.closePositionEntriesAtProfit: the percent alone, then per-entry quantities, then
		// also the realized gain and total cost.
		orderEntryController.openOrderEntry(oem -> oem.closePositionEntriesAtProfit(percent, positionEntries).addCompleteListener(rs::syncWithAnotherRequest));
		return rs;
	}

	@Override
	public RequestState closePositionEntriesAtProfit(Percent percent, List<PositionEntry> positionEntries, Map<PositionEntry, Quantity> quantityMap) {
		RequestState rs = new RequestState();
		orderEntryController.openOrderEntry(oem -> oem.closePositionEntriesAtProfit(percent, positionEntries, quantityMap).addCompleteListener(rs::syncWithAnotherRequest));
		return rs;
	}

	@Override
	public RequestState closePositionEntriesAtProfitWithOrderChain(Percent percent, List<PositionEntry> positionEntries, Map<PositionEntry, Quantity> quantityMap, Cost realizedGain, Cost totalCost) {
		RequestState rs = new RequestState();
		orderEntryController.openOrderEntry(oem -> oem.closePositionEntriesAtProfit(percent, positionEntries, quantityMap, realizedGain, totalCost).addCompleteListener(rs::syncWithAnotherRequest));
		return rs;
	}

	@Override
	public RequestState startBracketOrder(PositionEntry positionEntry) {
		// Success is reported as soon as the bracket controller has been told to start; nothing
		// from the bracket flow feeds the returned state.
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
		// Always throws; in this package a futures roll is offered through the FuturesRollMenuItem
		// submenu that PositionActionsContextMenu builds.
		throw new UnsupportedOperationException("Should use custom Desktop code");
	}

	@Override
	public RequestState quickRoll(PositionEntry positionEntry) {
		RequestState rs = new RequestState();
		orderEntryController.openOrderEntry(oem -> oem.rollPositionEntry(positionEntry).addCompleteListener(rs::syncWithAnotherRequest));
		return rs;
	}

	@Override
	public RequestState quickRollEntries(List<PositionEntry> positionEntries) {
		RequestState rs = new RequestState();
		// Same as quickRoll, but every entry in the list is passed to oem in one
		// rollPositionEntries call.
		orderEntryController.openOrderEntry(oem -> oem.rollPositionEntries(positionEntries).addCompleteListener(rs::syncWithAnotherRequest));
		return rs;
	}
}
