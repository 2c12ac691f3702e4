/*
 * Builds the desktop watchlist's table columns, one enum constant per shared
 * `WatchlistColumnType`. Each constant's `createColumn` starts from `column()`, which pairs
 * metadata from the given factory with the shared sort state. It then either calls `numeric()` or
 * installs its own cell factory: last price, bid/ask cells bound to a trade `Action`, the
 * indicators cell, or the earnings icon cell. `numeric()` picks the cell kind by checking the
 * class of the column's field, unwrapping delegate fields recursively. A static `EnumMap`, filled
 * when the class loads, maps a shared type back to its constant for `toFx` and `toFxName`, and
 * `ALLOWED_COLUMNS` leaves out the three constants in `FORBIDDEN_COLUMNS`.
 */
package com.cylania.desktop.control.watchlist.model;

import com.cylania.desktop.control.EarningsBellIcon;
import com.cylania.desktop.control.watchlist.control.QuoteLastCell;
import com.cylania.desktop.control.watchlist.control.QuotePriceExchangeTableCell;
import com.cylania.desktop.control.watchlist.control.QuotePriceTableCell;
import com.cylania.desktop.control.watchlist.control.UnderlyingSecurityIndicatorsCell;
import com.cylania.desktop.util.SyncBouleColumnsWithPreference;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Quote;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Set;
import java.util.function.Function;

import tasty.desktop.boule.BouleSimpleTableSortableColumn;
import tasty.desktop.boule.FxBoule;
import tasty.desktop.control.util.TooltipUtil;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiBouleDelegateField;
import tasty.ui.boule.UiBouleDirectionField;
import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiQuote;
import tasty.ui.boule.UiQuoteDirection;
import tasty.ui.boule.table.BouleColumnMeta;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnType;
import tasty.ui.boule.table.BouleTableSortState;
import tasty.ui.boule.table.FixedWatchlistColumnType;
import tasty.ui.boule.table.WatchlistColumnType;

/**
 * Each constant also acts as the `ColumnFactory` that preference syncing calls, so adding a
 * constant requires a distinct `WatchlistColumnType` and a `createColumn` body.
 */
