/*
 * Header cell for the strike column whose icon shows the controller's strike price sort direction.
 * Clicking the header asks the controller to toggle that direction. The icon is updated by a
 * listener that is fired once right away, so the icon is correct from construction on. It is then
 * updated again each time the controller's ascending flag changes.
 */
package com.cylania.desktop.trade.table.model;

import com.cylania.desktop.trade.table.ProTableController;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;

import com.cylania.javafx.control.SimpleTableHeaderCell;
import com.cylania.javafx.control.SimpleTableSortableHeaderCell;
import com.cylania.model.SortDirection;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.ObservableUtil;
import tasty.ui.orderentry.table.ProTableRowEntry;

public class ProTableStrikeColumnHeaderCell extends SimpleTableHeaderCell<ProTableRowEntry> {
  private final IconView iconView =
      NodeUtil.addStyleClass(new IconView(), "simple-table-header-cell-icon");
  private ObjectProperty<SortDirection> direction =
      new SimpleObjectProperty<>(this, "sortDirection", SortDirection.ASC);
  /**
   * Kept in a field, which ties the listener's lifetime to this header cell.
   */
  private final ChangeListener<Boolean> strikePriceAscListener;

  public ProTableStrikeColumnHeaderCell(final ProTableController controller) {
    setGraphic(iconView);

    // true maps to the ascending icon and false to the descending icon.
    strikePriceAscListener = ObservableUtil.addWeakChangeNotifierAndFire(
        controller.strikePricesAscendingProperty(),
        strikePriceAsc -> iconView.setIcon(SimpleTableSortableHeaderCell.iconForSortDirection(
            strikePriceAsc ? SortDirection.ASC : SortDirection.DESC)));

    // The click only toggles the controller's state; the icon changes through the listener above.
    setOnMouseClicked(event -> controller.toggleStrikePriceAscending());
  }
}
