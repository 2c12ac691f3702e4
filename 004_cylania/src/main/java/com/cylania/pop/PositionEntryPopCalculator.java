/*
 * Computes the profit or loss of one position if the underlying reaches a target price. The target
 * may be quoted on a different beta security, in which case its move is projected onto the
 * underlying first. Stock positions, and options evaluated at expiration, use intrinsic value
 * through GainCalculator. Options evaluated earlier are repriced with a Black-Scholes input that
 * the constructor builds once; each call to blackSholesPlAtTarget overwrites its spot price.
 * calculatePlAtTarget returns null when either quote is missing or not loaded, or when the target
 * is not a real number.
 */
package com.cylania.pop;

import com.cylania.pricing.BlackScholes;
import com.cylania.pricing.GainCalculator;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.OptionUtil;
import com.cylania.trade.util.SecurityUtil;
import com.cylania.util.NumberUtil;

public class PositionEntryPopCalculator<T extends PositionEntry> {
	private final T pos;
	private final UnderlyingQuote underlyingQuote;
	private final UnderlyingQuote betaQuote;
	private final Integer daysForward;
	private final BlackScholes.Input blackScholesInput;

	public PositionEntryPopCalculator(T pos, UnderlyingQuote underlyingQuote, UnderlyingQuote betaQuote,
			Integer daysForward) {
		this(pos, underlyingQuote, betaQuote, daysForward, null);
	}

	public PositionEntryPopCalculator(T pos, UnderlyingQuote underlyingQuote, UnderlyingQuote betaQuote,
			Integer daysForward, BlackScholes.Input blackScholesInput) {
		this.pos = pos;
		this.underlyingQuote = underlyingQuote;
		this.betaQuote = betaQuote;
		this.daysForward = daysForward;
		// The default input is built from the fields assigned above, so this must stay the last
		// assignment. It remains null for stock positions and for options evaluated at expiration.
		this.blackScholesInput = null == blackScholesInput ? buildBlackScholesInput() : blackScholesInput;
	}

	public boolean isValid() {
		return null != underlyingQuote && underlyingQuote.isLoaded() && null != betaQuote && betaQuote.isLoaded();
	}

	public boolean shouldUseSpyForBeta() {
		// Beta projection is needed only when the target refers to a different security than the
		// underlying.
		return !underlyingQuote.getSecurity().equals(betaQuote.getSecurity());
	}

	public boolean evaluatingAtExpiration() {
		// Matching days-forward to days-to-expiration switches options from Black-Scholes pricing
		// to intrinsic value.
		return daysForward == pos.getDaysToExpiration();
	}

	public Cost calculatePlAtTarget(double target) {
		if (!isValid()) {
			return null;
		}
		if (shouldUseSpyForBeta()) {
			// The target arrives as a price of the beta security and is converted here to an
			// equivalent underlying price before any pricing.
			double beta = PopUtil.getBeta(underlyingQuote, betaQuote.getBeta());
			// project the beta target onto the underlying
			target = PopUtil.projectPriceByBeta(underlyingQuote.getLast(), beta, betaQuote.getLast(), target);
		}
		// Projection can produce a non-real value, and returning null keeps it out of the pricing
		// below.
		if (!NumberUtil.isReal(target)) {
			return null;
		}

		if (pos.getAssetType().isOptionLike()) {
			return calculateOptionPlAtTarget(target);
		} else if (pos.getAssetType().isStock()) {
			return calculateStockPlAtTarget(target);
		} else {
			// Any asset type that is neither option-like nor stock fails loudly instead of
			// yielding a null result.
			throw new RuntimeException("Unknown position type: " + pos.getAssetType().name());
		}
	}

	private Cost calculateStockPlAtTarget(double target) {
		return GainCalculator.calculate(pos, pos.getCost(), target);
	}

	private Cost calculateOptionPlAtTarget(double target) {
		if (evaluatingAtExpiration()) {
			return GainCalculator.calculate(pos, pos.getCost(), target);
		} else {
			return blackSholesPlAtTarget(target);
		}
	}

	public BlackScholes.Input buildBlackScholesInput() {
		Security security = getSecurity();
		// Only option-like positions priced before expiration need the model. The looked-up
		// volatility index overrides the volatility on the input built from the security.
		if (null != underlyingQuote && null != security && pos.isOptionLike() && !evaluatingAtExpiration()) {
			BlackScholes.Input blackScholesInput = SecurityUtil.asBlackScholesInput(security);
			blackScholesInput.volatility = OptionUtil.lookupVolatilityIndex(underlyingQuote, security).getDecimal();
			return blackScholesInput;
		}

		return null;
	}

	private Security getSecurity() {
		return pos.getSecurity();
	}

	public Cost blackSholesPlAtTarget(double target) {
		if (null == blackScholesInput) {
			return null;
		}

		// create option from spot
		blackScholesInput.spotPrice = target;
		// The target written into the shared input above stays there after this call returns.
		double theoreticalValue = BlackScholes.theoreticalPrice(blackScholesInput);
		if (Double.isNaN(theoreticalValue)) {
			return null;
		}

		// compare to pos
		double perItemGain = theoreticalValue - pos.getAveragePrice();
		CostEffect costEffect = pos.getCloseCostEffect();

		if (costEffect == CostEffect.NO_COST) {
			return Cost.ZERO;
		}

		// Cost carries its direction in the effect, so a negative gain becomes a positive amount
		// with the opposite effect, e.g. -0.40 becomes 0.40.
		if (perItemGain < 0) {
			perItemGain = -perItemGain;
			costEffect = costEffect.getOpposite();
		}

		// Scaling by deliverable quantity turns the per-unit gain into the whole position's
		// amount.
		return new Cost(perItemGain * pos.getDeliverableQuantity(), costEffect);
	}

}
