/*
 * Turns a set of position entries into a chartable curve of one summed greek against the
 * underlying price. createEquation copies the entries and reads the interest rate once. It then
 * returns an equation that, on each evaluation, looks up each option's input in the given
 * TheoPricingInputs and asks greek() for the per-unit Black-Scholes value. Volatility and time are
 * read at each evaluation, so later edits to an input's implied volatility or evaluation date show
 * in the next evaluation.
 */
package com.cylania.pricing;

import com.cylania.math.util.Equation;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.util.Percent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The greeks an analysis can chart. Each builds the summed greek of the selected entries as a
 * function of the underlying price: per option, the model's greek times the signed quantity and
 * the multiplier; an underlying-like entry adds its signed quantity to delta only.
 */
public enum GreekEquationFactory {
    DELTA("Δ"),
    GAMMA("Γ"),
    THETA("Θ"),
    VEGA("V"),
    RHO("ρ");

    private final String symbol;

    GreekEquationFactory(String symbol) {
        this.symbol = symbol;
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * The greek of one unit of an option with the given inputs.
     */
    public double greek(OptionPricingMathModel model, boolean isCall, double spotPrice, double strikePrice,
                        double volatility, double time, double interestRate) {
        switch (this) {
            case DELTA:
                return model.delta(isCall, spotPrice, strikePrice, volatility, time, interestRate);
            case GAMMA:
                return model.gamma(spotPrice, strikePrice, volatility, time, interestRate);
            case THETA:
                return model.theta(isCall, spotPrice, strikePrice, volatility, time, interestRate);
            case VEGA:
                return model.vega(spotPrice, strikePrice, volatility, time, interestRate);
            // RHO lands here, and any constant added later without its own case would also be
            // priced as rho.
            default:
                return model.rho(isCall, spotPrice, strikePrice, volatility, time, interestRate);
        }
    }

    public static Equation createEquation(GreekEquationFactory greek, Collection<? extends SecurityEntry> entries, TheoPricingInputs inputs) {
        // Copied so that later changes to the passed collection do not alter the curve.
        final List<SecurityEntry> selected = new ArrayList<>(entries);
        final OptionPricingMathModel model = OptionPricingMathModel.BLACK_SCHOLES;
        final double rate = inputs.getInterestRate().getDecimal();
        return underlyingPrice -> {
            double sum = 0;
            for (SecurityEntry entry : selected) {
                final double quantity = Math.abs(entry.getQuantity());
                // The sign comes only from the cost effect, whatever the sign of the stored
                // quantity: a quantity of -3 or 3 gives 3 for a debit entry and -3 for a credit
                // entry.
                final double signedQuantity = entry.getCostEffect().isDebit() ? quantity : -quantity;
                if (!entry.isOptionLike()) {
                    if (DELTA == greek) {
                        // Each unit of a non-option adds a delta of 1 with no multiplier, and adds
                        // nothing to any other greek.
                        sum += signedQuantity;
                    }
                    continue;
                }
                final TheoPricingInput input = inputs.getTheoInput(entry);
                final Percent volatility = null == input ? null : input.getImpliedVolatility();
                if (null == volatility || !volatility.isValid()) {
                    // One option without a valid volatility makes the whole curve NaN at this
                    // price, not just its own term.
                    return Double.NaN;
                }
                // For example, two debit calls with a per-unit delta of 0.5 and multiplier 100 add
                // 0.5 × 2 × 100 = 100.
                sum += greek.greek(model, entry.isCall(), underlyingPrice, entry.getStrikePrice(), volatility.getDecimal(),
                        input.getTime(), rate) * signedQuantity * entry.getMultiplier();
            }
            return sum;
        };
    }
}
