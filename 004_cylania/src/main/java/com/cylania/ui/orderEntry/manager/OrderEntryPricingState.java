package com.cylania.ui.orderEntry.manager;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.model.Preference;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.model.OrderEntryPricing;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.permission.FeatureFlagManager;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.service.OrderEntryPricingService;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.MarketChangedEvent;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedEvent;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.QuotePriceFormatter;
import com.cylania.ui.orderEntry.util.PriceStepConfig;
import com.cylania.ui.orderEntry.util.PriceStepConfigUtil;

import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Provides pricing for the order ticket.
 *
 */
@Singleton
public class OrderEntryPricingState extends BouleObject implements OrderEntryStateUpdater {
	/**
	 * Keys for the change events fired by the matching setters.
	 */
	public static enum Property implements Key {
		limitPriceLocked,
		orderEntryPricing,
		naturalOrderType,
		marketPrice,
		orderTypes,
		priceStepConfig,
	}
	
	private final OrderEntryPricingService orderEntryPricingService;
	private final MarketChangedTracker marketChangeTracker;
	private final StructureChangedTracker structureChangedTracker;
	
	/**
	 * Both tasks collapse repeated schedule() calls into a single run, so many market ticks cause
	 * one pricing request.
	 */
	private final ScheduleOnce calcPrice;
	private final AppSession appSession;
	private final AsyncTaskService asyncTaskService;
	/**
	 * Holds the order types the current entry may use; this state mirrors them.
	 */
	private final OrderEntryTimeInForceState timeInForceState;
	private final OrderEntryPreferenceHelper preferenceHelper;
	
	/**
	 * True when the price was locked because
	 * the order type was changed.
	 */
	private boolean limitPriceLocked;

	/**
	 * This describes the pricing for the current order entry.
	 */
	private OrderEntryPricing orderEntryPricing;

	/**
	 * The order type implied by the mid cost; becomes LIMIT when no pricing is available.
	 */
	private OrderType naturalOrderType;

	private Set<OrderType> orderTypes;

	/**
	 * NaN whenever there is no usable price.
	 */
	private double marketPrice;
	
	@Inject
	public OrderEntryPricingState(
		final MarketChangedTracker marketChangeTracker,
		final StructureChangedTracker structureChangedTracker,
		final RunLoop runLoop,
		AppSession appSession,
		final OrderEntryTimeInForceState timeInForceState,
		final OrderEntryPreferenceHelper preferenceHelper,
		final FeatureFlagManager featureFlagManager
	) {
		this.orderEntryPricingService = new OrderEntryPricingService();
		this.marketChangeTracker = marketChangeTracker;
		this.structureChangedTracker = structureChangedTracker;
		// Prices are computed on background threads and applied on the run loop.
		this.asyncTaskService = new AsyncTaskService(runLoop);
		this.timeInForceState = timeInForceState;
		this.preferenceHelper = preferenceHelper;

		calcPrice = asyncTaskService.createScheduleOnce(new Runnable() {
			@Override
			public void run() {
				update();
			}
		});

		this.appSession = appSession;
		timeInForceState.addObserver(OrderEntryTimeInForceState.Property.orderTypes, new Observer<ChangeEvent>() {
			@Override
			public void observe(ChangeEvent event) {
				calcOrderTypes();
			}
		});
		calcOrderTypes();
		
		marketChangeTracker.addObserver(new Observer<MarketChangedEvent>() {
			@Override
			public void observe(MarketChangedEvent event) {
				calcPrice.schedule();
			}
		});
		
		// A structure change alters the price; the allowed order types follow the time in force
		// state.
		structureChangedTracker.addObserver(new Observer<StructureChangedEvent>() {
			@Override public void observe(StructureChangedEvent event) {
				setPriceStepConfig(PriceStepConfigUtil.determineConfig(structureChangedTracker.getOrderEntry()));
				calcPrice.schedule();
			}
		});
	}

	@Override
	public void schedule() {
		calcPrice.schedule();
	}
	
	@Override
	public void update() {
		// An empty or missing entry clears pricing at once, without a background request.
		if (null == getOrderEntry() || getOrderEntry().isEmpty()) {
			setOrderEntryPricing(null);
		} else {
			// The entry and quotes are copied before going off-thread so the background
			// calculation sees a fixed snapshot while the UI keeps editing the live entry.
			final OrderEntry orderEntry = OrderEntryUtil.clone(getOrderEntry());
			final Map<Security, Quote> quotesMap = marketChangeTracker.getQuotesMapCopy();
			asyncTaskService.backgroundCallable(new AsyncTaskService.Supplier<OrderEntryPricing>() {
				@Override
				public OrderEntryPricing get() {
					return orderEntryPricingService.calculate(orderEntry, quotesMap);
				}
			}, new AsyncTaskService.Consumer<OrderEntryPricing>() {
				@Override
				public void accept(OrderEntryPricing value) {
					// Results are applied in completion order; a stale result could overwrite a
					// newer one if requests finish out of order.
					setOrderEntryPricing(value);
				}
			});
		}
	}
	
