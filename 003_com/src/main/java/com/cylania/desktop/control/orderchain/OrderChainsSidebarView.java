/*
 * Lays out a sidebar with a header, the filter controls and the order chains table stacked top to
 * bottom. A loading overlay covers the whole sidebar and is shown or hidden with the pagination
 * manager's loading state. The header places the title at the left and, from the right edge, the
 * table's pagination control and then the manager's description text.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.desktop.trade.LoadingOverlay;

import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.control.SimplePagination;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class OrderChainsSidebarView extends Region {
  public static final String CSS_CLASS = "order-chain-sidebar";

  private final OrderChainsTableView tableView;
  private final OrderChainsFilter orderChainsFilter;
  private final OrderChainsController orderChainsController;
  private final OrderChainsPaginationManager paginationManager;

  private final LoadingOverlay loadingOverlay = new LoadingOverlay();
  private final SimplePagination pagination;
  private final Region header;
  private final Label title = NodeUtil.addStyleClass(new Label("ORDER CHAINS"), "header-text");
  private final Label paginationDescriptionLbl = NodeUtil.addStyleClass(new Label(), "header-text");

  @Inject
  public OrderChainsSidebarView(Provider<OrderChainsTableView> orderChainsTableViewProvider,
                                OrderChainsController orderChainsController) {
    this.orderChainsController = orderChainsController;
    tableView = orderChainsTableViewProvider.get();
    orderChainsFilter = new OrderChainsFilter(orderChainsController);
    paginationManager = orderChainsController.getPaginationManager();
    // Sets the current state first, because the listener added next only reacts to later changes.
    loadingOverlay.setVisible(paginationManager.isLoading());
    paginationManager.loadingProperty().addListener((obs, oldVal, newVal) -> loadingOverlay.setVisible(newVal));

    // Adding this control to the header below makes the header its parent, since a JavaFX node can
    // have only one parent.
    pagination = tableView.getSimplePagination();

    paginationDescriptionLbl.textProperty().bind(paginationManager.paginationDescriptionProperty());

    header = new Region() {
      {
        getChildren().addAll(title, paginationDescriptionLbl, pagination);
      }

      @Override
      protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);
        helper.leftToRight(title, helper.contentX,
            title.prefWidth(-1));

        // rightToLeft returns the x where the next node may end; the 10 leaves a gap between the
        // description and the pagination control.
        double x = helper.rightToLeft(pagination, helper.getRightToLeftStart());
        x -= 10;
        helper.rightToLeft(paginationDescriptionLbl, x, paginationDescriptionLbl.prefWidth(-1));
      }
    };


    // The overlay is added last so that it paints above the other children.
    getChildren().addAll(header, orderChainsFilter, tableView, loadingOverlay);
    getStyleClass().addAll(CSS_CLASS);
  }

  @Override
  protected void layoutChildren() {
    InsetsHelper helper = InsetsHelper.create(this);
    double y = helper.contentY;
    // Spans the full width and height and ignores the insets, so the overlay also covers the
    // padding.
    loadingOverlay.resizeRelocate(0, 0, getWidth(), getHeight());
    y = helper.topToBottom(header, y);
    y = helper.topToBottom(orderChainsFilter, y);
    // The table takes whatever height is left under the header and the filter.
    helper.topToBottom(tableView, y, helper.contentHeight - y);
  }
}
