/*
 * Builds coloured position-table fields by delegating either to a statistics direction field or to
 * a quote direction field. The chosen delegate supplies the key, the direction key and the
 * direction. A row provides its position statistics or its quote, and every method checks which
 * delegate is set to pick the source. Fields with a percent delegate combine two statistics texts
 * into one and observe both keys.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Quote;
import com.cylania.trade.position.BouleablePositionStatistics;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import tasty.ui.position.model.BasePositionRowEntry;

/**
 * Coloured fields of position table rows: the money figures of the row's statistics and the
 * price changes of its quote.
 */
public enum UiPositionRowDirection implements UiBouleDirectionField<BasePositionRowEntry> {
    COST(UiPositionStatisticsDirection.COST),
    COST_PER_QTY(UiPositionStatisticsDirection.COST_PER_QTY),
    CURRENT_VALUE(UiPositionStatisticsDirection.NET_LIQ),
    CURRENT_VALUE_PER_QTY(UiPositionStatisticsDirection.NET_LIQ_PER_QTY),
    GAIN(UiPositionStatisticsDirection.GAIN),
    GAIN_PER_QTY(UiPositionStatisticsDirection.GAIN_PER_QTY),
    GAIN_CHANGE(UiPositionStatisticsDirection.GAIN_CHANGE),
    DAY_GAIN(UiPositionStatisticsDirection.DAY_GAIN),
    DAY_GAIN_PER_QTY(UiPositionStatisticsDirection.DAY_GAIN_PER_QTY),
    DAY_GAIN_CHANGE(UiPositionStatisticsDirection.DAY_GAIN_CHANGE),
    UNREALIZED_DAY_GAIN(UiPositionStatisticsDirection.UNREALIZED_DAY_GAIN),
    REALIZED_DAY_GAIN(UiPositionStatisticsDirection.REALIZED_DAY_GAIN),
    REALIZED_DAY_GAIN_CLOSED(UiPositionStatisticsDirection.REALIZED_DAY_GAIN_CLOSED),
    YTD_GAIN(UiPositionStatisticsDirection.YEAR_GAIN),
    /**
     * "120.50 (3.2%)": the gain with its change.
     */
    GAIN_WITH_PERCENT(UiPositionStatisticsDirection.GAIN, UiPositionStatisticsDirection.GAIN_CHANGE),
    DAY_GAIN_WITH_PERCENT(UiPositionStatisticsDirection.DAY_GAIN, UiPositionStatisticsDirection.DAY_GAIN_CHANGE),
    /**
     * Quote entries pass null for both statistics fields, so every method below branches on
     * whether quoteField or statsField is set.
     */
    QUOTE_NET_CHANGE(null, null, UiQuoteDirection.NET_CHANGE),
    QUOTE_NET_CHANGE_PERCENT(null, null, UiQuoteDirection.NET_CHANGE_PERCENT),
    ;

    private final UiBouleDirectionField<BouleablePositionStatistics> statsField;
    private final UiBouleDirectionField<BouleablePositionStatistics> percentField;
    private final UiBouleDirectionField<Quote> quoteField;

    UiPositionRowDirection(final UiBouleDirectionField<BouleablePositionStatistics> statsField) {
        this(statsField, null, null);
    }

    UiPositionRowDirection(final UiBouleDirectionField<BouleablePositionStatistics> statsField,
                           final UiBouleDirectionField<BouleablePositionStatistics> percentField) {
        this(statsField, percentField, null);
    }

    /**
     * Either the statistics field (with an optional percent field) or the quote field is given.
     */
    UiPositionRowDirection(final UiBouleDirectionField<BouleablePositionStatistics> statsField,
                           final UiBouleDirectionField<BouleablePositionStatistics> percentField,
                           final UiBouleDirectionField<Quote> quoteField) {
        this.statsField = statsField;
        this.percentField = percentField;
        this.quoteField = quoteField;
    }

    @Override
    public Key getKey() {
        // Relies on exactly one of statsField and quoteField being set, as every constant here is
        // built.
        return null != statsField ? statsField.getKey() : quoteField.getKey();
    }

    @Override
    public Key getDirectionKey() {
        return null != statsField ? statsField.getDirectionKey() : quoteField.getDirectionKey();
    }

    @Override
    public List<Key> getObservedKeys() {
        // With a percent field, only the two value keys are observed, not the delegates' own
        // observed-key lists, so a change to either figure redraws the combined text.
        if (null != percentField) {
            return Arrays.asList(statsField.getKey(), percentField.getKey());
        }
        return null != statsField ? statsField.getObservedKeys() : quoteField.getObservedKeys();
    }

    @Override
    public UiFormatter<BasePositionRowEntry> getFormatter() {
        return row -> {
            // Quote fields format the row's quote directly, with no null check here; statistics
            // fields give null when the row has no statistics.
            if (null != quoteField) {
                return quoteField.format(row.getQuote());
            }
            final BouleablePositionStatistics stats = row.getPositionStatistics();
            if (null == stats) {
                return null;
            }
            final String text = statsField.format(stats);
            // The percent text is appended in parentheses: a gain of "120.50" with a change of
            // "3.2%" gives "120.50 (3.2%)".
            return null == percentField ? text : text + " (" + percentField.format(stats) + ")";
        };
    }

    @Override
    public Function<BasePositionRowEntry, NumericDirection> getDirectionGetter() {
        return row -> {
            if (null != quoteField) {
                return quoteField.getDirection(row.getQuote());
            }
            // For combined fields the colour comes from the value field alone; the percent field
            // never affects the direction.
            return statsField.getDirection(row.getPositionStatistics());
        };
    }
}