	/**
	 * The order types that can be used with the current order entry (none without legs), as the
	 * time in force state determines them.
	 */
	public void calcOrderTypes() {
		setOrderTypes(timeInForceState.getOrderTypes());
	}
	
	/**
	 * Reads the entry from the market tracker, not the structure tracker held by this class.
	 */
	protected OrderEntry getOrderEntry() {
		return marketChangeTracker.getOrderEntry();
	}

	public OrderEntryPricing getOrderEntryPricing() {
		return orderEntryPricing;
	}

	protected void setOrderEntryPricing(OrderEntryPricing orderEntryPricing) {
		// The pricing event fires before the entry is adjusted, so observers of it see the
		// previous limit price and order type.
		ChangeEvent event = willTrigger(Property.orderEntryPricing, this.orderEntryPricing, orderEntryPricing);
		this.orderEntryPricing = orderEntryPricing;
		trigger(event);

		OrderEntry orderEntry = getOrderEntry();
		if (null == orderEntry) {
			return;
		}
		
		// Clears the limit price so an empty ticket shows no stale value.
		if (orderEntry.getLegs().isEmpty()) {
			// You can't price a non-existing order.
			orderEntry.setLimitPrice(Double.NaN);
			return;
		}
		
		// Without pricing the natural type falls back to LIMIT, but the limit price on the entry
		// is left as it was.
		if (null == orderEntryPricing) {	
			setMarketPrice(Double.NaN);
			setNaturalOrderType(OrderType.LIMIT);
			return;
		}
		
		// The mid cost is what we use by default.
		Cost mid = orderEntryPricing.getMidCost();
		
		if (null == mid) {
			setMarketPrice(Double.NaN);	
			return;
		}
		
		// Natural type comes from the mid cost even when the preference picks the natural cost for
		// the market price.
		final OrderType orderType = OrderEntryUtil.orderTypeOfCost(mid, orderEntry.isSingleLeg());
		setNaturalOrderType(orderType);
		setMarketPrice(determineMarketPriceBasedOnPref());		
		// A locked limit price is still refilled when it is NaN, so a locked but empty field gets
		// a value.
		if (!limitPriceLocked || Double.isNaN(orderEntry.getLimitPrice())) {
			setLimitPrice(orderEntry, getMarketPrice());
			// Market-like and stop-limit types keep the type the user chose; only the price is
			// refreshed.
			if (!isOrderTypeLocked()) {
				orderEntry.setOrderType(orderType);
			}
		}
	}

	/**
	 * Sets the rounded limit price, and the stop trigger price for stop-like orders.
	 * @param orderEntry The order entry to update.
	 * @param limitPrice The limit price to set.
	 */
	public void setLimitPrice(OrderEntry orderEntry, double limitPrice) {
		// Rounds to the price format of the underlying security before storing; the stop trigger
		// then copies the rounded value.
		limitPrice = QuotePriceFormatter.formatPrice(
				limitPrice, 
				orderEntry.getUnderlyingSecurity());
		orderEntry.setLimitPrice(limitPrice);
		if (OrderType.STOP_LIKE.contains(orderEntry.getOrderType())) {
			orderEntry.setStopTriggerPrice(orderEntry.getLimitPrice());
		}
	}
	
	/**
	 * Convenience method to set the limit cost in
	 * the order entry.
	 * @param limitCost The limit cost to set.  Cannot be null.
	 */
	public void setLimitCost(Cost limitCost) {
		// Throws on null; a null order entry would fail with a NullPointerException in
		// setLimitPrice.
		if (null == limitCost) throw new IllegalArgumentException();
		OrderEntry orderEntry = getOrderEntry();
		setLimitPrice(orderEntry, limitCost.getValue());
		
		// For multi-leg orders the debit or credit direction is carried by the order type, so a
		// cost of the other effect switches between NET_DEBIT and NET_CREDIT.
		if (!orderEntry.isSingleLeg()) {
			CostEffect current = orderEntry.getCostEffect();
			if (current != limitCost.getEffect()) {
				setOrderType(limitCost.isDebit() ? OrderType.NET_DEBIT : OrderType.NET_CREDIT);
			}
		}
	}
	
	/**
	 * The user's natural-or-mid preference (the default preference without a user) applies only
	 * to single-leg entries; multi-leg entries always use mid.
	 */
	protected double determineMarketPriceBasedOnPref() {
		if (null == orderEntryPricing) return Double.NaN;

		OrderEntry orderEntry = getOrderEntry();
		if (null != orderEntry && orderEntry.isSingleLeg()) {
			Preference pref = preferenceHelper.getPreference();
			switch (pref.getOptionSingleLegDefaultPrice()) {
			case NAT: {
				Cost trade = orderEntryPricing.getNaturalCost();
				return null == trade ? Double.NaN : trade.getValue();
			}
			
			case MID: {
				Cost mid = orderEntryPricing.getMidCost();
				return null == mid ? Double.NaN : mid.getValue();
			}
			
			default:
				// Fails loudly if the preference gains a value this switch does not handle.
				throw new IllegalStateException("Unknown " + pref.getOptionSingleLegDefaultPrice());
			}
		}

		Cost mid = orderEntryPricing.getMidCost();
		return null == mid ? Double.NaN : mid.getValue();
	}
	
