/*
 * Builds the columns of the order-status table, one static factory method per column. Each method
 * creates a SimpleTableColumn, sets its header, width, alignment and style classes, installs a
 * cell factory and returns the column. Cells get the OrderStatus they show through the shared
 * GET_STATUS_FOR_CELL function, either through FxBoule.simpleTableCell with a UiOrderStatus field
 * or through a dedicated cell class. The order number column is the only one here built as a
 * SimpleTableSortableColumn; it sorts with ORDER_STATUS_ROW_COMPARATOR against the sort state the
 * caller passes in. The class keeps no mutable state, and callers choose which columns to build.
 */
package com.cylania.desktop.orderstatus.model;

import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.control.securitypill.SecurityPillLayoutUtil;
import com.cylania.desktop.orderstatus.control.MarketOrFillPriceCell;
import com.cylania.desktop.orderstatus.control.OrderNumberCell;
import com.cylania.desktop.orderstatus.control.OrderStatusLegFillPriceCell;
import com.cylania.desktop.orderstatus.control.OrderStatusPillCell;
import com.cylania.desktop.orderstatus.control.StatusStateCell;
import com.cylania.desktop.orderstatus.control.StatusSymbolCell;
import com.cylania.desktop.orderstatus.control.TradePriceCell;
import com.cylania.trade.model.OrderStatus;

import java.util.Comparator;
import java.util.function.Function;

import javafx.scene.control.Label;

import javax.inject.Provider;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.control.SimpleTableSortableColumn;
import com.cylania.javafx.control.SimpleTableSortableState;
import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiOrderStatus;
import tasty.ui.boule.UiOrderStatusTimestampType;
import tasty.ui.orderstatus.OrderStatusComparator;

public final class OrderStatusColumnFactory {

    /**
     * The private constructor blocks instances, since every member is static.
     */
    private OrderStatusColumnFactory() {}

    /**
     * Cells read the row through getStatusForCell, while the comparator below reads
     * getOrderStatus, so display and sorting use two separate accessors on the row.
     */
    public static final Function<OrderStatusRow, OrderStatus> GET_STATUS_FOR_CELL = OrderStatusRow::getStatusForCell;
    /**
     * Wraps the shared OrderStatusComparator so it can compare whole rows. It applies that
     * comparator to each row's getOrderStatus value.
     */
    public static final Comparator<OrderStatusRow> ORDER_STATUS_ROW_COMPARATOR =
            (o1, o2) -> OrderStatusComparator.BY_COMPLEX_AND_ORDER_NUMBER.compare(o1.getOrderStatus(), o2.getOrderStatus());

    /**
     * Each cell gets the provider rather than a single view, so it can ask for AccountShapeView
     * instances itself. The width is fixed at 90.
     */
    public static SimpleTableColumn<OrderStatusRow> symbol(Provider<AccountShapeView> accountShapeViewProvider) {
        SimpleTableColumn<OrderStatusRow> column = new SimpleTableColumn<>("Symbol", 90);
        column.setCellFactory(meta -> new StatusSymbolCell(accountShapeViewProvider));
        column.setFixedWidth(true);
        column.alignLeft();
        return column;
    }

    /**
     * A narrow column marking crypto orders, which Zero Hash handles, with a "ZH" badge.
     */
    public static SimpleTableColumn<OrderStatusRow> zeroHashIndicator() {
        // The header is empty and the width is fixed at 30, so the column holds only the badge.
        SimpleTableColumn<OrderStatusRow> column = new SimpleTableColumn<>("", 30);
        column.setCellFactory(meta -> new SimpleTableCell<OrderStatusRow>() {
            // The badge is built once for each cell and watches the cell's itemProperty, so it
            // follows whichever row the cell shows when the cell is reused. The lambda turns that
            // row into the security that decides the badge.
            private final Label badge = SecurityPillLayoutUtil
                    .createZeroHashIndicator(itemProperty(), row -> {
                        // An empty cell has a null row, and a row may have a null status; both
                        // give null instead of throwing.
                        final OrderStatus status = null == row ? null : row.getStatusForCell();
                        return null == status ? null : status.getUnderlyingSecurity();
                    });

            {
                // This initializer runs after the field initializer above, so the badge already
                // exists when it becomes the graphic.
                setGraphic(badge);
            }
        });
        column.setFixedWidth(true);
        return column;
    }

    /**
     * No width is set, so the column keeps the SimpleTableColumn default.
     */
    public static SimpleTableColumn<OrderStatusRow> status() {
        SimpleTableColumn<OrderStatusRow> column = new SimpleTableColumn<>("Status");
        column.setCellFactory(StatusStateCell::new);
        column.alignLeft();
        return column;
    }

    public static SimpleTableColumn<OrderStatusRow> marketOrFill(Provider<MarketOrFillPriceCell> cellProvider) {
        SimpleTableColumn<OrderStatusRow> column = new SimpleTableColumn<>();
        // Every cell comes from the injected provider, so the provider decides how each
        // MarketOrFillPriceCell is built and wired.
        column.setCellFactory(col -> cellProvider.get());
        column.setPrefWidth(105);
        column.setFixedWidth(true);
        column.getStyleClass().add("order-status-market-or-fill-price");
        column.numeric();
        return column;
    }

