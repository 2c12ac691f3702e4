/*
 * Groups one account's stock entry and option entries for a single underlying security, and
 * exposes position statistics for that group. The constructor wires three parts in order: an
 * option entry list, a Flattened view built on this object, and a securities array that MapBy
 * computes from the flattened entries. Most statistic getters and setters forward to a
 * PositionStatisticsAdapter that stores the values. The update and calculate methods, and
 * isInTheMoneyDanger, instead derive their values from quotes or child entries. Setters for the
 * underlying security and the stock fire change events through willTrigger and trigger.
 */
package com.cylania.trade.model;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.computed.ArrayComputedProperty;
import com.cylania.boule.computed.array.MapBy;
import com.cylania.trade.model.position.Flattened;
import com.cylania.trade.position.MutableBouleablePositionStatistics;
import com.cylania.trade.position.PositionStatisticsAdapter;
import com.cylania.trade.util.DeltaUtil;
import com.cylania.trade.util.OptionUtil;
import com.cylania.trade.util.StockUtil;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.KeyAccessor;
import com.cylania.util.Percent;

import java.util.Date;
import java.util.Map;
import java.util.Objects;

/**
 * The currently held stock and options positions for a single underlying security.
 *
 */
public class UnderlyingPositionEntries extends BouleObject implements MutableBouleablePositionStatistics, BelongsToAccount {
	/**
	 * Keys for change events fired by this object; securities names the computed securities array.
	 */
	public static enum Property implements Key {
		underlyingSecurity, stock, securities
	}
	
	/**
	 * Lets keyed collections use the underlying security as each group's key; set goes through
	 * setUnderlyingSecurity, so key changes still fire a change event.
	 */
	public static final KeyAccessor<Security, UnderlyingPositionEntries> KEY_ACCESSOR = new KeyAccessor<Security, UnderlyingPositionEntries>() {
		@Override
		public Security get(UnderlyingPositionEntries object) {
			return object.getUnderlyingSecurity();
		}
		@Override
		public void set(UnderlyingPositionEntries object, Security key) {
			object.setUnderlyingSecurity(key);
		}
	}; 
	
	private final Account account;
	/**
	 * Option entries for the same account, created with AssetType.OPTION; tearDown also tears this
	 * list down.
	 */
	private final PositionEntries options;
	private final Flattened flattened;
	/**
	 * Key of this group; null until the two-argument constructor or the setter assigns it.
	 */
	private Security underlyingSecurity;
	/**
	 * The single underlying-like entry, or null; hasStock and isEmpty test it for null.
	 */
	private PositionEntry stock;
	/**
	 * Array of securities mapped from the flattened entries, tracking each entry's
	 * securityImmutable item property and read through PositionEntries.securityComputer.
	 */
	private final ArrayComputedProperty<BouleArray<Security>, Security, PositionEntry, ArrayProxyMap<Security, PositionEntry>> securities;
	
	/**
	 * Returns the current value of the computed property rather than a stored list.
	 */
	public BouleArray<Security> getSecurities() {
		return securities.get();
	}
	
	/**
	 * Field initializers run before the constructor body, so the adapter already exists when the
	 * constructor runs.
	 */
	private final PositionStatisticsAdapter adapter = new PositionStatisticsAdapter(this);

	/**
	 * Order matters: flattened is built on this object and must exist before MapBy.build reads
	 * flattened.getFlattenedEntries(); options is created first.
	 */
	public UnderlyingPositionEntries(Account account) {
		this.account = account;
		options = new PositionEntries(account, AssetType.OPTION);
		flattened = new Flattened(this); // auto tracks all child entries for all positions
		securities = MapBy.build(flattened.getFlattenedEntries(), Security.class)
			.property(Property.securities)
			.itemProperty(PositionEntry.Property.securityImmutable)
				.accessor(PositionEntries.securityComputer);
	}
	
	/**
	 * Assigns the key through the setter, so this assignment goes through willTrigger and trigger
	 * like any later change.
	 */
	public UnderlyingPositionEntries(Account account, Security underlyingSecurity) {
		this(account);
		setUnderlyingSecurity(underlyingSecurity);
	}
	
	
	/**
	 * Same map that calculateDelta and isInTheMoneyDanger walk.
	 */
	public ArrayProxyMap<Security, PositionEntry> getFlattenedEntries() {
		return flattened.getFlattenedEntries();
	}

	
	@Override
	public Account getAccount() {
		return account;
	}
	
