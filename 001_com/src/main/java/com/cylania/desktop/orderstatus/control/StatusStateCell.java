/*
 * Renders an order-status row as a state icon followed by the long state text, bound through a
 * boule adapter. When the row's status carries a reject reason, it is shown as a tooltip.
 */
package com.cylania.desktop.orderstatus.control;

import com.cylania.trade.model.OrderStatus;

import javafx.geometry.Pos;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Tooltip;

import com.cylania.util.StringUtil;
import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import tasty.ui.boule.UiOrderStatus;
import com.cylania.desktop.orderstatus.model.OrderStatusRow;

public class StatusStateCell extends SimpleTableCell<OrderStatusRow> {

    private static final String CSS_CLASS = "order-history-state-cell";
    private final OrderStatusStateIcon stateIcon = new OrderStatusStateIcon();
    private final Tooltip tooltip = new Tooltip();
    private final FxBouleAdapter<OrderStatus, StatusStateCell> adapter;

    /**
     * The column argument is ignored. This constructor only delegates to the no-argument one.
     */
    public StatusStateCell(SimpleTableColumn<OrderStatusRow> simpleTableColumn) {
        this();
    }

    public StatusStateCell() {
        getStyleClass().add(CSS_CLASS);
        setGraphic(stateIcon);
        setContentDisplay(ContentDisplay.LEFT);
        setAlignment(Pos.CENTER_LEFT);
        setTooltip(tooltip);
        // The adapter keeps the cell's label text in step with the long-state field of whatever
        // status is set as its source.
        adapter = FxBoule.label(this, UiOrderStatus.STATE_LONG);
    }

    @Override
    protected void updateItem(OrderStatusRow item, boolean empty) {
        super.updateItem(item, empty);
        // Empty cells clear both the adapter source and the icon and remove the tooltip, so a
        // reused cell shows nothing from its previous row.
        if(empty || null == item) {
            adapter.setSource(null);
            stateIcon.setOrderStatus(null);
            setTooltip(null);
            return;
        }
        // The label and icon follow getStatusForCell, while the tooltip reads its reject reason
        // from getOrderStatus.
        OrderStatus statusForCell = item.getStatusForCell();
        adapter.setSource(statusForCell);
        stateIcon.setOrderStatus(statusForCell);

        String rejectReason = item.getOrderStatus().getRejectReason();
        if(StringUtil.isPresent(rejectReason)) {
            // The same Tooltip instance is reused: its text is updated and it is attached again
            // after an earlier row may have removed it.
            tooltip.setText(rejectReason);
            setTooltip(tooltip);
        } else {
            setTooltip(null);
        }
    }
}
