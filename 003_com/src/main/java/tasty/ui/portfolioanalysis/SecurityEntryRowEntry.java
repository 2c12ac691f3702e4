/*
 * Holds one leg's per-slice cells and fills them. The constructor builds one cell per slice and
 * takes the quote's price and implied volatility; refreshFromQuote updates them later. calculate
 * reads the group's slice prices and prices each slice through theoPrice. It stores the
 * theoretical price and the change of value on each cell, then ranks the row. The baseline for the
 * change is the quote price; when that is missing it is a theoretical price at the group's
 * underlying price and the present time. The volatility helper is state the user may edit between
 * calculations.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.pricing.OptionPricingMathModel;
import com.cylania.pricing.PricingUtil;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.util.Percent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tasty.ui.util.PercentStepperHelper;

/**
 * The row of one position or order leg: its implied volatility (from its quote, editable), the
 * price it is worth now (from its quote), and at each slice its theoretical price and the change
 * of net liquidating value it makes. Options are priced with Black-Scholes at the evaluation
 * time, at their intrinsic value once expired; stocks and futures at the slice's price.
 *
 * @param <T> the kind of security entry
 */
public abstract class SecurityEntryRowEntry<T extends SecurityEntry> extends BasePortfolioRiskAnalysisRowEntry {

    /**
     * One day in milliseconds; YEAR_MILLIS builds a 365-day year on it, so time to expiry in years
     * is timeLeft / YEAR_MILLIS.
     */
    static final long DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
    private static final double YEAR_MILLIS = 365d * DAY_MILLIS;
    /**
     * Options stop trading at the close, 16:00 US Eastern (21:00 UTC), on their expiration date.
     */
    private static final long CLOSE_MILLIS = TimeUnit.HOURS.toMillis(21);

    private final T securityEntry;
    private final Quote quote;
    private final OptionExpirationHeaderRowEntry expirationEntry;
    /**
     * Starts as NaN, which isMissingMarketData treats as missing until refreshFromQuote takes a
     * positive implied volatility from an option quote.
     */
    private final PercentStepperHelper impliedVolatilityHelper = new PercentStepperHelper(Double.NaN, 1, 0, 1000);
    private final List<PriceSliceCell> priceCells;
    /**
     * Stays NaN until the quote has a price; calculate then falls back to a theoretical baseline.
     */
    private double currentPrice = Double.NaN;

    protected SecurityEntryRowEntry(final PriceSliceGroup priceSliceGroup, final T securityEntry, final Quote quote,
                                    final OptionExpirationHeaderRowEntry expirationEntry) {
        super(priceSliceGroup);
        this.securityEntry = securityEntry;
        this.quote = quote;
        this.expirationEntry = expirationEntry;
        // One cell per slice, with cell i matching slice i of the group, so getPriceCell(i) and
        // getPriceSlices().get(i) describe the same move. The list is read-only, so its size stays
        // SLICES_COUNT.
        final List<PriceSliceCell> cells = new ArrayList<>(PriceSliceGroup.SLICES_COUNT);
        for (int i = 0; i < PriceSliceGroup.SLICES_COUNT; i++) {
            cells.add(new PriceSliceCell(securityEntry, i));
        }
        this.priceCells = Collections.unmodifiableList(cells);
        // Takes both price and volatility at creation; later calls with ivToo false keep whatever
        // volatility the helper holds, including an edited one.
        refreshFromQuote(true);
    }

    public T getSecurityEntry() {
        return securityEntry;
    }

    public Quote getQuote() {
        return quote;
    }

    /**
     * The header of the entry's expiration; null for stocks and futures.
     */
    public OptionExpirationHeaderRowEntry getExpirationEntry() {
        return expirationEntry;
    }

    /**
     * The implied volatility the entry is priced with, in percent.
     */
    public PercentStepperHelper getImpliedVolatilityHelper() {
        return impliedVolatilityHelper;
    }

    @Override
    public PriceSliceCell getPriceCell(final int sliceIndex) {
        return priceCells.get(sliceIndex);
    }

    public List<PriceSliceCell> getPriceCells() {
        return priceCells;
    }

    /**
     * The price per unit the entry is worth now; NaN until the quote has one.
     */
    public double getCurrentPrice() {
        return currentPrice;
    }

    /**
     * Takes the quote's price again, and with ivToo its implied volatility; values the quote does
     * not have yet stay as they are. True when something was taken.
     */
    boolean refreshFromQuote(final boolean ivToo) {
        boolean taken = false;
        // quotePrice may give NaN when the quote has no usable price; the previous currentPrice
        // then stays.
        final double price = PriceSliceGroup.quotePrice(quote);
        if (!Double.isNaN(price)) {
            currentPrice = price;
            taken = true;
        }
        if (ivToo && quote instanceof OptionQuote) {
            final Percent iv = ((OptionQuote) quote).getImpliedVolatility();
            // Null, NaN, zero or negative volatilities are skipped, so the helper keeps its
            // previous value.
            if (null != iv && !iv.isNaN() && iv.getDecimal() > 0) {
                impliedVolatilityHelper.setInputPercent(iv);
                taken = true;
            }
        }
        return taken;
    }

