/*
 * Keeps the range of one underlying as slice-move percents in minPercent and maxPercent, and its
 * evaluation price in underlyingLastPrice. recalculateSlices turns these, together with the table
 * state's override mode and basis, into the nine PriceSlice values. Typed text and step buttons
 * arrive in the underlying's own move, which setAdjustedEnd divides by the factor before storing.
 * Every user change ends with recalculateSlices and then the changed callback, in that order, so
 * the manager sees slices that are already updated. The constructor and refreshPriceFromQuote
 * never run the callback.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyProperty;
import com.cylania.boule.Key;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.Percent;
import com.cylania.util.PercentUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The price slices of one underlying: {@link #SLICES_COUNT} moves spaced evenly from the minimum
 * to the maximum move (or over the toolbar's override range), applied to the underlying's
 * evaluation price. The evaluation price starts at the quote's price and can be typed or stepped;
 * the range ends can be typed or stepped per underlying. Every change recomputes the slices and
 * tells the manager.
 */
public class PriceSliceGroup extends BouleObject {

    /**
     * With the default range of -10% to +10%, the nine slices sit at -10, -7.5, -5, -2.5, 0, 2.5,
     * 5, 7.5 and 10 percent.
     */
    public static final int SLICES_COUNT = 9;
    /**
     * Step of the range ends, in percent of the underlying's move.
     */
    public static final double PERCENT_STEP = 1.0;
    public static final double DEFAULT_RANGE_PERCENT = 10.0;
    public static final double MAX_RANGE_PERCENT = 99.0;

    public enum Property implements Key {
        underlyingLastPrice,
        minPercent,
        maxPercent,
        expanded,
    }

    private final Security underlyingSecurity;
    private final Quote quote;
    private final PortfolioAnalysisTableState tableState;
    /**
     * Supplied by the owner and run after each change a user makes here; the constructor never
     * runs it.
     */
    private final Runnable changed;
    private final List<PriceSlice> priceSlices;
    private final BouleProperty<Double> underlyingLastPrice = new BouleProperty<>(this, Property.underlyingLastPrice, Double.NaN);
    private final BouleProperty<Percent> minPercent =
            new BouleProperty<>(this, Property.minPercent, Percent.fromPercent(-DEFAULT_RANGE_PERCENT));
    private final BouleProperty<Percent> maxPercent =
            new BouleProperty<>(this, Property.maxPercent, Percent.fromPercent(DEFAULT_RANGE_PERCENT));
    private final BouleBooleanProperty expanded = new BouleBooleanProperty(this, Property.expanded, true);
    /**
     * Used only while the basis is BetaWeighted; setBetaFactor never stores 0 or NaN.
     */
    private double betaFactor = 1;

    public PriceSliceGroup(final Security underlyingSecurity, final Quote quote, final PortfolioAnalysisTableState tableState,
                           final Runnable changed) {
        this.underlyingSecurity = underlyingSecurity;
        this.quote = quote;
        this.tableState = tableState;
        this.changed = changed;
        final List<PriceSlice> slices = new ArrayList<>(SLICES_COUNT);
        for (int i = 0; i < SLICES_COUNT; i++) {
            slices.add(new PriceSlice(i));
        }
        this.priceSlices = Collections.unmodifiableList(slices);
        // The price must be taken before the slices are computed, or the first adjusted prices
        // would stay NaN; tableState must already be assigned, because recalculateSlices reads it.
        refreshPriceFromQuote();
        recalculateSlices();
    }

    public Security getUnderlyingSecurity() {
        return underlyingSecurity;
    }

    public String getUnderlyingSymbol() {
        return null == underlyingSecurity ? null : underlyingSecurity.getSymbol();
    }

    /**
     * The underlying's live quote (an {@link UnderlyingQuote} for stocks and indices).
     */
    public Quote getQuote() {
        return quote;
    }

    public List<PriceSlice> getPriceSlices() {
        return priceSlices;
    }

    public PriceSlice getMinimumPriceSlice() {
        return priceSlices.get(0);
    }

    public PriceSlice getMaximumPriceSlice() {
        return priceSlices.get(SLICES_COUNT - 1);
    }

    // ---------------------------------------------------------------- evaluation price

    /**
     * The price the slices move from; NaN until the quote has one.
     */
    public double getUnderlyingLastPrice() {
        final Double price = underlyingLastPrice.get();
        return null == price ? Double.NaN : price;
    }

    public BouleReadOnlyProperty<Double> underlyingLastPriceProperty() {
        return underlyingLastPrice.getReadOnlyProperty();
    }

    public void setUnderlyingLastPrice(final double price) {
        // NaN and negative prices are ignored without notice, while 0 is accepted.
        if (Double.isNaN(price) || price < 0) {
            return;
        }
        underlyingLastPrice.set(price);
        recalculateSlices();
        changed.run();
    }

