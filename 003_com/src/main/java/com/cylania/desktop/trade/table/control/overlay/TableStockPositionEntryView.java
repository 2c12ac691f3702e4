/*
 * Stock position marker that adds an actions context menu and double-click selection to the base
 * indicator. The menu's entry and the selection helper's entry are both bound to the item
 * property, so each updateItem or tearDownRenderer retargets them with no further code.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.control.position.PositionActionsContextMenu;
import com.cylania.desktop.control.position.util.SelectedPositionNodeHelper;
import com.cylania.desktop.trade.model.PositionEntryAdapter;
import com.cylania.trade.model.PositionEntry;

import javafx.scene.input.MouseEvent;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.util.MouseUtil;
import tasty.ui.position.SelectedPositionsManager;

public class TableStockPositionEntryView extends TableStockIndicatorView<PositionEntry> {

    private final PositionActionsContextMenu contextMenu;
    private final SelectedPositionNodeHelper selectedHelper;

    @Inject
    public TableStockPositionEntryView(final Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
                                       final SelectedPositionsManager selectedPositionsManager) {
        // The constructor reference gives the adapter this view as its argument.
        super(PositionEntryAdapter::new);

        this.selectedHelper = new SelectedPositionNodeHelper(selectedPositionsManager, this);

        getStyleClass().add("order-entry-table-stock-position");

        this.contextMenu = positionActionsContextMenuProvider.get();
        setContextMenu(contextMenu);

        contextMenu.positionEntryProperty().bind(itemProperty());
        selectedHelper.positionEntryProperty().bind(itemProperty());
        addEventHandler(MouseEvent.MOUSE_CLICKED, event -> handleMouseEvent(event));
    }

    private void handleMouseEvent(final MouseEvent event) {
        // Consuming the primary double click keeps parents from handling it too.
        if (MouseUtil.isPrimaryDoubleClick(event)) {
            selectedHelper.toggle();
            event.consume();
        }
    }
}
