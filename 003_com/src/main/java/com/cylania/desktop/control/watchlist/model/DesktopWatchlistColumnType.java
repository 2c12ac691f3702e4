/*
 * Builds the watchlist's sortable table columns, with one constant per shared WatchlistColumnType.
 * Each constant overrides createColumn: column makes a BouleSimpleTableSortableColumn from
 * metadata for the constant's type, and numeric adds a cell factory chosen by toFactory from the
 * type's field plus numeric setup. Some constants then swap in their own cell, alignment or style
 * class. The static bouleToFx map turns a shared type back into its constant for toFx and
 * toFxName, and csvCellFormat formats a quote through the same field. Static fields are set top to
 * bottom after the constants exist, so FORBIDDEN_COLUMNS must stay above ALLOWED_COLUMNS, whose
 * filter reads it.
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
 * Declaration order is the order values() returns, so ALLOWED_COLUMNS keeps it and bouleToFx is
 * filled in it.
 */
public enum DesktopWatchlistColumnType implements SyncBouleColumnsWithPreference.ColumnFactory<Quote> {
    Description(WatchlistColumnType.DESCRIPTION) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            // Built with column rather than numeric, so there is no field-based cell or numeric
            // setup; the tooltip-wrapped text cell and left alignment are all that is added.
            BouleSimpleTableSortableColumn<Quote> column = column(this, metaFactory, sortableState);
            column.setCellFactory(meta -> TooltipUtil.setupTooltip(FxBoule.simpleTableCell(UiQuote.DESCRIPTION)));
            return column.alignLeft();
        }
    },
    Exchange(WatchlistColumnType.EXCHANGE) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            // Keeps the field-based cell and numeric setup from numeric, then calls alignLeft;
            // among the numeric columns here, only this one does.
            return numeric(this, metaFactory, sortableState).alignLeft();
        }
    },
    Last(WatchlistColumnType.LAST) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            BouleSimpleTableSortableColumn<Quote> column = numeric(this, metaFactory, sortableState);
            // Replaces the field-based factory that numeric installed, so only QuoteLastCell is
            // used; the column.numeric() call already made inside numeric is not undone.
            column.setCellFactory(meta -> new QuoteLastCell());
            return column;
        }
    },
    LastExchange(WatchlistColumnType.LAST_EXCHANGE) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            BouleSimpleTableSortableColumn<Quote> column = numeric(this, metaFactory, sortableState);
            // Passes null as the action, while the bid and ask variants pass Action.BID or
            // Action.ASK with their matching direction.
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
            BouleSimpleTableSortableColumn<Quote> column = numeric(this, metaFactory, sortableState);
            // Bid, BidExchange, Ask and AskExchange all replace numeric's cell with a price cell
            // built from a direction and the matching Action.
            column.setCellFactory(meta -> new QuotePriceTableCell(UiQuoteDirection.BID, Action.BID ));
            return column;
        }
    },
    BidExchange(WatchlistColumnType.BID_EXCHANGE) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            BouleSimpleTableSortableColumn<Quote> column = numeric(this, metaFactory, sortableState);
            column.setCellFactory(meta -> new QuotePriceExchangeTableCell(UiQuoteDirection.BID_WITH_EXCHANGE, Action.BID ));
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
            BouleSimpleTableSortableColumn<Quote> column = numeric(this, metaFactory, sortableState);
            column.setCellFactory(meta -> new QuotePriceTableCell(UiQuoteDirection.ASK, Action.ASK ));
            return column;
        }
    },
    AskExchange(WatchlistColumnType.ASK_EXCHANGE) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            BouleSimpleTableSortableColumn<Quote> column = numeric(this, metaFactory, sortableState);
            column.setCellFactory(meta -> new QuotePriceExchangeTableCell(UiQuoteDirection.ASK_WITH_EXCHANGE, Action.ASK ));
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
            BouleSimpleTableSortableColumn<Quote> column = numeric(this, metaFactory, sortableState);
            // Adds one style class on top of the usual numeric setup; the cell factory stays the
            // field-based one.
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
            // Uses column, not numeric, so the indicator cell is the only factory ever set and no
            // numeric setup runs; EarningsDate below is built the same way.
            BouleSimpleTableSortableColumn<Quote> column = column(this, metaFactory, sortableState);
            column.setCellFactory(meta -> new UnderlyingSecurityIndicatorsCell());
            return column;
        }
    },
    EarningsDate(WatchlistColumnType.EARNINGS_DATE) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            BouleSimpleTableSortableColumn<Quote> column = column(this, metaFactory, sortableState);
            column.setCellFactory(meta -> new EarningsBellIcon.QuoteTableCell());
            return column;
        }
    },
    DividendsDate(WatchlistColumnType.DIVIDEND_DATE) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            // Unlike EarningsDate, this date column goes through numeric, so its cell kind comes
            // from the shared type's field.
            return numeric(this, metaFactory, sortableState);
        }
    },
    MarketCap(WatchlistColumnType.MARKET_CAP) {
        @Override
        public SimpleTableColumn<Quote> createColumn(BouleColumnMetaFactory metaFactory, BouleTableSortState<Quote> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    ;

    /**
     * Exchange variants kept only so stored preferences still resolve; they are left out of
     * ALLOWED_COLUMNS and dropped from a user's columns.
     */
    public static final Set<DesktopWatchlistColumnType> FORBIDDEN_COLUMNS = EnumSet.of(
            LastExchange, BidExchange, AskExchange
    );

    /**
     * All constants in declaration order minus FORBIDDEN_COLUMNS.
     */
    public static final DesktopWatchlistColumnType[] ALLOWED_COLUMNS = Arrays.stream(values()).filter(column -> !FORBIDDEN_COLUMNS.contains(column)).toArray(DesktopWatchlistColumnType[]::new);

    /**
     * Reverse lookup from shared type to constant. Every constant wraps a different shared type,
     * so no entry is overwritten, and the forbidden exchange constants are mapped too.
     */
    private static final EnumMap<WatchlistColumnType, DesktopWatchlistColumnType> bouleToFx;
    static {
        bouleToFx = new EnumMap<>(WatchlistColumnType.class);
        // Runs after all constants are constructed, so values() is complete here.
        for(DesktopWatchlistColumnType type : values()) bouleToFx.put(type.bouleColumnType, type);
    }

    /**
     * Returns null when boule has no constant: EnumMap.get gives null for a null key or for a key
     * that is not a WatchlistColumnType, such as FixedWatchlistColumnType.SYMBOL.
     */
    public static DesktopWatchlistColumnType toFx(BouleColumnType<Quote> boule) {
        return bouleToFx.get(boule);
    }

    public static String toFxName(BouleColumnType<Quote> boule) {
        // SYMBOL has no constant here, so its name is answered before the lookup; the string is
        // the same as SymbolColumn.PREFERENCE_VALUE.
        if(boule == FixedWatchlistColumnType.SYMBOL) return "Symbol";
        DesktopWatchlistColumnType columnType = toFx(boule);
        // Gives the constant's own name, e.g. WatchlistColumnType.BID gives "Bid"; null for any
        // other type without a constant.
        return null == columnType ? null : columnType.name();
    }

    /**
     * Builds the base column, installs a cell chosen from the shared type's field, then applies
     * numeric setup. Constants that set their own cell factory afterwards replace only the
     * factory.
     */
    private static BouleSimpleTableSortableColumn<Quote> numeric(
        DesktopWatchlistColumnType columnType,
        BouleColumnMetaFactory metaFactory,
        BouleTableSortState<Quote> sortState
    ) {
        BouleSimpleTableSortableColumn<Quote> column = column(columnType, metaFactory, sortState);
        UiBouleBaseField<?, Quote> bouleField = columnType.bouleColumnType.getBouleField();
        column.setCellFactory(toFactory(columnType.bouleColumnType, bouleField));
        column.numeric();
        return column;
    }

    /**
     * Picks a cell kind from the field's class: a direction field gets a direction cell, a plain
     * field gets a numeric text cell, and a delegate field is unwrapped and retried until a
     * non-delegate field is reached. Any other class throws IllegalStateException while
     * createColumn runs, not later when a cell is made.
     */
    private static Function<SimpleTableColumn<Quote>, SimpleTableCell<Quote>> toFactory(
        WatchlistColumnType bouleColumnType,
        UiBouleBaseField<?, Quote> bouleField
    ) {
        // Tested before UiBouleField, so a field that matches both checks gets the direction cell.
        if(bouleField instanceof UiBouleDirectionField) {
            // Each call of the returned function builds a new cell and ignores the column it is
            // given.
            return meta -> FxBoule.directionSimpleTableCell(bouleColumnType);
        } else if(bouleField instanceof UiBouleField) {
            return meta -> FxBoule.simpleTableCellNumeric(bouleColumnType);
        } else if(bouleField instanceof UiBouleDelegateField) {
            // delegate fields pick the cell type of the field they wrap
            UiBouleBaseField<?, Quote> delegateField = ((UiBouleDelegateField<?, Quote>)bouleField).getDelegate();
            return toFactory(bouleColumnType, delegateField);
        } else {
            throw new IllegalStateException("Unknown class: " + bouleField.getClass());
        }
    }

    private static BouleSimpleTableSortableColumn<Quote> column(
        DesktopWatchlistColumnType columnType,
        BouleColumnMetaFactory bouleColumnMetaFactory,
        BouleTableSortState<Quote> sortableState
    ) {
        // Metadata is created fresh from the wrapped shared type on every createColumn call.
        BouleColumnMeta<Quote> columnMeta = bouleColumnMetaFactory.create(columnType.bouleColumnType);
        return new BouleSimpleTableSortableColumn<>(columnMeta, sortableState);
    }

    /**
     * The shared column type this constant wraps; column, numeric, the reverse map and
     * csvCellFormat all read it.
     */
    private final WatchlistColumnType bouleColumnType;

    DesktopWatchlistColumnType(
        WatchlistColumnType bouleColumnType
    ) {
        this.bouleColumnType = bouleColumnType;
    }

    public String csvCellFormat(Quote entry) {
        // A type with no field exports an empty string instead of failing; otherwise the field's
        // own formatting of the quote is returned.
        return null != bouleColumnType.getBouleField() ? bouleColumnType.getBouleField().format(entry) : "";
    }

    @Override
    public WatchlistColumnType getBouleColumnType() {
        return bouleColumnType;
    }
}
