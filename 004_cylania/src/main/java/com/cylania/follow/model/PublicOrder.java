/*
 * Models a published trade order: who placed it, its underlying, its pricing figures, flags and
 * timestamps, the legs it is made of and the comments posted on it. Legs live in a PublicOrderLegs
 * map keyed by Security and are added through findOrCreateLegBySecurity. Direction, symbol, asset
 * type, expiry and open/close questions are all answered from those legs, several of them from the
 * first leg alone. Cost is never assigned directly; setCost computes it from price and isDebit, so
 * it reflects the legs and order type present at that call. The freshness checks compare
 * executedAt with a time the caller supplies.
 */
package com.cylania.follow.model;

import com.cylania.boule.BouleArray;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.OptionUtil;
import com.cylania.util.ArrayProxy;
import com.cylania.util.DateHelper;
import com.cylania.util.DateUtil;
import com.cylania.util.Percent;
import com.cylania.util.RequestState;

import java.util.Date;

public class PublicOrder extends RequestState {
	/**
	 * Compared case-insensitively in isBuy, so "butterfly" and "Butterfly" also match.
	 */
	private static final String STRATEGY_BUTTERFLY = "BUTTERFLY";

	/**
	 * Buckets returned by howFresh, which tests FRESH first, then TODAY, and falls back to OLD.
	 */
	public static enum Freshness {
		FRESH, TODAY, OLD;
	}

	private String id;
	private String traderId;
	private Security underlyingSecurity;
	private String reason;
	private String strategy;
	private OrderType orderType;
	private Percent probabilityOfProfit;
	private double returnOnCapital;
	private double price;
	private Cost cost;
	private double underlyingPrice;
	private double extrinsicValue;
	private Percent ivRank;
	private boolean earningsPlay;
	private boolean hedge;
	private boolean scalpTrade;
	private Date executedAt;
	private Date placedAt;
	private Date filledAt;
	private Date lastCommentPostedAt;
	/**
	 * Final and handed out as-is by getLegs, so callers read and change this same collection.
	 */
	private final PublicOrderLegs legs = new PublicOrderLegs();
	private final ArrayProxy<Comment> comments = new ArrayProxy<>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Security getUnderlyingSecurity() {
		return underlyingSecurity;
	}

	public void setUnderlyingSecurity(Security underlyingSecurity) {
		this.underlyingSecurity = underlyingSecurity;
	}

	public String getStrategy() {
		return strategy;
	}

	public void setStrategy(String strategy) {
		this.strategy = strategy;
	}

	public OrderType getOrderType() {
		return orderType;
	}

	public void setOrderType(OrderType orderType) {
		this.orderType = orderType;
	}

	public BouleArray<PublicOrderLeg> getLegs() {
		return legs;
	}

	/**
	 * Returns the leg already keyed by this security, or one built through
	 * PublicOrderLegs.createItem when none matches.
	 */
	public PublicOrderLeg findOrCreateLegBySecurity(Security security) {
		return legs.findByKeyElseCreate(security);
	}

	public Date getExecutedAt() {
		return executedAt;
	}

	public void setExecutedAt(Date executedAt) {
		this.executedAt = executedAt;
	}

	public Date getPlacedAt() {
		return placedAt;
	}

	public void setPlacedAt(Date placedAt) {
		this.placedAt = placedAt;
	}

	public Date getFilledAt() {
		return filledAt;
	}

	public void setFilledAt(Date filledAt) {
		this.filledAt = filledAt;
	}

	public ArrayProxy<Comment> getComments() {
		return comments;
	}

	public void addComment(Comment comment) {
		this.comments.add(comment);
	}

	public String getTraderId() {
		return traderId;
	}

