/*
 * Defines the watchlist's column kinds: each constant builds a JavaFX table column for Quote rows
 * and also carries a function that formats one quote as CSV cell text. Most constants delegate to
 * the shared column() helper. That helper reads the title and preferred width from the
 * ColumnMetaHelper for this enum and wraps the comparator, the shared sort state and the optional
 * quote field in a BouleTableSortableColumn. It then installs a cell factory built from the
 * constant's supplier. Implementing ColumnFactory lets preference-driven column syncing create any
 * of these columns from the enum constant alone.
 */
package com.cylania.desktop.control.watchlist.model;

import com.cylania.desktop.boule.BouleField;
import com.cylania.desktop.boule.QuoteField;
import com.cylania.desktop.boule.StockQuoteField;
import com.cylania.desktop.boule.UnderlyingQuoteField;
import com.cylania.desktop.control.EarningsBellIcon;
import com.cylania.desktop.control.UnderlyingSecurityIndicatorsView;
import com.cylania.desktop.control.util.ColumnMetaHelper;
import com.cylania.desktop.control.watchlist.control.QuoteLastCell;
import com.cylania.desktop.control.watchlist.control.QuotePriceExchangeTableCell;
import com.cylania.desktop.control.watchlist.control.QuotePriceTableCell;
import com.cylania.desktop.control.watchlist.control.UnderlyingSecurityIndicatorsCell;
import com.cylania.desktop.util.SyncColumnsWithPreference;
import com.cylania.javafx.boule.control.SimpleBouleTableCell;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.control.SimpleTableSortableColumn;
import com.cylania.javafx.control.SimpleTableSortableState;
import com.cylania.javafx.control.model.BouleTableSortableColumn;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.UnderlyingQuote;

import java.util.Comparator;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Every constant except UnderlyingIndicators passes a BouleField, so its CSV formatter is that
 * field's format method. UnderlyingIndicators passes a value taken from
 * UnderlyingSecurityIndicatorsView instead of a quote field.
 */
public enum WatchlistColumnType implements SyncColumnsWithPreference.ColumnFactory<Quote> {
    /**
     * Passes null as the boule field, so the sortable column is bound to no quote field; text
     * columns are left-aligned, while price and number columns call numeric().
     */
    Description(QuoteField.DESCRIPTION) {
        @Override public SimpleTableColumn<Quote, ?> createColumn(SimpleTableSortableState sortableState) {
            return column(this, null, sortableState, QuoteComparator.forComparable(Quote::getDescription),
                            () -> SimpleBouleTableCell.with(QuoteField.DESCRIPTION)).alignLeft();
        }
    },

    Exchange(QuoteField.EXCHANGE) {
        @Override public SimpleTableColumn<Quote, ?> createColumn(SimpleTableSortableState sortableState) {
            return column(this, null, sortableState, QuoteComparator.forComparable(Quote::getExchange),
                          () -> SimpleBouleTableCell.with(QuoteField.EXCHANGE)).alignLeft();
        }
    },

    /**
     * Last and LastExchange share the same field and comparator, so they sort identically. They
     * differ only in the cell: the plain last-price cell here, or a cell that also shows the last
     * exchange code.
     */
    Last(QuoteField.LAST_PRICE) {
        @Override public SimpleTableColumn<Quote, ?> createColumn(SimpleTableSortableState sortableState) {
            return column(this, QuoteField.LAST_PRICE, sortableState, QuoteComparator.LAST, QuoteLastCell::new).numeric();
        }
    },

    LastExchange(QuoteField.LAST_PRICE) {
        @Override public SimpleTableColumn<Quote, ?> createColumn(SimpleTableSortableState sortableState) {
            // Unlike the bid and ask exchange cells, this cell gets a null Action.
            return column(this, QuoteField.LAST_PRICE, sortableState, QuoteComparator.LAST,
                          () -> new QuotePriceExchangeTableCell(QuoteField.LAST_PRICE, QuoteField.LAST_EXCHANGE_CODE, null)).numeric();
        }
    },

