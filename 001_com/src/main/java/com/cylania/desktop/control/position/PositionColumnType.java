/*
 * Turns each column type of the boule position-row model into a JavaFX table column for position
 * rows. Each constant wraps one PositionRowColumnType and overrides createColumn to pick a cell
 * style: a plain numeric or direction cell, a numeric cell with a greek icon, a delta column with
 * an ETF-equivalent renderer, a percent bar, or a custom or plain text cell. The shared private
 * helpers column, numeric, greek and toFactory do the building, so most constants differ only in
 * which helper they call. A static EnumMap, filled once all constants exist, gives the reverse
 * lookup from a boule column type back to its constant for toFx and toFxName, and csvCellFormat
 * formats a row through the wrapped type's field.
 */
package com.cylania.desktop.control.position;

import com.cylania.desktop.control.position.control.EarningsDateCell;
import com.cylania.desktop.control.position.control.PercentBarCell;
import com.cylania.desktop.control.position.control.PositionSortableColumn;
import com.cylania.desktop.control.position.control.UnderlyingSecurityIndicatorsCell;
import com.cylania.desktop.icon.GreekIcon;
import com.cylania.desktop.tw.TwTrading;
import com.cylania.desktop.util.SyncBouleColumnsWithPreference;
import com.cylania.trade.position.PositionStatistics;

import java.util.EnumMap;
import java.util.function.Function;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.control.util.GreekIconUtil;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiBouleDelegateField;
import tasty.ui.boule.UiBouleDirectionField;
import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiPositionStatisticsDirection;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnType;
import tasty.ui.boule.table.BouleTableSortState;
import tasty.ui.boule.table.FixedPositionColumnType;
import tasty.ui.boule.table.PositionRowColumnType;
import tasty.ui.position.DeltaEtfEquivalentColumnRender;
import tasty.ui.position.model.BasePositionRowEntry;

/**
 * Each constant is a factory for one column and must pass a distinct PositionRowColumnType to the
 * constructor, because that type is the key of the reverse lookup map; the constant name itself is
 * the string toFxName returns, so renaming a constant changes that output.
 */