public enum DesktopWatchlistColumnType implements SyncBouleColumnsWithPreference.ColumnFactory<Quote> {
    Description(WatchlistColumnType.DESCRIPTION) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            // `column()` is used rather than `numeric()`, so this column is not marked numeric.
            // Its cell shows `UiQuote.DESCRIPTION` with a tooltip attached.
            final BouleSimpleTableSortableColumn<Quote> column = column(this, metaFactory, sortableState);
            column.setCellFactory(meta -> TooltipUtil.setupTooltip(FxBoule.<Quote>simpleTableCell(UiQuote.DESCRIPTION)));
            return column.alignLeft();
        }
    },
    Exchange(WatchlistColumnType.EXCHANGE) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            // `alignLeft` runs after `numeric()`, so it is the last alignment call made on this
            // column, even though the cell still comes from `numeric`'s field-driven factory.
            return numeric(this, metaFactory, sortableState).alignLeft();
        }
    },
    Last(WatchlistColumnType.LAST) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            final BouleSimpleTableSortableColumn<Quote> column = numeric(this, metaFactory, sortableState);
            // This replaces the cell factory `numeric()` already installed, while keeping the
            // numeric marking it applied.
            column.setCellFactory(meta -> new QuoteLastCell());
            return column;
        }
    },
    @Deprecated
    LastExchange(WatchlistColumnType.LAST_EXCHANGE) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            final BouleSimpleTableSortableColumn<Quote> column = numeric(this, metaFactory, sortableState);
            // The action passed to this cell is null, while the bid and ask exchange cells pass
            // `Action.BID` and `Action.ASK`.
            column.setCellFactory(meta -> new QuotePriceExchangeTableCell(UiQuoteDirection.LAST_PRICE_WITH_EXCHANGE, null));
            return column;
        }
    },
    LastSize(WatchlistColumnType.LAST_SIZE) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    Bid(WatchlistColumnType.BID) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            final BouleSimpleTableSortableColumn<Quote> column = numeric(this, metaFactory, sortableState);
            // The cell is tied to `Action.BID`, and `Ask` does the same with `Action.ASK`. The
            // cell factory `numeric()` set is overwritten here.
            column.setCellFactory(meta -> new QuotePriceTableCell(UiQuoteDirection.BID, Action.BID));
            return column;
        }
    },
    @Deprecated
    BidExchange(WatchlistColumnType.BID_EXCHANGE) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            final BouleSimpleTableSortableColumn<Quote> column = numeric(this, metaFactory, sortableState);
            column.setCellFactory(meta -> new QuotePriceExchangeTableCell(UiQuoteDirection.BID_WITH_EXCHANGE, Action.BID));
            return column;
        }
    },
    BidSize(WatchlistColumnType.BID_SIZE) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    Ask(WatchlistColumnType.ASK) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            final BouleSimpleTableSortableColumn<Quote> column = numeric(this, metaFactory, sortableState);
            column.setCellFactory(meta -> new QuotePriceTableCell(UiQuoteDirection.ASK, Action.ASK));
            return column;
        }
    },
    @Deprecated
    AskExchange(WatchlistColumnType.ASK_EXCHANGE) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            final BouleSimpleTableSortableColumn<Quote> column = numeric(this, metaFactory, sortableState);
            column.setCellFactory(meta -> new QuotePriceExchangeTableCell(UiQuoteDirection.ASK_WITH_EXCHANGE, Action.ASK));
            return column;
        }
    },
    AskSize(WatchlistColumnType.ASK_SIZE) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    Mid(WatchlistColumnType.MID) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    IvRank(WatchlistColumnType.IV_RANK) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    IvPercentile(WatchlistColumnType.IV_PERCENTILE) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    IvIndex(WatchlistColumnType.IV_INDEX) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    IvIndex5DayChange(WatchlistColumnType.IV_INDEX_5_DAY_CHANGE) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    Iv30Day(WatchlistColumnType.IV_30_DAY) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    Hv30Day(WatchlistColumnType.HV_30_DAY) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    IvHv30DayDiff(WatchlistColumnType.IV_HV_30_DAY_DIFF) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    Volume(WatchlistColumnType.VOLUME) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    NetChange(WatchlistColumnType.NET_CHANGE) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    NetChangePercent(WatchlistColumnType.NET_CHANGE_PERCENT) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    Beta(WatchlistColumnType.BETA) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    DividendYield(WatchlistColumnType.DIVIDEND_YIELD) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    LiquidityRating(WatchlistColumnType.LIQUIDITY_RATING) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            final BouleSimpleTableSortableColumn<Quote> column = numeric(this, metaFactory, sortableState);
            // Adds a CSS style class on top of the numeric setup, so stylesheets can target this
            // column alone.
            column.getStyleClass().add("quote-liquidity-rating");
            return column;
        }
    },
    CorrSpy3Month(WatchlistColumnType.CORR_SPY_3_MONTH) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    DayHigh(WatchlistColumnType.DAY_HIGH) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    DayLow(WatchlistColumnType.DAY_LOW) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    Open(WatchlistColumnType.OPEN) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    UnderlyingIndicators(WatchlistColumnType.UNDERLYING_INDICATORS) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            // Built with `column()` instead of `numeric()`: no numeric marking and no field-driven
            // cell, only `UnderlyingSecurityIndicatorsCell`.
            BouleSimpleTableSortableColumn<Quote> column = column(this, metaFactory, sortableState);
            column.setCellFactory(meta -> new UnderlyingSecurityIndicatorsCell());
            return column;
        }
    },
    EarningsDate(WatchlistColumnType.EARNINGS_DATE) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            BouleSimpleTableSortableColumn<Quote> column = column(this, metaFactory, sortableState);
            // Like `UnderlyingIndicators`, this skips `numeric()` and uses the earnings bell cell.
            column.setCellFactory(meta -> new EarningsBellIcon.QuoteTableCell());
            return column;
        }
    },
    DividendsDate(WatchlistColumnType.DIVIDEND_DATE) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    MarketCap(WatchlistColumnType.MARKET_CAP) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    };

    /**
     * These constants stay in the enum and in `bouleToFx`, so `toFx` still resolves them; they are
     * only dropped from `ALLOWED_COLUMNS`. This field must stay declared above `ALLOWED_COLUMNS`,
     * because static fields initialise in textual order and the filter below would otherwise read
     * null.
     */
    public static final Set<DesktopWatchlistColumnType> FORBIDDEN_COLUMNS = EnumSet.of(
            LastExchange, BidExchange, AskExchange
    );

    /**
     * Keeps declaration order minus the forbidden set. With 33 constants and 3 forbidden, the
     * array holds 30, starting Description, Exchange, Last, LastSize, Bid.
     */
    public static final DesktopWatchlistColumnType[] ALLOWED_COLUMNS = Arrays.stream(values()).filter(column -> !FORBIDDEN_COLUMNS.contains(column)).toArray(DesktopWatchlistColumnType[]::new);

    /**
     * Plain map lookup. It returns null for any type without a constant, such as
     * `FixedWatchlistColumnType.SYMBOL`, because `EnumMap.get` returns null for keys that are not
     * `WatchlistColumnType` values.
     */
    public static DesktopWatchlistColumnType toFx(BouleColumnType<Quote> boule) {
        return bouleToFx.get(boule);
    }

    /**
     * Reverse index from shared type to constant. `put` overwrites, so if two constants shared a
     * type the later one declared would win. Each constant here uses a different type.
     */
    private static final EnumMap<WatchlistColumnType, DesktopWatchlistColumnType> bouleToFx = new EnumMap<>(WatchlistColumnType.class);

    static {
        // Runs after `bouleToFx` is initialised, since it sits below that field. It fills the map
        // once at class load, covering every constant, forbidden ones included.
        for (DesktopWatchlistColumnType type: DesktopWatchlistColumnType.values()) {
            bouleToFx.put(type.bouleColumnType, type);
        }
    }

    /**
     * Gives the preference name of a column, which is the enum constant's name. For example,
     * `WatchlistColumnType.NET_CHANGE` gives "NetChange".
     */
    public static String toFxName(BouleColumnType<Quote> boule) {
        // `SYMBOL` has no constant in this enum, so it is handled first and returns the same
        // string as `SymbolColumn.PREFERENCE_VALUE`.
        if (boule == FixedWatchlistColumnType.SYMBOL) {
            return "Symbol";
        }
        final DesktopWatchlistColumnType columnType = toFx(boule);
        // Null means the shared type has no desktop constant.
        return null == columnType ? null : columnType.name();
    }

    /**
     * Shared path for most columns: base column, then a cell factory chosen from the type's field,
     * then the numeric marking. Callers that need a custom cell call `setCellFactory` again
     * afterwards, which replaces only the factory.
     */
    private static BouleSimpleTableSortableColumn<Quote> numeric(DesktopWatchlistColumnType columnType, BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortState) {
        final BouleSimpleTableSortableColumn<Quote> column = column(columnType, metaFactory, sortState);
        final UiBouleBaseField<?, Quote> bouleField = columnType.bouleColumnType.getBouleField();
        column.setCellFactory(toFactory(columnType.bouleColumnType, bouleField));
        column.numeric();
        return column;
    }

    /**
     * Chooses a cell builder by the field's runtime class. Direction fields are checked first, so
     * a field matching more than one branch gets the direction cell.
     */
    private static Function<SimpleTableColumn<Quote>, SimpleTableCell<Quote>> toFactory(WatchlistColumnType bouleColumnType, UiBouleBaseField<?, Quote> bouleField) {
        if (bouleField instanceof UiBouleDirectionField) {
            return meta -> FxBoule.directionSimpleTableCell(bouleColumnType);
        } else if ( bouleField instanceof UiBouleField) {
            return meta -> FxBoule.simpleTableCellNumeric(bouleColumnType);
        } else if (bouleField instanceof UiBouleDelegateField) {
            // A delegate field is unwrapped and the check repeats on its inner field, as many
            // levels as needed. The outer column type, not the delegate, is still what the cell
            // receives.
            final UiBouleBaseField<?, Quote> delegateField = ((UiBouleDelegateField<?, ?, Quote>) bouleField).getDelegate();
            return toFactory(bouleColumnType, delegateField);
        }
        // Any other field class fails here, when the column is built rather than when a cell
        // renders.
        throw new IllegalStateException("Unknown class: " + bouleField.getClass());
    }

    /**
     * Every builder starts here. Metadata comes from the factory keyed by this constant's shared
     * type, and all columns built from one call site share the `sortableState` instance passed in.
     */
    private static BouleSimpleTableSortableColumn<Quote> column(DesktopWatchlistColumnType columnType, BouleColumnMetaFactory bouleColumnMetaFactory, BouleTableSortState<Quote> sortableState){
        final BouleColumnMeta<Quote> columnMeta = bouleColumnMetaFactory.create(columnType.bouleColumnType);
        return new BouleSimpleTableSortableColumn<>(columnMeta, sortableState);
    }

    /**
     * The one piece of per-constant state, read for metadata, cell selection, reverse lookup and
     * CSV export.
     */
    private final WatchlistColumnType bouleColumnType;

    DesktopWatchlistColumnType(WatchlistColumnType bouleColumnType) {
        this.bouleColumnType = bouleColumnType;
    }

    /**
     * Returns the field's formatted text for one quote, or an empty string when the type has no
     * field, so CSV rows keep a cell for every column.
     */
    public String csvCellFormat(Quote entry) {
        return null != bouleColumnType.getBouleField() ? bouleColumnType.getBouleField().format(entry) : "";
    }

    /**
     * Implements the `ColumnFactory` contract. Because each constant has a distinct type, this
     * value also serves as the key in `bouleToFx`.
     */
    @Override
    public WatchlistColumnType getBouleColumnType() {
        return bouleColumnType;
    }
}
