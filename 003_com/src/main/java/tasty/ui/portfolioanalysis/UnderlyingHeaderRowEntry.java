/*
 * A row entry with no state of its own; the symbol is read from the price slice group on each
 * call.
 */
package tasty.ui.portfolioanalysis;

/**
 * The first row of an underlying: its symbol and the range of its price slices.
 */
public class UnderlyingHeaderRowEntry extends BasePortfolioRiskAnalysisRowEntry {

    public UnderlyingHeaderRowEntry(final PriceSliceGroup priceSliceGroup) {
        super(priceSliceGroup);
    }

    public String getUnderlyingSymbol() {
        return getPriceSliceGroup().getUnderlyingSymbol();
    }
}
