/*
 * Table cell showing which account a position row belongs to. A bound graphic switches between a
 * multi-account indicator and a colored single-account indicator, depending on whether the row
 * represents several accounts, and the row's account feeds the colored one.
 */
package com.cylania.desktop.control.positiondetail.control;

import com.cylania.desktop.account.control.ColoredAccountIndicator;
import com.cylania.desktop.account.control.MultiAccountIndicator;
import com.cylania.desktop.control.position.model.BasePositionRowEntry;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.util.BindingUtil;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.control.ContentDisplay;

public class PositionAccountIndicatorCell<T extends BasePositionRowEntry> extends SimpleTableCell<T> {
  private final ColoredAccountIndicator coloredAccountIndicator = new ColoredAccountIndicator();
  private final MultiAccountIndicator multiAccountIndicator = new MultiAccountIndicator();
  private final BooleanProperty representsMultipleAccounts =
      new SimpleBooleanProperty(this, "representsMultipleAccounts");

  public PositionAccountIndicatorCell() {
    graphicProperty().bind(BindingUtil.createObjectBinding(representsMultipleAccounts, multiple -> {
      if(multiple) {
        return multiAccountIndicator;
      } else {
        return coloredAccountIndicator;
      }
    }));

    // Empty cells still hold a graphic because it comes from a binding, so hiding the cell is what
    // blanks them.
    visibleProperty().bind(Bindings.not(emptyProperty()));
    setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
  }

  @Override
  protected void updateItem(T item, boolean empty) {
    super.updateItem(item, empty);
    // Dropping the old row's binding first lets an empty or null item stop following the previous
    // row; the flag then keeps its last value.
    representsMultipleAccounts.unbind();

    if(null != item) {
      representsMultipleAccounts.bind(item.representsMultipleAccountsProperty());
      coloredAccountIndicator.setSource(item.getAccount());
    }
  }
}
