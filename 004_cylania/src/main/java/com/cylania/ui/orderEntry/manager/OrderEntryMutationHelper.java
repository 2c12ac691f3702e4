/*
 * Exposes the current order entry's mutation commands to the UI: strike, expiration and quantity
 * shifts, limit-price steps, swap, undo/redo and clear. It also publishes six observable
 * "disabled" flags for those commands. The constructor subscribes to the manager's edit-order flag
 * and to structure-change events, and both recompute the flags through calculateMutationState. It
 * also subscribes to the session's current account, which realigns a stock-only order's action
 * with the new account's position. Most commands return early through isInvalid or isEmpty, then
 * pick target legs and delegate the change to OrderEntryMutatorService, OrderEntryPriceStepHelper
 * or the undo/redo state.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.orderEntry.service.OrderEntryMutatorService;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;
import com.cylania.ui.orderEntry.StructureChangedEvent;
import com.cylania.ui.orderEntry.StructureChangedTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Facade for order entry state and mutations
 */
@Singleton
public class OrderEntryMutationHelper extends BouleObject {
	
	/**
	 * Keys under which the six disabled flags are published; each setter below fires a change
	 * event under its matching key.
	 */
	public enum Property implements Key {
		quantiyMutationDisabled,
	    symbolMutationDisabled,
	    spreadMutationDisabled,
	    swapMutationDisabled,
	    undoDisabled,
	    redoDisabled
	}
	
	private final OrderEntryOptionChainState optionChainState;
	private final OrderEntryMutatorService orderEntryMutatorService;
	private final OrderEntryManager orderEntryManager;
	private final OrderEntryUndoRedoState undoRedoState;
	private final StructureChangedTracker structureChangedTracker;
	private final OrderEntryLegSelectionTracker legSelectionTracker;
	private final OrderEntryPriceStepHelper priceStepHelper;
	private final TradeSession tradeSession;
	private final OrderEntryLegHelper legHelper;
	
	/**
	 * Every flag starts disabled, and the constructor does not compute them, so the UI sees all
	 * commands off until the first edit-mode or structure-change event arrives.
	 */
	private boolean quantityMutationDisabled = true;
	private boolean symbolMutationDisabled = true;
	private boolean spreadMutationDisabled = true;
	private boolean swapMutationDisabled = true;
    private boolean undoDisabled = true;
    private boolean redoDisabled = true;

	@Inject
	public OrderEntryMutationHelper(final OrderEntryOptionChainState optionChainState,
            final OrderEntryMutatorService orderEntryMutatorService,
            final OrderEntryManager orderEntryManager,
            final OrderEntryUndoRedoState undoRedoState,
            final StructureChangedTracker structureChangedTracker,
            final OrderEntryPriceStepHelper priceStepHelper,
            final OrderEntryPricingState pricingState,
            final OrderEntryTimeInForceState timeInForceState,
            final OrderEntryLegSelectionTracker legSelectionTracker,
            final TradeSession tradeSession,
            final OrderEntryLegHelper legHelper) {
	    this.optionChainState = optionChainState;
        this.orderEntryMutatorService = orderEntryMutatorService;
        this.orderEntryManager = orderEntryManager;
        this.undoRedoState = undoRedoState;
        this.structureChangedTracker = structureChangedTracker;
        this.priceStepHelper = priceStepHelper;
        this.legSelectionTracker = legSelectionTracker;
        this.tradeSession = tradeSession;
        this.legHelper = legHelper;
        // Entering or leaving edit mode changes which commands are allowed, so the flags are
        // recomputed from the manager's current order.
        orderEntryManager.addObserver(OrderEntryManager.Property.isEditOrder, new Observer<ChangeEvent>() {
            
            @Override
            public void observe(ChangeEvent changeEvent) {
                calculateMutationState();
            }
        });
        // Any structure change can alter the number of option legs, which drives the symbol and
        // spread flags.
        structureChangedTracker.addObserver(new Observer<StructureChangedEvent>() {

            @Override
            public void observe(StructureChangedEvent event) {
                calculateMutationState();
            }
            
        });
        // A different account may hold a different stock position, so a stock-only order's action
        // is re-aligned against it.
        tradeSession.addObserver(TradeSession.Property.currentAccount, new Observer<ChangeEvent>() {

            @Override
            public void observe(ChangeEvent event) {
                checkStockOnlyAction(tradeSession.getCurrentAccount());
            }

        });
    }