	/**
	 * A group is identified by its underlying, so its security is the underlying security.
	 */
	@Override
	public Security getSecurity() {
		return getUnderlyingSecurity();
	}
	
	@Override
	public Security getUnderlyingSecurity() {
		return underlyingSecurity;
	}
	
	/**
	 * willTrigger captures old and new values before the assignment; trigger fires afterwards, so
	 * listeners see the new value in the field.
	 */
	public void setUnderlyingSecurity(Security underlyingSecurity) {
		ChangeEvent event = willTrigger(Property.underlyingSecurity, this.underlyingSecurity, underlyingSecurity);
		this.underlyingSecurity = underlyingSecurity;
		trigger(event);
	}
	

	public PositionEntry getStock() {
		return stock;
	}
	
	public void setStock(PositionEntry stock) {
		// Null clears the stock; a non-null entry whose asset type is not underlying-like is
		// rejected before any event is built, so state and listeners stay untouched.
		if(null != stock && !stock.getAssetType().isUnderlyingLike()) {
			throw new IllegalArgumentException("Given entry is not a stock one: "+stock.getAssetType());
		}
		ChangeEvent event = willTrigger(Property.stock, this.stock, stock);
		this.stock = stock;
		trigger(event);
	}
	
	public PositionEntries getOptions() {
		return options;
	}
	
	
	@Override
	public void tearDown() {
		// Tears down this object first, then the option list that the constructor created.
		super.tearDown();
		this.options.tearDown();
	}


	public boolean hasOptions() {
		return !options.isEmpty();
	}


	public boolean hasStock() {
		return stock != null;
	}
	

	/**
	 * True only when both parts are absent; a group with stock and no options is not empty.
	 */
	public boolean isEmpty() {
		return null == stock && options.isEmpty();
	}


	/**
	 * Earnings and notability flags need a StockQuote, so other quote kinds update only the
	 * in-the-money flags.
	 */
	public void updateIndicators(UnderlyingQuote underlyingQuote) {
		if(underlyingQuote instanceof StockQuote) {
			updateEarningsNotabilityIndicator((StockQuote)underlyingQuote);
		}
		updateInTheMoneyIndicator(underlyingQuote);
	}


	/**
	 * Sets each option's flag from the quote, and the aggregate flag true if any option is in the
	 * money.
	 */
	public void updateInTheMoneyIndicator(UnderlyingQuote stockQuote) {
		// No early break: every option gets its own flag even after one is found in the money. For
		// example, with two options where the first is in the money and the second is not, they
		// get true and false, and the aggregate is true. With no options, the aggregate is false.
		boolean result = false;
		for(PositionEntry option: options) {
			boolean entryInTheMoney = OptionUtil.isInTheMoney(option.getSecurity(), stockQuote);
			if(entryInTheMoney) {
				result = true;
			}
			option.setInTheMoney(entryInTheMoney);
		}
		setInTheMoney(result);
	}


	public void updateEarningsNotabilityIndicator(StockQuote stockQuote) {
		// A null quote fails here with NullPointerException, before any flag is changed.
		Objects.requireNonNull(stockQuote);
		setNotable(stockQuote.isNotable());
		// check upcoming earnings
		setUpcomingEarnings(StockUtil.hasUpcomingEarnings(stockQuote));
	}


	public void calculateDelta(Map<Security, Quote> quoteMap) {
		// DeltaUtil sums over the flattened entries using quoteMap; the result is stored as
		// deltaNet in the adapter.
		double delta = DeltaUtil.calc(getFlattenedEntries(), quoteMap);
		setDeltaNet(delta);
	}

	/**
	 * These statistic accessors store and read values in the adapter; this class keeps no copy of
	 * its own.
	 */
	@Override
	public Percent getPop() {
		return adapter.getPop();
	}

	@Override
	public void setPop(Percent pop) {
		adapter.setPop(pop);		
	}

