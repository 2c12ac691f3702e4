/*
 * Shows a row's nonzero quantity in a numeric label placed as the cell's graphic, and a status
 * word as the cell's text. Quote rows get "POS". Working-order rows get their order type's status
 * text and the WORKING pseudo-class. Order-entry rows stay blank. A weak listener on the current
 * item's quantity redraws the cell on each change. updateItem attaches that listener, and the
 * item-property listener in the constructor detaches it from the entry being replaced.
 */
package com.cylania.desktop.trade.activetrader.control.tablecell;

import com.cylania.desktop.control.LabelTextLeftGraphicRightSkin;
import com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.OrderEntryActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.QuoteActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.WorkingOrderActiveTraderRowEntry;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.NumberUtil;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.scene.control.Label;
import javafx.scene.control.Skin;

public class PositionWorkingCell extends SimpleTableCell<ActiveTraderRowEntry> {
  private final Label quantityLabel = NodeUtil.addStyleClass(new Label(), "numeric-value", "direction-text");

  /**
   * Kept in a field so the weak wrapper below stays reachable for as long as the cell exists; it
   * redraws both texts from the current item.
   */
  private final ChangeListener<Number> quantityListener = (observable, oldValue, newValue) -> updateQuantityText();
  /**
   * The weak wrapper is what entries hold, so an entry's quantity property does not keep this
   * listener strongly reachable.
   */
  private final WeakChangeListener<Number> weakQuantityListener = new WeakChangeListener(quantityListener);

  @Override
  protected Skin<?> createDefaultSkin() {
    return new LabelTextLeftGraphicRightSkin<>(this);
  }

  public PositionWorkingCell() {
    // Mouse-transparent, so clicks and hovers reach whatever lies beneath the cell.
    setMouseTransparent(true);

    // The quantity lives in the graphic label; the cell's own text carries the status word, so the
    // two are set and cleared separately.
    setGraphic(quantityLabel);
    // Receives the outgoing entry as oldValue, so its quantity listener is detached from that entry
    // rather than from the new one that updateItem attaches to.
    itemProperty().addListener( (observable, oldValue, newValue) -> {
      final ActiveTraderRowEntry item = oldValue;
      if (null == item) return;

      item.quantityProperty().removeListener(weakQuantityListener);
    } );
  }

  @Override
  protected void updateItem(ActiveTraderRowEntry item, boolean empty) {
    super.updateItem(item, empty);

    if (null != item && !empty) {
      item.quantityProperty().addListener(weakQuantityListener);

      // Fills the cell now, since the listener only fires on later quantity changes.
      updateQuantityText();
    } else {
      setText(null);
      quantityLabel.setText(null);
    }
  }

  private void updateQuantityText() {
    final ActiveTraderRowEntry item = getItem();
    if (null == item) {
      setText(null);
      quantityLabel.setText(null);
      return;
    }

    // Order-entry rows never show a status or a quantity.
    if (item instanceof OrderEntryActiveTraderRowEntry) {
      setText(null);
      quantityLabel.setText(null);
      return;
    }

    // A zero quantity clears the status word; formatQuantity also returns null for zero, so the
    // label clears too.
    if (NumberUtil.isZero(item.getQuantity())) {
      setText(null);
    } else if (item instanceof QuoteActiveTraderRowEntry) {
      setText("POS");
    } else if (item instanceof WorkingOrderActiveTraderRowEntry) {
      WorkingOrderActiveTraderRowEntry workingEntry = (WorkingOrderActiveTraderRowEntry) item;
      setText(TextBundle.ORDER_STATUS.getNestedText(workingEntry.getOrderStatus().getOrderType()));

      // Sets the pseudo-class that stylesheets can match for working-order rows.
      EnumPseudo.ORDER_STATUS_STATE.clearAndSet(this, OrderStatusState.WORKING);
    } else {
      setText(null);
    }

    // Cells are reused, so any pseudo-class left by an earlier working-order item is cleared for
    // every other row type.
    if (!(item instanceof WorkingOrderActiveTraderRowEntry)) {
      EnumPseudo.ORDER_STATUS_STATE.clearAll(this);
    }

    final String value = formatQuantity(item);

    quantityLabel.setText(value);
  }

  /**
   * Returns null for a null item or a zero quantity. A working order whose position type is long
   * gets a leading '+', so a buy of 5 reads as "+" followed by the formatted 5.
   */
  private static String formatQuantity(ActiveTraderRowEntry item) {
    if (null == item) return null;
    final double quantity = item.getQuantity();
    if (NumberUtil.isZero(quantity)) return null;
    final String formatted = DataFormatUtil.quantity(quantity, item.getPositionType());
    if (item instanceof WorkingOrderActiveTraderRowEntry) { /// make sure we show a buy order with a +
      if (item.getPositionType().isLong())
        return '+' + formatted;
    }
    return formatted;
  }
}