    /**
     * Takes the quote's price (last, else the mid price); false when the quote has none yet.
     */
    public boolean refreshPriceFromQuote() {
        final double price = quotePrice(quote);
        if (Double.isNaN(price)) {
            return false;
        }
        // Neither recomputes the slices nor runs the callback, so any caller other than the
        // constructor must call recalculateSlices afterwards for the slices to use the new price.
        underlyingLastPrice.set(price);
        return true;
    }

    static double quotePrice(final Quote quote) {
        if (null == quote) {
            return Double.NaN;
        }
        // A last price of 0 or less counts as missing: last 0 with mid 50.25 gives 50.25, and a
        // mid of 0 as well gives NaN.
        final double last = quote.getLast();
        if (last > 0) {
            return last;
        }
        final double mid = quote.getMidPrice();
        return mid > 0 ? mid : Double.NaN;
    }

    /**
     * Typed text such as "123.45"; other text leaves the price and shows it again.
     */
    public void updateUnderlyingLastPrice(final String text) {
        // Thousands separators and dollar signs are stripped, so "$1,234.50" parses as 1234.5.
        // Null or blank text makes parseDouble throw and takes the catch path. "-5" and "NaN" do
        // parse, but setUnderlyingLastPrice ignores them.
        final String number = null == text ? "" : text.replace(",", "").replace("$", "").trim();
        try {
            setUnderlyingLastPrice(Double.parseDouble(number));
        } catch (NumberFormatException e) {
            // Setting NaN and then the old value again makes the property change twice, so
            // listeners see a change even though the stored price is restored.
            final Double current = underlyingLastPrice.get();
            underlyingLastPrice.set(Double.NaN);
            underlyingLastPrice.set(current);
        }
    }

    /**
     * Steps the price up by its step and returns it as the input shows it.
     */
    public String incrementUnderlyingLastPrice() {
        final double price = getUnderlyingLastPrice();
        if (!Double.isNaN(price)) {
            // The step depends on the current price: 9.95 steps by 0.1 to 10.05, and 10 steps by 1
            // to 11. A NaN price is left alone, and the method returns "".
            setUnderlyingLastPrice(price + priceStep(price));
        }
        return formatPrice(getUnderlyingLastPrice());
    }

    public String decrementUnderlyingLastPrice() {
        final double price = getUnderlyingLastPrice();
        if (!Double.isNaN(price)) {
            // Floored at 0: 0.005 minus 0.01 gives 0, which setUnderlyingLastPrice accepts.
            setUnderlyingLastPrice(Math.max(0, price - priceStep(price)));
        }
        return formatPrice(getUnderlyingLastPrice());
    }

    /**
     * A dollar for prices from 10 up, a dime under that, a cent under a dollar.
     */
    static double priceStep(final double price) {
        // Each boundary belongs to the higher step: 10 steps by 1, 9.99 and 1 step by 0.1, and
        // 0.99 steps by 0.01.
        if (price >= 10) {
            return 1;
        }
        return price >= 1 ? 0.1 : 0.01;
    }

    public static String formatPrice(final double price) {
        // Two decimals, with NaN shown as empty text: 123.456 gives "123.46".
        return Double.isNaN(price) ? "" : String.format("%.2f", price);
    }

    // ---------------------------------------------------------------- range

    public Percent getMinPercent() {
        return minPercent.get();
    }

    public Percent getMaxPercent() {
        return maxPercent.get();
    }

    /**
     * The underlying's own move per move of the slice: its beta when the basis is beta-weighted,
     * else 1.
     */
    public double getFactor() {
        // The basis is read on each call, so a change of basis takes effect at the next
        // recalculateSlices.
        return RiskCalcBasisMode.BetaWeighted == tableState.getRiskCalcBasisMode() ? betaFactor : 1;
    }

    void setBetaFactor(final double betaFactor) {
        // 0 and NaN become 1, which also keeps the division in setAdjustedEnd finite.
        this.betaFactor = Double.isNaN(betaFactor) || 0 == betaFactor ? 1 : betaFactor;
    }

    public void updateMaxPriceSlicePercent(final String text) {
        setAdjustedEnd(true, PercentUtil.parse(text));
    }

    public void updateMinPriceSlicePercent(final String text) {
        setAdjustedEnd(false, PercentUtil.parse(text));
    }

    public void incrementMaxPriceSlicePercent() {
        stepEnd(true, PERCENT_STEP);
    }

    public void decrementMaxPriceSlicePercent() {
        stepEnd(true, -PERCENT_STEP);
    }

    public void incrementMinPriceSlicePercent() {
        stepEnd(false, PERCENT_STEP);
    }

    public void decrementMinPriceSlicePercent() {
        stepEnd(false, -PERCENT_STEP);
    }

