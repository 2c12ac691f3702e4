/*
 * Defines each column the position table can show, both how to build its JavaFX column and how to
 * turn a row into CSV text. Each constant passes a formatter to one of two constructors: a plain
 * function for quote and indicator columns, or a field formatted against the row's position
 * statistics. Its createColumn override either calls a shared builder (numeric or greek for
 * sortable statistic cells, entryQuote for quote cells) or builds a plain column inline. Every
 * builder gets the column's title and width for the constant through the shared ColumnMetaHelper.
 */
package com.cylania.desktop.control.position;

import com.cylania.desktop.boule.BouleField;
import com.cylania.desktop.boule.PositionEntryField;
import com.cylania.desktop.boule.QuoteField;
import com.cylania.desktop.control.UnderlyingSecurityIndicatorsView;
import com.cylania.desktop.control.position.control.EntryQuoteCell;
import com.cylania.desktop.control.position.control.PercentBarCell;
import com.cylania.desktop.control.position.control.PositionSortableColumn;
import com.cylania.desktop.control.position.control.UnderlyingSecurityIndicatorsCell;
import com.cylania.desktop.control.position.model.BasePositionRowEntry;
import com.cylania.desktop.control.position.model.PositionTableComparatorFactory;
import com.cylania.desktop.control.util.ColumnMetaHelper;
import com.cylania.desktop.icon.GreekIcon;
import com.cylania.desktop.util.SyncColumnsWithPreference;
import com.cylania.javafx.boule.control.SimpleBouleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.control.SimpleTableSortableState;
import com.cylania.trade.model.Quote;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.trade.position.PositionStatistics;

import java.util.Comparator;
import java.util.function.Function;

/**
 * Constants serve as column keys: the ColumnFactory contract calls createColumn with the table's
 * shared sortable state, and getCsvCellFormatter supplies the export text for the same column.
 */
