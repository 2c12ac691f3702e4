/*
 * Maps each configurable account column type in AccountColumnType to a desktop table column
 * builder, implementing the column-factory contract of SyncBouleColumnsWithPreference. Each
 * constant wraps exactly one AccountColumnType and overrides createColumn to choose a width and a
 * cell style. The cell style is either the standard numeric cell (numeric), a numeric cell
 * decorated with a greek icon (greek), or a numeric cell plus an extra header style class. All of
 * these go through column, which creates the header metadata from the meta factory and attaches
 * the caller's shared sort state. A static EnumMap filled at class initialisation gives the
 * reverse lookup from AccountColumnType to constant through toFx and toFxName.
 */
package com.cylania.desktop.account.model;

import com.cylania.desktop.icon.GreekIcon;
import com.cylania.desktop.util.SyncBouleColumnsWithPreference;
import com.cylania.trade.position.MutableBouleableAccountStatistics;

import java.util.EnumMap;
import java.util.function.Function;

import tasty.desktop.boule.BouleSimpleTableSortableColumn;
import tasty.desktop.boule.FxBoule;
import tasty.desktop.control.util.GreekIconUtil;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiBouleDirectionField;
import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.table.AccountColumnType;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnType;
import tasty.ui.boule.table.BouleTableSortState;

