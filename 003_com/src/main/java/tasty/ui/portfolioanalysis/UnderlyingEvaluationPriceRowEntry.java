/*
 * A row entry with no state of its own. Its quote is whatever the underlying's price slice group
 * holds, read afresh on each call.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.trade.model.Quote;

/**
 * The row of an underlying's evaluation price and the underlying price at each slice.
 */
public class UnderlyingEvaluationPriceRowEntry extends BasePortfolioRiskAnalysisRowEntry {

    public UnderlyingEvaluationPriceRowEntry(final PriceSliceGroup priceSliceGroup) {
        super(priceSliceGroup);
    }

    public Quote getQuote() {
        return getPriceSliceGroup().getQuote();
    }
}