	/**
	 * Sets the order type and does the limit price adjustment if necessary.
	 * @param orderType The new order type.
	 */
	public void setOrderType(OrderType orderType) {
		OrderEntry orderEntry = getOrderEntry();
		if (null == orderEntry) return;
		
		OrderType oldOrderType = orderEntry.getOrderType();
		if (orderType == oldOrderType) return;
		
		
		// Switching to a market-like type unlocks the price and resets it to the market price.
		if (OrderType.MARKET_LIKE.contains(orderType)) {
			setLimitPriceLocked(false);
			setLimitPrice(orderEntry, getMarketPrice());
		} else if (!orderEntry.isSingleLeg()) {
			// Choosing a non-natural type on a multi-leg order locks the limit price so later
			// pricing updates don't overwrite it.
			if (orderType != getNaturalOrderType()) {
				setLimitPriceLocked(true);
			}
		}
			
		// The stop trigger is seeded only when entering a stop-like type, so moving between
		// stop-like types keeps the user's trigger.
		if (OrderType.STOP_LIKE.contains(orderType) && !OrderType.STOP_LIKE.contains(oldOrderType)) {
			orderEntry.setStopTriggerPrice(getMarketPrice());
		}
		orderEntry.setOrderType(orderType);
	}
	
	private boolean isOrderTypeLocked() {
		OrderEntry orderEntry = getOrderEntry();
		if (null == orderEntry) return false;
		OrderType orderType = orderEntry.getOrderType();
		return OrderType.MARKET_LIKE.contains(orderType) || OrderType.STOP_LIMIT == orderType;
	}
	
	public boolean isLimitPriceLocked() {
		return limitPriceLocked;
	}

	public void setLimitPriceLocked(boolean limitPriceLocked) {
		ChangeEvent event = willTrigger(Property.limitPriceLocked, this.limitPriceLocked, limitPriceLocked);
		// Unlocking can call setOrderType, which may call this method again; the field is not yet
		// updated at that point, so the inner call sees the old lock state.
		if (this.limitPriceLocked && !limitPriceLocked && !isOrderTypeLocked()) {
			// Unlocking the price of an order type that isn't locked
			// falls back to the natural order type.
			setOrderType(getNaturalOrderType());
		}
		this.limitPriceLocked = limitPriceLocked;
		trigger(event);
		// Reprices after every lock change so an unlocked price follows the market again.
		schedule();
	}

	public double getMarketPrice() {
		return marketPrice;
	}

	protected void setMarketPrice(double marketPrice) {
		ChangeEvent event = willTrigger(
				Property.marketPrice, 
				this.marketPrice, 
				marketPrice);
		this.marketPrice = marketPrice;
		trigger(event);
	}

	public OrderType getNaturalOrderType() {
		return naturalOrderType;
	}

	protected void setNaturalOrderType(OrderType naturalOrderType) {
		ChangeEvent event = willTrigger(Property.naturalOrderType, this.naturalOrderType, naturalOrderType);
		this.naturalOrderType = naturalOrderType;
		trigger(event);
	}

	public Set<OrderType> getOrderTypes() {
		return orderTypes;
	}

	public void setOrderTypes(Set<OrderType> orderTypes) {
		// Compared by reference; an equal but different set still fires an event.
		if (orderTypes == this.orderTypes) return;
		ChangeEvent event = willTrigger(Property.orderTypes, this.orderTypes, orderTypes);
		this.orderTypes = orderTypes;
		trigger(event);
	}

	private PriceStepConfig priceStepConfig = PriceStepConfigUtil.EQUITY_DEFAULT;

	/**
	 * The price steps of the current order's underlying (the same rules as OrderEntryPriceStepHelper).
	 */
	public PriceStepConfig getPriceStepConfig() {
		return priceStepConfig;
	}

	protected void setPriceStepConfig(PriceStepConfig priceStepConfig) {
		if (priceStepConfig == this.priceStepConfig) return;
		ChangeEvent event = willTrigger(Property.priceStepConfig, this.priceStepConfig, priceStepConfig);
		this.priceStepConfig = priceStepConfig;
		trigger(event);
	}

	/**
	 * The mid/natural bar of the current pricing; null without pricing.
	 */
	public MidNatBarHelper getMidNatBarHelper() {
		return MidNatBarHelper.fromPricing(getOrderEntryPricing());
	}
}