    Bid(QuoteField.BID) {
        @Override public SimpleTableColumn<Quote, ?> createColumn(SimpleTableSortableState sortableState) {
            // The Action handed to the cell ties a bid or ask price cell to its side; the exchange
            // variants below pass the same Action along with the exchange-code field.
            return column(this, QuoteField.BID, sortableState, QuoteComparator.BID,
                          () -> new QuotePriceTableCell(QuoteField.BID, Action.BID)).numeric();
        }
    },

    BidExchange(QuoteField.BID) {
        @Override public SimpleTableColumn<Quote, ?> createColumn(SimpleTableSortableState sortableState) {
            return column(this, QuoteField.BID, sortableState, QuoteComparator.BID,
                          () -> new QuotePriceExchangeTableCell(QuoteField.BID, QuoteField.BID_EXCHANGE_CODE, Action.BID)).numeric();
        }
    },

    Ask(QuoteField.ASK) {
        @Override public SimpleTableColumn<Quote, ?> createColumn(SimpleTableSortableState sortableState) {
            return column(this, QuoteField.ASK, sortableState, QuoteComparator.ASK,
                          () -> new QuotePriceTableCell(QuoteField.ASK, Action.ASK)).numeric();
        }

    },

    AskExchange(QuoteField.ASK) {
        @Override public SimpleTableColumn<Quote, ?> createColumn(SimpleTableSortableState sortableState) {
            return column(this, QuoteField.ASK, sortableState, QuoteComparator.ASK,
                          () -> new QuotePriceExchangeTableCell(QuoteField.ASK, QuoteField.ASK_EXCHANGE_CODE, Action.ASK)).numeric();
        }
    },

    Mid(QuoteField.MID_PRICE) {
        @Override public SimpleTableColumn<Quote, ?> createColumn(SimpleTableSortableState sortableState) {
            return column(this, QuoteField.MID_PRICE, sortableState, QuoteComparator.MID,
                          () -> SimpleBouleTableCell.with(QuoteField.MID_PRICE)).numeric();
        }
    },

    IvRank(UnderlyingQuoteField.IV_RANK) {
        @Override public SimpleTableColumn<Quote, ?> createColumn(SimpleTableSortableState sortableState) {
            // The comparator reads a getter of UnderlyingQuote rather than Quote. column() accepts
            // this because it takes a Comparator<? extends Quote>.
            return column(this, UnderlyingQuoteField.IV_RANK, sortableState,
                          QuoteComparator.forComparable(UnderlyingQuote::getTosVolatilityPercentile),
                          () -> SimpleBouleTableCell.with(UnderlyingQuoteField.IV_RANK))
                  .numeric();
        }
    },

    IvIndex(UnderlyingQuoteField.IV_INDEX) {
        @Override public SimpleTableColumn<Quote, ?> createColumn(SimpleTableSortableState sortableState) {
            return column(this, UnderlyingQuoteField.IV_INDEX, sortableState,
                          QuoteComparator.forComparable(UnderlyingQuote::getImpliedVolatilityIndex),
                          () -> SimpleBouleTableCell.with(UnderlyingQuoteField.IV_INDEX))
                  .numeric();
        }
    },

    Volume(QuoteField.VOLUME) {
        @Override public SimpleTableColumn<Quote, ?> createColumn(SimpleTableSortableState sortableState) {
            // Volume sorts with the long comparator and NetChange with the double one, while
            // NetChangePercent uses forComparable on its getter's value.
            return column(this, QuoteField.VOLUME, sortableState, QuoteComparator.forLong(Quote::getVolume),
                          () -> SimpleBouleTableCell.with(QuoteField.VOLUME)).numeric();
        }
    },

    NetChange(QuoteField.NET_CHANGE) {
        @Override public SimpleTableColumn<Quote, ?> createColumn(SimpleTableSortableState sortableState) {
            return column(this, QuoteField.NET_CHANGE, sortableState, QuoteComparator.forDouble(Quote::getChange),
                          () -> SimpleBouleTableCell.with(QuoteField.NET_CHANGE)).numeric();
        }
    },

