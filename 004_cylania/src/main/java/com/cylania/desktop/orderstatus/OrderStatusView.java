package com.cylania.desktop.orderstatus;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.MaskerLoadingPane;
import com.cylania.desktop.orderstatus.control.OrderStatusTableRow;
import com.cylania.desktop.orderstatus.model.OrderStatusColumnFactory;
import com.cylania.desktop.orderstatus.model.OrderStatusPaginationManager;
import com.cylania.desktop.orderstatus.model.OrderStatusRow;
import com.cylania.javafx.control.SimpleTableView;
import com.cylania.javafx.event.CollectionViewEvent;
import com.cylania.util.ListUtil;

import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

/**
 * Order status screen: the filter header on top and the row table, behind a loading mask, below
 * it.
 */
public class OrderStatusView extends Region {
    private final OrderStatusController orderStatusController;
    private final OrderStatusPaginationManager paginationManager;
    private final OrderStatusFilterHeader filterHeader;
    private final SimpleTableView<OrderStatusRow> table = new SimpleTableView<>();

    private final MaskerLoadingPane loadingOverlay = new MaskerLoadingPane(table);

    /**
     * Takes the controller from the shared app config, so every view made this way shares one
     * controller.
     */
    public OrderStatusView() { this(DesktopApp.TRADING_CONFIG.getOrderStatusController()); }

    public OrderStatusView(OrderStatusController orderStatusController) {
        this.orderStatusController = orderStatusController;
        this.paginationManager = orderStatusController.getPaginationManager();

        filterHeader = new OrderStatusFilterHeader();
        // Must run only once per header; the header throws if it is given a second manager.
        filterHeader.setOrderStatusPaginationManager(paginationManager);

        initializeTable();

        loadingOverlay.setLoadingVisible(false);
        paginationManager.loadingProperty().addListener((observable, oldValue, newValue) -> {
            boolean loading = newValue;
            loadingOverlay.setLoadingVisible(loading);

            // Scroll up to the top
            if(!loading) {
                // Runs when a load finishes, so a new result set starts at the top.
                table.scrollTo(0);
            }
        });

        getChildren().addAll(filterHeader, loadingOverlay);
    }

    private void initializeTable() {
        table.getColumns().addAll(OrderStatusColumnFactory.symbol(),
                OrderStatusColumnFactory.status(),
                OrderStatusColumnFactory.marketOrFill(),
                OrderStatusColumnFactory.tradePrice(),
                OrderStatusColumnFactory.timeInForce(),
                OrderStatusColumnFactory.updatedAt(),
                OrderStatusColumnFactory.timestampAtType(),
                OrderStatusColumnFactory.orderNumber(),
                OrderStatusColumnFactory.legPill());
        table.setCellFactory(OrderStatusTableRow::new);
        // Bound to the property, not the list, so the table follows the controller's row list as
        // it changes.
        table.itemsProperty().bind(orderStatusController.rowEntriesProperty());
        table.setPlaceholder(new Label("No orders present"));
        table.addEventHandler(CollectionViewEvent.SCROLL_REACH_LENGTH_END, e -> {
            CollectionViewEvent<OrderStatusRow> event = (CollectionViewEvent)e;
            event.consume(); // Don't allow this event to continue further

            // Taken before loading, so the view can jump back to the row the user had reached once
            // more rows are appended.
            OrderStatusRow last = ListUtil.getLast(table.getItems());

            paginationManager.loadNextPage().addCompleteListener(rs -> {
                // Scrolls only if the page loaded; on failure the view stays where it is.
                if(rs.isLoaded()) {
                    table.scrollTo(last);
                }
            });
        });
    }

    @Override
    protected void layoutChildren() {
        Insets insets = getInsets();
        double x = insets.getLeft();
        double width = getWidth() - x - insets.getRight();

        double y = insets.getTop();
        double headerHeight = 45;

        filterHeader.resizeRelocate(x,y,width,headerHeight);
        // The 5 px gap below the 45 px header, so the table starts 50 px below the top inset.
        y += headerHeight + 5;

        loadingOverlay.resizeRelocate(x,y,width,getHeight() - y - insets.getBottom());
    }
}
