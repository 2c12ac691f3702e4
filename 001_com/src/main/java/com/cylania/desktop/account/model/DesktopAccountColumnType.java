/*
 * Maps each account statistics column type to a desktop constant that builds its sortable table
 * column. Each constant's createColumn picks a builder and a preferred width. column() creates the
 * base column from metadata and the shared sort state. numeric() then picks a cell by the kind of
 * field, and greek() instead wraps a numeric cell with a Greek-letter icon. A map filled in the
 * static initializer lets toFx and toFxName go from a library column type back to its constant.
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

public enum DesktopAccountColumnType implements SyncBouleColumnsWithPreference.ColumnFactory<MutableBouleableAccountStatistics> {
	Gain(AccountColumnType.GAIN) {
		@Override
		public SimpleTableColumn<MutableBouleableAccountStatistics> createColumn(
				BouleColumnMetaFactory metaFactory,
				BouleTableSortState<MutableBouleableAccountStatistics> sortableState) {
			// The width is only the preferred width; the cell kind comes from the field behind
			// AccountColumnType.GAIN.
			return numeric(getBouleColumnType(), metaFactory, sortableState, 120);
		}
	},
	NetDelta(AccountColumnType.NET_DELTA) {
		@Override
		public SimpleTableColumn<MutableBouleableAccountStatistics> createColumn(
				BouleColumnMetaFactory metaFactory,
				BouleTableSortState<MutableBouleableAccountStatistics> sortableState) {
			// Passes this constant so both the column and its cells use its column type; every
			// cell is decorated with the DELTA_BETA glyph.
			return greek(this, metaFactory, GreekIcon.DELTA_BETA, sortableState, 60);
		}

	},
	NetTheta(AccountColumnType.NET_THETA) {
		@Override
		public SimpleTableColumn<MutableBouleableAccountStatistics> createColumn(
				BouleColumnMetaFactory metaFactory,
				BouleTableSortState<MutableBouleableAccountStatistics> sortableState) {
			return greek(this, metaFactory, GreekIcon.THETA, sortableState, 60);
		}

	},
	NetVega(AccountColumnType.NET_VEGA) {
		@Override
		public SimpleTableColumn<MutableBouleableAccountStatistics> createColumn(
				BouleColumnMetaFactory metaFactory,
				BouleTableSortState<MutableBouleableAccountStatistics> sortableState) {
			return greek(this, metaFactory, GreekIcon.VEGA, sortableState, 60);
		}
	},
	NetGamma(AccountColumnType.NET_GAMMA) {
		@Override
		public SimpleTableColumn<MutableBouleableAccountStatistics> createColumn(
				BouleColumnMetaFactory metaFactory,
				BouleTableSortState<MutableBouleableAccountStatistics> sortableState) {
			return greek(this, metaFactory, GreekIcon.GAMMA, sortableState, 60);
		}
	},
	ExtrinsicValue(AccountColumnType.EXTRINSIC_VALUE) {
		@Override
		public SimpleTableColumn<MutableBouleableAccountStatistics> createColumn(
				BouleColumnMetaFactory metaFactory,
				BouleTableSortState<MutableBouleableAccountStatistics> sortableState) {
			return numeric(getBouleColumnType(), metaFactory, sortableState, 60);
		}
	},
	RoundTripCount(AccountColumnType.ROUND_TRIP_COUNT) {
		@Override
		public SimpleTableColumn<MutableBouleableAccountStatistics> createColumn(
				BouleColumnMetaFactory metaFactory,
				BouleTableSortState<MutableBouleableAccountStatistics> sortableState) {
			// The two trade-count columns are the only ones that also get the day-trade header
			// style class.
			BouleSimpleTableSortableColumn<MutableBouleableAccountStatistics> column = numeric(getBouleColumnType(), metaFactory,
					sortableState, 45);
			column.getHeaderStyleClass().add(HEADER_STYLE_CLASS);
			return column;
		}
	},
	CompletedTradesCount(AccountColumnType.COMPLETED_TRADES_COUNT) {
		@Override
		public SimpleTableColumn<MutableBouleableAccountStatistics> createColumn(
				BouleColumnMetaFactory metaFactory,
				BouleTableSortState<MutableBouleableAccountStatistics> sortableState) {
			BouleSimpleTableSortableColumn<MutableBouleableAccountStatistics> column = numeric(getBouleColumnType(), metaFactory,
					sortableState, 45);
			column.getHeaderStyleClass().add(HEADER_STYLE_CLASS);
			return column;
		}
	},
	PoP(AccountColumnType.E_POP) {
		@Override
		public SimpleTableColumn<MutableBouleableAccountStatistics> createColumn(
				BouleColumnMetaFactory metaFactory,
				BouleTableSortState<MutableBouleableAccountStatistics> sortableState) {
			return numeric(getBouleColumnType(), metaFactory, sortableState, 30);
		}
	},
	BuyingPowerUsage(AccountColumnType.BUYING_POWER_USAGE) {
		@Override
		public SimpleTableColumn<MutableBouleableAccountStatistics> createColumn(
				BouleColumnMetaFactory metaFactory,
				BouleTableSortState<MutableBouleableAccountStatistics> sortableState) {
			return numeric(getBouleColumnType(), metaFactory, sortableState, 105);
		}
	},
	BuyingPowerUsagePercent(AccountColumnType.BUYING_POWER_USAGE_PERCENT) {
		@Override
		public SimpleTableColumn<MutableBouleableAccountStatistics> createColumn(
				BouleColumnMetaFactory metaFactory,
				BouleTableSortState<MutableBouleableAccountStatistics> sortableState) {
			return numeric(getBouleColumnType(), metaFactory, sortableState, 90);
		}
	},
	YearGainWithFees(AccountColumnType.YEAR_GAIN_WITH_FEES) {
		@Override
		public SimpleTableColumn<MutableBouleableAccountStatistics> createColumn(
				BouleColumnMetaFactory metaFactory,
				BouleTableSortState<MutableBouleableAccountStatistics> sortableState) {
			return numeric(getBouleColumnType(), metaFactory, sortableState, 90);
		}
	},
	/**
	 * The lone semicolon ends the constant list so the static members can follow.
	 */
	;
	private static final String HEADER_STYLE_CLASS = "account-summary-day-trade-header";
	/**
	 * Keyed by the library enum, so a type with no desktop constant maps to null.
	 */
	private static final EnumMap<AccountColumnType, DesktopAccountColumnType> bouleToFx = new EnumMap<>(
			AccountColumnType.class);


	/**
	 * Picks the cell by the field's runtime class. Direction fields are checked first and get a
	 * direction cell; plain UiBouleField gets a numeric cell. Any other field throws
	 * IllegalStateException when the column is created. The returned function ignores its column
	 * argument.
	 */
	private static Function<SimpleTableColumn<MutableBouleableAccountStatistics>, SimpleTableCell<MutableBouleableAccountStatistics>> toFactory(
			final BouleColumnType<MutableBouleableAccountStatistics> bouleColumnType,
			final UiBouleBaseField<?, MutableBouleableAccountStatistics> bouleField) {
		if (bouleField instanceof UiBouleDirectionField) {
			return (meta) -> FxBoule.directionSimpleTableCell(bouleColumnType);
		} else if (bouleField instanceof UiBouleField) {
			return (meta) -> FxBoule.simpleTableCellNumeric(bouleColumnType);
		}
		throw new IllegalStateException("Unknown class: " + bouleField.getClass());
	}

	static {
		// Runs after all constants are built, so every bouleColumnType is already set. If two
		// constants shared a type, the later one would win.
		for (DesktopAccountColumnType value : DesktopAccountColumnType.values()) {
			bouleToFx.put(value.bouleColumnType, value);
		}
	}

	/**
	 * Returns null for a null argument or for a column type that is not one of the mapped
	 * AccountColumnType values.
	 */
	public static DesktopAccountColumnType toFx(
			final BouleColumnType<MutableBouleableAccountStatistics> boule) {
		return bouleToFx.get(boule);
	}

	public static String toFxName(
			final BouleColumnType<MutableBouleableAccountStatistics> boule) {
		DesktopAccountColumnType columnType = toFx(boule);
		// Gives the Java constant's name, so AccountColumnType.NET_DELTA yields "NetDelta"; it
		// gives null when nothing is mapped.
		return null == columnType ? null : columnType.name();
	}

	/**
	 * Fixed per constant; it is both the key of the reverse map and the source of each column's
	 * metadata.
	 */
	private final AccountColumnType bouleColumnType;

	DesktopAccountColumnType(final AccountColumnType bouleColumnType) {
		this.bouleColumnType = bouleColumnType;
	}

	@SuppressWarnings("WeakerAccess")
	@Override
	public AccountColumnType getBouleColumnType() {
		return bouleColumnType;
	}

	/**
	 * Builds the base column, then gives it a cell factory that always makes a numeric cell and
	 * wraps it with the glyph, whatever kind of field the type has. Finally it marks the column
	 * numeric.
	 */
	private static BouleSimpleTableSortableColumn<MutableBouleableAccountStatistics> greek(
			final DesktopAccountColumnType type,
			final BouleColumnMetaFactory metaFactory,
			final GreekIcon greekIcon,
			final BouleTableSortState<MutableBouleableAccountStatistics> sortablestate,
			final double width) {

		BouleSimpleTableSortableColumn<MutableBouleableAccountStatistics> column = column(type.bouleColumnType,
				metaFactory, sortablestate, width);
		// Each call of the factory makes a new cell; the meta argument is unused.
		column.setCellFactory((meta) -> GreekIconUtil.set(greekIcon,
				FxBoule.simpleTableCellNumeric(type.bouleColumnType)));
		column.numeric();
		return column;
	}

	@SuppressWarnings("WeakerAccess")
	public static BouleSimpleTableSortableColumn<MutableBouleableAccountStatistics> column(
			final BouleColumnType<MutableBouleableAccountStatistics> bouleColumnType,
			final BouleColumnMetaFactory bouleColumnMetaFactory,
			final BouleTableSortState<MutableBouleableAccountStatistics> sortableState, final double width) {
		// Metadata comes from the factory for this type, and the sort state passed in is shared
		// with the caller's other columns.
		BouleSimpleTableSortableColumn<MutableBouleableAccountStatistics> column = new BouleSimpleTableSortableColumn<>(
				bouleColumnMetaFactory.create(bouleColumnType),
				sortableState);
		column.setPrefWidth(width);
		return column;
	}

	/**
	 * Public so other code can build a numeric column for any account column type. The type's
	 * field decides which cell it gets, and the call throws if the field is neither kind.
	 */
	public static BouleSimpleTableSortableColumn<MutableBouleableAccountStatistics> numeric(
			final BouleColumnType<MutableBouleableAccountStatistics> bouleColumnType,
			final BouleColumnMetaFactory metaFactory,
			final BouleTableSortState<MutableBouleableAccountStatistics> sortableState,
			final double width) {
		BouleSimpleTableSortableColumn<MutableBouleableAccountStatistics> column = column(bouleColumnType, metaFactory,
				sortableState, width);
		UiBouleBaseField<?, MutableBouleableAccountStatistics> bouleField = bouleColumnType.getBouleField();
		column.setCellFactory(toFactory(bouleColumnType, bouleField));
		column.numeric();
		return column;
	}
}
