/*
 * A table row for BasePositionRowEntry items. When its item carries a valid PositionEntry, the row
 * attaches a position actions context menu, and a primary click toggles that position's selection
 * through a SelectedPositionNodeHelper. The menu and the helper are created lazily and are cleared
 * whenever the item has no valid entry.
 */
package com.cylania.desktop.control.position;

import com.cylania.desktop.control.position.model.BasePositionRowEntry;
import com.cylania.desktop.control.position.util.SelectedPositionNodeHelper;
import com.cylania.javafx.control.PaginatedTableRow;
import com.cylania.javafx.control.PaginatedTableView;
import com.cylania.javafx.util.MouseUtil;
import com.cylania.trade.model.PositionEntry;

import javafx.scene.input.MouseEvent;

public class SelectableDetailPositionRow extends PaginatedTableRow<BasePositionRowEntry> {
  private PositionActionsContextMenu contextMenu;
  private SelectedPositionNodeHelper selectedHelper;

  public SelectableDetailPositionRow(PaginatedTableView tableView) {
    super(tableView);
    addEventHandler(MouseEvent.MOUSE_CLICKED, event -> handleMouseClicked(event));
  }

  private SelectedPositionNodeHelper getSelectedHelper() {
    if (null == selectedHelper) {
      selectedHelper = new SelectedPositionNodeHelper(this);
    }
    return selectedHelper;
  }

  private void handleMouseClicked(MouseEvent mouseEvent) {
    if (!MouseUtil.isPrimary(mouseEvent))
      return;

    // The primary click is consumed before the validity check, so even a row without a valid entry
    // stops the event from reaching its parents.
    mouseEvent.consume();

    PositionEntry positionEntry = getPositionEntry();
    SelectedPositionNodeHelper selectedHelper = getSelectedHelper();

    if ((null == positionEntry) || !positionEntry.isValid()) {
      return;
    }

    selectedHelper.setPositionEntry(positionEntry);
    selectedHelper.toggle();
  }

  public PositionEntry getPositionEntry() {
    BasePositionRowEntry item = getItem();
    if (null == item)
      return null;

    return item.getPositionEntry();
  }

  @Override
  protected void updateItem(BasePositionRowEntry item, boolean empty) {
    super.updateItem(item, empty);

    // Runs after super.updateItem, so getItem already returns the new item. An empty row, or one
    // without a valid entry, drops its menu and clears the entry from the menu and the helper so
    // neither keeps the previous item.
    PositionEntry positionEntry = getPositionEntry();
    if ((null != positionEntry) && positionEntry.isValid()) {
      if (null == contextMenu) {
        contextMenu = new PositionActionsContextMenu();
      }
      getSelectedHelper().setPositionEntry(positionEntry);
      contextMenu.setPositionEntry(positionEntry);
      setContextMenu(contextMenu);
    }
    else {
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
