/*
 * Row entry backed by an order held in a JavaFX property rather than by an underlying entry.
 * Quantity, position type, price and underlying security are read on demand from the current order
 * and its first leg. The action is exposed through an adapter whose target is bound to the first
 * leg of whatever order the property holds. This row reports no quote, a NaN basis and no
 * underlying entry.
 */
package com.cylania.desktop.trade.activetrader.model;

import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderUnderlyingEntry;

import java.util.Optional;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyDoublePropertyBase;
import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.property.SimpleBooleanProperty;

/**
 * OrderEntry row in an active trader window
 */
public class OrderEntryActiveTraderRowEntry implements ActiveTraderRowEntry {
	private final Property<OrderEntry> orderEntry;
	private final ReadOnlyProperty<Action> actionAdapter;
	private final ActiveTraderRowType rowType;
	private final BooleanProperty lastInGroup = new SimpleBooleanProperty(this, "lastInGroup");
	/**
	 * Computed on each get rather than stored: NaN when the property holds no order, otherwise the
	 * first leg's quantity via getQuantity.
	 */
	private final ReadOnlyDoublePropertyBase quantity = new ReadOnlyDoublePropertyBase() {
		@Override
		public Object getBean() {
			return null;
		}
		@Override
		public String getName() {
			return "quantity";
		}
		@Override
		public double get() {
			if(null == getOrderEntry()) {
				return Double.NaN;
			}
			return getQuantity();
		}
	};

	/**
	 * Constructor
	 * 
	 * @param orderEntry
	 * @param rowType
	 */
	@SuppressWarnings("unchecked")
	public OrderEntryActiveTraderRowEntry(Property<OrderEntry> orderEntry, ActiveTraderRowType rowType) {
		super();
		this.orderEntry = orderEntry;
		this.rowType = rowType;
		// The adapter reads the action from its target leg with OrderEntryLeg::getAction, keyed by
		// OrderEntryLeg.Property.action.
		this.actionAdapter = new ReadOnlyPropertyAdapter<OrderEntryLeg, Action>(this, "action", OrderEntryLeg.Property.action, OrderEntryLeg::getAction);
		((ReadOnlyPropertyAdapter<OrderEntryLeg, Action>)this.actionAdapter).targetBouleProperty().bind(Bindings.createObjectBinding(() -> {
			final OrderEntry currentOrderEntry = orderEntry.getValue();
			if(null == currentOrderEntry) {
				return null;
			}
			return currentOrderEntry.getFirstLeg();
		}, orderEntry));
	}
	
	/**
	 * Assumes a current order with at least one leg; getQuantity, getPositionType and
	 * getPricePosition call this or getOrderEntry with no null check.
	 */
	private OrderEntryLeg getOrderEntryLeg() {
		return getOrderEntry().getLegs().getFirstObject();
	}

	public OrderEntry getOrderEntry() {
		return this.orderEntry.getValue();
	}
	
	public Property<OrderEntry> orderEntryProperty() {
		return this.orderEntry;
	}

	/* (non-Javadoc)
	 * @see com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry#quantityProperty()
	 */
	@Override
	public ReadOnlyDoubleProperty quantityProperty() {
		return this.quantity;
	}
	
	/* (non-Javadoc)
	 * @see com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry#getQuantity()
	 */
	@Override
	public double getQuantity() {
		return getOrderEntryLeg().getQuantity();
	}
	
	/* (non-Javadoc)
	 * @see com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry#getPositionType()
	 */
	@Override
	public PositionType getPositionType() {
		return getOrderEntryLeg().getPositionType();
	}
	
	/* (non-Javadoc)
	 * @see com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry#getRowType()
	 */
	@Override
	public ActiveTraderRowType getRowType() {
		return this.rowType;
	}
	
	/* (non-Javadoc)
	 * @see com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry#getPricePosition()
	 */
	@Override
	public double getPricePosition() {
		// The row's price is the order's limit price, not a position average.
		return getOrderEntry().getLimitPrice();
	}

	/* (non-Javadoc)
	 * @see com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry#getQuote()
	 */
	@Override
	public Optional<Quote> getQuote() {
		// Order-entry rows carry no quote, which is why getBasis gives NaN and
		// getActiveTraderUnderlyingEntry gives empty as well.
		return Optional.empty();
	}

	@Override
	public Security getUnderlyingSecurity() {
		final OrderEntry orderEntry = getOrderEntry();

		// An order that OrderEntryUtil.isEmpty rejects has no security to report, so null is
		// returned and getUnderlyingSymbol passes that null on.
		if(OrderEntryUtil.isEmpty(orderEntry)) {
			return null;
		}
		// futures use the first leg's own security; anything else uses the order's underlying security
		final Security security = ((OrderEntryLeg)orderEntry.getLegs().getFirstObject()).getSecurity();
		if(security.getAssetType().isFutures()) {
			return security;
		}
		return orderEntry.getUnderlyingSecurity();
	}

	@Override
	public String getUnderlyingSymbol() {
		final Security security = getUnderlyingSecurity();
		if(null == security) {
			return null;
		}
		return security.getSymbol();
	}

	@Override
	public double getBasis() {
		return Double.NaN;
	}
	
	@Override
	public ReadOnlyDoubleProperty basisProperty() {
		return null;
	}
	
	@Override
	public Optional<ActiveTraderUnderlyingEntry> getActiveTraderUnderlyingEntry() {
		return Optional.empty();
	}

	@Override
	public BooleanProperty lastInGroupProperty() {
		return lastInGroup;
	}
	
	public Action getAction() {
		// Delegates to the adapter, so the value follows the first leg of the order currently in
		// the property.
		return actionAdapter.get();
	}
	
	public ReadOnlyProperty<Action> actionProperty() {
		return actionAdapter;
	}
}
