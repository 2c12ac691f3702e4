/*
 * A paginated table of BasePositionRowEntry rows whose items come from the controller's row list.
 * The symbol and pill columns are always fixed, and a theoretical-P/L selection column is added
 * first while the manager is enabled. The remaining columns, the sort column and the sort
 * direction are kept in step with the remote position preferences by the syncer. createRow builds
 * each row as a SelectablePositionRow tagged with the row CSS class.
 */
package com.cylania.desktop.control.position;

import com.cylania.desktop.control.position.control.PositionPillCell;
import com.cylania.desktop.control.position.control.PositionSortableColumn;
import com.cylania.desktop.control.position.control.PositionSymbolCell;
import com.cylania.desktop.control.position.model.PositionColumnFactory;
import com.cylania.desktop.util.SyncBouleColumnsWithPreference;

import java.util.function.Supplier;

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
    /**
     * Created in the constructor and exposed through getSyncer; it ties the column list and sort
     * settings to the preferences and the table state.
     */
    private final SyncBouleColumnsWithPreference<BasePositionRowEntry> syncer;

    @Inject
    public PositionTableView(PositionController positionController,
            Provider<PositionPillCell> positionPillCellProvider,
            Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
            Supplier<RemoteDesktopPreferences> remoteDesktopPreferences,
            BouleColumnMetaFactory bouleColumnMetaFactory,
            SelectedPositionsManager selectedPositionsManager,
            Provider<PositionSymbolCell> positionSymbolCellProvider,
            TheoAccountProfitLossManager theoAccountProfitLossManager) {
        this.positionController = positionController;
        this.positionActionsContextMenuProvider = positionActionsContextMenuProvider;
        this.selectedPositionsManager = selectedPositionsManager;
        getStyleClass().add("position-table-view");

        PositionTableState tableState = this.positionController.getPositionTableState();

        // Create the fixed columns...
        SimpleTableColumn<BasePositionRowEntry> theoAccountSelectedColumn =
                PositionColumnFactory.createTheoAccountSelectedCell(theoAccountProfitLossManager);
        PositionSortableColumn accountSymbolColumn = PositionColumnFactory
                .createSortableSymbolCell(bouleColumnMetaFactory, positionController,
                        positionSymbolCellProvider);
        SimpleTableColumn<BasePositionRowEntry> lastColumn =
                PositionColumnFactory.createPillCell(positionPillCellProvider);

        // Fixed column order is symbol, then pill; the P/L selection column is always inserted at
        // index 0, ahead of both.
        getFixedColumns().addAll(accountSymbolColumn, lastColumn);

        // Adds the selection column at the front when P/L turns on and removes it when P/L turns
        // off.
        theoAccountProfitLossManager.enabledProperty().addBooleanListener(enabled -> {
            if (enabled) {
                getFixedColumns().add(0, theoAccountSelectedColumn);
            } else {
                getFixedColumns().remove(theoAccountSelectedColumn);
            }
        });

        // The listener covers later changes; this line applies the state present at construction.
        if (theoAccountProfitLossManager.isEnabled()) {
            getFixedColumns().add(0, theoAccountSelectedColumn);
        }

        // The preferences are read once through the supplier; the syncer then works on their
        // observable column list and sort properties.
        PositionPreferences position = remoteDesktopPreferences.get().position;
        syncer = new SyncBouleColumnsWithPreference<>(bouleColumnMetaFactory,
                position.columns.getObservableList(), position.sortColumn.fxProperty(),
                position.sortAscending.fxProperty(), getColumns(), tableState, getFixedColumns(),
                PositionColumnType::toFxName);

        setItems(positionController.getRowEntries());

        // A null old parent means the table has just been attached after having no parent. Each
        // such attach schedules a sort update 5000 ms later, while removal (a null new parent)
        // does nothing.
        parentProperty().addListener((observable, oldValue, newValue) -> {
            // we're being added
            if (oldValue == null) {
                // schedule a delayed sort update
                JavaFxRunLoop.INSTANCE.later(5000, positionController::scheduleSortUpdate);
            }
        });
    }

    @Override
    public SimpleTableRow<BasePositionRowEntry> createRow(
            CollectionView<BasePositionRowEntry> tableView) {
        // Each row gets the context-menu provider, the shared selection manager and the
        // controller's position manager.
        SelectablePositionRow row =
                new SelectablePositionRow(this, positionActionsContextMenuProvider,
                        selectedPositionsManager, positionController.getPositionManager());

        row.getStyleClass().add(ROW_CSS_CLASS);

        return row;
    }

    public SyncBouleColumnsWithPreference<BasePositionRowEntry> getSyncer() {
        return syncer;
    }

    public PositionController getPositionController() {
        return positionController;
    }
}
