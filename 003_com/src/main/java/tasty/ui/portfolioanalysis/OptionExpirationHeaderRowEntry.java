/*
 * Groups the option rows of one expiration date under a header row. The manager hands it those
 * rows through setEntries, and its include toggle and implied volatility steppers fan out to each
 * of them. updateEvaluateAt recomputes the days-left text and the expired flag from the evaluation
 * time.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyProperty;
import com.cylania.boule.Key;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The header of one expiration of an underlying's options: its date, the days left to it from the
 * evaluation time, a check box that includes or excludes all its rows, and steppers that move the
 * implied volatility of all its rows.
 */
public class OptionExpirationHeaderRowEntry extends BasePortfolioRiskAnalysisRowEntry {

    public enum Property implements Key {
        daysToExpirationText,
    }

    private final Date expirationDate;
    /**
     * The rows under this header, replaced wholesale by setEntries on each rebuild; getEntries
     * hands out a read-only view of this live list.
     */
    private final List<SecurityEntryRowEntry<?>> entries = new ArrayList<>();
    private final BouleProperty<String> daysToExpirationText = new BouleProperty<>(this, Property.daysToExpirationText);

    public OptionExpirationHeaderRowEntry(final PriceSliceGroup priceSliceGroup, final Date expirationDate) {
        super(priceSliceGroup);
        this.expirationDate = expirationDate;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public List<SecurityEntryRowEntry<?>> getEntries() {
        return Collections.unmodifiableList(entries);
    }

    void setEntries(final List<? extends SecurityEntryRowEntry<?>> rows) {
        entries.clear();
        entries.addAll(rows);
    }

    public String getDaysToExpirationText() {
        return daysToExpirationText.get();
    }

    public BouleReadOnlyProperty<String> daysToExpirationTextProperty() {
        return daysToExpirationText.getReadOnlyProperty();
    }

    /**
     * Days from the evaluation time to the expiration, e.g. "12d" ("0d" on the expiration day and
     * after).
     */
    void updateEvaluateAt(final Date evaluateAt) {
        // Days left are the ceiling of the remaining days minus one, floored at zero. With 2.5
        // days left, ceil gives 3 and minus one gives "2d". With half a day left the text is "0d"
        // but the flag stays false, because expiry needs millis at or below zero.
        final long millis = SecurityEntryRowEntry.expirationMillis(expirationDate) - evaluateAt.getTime();
        final long days = Math.max(0, (long) Math.ceil(millis / (double) SecurityEntryRowEntry.DAY_MILLIS) - 1);
        daysToExpirationText.set(days + "d");
        setExpired(millis <= 0);
    }

    /**
     * Includes or excludes every row of the expiration with it.
     */
    @Override
    public void setIncludeInCalculations(final boolean include) {
        // The header's own flag is set first, then the flag of each row currently held.
        super.setIncludeInCalculations(include);
        for (SecurityEntryRowEntry<?> entry : entries) {
            entry.setIncludeInCalculations(include);
        }
    }

    public void incrementImpliedVolatilityPercent() {
        // Steps each row's own implied volatility helper once; with no rows it does nothing.
        for (SecurityEntryRowEntry<?> entry : entries) {
            entry.getImpliedVolatilityHelper().increment();
        }
    }

    public void decrementImpliedVolatilityPercent() {
        for (SecurityEntryRowEntry<?> entry : entries) {
            entry.getImpliedVolatilityHelper().decrement();
        }
    }
}
