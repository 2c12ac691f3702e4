/*
 * Holds the live market state of one security: bid, ask and last prices with their sizes and
 * exchange codes, daily open, high, low and close, volume, and subscription bookkeeping. Most
 * setters call willTrigger with the old and new value before writing the field, then fire the
 * event with trigger afterward. Bid, ask and last live in NumericDirectionTracker objects that
 * also carry a direction property. Change, change direction, change percent and mid price are
 * computed properties that recompute when their listed trigger properties fire. Change direction
 * depends on change, which in turn depends on last and close.
 */
package com.cylania.trade.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.computed.ComputedDouble;
import com.cylania.boule.computed.ComputedProperty;
import com.cylania.boule.computed.Computer;
import com.cylania.boule.computed.DoubleComputer;
import com.cylania.trade.util.PriceUtil;
import com.cylania.util.KeyAccessor;
import com.cylania.util.NumberUtil;
import com.cylania.util.Percent;
import com.cylania.util.RequestState;

import java.util.Date;
import java.util.Objects;

public class Quote extends RequestState {
	public static enum Property implements Key {
		subscribed,
		bid,
		bidDirection,
		bidExchangeCode,
		bidSize,
		ask,
		askDirection,
		askExchangeCode,
		askSize,
		last,
		lastSize,
		lastDirection,
		lastExchangeCode,
		delayed,
		open,
		low,
		high,
		close,
		security,
		volume,
		description,
		changeDirection,
		change,
		changePercent,
		exchange,
		midPrice,
		;
	}

	/**
	 * Keys quotes by their security. Security is final, so set always throws
	 * UnsupportedOperationException.
	 */
	public static final KeyAccessor<Security,Quote> KEY_ACCESSOR = new KeyAccessor<Security, Quote>() {
		public Security get(Quote object) {
			return object.getSecurity();
		}

		public void set(Quote object, Security key) {
			throw new UnsupportedOperationException();
		}
	};

	private final Security security;
	private String exchange;
	/**
	 * Reference count of subscribers. Unlike most fields, its updates fire no change event.
	 */
	private int subscriptionCount;
	private boolean subscribing;
	private boolean subscribed;
	private String brokerageSymbol;
	private boolean delayed;
	private String description;
	private Date snapshotAt;

	/**
	 * A null security throws NullPointerException through Objects.requireNonNull.
	 */
	protected Quote(Security security) {
		this.security = Objects.requireNonNull(security);
	}

	public String getExchange() {
		return exchange;
	}

	public void setExchange(String exchange) {
		// willTrigger must run before the assignment so it still sees the old value, and the event
		// fires only after the new value is stored. The same order holds in every observable
		// setter here.
		final ChangeEvent event = willTrigger(Property.exchange, this.exchange, exchange);
		this.exchange = exchange;
		trigger(event);
	}

	public int getSubscriptionCount() {
		return subscriptionCount;
	}

	public void setSubscriptionCount(int subscriptionCount) {
		this.subscriptionCount = subscriptionCount;
	}

	public void incrementSubscriptionCount() {
		subscriptionCount++;
	}

	/**
	 * Returns the count after decrementing, so a caller can test the result for zero directly.
	 */
	public int decrementSubscriptionCount() {
		return --subscriptionCount;
	}

	public boolean isSubscribed() {
		return subscribed;
	}

	public void setSubscribed(boolean subscribed) {
		final ChangeEvent event = willTrigger(Property.subscribed, this.subscribed, subscribed);
		this.subscribed = subscribed;
		trigger(event);
	}

	public String getBrokerageSymbol() {
		return brokerageSymbol;
	}

	public void setBrokerageSymbol(String symbol) {
		this.brokerageSymbol = symbol;
	}

	public boolean isDelayed() {
		return delayed;
	}

	public void setDelayed(boolean delayed) {
		final ChangeEvent event = willTrigger(Property.delayed, this.delayed, delayed);
		this.delayed = delayed;
		trigger(event);
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		final ChangeEvent event = willTrigger(Property.description, this.description, description);
		this.description = description;
		trigger(event);
	}

	// BID

	private final NumericDirectionTracker bidDirectionTracker = new NumericDirectionTracker(this, Property.bid, Property.bidDirection);
	private String bidExchangeCode;
	private long bidSize;

	public double getBid() {
		return bidDirectionTracker.getCurrent();
	}

	/**
	 * The bid is stored in the tracker built with Property.bid and Property.bidDirection, so it
	 * goes through the tracker rather than a willTrigger and trigger pair here.
	 */
	public void setBid(double bid) {
		bidDirectionTracker.setCurrent(bid);
	}