    private void stepEnd(final boolean max, final double stepPercent) {
        final PriceSlice slice = max ? getMaximumPriceSlice() : getMinimumPriceSlice();
        final Percent adjusted = slice.getAdjustedPriceChangePercent();
        // Steps in the underlying's own move, which is what the input shows: with factor 2 and a
        // top slice at 20%, stepping up gives 21%, which is stored as 10.5%.
        final double current = null == adjusted || adjusted.isNaN() ? 0 : adjusted.getPercent();
        setAdjustedEnd(max, Percent.fromPercent(current + stepPercent));
    }

    /**
     * Sets a range end from the underlying's own move (what the inputs show); the other end moves
     * along when the range would turn over. Disabled while the toolbar overrides the ranges.
     */
    private void setAdjustedEnd(final boolean max, final Percent adjusted) {
        // Rejected or disabled input still recomputes the slices so the slices match the stored
        // range, but the callback is not run.
        if (null == adjusted || adjusted.isNaN() || tableState.isDisablePriceSliceGroupPercentInput()) {
            recalculateSlices();
            return;
        }
        // Dividing by the factor turns the underlying's move into a slice move: 30% with beta 1.5
        // stores 20%. The clamp is applied after the division.
        final double target = clampPercent(adjusted.getPercent() / getFactor());
        if (max) {
            maxPercent.set(Percent.fromPercent(target));
            // A max below the min drags the min down with it: a min of -10% and a typed max of
            // -15% leave both at -15%, so every slice gets the same move.
            if (getMinPercent().getPercent() > target) {
                minPercent.set(Percent.fromPercent(target));
            }
        } else {
            minPercent.set(Percent.fromPercent(target));
            if (getMaxPercent().getPercent() < target) {
                maxPercent.set(Percent.fromPercent(target));
            }
        }
        recalculateSlices();
        changed.run();
    }

    private static double clampPercent(final double percent) {
        return Math.max(-MAX_RANGE_PERCENT, Math.min(MAX_RANGE_PERCENT, percent));
    }

    /**
     * Moves the range end by a step, as the column header's steppers do for every underlying.
     */
    void stepRange(final boolean max, final boolean up) {
        // Unlike setAdjustedEnd, this steps the stored slice move without applying the factor, and
        // it refuses a step that would cross the other end rather than moving that end.
        if (tableState.isDisablePriceSliceGroupPercentInput()) {
            return;
        }
        final BouleProperty<Percent> end = max ? maxPercent : minPercent;
        final double next = clampPercent(end.get().getPercent() + (up ? PERCENT_STEP : -PERCENT_STEP));
        // With min and max both at 5%, stepping the max down would give 4%, which is below the
        // min, so nothing changes and the callback is not run.
        if (max ? next < getMinPercent().getPercent() : next > getMaxPercent().getPercent()) {
            return;
        }
        end.set(Percent.fromPercent(next));
        recalculateSlices();
        changed.run();
    }

    /**
     * Recomputes the slices from the range (or the override range), the basis and the price.
     */
    void recalculateSlices() {
        final PriceSliceOverrideMode mode = tableState.getPriceSliceOverrideMode();
        final double minDecimal;
        final double maxDecimal;
        if (null != mode && PriceSliceOverrideMode.None != mode) {
            // The override mode maps the single toolbar percent to both ends; a missing or NaN
            // input passes 0.
            final Percent override = tableState.getPriceSliceOverridePercentHelper().getInputPercent();
            final double decimal = null == override || override.isNaN() ? 0 : override.getDecimal();
            minDecimal = mode.minDecimal(decimal);
            maxDecimal = mode.maxDecimal(decimal);
        } else {
            minDecimal = getMinPercent().getDecimal();
            maxDecimal = getMaxPercent().getDecimal();
        }
        final double factor = getFactor();
        final double price = getUnderlyingLastPrice();
        for (PriceSlice slice : priceSlices) {
            // Slice i sits at fraction i/8 of the way from min to max: slice 2 with a range of
            // -10% to +10% gets -0.1 + 0.2 * 0.25 = -0.05. The SLICES_COUNT == 1 check keeps the
            // fraction from dividing by zero.
            final double fraction = SLICES_COUNT == 1 ? 0 : (double) slice.getIndex() / (SLICES_COUNT - 1);
            slice.update(minDecimal + (maxDecimal - minDecimal) * fraction, factor, price);
        }
    }

    // ---------------------------------------------------------------- expanded

    public boolean isExpanded() {
        return expanded.getValue();
    }

    public BouleBooleanReadOnlyProperty expandedProperty() {
        return expanded.getReadOnlyProperty();
    }

    public void setExpanded(final boolean expanded) {
        // The callback runs even when the value does not change, so the manager is told on every
        // call.
        this.expanded.setValue(expanded);
        changed.run();
    }

    /**
     * Shows or hides the rows of the underlying's positions.
     */
    public void toggle() {
        setExpanded(!isExpanded());
    }
}
