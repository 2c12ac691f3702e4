/*
 * Adds a WorkingOrderRowView overlay to a SelectablePositionRow's skin and shows it only while the
 * row's item is a working order entry. The overlay's order status is bound to the row's
 * orderStatus property. The overlay is unmanaged, so this skin places it itself after the normal
 * cell layout.
 */
package com.cylania.desktop.control.position;

import com.cylania.desktop.control.position.control.WorkingOrderRowView;
import com.cylania.desktop.control.position.model.PositionTableRowEntry;
import com.cylania.desktop.control.position.model.WorkingOrderPositionTableRowEntry;
import com.cylania.javafx.control.PaginatedTableRowSkin;
import com.cylania.javafx.util.NodeUtil;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;

public class SelectablePositionRowSkin extends PaginatedTableRowSkin<PositionTableRowEntry> {
  private final WorkingOrderRowView workingOrderRowView = NodeUtil.unmanage(new WorkingOrderRowView());

  private final ChangeListener<PositionTableRowEntry> itemListener = (obs,o,n)->handleItemChange(obs,o,n);
  /**
   * The row holds only this weak listener, so it does not keep the skin alive. The strong
   * itemListener field keeps the lambda reachable for as long as the skin exists.
   */
  private final WeakChangeListener<PositionTableRowEntry> weakItemListener = new WeakChangeListener<>(itemListener);

  public SelectablePositionRowSkin(SelectablePositionRow control) {
    super(control);
    workingOrderRowView.orderStatusProperty().bind(control.orderStatus);
    control.itemProperty().addListener(weakItemListener);
    // Applies the current item once, because the listener fires only on later changes.
    handleItemChange(null, null, control.getItem());
  }

  private void handleItemChange(ObservableValue<? extends PositionTableRowEntry> obs, PositionTableRowEntry oldVal, PositionTableRowEntry newVal) {
    ObservableList<Node> children = getChildren();
    if (newVal instanceof WorkingOrderPositionTableRowEntry) {
      if (!children.contains(workingOrderRowView))
        children.add(workingOrderRowView);
    }
    else {
      if (children.contains(workingOrderRowView))
        children.remove(workingOrderRowView);
    }
  }

  @Override
  protected void layoutChildren(double x, double y, double w, double h) {
    super.layoutChildren(x, y, w, h);
    // Placed over the cells at a fixed x offset and width and given the row's full height.
    workingOrderRowView.resizeRelocate(140.0, y, 300, h);
  }
}