	public OrderEntry getOrderEntry() {
		return orderEntryManager.getOrderEntry();
	}
	
	public Account getCurrentAccount() {
		return tradeSession.getCurrentAccount();
	}

	/**
	 * Reads the current order and edit flag from the manager and hands them to the two-argument
	 * overload.
	 */
	protected void calculateMutationState() {
	    OrderEntry orderEntry = getOrderEntry();
	    boolean editOrder = orderEntryManager.isEditOrder();
        calculateMutationState(orderEntry, editOrder);
	}
	
	protected void calculateMutationState(OrderEntry orderEntry, boolean isEditOrder) {
	    // Missing or empty order: the four mutation flags go off, but undo and redo still follow
	    // the history, so an emptied order can be stepped back.
	    if (null == orderEntry || orderEntry.isEmpty()) {
	        disableAllMutations();
	        setUndoDisabled(!undoRedoState.isUndoAvailable());
	        setRedoDisabled(!undoRedoState.isRedoAvailable());
	        return;
	    }
        // While editing an existing order, every command is disabled, including undo and redo.
        if (isEditOrder) {
            disableAllMutations();
            setUndoDisabled(true);
            setRedoDisabled(true);
        } else {
            setQuantityMutationDisabled(false);
            setSwapMutationDisabled(false);
            // Symbol needs at least one option leg and spread at least two; for example, one stock
            // leg plus one option leg gives 1, which enables symbol and keeps spread disabled.
            int optionLegCount = SecurityEntriesUtil.getOptionEntries(orderEntry.getLegs()).size();
            setSymbolMutationDisabled(optionLegCount == 0);
            setSpreadMutationDisabled(optionLegCount < 2);
            setUndoDisabled(!undoRedoState.isUndoAvailable());
            setRedoDisabled(!undoRedoState.isRedoAvailable());
        }
    }

	/**
	 * Narrows the targets to opening legs, but if none open and every target is closing, all
	 * targets are used. For example, [open A, close B] gives [A], and [close B, close C] gives
	 * both. An empty target list returns empty through the size check (0 equals 0).
	 */
	protected List<OrderEntryLeg> getLegsForMutation() {
		List<OrderEntryLeg> targetedLegs = getTargetedLegs();

		List<OrderEntryLeg> openingEntries = SecurityEntriesUtil.getOpeningEntries(targetedLegs);
		if (openingEntries.isEmpty()) {
			List<OrderEntryLeg> closingEntries = SecurityEntriesUtil.getClosingEntries(targetedLegs);
			if (closingEntries.size() == targetedLegs.size())
				return targetedLegs;
		}

		return openingEntries;
	}

	/**
	 * A non-empty selection wins and is copied into a new list; otherwise the order's live leg
	 * array is returned. With no order, the result is an empty list.
	 */
	private List<OrderEntryLeg> getTargetedLegs() {
		OrderEntry orderEntry = getOrderEntry();
		if (null == orderEntry)
			return Collections.emptyList();

		List<OrderEntryLeg> targetedLegs = legSelectionTracker.isEmpty() ? getAllLegs() : new ArrayList<>(
				legSelectionTracker.getSelectedLegs());
		return targetedLegs;
	}

	/**
	 * Returns the order's own leg array rather than a copy; callers must already have checked that
	 * the order is non-null.
	 */
	private BouleArray<OrderEntryLeg> getAllLegs() {
		return getOrderEntry().getLegs();
	}

	private void disableAllMutations() {
		 setQuantityMutationDisabled(true);
		 setSymbolMutationDisabled(true);
		 setSpreadMutationDisabled(true);
		 setSwapMutationDisabled(true);
	}
	
	public boolean getQuantityMutationDisabled() {
		return quantityMutationDisabled;
	}

	/**
	 * The event is built from the old and new values before the field is assigned and fired after
	 * it; every setter in this class follows the same order.
	 */
	protected void setQuantityMutationDisabled(boolean quantiyMutationDisabled) {
		ChangeEvent event = willTrigger(Property.quantiyMutationDisabled, this.quantityMutationDisabled, quantiyMutationDisabled);
		this.quantityMutationDisabled = quantiyMutationDisabled;
		trigger(event);
	}
	
	public boolean getSymbolMutationDisabled() {
		return symbolMutationDisabled;
	}

	public void setSymbolMutationDisabled(boolean symbolMutationDisabled) {
		ChangeEvent event = willTrigger(Property.symbolMutationDisabled, this.symbolMutationDisabled, symbolMutationDisabled);
		this.symbolMutationDisabled = symbolMutationDisabled;
		trigger(event);
	}
	