	@Override
	public void setExtrinsicValue(Cost cost) {
		adapter.setExtrinsicValue(cost);
	}

	@Override
	public Cost getExtrinsicValue() {
		return adapter.getExtrinsicValue();
	}

	@Override
	public boolean isNotable() {
		return adapter.isNotable();
	}

	@Override
	public void setNotable(boolean isNotable) {
		adapter.setNotable(isNotable);
	}

	@Override
	public boolean hasUpcomingEarnings() {
		return adapter.hasUpcomingEarnings();
	}

	@Override
	public void setUpcomingEarnings(boolean hasUpcomingEarnings) {
		adapter.setUpcomingEarnings(hasUpcomingEarnings);
	}

	@Override
	public Cost getCost() {
		return adapter.getCost();
	}

	@Override
	public void setCost(Cost cost) {
		adapter.setCost(cost);
	}

	@Override
	public Cost getCostPerQuantity() {
		return adapter.getCostPerQuantity();
	}

	@Override
	public void setCostPerQuantity(Cost costPerQuantity) {
		adapter.setCostPerQuantity(costPerQuantity);
	}


	@Override
	public Cost getCurrentValue() {
		return adapter.getCurrentValue();
	}

	@Override
	public void setCurrentValue(Cost currentValue) {
		adapter.setCurrentValue(currentValue);
	}


	@Override
	public Cost getCurrentValuePerQuantity() {
		return adapter.getCurrentValuePerQuantity();
	}

	@Override
	public void setCurrentValuePerQuantity(Cost currentValuePerQuantity) {
		adapter.setCurrentValuePerQuantity(currentValuePerQuantity);
	}

	@Override
	public Cost getRealizedGain() {
		return adapter.getRealizedGain();
	}

	@Override
	public void setRealizedGain(Cost realizedGain) {
		adapter.setRealizedGain(realizedGain);
	}


	/**
	 * Only the getter is forwarded here; the year gain is read from the adapter.
	 */
	@Override
	public Cost getYearGain() {
		return adapter.getYearGain();
	}



	@Override
	public Cost getGain() {
		return adapter.getGain();
	}

	@Override
	public Cost getGainPerQuantity() {
		return adapter.getGainPerQuantity();
	}

	@Override
	public void setGainPerQuantity(Cost gainPerQuantity) {
		adapter.setGainPerQuantity(gainPerQuantity);
	}

	@Override
	public Percent getGainChange() {
		return adapter.getGainChange();
	}

	@Override
	public Cost getDayGain() {
		return adapter.getDayGain();
	}

	@Override
	public void setDayGain(Cost dayGain) {
		adapter.setDayGain(dayGain);
	}

	@Override
	public Cost getDayGainPerQuantity() {
		return adapter.getDayGainPerQuantity();
	}

	@Override
	public void setDayGainPerQuantity(Cost dayGainPerQuantity) {
		adapter.setDayGainPerQuantity(dayGainPerQuantity);
	}

	@Override
	public Percent getDayGainChange() {
		return adapter.getDayGainChange();
	}

	@Override
	public Cost getUnrealizedDayGain() {
		return adapter.getUnrealizedDayGain();
	}

	@Override
	public void setUnrealizedDayGain(Cost unrealizedDayGain) {
		adapter.setUnrealizedDayGain(unrealizedDayGain);
	}

	@Override
	public Cost getRealizedDayGain() {
		return adapter.getRealizedDayGain();
	}

	@Override
	public void setRealizedDayGain(Cost realizedDayGain) {
		adapter.setRealizedDayGain(realizedDayGain);
	}

	@Override
	public Date getRealizedDayGainDate() {
		return adapter.getRealizedDayGainDate();
	}



	@Override
	public void setRealizedDayGainDate(Date realizedDayGainDate) {
		adapter.setRealizedDayGainDate(realizedDayGainDate);
	}



	@Override
	public Cost getRealizedDayGainClosed() {
		return adapter.getRealizedDayGainClosed();
	}



	@Override
	public void setRealizedDayGainClosed(Cost realizedDayGainClosed) {
		adapter.setRealizedDayGainClosed(realizedDayGainClosed);
	}

