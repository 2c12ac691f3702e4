/*
 * Static lognormal probability helpers for options. probabilityOfExpiringAboveStrike is the core:
 * the other expiry probabilities return it or its toOpposite depending on call or put and buy or
 * sell. The touching pair uses a separate barrier formula. All of them share randomWalk for the
 * drift term and BlackScholes.timeAdjustedVolatility for the spread over the period.
 */
package com.cylania.pop;

import com.cylania.math.distribution.NormalDistribution;
import com.cylania.pricing.BlackScholes;
import com.cylania.trade.util.OptionUtil;
import com.cylania.util.Percent;

public final class OptionProbability {
	
	private OptionProbability() {
		
	}
	
	public static Percent probabilityOfExpiringAboveStrike(double stockPrice, double strikePrice, double daysToExpiration, Percent dividendYield, Percent volatility, Percent interestRate) {
		
		// A NaN price, days value or volatility returns Percent.NaN at once. Dividend yield and
		// interest rate are not checked here, because randomWalk reads them as zero when
		// Percent.isPresent is false.
		if(Double.isNaN(stockPrice) || Double.isNaN(strikePrice) || Double.isNaN(daysToExpiration) || volatility.isNaN()) { return Percent.NaN; }
		
		// time to expiration is treated as at least 1 day.
		
		if(daysToExpiration < 1.0d) { daysToExpiration = 1.0d; }
		
		double time = OptionUtil.daysInFractionOfYear(daysToExpiration);
		
		double timeAdjustedVolatility = BlackScholes.timeAdjustedVolatility(volatility.getDecimal(), time);
		
		double logAdjustedTimeOverStrike = Math.log(strikePrice / stockPrice);
		
        double mewVariable = randomWalk(time, dividendYield, volatility, interestRate);
        
        // z measures how far the log of strike over stock lies from the expected drift, in units
        // of period volatility. When the strike equals the stock price the log is 0, so z is just
        // mewVariable / timeAdjustedVolatility.
        double z = (mewVariable - logAdjustedTimeOverStrike) / timeAdjustedVolatility;
		
		double probability = NormalDistribution.CND(z);
		
		return Percent.fromDecimal(probability);
	}
			
	/**
	 * Gives the drift of the log price over time years as (rate - yield - v²/2) × time, reading a
	 * missing rate or yield as zero. Example: rate 0.05, yield 0.01, volatility 0.2 and time 0.5
	 * give (0.05 - 0.01 - 0.02) × 0.5 = 0.01.
	 */
	public static double randomWalk(double time, Percent dividendYield, Percent volatility, Percent interestRate) {
		
		double t = Percent.isPresent(interestRate) ? interestRate.getDecimal() : 0.0d;
		double q = Percent.isPresent(dividendYield) ? dividendYield.getDecimal() : 0.0d;
		double v = volatility.getDecimal();
		
		return (t - q - (0.5d * v * v)) * time;
	}
	
	public static Percent probabilityOfExpiringBelowStrike(double stockPrice, double strikePrice, double daysToExpiration, Percent dividendYield, Percent volatility, Percent interestRate) {
		
		Percent probabilityAbove = probabilityOfExpiringAboveStrike(stockPrice, strikePrice, daysToExpiration, dividendYield, volatility, interestRate);
		Percent probabilityBelow = probabilityAbove.toOpposite();
		
		return probabilityBelow;
	}
	
	/**
	 * Long call and short put return the above-strike probability unchanged; short call and long
	 * put return its toOpposite.
	 */
	public static Percent probabilityOfExpiringWithProfit(boolean isCall, boolean isBuy, double stockPrice, double strikePrice, double daysToExpiration, Percent dividendYield, Percent volatility, Percent interestRate) {

		Percent probabilityOfExpiringAboveStrike = probabilityOfExpiringAboveStrike(stockPrice, strikePrice, daysToExpiration, dividendYield, volatility, interestRate);
		
		if(isCall) {
			if(isBuy) {
				return probabilityOfExpiringAboveStrike;
			} else {
				return probabilityOfExpiringAboveStrike.toOpposite();
			}
		} else {
			if(isBuy) {
				return probabilityOfExpiringAboveStrike.toOpposite();
			} else {
				return probabilityOfExpiringAboveStrike;
			}
		}
	}

