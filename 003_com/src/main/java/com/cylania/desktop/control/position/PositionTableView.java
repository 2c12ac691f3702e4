/*
 * Builds the paginated table of position rows. It pins a symbol column at the front and a pill
 * column at the end, and adds a leading theoretical P/L checkbox column that follows the manager's
 * enabled property. It hands the column list, fixed columns, table state and the preference-backed
 * column list, sort column and sort direction to a syncer. Rows come from the controller's row
 * list, and each one is a SelectablePositionRow wired to the shared menu provider, selection
 * manager, position manager and working order row provider. Attaching the table to a parent
 * schedules a later sort update on the controller.
 */
package com.cylania.desktop.control.position;

import com.cylania.desktop.control.position.control.PositionPillCell;
import com.cylania.desktop.control.position.control.PositionSortableColumn;
import com.cylania.desktop.control.position.control.PositionSymbolCell;
import com.cylania.desktop.control.position.control.WorkingOrderRowView;
import com.cylania.desktop.control.position.model.PositionColumnFactory;
import com.cylania.desktop.util.SyncBouleColumnsWithPreference;

import java.util.function.Supplier;

import javafx.beans.value.ChangeListener;
import javafx.scene.Parent;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.preference.remote.PositionPreferences;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import com.cylania.javafx.control.CollectionView;
import com.cylania.javafx.control.PaginatedTableView;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.control.SimpleTableRow;
import com.cylania.javafx.util.JavaFxRunLoop;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.position.PositionTableState;
import tasty.ui.position.SelectedPositionsManager;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.profitability.TheoAccountProfitLossManager;

public class PositionTableView extends PaginatedTableView<BasePositionRowEntry> {
	public static final String ROW_CSS_CLASS = "position-table-row";

	private final PositionController positionController;
	private final Provider<PositionActionsContextMenu> positionActionsContextMenuProvider;
	private final SelectedPositionsManager selectedPositionsManager;
	private final Provider<WorkingOrderRowView> workingOrderRowViewProvider;
	private final SyncBouleColumnsWithPreference<BasePositionRowEntry> syncer;

	/**
	 * Setup runs in a fixed order: fixed columns first, then the optional theo column, then the
	 * syncer, which receives the already filled fixed column list, and only then the items.
	 */
	@Inject
	public PositionTableView(PositionController positionController,
			Provider<PositionPillCell> positionPillCellProvider,
			Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
			Supplier<RemoteDesktopPreferences> remoteDesktopPreferences,
			BouleColumnMetaFactory bouleColumnMetaFactory,
			SelectedPositionsManager selectedPositionsManager,
			Provider<PositionSymbolCell> positionSymbolCellProvider,
			TheoAccountProfitLossManager theoAccountProfitLossManager,
			Provider<WorkingOrderRowView> workingOrderRowViewProvider) {
		this.positionController = positionController;
		this.workingOrderRowViewProvider = workingOrderRowViewProvider;
		this.positionActionsContextMenuProvider = positionActionsContextMenuProvider;
		this.selectedPositionsManager = selectedPositionsManager;

		getStyleClass().add("position-table-view");

		PositionTableState tableState = this.positionController.getPositionTableState();

		PositionSortableColumn accountSymbolColumn = PositionColumnFactory.createSortableSymbolCell(bouleColumnMetaFactory, positionController, positionSymbolCellProvider);

		SimpleTableColumn<BasePositionRowEntry> lastColumn = PositionColumnFactory.createPillCell(positionPillCellProvider);

		// Symbol stays first and the pill column last; the theo column, when present, is inserted
		// at index 0 ahead of both.
		getFixedColumns().addAll(accountSymbolColumn, lastColumn);

		// The check boxes choosing the positions of the theoretical P/L chart lead the fixed
		// columns while that chart is on.
		SimpleTableColumn<BasePositionRowEntry> theoAccountSelectedColumn =
				PositionColumnFactory.createTheoAccountSelectedCell(theoAccountProfitLossManager);
		theoAccountProfitLossManager.enabledProperty().addBooleanListener(enabled -> {
			if (enabled) {
				// The contains check keeps a repeated true notification from inserting the column
				// twice.
				if (!getFixedColumns().contains(theoAccountSelectedColumn)) {
					getFixedColumns().add(0, theoAccountSelectedColumn);
				}
			} else {
				getFixedColumns().remove(theoAccountSelectedColumn);
			}
		});
		// Covers a manager that is already enabled when the table is built, without relying on a
		// change of the property.
		if (theoAccountProfitLossManager.isEnabled()) {
			getFixedColumns().add(0, theoAccountSelectedColumn);
		}

		// The supplier is asked once, at construction, and the syncer keeps the list and
		// properties of that preferences object.
		PositionPreferences position = remoteDesktopPreferences.get().position;

		this.syncer = new SyncBouleColumnsWithPreference<>(bouleColumnMetaFactory, position.columns.getObservableList(),
				position.sortColumn.fxProperty(), position.sortAscending.fxProperty(),
				getColumns(),
				tableState, getFixedColumns(), PositionColumnType::toFxName);

		setItems(positionController.getRowEntries());

		// Once the table is first attached to a parent, schedule a delayed sort update
		parentProperty().addListener((ChangeListener<Parent>) (observable, oldValue, newValue) -> {
			// Only a move from no parent to a parent schedules the sort. Moving between two
			// parents or detaching does not, and each detach followed by a reattach schedules it
			// again.
			if (oldValue == null) {
				JavaFxRunLoop.INSTANCE.later(5000, () -> positionController.scheduleSortUpdate());
			}
		});
	}

	@Override
	public SimpleTableRow<BasePositionRowEntry> createRow(CollectionView<BasePositionRowEntry> tableView) {
		// Builds a new row per call, each sharing this table's providers, selection manager and
		// the controller's position manager; the style class lets CSS target position rows.
		SelectablePositionRow row = new SelectablePositionRow(this,
				positionActionsContextMenuProvider,
				selectedPositionsManager,
				positionController.getPositionManager(),
				workingOrderRowViewProvider);
		row.getStyleClass().add(ROW_CSS_CLASS);
		return row;
	}

	/**
	 * Exposes the column syncer built in the constructor; the field is final and always set there.
	 */
	public SyncBouleColumnsWithPreference<BasePositionRowEntry> getSyncer() {
		return syncer;
	}

	public PositionController getPositionController() {
		return positionController;
	}
}
