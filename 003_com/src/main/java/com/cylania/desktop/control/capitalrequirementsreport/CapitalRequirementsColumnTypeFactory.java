/*
 * Maps each capital requirements column type to a constant that builds its table column. Each
 * constant holds one column type and turns it into a sortable, right-aligned numeric column, 200
 * wide. Cells read the column type's field through FxBoule. The static lookups translate in the
 * other direction, from a column type back to its constant or constant name.
 */
package com.cylania.desktop.control.capitalrequirementsreport;

import com.cylania.desktop.util.SyncBouleColumnsWithPreference;

import java.util.Arrays;
import java.util.EnumMap;

import tasty.desktop.boule.BouleSimpleTableSortableColumn;
import tasty.desktop.boule.FxBoule;
import com.cylania.javafx.control.SimpleTableColumn;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnType;
import tasty.ui.boule.table.BouleTableSortState;
import tasty.ui.boule.table.CapitalRequirementsColumnType;
import tasty.ui.position.CapitalRequirementsRow;

public enum CapitalRequirementsColumnTypeFactory implements SyncBouleColumnsWithPreference.ColumnFactory<CapitalRequirementsRow> {
    InitialRequirement(CapitalRequirementsColumnType.INITIAL_REQUIREMENT),
    Maintenance(CapitalRequirementsColumnType.MAINTENANCE),
    AltMin(CapitalRequirementsColumnType.ALT_MIN),
    FinraAltMin(CapitalRequirementsColumnType.FINRA_ALT_MIN),
    AltMinVega(CapitalRequirementsColumnType.ALT_MIN_VEGA),
    AlMinExtrinsic(CapitalRequirementsColumnType.ALT_MIN_EXTRINSIC),
    EprDownProfitLoss(CapitalRequirementsColumnType.EPR_DOWN_PROFIT_LOSS),
    EprUpProfitLoss(CapitalRequirementsColumnType.EPR_UP_PROFIT_LOSS),
    PointOfNoReturn(CapitalRequirementsColumnType.POINT_OF_NO_RETURN),
    MarginUsagePercent(CapitalRequirementsColumnType.MARGIN_USAGE_PERCENT),
    ;

    static final int COLUMN_WIDTH = 200;
    /**
     * Filled in the static block below. Enum static initialisers run after all constants are
     * built, so values() is complete at that point.
     */
    private static final EnumMap<CapitalRequirementsColumnType, CapitalRequirementsColumnTypeFactory> bouleToFx =
            new EnumMap<>(CapitalRequirementsColumnType.class);
    static {
        for (CapitalRequirementsColumnTypeFactory type : values()) {
            // Each constant has a different column type, so no entry here overwrites another.
            bouleToFx.put(type.bouleColumnType, type);
        }
    }
    public static CapitalRequirementsColumnTypeFactory lookup(CapitalRequirementsColumnType bouleType) {
        // Scans the constants rather than the map, and throws NoSuchElementException when nothing
        // matches. It throws a NullPointerException when bouleType is null.
        return Arrays.stream(values()).filter(x -> bouleType.equals(x.bouleColumnType)).findFirst().orElseThrow();
    }
    public static CapitalRequirementsColumnTypeFactory toFx(BouleColumnType<CapitalRequirementsRow> boule) {
        // Unlike lookup, this returns null for a type that has no constant. EnumMap also returns
        // null for a key of any other class.
        return bouleToFx.get(boule);
    }

    public static String toFxName(BouleColumnType<CapitalRequirementsRow> boule) {
        final CapitalRequirementsColumnTypeFactory columnType = toFx(boule);
        // Gives the enum constant name, such as "AltMin", or null when no constant matches.
        return null == columnType ? null : columnType.name();
    }

    final CapitalRequirementsColumnType bouleColumnType;
    CapitalRequirementsColumnTypeFactory(CapitalRequirementsColumnType bouleColumnType) {
        this.bouleColumnType = bouleColumnType;
    }

    @Override
    public SimpleTableColumn<CapitalRequirementsRow> createColumn(BouleColumnMetaFactory metaFactory,
                                                                  BouleTableSortState<CapitalRequirementsRow> sortState) {
        final BouleSimpleTableSortableColumn<CapitalRequirementsRow> column =
                new BouleSimpleTableSortableColumn<>(metaFactory.create(bouleColumnType), sortState);
        // Every cell shows the same field of the row, taken from the column type.
        column.setCellFactory(col -> FxBoule.simpleTableCell(bouleColumnType.getBouleField()));
        // Style classes hook the column to stylesheet rules for numeric cells and margin spacing.
        column.getStyleClass().addAll("numeric-value", "capital-requirements-table-cell-margin");
        column.setPrefWidth(COLUMN_WIDTH);
        column.numeric();
        column.alignRight();
        return column;
    }

    @Override
    public CapitalRequirementsColumnType getBouleColumnType() {
        return bouleColumnType;
    }
}