	public boolean getSpreadMutationDisabled() {
        return spreadMutationDisabled;
    }

    public void setSpreadMutationDisabled(boolean spreadMutationDisabled) {
        ChangeEvent event = willTrigger(Property.spreadMutationDisabled, this.spreadMutationDisabled, spreadMutationDisabled);
        this.spreadMutationDisabled = spreadMutationDisabled;
        trigger(event);
    }

    public boolean getSwapMutationDisabled() {
        return swapMutationDisabled;
    }
	
	public void setSwapMutationDisabled(boolean swapMutationDisabled) {
        ChangeEvent event = willTrigger(Property.swapMutationDisabled, this.swapMutationDisabled, swapMutationDisabled);
        this.swapMutationDisabled = swapMutationDisabled;
        trigger(event);
    }

    /**
     * Structural commands are refused when there is no order, no selected option chain, the order
     * has no legs, or an existing order is being edited.
     */
    private boolean isInvalid() {
        return isEmpty() || orderEntryManager.isEditOrder();
    }

    /**
     * Limit-price stepping is guarded only by this check, so it stays available in edit mode,
     * unlike the commands that use isInvalid.
     */
    private boolean isEmpty() {
		OptionChain chain = optionChainState.getSelectedOptionChain();
		OrderEntry orderEntry = getOrderEntry();
		return null == orderEntry || 
			   null == chain ||
			   orderEntry.isEmpty();
	}
	
	/**
	 * Passes the mutation legs together with the full leg array and the selected chain; the
	 * service performs the actual strike change.
	 */
	public void shiftStrikesDown() {
		if (isInvalid())
			return;
		OptionChain chain = optionChainState.getSelectedOptionChain();
		OrderEntry orderEntry = getOrderEntry();
		orderEntryMutatorService.shiftStrikesDown(chain, getLegsForMutation(), orderEntry.getLegs());
	}

	public void shiftStrikesUp() {
        if (isInvalid())
            return;
	    OptionChain chain = optionChainState.getSelectedOptionChain();
		OrderEntry orderEntry = getOrderEntry();
		orderEntryMutatorService.shiftStrikesUp(chain, getLegsForMutation(), orderEntry.getLegs());
	}

	/**
	 * Same guards and leg targeting as the single-step shifts, with the caller's amount forwarded
	 * unchanged to the service.
	 */
	public void shiftStrikesBy(int amount) {
        if (isInvalid())
            return;
	    OptionChain chain = optionChainState.getSelectedOptionChain();
		OrderEntry orderEntry = getOrderEntry();
		orderEntryMutatorService.shiftStrikes(chain, getLegsForMutation(), orderEntry.getLegs(), amount);
	}

	/**
	 * Expand and contract also pass the order's strategy play along with the chain and both leg
	 * lists.
	 */
	public void expandLegs() {
        if (isInvalid())
            return;
	    OptionChain chain = optionChainState.getSelectedOptionChain();
		OrderEntry orderEntry = getOrderEntry();
		StrategyPlay strategyPlay = orderEntry.getStrategyPlay();
		orderEntryMutatorService.expandLegs(chain, getLegsForMutation(), orderEntry.getLegs(), strategyPlay);
	}
	
	public void contractLegs() {
        if (isInvalid())
            return;
        OptionChain chain = optionChainState.getSelectedOptionChain();
		OrderEntry orderEntry = getOrderEntry();
		StrategyPlay strategyPlay = orderEntry.getStrategyPlay();
		orderEntryMutatorService.contractLegs(chain, getLegsForMutation(), orderEntry.getLegs(), strategyPlay);
	}
	
	/**
	 * Quantity changes use all targeted legs, not just opening ones. When the targets cover every
	 * leg, the manager's ignore-price-unlock flag is set before the change is made.
	 */
	public void decrementQuantity() {
        if (isInvalid())
            return;
		List<OrderEntryLeg> targetedLegs = getTargetedLegs();
		ignorePriceUnlockForCompleteOrderQuantityChange(targetedLegs);
		orderEntryMutatorService.decrementQuantity(targetedLegs, legHelper.getPreference());
	}

	public void incrementQuantity() {
        if (isInvalid())
            return;
        List<OrderEntryLeg> targetedLegs = getTargetedLegs();
        ignorePriceUnlockForCompleteOrderQuantityChange(targetedLegs);
        orderEntryMutatorService.incrementQuantity(targetedLegs, legHelper.getPreference());
	}
	
