/*
 * Lays out the natural, mid and opposite costs of an order entry's pricing from left to right, and
 * works out where the entry's limit cost falls among them. Setting orderEntryPricing runs
 * handleOrderEntryPricingChange. That method picks a cost ordering, fills leftCost, middleCost and
 * rightCost, and then runs checkLimitPrice. Changes to the entry's limit price or order type only
 * schedule handlePriceChanged, which rechecks the limit against the costs already set. The results
 * are exposed as read-only properties next to the skin made in createDefaultSkin.
 */
package com.cylania.desktop.trade.control;

import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.orderEntry.model.OrderEntryPricing;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostComparators;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;

import java.util.Comparator;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.scene.control.Control;
import javafx.scene.control.Skin;
import javafx.scene.text.TextAlignment;

public class MidNatControl extends Control {
	
	public static final String CSS_CLASS = "order-entry-mid-nat";
	
	/**
	 * Ordering used by all the comparison helpers. It starts as DEBIT_BEFORE_CREDIT and is
	 * replaced on each usable pricing change, depending on whether the natural cost is a credit.
	 */
	private Comparator<Cost> costComparator;
	
	private final ObjectProperty<OrderEntry> orderEntry;
	private final ObjectProperty<OrderEntryPricing> orderEntryPricing;
	
	private final ReadOnlyPropertyAdapter<OrderEntry, OrderType> orderType;
	private final PropertyAdapter<OrderEntry, Double> limitPrice;
	
	private final ObjectProperty<OrderEntryPricingState> orderEntryPricingState;
	private final PropertyAdapter<OrderEntryPricingState, Boolean> limitPriceLocked;
	
	/**
	 * The three costs start at Cost.ZERO and go back to it whenever pricing is unusable.
	 */
	private final ReadOnlyObjectWrapper<Cost> leftCost;
	private final ReadOnlyObjectWrapper<Cost> middleCost;
	private final ReadOnlyObjectWrapper<Cost> rightCost;
	private final ReadOnlyObjectWrapper<TextAlignment> natPosition;
	private final ReadOnlyBooleanWrapper limitPriceTowardsNatural;
	private final ReadOnlyBooleanWrapper limitPriceLessThanLeftPrice;
	private final ReadOnlyBooleanWrapper limitPriceGreaterThanRightPrice;
	
	/**
	 * The listeners only schedule this through JavaFxRunLoop rather than calling
	 * handlePriceChanged directly.
	 */
	private final ScheduleOnce handlePriceChanged;
	
	public MidNatControl() {
		this.costComparator = CostComparators.DEBIT_BEFORE_CREDIT;
		this.orderEntry = new SimpleObjectProperty<OrderEntry>(this, "orderEntry");
		this.orderEntryPricing = new SimpleObjectProperty<OrderEntryPricing>(this, "orderEntryPricing");
		this.orderType = new ReadOnlyPropertyAdapter<>( this, "orderType", OrderEntry.Property.orderType, OrderEntry::getOrderType );
		this.limitPrice = new PropertyAdapter<>( this, "limitPrice", OrderEntry.Property.limitPrice, OrderEntry::getLimitPrice, OrderEntry::setLimitPrice );
		this.orderEntryPricingState = new SimpleObjectProperty<OrderEntryPricingState>(this, "orderEntryPricingState");
		this.limitPriceLocked = new PropertyAdapter<>( this, "limitPriceLocked", OrderEntryPricingState.Property.limitPriceLocked, OrderEntryPricingState::isLimitPriceLocked, OrderEntryPricingState::setLimitPriceLocked );
		this.leftCost = new ReadOnlyObjectWrapper<Cost>(this, "leftCost", Cost.ZERO);
		this.middleCost = new ReadOnlyObjectWrapper<Cost>(this, "middleCost", Cost.ZERO);
		this.rightCost = new ReadOnlyObjectWrapper<Cost>(this, "rightCost", Cost.ZERO);
		this.natPosition = new ReadOnlyObjectWrapper<TextAlignment>(this, "natPosition");
		this.limitPriceTowardsNatural = new ReadOnlyBooleanWrapper( this, "limitPriceTowardsNatural");
		this.limitPriceLessThanLeftPrice = new ReadOnlyBooleanWrapper( this, "limitPriceLessThanLeftPrice");
		this.limitPriceGreaterThanRightPrice = new ReadOnlyBooleanWrapper( this, "limitPriceGreaterThanRightPrice");
		
		this.handlePriceChanged = JavaFxRunLoop.createScheduleOnce(this::handlePriceChanged);
		
		getStyleClass().add(CSS_CLASS);
		
		orderType.targetBouleProperty().bind( orderEntry );
		limitPrice.targetBouleProperty().bind( orderEntry );
		limitPriceLocked.targetBouleProperty().bind( orderEntryPricingState );
		
		// Only pricing changes rebuild the costs; setting a new order entry on its own does not.
		orderEntryPricing.addListener((obs, oldValue, newValue) -> handleOrderEntryPricingChange(newValue));
		
		ChangeListener<Object> priceChangeListener = (obs,oldValue,newValue) -> {
			handlePriceChanged.schedule();
		};
		limitPrice.addListener( priceChangeListener );
		orderType.addListener( priceChangeListener );
	}
	