	public String getBidExchangeCode() {
		return bidExchangeCode;
	}

	public void setBidExchangeCode(String bidExchangeCode) {
		final ChangeEvent event = willTrigger(Property.bidExchangeCode, this.bidExchangeCode, bidExchangeCode);
		this.bidExchangeCode = bidExchangeCode;
		trigger(event);
	}

	public long getBidSize() {
		return bidSize;
	}

	public void setBidSize(long bidSize) {
		final ChangeEvent event = willTrigger(Property.bidSize, this.bidSize, bidSize);
		this.bidSize = bidSize;
		trigger(event);
	}

	public NumericDirection getBidDirection() {
		return bidDirectionTracker.getDirection();
	}

	public NumericDirectionTracker getBidDirectionTracker() {
		return bidDirectionTracker;
	}

	// ASK

	private final NumericDirectionTracker askDirectionTracker = new NumericDirectionTracker(this, Property.ask, Property.askDirection);
	private String askExchangeCode;
	private long askSize;

	public double getAsk() {
		return askDirectionTracker.getCurrent();
	}

	public void setAsk(double ask) {
		askDirectionTracker.setCurrent(ask);
	}

	public String getAskExchangeCode() {
		return askExchangeCode;
	}

	public void setAskExchangeCode(String askExchangeCode) {
		final ChangeEvent event = willTrigger(Property.askExchangeCode, this.askExchangeCode, askExchangeCode);
		this.askExchangeCode = askExchangeCode;
		trigger(event);
	}

	public long getAskSize() {
		return askSize;
	}

	public void setAskSize(long askSize) {
		final ChangeEvent event = willTrigger(Property.askSize, this.askSize, askSize);
		this.askSize = askSize;
		trigger(event);
	}

	public NumericDirection getAskDirection() {
		return askDirectionTracker.getDirection();
	}

	public NumericDirectionTracker getAskDirectionTracker() {
		return askDirectionTracker;
	}

	// LAST

	private final NumericDirectionTracker lastDirectionTracker = new NumericDirectionTracker(this, Property.last, Property.lastDirection);
	private String lastExchangeCode;
	private long lastSize;

	public double getLast() {
		return lastDirectionTracker.getCurrent();
	}

	public void setLast(double last) {
		lastDirectionTracker.setCurrent(last);
	}

	public String getLastExchangeCode() {
		return lastExchangeCode;
	}

	public void setLastExchangeCode(String lastExchangeCode) {
		final ChangeEvent event = willTrigger(Property.lastExchangeCode, this.lastExchangeCode, lastExchangeCode);
		this.lastExchangeCode = lastExchangeCode;
		trigger(event);
	}

	public long getLastSize() {
		return lastSize;
	}

	public void setLastSize(long lastSize) {
		final ChangeEvent event = willTrigger(Property.lastSize, this.lastSize, lastSize);
		this.lastSize = lastSize;
		trigger(event);
	}

	public double getOpen() {
		return open;
	}

	public void setOpen(double open) {
		final ChangeEvent event = willTrigger(Property.open, this.open, open);
		this.open = open;
		trigger(event);
	}

	public double getClose() {
		return close;
	}

	public void setClose(double close) {
		final ChangeEvent event = willTrigger(Property.close, this.close, close);
		this.close = close;
		trigger(event);
	}

	public double getHigh() {
		return high;
	}

	public void setHigh(double high) {
		final ChangeEvent event = willTrigger(Property.high, this.high, high);
		this.high = high;
		trigger(event);
	}

	public double getLow() {
		return low;
	}

	public void setLow(double low) {
		final ChangeEvent event = willTrigger(Property.low, this.low, low);
		this.low = low;
		trigger(event);
	}

	public NumericDirection getLastDirection() {
		return lastDirectionTracker.getDirection();
	}

	public NumericDirectionTracker getLastDirectionTracker() {
		return lastDirectionTracker;
	}

	public AssetType getAssetType() {
		return getSecurity().getAssetType();
	}

	public Date getSnapshotAt() {
		return snapshotAt;
	}

	public void setSnapshotAt(Date snapshotAt) {
		this.snapshotAt = snapshotAt;
	}

	/**
	 * Daily prices start as NaN. Until close is set, change and change percent stay NaN, because
	 * any arithmetic with NaN yields NaN.
	 */
	private double open = Double.NaN;
	private double close = Double.NaN;
	private double high = Double.NaN;
	private double low = Double.NaN;

	public Security getSecurity() {
		return security;
	}

	private long volume = 0;

	public long getVolume() {
		return volume;
	}

