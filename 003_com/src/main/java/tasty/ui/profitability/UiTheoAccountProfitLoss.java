/*
 * Each constant pairs a manager property key with a formatter that reads the manager, so a UI
 * field can be re-rendered when that key changes. Every missing value renders as UNAVAILABLE
 * instead of text such as "NaN" or "null": a null security, a null or NaN volatility, a null day
 * count, or a NaN price or P/L. Prices go through the manager's price-axis formatting, volatility
 * through percent formatting and the P/L value through currency formatting.
 */
package tasty.ui.profitability;

import com.cylania.boule.Key;
import com.cylania.trade.model.Security;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.Percent;

import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiFormatter;

/**
 * Fields of the theo account P/L: the beta symbol and its price and implied volatility at the last
 * computation, the days forward, and the price and P/L last looked up (hovered).
 */
public enum UiTheoAccountProfitLoss implements UiBouleField<TheoAccountProfitLossManager> {
    /**
     * This field is keyed to betaQuote, because the symbol is read from the beta security rather
     * than from a computed result.
     */
    BETA_SYMBOL(TheoAccountProfitLossManager.Property.betaQuote, manager -> {
        final Security security = manager.getBetaSecurity();
        return null == security ? UiTheoAccountProfitLoss.UNAVAILABLE : security.getSymbol();
    }),
    /**
     * Both this field and BETA_PRICE refresh on profitLossGraphResult, not on quote updates. As a
     * result, the volatility and price they show stay in step with the last graph that was drawn.
     */
    BETA_IMPLIED_VOLATILITY(TheoAccountProfitLossManager.Property.profitLossGraphResult, manager -> {
        final Percent volatility = manager.getBetaImpliedVolatility();
        return null == volatility || volatility.isNaN() ? UiTheoAccountProfitLoss.UNAVAILABLE : NumberFormatUtil.percentWithFraction(volatility);
    }),
    BETA_PRICE(TheoAccountProfitLossManager.Property.profitLossGraphResult,
               manager -> Double.isNaN(manager.getBetaLast()) ? UiTheoAccountProfitLoss.UNAVAILABLE : manager.formatPriceAxis(manager.getBetaLast())),
    DAYS_FORWARD(TheoAccountProfitLossManager.Property.daysForward,
                 manager -> null == manager.getDaysForward() ? UiTheoAccountProfitLoss.UNAVAILABLE : manager.getDaysForward() + "d"),
    LAST_COMPUTED_PROFIT_LOSS_PRICE(TheoAccountProfitLossManager.Property.lastComputedProfitLossPrice,
                                    manager -> Double.isNaN(manager.getLastComputedProfitLossPrice())
                                            ? UiTheoAccountProfitLoss.UNAVAILABLE : manager.formatPriceAxis(manager.getLastComputedProfitLossPrice())),
    LAST_COMPUTED_PROFIT_LOSS_VALUE(TheoAccountProfitLossManager.Property.lastComputedProfitLossValue,
                                    manager -> Double.isNaN(manager.getLastComputedProfitLossValue())
                                            ? UiTheoAccountProfitLoss.UNAVAILABLE : NumberFormatUtil.currency(manager.getLastComputedProfitLossValue())),
    ;

    /**
     * This placeholder is shared by every field. Because it has package access, other classes in
     * this package can reuse it or compare against it.
     */
    static final String UNAVAILABLE = "--";

    private final Key key;
    private final UiFormatter<TheoAccountProfitLossManager> formatter;

    UiTheoAccountProfitLoss(final Key key, final UiFormatter<TheoAccountProfitLossManager> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public UiFormatter<TheoAccountProfitLossManager> getFormatter() {
        return formatter;
    }
}