	/**
	 * Rechecks the limit flags against the current costs and requests a layout; the costs
	 * themselves are not rebuilt.
	 */
	public void handlePriceChanged() {
		checkLimitPrice();
		requestLayout();
	}
	
	/**
	 * These helpers all defer to costComparator, so their meaning flips when
	 * handleOrderEntryPricingChange swaps it.
	 */
	boolean isLessThan( Cost left, Cost right ) {
		return costComparator.compare( left, right ) < 0;
	}
	
	boolean isLessThanOrEqual( Cost left, Cost right ) {
		return costComparator.compare( left, right ) <= 0;
	}
	
	boolean isGreaterThan( Cost left, Cost right ) {
		return costComparator.compare( left, right ) > 0;
	}
	
	boolean isGreaterThanOrEqual( Cost left, Cost right ) {
		return costComparator.compare( left, right ) >= 0;
	}
	
	/**
	 * Gives a cost a sign, with debits negative: a debit of 1.50 gives -1.5 and a credit of 0.80
	 * gives 0.8.
	 */
	static double costScale( Cost cost ) {
		double value = cost.getValue();
		if( cost.isDebit() )
			value = -1.0 * value;
		return value;
	}
	
	/**
	 * For two costs with the same effect this is the plain distance, e.g. debits of 1.20 and 0.95
	 * give 0.25. For mixed effects the signed scales are subtracted, with the cost that is greater
	 * under the current comparator first.
	 */
	double costWidth( Cost left, Cost right ) {
		if( left.getEffect() == right.getEffect() )
			return Math.abs(left.getValue() - right.getValue());
		if( isGreaterThan( left, right ) ) {
			return costScale( left ) - costScale( right );
		} else {
			return costScale( right ) - costScale( left );
		}
	}
	
	protected void handleOrderEntryPricingChange( final OrderEntryPricing orderEntryPricing ) {
		OrderEntry orderEntry = getOrderEntry();
		// INCALCULABLE is a sentinel compared by identity. Without an entry or usable pricing, or
		// for a market order, the control is disabled and its costs and natural flag are reset.
		if( null == orderEntry || null == orderEntryPricing || OrderEntryPricing.INCALCULABLE == orderEntryPricing || orderEntry.getOrderType() == OrderType.MARKET ) {
			setDisable(true);
			leftCost.set(Cost.ZERO);
			middleCost.set(Cost.ZERO);
			rightCost.set(Cost.ZERO);
			natPosition.setValue(null);
			limitPriceTowardsNatural.set(false);
		} else {
			setDisable(false);
			Cost natural = orderEntryPricing.getNaturalCost();
			Cost middle = orderEntryPricing.getMidCost();
			Cost opposite = orderEntryPricing.getOppositeCost();
			// If any of the three costs is missing, the control stays enabled with its earlier
			// costs and no layout is requested.
			if( null == natural || null == middle || null == opposite )
				return;
			// A credit natural picks DEBIT_BEFORE_CREDIT, otherwise CREDIT_BEFORE_DEBIT. This must
			// come before the comparisons below, since they all use it.
			costComparator = natural.isCredit() ? CostComparators.DEBIT_BEFORE_CREDIT : CostComparators.CREDIT_BEFORE_DEBIT;
			
			// The lesser of natural and opposite under the chosen ordering goes left, and
			// natPosition records the side natural ended on.
			if( isLessThan( natural, opposite ) ) {
				leftCost.set(natural);
				middleCost.set(middle);
				rightCost.set(opposite);
				natPosition.set(TextAlignment.LEFT);
			} else {
				leftCost.set(opposite);
				middleCost.set(middle);
				rightCost.set(natural);
				natPosition.set(TextAlignment.RIGHT);
			}
			
			// Runs after the new left and right costs are set, because it compares the limit with
			// them.
			checkLimitPrice();
		}
		
		requestLayout();
	}
	
