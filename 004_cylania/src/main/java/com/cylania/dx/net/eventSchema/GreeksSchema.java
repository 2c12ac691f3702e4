/*
 * Copies option greeks from a Greeks record onto the cached quote, which it casts to OptionQuote,
 * so a non-option quote cached under a symbol that receives Greeks data makes the cast throw.
 */
package com.cylania.dx.net.eventSchema;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;
import com.cylania.util.Percent;

import java.util.List;

public class GreeksSchema extends AbstractQuoteEventSchema {
	public GreeksSchema(List<String> orderedFieldNames) {
		super("Greeks", orderedFieldNames);
	}

	@Override
	public void updateQuote(Quote quote, int valueIndex, String fieldName, SourceArrayHelper values) {
		final OptionQuote optionQuote = (OptionQuote) quote;
		switch (fieldName) {
			//TODO detect change only if needed
			case ("volatility"): {
				// Volatility goes through Percent.fromDecimal before being stored as implied
				// volatility; the other greeks are stored as raw doubles.
				final double volatility = values.getDouble(valueIndex);
				optionQuote.setImpliedVolatility(Percent.fromDecimal(volatility));
				break;
			}
			case ("delta"): optionQuote.setDelta(values.getDouble(valueIndex)); break;
			case ("gamma"): optionQuote.setGamma(values.getDouble(valueIndex)); break;
			case ("theta"): optionQuote.setTheta(values.getDouble(valueIndex)); break;
			case ("rho"): optionQuote.setRho(values.getDouble(valueIndex)); break;
			case ("vega"): optionQuote.setVega(values.getDouble(valueIndex)); break;
		}
	}
}
