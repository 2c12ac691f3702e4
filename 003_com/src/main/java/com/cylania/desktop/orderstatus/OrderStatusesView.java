/*
 * Shows the order status list as a fixed-height filter header above a table inside a loading mask,
 * both placed by hand in layoutChildren. The table displays the controller's own row list, and the
 * controller's loading flag drives the mask and resets scrolling. Sorting flows one way: the order
 * number column and the loop updater share simpleTableSortableState, and each change of its column
 * or direction is turned into a comparator and pushed into the controller. Reaching the end of the
 * table asks the pagination manager for the next page.
 */
package com.cylania.desktop.orderstatus;

import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.control.MaskerLoadingPane;
import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu;
import com.cylania.desktop.orderstatus.control.MarketOrFillPriceCell;
import com.cylania.desktop.orderstatus.control.OrderStatusTableRow;
import com.cylania.desktop.orderstatus.model.OrderStatusColumnFactory;
import com.cylania.javafx.util.JavaFxLoopUpdater;

import java.util.Comparator;

import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.util.ComparatorUtil;
import com.cylania.util.ListUtil;
import com.cylania.javafx.control.SimpleTableSortableColumn;
import com.cylania.javafx.control.SimpleTableSortableState;
import com.cylania.javafx.control.SimpleTableView;
import com.cylania.model.SortDirection;
import com.cylania.javafx.event.CollectionViewEvent;
import tasty.ui.orderstatus.OrderStatusPaginationManager;
import com.cylania.desktop.orderstatus.model.OrderStatusRow;

public class OrderStatusesView extends Region {

    private final CenterPanelOrderStatusController orderStatusController;
    private final OrderStatusPaginationManager paginationManager;
    private final OrderStatusFilterHeader filterHeader;
    private final Provider<MarketOrFillPriceCell> marketOrFillPriceCellProvider;
    private final SimpleTableView<OrderStatusRow> table = new SimpleTableView<>();
    /**
     * The mask wraps the table, so the overlay rather than the table is the node this region adds,
     * sizes and places.
     */
    private final MaskerLoadingPane loadingOverlay = new MaskerLoadingPane(table);
    private final OrderStatusActionsContextMenu actionsMenu = OrderStatusActionsContextMenu.create();
    private final SimpleTableSortableState<OrderStatusRow> simpleTableSortableState = new SimpleTableSortableState<>();
    private final JavaFxLoopUpdater loopUpdater = JavaFxLoopUpdater.createScheduleOnce();
    private final Provider<AccountShapeView> accountShapeViewProvider;

    @Inject
    public OrderStatusesView(CenterPanelOrderStatusController orderStatusController, Provider<OrderStatusFilterHeader> orderStatusFilterHeaderProvider, Provider<AccountShapeView> accountShapeViewProvider, Provider<MarketOrFillPriceCell> marketOrFillPriceCellProvider) {
        this.orderStatusController = orderStatusController;
        // Taken from the controller so the scroll handler pages through the same manager the
        // controller reports.
        this.paginationManager = orderStatusController.getPaginationManager();
        filterHeader = orderStatusFilterHeaderProvider.get();
        this.marketOrFillPriceCellProvider = marketOrFillPriceCellProvider;
        // The header is given the controller itself, not the bare pagination manager, as its
        // pagination manager.
        filterHeader.setOrderStatusPaginationManager(orderStatusController);
        this.accountShapeViewProvider = accountShapeViewProvider;
        initializeTable();
        // The change listener below fires only when the flag changes, so the mask must start
        // hidden explicitly.
        loadingOverlay.setLoadingVisible(false);
        orderStatusController.loadingProperty().addListener((observable, oldValue, newValue) -> {
            loadingOverlay.setLoadingVisible(newValue);
            if (!newValue) {
                //Scroll to position 0 whenever new data is loaded.
                table.scrollTo(0);
            }
        });
        // Whenever the current column or the sort direction changes, determineComparator is run
        // and its result, possibly null, is passed to the controller's setComparator.
        loopUpdater
                .on(simpleTableSortableState.currentColumnProperty())
                .on(simpleTableSortableState.sortDirectionProperty())
                .thenApply(orderStatusController::setComparator, this::determineComparator);
        getChildren().addAll(filterHeader, loadingOverlay);
    }

