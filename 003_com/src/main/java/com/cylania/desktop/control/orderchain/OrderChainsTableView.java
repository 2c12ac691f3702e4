/*
 * Paginated table that lists the order-chain rows supplied by the controller, with a totals footer
 * and a placeholder that can report loading errors. The controller owns the row list, the summary
 * statistics and the pagination manager; the view binds its items to that row list and attaches
 * itself to the manager. Each row it creates receives the context-menu provider, the
 * selected-positions manager, the session and the one shared snapshot stage, so a row can open
 * snapshots and position actions.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.desktop.control.position.PositionActionsContextMenu;
import com.cylania.trade.model.TradeSession;

import javafx.scene.control.Label;
import javafx.scene.control.Skin;
import javafx.scene.text.TextAlignment;

import javax.inject.Inject;
import javax.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.javafx.control.CollectionView;
import tasty.javafx.control.ElevatedFooterPaginatedTableSkin;
import com.cylania.javafx.control.PaginatedTableView;
import com.cylania.javafx.control.SimpleTableRow;
import tasty.ui.position.SelectedPositionsManager;

public class OrderChainsTableView extends PaginatedTableView<BaseChainRowEntry> {

    private static final Logger logger = LoggerFactory.getLogger(OrderChainsTableView.class);

    private final OrderChainsController orderChainsController;
    private final Provider<PositionActionsContextMenu> positionActionsContextMenuProvider;
    private final SelectedPositionsManager selectedPositionsManager;
    private final TradeSession tradeSession;
    private final OrderChainsPaginationManager paginationManager;
    private final Label placeholder;
    private final OrderChainsSnapshotStage orderChainsSnapshotStage;

    @Inject
    public OrderChainsTableView(
            OrderChainsController orderChainsController,
            Provider<DescriptionCell> descriptionCellProvider,
            Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
            SelectedPositionsManager selectedPositionsManager,
            TradeSession tradeSession,
            OrderChainsSnapshotStage orderChainsSnapshotStage) {
        this.orderChainsController = orderChainsController;
        this.positionActionsContextMenuProvider = positionActionsContextMenuProvider;
        this.selectedPositionsManager = selectedPositionsManager;
        this.tradeSession = tradeSession;
        this.orderChainsSnapshotStage = orderChainsSnapshotStage;

        getStyleClass().addAll("order-chain-sidebar-table");

        // Strategy, winner, closed and total-gain columns go in the fixed set, and the per-unit,
        // cost, value, gain, charge and duration columns go in the regular set.
        getFixedColumns().addAll(
                OrderChainsColumnFactory.symbolStrategy(descriptionCellProvider),
                OrderChainsColumnFactory.winner(),
                OrderChainsColumnFactory.closed(),
                OrderChainsColumnFactory.totalGain()
        );

        getColumns().addAll(
                OrderChainsColumnFactory.costPerUnit(),
                OrderChainsColumnFactory.currentValuePerUnit(),
                OrderChainsColumnFactory.cost(),
                OrderChainsColumnFactory.currentValue(),
                OrderChainsColumnFactory.realizedGain(),
                OrderChainsColumnFactory.commissions(),
                OrderChainsColumnFactory.fees(),
                OrderChainsColumnFactory.duration()
        );

        // The items are bound, so the table follows the controller's row list; calling setItems
        // directly while bound would throw.
        itemsProperty().bind(orderChainsController.rowEntriesProperty());
        // The footer row shows totals from the controller's summary statistics rather than from
        // the visible page.
        setFooterItem(new ChainsTotalsRowEntry(orderChainsController.getOrderChainsSummaryStatistics()));

        this.paginationManager = orderChainsController.getPaginationManager();
        // Attached once the items are bound, so the pagination manager works against a table that
        // already has its data source.
        paginationManager.attach(this);

        placeholder = new Label("No order chains found");
        placeholder.setWrapText(true);
        placeholder.setTextAlignment(TextAlignment.CENTER);

        // Maps the manager's error message to the placeholder text. Null restores the empty-list
        // text, text containing "Exception" is logged and replaced with a retry hint, and any
        // other text is shown as it is.
        this.paginationManager.errorMessageProperty().addListener((observable, oldValue, newValue) -> {
            final String message;

            if (null == newValue) {
                message = "No order chains found";
            } else if (newValue.contains("Exception")) {
                logger.warn("Failed to load order chains: {}", newValue);
                message = "Unable to load order chains, please try again";
            } else {
                message = newValue;
            }

            placeholder.setText(message);
        });

        setPlaceholder(placeholder);
    }

    /**
     * Every row gets the same snapshot stage injected into this view, so opening a snapshot from
     * any row reuses one window.
     */
    @Override
    public SimpleTableRow<BaseChainRowEntry> createRow(CollectionView<BaseChainRowEntry> tableView) {
        return new OrderChainTableRow(
                this,
                positionActionsContextMenuProvider,
                selectedPositionsManager,
                tradeSession,
                orderChainsSnapshotStage
        );
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        // The skin draws the footer as a separate row styled with the given class.
        return new ElevatedFooterPaginatedTableSkin(this, "order-chain-sidebar-totals-row");
    }
}