	/**
	 * The new price comes from priceStepHelper applied to the current limit price and is written
	 * straight back onto the order.
	 */
	public void decrementLimitPrice() {
        if (isEmpty())
            return;
		OrderEntry orderEntry = getOrderEntry();
		double decreased = priceStepHelper.decrement(orderEntry.getLimitPrice());
		orderEntry.setLimitPrice(decreased);
	}
	
	public void incrementLimitPrice() {
        if (isEmpty())
            return;
        OrderEntry orderEntry = getOrderEntry();
        double increased = priceStepHelper.increment(orderEntry.getLimitPrice());
        orderEntry.setLimitPrice(increased);
    }
	
	/**
	 * Always acts on every leg regardless of selection, so the ignore-price-unlock flag is set
	 * unconditionally, matching the whole-order case of the quantity steps.
	 */
	public void adjustOptionOrderToQuantity(double quantity) {
        if (isInvalid())
            return;
	    orderEntryManager.setIgnoreStructureChangePriceUnlock(true);
	    orderEntryMutatorService.adjustMultiLegOptionToQuantity(getAllLegs(), quantity, legHelper.getPreference());
	}
	
	/**
	 * Sets the flag only when the targets contain every leg of the order, for example when nothing
	 * is selected. A partial selection leaves it as it was, and this method never sets it back to
	 * false.
	 */
	private void ignorePriceUnlockForCompleteOrderQuantityChange(List<OrderEntryLeg> targetedLegs) {
	    OrderEntry orderEntry = getOrderEntry();
        if (orderEntry == null || targetedLegs.containsAll(orderEntry.getLegs()) == false) {
            return;
        }
        orderEntryManager.setIgnoreStructureChangePriceUnlock(true);
	}

	/**
	 * Passes the chain state's selected expirations with both the full and the mutation leg lists
	 * and the strategy play.
	 */
	public void shiftExpirationsIn() {
        if (isInvalid())
            return;
	    List<OptionExpiration> expirations = optionChainState.getSelectedExpirations();
	    StrategyPlay strategyPlay = getOrderEntry().getStrategyPlay();
	    orderEntryMutatorService.shiftExpirationsIn(getAllLegs(), expirations, getLegsForMutation(), strategyPlay);
	}

	public void shiftExpirationsOut() {
        if (isInvalid())
            return;
	    List<OptionExpiration> expirations = optionChainState.getSelectedExpirations();
	    StrategyPlay strategyPlay = getOrderEntry().getStrategyPlay();
	    orderEntryMutatorService.shiftExpirationsOut(getAllLegs(), expirations, getLegsForMutation(), strategyPlay);
	}

	/**
	 * Stock-only orders flip against the account's stock position; any other order reverses the
	 * actions of the mutation legs.
	 */
	public void swap() {
        if (isInvalid())
            return;
        if (getOrderEntry().isStockOnly()) {
			swapStockOnly(getCurrentAccount());
		} else {
			orderEntryMutatorService.reverseActions(getLegsForMutation());
		}
	}
	
	/**
	 * Only the first leg is read and changed. With a valid position: long leg on a long holding
	 * becomes SELL, long on short becomes SELL_TO_OPEN, short on long becomes BUY, short on short
	 * becomes BUY_TO_CLOSE. Without one, long becomes SELL_TO_OPEN and short becomes BUY. The
	 * exception is reached only when the leg or position is neither long nor short.
	 */
	public void swapStockOnly(Account account) {
		OrderEntry orderEntry = getOrderEntry();
        if (null == orderEntry || !orderEntry.isStockOnly()) {
			return;
		}
        
		OrderEntryLeg stockLeg = orderEntry.getLegs().getFirstObject();
		PositionEntry stockPosition = findRelatedStockPosition(account, stockLeg);
		// invert the last leg action
		if (null != stockPosition && stockPosition.isValid()) {
			if (stockLeg.isLong() && stockPosition.isLong()) {
				stockLeg.setAction(Action.SELL);
			} else if (stockLeg.isLong() && stockPosition.isShort()) {
				stockLeg.setAction(Action.SELL_TO_OPEN);
			} else if (stockLeg.isShort() && stockPosition.isLong()) {
				stockLeg.setAction(Action.BUY);
			} else if (stockLeg.isShort() && stockPosition.isShort()) {
				stockLeg.setAction(Action.BUY_TO_CLOSE);
			} else
				throw new IllegalStateException("Unknown stock leg action: " + stockLeg.getAction());
		} else {
			if (stockLeg.isLong()) {
				stockLeg.setAction(Action.SELL_TO_OPEN);
			} else {
				stockLeg.setAction(Action.BUY);
			}
		}
	}

