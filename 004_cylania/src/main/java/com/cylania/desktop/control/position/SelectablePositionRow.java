/*
 * A position table row that picks one of three modes on each updateItem. A valid PositionEntry
 * gets the position actions menu and click selection. A WorkingOrderPositionTableRowEntry gets the
 * order status actions menu and publishes its OrderStatus in the orderStatus property. Anything
 * else gets no menu. Entering a mode first tears down the other mode's state.
 * SelectablePositionRowSkin, which this row installs as its skin, reads orderStatus to fill a
 * working order overlay.
 */
package com.cylania.desktop.control.position;

import com.cylania.desktop.control.position.model.BasePositionRowEntry;
import com.cylania.desktop.control.position.model.PositionTableRowEntry;
import com.cylania.desktop.control.position.model.WorkingOrderPositionTableRowEntry;
import com.cylania.desktop.control.position.util.SelectedPositionNodeHelper;
import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu;
import com.cylania.javafx.control.PaginatedTableRow;
import com.cylania.javafx.util.MouseUtil;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionEntry;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Skin;
import javafx.scene.input.MouseEvent;

public class SelectablePositionRow extends PaginatedTableRow<PositionTableRowEntry> {
  private PositionActionsContextMenu positionContextMenu;
  private OrderStatusActionsContextMenu orderStatusContextMenu;
  private SelectedPositionNodeHelper selectedHelper;
  /**
   * Package-visible so the skin can bind to it. It holds null except while the row shows a working
   * order entry.
   */
  final ObjectProperty<OrderStatus> orderStatus = new SimpleObjectProperty(this, "orderStatus");

  public SelectablePositionRow(PositionTableView tableView) {
    super(tableView);
    addEventHandler(MouseEvent.MOUSE_CLICKED, event -> handleMouseClicked(event));
    // Refreshes the order status menu from the current property value when a context menu is
    // requested. It returns early if no working order item has created that menu yet.
    setOnContextMenuRequested(event -> {
      if (null == orderStatusContextMenu)
        return;
      orderStatusContextMenu.setOrderStatus(orderStatus.get());
    });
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
    // The cast assumes every row item is a BasePositionRowEntry; an item of any other
    // PositionTableRowEntry type throws ClassCastException here.
    BasePositionRowEntry item = (BasePositionRowEntry) getItem();
    if (null == item)
      return null;

    return item.getPositionEntry();
  }

  @Override
  protected void updateItem(PositionTableRowEntry item, boolean empty) {
    super.updateItem(item, empty);

    PositionEntry positionEntry = getPositionEntry();
    if ((null != positionEntry) && positionEntry.isValid()) {
      tearDownWorkingOrderView();

      if (null == positionContextMenu) {
        positionContextMenu = new PositionActionsContextMenu();
      }
      getSelectedHelper().setPositionEntry(positionEntry);
      positionContextMenu.setPositionEntry(positionEntry);
      setContextMenu(positionContextMenu);
    }
    else if (item instanceof WorkingOrderPositionTableRowEntry) {
      tearDownPositionEntryView();

      WorkingOrderPositionTableRowEntry workingRow = (WorkingOrderPositionTableRowEntry) item;
      OrderStatus orderStatus = workingRow.getOrderStatus();
      this.orderStatus.set(orderStatus);

      if (null == orderStatusContextMenu) {
        orderStatusContextMenu = new OrderStatusActionsContextMenu();
      }
      orderStatusContextMenu.setOrderStatus(orderStatus);
      setContextMenu(orderStatusContextMenu);
    }
    else {
      tearDownWorkingOrderView();
      tearDownPositionEntryView();
      setContextMenu(null);
    }
  }

  private void tearDownPositionEntryView() {
    if (null != positionContextMenu) {
      positionContextMenu.setPositionEntry(null);
    }
    if (null != selectedHelper) {
      selectedHelper.setPositionEntry(null);
    }
  }

  private void tearDownWorkingOrderView() {
    if (null != orderStatusContextMenu) {
      orderStatusContextMenu.setOrderStatus(null);
    }
    orderStatus.set(null);
  }

  @Override
  protected Skin<?> createDefaultSkin() {
    return new SelectablePositionRowSkin(this);
  }
}