	/**
	 * Flags where the entry's limit cost lies against the outer costs and the mid. With no entry
	 * or no limit, all three flags clear.
	 */
	protected void checkLimitPrice() {
		OrderEntry orderEntry = getOrderEntry();
		if( null == orderEntry ) {
			limitPriceLessThanLeftPrice.set(false);
			limitPriceGreaterThanRightPrice.set(false);
			limitPriceTowardsNatural.set(false);
			return;
		}
		
		Cost limit = orderEntry.getLimitCost();
		
		if( null == limit ) {
			limitPriceLessThanLeftPrice.set(false);
			limitPriceGreaterThanRightPrice.set(false);
			limitPriceTowardsNatural.set(false);
		} else {
			// Strict comparisons, so a limit equal to an edge cost sets neither out-of-range flag.
			limitPriceLessThanLeftPrice.set(isLessThan(limit, leftCost.get()));
			limitPriceGreaterThanRightPrice.set(isGreaterThan(limit, rightCost.get()));
			
			OrderEntryPricing orderEntryPricing = getOrderEntryPricing();
			
			// Without usable pricing, or with natural or mid missing, limitPriceTowardsNatural
			// keeps its earlier value.
			if( null != orderEntryPricing && OrderEntryPricing.INCALCULABLE != orderEntryPricing ) {
				Cost natural = orderEntryPricing.getNaturalCost();
				Cost middle = orderEntryPricing.getMidCost();
				if( null != natural && null != middle ) {
					// True when the limit is on natural's side of the mid, mid included. When
					// natural equals mid neither side holds, so it is false.
					limitPriceTowardsNatural.set( ( isLessThan(natural, middle) && isLessThanOrEqual(limit, middle) ) || ( isLessThan(middle, natural) && isGreaterThanOrEqual(limit, middle) ) );  
				}
			}
		}
	}
	
	@Override
	protected Skin<?> createDefaultSkin() {
		return new MidNatControlSkin(this);
	}
	
	public OrderEntry getOrderEntry() {
		return orderEntry.get();
	}
	
	public ObjectProperty<OrderEntry> orderEntryProperty() {
		return orderEntry;
	}
	
	public void setOrderEntry( OrderEntry orderEntry ) {
		this.orderEntry.set(orderEntry);
	}
	
	public OrderEntryPricing getOrderEntryPricing() {
		return orderEntryPricing.get();
	}
	
	public ObjectProperty<OrderEntryPricing> orderEntryPricingProperty() {
		return orderEntryPricing;
	}
	
	public void setOrderEntryPricing(OrderEntryPricing orderEntryPricing) {
		this.orderEntryPricing.set(orderEntryPricing);
	}
	
	public Cost getLeftCost() {
		return leftCost.get();
	}
	
	public ReadOnlyObjectProperty<Cost> leftCostProperty() {
		return leftCost.getReadOnlyProperty();
	}
	
	public Cost getMiddleCost() {
		return middleCost.get();
	}
	
	public ReadOnlyObjectProperty<Cost> middleCostProperty() {
		return middleCost.getReadOnlyProperty();
	}
	
	public Cost getRightCost() {
		return rightCost.get();
	}
	
	public ReadOnlyObjectProperty<Cost> rightCostProperty() {
		return rightCost.getReadOnlyProperty();
	}
	
	public TextAlignment getNatPosition() {
		return natPosition.get();
	}
	
	public ReadOnlyObjectProperty<TextAlignment> natPositionProperty() {
		return natPosition;
	}
	
	public Double getLimitPrice() {
		return limitPrice.get();
	}
	
	public PropertyAdapter<OrderEntry, Double> limitPriceProperty() {
		return limitPrice;
	}
	
	/**
	 * Ignored with no entry or a null cost; otherwise the cost goes to the pricing state, so
	 * orderEntryPricingState must already be set.
	 */
	void setLimitCost( Cost limitCost ) {
		final OrderEntry orderEntry = getOrderEntry();
		if( null == orderEntry )
			return;
		if( null == limitCost )
			return;
		
		getOrderEntryPricingState().setLimitCost( limitCost );
	}
	
	public boolean isLimitPriceTowardsNatural() {
		return limitPriceTowardsNatural.get();
	}
	
	public ReadOnlyBooleanProperty limitPriceTowardsNaturalProperty() {
		return limitPriceTowardsNatural.getReadOnlyProperty();
	}
	
	public boolean isLimitPriceLessThanLeftPrice() {
		return limitPriceLessThanLeftPrice.get();
	}
	
	public ReadOnlyBooleanProperty limitPriceLessThanLeftPriceProperty() {
		return limitPriceLessThanLeftPrice.getReadOnlyProperty();
	}
	
	public boolean isLimitPriceGreaterThanRightPrice() {
		return limitPriceGreaterThanRightPrice.get();
	}
	
	public ReadOnlyBooleanProperty limitPriceGreaterThanRightPriceProperty() {
		return limitPriceGreaterThanRightPrice.getReadOnlyProperty();
	}
	
	public OrderEntryPricingState getOrderEntryPricingState() {
		return orderEntryPricingState.get();
	}
	
	public ObjectProperty<OrderEntryPricingState> orderEntryPricingStateProperty() {
		return orderEntryPricingState;
	}
	
	public void setOrderEntryPricingState(OrderEntryPricingState orderEntryPricingState) {
		this.orderEntryPricingState.set(orderEntryPricingState);
	}
	
	public Boolean getLimitPriceLocked() {
		return limitPriceLocked.get();
	}
	
	public PropertyAdapter<OrderEntryPricingState, Boolean> limitPriceLockedProperty() {
		return limitPriceLocked;
	}
	
	public void setLimitPriceLocked(Boolean limitPriceLocked) {
		this.limitPriceLocked.setValue(limitPriceLocked);
	}
}