    NetChangePercent(QuoteField.NET_CHANGE_PERCENT) {
        @Override public SimpleTableColumn<Quote, ?> createColumn(SimpleTableSortableState sortableState) {
            return column(this, QuoteField.NET_CHANGE_PERCENT, sortableState, QuoteComparator.forComparable(Quote::getChangePercent),
                          () -> SimpleBouleTableCell.with(QuoteField.NET_CHANGE_PERCENT)).numeric();
        }
    },

    Beta(UnderlyingQuoteField.BETA) {
        @Override public SimpleTableColumn<Quote, ?> createColumn(SimpleTableSortableState sortableState) {
            return column(this, UnderlyingQuoteField.BETA, sortableState, QuoteComparator.forDouble(UnderlyingQuote::getBeta),
                          () -> SimpleBouleTableCell.with(UnderlyingQuoteField.BETA)).numeric();
        }
    },

    DividendYield(UnderlyingQuoteField.DIVIDEND_YIELD) {
        @Override public SimpleTableColumn<Quote, ?> createColumn(SimpleTableSortableState sortableState) {
            return column(this, UnderlyingQuoteField.DIVIDEND_YIELD, sortableState, QuoteComparator.forComparable(UnderlyingQuote::getDividendYield),
                          () -> SimpleBouleTableCell.with(UnderlyingQuoteField.DIVIDEND_YIELD)).numeric();
        }
    },

    CorrSpy3Month(StockQuoteField.CORR_SPY_3_MONTH) {
        @Override public SimpleTableColumn<Quote, ?> createColumn(SimpleTableSortableState sortableState) {
            // Rows that are not a StockQuote sort as correlation 0, so they sort together with
            // stocks whose correlation is exactly 0. No numeric() call is made here, so the column
            // keeps its default alignment.
            return column(this, StockQuoteField.CORR_SPY_3_MONTH, sortableState,
                          QuoteComparator.forDouble(quote -> (quote instanceof StockQuote ? ((StockQuote) quote).getCorrSpy3Month() : 0)),
                          () -> SimpleBouleTableCell.with(StockQuoteField.CORR_SPY_3_MONTH));
        }
    },

    LiquidityRating(StockQuoteField.LIQUIDITY_RATING) {
        @Override public SimpleTableColumn<Quote, ?> createColumn(SimpleTableSortableState sortableState) {
            // Non-stock rows count as liquidity rating 0 for sorting, the same fallback
            // CorrSpy3Month uses.
            SimpleTableColumn<Quote, ?> column = column(this, StockQuoteField.LIQUIDITY_RATING, sortableState,
                                                        QuoteComparator.forInt(quote -> (quote instanceof StockQuote ? ((StockQuote) quote).getLiquidityRating() : 0)),
                                                        () -> SimpleBouleTableCell.with(StockQuoteField.LIQUIDITY_RATING));
            // Adds a CSS style class so the stylesheet can style this column apart from the other
            // numeric columns.
            column.getStyleClass().add("quote-liquidity-rating");
            return column;
        }
    },

    DayHigh(QuoteField.DAY_HIGH) {
        @Override public SimpleTableColumn<Quote, ?> createColumn(SimpleTableSortableState sortableState) {
            return column(this, QuoteField.DAY_HIGH, sortableState, QuoteComparator.DAY_HIGH,
                          () -> SimpleBouleTableCell.with(QuoteField.DAY_HIGH)).numeric();
        }
    },

    DayLow(QuoteField.DAY_LOW) {
        @Override public SimpleTableColumn<Quote, ?> createColumn(SimpleTableSortableState sortableState) {
            return column(this, QuoteField.DAY_LOW, sortableState, QuoteComparator.DAY_LOW,
                          () -> SimpleBouleTableCell.with(QuoteField.DAY_LOW)).numeric();
        }
    },

    Open(QuoteField.OPEN) {
        @Override public SimpleTableColumn<Quote, ?> createColumn(SimpleTableSortableState sortableState) {
            return column(this, QuoteField.OPEN, sortableState, QuoteComparator.OPEN,
                          () -> SimpleBouleTableCell.with(QuoteField.OPEN)).numeric();
        }
    },

