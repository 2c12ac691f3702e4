/*
 * Makes one row of a detail position table. A primary click toggles the row's position in the
 * shared selection through a helper, and a context-menu request fills an actions menu with the
 * row's position. The helper and the menu are both made on first need and then kept; updateItem
 * points them at the current item or clears them when the row holds no valid position.
 */
package com.cylania.desktop.control.position;

import com.cylania.desktop.control.position.util.SelectedPositionNodeHelper;
import com.cylania.trade.model.PositionEntry;

import javafx.scene.input.ContextMenuEvent;
import javafx.scene.input.MouseEvent;

import javax.inject.Provider;

import com.cylania.javafx.control.PaginatedTableRow;
import com.cylania.javafx.control.PaginatedTableView;
import com.cylania.javafx.util.MouseUtil;
import tasty.ui.position.SelectedPositionsManager;
import tasty.ui.position.model.BasePositionRowEntry;

public class SelectableDetailPositionRow extends PaginatedTableRow<BasePositionRowEntry> {
	private final SelectedPositionsManager selectedPositionsManager;
	private PositionActionsContextMenu contextMenu;
	private SelectedPositionNodeHelper selectedHelper;

	public SelectableDetailPositionRow(PaginatedTableView<BasePositionRowEntry> tableView, Provider<PositionActionsContextMenu> positionActionsContextMenuProvider, SelectedPositionsManager selectedPositionsManager) {
		super(tableView);
		this.selectedPositionsManager = selectedPositionsManager;
		getStyleClass().add("position-detail-table-row");

		addEventHandler(MouseEvent.MOUSE_CLICKED, event -> handleMouseClicked(event));

		// A filter runs before handlers on this row, so the menu and its entry are set before
		// anything on the row reacts to the same request.
		addEventFilter(ContextMenuEvent.CONTEXT_MENU_REQUESTED, event -> {
			if (null == contextMenu) {
				contextMenu = positionActionsContextMenuProvider.get();
			}

			contextMenu.setPositionEntry(getPositionEntry());
			setContextMenu(contextMenu);
		});
	}

	private SelectedPositionNodeHelper getSelectedHelper() {
		if (null == selectedHelper) {
			selectedHelper = new SelectedPositionNodeHelper(selectedPositionsManager, this);
		}
		return selectedHelper;
	}

	private void handleMouseClicked(MouseEvent mouseEvent) {
		if (!MouseUtil.isPrimary(mouseEvent)) {
			return;
		}

		// The event is consumed before the validity check, so a primary click on an empty or
		// invalid row still does not reach parent handlers.
		mouseEvent.consume();

		PositionEntry positionEntry = getPositionEntry();
		SelectedPositionNodeHelper selectedHelper = getSelectedHelper();

		if (null != positionEntry && positionEntry.isValid()) {
			selectedHelper.setPositionEntry(positionEntry);
			selectedHelper.toggle();
		}
	}

	public PositionEntry getPositionEntry() {
		BasePositionRowEntry item = getItem();
		if (null == item) {
			return null;
		}
		return item.getPositionEntry();
	}

	@Override
	protected void updateItem(BasePositionRowEntry item, boolean empty) {
		// Rows are reused for different items. On an empty or invalid item, the menu and helper
		// drop the old entry and the menu is detached, so a stale position cannot be toggled or
		// acted on.
		super.updateItem(item, empty);

		PositionEntry positionEntry = getPositionEntry();
		if (null != positionEntry && positionEntry.isValid()) {
			getSelectedHelper().setPositionEntry(positionEntry);
		} else {
			if (null != contextMenu) {
				contextMenu.setPositionEntry(null);
			}

			if (null != selectedHelper) {
				selectedHelper.setPositionEntry(null);
			}

			setContextMenu(null);
		}
	}
}
