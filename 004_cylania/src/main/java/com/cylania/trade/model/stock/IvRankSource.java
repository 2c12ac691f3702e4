/*
 * Names the ways an implied-volatility percentile can be obtained for an underlying quote. TOS
 * returns the quote's own precomputed percentile. The four window constants fetch the quote's
 * IvRankInput, return NaN when it is absent, and otherwise evaluate the matching window's normal
 * CDF at the quote's current implied-volatility index. Short codes allow parse to map text back to
 * a constant.
 */
package com.cylania.trade.model.stock;

import com.cylania.math.distribution.NormalDistribution;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.Percent;
import com.cylania.util.StringUtil;

public enum IvRankSource {
	TOS("tos") {
		@Override
		public Percent calc(final UnderlyingQuote stockQuote) {
			return stockQuote.getTosVolatilityPercentile();
		}
	},
	THIRTY_DAYS("30d") {
		@Override
		public Percent calc(final UnderlyingQuote stockQuote) {
			IvRankInput ivRankInput = stockQuote.getIvRankInput();
			if (null == ivRankInput) return Percent.NaN;
			return calcIvPercentile(stockQuote.getImpliedVolatilityIndex(), ivRankInput.getThirtyDays());
		}
	},
	SIXTY_DAYS("60d") {
		@Override
		public Percent calc(final UnderlyingQuote stockQuote) {
			IvRankInput ivRankInput = stockQuote.getIvRankInput();
			if (null == ivRankInput) return Percent.NaN;
			return calcIvPercentile(stockQuote.getImpliedVolatilityIndex(), ivRankInput.getSixtyDays());
		}
	},
	SIX_MONTHS("6m") {
		@Override
		public Percent calc(final UnderlyingQuote stockQuote) {
			IvRankInput ivRankInput = stockQuote.getIvRankInput();
			if (null == ivRankInput) return Percent.NaN;
			return calcIvPercentile(stockQuote.getImpliedVolatilityIndex(), ivRankInput.getSixMonths());
		}
	},
	ONE_YEAR("1y") {
		@Override
		public Percent calc(final UnderlyingQuote stockQuote) {
			IvRankInput ivRankInput = stockQuote.getIvRankInput();
			if (null == ivRankInput) return Percent.NaN;
			return calcIvPercentile(stockQuote.getImpliedVolatilityIndex(), ivRankInput.getOneYear());
		}
	};
	
	/**
	 * Returns NaN when the index is null or invalid, or when no entry is given. Otherwise it
	 * returns the entry's normal CDF at getPercent(). For example, an index equal to the entry's
	 * mean gives 0.5, which is wrapped through fromDecimal. The entry's mean must use the same
	 * scale as getPercent().
	 */
	public static Percent calcIvPercentile(final Percent impliedVolatilityIndex, final IvRankInput.Entry ivRankInputEntry) {
		if(null == impliedVolatilityIndex || !impliedVolatilityIndex.isValid() || null == ivRankInputEntry) {
			return Percent.NaN;
		}
		
		final NormalDistribution normalDistribution = ivRankInputEntry.getNormalDistribution();
		final double rank = normalDistribution.cumulativeProbability(impliedVolatilityIndex.getPercent());
		
		return Percent.fromDecimal(rank);
	}
	
	private final String code;
	
	IvRankSource(final String code) {
		this.code = code;
	}
	
	public String getCode() {
		return code;
	}
	
	public abstract Percent calc(final UnderlyingQuote stockQuote);

	/**
	 * Returns null for absent text or an unknown code. The input is lowercased first, so "30D"
	 * matches THIRTY_DAYS.
	 */
	public static IvRankSource parse(String text) {
		if(!StringUtil.isPresent(text)) return null;
		
		text = text.toLowerCase();
		for(final IvRankSource v : values()) {
			if(v.getCode().equals(text)) {
				return v;
			}
		}
		
		return null;
	}
	
}