	public void setTraderId(String traderId) {
		this.traderId = traderId;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public Percent getProbabilityOfProfit() {
		return probabilityOfProfit;
	}

	public void setProbabilityOfProfit(Percent probabilityOfProfit) {
		this.probabilityOfProfit = probabilityOfProfit;
	}

	public double getReturnOnCapital() {
		return returnOnCapital;
	}

	public void setReturnOnCapital(double returnOnCapital) {
		this.returnOnCapital = returnOnCapital;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	/**
	 * Takes no argument: the cost is derived from the current price and isDebit, so price, legs
	 * and orderType must be set first and the call repeated after they change. The sign of price
	 * is dropped, so a price of -1.25 on a debit order gives Cost.debit(1.25).
	 */
	public void setCost() {
		if (isDebit()) {
			cost = Cost.debit(Math.abs(price));
		} else {
			cost = Cost.credit(Math.abs(price));
		}
	}

	public Cost getCost() {
		return cost;
	}

	public double getUnderlyingPrice() {
		return underlyingPrice;
	}

	public void setUnderlyingPrice(double underlyingPrice) {
		this.underlyingPrice = underlyingPrice;
	}

	public double getExtrinsicValue() {
		return extrinsicValue;
	}

	public void setExtrinsicValue(double extrinsicValue) {
		this.extrinsicValue = extrinsicValue;
	}

	public Percent getIvRank() {
		return ivRank;
	}

	public void setIvRank(Percent ivRank) {
		this.ivRank = ivRank;
	}

	public boolean isEarningsPlay() {
		return earningsPlay;
	}

	public void setEarningsPlay(boolean earningsPlay) {
		this.earningsPlay = earningsPlay;
	}

	public boolean isHedge() {
		return hedge;
	}

	public void setHedge(boolean hedge) {
		this.hedge = hedge;
	}

	public boolean isScalpTrade() {
		return scalpTrade;
	}

	public void setScalpTrade(boolean scalpTrade) {
		this.scalpTrade = scalpTrade;
	}

	public Date getLastCommentPostedAt() {
		return lastCommentPostedAt;
	}

	public void setLastCommentPostedAt(Date lastCommentPostedAt) {
		this.lastCommentPostedAt = lastCommentPostedAt;
	}

	/**
	 * Compares only the calendar day of executedAt with that of currentDateTime, ignoring the time
	 * of day.
	 */
	public boolean isToday(Date currentDateTime) {
		DateHelper dayHelper = new DateHelper(currentDateTime);
		return dayHelper.isSameYearMonthDay(executedAt);
	}

	/**
	 * Fresh means executed no more than DateUtil.HOUR before currentDateTime, with the bound
	 * inclusive. An executedAt after currentDateTime gives a negative gap and also counts as
	 * fresh; a null executedAt throws NullPointerException.
	 */
	public boolean isFresh(Date currentDateTime) {
		return (currentDateTime.getTime() - executedAt.getTime()) <= DateUtil.HOUR;
	}

	/**
	 * With several legs the order type decides, and only NET_DEBIT counts as a debit; otherwise
	 * the first leg's own direction is used.
	 */
	public boolean isDebit() {
		if (legs.size() > 1) {
			return (orderType == OrderType.NET_DEBIT);
		}

		return legs.getFirstObject().isDebit();
	}
	
	/**
	 * For a butterfly the first leg's direction decides, not the net debit or credit of the whole
	 * order.
	 */
	public boolean isBuy() {
		if(STRATEGY_BUTTERFLY.equalsIgnoreCase(strategy)) {
			return legs.getFirstObject().isDebit();
		}
		
		return isDebit();
	}

	public String getUnderlyingSymbol() {
		return legs.getFirstObject().getUnderlyingSymbol();
	}

	/**
	 * Order of checks matters: an order executed 30 minutes ago is FRESH even if that was
	 * yesterday, while one executed two hours ago earlier today is TODAY.
	 */
	public Freshness howFresh(Date currentDateTime) {
		if (isFresh(currentDateTime)) {
			return Freshness.FRESH;
		} else if (isToday(currentDateTime)) {
			return Freshness.TODAY;
		} else {
			return Freshness.OLD;
		}
	}

	/**
	 * Uses the system clock as "now" and delegates to the overload that takes an explicit time.
	 */
	public boolean isExpired() {
		return isExpired(new Date());
	}

	/**
	 * True as soon as any leg's security is expired at now; an order with no legs gives false.
	 */
	private boolean isExpired(Date now) {
		for (PublicOrderLeg leg : legs) {
			if (OptionUtil.isExpired(leg.getSecurity(), now)) {
				return true;
			}
		}

		return false;
	}

	public AssetType getAssetType() {
		return legs.getFirstObject().getAssetType();
	}

	/**
	 * Empty orders are excluded explicitly, because the loop alone would report an order with no
	 * legs as closing.
	 */
	public boolean isClose() {
		if (legs.size() == 0) {
			return false;
		}

		for (PublicOrderLeg leg : legs) {
			if (leg.isOpen()) {
				return false;
			}
		}

		return true;
	}

	/**
	 * A roll has equal numbers of opening and closing legs: one of each gives true, two opening
	 * and one closing gives false, and no legs at all gives 0 == 0, which is true.
	 */
	public boolean isRoll() {
		int openingLegs = 0;
		int closingLegs = 0;
		for (PublicOrderLeg leg : legs) {
			if (leg.isOpen()) {
				openingLegs++;
			} else {
				closingLegs++;
			}
		}

		return openingLegs == closingLegs;
	}

	/**
	 * Starts from the first leg's stored day count, then takes the minimum of that and each leg's
	 * days counted from today's date with the time cleared. For example, legs at 12 and 5 days
	 * give 5.
	 */
	public int calcuateDaysToFirstExpiration(Date now) {
		DateHelper cal = DateHelper.withDate(now).clearTime();
		Date justDate = cal.toDate();
		int retval = legs.getFirstObject().getDaysToExpiration();
		for (PublicOrderLeg leg : legs) {
			int legDaysToExpiration = leg.calculateDaysToExpiration(justDate);
			if (legDaysToExpiration < retval) {
				retval = legDaysToExpiration;
			}
		}

		return retval;
	}

	/**
	 * An order counts as a future when the first leg's underlying symbol begins with "/" or when
	 * the strategy is exactly "FUTURE". Unlike the butterfly check, this comparison is
	 * case-sensitive.
	 */
	public boolean isFuture() {
		return (null != getUnderlyingSymbol() && getUnderlyingSymbol().startsWith("/")) || "FUTURE".equals(strategy);
	}
}
