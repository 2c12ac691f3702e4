/*
 * Table cell that shows a row's quantity in a styled label graphic and a short kind tag as the
 * cell text: POS for positions and the order-type status text for working orders. An updater
 * watches the current row's quantity and position type and reruns updateQuantityText, so quantity
 * changes refresh the cell without a new updateItem call. When the item changes, its listeners
 * move from the old row to the new one. Working-order rows also get the working order-status
 * pseudo-class, and other rows that have a quantity have it cleared.
 */
package com.cylania.desktop.trade.activetrader.control.tablecell;

import com.cylania.desktop.trade.activetrader.control.PositionWorkingCellSkin;
import com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.OrderEntryActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.QuoteActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.WorkingOrderActiveTraderRowEntry;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.util.DataFormatUtil;

import javafx.beans.value.ChangeListener;
import javafx.scene.control.Label;
import javafx.scene.control.Skin;

import tasty.common.Quantity;
import tasty.desktop.control.util.TooltipUtil;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.util.NodeUtil;

@SuppressWarnings({"rawtypes", "unchecked"})
public class PositionWorkingCell extends SimpleTableCell<ActiveTraderRowEntry> {

    // Uses its own skin in place of the default cell skin.
    protected Skin<?> createDefaultSkin() {
        return new PositionWorkingCellSkin(this);
    }
    
    private final Label quantityLabel = NodeUtil.addStyleClass(new Label(), "numeric-value", "direction-text");
    // Its run action is updateQuantityText, set in the constructor.
    private final JavaFxLoopUpdater updater = JavaFxLoopUpdater.createScheduleOnce();
    
    public PositionWorkingCell() {
        setGraphic(quantityLabel);
        TooltipUtil.setupTooltip(this.quantityLabel);
        updater.thenRun(this::updateQuantityText);
        itemProperty().addListener((ChangeListener<ActiveTraderRowEntry>) (observable, oldValue, newValue) -> {
            ActiveTraderRowEntry oldItem = oldValue;
            ActiveTraderRowEntry newItem = newValue;
            // Detaches the old row first so a reused cell stops refreshing for a row it no longer
            // shows, then watches the new row and schedules a refresh.
            if (null != oldItem) updater.off(oldItem.quantityProperty()).off(oldItem.positionTypeProperty());
            if (null != newItem) updater.on(newItem.quantityProperty()).on(newItem.positionTypeProperty());
            updater.schedule();
        });
    }
    
    @Override protected void updateItem(ActiveTraderRowEntry item, boolean empty) {
        super.updateItem(item, empty);
        // Clears the tooltip as well as both texts, so an empty cell shows nothing.
        if (null == item || empty) {
            setText(null);
            quantityLabel.setText(null);
            setTooltip(null);
        }
        else {
            updateQuantityText();
        }
    }
    
    private void updateQuantityText() {
        ActiveTraderRowEntry item = getItem();
        // Order-entry rows and rows without a quantity show neither a tag nor a quantity.
        if (null == item
            || null == item.getQuantity()
            || item instanceof OrderEntryActiveTraderRowEntry
        ) {
            setText(null);
            quantityLabel.setText(null);
            return ;
        }
        // A zero quantity drops the kind tag but still formats the label below.
        if (item.getQuantity().isZero()) {
            setText(null);
        }
        else if (item instanceof QuoteActiveTraderRowEntry) {
            setText("POS");
        }
        else if (item instanceof WorkingOrderActiveTraderRowEntry) {
            WorkingOrderActiveTraderRowEntry workingOrderItem = (WorkingOrderActiveTraderRowEntry) item;
            // The tag text is looked up in the order-status text bundle using the order type.
            setText(TextBundle.ORDER_STATUS.getNestedText(workingOrderItem.getOrderStatus().getOrderType()));
            EnumPseudo.ORDER_STATUS_STATE.clearAndSet(this, OrderStatusState.WORKING);
        }
        else {
            setText(null);
        }
        if (!(item instanceof WorkingOrderActiveTraderRowEntry)) {
            EnumPseudo.ORDER_STATUS_STATE.clearAll(this);
        }
        quantityLabel.setText(formatQuantity(item));
    }
    
    // Only working orders get a plus sign on long quantities: a long working order formatted as 2
    // shows +2, while a long position row shows just 2.
    private static String formatQuantity(ActiveTraderRowEntry item) {
        if (null == item) return null;
        Quantity quantity = item.getQuantity();
        // No text when Quantity.isPresent rejects the quantity.
        if (!Quantity.isPresent(quantity)) return null;
        String text = DataFormatUtil.quantity(quantity, item.getPositionType(), item.getUnderlyingSecurity());
        if (item instanceof WorkingOrderActiveTraderRowEntry) {
            if (item.getPositionType().isLong()) {
                return "+" + text;
            }
            else return text;
        }
        else {
            return text;
        }
    }
}