    UnderlyingIndicators(UnderlyingSecurityIndicatorsView.QUOTE_FORMAT_CSV_CELL) {
        @Override public SimpleTableColumn<Quote, ?> createColumn(SimpleTableSortableState sortableState) {
            // Bypasses column(): the result is a plain SimpleTableColumn with title and width from
            // the same metadata, but with no comparator. The sortableState argument is ignored and
            // no quote field is bound.
            ColumnMetaHelper.Meta dim = helper.get(this);
            SimpleTableColumn<Quote, ?> column = new SimpleTableColumn<>(dim.title, dim.width);
            // The factory ignores its argument and creates a new indicators cell for every cell
            // the table asks for.
            column.setCellFactory(meta -> new UnderlyingSecurityIndicatorsCell());
            return column;
        }
    },

    EarningsDate(StockQuoteField.EARNINGS_DATE) {
        @Override public SimpleTableColumn<Quote, ?> createColumn(SimpleTableSortableState sortableState) {
            // Uses a comparator from StockQuoteComparator rather than QuoteComparator, and no
            // numeric() alignment.
            return column(this, StockQuoteField.EARNINGS_DATE, sortableState, StockQuoteComparator.EARNINGS,
                          EarningsBellIcon.QuoteTableCell::new);
        }
    };

    /**
     * Shared by all constants except UnderlyingIndicators. The field may be null for the text
     * columns, and the comparator may target a Quote subtype.
     */
    static SimpleTableColumn<Quote, ?> column(WatchlistColumnType type, BouleField bouleField, SimpleTableSortableState sortableState, Comparator<? extends Quote> comparator, Supplier<SimpleTableCell<Quote>> cellFactory) {
        // Title and width come from the helper's metadata for this constant, so changing a heading
        // or default width is a metadata change, not a code change here.
        final ColumnMetaHelper.Meta meta = helper.get(type);
        // The column is held through the raw SimpleTableSortableColumn type, so the setters below
        // run without generic checks. The result is returned as SimpleTableColumn<Quote, ?>.
        SimpleTableSortableColumn column = new BouleTableSortableColumn(comparator, sortableState, bouleField);
        column.setText(meta.title);
        column.setPrefWidth(meta.width);
        // The lambda calls the supplier on every cell request instead of reusing one cell, so each
        // request gets whatever cell the supplier returns at that moment.
        column.setCellFactory(col -> cellFactory.get());
        return column;
    }

    /**
     * Enum constants are built before this static field is set, so the constructors must not touch
     * helper. The createColumn bodies may use it because they only run after class initialization.
     * The last two arguments are the resource path and a number the helper receives.
     */
    private static final ColumnMetaHelper<WatchlistColumnType> helper = new ColumnMetaHelper<>(WatchlistColumnType.class, "com/cylania/desktop/control/watchlist/columns", 75);
    /**
     * Lets other classes read a column's title and width without creating the column.
     */
    public static ColumnMetaHelper.Meta getColumnMeta(WatchlistColumnType type) {
        return helper.get(type);
    }

    /**
     * Set once per constant by the constructors and returned unchanged by getCsvCellFormatter.
     */
    private final Function<Quote, String> csvCellFormatter;
    /**
     * Delegates to the Function constructor, binding the field's format method as the CSV
     * formatter, so the CSV text matches what that field formats for a quote.
     */
    WatchlistColumnType(BouleField<Quote> field) {
        this(field::format);
    }

    WatchlistColumnType(Function<Quote, String> csvCellFormatter) {
        this.csvCellFormatter = csvCellFormatter;
    }

    public Function<Quote, String> getCsvCellFormatter() {
        return csvCellFormatter;
    }

    /**
     * Redeclared abstract so every constant must supply its own body; a new constant without
     * createColumn will not compile.
     */
    @Override public abstract SimpleTableColumn<Quote, ?> createColumn(SimpleTableSortableState sortableState);
}