	/**
	 * Holds the value last stored by calculateDelta or setDeltaNet.
	 */
	@Override
	public double getDeltaNet() {
		return adapter.getDeltaNet();
	}

	@Override
	public void setDeltaNet(double delta) {
		adapter.setDeltaNet(delta);
	}



	@Override
	public double getDeltaPerQuantity() {
		return adapter.getDeltaPerQuantity();
	}



	@Override
	public void setDeltaPerQuantity(double deltaPerQuantity) {
		adapter.setDeltaPerQuantity(deltaPerQuantity);
	}


	@Override
	public double getThetaNet() {
		return adapter.getThetaNet();
	}



	@Override
	public void setThetaNet(double theta) {
		adapter.setThetaNet(theta);
	}



	@Override
	public double getThetaPerQuantity() {
		return adapter.getThetaPerQuantity();
	}



	@Override
	public void setThetaPerQuantity(double thetaPerQuantity) {
		adapter.setThetaPerQuantity(thetaPerQuantity);
	}



	@Override
	public double getGammaNet() {
		return adapter.getGammaNet();
	}



	@Override
	public void setGammaNet(double gamma) {
		adapter.setGammaNet(gamma);
	}



	@Override
	public double getGammaPerQuantity() {
		return adapter.getGammaPerQuantity();
	}



	@Override
	public void setGammaPerQuantity(double gammaPerQuantity) {
		adapter.setGammaPerQuantity(gammaPerQuantity);
	}



	@Override
	public double getVegaNet() {
		return adapter.getVegaNet();
	}



	@Override
	public void setVegaNet(double vega) {
		adapter.setVegaNet(vega);
	}



	@Override
	public double getVegaPerQuantity() {
		return adapter.getVegaPerQuantity();
	}



	@Override
	public void setVegaPerQuantity(double vegaPerQuantity) {
		adapter.setVegaPerQuantity(vegaPerQuantity);
	}



	/**
	 * Reads the stored flag written by updateInTheMoneyIndicator; the flag is not recomputed on
	 * read.
	 */
	@Override
	public boolean isInTheMoney() {
		return adapter.isInTheMoney();
	}

	@Override
	public boolean isInTheMoneyDanger() {
		// Computed on each call from the child entries and not stored: returns true at the first
		// entry in danger, and false when none is in danger or there are no entries.
		for (PositionEntry entry : getFlattenedEntries()) {
			if (entry.isInTheMoneyDanger()) {
				return true;
			}
		}
		return false;
	}



	/**
	 * Set by updateInTheMoneyIndicator to the OR of the option flags.
	 */
	@Override
	public void setInTheMoney(boolean inTheMoney) {
		adapter.setInTheMoney(inTheMoney);
	}



	@Override
	public Cost getCommissions() {
		return adapter.getCommissions();
	}



	@Override
	public void setCommissions(Cost commissions) {
		adapter.setCommissions(commissions);
	}



	@Override
	public Cost getFees() {
		return adapter.getFees();
	}


	@Override
	public void setFees(Cost fees) {
		adapter.setFees(fees);
	}



	@Override
	public double getBeta() {
		return adapter.getBeta();
	}



	@Override
	public void setBeta(double beta) {
		adapter.setBeta(beta);
	}



	@Override
	public double getBetaWeight() {
		return adapter.getBetaWeight();
	}



	@Override
	public void setBetaWeight(double betaWeight) {
		adapter.setBetaWeight(betaWeight);
	}



	/**
	 * Stored value only; no code here derives it from beta and delta.
	 */
	@Override
	public double getBetaWeightedDeltaNet() {
		return adapter.getBetaWeightedDeltaNet();
	}



	@Override
	public void setBetaWeightedDeltaNet(double betaWeightedDeltaNet) {
		adapter.setBetaWeightedDeltaNet(betaWeightedDeltaNet);
	}


	/**
	 * Like the other statistics, the deliverable quantity is kept in the adapter.
	 */
	@Override
	public double getDeliverableQuantity() {
		return adapter.getDeliverableQuantity();
	}

	@Override
	public void setDeliverableQuantity(double quantity) {
		adapter.setDeliverableQuantity(quantity);		
	}


	
}