    public static SimpleTableColumn<OrderStatusRow> tradePrice() {
        SimpleTableColumn<OrderStatusRow> column = new SimpleTableColumn<>("Price");
        column.setCellFactory(TradePriceCell::new);
        column.setPrefWidth(105);
        column.getStyleClass().add("order-status-trade-price");
        column.numeric();
        return column;
    }

    public static SimpleTableColumn<OrderStatusRow> timeInForce() {
        SimpleTableColumn<OrderStatusRow> column = new SimpleTableColumn<>("TIF");
        // The cell shows the TIF field of the status that GET_STATUS_FOR_CELL returns for the row.
        column.setCellFactory(meta -> FxBoule.simpleTableCell((UiBouleField) UiOrderStatus.TIF, GET_STATUS_FOR_CELL));
        column.alignRight();
        return column;
    }

    public static SimpleTableColumn<OrderStatusRow> timestampAtType() {
        // The header is null, so this 36-wide fixed column has no title.
        SimpleTableColumn<OrderStatusRow> column = new SimpleTableColumn<OrderStatusRow>(null);
        // Each cell is a plain SimpleTableCell driven by an OrderStatusTimestamp adapter, which
        // writes its output through setText. The cell and the adapter are returned together
        // through FxBoule.assoc.
        column.setCellFactory(meta -> {
            SimpleTableCell<OrderStatusRow> view = new SimpleTableCell<>();
            FxBouleAdapter.OrderStatusTimestamp<SimpleTableCell<OrderStatusRow>> adapter = new FxBouleAdapter.OrderStatusTimestamp<>(view, view::setText);
            adapter.setField((UiBouleBaseField) UiOrderStatusTimestampType.INSTANCE);
            // The field is set before the source is bound. The binding tracks the cell's row
            // status, so the text changes when the cell is given another row.
            adapter.sourceProperty().bind(FxBoule.createObjectBindingForGetter(view, GET_STATUS_FOR_CELL));
            return FxBoule.assoc(view, adapter);
        });
        column.getStyleClass().add("order-status-timestamp-at-type");
        column.alignLeft();
        column.setPrefWidth(36);
        column.setFixedWidth(true);
        return column;
    }

    public static SimpleTableColumn<OrderStatusRow> updatedAt() {
        SimpleTableColumn<OrderStatusRow> column = new SimpleTableColumn<>("Time");
        // The cell shows the TIMESTAMP_AT field right-aligned in a 60-wide column.
        column.setCellFactory(meta -> FxBoule.simpleTableCell((UiBouleField) UiOrderStatus.TIMESTAMP_AT, GET_STATUS_FOR_CELL));
        column.alignRight();
        column.setPrefWidth(60);
        column.addStyleClass("order-status-updated-at");
        return column;
    }

    /**
     * The widest column, fixed at 240, holds the order's pill cell.
     */
    public static SimpleTableColumn<OrderStatusRow> legPill() {
        SimpleTableColumn<OrderStatusRow> column = new SimpleTableColumn<>("Description");
        column.setCellFactory(OrderStatusPillCell::new);
        column.setPrefWidth(240);
        column.setFixedWidth(true);
        column.alignLeft();
        return column;
    }

    public static SimpleTableColumn<OrderStatusRow> orderNumber(SimpleTableSortableState<OrderStatusRow> simpleTableSortableState) {
        // Clicking this header sorts rows with ORDER_STATUS_ROW_COMPARATOR. The
        // SimpleTableSortableState comes from the caller, so the caller owns the sort direction
        // and which column is active.
        SimpleTableSortableColumn<OrderStatusRow> column =
            new SimpleTableSortableColumn<>("Order #", 60, ORDER_STATUS_ROW_COMPARATOR, simpleTableSortableState);
        column.setCellFactory(OrderNumberCell::new);
        column.alignRight();
        return column;
    }

    public static SimpleTableColumn<OrderStatusRow> complexOrderNumber() {
        SimpleTableColumn<OrderStatusRow> column = new SimpleTableColumn<>("Cplx #");
        // The cell shows COMPLEX_ORDER_ID. It takes the same order-status-order-number style class
        // string as its style.
        column.setCellFactory(meta -> FxBoule.simpleTableCell((UiBouleField) UiOrderStatus.COMPLEX_ORDER_ID, GET_STATUS_FOR_CELL));
        column.setPrefWidth(60);
        column.alignRight();
        column.addStyleClass("order-status-order-number");
        return column;
    }

    /**
     * The leg fill price comes from a dedicated numeric cell 60 wide.
     */
    public static SimpleTableColumn<OrderStatusRow> legFillPrice() {
        SimpleTableColumn<OrderStatusRow> column = new SimpleTableColumn<>("Avg Fill");
        column.setCellFactory(OrderStatusLegFillPriceCell::new);
        column.setPrefWidth(60);
        column.getStyleClass().add("order-status-leg-fill-price");
        column.numeric();
        return column;
    }
}
