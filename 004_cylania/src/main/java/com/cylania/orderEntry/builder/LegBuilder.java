/*
 * Fluent builder for one OrderEntryLeg. The setters record action, quantity, option type, days to
 * expiration, and either an explicit security or a strike chosen from the context's chain; build
 * turns them into a leg. The strike-choosing methods read daysToExpiration at the moment they run,
 * so any day adjustment must come before them. build prefers an explicit security and otherwise
 * takes the strike's security for the current option type.
 */
package com.cylania.orderEntry.builder;

import com.cylania.math.util.DistributionHelper;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.OptionUtil;
import com.cylania.util.NumericFindingMode;

public class LegBuilder {

	private final Context context;
	private int daysToExpiration;
	private Action action;
	private double quantity;
	private OptionType optionType;
	private OptionStrike strike;
	private Security security;
	
	/**
	 * Without a context, every strike-choosing method dereferences null and throws.
	 */
	public LegBuilder() {
		this.context = null;
	}
	
	public LegBuilder(Context context) {
		this.context = context;
		// Legs start at the context's ideal days until withDaysToExpiration or
		// withAdditionalDaysToExpiration changes this.
		this.daysToExpiration = context.idealDaysToExpiration();
	}
	
	public LegBuilder withDaysToExpiration(int daysToExpiration) {
		this.daysToExpiration = daysToExpiration;
		return this;
	}
	
	public LegBuilder withAdditionalDaysToExpiration(int daysToExpiration) {
		this.daysToExpiration += daysToExpiration;
		return this;
	}
	
	/**
	 * Counts strikes from the one nearest the underlying's last price, in the expiration nearest
	 * daysToExpiration, and clamps the result to the list ends. With 20 strikes, the nearest at
	 * index 18 and a placement of 3, index 21 is clamped to 19.
	 */
	public LegBuilder withStrikePlacement(int strikePlacement) {
		OptionExpiration expiration = context.findNearestExpiration(this.daysToExpiration);
		int currIndex = expiration.indexStrikeClosestTo(context.getUnderlyingQuote().getLast());
		int newIndex = currIndex + strikePlacement;
		if (newIndex < 0) {
			newIndex = 0;
		} else if (newIndex >= expiration.getStrikes().size()) {
			newIndex = expiration.getStrikes().size() - 1;
		}
		this.strike = expiration.getStrikes().get(newIndex);
		return this;
	}
	
	/**
	 * @param target between 0 and 1.0
	 */
	public LegBuilder withTargetDistribution(DistributionHelper distributionHelper, double target) {
		OptionExpiration expiration = context.findNearestExpiration(this.daysToExpiration);
		OptionUtil.lookupVolatilityIndex(context.getUnderlyingQuote(), expiration);
		
		// The target is a cumulative probability that the helper maps to a price; the listed
		// strike closest to that price is taken.
		double targetStrike = distributionHelper.inverseCumulativeDistribution(target);
		strike = expiration.findNearestStrike(targetStrike, NumericFindingMode.CLOSEST);
		return this;
	}
	
	public LegBuilder withSpread(double amount, NumericDirection direction, OrderEntryLeg alongsideLeg) {
		double alongsideStrike = alongsideLeg.getStrikePrice();
		// Any direction other than DOWN adds the amount, and the FLOOR or CEIL search then keeps
		// the strike on that side. With an alongside strike of 100, an amount of 5 and DOWN, the
		// search starts from 95 in FLOOR mode.
		double newStrike = alongsideStrike + (amount * (direction == NumericDirection.DOWN ? -1 : 1));
		OptionExpiration expiration = context.findNearestExpiration(this.daysToExpiration);
		strike = expiration.findNearestStrike(newStrike, direction == NumericDirection.DOWN ? NumericFindingMode.FLOOR : NumericFindingMode.CEIL);
		return this;
	}
	
	public LegBuilder withSecurity(Security security) {
		this.security = security;
		return this;
	}
	
	public LegBuilder withAction(Action action) {
		this.action = action;
		return this;
	}
	
	public LegBuilder withQuantity(double quantity) {
		this.quantity = quantity;
		return this;
	}
	
	public LegBuilder withOptionType(OptionType optionType) {
		this.optionType = optionType;
		return this;
	}
	
	public OrderEntryLeg build() {
		// An explicit security always wins over a chosen strike. The derived security is stored in
		// the field, so a second build reuses it even if the option type has changed since.
		if (null == security && null != strike) {
			this.security = strike.getSecurity(this.optionType);
		}
		OrderEntryLeg leg = new OrderEntryLeg(security);
		leg.setQuantity(quantity);
		leg.setAction(action);
		return leg;
	}
	
	public OptionStrike getStrike() {
		return this.strike;
	}
	
}
