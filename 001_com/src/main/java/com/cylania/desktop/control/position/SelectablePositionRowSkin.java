/*
 * Skins a position table row and, depending on the row item's type, lays a working-order view or a
 * bond view over the regular cells. A weakly held item listener swaps which overlay is present in
 * the skin's children whenever the row item changes. It also sets the hasBond flag that layout and
 * cell updates read. Both overlays are unmanaged, and layoutChildren places them after the regular
 * cells.
 */
package com.cylania.desktop.control.position;

import com.cylania.desktop.control.position.control.BondPositionRowView;
import com.cylania.desktop.control.position.control.WorkingOrderRowView;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;

import com.cylania.javafx.control.PaginatedTableRowSkin;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.position.model.BondPositionTablePositionRowEntry;
import tasty.ui.position.model.WorkingOrderSummaryPositionTableRowEntry;

public class SelectablePositionRowSkin extends PaginatedTableRowSkin<BasePositionRowEntry> {
  
  /**
   * Unmanaged, so only the explicit resizeRelocate in layoutChildren sizes these overlays.
   */
  private final WorkingOrderRowView workingOrderRowView = NodeUtil.unmanage(new WorkingOrderRowView());
  private final BondPositionRowView bondPositionRowView = NodeUtil.unmanage(new BondPositionRowView());
  /**
   * The strong lambda is kept in a field so the weak wrapper below stays effective while the skin
   * lives; the control itself only holds the weak one.
   */
  private final ChangeListener<BasePositionRowEntry> itemListener = (obs, oldVal, newVal) -> handleItemChange(obs, oldVal, newVal);
  private final WeakChangeListener<BasePositionRowEntry> weakItemListener = new WeakChangeListener<>(itemListener);
  private boolean hasBond = false;
  
  public SelectablePositionRowSkin(SelectablePositionRow control) {
    super(control);
    // The overlays are bound to the control's properties, so they track its order status and bond
    // row entry without extra listeners here.
    workingOrderRowView.orderStatusProperty().bind(control.orderStatus);
    bondPositionRowView.rowEntryProperty().bind(control.bondRowEntry);
    control.itemProperty().addListener(weakItemListener);
    // An item-property listener fires only on later changes, so the current item is applied once
    // by hand.
    handleItemChange(null, null, control.getItem());

    // Keep the bond overlay above the regular cells.
    visibleCells.addListener(c -> {
      // Only the bond overlay is raised; when new cells become visible they would otherwise be
      // drawn over it.
      if(!hasBond) {
        return;
      }
      
      bondPositionRowView.toFront();
    });
  }

  private void handleItemChange(ObservableValue<? extends BasePositionRowEntry> obs, BasePositionRowEntry oldVal, BasePositionRowEntry newVal) {
    // Reset first, so any item that is not a bond entry, including null, ends with hasBond false.
    hasBond = false;
    ObservableList<Node> children = getChildren();
    if(newVal instanceof WorkingOrderSummaryPositionTableRowEntry) {
      // The add is guarded because adding a node already in a JavaFX children list throws; the
      // other overlay is removed at the same time so at most one is present.
      if(!children.contains(workingOrderRowView)) {
        children.add(workingOrderRowView);
        children.remove(bondPositionRowView);
      }
    } else if(newVal instanceof BondPositionTablePositionRowEntry) {
      if(!children.contains(bondPositionRowView)) {
        children.add(bondPositionRowView);
        children.remove(workingOrderRowView);
      }
      hasBond = true;
    } else {
      // Plain rows, and a null item, drop both overlays.
      if(children.contains(workingOrderRowView) || children.contains(bondPositionRowView)) {
        children.remove(workingOrderRowView);
        children.remove(bondPositionRowView);
      }
    }
  }

  @Override
  protected void layoutChildren(double x, double y, double w, double h) {
    super.layoutChildren(x, y, w, h);
    
    // The working-order overlay is always placed at x = 150 with width 300 at the row's y and
    // height.
    workingOrderRowView.resizeRelocate(150d, y, 300, h);
    if(hasBond) {
      // The bond overlay starts at x = 20 and takes the full row width w; it is placed only while
      // the item is a bond entry.
      bondPositionRowView.resizeRelocate(20.0d, y, w, h);
    }
  }
}