    /**
     * True while the entry lacks a price or (options) an implied volatility.
     */
    boolean isMissingMarketData() {
        if (Double.isNaN(currentPrice)) {
            return true;
        }
        // Stocks and futures need only a price.
        if (!securityEntry.isOptionLike()) {
            return false;
        }
        final Percent iv = impliedVolatilityHelper.getInputPercent();
        return null == iv || iv.isNaN();
    }

    static long expirationMillis(final Date expirationDate) {
        // A null expiration means the entry never expires, and Long.MAX_VALUE keeps timeLeft
        // positive. Otherwise the date is moved 21 hours ahead; a Date at midnight UTC becomes
        // 21:00 UTC the same day.
        return null == expirationDate ? Long.MAX_VALUE : expirationDate.getTime() + CLOSE_MILLIS;
    }

    /**
     * Signed quantity in units of the underlying's price: contracts times the multiplier, negative
     * when short.
     */
    double getSignedDeliverableQuantity() {
        // A multiplier below 1 counts as 1; two short contracts with multiplier 100 give -200.
        final double quantity = securityEntry.getQuantity() * Math.max(1, securityEntry.getMultiplier());
        return securityEntry.isShort() ? -quantity : quantity;
    }

    /**
     * Prices every slice at the evaluation time with the given shift of implied volatility (in
     * volatility points).
     */
    void calculate(final Date evaluateAt, final double ivShiftPercent) {
        final Security security = securityEntry.getSecurity();
        final boolean option = securityEntry.isOptionLike();
        // Non-options get Long.MAX_VALUE, so they never count as expired; an option whose close is
        // at or before evaluateAt marks the row expired.
        final long timeLeft = option ? expirationMillis(security.getExpirationDate()) - evaluateAt.getTime() : Long.MAX_VALUE;
        setExpired(option && timeLeft <= 0);
        final Percent iv = impliedVolatilityHelper.getInputPercent();
        // The shift adds volatility points before the conversion to a decimal: 30% with a shift of
        // 5 gives 0.35. Results below 0.0001 are clamped so the model never gets zero or negative
        // volatility. A missing volatility leaves NaN, which blanks option cells until expiry.
        final double volatility = null == iv || iv.isNaN() ? Double.NaN : Math.max(0.0001, (iv.getPercent() + ivShiftPercent) / 100);
        final double quantity = getSignedDeliverableQuantity();
        // Without a quote price, the baseline is the theoretical price at the group's underlying
        // last price, with time left measured from now rather than from evaluateAt.
        final double base = !Double.isNaN(currentPrice) ? currentPrice
                : theoPrice(security, option, getPriceSliceGroup().getUnderlyingLastPrice(), volatility,
                            option ? expirationMillis(security.getExpirationDate()) - System.currentTimeMillis() : Long.MAX_VALUE);
        for (PriceSliceCell cell : priceCells) {
            // The adjusted price is the underlying's price at that slice's move.
            final double spot = getPriceSliceGroup().getPriceSlices().get(cell.getSliceIndex()).getAdjustedPrice();
            final double theo = theoPrice(security, option, spot, volatility, timeLeft);
            cell.setTheoPrice(theo);
            // The change is (theo - base) times the signed quantity; long 100 units with base 2.00
            // and theo 2.50 give +50. NaN on either side gives NaN.
            cell.setValue(Double.isNaN(theo) || Double.isNaN(base) ? Double.NaN : (theo - base) * quantity);
        }
        // Runs after every cell has its value, since ranks are relative to the whole row.
        BasePriceCell.rankRow(priceCells);
    }

    static double theoPrice(final Security security, final boolean option, final double spot, final double volatility,
                            final long timeLeftMillis) {
        // A NaN spot gives NaN for every kind of security.
        if (Double.isNaN(spot)) {
            return Double.NaN;
        }
        if (!option) {
            // Stocks and futures are worth the slice price itself.
            return spot;
        }
        final boolean call = security.isCall();
        final double strike = security.getStrikePrice();
        if (timeLeftMillis <= 0) {
            // At or past expiry the option is worth its intrinsic value, never negative, and needs
            // no volatility; with strike 100 and spot 95 a call is 0 and a put is 5.
            return Math.max(0, call ? spot - strike : strike - spot);
        }
        if (Double.isNaN(volatility)) {
            return Double.NaN;
        }
        // Time left is converted to years on a 365-day basis before pricing.
        return OptionPricingMathModel.BLACK_SCHOLES.price(call, spot, strike, volatility, timeLeftMillis / YEAR_MILLIS,
                                                          PricingUtil.INTEREST_RATE);
    }
}