public enum PositionColumnType implements SyncBouleColumnsWithPreference.ColumnFactory<BasePositionRowEntry> {
    PoP(PositionRowColumnType.POP) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            // Goes through numeric, so the cell kind is decided at run time by the class of the
            // POP field (direction, plain or delegate), not by this constant.
            return numeric(this, metaFactory, sortableState);
        }
    },
    Ext(PositionRowColumnType.EXTRINSIC) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    DeltaNet(PositionRowColumnType.DELTA_NET) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            // Uses the Delta column class instead of the shared helpers; the ETF-equivalent render
            // factory is read from the global trading config when the column is built and handed
            // to the column, rather than looked up per cell.
            return new PositionSortableColumn.Delta(metaFactory.create(bouleColumnType), sortableState, getDeltaEtfEquivalentFactory());
        }
    },
    DeltaPerQty(PositionRowColumnType.DELTA_PER_QTY) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            // Same construction as DeltaNet; only the metadata differs, because metaFactory.create
            // is given DELTA_PER_QTY.
            return new PositionSortableColumn.Delta(metaFactory.create(bouleColumnType), sortableState, getDeltaEtfEquivalentFactory());
        }
    },
    ThetaNet(PositionRowColumnType.THETA_NET) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            // The net and per-quantity variants of each greek share one icon; greek always builds
            // a plain numeric cell and does not consult toFactory, so the field's class does not
            // change the cell kind here.
            return greek(this, metaFactory, sortableState, GreekIcon.THETA);
        }
    },
    ThetaPerQty(PositionRowColumnType.THETA_PER_QTY) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return greek(this, metaFactory, sortableState, GreekIcon.THETA);
        }
    },
    GammaNet(PositionRowColumnType.GAMMA_NET) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return greek(this, metaFactory, sortableState, GreekIcon.GAMMA);
        }
    },
    GammaPerQty(PositionRowColumnType.GAMMA_PER_QTY) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return greek(this, metaFactory, sortableState, GreekIcon.GAMMA);
        }
    },
    VegaNet(PositionRowColumnType.VEGA_NET) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return greek(this, metaFactory, sortableState, GreekIcon.VEGA);
        }
    },
    VegaPerQty(PositionRowColumnType.VEGA_PER_QTY) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return greek(this, metaFactory, sortableState, GreekIcon.VEGA);
        }
    },
    Cost(PositionRowColumnType.COST) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    CostPerQty(PositionRowColumnType.COST_PER_QTY) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    CurrentValue(PositionRowColumnType.CURRENT_VALUE) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    CurrentValuePerQty(PositionRowColumnType.CURRENT_VALUE_PER_QTY) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    Gain(PositionRowColumnType.GAIN) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    GainWithPercentBar(PositionRowColumnType.GAIN_WITH_PERCENT) {
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            // Starts from the bare column so that the numeric cell factory is never installed; the
            // PercentBarCell is given the gain field, the gain-change field (both cast to
            // UiBouleDirectionField) and a getter that pulls gain change from PositionStatistics.
            final PositionSortableColumn column = column(this, metaFactory, sortableState);
            column.setCellFactory(meta -> new PercentBarCell(
                    (UiBouleDirectionField) UiPositionStatisticsDirection.GAIN,
                    (UiBouleDirectionField) UiPositionStatisticsDirection.GAIN_CHANGE,
                    PositionStatistics::getGainChange
            ));
            // numeric() is applied after the cell factory is set, and its return value, not the
            // local variable, is what createColumn returns.
            return column.numeric();
        }
    },
    GainChange(PositionRowColumnType.GAIN_CHANGE) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    GainPerQty(PositionRowColumnType.GAIN_PER_QTY) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    DayGain(PositionRowColumnType.DAY_GAIN) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    DayGainWithPercentBar(PositionRowColumnType.DAY_GAIN_WITH_PERCENT) {
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            final PositionSortableColumn column = column(this, metaFactory, sortableState);
            // Mirrors GainWithPercentBar, with the day-gain fields and
            // PositionStatistics::getDayGainChange as the change source for the bar.
            column.setCellFactory(meta -> new PercentBarCell(
                    (UiBouleDirectionField) UiPositionStatisticsDirection.DAY_GAIN,
                    (UiBouleDirectionField) UiPositionStatisticsDirection.DAY_GAIN_CHANGE,
                    PositionStatistics::getDayGainChange
            ));
            return column.numeric();
        }
    },
    DayGainChange(PositionRowColumnType.DAY_GAIN_CHANGE) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    DayGainPerQty(PositionRowColumnType.DAY_GAIN_PER_QTY) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    YearGain(PositionRowColumnType.YTD_GAIN) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    EntryQuoteLast(PositionRowColumnType.QUOTE_LAST) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    EntryQuoteBid(PositionRowColumnType.QUOTE_BID) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    EntryQuoteAsk(PositionRowColumnType.QUOTE_ASK) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    EntryQuoteMid(PositionRowColumnType.QUOTE_MID) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    EntryQuoteChange(PositionRowColumnType.QUOTE_NET_CHANGE) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    EntryQuoteChangePercent(PositionRowColumnType.QUOTE_NET_CHANGE_PERCENT) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    ExDividendDate(PositionRowColumnType.DIVIDEND_DATE) {
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            // Goes through numeric like the price columns, so the cell is chosen by toFactory from
            // the class of the DIVIDEND_DATE field and the column gets numeric().
            return numeric(this, metaFactory, sortableState);
        }
    },
    EarningsDate(PositionRowColumnType.EARNINGS_DATE) {
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            final PositionSortableColumn column = column(this, metaFactory, sortableState);
            // Unlike the numeric helper, numeric() is not called here; the column keeps whatever
            // defaults PositionSortableColumn sets, and every cell is a fresh EarningsDateCell
            // that ignores the meta argument.
            column.setCellFactory(meta -> new EarningsDateCell());
            return column;
        }
    },
    IvRank(PositionRowColumnType.IV_RANK) {
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    IvPerExpiration(PositionRowColumnType.IV_PER_EXPIRATION) {
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    IvIndex5DayChange(PositionRowColumnType.IV_INDEX_5_DAY_CHANGE) {
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    Iv30Day(PositionRowColumnType.IV_30_DAY) {
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    Hv30Day(PositionRowColumnType.HV_30_DAY) {
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    IvHv30DayDiff(PositionRowColumnType.IV_HV_30_DAY_DIFF) {
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    UnderlyingIndicators(PositionRowColumnType.UNDERLYING_INDICATORS) {
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            final PositionSortableColumn column = column(this, metaFactory, sortableState);
            // Same pattern as EarningsDate: a custom cell per row and no numeric() call on the
            // column.
            column.setCellFactory(meta -> new UnderlyingSecurityIndicatorsCell());
            return column;
        }
    },
    ClosePrice(PositionRowColumnType.CLOSE_PRICE) {
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    Beta(PositionRowColumnType.BETA) {
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            // Beta reuses the greek helper so it gets the same icon-decorated numeric cell as
            // theta, gamma and vega.
            return greek(this, metaFactory, sortableState, GreekIcon.BETA);
        }
    },
    BetaWeightedDeltaNet(PositionRowColumnType.BETA_WEIGHTED_DELTA_NET) {
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            // The beta-weighted delta is drawn with the DELTA_BETA icon through greek, not with
            // the Delta column class used by DeltaNet.
            return greek(this, metaFactory, sortableState, GreekIcon.DELTA_BETA);
        }
    },
    RealizedDayGainClosed(PositionRowColumnType.REALIZED_DAY_GAIN_CLOSED) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    UnrealizedDayGain(PositionRowColumnType.UNREALIZED_DAY_GAIN) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    RealizedDayGain(PositionRowColumnType.REALIZED_DAY_GAIN) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    DaysToExpiration(PositionRowColumnType.DAYS_TO_EXPIRATION) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    MarginRequirement(PositionRowColumnType.MARGIN_REQUIREMENT) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    DaysSinceCreated(PositionRowColumnType.DAYS_SINCE_CREATED) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    ITMPercentage(PositionRowColumnType.ITM_PERCENT) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    OTMPercentage(PositionRowColumnType.OTM_PERCENT) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    ExtrinsicRateOfReturn(PositionRowColumnType.EXTRINSIC_RATE_OF_RETURN) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    // Added for the newer position columns (PositionColumnConverter maps them).
    OptionOpenInterest(PositionRowColumnType.OPTION_OPEN_INTEREST) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    Volume(PositionRowColumnType.VOLUME) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    OptionTheoPrice(PositionRowColumnType.THEO_PRICE) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    OptionProbTouch(PositionRowColumnType.PROB_TOUCH) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    Hv60Day(PositionRowColumnType.HV_60_DAY) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    Hv90Day(PositionRowColumnType.HV_90_DAY) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    OptionImpliedVolatility(PositionRowColumnType.OPTION_IMPLIED_VOLATILITY) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            return numeric(this, metaFactory, sortableState);
        }
    },
    Sector(PositionRowColumnType.SECTOR) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            // Text, not a number: left-aligned plain cells.
            final PositionSortableColumn column = column(this, metaFactory, sortableState);
            // The cell is a plain simpleTableCell bound to this constant's own field, read through
            // the inherited bouleColumnType; the raw UiBouleBaseField cast drops the generic type
            // that simpleTableCell is handed.
            column.setCellFactory(meta -> FxBoule.simpleTableCell((UiBouleBaseField) bouleColumnType.getBouleField()));
            // alignLeft takes the place of the numeric() call the numeric helper would make.
            column.alignLeft();
            return column;
        }
    },
    Industry(PositionRowColumnType.INDUSTRY) {
        @Override
        public SimpleTableColumn<BasePositionRowEntry> createColumn(final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
            // Text, not a number: left-aligned plain cells.
            final PositionSortableColumn column = column(this, metaFactory, sortableState);
            // Same construction as Sector, bound to the INDUSTRY field.
            column.setCellFactory(meta -> FxBoule.simpleTableCell((UiBouleBaseField) bouleColumnType.getBouleField()));
            column.alignLeft();
            return column;
        }
    };

    /**
     * Reads the global trading config on every call, so each Delta column is given the factory
     * current at the moment it is created.
     */
    private static DeltaEtfEquivalentColumnRender.Factory getDeltaEtfEquivalentFactory() {
        return TwTrading.getConfig().getDeltaEtfEquivalentFactory();
    }

    /**
     * Enum constants are built before any other static field, so constructors cannot put
     * themselves into this map; it is created here and filled by the static block below, which
     * must stay after this declaration or the loop would run against a null map.
     */
    private static EnumMap<PositionRowColumnType, PositionColumnType> bouleToFx = new EnumMap<>(PositionRowColumnType.class);

    /**
     * Returns null for any column type that no constant wraps, for example
     * FixedPositionColumnType.SYMBOL, and for a null argument, since EnumMap.get answers null for
     * keys that are null or not of its key type.
     */
    public static PositionColumnType toFx(final BouleColumnType<BasePositionRowEntry> boule) {
        return bouleToFx.get(boule);
    }

    /**
     * SYMBOL is checked first because it is not a PositionRowColumnType and has no entry in the
     * map; for example POP maps to the constant PoP and yields "PoP", while an unmapped type
     * yields null.
     */
    public static String toFxName(final BouleColumnType<BasePositionRowEntry> boule) {
        if (boule == FixedPositionColumnType.SYMBOL) return "Symbol";
        final PositionColumnType columnType = toFx(boule);
        return null == columnType ? null : columnType.name();
    }

    static {
        // Runs once after all constants are constructed; if two constants ever wrapped the same
        // boule type, the one declared later would overwrite the earlier one in the map.
        for (PositionColumnType type : PositionColumnType.values())
            bouleToFx.put(type.bouleColumnType, type);
    }

    /**
     * Protected rather than private so that the constant bodies, which are subclasses of this
     * enum, can read it unqualified, as DeltaNet, DeltaPerQty, Sector and Industry do.
     */
    protected final PositionRowColumnType bouleColumnType;

    /**
     * Builds the base column, then installs a cell factory that makes a numeric cell for the
     * column's boule type and sets the greek icon on it; every new cell gets its own icon call.
     * numeric() is called for its effect and the local column is returned.
     */
    private static PositionSortableColumn greek(final PositionColumnType type, final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> state, GreekIcon greekIcon) {
        final PositionSortableColumn column = column(type, metaFactory, state);
        column.setCellFactory(meta -> GreekIconUtil.set(greekIcon, FxBoule.simpleTableCellNumeric(type.bouleColumnType)));
        column.numeric();
        return column;
    }

    /**
     * Shared path for most constants: base column, a cell factory picked by toFactory from the
     * field of the wrapped column type, then numeric(). The field is looked up once per created
     * column, not per cell.
     */
    private static PositionSortableColumn numeric(final PositionColumnType columnType, final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortState) {
        final PositionSortableColumn column = column(columnType, metaFactory, sortState);
        final UiBouleBaseField<?, BasePositionRowEntry> bouleField = columnType.bouleColumnType.getBouleField();
        column.setCellFactory(toFactory(columnType.bouleColumnType, bouleField));
        column.numeric();
        return column;
    }

    /**
     * Picks the cell factory from the runtime class of the field, testing direction field, plain
     * field and delegate field in that order, so the first match wins. The returned lambdas ignore
     * their argument and always build the cell from the column type, not from the field that
     * matched.
     */
    private static Function<SimpleTableColumn<BasePositionRowEntry>, SimpleTableCell<BasePositionRowEntry>> toFactory(
            final PositionRowColumnType bouleColumnType,
            final UiBouleBaseField<?, BasePositionRowEntry> bouleField) {
        if (bouleField instanceof UiBouleDirectionField) {
            return meta -> FxBoule.directionSimpleTableCell(bouleColumnType);
        } else if (bouleField instanceof UiBouleField) {
            return meta -> FxBoule.simpleTableCellNumeric(bouleColumnType);
        } else if (bouleField instanceof UiBouleDelegateField) {
            // A delegate is unwrapped and the check repeats on its target with the same column
            // type, so chains of delegates are followed until a direction or plain field is
            // reached.
            final UiBouleBaseField<?, BasePositionRowEntry> delegateField = ((UiBouleDelegateField) bouleField).getDelegate();
            return toFactory(bouleColumnType, delegateField);
        } else {
            // Any other field class fails when the column is created, not when a cell renders; a
            // null field reaches bouleField.getClass() here and throws a NullPointerException
            // instead.
            throw new IllegalStateException("Unknown class: " + bouleField.getClass());
        }
    }

    /**
     * Common base for every builder: column metadata comes from the factory for this constant's
     * boule type, and all columns share the sort state passed in by the caller.
     */
    private static PositionSortableColumn column(final PositionColumnType columnType, final BouleColumnMetaFactory metaFactory, final BouleTableSortState<BasePositionRowEntry> sortableState) {
        return new PositionSortableColumn(metaFactory.create(columnType.bouleColumnType), sortableState);
    }

    PositionColumnType(final PositionRowColumnType bouleColumnType) {
        this.bouleColumnType = bouleColumnType;
    }

    /**
     * Text export goes straight through the field's own format method, so it does not depend on
     * which cell factory the column uses; a percent-bar or greek column exports the same text as
     * its plain field would.
     */
    public String csvCellFormat(final BasePositionRowEntry entry) {
        return bouleColumnType.getBouleField().format(entry);
    }

    @Override
    public PositionRowColumnType getBouleColumnType() {
        return bouleColumnType;
    }
}