	/**
	 * Looks up the stock position keyed by the leg's security, and yields null when there is no
	 * account.
	 */
	protected static PositionEntry findRelatedStockPosition(Account account, OrderEntryLeg stockLeg) {
		return account != null ? account.getPosition().getStocks().findByKey(stockLeg.getSecurity()) : null;
	}
	
	public void checkStockOnlyAction(Account account) {
	    OrderEntry orderEntry = getOrderEntry();
	    checkStockOnlyAction(account, orderEntry);
	}
	
	/**
	 * Being static, this can align any order, not only the managed one. With a valid position:
	 * long on long gives BUY_TO_OPEN, long on short gives BUY_TO_CLOSE, short on long gives
	 * SELL_TO_CLOSE, short on short gives SELL_TO_OPEN. Without one, long gives BUY_TO_OPEN and
	 * short gives SELL_TO_OPEN.
	 */
	public static void checkStockOnlyAction(Account account, OrderEntry orderEntry) {
		if (null == orderEntry || !orderEntry.isStockOnly()) {
			return;
		}
		OrderEntryLeg stockLeg = orderEntry.getLegs().getFirstObject();
		PositionEntry stockPosition = findRelatedStockPosition(account, stockLeg);
		// align the leg action with the account's existing stock position
		if (null != stockPosition && stockPosition.isValid()) {
			if (stockLeg.isLong() && stockPosition.isLong()) {
				stockLeg.setAction(Action.BUY_TO_OPEN);
			} else if (stockLeg.isLong() && stockPosition.isShort()) {
				stockLeg.setAction(Action.BUY_TO_CLOSE);
			} else if (stockLeg.isShort() && stockPosition.isLong()) {
				stockLeg.setAction(Action.SELL_TO_CLOSE);
			} else if (stockLeg.isShort() && stockPosition.isShort()) {
				stockLeg.setAction(Action.SELL_TO_OPEN);
			} else
				throw new IllegalStateException("Unknown stock leg action: " + stockLeg.getAction());
		} else {
			if (stockLeg.isLong()) {
				stockLeg.setAction(Action.BUY_TO_OPEN);
			} else {
				stockLeg.setAction(Action.SELL_TO_OPEN);
			}
		}
	}
	
	/**
	 * Unlike isInvalid, this allows an order with no legs, so undo and redo remain usable after
	 * clearing. It still requires a chain and refuses edit mode.
	 */
	public boolean isUndoRedoInvalid() {
	    OptionChain chain = optionChainState.getSelectedOptionChain();
        OrderEntry orderEntry = getOrderEntry();
        return null == orderEntry ||
               null == chain ||
               orderEntryManager.isEditOrder();
	}

	public void undo() {
	    if (isUndoRedoInvalid())
            return;
		// The entry returned by the history replaces the manager's current order.
		OrderEntry undo = undoRedoState.undo();
		orderEntryManager.setOrderEntry(undo);
	}

	public void redo() {
	    if (isUndoRedoInvalid())
            return;
		OrderEntry redo = undoRedoState.redo();
		orderEntryManager.setOrderEntry(redo);
	}
	
	/**
	 * Returns early when there is nothing to clear; otherwise the manager resets its states.
	 */
	public void clear() {
		OrderEntry orderEntry = getOrderEntry();
		if (null == orderEntry || orderEntry.isEmpty()) {
			return;
		}
		orderEntryManager.resetStates();
	}
	
	public boolean getUndoDisabled() {
        return undoDisabled;
    }
    
    /**
     * Same build-assign-fire order as the other flag setters.
     */
    public void setUndoDisabled(boolean undoDisabled) {
        ChangeEvent event = willTrigger(Property.undoDisabled, this.undoDisabled, undoDisabled);
        this.undoDisabled = undoDisabled;
        trigger(event);
    }
    
    public boolean getRedoDisabled() {
        return redoDisabled;
    }
    
    public void setRedoDisabled(boolean redoDisabled) {
        ChangeEvent event = willTrigger(Property.redoDisabled, this.redoDisabled, redoDisabled);
        this.redoDisabled = redoDisabled;
        trigger(event);
    }
}