	/**
	 * In the money uses above strike for a call and below strike for a put, and
	 * probabilityOfOutTheMoney swaps the two.
	 */
	public static Percent probabilityOfInTheMoney(boolean isCall, double stockPrice, double strikePrice, double daysToExpiration, Percent dividendYield, Percent volatility, Percent interestRate) {

		if(isCall) {
			return probabilityOfExpiringAboveStrike(stockPrice, strikePrice, daysToExpiration, dividendYield, volatility, interestRate);
		} else {
			return probabilityOfExpiringBelowStrike(stockPrice, strikePrice, daysToExpiration, dividendYield, volatility, interestRate);
		}
	}
	
	public static Percent probabilityOfOutTheMoney(boolean isCall, double stockPrice, double strikePrice, double daysToExpiration, Percent dividendYield, Percent volatility, Percent interestRate) {
		
		if(isCall) {
			return probabilityOfExpiringBelowStrike(stockPrice, strikePrice, daysToExpiration, dividendYield, volatility, interestRate);
		} else {
			return probabilityOfExpiringAboveStrike(stockPrice, strikePrice, daysToExpiration, dividendYield, volatility, interestRate);
		}
	}
	
	/**
	 * Returns the toOpposite of probabilityOfNotTouching, so it shares that method's inputs and
	 * edge cases.
	 */
	public static Percent probabilityOfTouching(double stockPrice, double strikePrice, double daysToExpiration, Percent dividenedYield, Percent volatility, Percent interestRate) {
		
		Percent probabilityOfNotTouching = probabilityOfNotTouching(stockPrice, strikePrice, daysToExpiration, dividenedYield, volatility, interestRate);
		Percent probabiltyOfTouching = probabilityOfNotTouching.toOpposite();
		
		return probabiltyOfTouching;
	}
	
	/**
	 * Unlike probabilityOfExpiringAboveStrike, this method has no NaN check and no one-day floor
	 * on daysToExpiration.
	 */
	public static Percent probabilityOfNotTouching(double stockPrice, double strikePrice, double daysToExpiration, Percent dividenedYield, Percent volatility, Percent interestRate) {
		
		double time = OptionUtil.daysInFractionOfYear(daysToExpiration);
		double randomWalk = randomWalk(time, dividenedYield, volatility, interestRate);
		double timeAdjustedVolatility = BlackScholes.timeAdjustedVolatility(volatility.getDecimal(), time);
		
		double lnHOverS = Math.log(strikePrice / stockPrice);
		// randomWalk / time gives back the yearly drift, so the exponent is 2 × ln(H/S) × drift /
		// v².
		double firstExponentNumerator = 2d * lnHOverS * (randomWalk / time);
		double firstExponentDenominator = volatility.getDecimal() * volatility.getDecimal();
		
		double firstExponentCalcPreExponential = firstExponentNumerator / firstExponentDenominator;
		double firstExponentCalc = Math.exp(firstExponentCalcPreExponential);
		
		double normalDistributionArgumentA = (lnHOverS - randomWalk) / timeAdjustedVolatility;
		double normalDistributionArgumentB = (-lnHOverS - randomWalk) / timeAdjustedVolatility;
		
		// Both normal arguments change sign only when the strike is strictly below the stock
		// price. When the two are equal, ln is 0, so the two arguments are the same, the
		// exponential is 1 and the result is 0.
		if(strikePrice < stockPrice) {
			// Negate both arguments when the strike is below the stock price.
			normalDistributionArgumentA = -1d * normalDistributionArgumentA;
			normalDistributionArgumentB = -1d * normalDistributionArgumentB;
		
		}
		
		double normalDistributionA = NormalDistribution.CND(normalDistributionArgumentA);
		double normalDistributionB =NormalDistribution.CND(normalDistributionArgumentB);
			
		double probabilityOfNotTouching = normalDistributionA - firstExponentCalc * normalDistributionB;
		
		return Percent.fromDecimal(probabilityOfNotTouching);
	}
}
