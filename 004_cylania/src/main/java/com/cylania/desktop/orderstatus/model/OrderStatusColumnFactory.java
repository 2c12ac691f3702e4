/*
 * Builds the preconfigured table columns for an order-status table whose rows are OrderStatusRow
 * values. Each static method creates a new SimpleTableColumn, attaches a cell factory or a value
 * factory, and sets its header text, width, alignment and style classes. Callers choose which
 * columns to use and in what order. Several columns read the order through getStatusForCell, which
 * returns null for every row except a leg's header row, so their order-level content appears once
 * per order.
 */
package com.cylania.desktop.orderstatus.model;

import com.cylania.desktop.boule.OrderStatusField;
import com.cylania.desktop.boule.OrderStatusTimestampField;
import com.cylania.desktop.boule.OrderStatusTimestampTypeField;
import com.cylania.desktop.orderstatus.control.MarketOrFillPriceCell;
import com.cylania.desktop.orderstatus.control.OrderStatusPillCell;
import com.cylania.desktop.orderstatus.control.StatusStateCell;
import com.cylania.desktop.orderstatus.control.StatusSymbolCell;
import com.cylania.desktop.orderstatus.control.TradePriceCell;
import com.cylania.desktop.util.NullSafeUtil;
import com.cylania.javafx.boule.control.SimpleBouleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.text.OrderStatusFormatter;

public final class OrderStatusColumnFactory {

    /**
     * Only static factory methods are used, so no instances are made.
     */
    private OrderStatusColumnFactory() {
    }

    /**
     * The 90 passed to the constructor is the column width. The width is then marked fixed so the
     * symbol column keeps its size.
     */
    public static SimpleTableColumn<OrderStatusRow, OrderStatusRow> symbol() {
        SimpleTableColumn<OrderStatusRow, OrderStatusRow> column = new SimpleTableColumn<>("Symbol", 90);
        column.setCellFactory(StatusSymbolCell::new);
        column.setFixedWidth(true);
        column.alignLeft();
        return column;
    }

    /**
     * The header is given but no width, so the column's width comes from the constructor's
     * defaults.
     */
    public static SimpleTableColumn<OrderStatusRow, OrderStatusRow> status() {
        SimpleTableColumn<OrderStatusRow, OrderStatusRow> column = new SimpleTableColumn<>("Status");
        column.setCellFactory(StatusStateCell::new);
        column.alignLeft();
        return column;
    }

    public static SimpleTableColumn<OrderStatusRow, OrderStatusRow> marketOrFill() {
        // This column has no header text, unlike the others, and gets a fixed width of 105 plus a
        // style class that stylesheets can target.
        SimpleTableColumn<OrderStatusRow, OrderStatusRow> column = new SimpleTableColumn<>();
        column.setCellFactory(MarketOrFillPriceCell::new);
        column.setPrefWidth(105);
        column.setFixedWidth(true);
        column.getStyleClass().add("order-status-market-or-fill-price");
        column.numeric();

        return column;
    }

    public static SimpleTableColumn<OrderStatusRow, OrderStatusRow> tradePrice() {
        SimpleTableColumn<OrderStatusRow, OrderStatusRow> column = new SimpleTableColumn<>("Price");
        column.setCellFactory(TradePriceCell::new);
        column.setPrefWidth(105);
        column.getStyleClass().add("order-status-trade-price");
        column.numeric();

        return column;
    }

    public static SimpleTableColumn<OrderStatusRow, OrderStatusRow> timeInForce() {
        SimpleTableColumn<OrderStatusRow, OrderStatusRow> column = new SimpleTableColumn<>("TIF");
        // The TIF text comes from the header row's order only, because getStatusForCell yields
        // null on the other legs.
        column.setCellFactory(meta -> SimpleBouleTableCell.with(OrderStatusField.TIF, OrderStatusRow::getStatusForCell));
        column.alignRight();
        return column;
    }

    public static SimpleTableColumn<OrderStatusRow, OrderStatusRow> timestampAtType() {
        // The header is explicitly null. The narrow fixed width of 36 suits a short label placed
        // beside the "Time" column.
        SimpleTableColumn<OrderStatusRow, OrderStatusRow> column = new SimpleTableColumn<>(null);
        column.setCellFactory(meta -> SimpleBouleTableCell.with(new OrderStatusTimestampTypeField(), OrderStatusRow::getStatusForCell));
        column.getStyleClass().add("order-status-timestamp-at-type");
        column.alignLeft();
        column.setPrefWidth(36);
        column.setFixedWidth(true);
        return column;
    }

    public static SimpleTableColumn<OrderStatusRow, OrderStatusRow> timestampAt() {
        SimpleTableColumn<OrderStatusRow, OrderStatusRow> column = new SimpleTableColumn<>("Time");
        // A new OrderStatusTimestampField is built for each cell, while updatedAt shares the
        // constant OrderStatusField.TIMESTAMP_AT.
        column.setCellFactory(meta -> SimpleBouleTableCell.with(new OrderStatusTimestampField(), OrderStatusRow::getStatusForCell));
        column.alignRight();
        column.setPrefWidth(72);
        return column;
    }

    /**
     * This also uses the header "Time", so a table would normally use either this column or
     * timestampAt, not both.
     */
    public static SimpleTableColumn<OrderStatusRow, OrderStatusRow> updatedAt() {
        SimpleTableColumn<OrderStatusRow, OrderStatusRow> column = new SimpleTableColumn<>("Time");
        column.setCellFactory(meta -> SimpleBouleTableCell.with(OrderStatusField.TIMESTAMP_AT, OrderStatusRow::getStatusForCell));
        column.alignRight();
        column.setPrefWidth(60);
        column.addStyleClass("order-status-updated-at");
        return column;
    }

    public static SimpleTableColumn<OrderStatusRow, OrderStatusRow> legPill() {
        SimpleTableColumn<OrderStatusRow, OrderStatusRow> column = new SimpleTableColumn<>("Description");
        column.setCellFactory(OrderStatusPillCell::new);
        column.setPrefWidth(255);
        column.alignLeft();
        return column;
    }

    /**
     * This is the only column whose value type is String. Its text comes from a value factory
     * rather than from a custom cell.
     */
    public static SimpleTableColumn<OrderStatusRow, String> orderNumber() {
        SimpleTableColumn<OrderStatusRow, String> column = new SimpleTableColumn<>("Order #");
        // Non-header legs get the empty string, because getStatusForCell is null there and
        // NullSafeUtil.apply falls back to "". Header rows get the formatted order number.
        column.setCellValueFactory(row -> NullSafeUtil.apply(row.getStatusForCell(), "", OrderStatusFormatter::formatOrderNumber));
        column.setPrefWidth(60);
        column.alignRight();
        column.addStyleClass("order-status-order-number");
        return column;
    }
}
