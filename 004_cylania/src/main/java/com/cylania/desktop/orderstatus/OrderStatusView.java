/*
 * Region that places the filter header above the order status table, with the table wrapped in a
 * loading overlay. The constructor attaches the header, builds the table and makes the overlay
 * follow the center panel controller's loading flag, scrolling back to the top when a load
 * finishes. The table shows the controller's rows through a sorted view whose comparator follows
 * the order number column's sort state. Scrolling to the end of the table asks the pagination
 * manager for the next page.
 */
package com.cylania.desktop.orderstatus;

import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.control.MaskerLoadingPane;
import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu;
import com.cylania.desktop.orderstatus.control.MarketOrFillPriceCell;
import com.cylania.desktop.orderstatus.control.OrderStatusTableRow;
import com.cylania.desktop.orderstatus.model.OrderStatusColumnFactory;
import com.cylania.javafx.control.SimpleTableSortableColumn;
import com.cylania.javafx.control.SimpleTableSortableState;
import com.cylania.javafx.control.SimpleTableView;
import com.cylania.javafx.event.CollectionViewEvent;
import com.cylania.model.SortDirection;
import com.cylania.util.ListUtil;

import java.util.Comparator;

import javafx.beans.binding.Bindings;
import javafx.collections.transformation.SortedList;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Provider;

import tasty.ui.orderstatus.OrderStatusPaginationManager;
import com.cylania.desktop.orderstatus.model.OrderStatusRow;

public class OrderStatusView extends Region {
    private final OrderStatusController orderStatusController;
    private final OrderStatusPaginationManager paginationManager;
    private final OrderStatusFilterHeader filterHeader;
    private final Provider<AccountShapeView> accountShapeViewProvider;
    private final Provider<MarketOrFillPriceCell> marketOrFillPriceCellProvider;
    private final SimpleTableView<OrderStatusRow> table = new SimpleTableView<>();
    private final OrderStatusActionsContextMenu actionsMenu = OrderStatusActionsContextMenu.create();
    private final SimpleTableSortableState<OrderStatusRow> sortableState = new SimpleTableSortableState<>();

    /**
     * The overlay wraps the table, so only the overlay is added as a child and laid out; the table
     * is never added directly.
     */
    private final MaskerLoadingPane loadingOverlay = new MaskerLoadingPane(table);

    public OrderStatusView(OrderStatusController orderStatusController, Provider<OrderStatusFilterHeader> orderStatusFilterHeaderProvider,
            Provider<AccountShapeView> accountShapeViewProvider, Provider<MarketOrFillPriceCell> marketOrFillPriceCellProvider) {
        this.orderStatusController = orderStatusController;
        this.paginationManager = orderStatusController.getPaginationManager();
        this.accountShapeViewProvider = accountShapeViewProvider;
        this.marketOrFillPriceCellProvider = marketOrFillPriceCellProvider;

        filterHeader = orderStatusFilterHeaderProvider.get();
        filterHeader.setOrderStatusPaginationManager(orderStatusController.getCenterPanelController());

        initializeTable();

        // The listener below fires only on changes, so the initial hidden state is set here.
        loadingOverlay.setLoadingVisible(false);
        orderStatusController.getCenterPanelController().loadingProperty().addListener((observable, oldValue, newValue) -> {
            boolean loading = newValue;
            loadingOverlay.setLoadingVisible(loading);

            // Scroll up to the top
            if(!loading) {
                table.scrollTo(0);
            }
        });

        getChildren().addAll(filterHeader, loadingOverlay);
    }

    private void initializeTable() {
        // Columns show in this order; only the order number column receives sortableState, so its
        // header is the only one that drives sorting.
        table.getColumns().addAll(OrderStatusColumnFactory.symbol(accountShapeViewProvider),
                OrderStatusColumnFactory.status(),
                OrderStatusColumnFactory.marketOrFill(marketOrFillPriceCellProvider),
                OrderStatusColumnFactory.tradePrice(),
                OrderStatusColumnFactory.timeInForce(),
                OrderStatusColumnFactory.updatedAt(),
                OrderStatusColumnFactory.timestampAtType(),
                OrderStatusColumnFactory.orderNumber(sortableState),
                OrderStatusColumnFactory.legPill());
        // Every row shares the one actions menu instance.
        table.setCellFactory(view -> new OrderStatusTableRow(view, actionsMenu));
        // Follows the controller's row list as it changes; the order number header, when sorted,
        // orders the rows, else they keep the controller's order.
        SortedList<OrderStatusRow> sortedRows = new SortedList<>(orderStatusController.rowEntriesProperty());
        // The binding recomputes the comparator whenever the sorted column or the direction
        // changes.
        sortedRows.comparatorProperty().bind(Bindings.createObjectBinding(this::determineComparator,
                sortableState.currentColumnProperty(), sortableState.sortDirectionProperty()));
        table.setItems(sortedRows);
        table.setPlaceholder(new Label("No orders present"));
        table.addEventHandler(CollectionViewEvent.SCROLL_REACH_LENGTH_END, e -> {
            CollectionViewEvent event = e;
            event.consume(); // Don't allow this event to continue further

            // The last row is captured before loading so the view can return to it after the new
            // page arrives.
            OrderStatusRow last = ListUtil.getLast(table.getItems());

            paginationManager.loadNextPage().addCompleteListener(rs -> {
                // A page that did not load leaves the scroll position unchanged.
                if(rs.isLoaded()) {
                    table.scrollTo(last);
                }
            });
        });
    }

    private Comparator<OrderStatusRow> determineComparator() {
        SimpleTableSortableColumn<OrderStatusRow> column = sortableState.getCurrentColumn();
        // A null comparator makes the SortedList keep the source order, which is the controller's
        // newest first order; the same happens for a direction that is neither ascending nor
        // descending.
        if (null == column || null == column.getComparator()) return null;
        // The method reference adapts the column's comparator to a Comparator of rows so that
        // reversed can be applied for descending order.
        Comparator<OrderStatusRow> comparator = column.getComparator()::compare;
        SortDirection direction = sortableState.getSortDirection();
        return SortDirection.ASC == direction ? comparator : SortDirection.DESC == direction ? comparator.reversed() : null;
    }

    @Override
    protected void layoutChildren() {
        Insets insets = getInsets();
        double x = insets.getLeft();
        double width = getWidth() - x - insets.getRight();

        double y = insets.getTop();
        // The header is fixed at 45 high with a 5 gap, and the overlay takes the rest: with height
        // 600 and zero insets, it starts at y 50 and is 550 high.
        double headerHeight = 45;

        filterHeader.resizeRelocate(x,y,width,headerHeight);
        y += headerHeight + 5;

        loadingOverlay.resizeRelocate(x,y,width,getHeight() - y - insets.getBottom());
    }
}
