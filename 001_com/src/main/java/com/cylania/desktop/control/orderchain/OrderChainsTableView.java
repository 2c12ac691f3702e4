/*
 * Shows order chains in a paginated table with pinned identity columns, scrollable money columns
 * and a totals footer, all fed by an OrderChainsTableManager. The constructor binds the table to
 * the manager's row array and totals row, then hooks into the manager's pagination state. Reaching
 * the scroll end asks for the next page, the start of a load jumps to the top, and the error
 * message drives the text shown when the table is empty. Each row is built with the shared
 * selection, session and snapshot collaborators, and the skin is given the style class for the
 * footer row.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.boule.BouleArray;
import com.cylania.desktop.control.position.PositionActionsContextMenu;
import com.cylania.trade.model.TradeSession;

import javafx.collections.FXCollections;
import javafx.scene.control.Label;
import javafx.scene.control.Skin;
import javafx.scene.text.TextAlignment;

import javax.inject.Inject;
import javax.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.common.util.CollectionUtil;
import com.cylania.util.ListUtil;
import com.cylania.javafx.control.CollectionView;
import tasty.javafx.control.ElevatedFooterPaginatedTableSkin;
import com.cylania.javafx.control.PaginatedTableView;
import com.cylania.javafx.control.SimpleTableRow;
import com.cylania.javafx.event.CollectionViewEvent;
import com.cylania.desktop.control.orderchain.BaseChainRowEntry;
import com.cylania.desktop.control.orderchain.OrderChainsPaginationManager;
import tasty.ui.orderchains.OrderChainsTableManager;
import tasty.ui.position.SelectedPositionsManager;

public class OrderChainsTableView extends PaginatedTableView<BaseChainRowEntry> {
  private static final Logger logger = LoggerFactory.getLogger(OrderChainsTableView.class);
  private final Provider<PositionActionsContextMenu> positionActionsContextMenuProvider;
  private final SelectedPositionsManager selectedPositionsManager;
  private final TradeSession tradeSession;
  /**
   * Kept as a field so the error-message listener can rewrite its text after construction.
   */
  private final Label placeholder;
  private final OrderChainsSnapshotStage orderChainsSnapshotStage;

  @Inject
  public OrderChainsTableView(OrderChainsTableManager orderChainsManager,
                              Provider<DescriptionCell> descriptionCellProvider,
                              Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
                              SelectedPositionsManager selectedPositionsManager,
                              TradeSession tradeSession,
                              OrderChainsSnapshotStage orderChainsSnapshotStage) {
    this.positionActionsContextMenuProvider = positionActionsContextMenuProvider;
    this.selectedPositionsManager = selectedPositionsManager;
    this.tradeSession = tradeSession;
    this.orderChainsSnapshotStage = orderChainsSnapshotStage;
    getStyleClass().addAll("order-chain-sidebar-table");

    // These columns are held apart from the regular columns added below.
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

    BouleArray<BaseChainRowEntry> rows = orderChainsManager.getRows();
    setItems(FXCollections.observableList(rows));
    // Each change to the array replaces the whole items list with a fresh observable wrapper
    // around the new array, rather than editing the old list.
    rows.addSimpleArrayListener(array -> setItems(FXCollections.observableList(array)));
    setFooterItem(orderChainsManager.getTotalsRow());

    OrderChainsPaginationManager paginationManager = orderChainsManager.getPaginationManager();
    // Load the next page when scrolled to the end, then keep the previous last row in view
    addEventHandler(CollectionViewEvent.SCROLL_REACH_LENGTH_END, event -> {
      // Consumed so that no handler further along the event chain reacts to the same scroll end.
      event.consume();
      // Captured before the load starts. The loading listener below jumps to the top, and after a
      // successful load the view returns to this row, which leaves the user at the boundary
      // between the old and new pages.
      BaseChainRowEntry last = ListUtil.getLast(getItems());
      paginationManager.loadNextPage().addCompleteListener(rs -> {
        // If the page did not load, the view stays where the loading listener put it.
        if (rs.isLoaded()) {
          scrollTo(last);
        }
      });
    });
    paginationManager.loadingProperty().addSimpleListener(isLoading -> {
      // Acts only when loading switches on and the table is not empty. Loading switching off, or
      // an empty table, leaves the scroll position alone.
      if (isLoading && CollectionUtil.isPresent(getItems())) {
        scrollTo(0);
      }
    });

    placeholder = new Label("No order chains found");
    placeholder.setWrapText(true);
    placeholder.setTextAlignment(TextAlignment.CENTER);
    paginationManager.errorMessageProperty().addListener((oldValue, newValue) -> {
      String message;
      // A null message means there is no error, so an empty table simply reads as having no
      // chains.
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

  @Override
  public SimpleTableRow<BaseChainRowEntry> createRow(CollectionView<BaseChainRowEntry> tableView) {
    // Every row gets this table and the same shared collaborators. The context menu is passed as a
    // provider, so each row requests its own menus.
    return new OrderChainTableRow(this, positionActionsContextMenuProvider, selectedPositionsManager,
                                  tradeSession, orderChainsSnapshotStage);
  }

  @Override
  protected Skin<?> createDefaultSkin() {
    return new ElevatedFooterPaginatedTableSkin(this, "order-chain-sidebar-totals-row");
  }
}
