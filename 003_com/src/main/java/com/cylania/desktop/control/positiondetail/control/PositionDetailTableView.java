/*
 * Paginated table of position detail rows. Its items come from the controller and its columns
 * follow the remote position-detail preferences. Three fixed columns (account, quantity,
 * description) are installed first. The syncer then ties the table's columns, sort column and sort
 * direction to the stored preference values, and the fixed-column list is passed to it alongside.
 * Rows are built with a context menu provider and the selected-positions manager, and the default
 * skin is PositionDetailTableSkin.
 */
package com.cylania.desktop.control.positiondetail.control;

import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.control.position.PositionActionsContextMenu;
import com.cylania.desktop.control.position.PositionColumnType;
import com.cylania.desktop.control.position.SelectableDetailPositionRow;
import com.cylania.desktop.control.position.model.PositionColumnFactory;
import com.cylania.desktop.control.positiondetail.PositionDetailController;
import com.cylania.desktop.util.SyncBouleColumnsWithPreference;

import javafx.beans.property.Property;
import javafx.scene.control.Skin;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.preference.remote.PositionDetailPreferences;
import com.cylania.javafx.control.PaginatedTableView;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleTableSortState;
import tasty.ui.position.SelectedPositionsManager;
import tasty.ui.position.model.BasePositionRowEntry;

public class PositionDetailTableView extends PaginatedTableView<BasePositionRowEntry> {
    private final SyncBouleColumnsWithPreference<BasePositionRowEntry> syncer;

    @Inject
    public PositionDetailTableView(PositionDetailController positionDetailController,
                                   Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
                                   Provider<AccountShapeView> accountShapeViewProvider,
                                   BouleColumnMetaFactory bouleColumnMetaFactory,
                                   SelectedPositionsManager selectedPositionsManager) {
        // Fixed columns are filled before the syncer is built, so the list handed to it already
        // holds all three.
        getFixedColumns().addAll(
                PositionColumnFactory.createAccountIdCell(accountShapeViewProvider),
                PositionColumnFactory.createQuantityCell(),
                PositionColumnFactory.createDescriptionCell()
        );

        PositionDetailPreferences positionDetail = positionDetailController.getRemoteDesktopPreferences().positionDetail;
        // Kept in a field and exposed through getSyncer so other code can reach the same
        // column/preference link.
        syncer = new SyncBouleColumnsWithPreference<>(
            bouleColumnMetaFactory,
            positionDetail.columns.getObservableList(),
            (Property) positionDetail.sortColumn.fxProperty(),
            positionDetail.sortAscending.fxProperty(),
            getColumns(),
            new BouleTableSortState(),
            getFixedColumns(),
            PositionColumnType::toFxName
        );

        // Each row receives the context menu provider, not a menu, so menu creation is left to the
        // row.
        setCellFactory(view -> new SelectableDetailPositionRow(this, positionActionsContextMenuProvider, selectedPositionsManager));
        // Items are bound to the controller's entries; calling setItems directly on a bound
        // property would throw.
        itemsProperty().bind(positionDetailController.getEntries());
        getStyleClass().add("position-detail-table");
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new PositionDetailTableSkin(this);
    }

    public SyncBouleColumnsWithPreference<BasePositionRowEntry> getSyncer() {
        return syncer;
    }
}