public enum DesktopAccountColumnType
        implements SyncBouleColumnsWithPreference.ColumnFactory<MutableBouleableAccountStatistics> {

    /**
     * At 120, Gain is the widest configurable column; the other numeric constants below range from
     * 30 to 105.
     */
    Gain(AccountColumnType.GAIN) {
        @Override
        public SimpleTableColumn<MutableBouleableAccountStatistics> createColumn(final BouleColumnMetaFactory metaFactory,
                final BouleTableSortState<MutableBouleableAccountStatistics> sortableState) {
            return DesktopAccountColumnType.numeric(getBouleColumnType(), metaFactory, sortableState, 120);
        }
    },
    NetDelta(AccountColumnType.NET_DELTA) {
        @Override
        public SimpleTableColumn<MutableBouleableAccountStatistics> createColumn(BouleColumnMetaFactory metaFactory,
                BouleTableSortState<MutableBouleableAccountStatistics> sortableState) {
            // The greek columns pass the constant itself so the helper can reach its
            // AccountColumnType, and they differ only in icon. The delta column shows the
            // DELTA_BETA icon.
            return DesktopAccountColumnType.greek(this, metaFactory, GreekIcon.DELTA_BETA, sortableState, 60);
        }
    },
    NetTheta(AccountColumnType.NET_THETA) {
        @Override
        public SimpleTableColumn<MutableBouleableAccountStatistics> createColumn(BouleColumnMetaFactory metaFactory,
                BouleTableSortState<MutableBouleableAccountStatistics> sortableState) {
            return DesktopAccountColumnType.greek(this, metaFactory, GreekIcon.THETA, sortableState, 60);
        }
    },
    NetVega(AccountColumnType.NET_VEGA) {
        @Override
        public SimpleTableColumn<MutableBouleableAccountStatistics> createColumn(BouleColumnMetaFactory metaFactory,
                BouleTableSortState<MutableBouleableAccountStatistics> sortableState) {
            return DesktopAccountColumnType.greek(this, metaFactory, GreekIcon.VEGA, sortableState, 60);
        }
    },
    NetGamma(AccountColumnType.NET_GAMMA) {
        @Override
        public SimpleTableColumn<MutableBouleableAccountStatistics> createColumn(BouleColumnMetaFactory metaFactory,
                BouleTableSortState<MutableBouleableAccountStatistics> sortableState) {
            return DesktopAccountColumnType.greek(this, metaFactory, GreekIcon.GAMMA, sortableState, 60);
        }
    },
    ExtrinsicValue(AccountColumnType.EXTRINSIC_VALUE) {
        @Override
        public SimpleTableColumn<MutableBouleableAccountStatistics> createColumn(BouleColumnMetaFactory metaFactory,
                BouleTableSortState<MutableBouleableAccountStatistics> sortableState) {
            return DesktopAccountColumnType.numeric(getBouleColumnType(), metaFactory, sortableState, 60);
        }
    },
    RoundTripCount(AccountColumnType.ROUND_TRIP_COUNT) {
        @Override
        public SimpleTableColumn<MutableBouleableAccountStatistics> createColumn(final BouleColumnMetaFactory metaFactory,
                final BouleTableSortState<MutableBouleableAccountStatistics> sortableState) {
            // The two count columns are narrow (45) and carry the extra day-trade header style
            // class. HEADER_STYLE_CLASS is only read when createColumn runs, after the class has
            // finished initialising.
            final BouleSimpleTableSortableColumn<MutableBouleableAccountStatistics> column = DesktopAccountColumnType.numeric(getBouleColumnType(), metaFactory, sortableState, 45);
            column.getHeaderStyleClass().add(HEADER_STYLE_CLASS);
            return column;
        }
    },
    CompletedTradesCount(AccountColumnType.COMPLETED_TRADES_COUNT) {
        @Override
        public SimpleTableColumn<MutableBouleableAccountStatistics> createColumn(final BouleColumnMetaFactory metaFactory,
                final BouleTableSortState<MutableBouleableAccountStatistics> sortableState) {
            final BouleSimpleTableSortableColumn<MutableBouleableAccountStatistics> column = DesktopAccountColumnType.numeric(getBouleColumnType(), metaFactory, sortableState, 45);
            column.getHeaderStyleClass().add(HEADER_STYLE_CLASS);
            return column;
        }
    },
    PoP(AccountColumnType.E_POP) {
        @Override
        public SimpleTableColumn<MutableBouleableAccountStatistics> createColumn(BouleColumnMetaFactory metaFactory,
                BouleTableSortState<MutableBouleableAccountStatistics> sortableState) {
            // At 30, this is the narrowest configurable column.
            return DesktopAccountColumnType.numeric(getBouleColumnType(), metaFactory, sortableState, 30);
        }
    },
    BuyingPowerUsage(AccountColumnType.BUYING_POWER_USAGE) {
        @Override
        public SimpleTableColumn<MutableBouleableAccountStatistics> createColumn(BouleColumnMetaFactory metaFactory,
                BouleTableSortState<MutableBouleableAccountStatistics> sortableState) {
            return DesktopAccountColumnType.numeric(getBouleColumnType(), metaFactory, sortableState, 105);
        }
    },
    BuyingPowerUsagePercent(AccountColumnType.BUYING_POWER_USAGE_PERCENT) {
        @Override
        public SimpleTableColumn<MutableBouleableAccountStatistics> createColumn(BouleColumnMetaFactory metaFactory,
                BouleTableSortState<MutableBouleableAccountStatistics> sortableState) {
            return DesktopAccountColumnType.numeric(getBouleColumnType(), metaFactory, sortableState, 90);
        }
    },
    YearGainWithFees(AccountColumnType.YEAR_GAIN_WITH_FEES) {
        @Override
        public SimpleTableColumn<MutableBouleableAccountStatistics> createColumn(BouleColumnMetaFactory metaFactory,
                BouleTableSortState<MutableBouleableAccountStatistics> sortableState) {
            return DesktopAccountColumnType.numeric(getBouleColumnType(), metaFactory, sortableState, 90);
        }
    },
    DayGainChange(AccountColumnType.DAY_GAIN_CHANGE) {
        @Override
        public SimpleTableColumn<MutableBouleableAccountStatistics> createColumn(BouleColumnMetaFactory metaFactory,
                BouleTableSortState<MutableBouleableAccountStatistics> sortableState) {
            return DesktopAccountColumnType.numeric(getBouleColumnType(), metaFactory, sortableState, 90);
        }
    };

    private static final String HEADER_STYLE_CLASS = "account-summary-day-trade-header";

    /**
     * Keys are AccountColumnType values and values are the constants wrapping them. Each constant
     * wraps a distinct type, so no entry overwrites another.
     */
    private static final EnumMap<AccountColumnType, DesktopAccountColumnType> bouleToFx = new EnumMap<>(AccountColumnType.class);
    static {
        // The static block runs after all enum constants have been constructed, so values() and
        // each bouleColumnType are already set here.
        for (DesktopAccountColumnType type : values()) {
            bouleToFx.put(type.bouleColumnType, type);
        }
    }


    /**
     * Returns null for any column type without a constant here, such as the fixed NET_LIQ type,
     * for a key of another class or for null, because EnumMap.get returns null instead of throwing
     * on an invalid key.
     */
    public static DesktopAccountColumnType toFx(BouleColumnType<MutableBouleableAccountStatistics> boule) {
        return bouleToFx.get(boule);
    }

    /**
     * Yields the constant's name, for example "NetDelta" for NET_DELTA, or null when toFx finds no
     * mapping.
     */
    public static String toFxName(BouleColumnType<MutableBouleableAccountStatistics> boule) {
        final DesktopAccountColumnType columnType = toFx(boule);
        return null == columnType ? null : columnType.name();
    }

    /**
     * Greek columns skip toFactory. Each cell is always the standard numeric cell for the column's
     * type with the given icon attached by GreekIconUtil.set, whatever the field's class.
     */
    private static BouleSimpleTableSortableColumn<MutableBouleableAccountStatistics> greek(DesktopAccountColumnType column,
                                                                                           BouleColumnMetaFactory metaFactory,
                                                                                           GreekIcon greek,
                                                                                           BouleTableSortState<MutableBouleableAccountStatistics> sortablestate,
                                                                                           double width) {
        BouleSimpleTableSortableColumn<MutableBouleableAccountStatistics> r = column(column.bouleColumnType, metaFactory, sortablestate, width);

        r.setCellFactory(x -> {
            return
                    GreekIconUtil.set(greek, FxBoule.simpleTableCellNumeric(column.bouleColumnType));
        });
        r.numeric();
        return r;
    }



    /**
     * Header metadata is created once per column from the meta factory, while the sort state
     * object is the caller's and can be shared by several columns. Only the preferred width is
     * set, so the column is not fixed width.
     */
    public static BouleSimpleTableSortableColumn<MutableBouleableAccountStatistics> column(BouleColumnType<MutableBouleableAccountStatistics> bouleColumnType,
                                                                                           BouleColumnMetaFactory bouleColumnMetaFactory,
                                                                                           BouleTableSortState<MutableBouleableAccountStatistics> bouleTableSortState,
                                                                                           double width) {
        BouleSimpleTableSortableColumn<MutableBouleableAccountStatistics> result = new BouleSimpleTableSortableColumn<>(
                bouleColumnMetaFactory.create(bouleColumnType),
                bouleTableSortState);
        result.setPrefWidth(width);
        return result;
    }


    /**
     * The cell kind is chosen once, when the column is built, from the field's runtime class. The
     * returned function then ignores its column argument and makes a new cell each time.
     */
    private static Function<SimpleTableColumn<MutableBouleableAccountStatistics>, SimpleTableCell<MutableBouleableAccountStatistics>>
    toFactory(BouleColumnType<MutableBouleableAccountStatistics> bouleColumnType,
              UiBouleBaseField<?, MutableBouleableAccountStatistics> bouleField) {

        // The direction check comes first, so a field that is an instance of both classes gets a
        // direction cell rather than a plain numeric one.
        if (bouleField instanceof UiBouleDirectionField)
            return meta -> FxBoule.directionSimpleTableCell(bouleColumnType);
        else if (bouleField instanceof UiBouleField) {
            return meta -> FxBoule.simpleTableCellNumeric(bouleColumnType);
        } else {
            // Any other field class stops column creation with an IllegalStateException naming
            // that class.
            throw new IllegalStateException("Unknown class: " + bouleField.getClass());
        }
    }


    public static BouleSimpleTableSortableColumn<MutableBouleableAccountStatistics> numeric(BouleColumnType<MutableBouleableAccountStatistics> bouleColumnType,
                                                                                            BouleColumnMetaFactory metaFactory,
                                                                                            final BouleTableSortState<MutableBouleableAccountStatistics> sortableState,
                                                                                            double width) {

        // Builds the base sortable column, picks the cell factory from the type's field and then
        // marks the column numeric, so every constant built this way shares that one path.
        BouleSimpleTableSortableColumn<MutableBouleableAccountStatistics> column = column(bouleColumnType, metaFactory, sortableState, width);
        UiBouleBaseField<?, MutableBouleableAccountStatistics> boule = bouleColumnType.getBouleField();
        column.setCellFactory(toFactory(bouleColumnType, boule));
        column.numeric();
        return column;
    }

    /**
     * The shared-model column type this constant stands for, fixed at construction and used both
     * as the EnumMap key and for creating the column.
     */
    private final AccountColumnType bouleColumnType;

    DesktopAccountColumnType(AccountColumnType bouleColumnType) {
        this.bouleColumnType = bouleColumnType;
    }

    /**
     * Exposes the wrapped type through the column-factory contract. Constant bodies use it to pass
     * their own type into numeric.
     */
    @Override
    public AccountColumnType getBouleColumnType() {
        return bouleColumnType;
    }
}