public enum PositionColumnType implements SyncColumnsWithPreference.ColumnFactory<BasePositionRowEntry> {
    /**
     * PositionEntryField values are BouleFields, not Functions, so overload resolution picks the
     * constructor that formats the row's position statistics.
     */
    PoP(PositionEntryField.POP) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry, ?> createColumn(final SimpleTableSortableState sortableState) {
            return numeric(this, PositionEntryField.POP, sortableState, PositionTableComparatorFactory.pop());
        }
    },
    Ext(PositionEntryField.EXT) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry, ?> createColumn(final SimpleTableSortableState sortableState) {
            return numeric(this, PositionEntryField.EXT, sortableState, PositionTableComparatorFactory.ext());
        }
    },
    DeltaNet(PositionEntryField.DELTA_NET) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry, ?> createColumn(final SimpleTableSortableState sortableState) {
            return greek(this, PositionEntryField.DELTA_NET, PositionTableComparatorFactory.netDelta(), sortableState, GreekIcon.DELTA);
        }
    },
    /**
     * Shows the per-quantity delta but sorts with netDelta, the same comparator as DeltaNet, so
     * both columns order rows alike. The other PerQty columns below follow this pattern, each with
     * its net comparator.
     */
    DeltaPerQty(PositionEntryField.DELTA_PER_QTY) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry, ?> createColumn(final SimpleTableSortableState sortableState) {
            return greek(this, PositionEntryField.DELTA_PER_QTY, PositionTableComparatorFactory.netDelta(), sortableState, GreekIcon.DELTA);
        }
    },
    ThetaNet(PositionEntryField.THETA_NET) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry, ?> createColumn(final SimpleTableSortableState sortableState) {
            return greek(this, PositionEntryField.THETA_NET, PositionTableComparatorFactory.netTheta(), sortableState, GreekIcon.THETA);
        }
    },
    ThetaPerQty(PositionEntryField.THETA_PER_QTY) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry, ?> createColumn(final SimpleTableSortableState sortableState) {
            return greek(this, PositionEntryField.THETA_PER_QTY, PositionTableComparatorFactory.netTheta(), sortableState, GreekIcon.THETA);
        }
    },
    GammaNet(PositionEntryField.GAMMA_NET) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry, ?> createColumn(final SimpleTableSortableState sortableState) {
            return greek(this, PositionEntryField.GAMMA_NET, PositionTableComparatorFactory.netGamma(), sortableState, GreekIcon.GAMMA);
        }
    },
    GammaPerQty(PositionEntryField.GAMMA_PER_QTY) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry, ?> createColumn(final SimpleTableSortableState sortableState) {
            return greek(this, PositionEntryField.GAMMA_PER_QTY, PositionTableComparatorFactory.netGamma(), sortableState, GreekIcon.GAMMA);
        }
    },
    VegaNet(PositionEntryField.VEGA_NET) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry, ?> createColumn(final SimpleTableSortableState sortableState) {
            return greek(this, PositionEntryField.VEGA_NET, PositionTableComparatorFactory.netVega(), sortableState, GreekIcon.VEGA);
        }
    },
    VegaPerQty(PositionEntryField.VEGA_PER_QTY) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry, ?> createColumn(final SimpleTableSortableState sortableState) {
            return greek(this, PositionEntryField.VEGA_PER_QTY, PositionTableComparatorFactory.netVega(), sortableState, GreekIcon.VEGA);
        }
    },
    Cost(PositionEntryField.COST) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry, ?> createColumn(final SimpleTableSortableState sortableState) {
            return numeric(this, PositionEntryField.COST, sortableState, PositionTableComparatorFactory.cost());
        }
    },
    CostPerQty(PositionEntryField.COST_PER_QTY) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry, ?> createColumn(final SimpleTableSortableState sortableState) {
            return numeric(this, PositionEntryField.COST_PER_QTY, sortableState, PositionTableComparatorFactory.cost());
        }
    },
    CurrentValue(PositionEntryField.NET_LIQ) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry, ?> createColumn(final SimpleTableSortableState sortableState) {
            return numeric(this, PositionEntryField.NET_LIQ, sortableState, PositionTableComparatorFactory.netLiqComparator());
        }
    },
    CurrentValuePerQty(PositionEntryField.NET_LIQ_PER_QTY) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry, ?> createColumn(final SimpleTableSortableState sortableState) {
            return numeric(this, PositionEntryField.NET_LIQ_PER_QTY, sortableState, PositionTableComparatorFactory.netLiqComparator());
        }
    },
    Gain(PositionEntryField.GAIN) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry, ?> createColumn(final SimpleTableSortableState sortableState) {
            return numeric(this, PositionEntryField.GAIN, sortableState, PositionTableComparatorFactory.gain());
        }
    },
    /**
     * Uses the same GAIN field as Gain, so both columns export identical CSV text. Only the cell
     * differs: PercentBarCell gets the gain field, the gain-change field and the getter it reads
     * the change value through.
     */
    GainWithPercentBar(PositionEntryField.GAIN) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry, ?> createColumn(final SimpleTableSortableState sortableState) {
            final PositionSortableColumn column = column(this, sortableState, PositionTableComparatorFactory.gain());
            column.setCellFactory(p -> new PercentBarCell(PositionEntryField.GAIN, PositionEntryField.GAIN_CHANGE, PositionStatistics::getGainChange));
            // The result of column.numeric() is returned directly here, whereas the numeric and
            // greek helpers ignore that result and return the column itself.
            return column.numeric();
        }
    },
    GainChange(PositionEntryField.GAIN_CHANGE) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry, ?> createColumn(final SimpleTableSortableState sortableState) {
            return numeric(this, PositionEntryField.GAIN_CHANGE, sortableState, PositionTableComparatorFactory.gainChange());
        }
    },
    GainPerQty(PositionEntryField.GAIN_PER_QTY) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry, ?> createColumn(final SimpleTableSortableState sortableState) {
            return numeric(this, PositionEntryField.GAIN_PER_QTY, sortableState, PositionTableComparatorFactory.gain());
        }
    },
    DayGain(PositionEntryField.DAY_GAIN) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry, ?> createColumn(final SimpleTableSortableState sortableState) {
            return numeric(this, PositionEntryField.DAY_GAIN, sortableState, PositionTableComparatorFactory.dayGain());
        }
    },
    DayGainWithPercentBar(PositionEntryField.DAY_GAIN) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry, ?> createColumn(final SimpleTableSortableState sortableState) {
            final PositionSortableColumn column = column(this, sortableState, PositionTableComparatorFactory.dayGain());
            column.setCellFactory(p -> new PercentBarCell(PositionEntryField.DAY_GAIN, PositionEntryField.DAY_GAIN_CHANGE, PositionStatistics::getDayGainChange));
            return column.numeric();
        }
    },
    DayGainChange(PositionEntryField.DAY_GAIN_CHANGE) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry, ?> createColumn(final SimpleTableSortableState sortableState) {
            return numeric(this, PositionEntryField.DAY_GAIN_CHANGE, sortableState, PositionTableComparatorFactory.dayGainChange());
        }
    },
    DayGainPerQty(PositionEntryField.DAY_GAIN_PER_QTY) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry, ?> createColumn(final SimpleTableSortableState sortableState) {
            return numeric(this, PositionEntryField.DAY_GAIN_PER_QTY, sortableState, PositionTableComparatorFactory.dayGain());
        }
    },
    /**
     * Quote columns get their CSV text from csvQuote, which formats the row's Quote rather than
     * its statistics. They ignore sortableState, because entryQuote builds a plain
     * SimpleTableColumn with no comparator.
     */
    EntryQuoteLast(csvQuote(QuoteField.LAST_PRICE)) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry, ?> createColumn(SimpleTableSortableState sortableState) {
            return entryQuote(this, QuoteField.LAST_PRICE);
        }
    },
    EntryQuoteBid(csvQuote(QuoteField.BID)) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry, ?> createColumn(SimpleTableSortableState sortableState) {
            return entryQuote(this, QuoteField.BID);
        }
    },
    EntryQuoteAsk(csvQuote(QuoteField.ASK)) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry, ?> createColumn(SimpleTableSortableState sortableState) {
            return entryQuote(this, QuoteField.ASK);
        }
    },
    EntryQuoteMid(csvQuote(QuoteField.MID_PRICE)) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry, ?> createColumn(SimpleTableSortableState sortableState) {
            return entryQuote(this, QuoteField.MID_PRICE);
        }
    },
    /**
     * Built inline as a plain column with no comparator, and, unlike every other constant, never
     * marked numeric. Its cell factory takes no field.
     */
    UnderlyingIndicators(UnderlyingSecurityIndicatorsView.POSITION_FORMAT_CSV_CELL) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry, ?> createColumn(SimpleTableSortableState sortableState) {
            final ColumnMetaHelper.Meta dim = getColumnMeta(this);
            final SimpleTableColumn<BasePositionRowEntry, ?> column = new SimpleTableColumn<>(
                    dim.title, dim.width);
            column.setCellFactory(p -> new UnderlyingSecurityIndicatorsCell());
            return column;
        }
    },
    /**
     * The cell reads CLOSE_PRICE from BasePositionRowEntry::getPositionEntry rather than from the
     * statistics object. The column has no comparator, so sortableState goes unused.
     */
    ClosePrice(PositionEntryField.CLOSE_PRICE) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry, ?> createColumn(SimpleTableSortableState sortableState) {
            final ColumnMetaHelper.Meta dim = getColumnMeta(this);
            final SimpleTableColumn<BasePositionRowEntry, ?> column = new SimpleTableColumn<>(
                    dim.title, dim.width);
            column.setCellFactory(p -> SimpleBouleTableCell.with(PositionEntryField.CLOSE_PRICE, BasePositionRowEntry::getPositionEntry));
            return column.numeric();
        }
    },
    Beta(PositionEntryField.BETA) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry, ?> createColumn(SimpleTableSortableState sortableState) {
            return greek(this, PositionEntryField.BETA, PositionTableComparatorFactory.netDelta(), sortableState, GreekIcon.BETA);
        }
    },
    BetaWeightedDeltaNet(PositionEntryField.BETA_WEIGHTED_DELTA_NET) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry, ?> createColumn(SimpleTableSortableState sortableState) {
            return greek(this, PositionEntryField.BETA_WEIGHTED_DELTA_NET, PositionTableComparatorFactory.betaWeightedNetDelta(), sortableState, GreekIcon.DELTA_BETA);
        }
    },
    RealizedDayGain(PositionEntryField.REALIZED_DAY_GAIN) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry, ?> createColumn(SimpleTableSortableState sortableState) {
            return numeric(this, PositionEntryField.REALIZED_DAY_GAIN, sortableState, PositionTableComparatorFactory.realizedDayGain());
        }
    },
    UnrealizedDayGain(PositionEntryField.UNREALIZED_DAY_GAIN) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry, ?> createColumn(SimpleTableSortableState sortableState) {
            return numeric(this, PositionEntryField.UNREALIZED_DAY_GAIN, sortableState, PositionTableComparatorFactory.unrealizedDayGain());
        }
    },
    RealizedDayGainClosed(PositionEntryField.REALIZED_DAY_GAIN_CLOSED) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry, ?> createColumn(SimpleTableSortableState sortableState) {
            return numeric(this, PositionEntryField.REALIZED_DAY_GAIN_CLOSED, sortableState, PositionTableComparatorFactory.realizedDayGainClosed());
        }
    };

    /**
     * Enum constants are constructed before these static fields are assigned, so constructors and
     * anything they call must not read helper or getPositionStatistics. The cell-factory lambdas
     * read them only when cells are created, after class initialization has finished.
     */
    private static final ColumnMetaHelper<PositionColumnType> helper = new ColumnMetaHelper<>(PositionColumnType.class, "com/cylania/desktop/control/position/columns");
    private static final Function<BasePositionRowEntry, BouleablePositionStatistics> getPositionStatistics = BasePositionRowEntry::getPositionStatistics;
    public static final Function<BasePositionRowEntry, Quote> getQuote = BasePositionRowEntry::getQuote;

    /**
     * Same as numeric, but the cell also shows the given GreekIcon. Note the parameter order
     * differs from numeric: comparator comes before state here.
     */
    public static PositionSortableColumn greek(
            PositionColumnType type,
            BouleField field,
            Comparator<BasePositionRowEntry> comparator,
            SimpleTableSortableState state,
            GreekIcon greekIcon
    ) {
        final PositionSortableColumn column = column(type, state, comparator);
        // The factory runs for each cell the table creates, so every call builds a fresh
        // SimpleBouleTableCell bound to the same field and statistics getter.
        column.setCellFactory(p -> SimpleBouleTableCell.with(field, getPositionStatistics).greek(greekIcon));
        column.numeric();
        return column;
    }

    /**
     * Builds a sortable column whose cells format field against the row's
     * BouleablePositionStatistics. The comparator alone decides sort order, whatever field is
     * displayed.
     */
    public static PositionSortableColumn numeric(
            PositionColumnType type,
            BouleField field,
            SimpleTableSortableState state,
            Comparator<BasePositionRowEntry> comparator
    ) {
        final PositionSortableColumn column = column(type, state, comparator);
        column.setCellFactory(p -> SimpleBouleTableCell.with(field, getPositionStatistics));
        column.numeric();
        return column;
    }

    /**
     * The one builder that takes no sortable state or comparator; each EntryQuoteCell renders the
     * given quote field.
     */
    public static SimpleTableColumn<BasePositionRowEntry, BasePositionRowEntry> entryQuote(
            PositionColumnType type,
            BouleField<Quote> field) {
        final ColumnMetaHelper.Meta dim = getColumnMeta(type);
        final SimpleTableColumn<BasePositionRowEntry, BasePositionRowEntry> column = new SimpleTableColumn<>(dim.title, dim.width);
        column.setCellFactory(p -> new EntryQuoteCell(field));
        column.numeric();
        return column;
    }

    /**
     * Common base of the sortable builders: it takes title and width from the metadata helper and
     * hands the shared sortable state and comparator to PositionSortableColumn. The column has no
     * cell factory yet, so every caller sets one afterwards.
     */
    public static PositionSortableColumn column(
            PositionColumnType type,
            SimpleTableSortableState sortableState,
            Comparator<BasePositionRowEntry> comparator
    ) {
        final ColumnMetaHelper.Meta meta = getColumnMeta(type);
        final PositionSortableColumn column = new PositionSortableColumn(meta.title, meta.width, sortableState, comparator);
        return column;
    }

    /**
     * Used by both the shared builders and the inline ones, so the metadata lookup stays in one
     * place.
     */
    public static ColumnMetaHelper.Meta getColumnMeta(PositionColumnType type) {
        return helper.get(type);
    }

    /**
     * Runs while constants are constructed, so it must not read static fields. The returned lambda
     * does its formatting only at export time; for example, EntryQuoteBid formats
     * rowEntry.getQuote() with QuoteField.BID.
     */
    private static Function<BasePositionRowEntry, String> csvQuote(BouleField<Quote> field) {
        return rowEntry -> field.format(rowEntry.getQuote());
    }

    /**
     * Assigned once per constant by whichever constructor it used; getCsvCellFormatter hands it to
     * the CSV export.
     */
    private final Function<BasePositionRowEntry, String> csvCellFormatter;

    PositionColumnType(Function<BasePositionRowEntry, String> csvCellFormatter) {
        this.csvCellFormatter = csvCellFormatter;
    }

    /**
     * Wraps a statistics field so that export formats rowEntry.getPositionStatistics() with it.
     * The wrapping lambda captures only the parameter, never a static field.
     */
    PositionColumnType(BouleField<BouleablePositionStatistics> statsFormatter) {
        this.csvCellFormatter = rowEntry -> statsFormatter.format(rowEntry.getPositionStatistics());
    }

    public Function<BasePositionRowEntry, String> getCsvCellFormatter() {
        return csvCellFormatter;
    }
}