    public SimpleTableView<OrderStatusRow> getTable() {
        return table;
    }

    private void initializeTable() {
        table.getColumns().addAll(
                OrderStatusColumnFactory.symbol(accountShapeViewProvider),
                OrderStatusColumnFactory.zeroHashIndicator(),
                OrderStatusColumnFactory.status(),
                OrderStatusColumnFactory.marketOrFill(marketOrFillPriceCellProvider),
                OrderStatusColumnFactory.tradePrice(),
                OrderStatusColumnFactory.timeInForce(),
                OrderStatusColumnFactory.updatedAt(),
                OrderStatusColumnFactory.timestampAtType(),
                OrderStatusColumnFactory.orderNumber(simpleTableSortableState),
                OrderStatusColumnFactory.legPill()
        );
        table.setCellFactory(view -> new OrderStatusTableRow(view, actionsMenu));
        // The items are the controller's list itself, so rows the controller adds or removes show
        // up in the table.
        table.setItems(orderStatusController.getObservableRowEntries());
        table.setPlaceholder(new Label("No orders present"));
        table.addEventHandler(CollectionViewEvent.SCROLL_REACH_LENGTH_END, event -> {
            event.consume();
            // The last row is captured before the next page arrives so that, once it loads, the
            // view can be returned to the row the user had reached.
            OrderStatusRow last = ListUtil.getLast(table.getItems());
            paginationManager.loadNextPage().addCompleteListener(rs -> {
                // Only a page that actually loaded moves the scroll position; any other completion
                // leaves the table as it is.
                if(rs.isLoaded()) {
                    table.scrollTo(last);
                }
            });
        });
    }

    @Override
    protected void layoutChildren() {
        Insets insets = getInsets();
        double filterPaneX = insets.getLeft();
        double filterPaneWidth = getWidth() - filterPaneX - insets.getRight();
        // The header takes a fixed 45 units and the overlay starts 5 below it; with insets of 10
        // on every side and a height of 600, the header spans y 10 to 55 and the overlay starts at
        // y 60 with height 600 - 60 - 10 = 530.
        double headerHeight = 45d;
        double filterPaneY = insets.getTop();
        filterHeader.resizeRelocate(filterPaneX, filterPaneY,
                filterPaneWidth,
                headerHeight);

        double loadingY = filterPaneY + headerHeight + 5d;
        loadingOverlay.resizeRelocate(filterPaneX, loadingY,
                filterPaneWidth,
                getHeight() - loadingY - insets.getBottom());
    }

    /**
     * Returns null when no column is selected, the column has no comparator, or the direction is
     * neither ascending nor descending, and that null is what setComparator then receives.
     */
    private Comparator<OrderStatusRow> determineComparator() {
        SimpleTableSortableColumn<? super OrderStatusRow> column =
                simpleTableSortableState.getCurrentColumn();
        if (null == column) {
            return null;
        }
        SortDirection sortDirection = simpleTableSortableState.getSortDirection();
        final Comparator<? super OrderStatusRow> columnComparator = column.getComparator();
        if (null == columnComparator) {
            return null;
        }
        // The method reference adapts a comparator over a supertype of OrderStatusRow to the exact
        // Comparator<OrderStatusRow> type this method returns.
        Comparator<OrderStatusRow> comparator = columnComparator::compare;
        if (sortDirection == SortDirection.DESC) {
            return ComparatorUtil.reversed(comparator);
        }
        else if (sortDirection == SortDirection.ASC) {
            return comparator;
        }
        else {
            return null;
        }
    }
}