	public void setVolume(long volume) {
		final ChangeEvent event = willTrigger(Property.volume, this.volume, volume);
		this.volume = volume;
		trigger(event);
	}


	/**
	 * Change is last minus close; for example, last 105 and close 100 give 5.
	 */
	public static final DoubleComputer<Quote> changeComputer = new DoubleComputer<Quote>() {
		@Override
		public Double compute(Quote src) {
			return src.getLast() - src.getClose();
		}
	};
	private final ComputedDouble<Quote> change = ComputedDouble.build(this, Property.change)
			.triggers(Property.last, Property.close)
			.computer(changeComputer);

	public double getChange() {
		return change.get();
	}


	/**
	 * Maps the sign of change to a direction. A NaN change, as before close is known, fails both
	 * comparisons and becomes SAME.
	 */
	public static final Computer<NumericDirection, Quote> changeDirectionComputer = new Computer<NumericDirection, Quote>() {
		@Override
		public NumericDirection compute(Quote src) {
			final double change = src.getChange();
			if (change > 0) {
				return NumericDirection.UP;
			} else if (change < 0) {
				return NumericDirection.DOWN;
			} else {
				return NumericDirection.SAME;
			}
		}
	};
	/**
	 * Its only trigger is change, so it updates through the change property rather than directly
	 * from last or close.
	 */
	private final ComputedProperty<NumericDirection, Quote> changeDirection = ComputedProperty.build(NumericDirection.class, this)
			.property(Property.changeDirection)
			.triggers(Property.change)
			.computer(changeDirectionComputer);

	public NumericDirection getChangeDirection() {
		return changeDirection.get();
	}


	public static final Computer<Percent, Quote> changePercentComputer = new Computer<Percent, Quote>() {
		@Override
		public Percent compute(Quote src) {
			// Divides by close, so last 105 with close 100 passes 0.05 to Percent.fromDecimal, and
			// a NaN close gives a NaN decimal.
			final double decimal = (src.getLast() - src.getClose()) / src.getClose();
			return Percent.fromDecimal(decimal);
		}
	};
	private final ComputedProperty<Percent, Quote> changePercent = ComputedProperty.build(Percent.NaN, this)
			.property(Property.changePercent)
			.triggers(Property.last, Property.close)
			.computer(changePercentComputer);

	public Percent getChangePercent() {
		return changePercent.get();
	}

	/**
	 * When neither side is real, the result is NaN. When only one side is real, the missing side
	 * becomes 0.01 before the mid is taken. Asset types accepted by PriceUtil.shouldRound get the
	 * mid rounded with CostEffect.CREDIT; other types return it unrounded.
	 */
	private static final DoubleComputer<Quote> midPriceComputer = new DoubleComputer<Quote>() {
		@Override
		public Double compute(Quote src) {
			double ask = src.getAsk();
			double bid = src.getBid();

			if (!NumberUtil.isReal(ask) && !NumberUtil.isReal(bid)) {
				return Double.NaN;
			} else if (!NumberUtil.isReal(ask)) {
				ask = 0.01;
			} else if (!NumberUtil.isReal(bid)) {
				bid = 0.01;
			}

			final double mid = NumberUtil.mid(bid, ask);
			if (PriceUtil.shouldRound(src.getSecurity().getAssetType())) {
				return PriceUtil.roundEquityPrice(mid, CostEffect.CREDIT);
			} else {
				return mid;
			}
		}
	};
	/**
	 * Its triggers are the same properties the ask and bid trackers were created with.
	 */
	private final ComputedDouble<Quote> midPrice = ComputedDouble.build(this, Property.midPrice)
			.triggers(Property.ask, Property.bid)
			.computer(midPriceComputer);

	public double getMidPrice() {
		return midPrice.get();
	}

	/**
	 * @return {@link #getMidPrice()} if not NaN, otherwise {@link #getLast()}
	 */
	public double getMidOrLast() {
		final double midPrice = getMidPrice();
		return NumberUtil.isReal(midPrice) ? midPrice : getLast();
	}

	/**
	 * @return {@link #getLast()} if not NaN, otherwise {@link #getMidPrice()}
	 */
	public double getLastOrMid() {
		final double last = getLast();
		if (NumberUtil.isReal(last)) return last;
		return getMidPrice();
	}

	@Override
	public String toString() {
		// Prints as its security, so two quotes for the same security print alike.
		return getSecurity().toString();
	}

	public boolean isSubscribing() {
		return subscribing;
	}

	/**
	 * A plain flag with no change event, unlike setSubscribed.
	 */
	public void setSubscribing(boolean subscribing) {
		this.subscribing = subscribing;
	}
}
