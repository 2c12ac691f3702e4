/*
 * Computes Black-Scholes theoretical prices and greeks with no dividend term. price delegates to
 * BlackScholes, while each greek is evaluated here from the shared d1 term, the standard normal
 * density and the cumulative distribution. Theta, vega and rho are scaled to per-day and
 * per-percentage-point units, so callers can multiply them by quantities and sum them directly.
 */
package com.cylania.pricing;

import com.cylania.math.distribution.NormalDistribution;

/**
 * Theoretical option pricing models. Times are in years, rates and volatilities as decimals.
 */
public enum OptionPricingMathModel {
    BLACK_SCHOLES;

    /**
     * The theoretical price of one option.
     */
    public double price(boolean isCall, double spotPrice, double strikePrice, double volatility, double time, double interestRate) {
        return BlackScholes.theoreticalPriceDetailedWithTime(isCall, spotPrice, strikePrice, volatility, time, interestRate).theoreticalPrice;
    }

    /**
     * Change of the price per 1.00 change of the spot price.
     */
    public double delta(boolean isCall, double spotPrice, double strikePrice, double volatility, double time, double interestRate) {
        final double d1 = d1(spotPrice, strikePrice, volatility, time, interestRate);
        final double nd1 = NormalDistribution.CND(d1);
        // A put's delta is the call's minus 1, so it ranges from -1 to 0.
        return isCall ? nd1 : nd1 - 1;
    }

    /**
     * Change of delta per 1.00 change of the spot price.
     */
    public double gamma(double spotPrice, double strikePrice, double volatility, double time, double interestRate) {
        final double d1 = d1(spotPrice, strikePrice, volatility, time, interestRate);
        // The same for calls and puts. The denominator needs a positive spot, volatility and time
        // to be non-zero.
        return density(d1) / (spotPrice * volatility * Math.sqrt(time));
    }

    /**
     * Change of the price per calendar day that passes.
     */
    public double theta(boolean isCall, double spotPrice, double strikePrice, double volatility, double time, double interestRate) {
        final double d1 = d1(spotPrice, strikePrice, volatility, time, interestRate);
        final double d2 = d1 - volatility * Math.sqrt(time);
        // Time-decay term shared by calls and puts, before the interest part is added.
        final double decay = -spotPrice * density(d1) * volatility / (2 * Math.sqrt(time));
        final double discount = interestRate * strikePrice * Math.exp(-interestRate * time);
        final double perYear = isCall
                ? decay - discount * NormalDistribution.CND(d2)
                : decay + discount * NormalDistribution.CND(-d2);
        // Annual theta spread over 365 calendar days: -36.5 per year becomes -0.1 per day.
        return perYear / 365.0;
    }

    /**
     * Change of the price per 1 percentage point change of volatility.
     */
    public double vega(double spotPrice, double strikePrice, double volatility, double time, double interestRate) {
        final double d1 = d1(spotPrice, strikePrice, volatility, time, interestRate);
        // At the money with r=0, volatility 0.2 and one year, d1=0.1 and the density is about
        // 0.397. Spot 100 then gives 39.7 per 1.00 of volatility, which is 0.397 per point.
        return spotPrice * density(d1) * Math.sqrt(time) / 100.0;
    }

    /**
     * Change of the price per 1 percentage point change of the interest rate.
     */
    public double rho(boolean isCall, double spotPrice, double strikePrice, double volatility, double time, double interestRate) {
        final double d2 = d1(spotPrice, strikePrice, volatility, time, interestRate) - volatility * Math.sqrt(time);
        final double discounted = strikePrice * time * Math.exp(-interestRate * time);
        // Calls gain from a higher rate and puts lose. Dividing by 100 turns a change per 1.00
        // (100 points) into a change per point.
        return (isCall ? discounted * NormalDistribution.CND(d2) : -discounted * NormalDistribution.CND(-d2)) / 100.0;
    }

    private static double d1(double spotPrice, double strikePrice, double volatility, double time, double interestRate) {
        // d1 = (ln(S/K) + (r + σ²/2)t) / (σ√t). At S=K=100, r=0, σ=0.2 and t=1 this is 0.02/0.2 =
        // 0.1.
        return (Math.log(spotPrice / strikePrice) + (interestRate + volatility * volatility / 2) * time) / (volatility * Math.sqrt(time));
    }

    private static double density(double x) {
        // Standard normal density, about 0.3989 at zero.
        return Math.exp(-x * x / 2) / Math.sqrt(2 * Math.PI);
    }
}
