/*
 * Draws the left half of the order confirmation detail: a "Confirm" row with the order summary
 * text, and an "Order" row with one pill per order leg. The controller's INVALIDATE event triggers
 * invalidate(), which pulls the current order entry, total limit cost and sorted legs from the
 * controller and pushes them into the text and the leg list. layoutChildren places both labels at
 * the left edge and puts the summary and leg pills at summaryOffset. That offset is derived from
 * this region's width, so the pills end up at the right edge.
 */
package com.cylania.desktop.trade.confirmation;

import com.cylania.boule.Observer;
import com.cylania.desktop.control.securitypill.OrderLegPillView;
import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.desktop.trade.event.OrderConfirmationEvent;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.util.OrderEntryFormatUtil;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;

import javax.inject.Inject;

import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.control.SimpleCollectionPane;
import com.cylania.javafx.util.BindingUtil;

public class OrderEntryConfirmationLeftDetail extends Region {

  private final Text confirmText = new PlainText("Confirm");
  private final Text orderSummaryText = new PlainText();
  private final Text orderText = new PlainText("Order");
  private final SimpleCollectionPane<OrderEntryLeg, OrderLegPillView> legSummaryView =
      new SimpleCollectionPane<>();
  /**
   * Turns the controller's leg array into the ObservableList that legSummaryView displays, so
   * replacing the array refreshes the pills.
   */
  private final ObservableListAdapter<OrderEntryLeg> legsAdapter = new ObservableListAdapter<>();
  /**
   * X position shared by orderSummaryText and legSummaryView. Other nodes can read it through
   * summaryOffsetProperty to line up with it.
   */
  private final DoubleProperty summaryOffset = new SimpleDoubleProperty();

  private final OrderConfirmationController orderConfirmationController;
  /**
   * Held in a field so the same Observer instance stays registered with the controller.
   */
  private final Observer<OrderConfirmationEvent> handleInvalidateRequest = (e) -> invalidate();

  @Inject
  public OrderEntryConfirmationLeftDetail(OrderConfirmationController orderConfirmationController) {
    this.orderConfirmationController = orderConfirmationController;
    orderConfirmationController.addObserver(OrderConfirmationEvent.Type.INVALIDATE,
        handleInvalidateRequest);

    orderSummaryText.getStyleClass().add("direction-text");
    // The offset is the width minus the pill pane's width minus a 10 px gap. For example, width
    // 300 and pill width 120 give 170. Only widthProperty is listed as a dependency, so a change
    // to the pill width alone does not recompute the offset.
    summaryOffset.bind(BindingUtil.createObjectBinding(widthProperty(),
        (width) -> width.doubleValue() - (legSummaryView.getWidth() + 10.0)));

    legSummaryView.getStyleClass().add("grouped-security-pill");
    legSummaryView.setCellFactory((p) -> new OrderLegPillView());
    // Each pill cell is fixed at 21 px high. The pills start at y=30, below the 30 px first row.
    legSummaryView.setFixedCellSize(21.0);
    legSummaryView.setItems(legsAdapter.getObservableList());

    getChildren().addAll(confirmText, orderSummaryText, orderText, legSummaryView);
  }

  /**
   * Runs on each INVALIDATE event and rebuilds all displayed data from the controller, so it needs
   * no state of its own.
   */
  private void invalidate() {
    OrderEntry orderEntry = orderConfirmationController.getOrderEntry();

    orderSummaryText.setText(OrderEntryFormatUtil.formatSummary(orderEntry));
    // Chooses the summary text's direction styling from the sign of the total limit cost, treated
    // as a position cost.
    NumericDirectionHelper.updateDirection(orderSummaryText,
        orderConfirmationController.getTotalLimitCost(), CostFormatUtil.Field.positionCost);

    legsAdapter.setBouleArray(orderConfirmationController.getOrderEntryController().getSortedLegs());
  }

  public double getSummaryOffset() {
    return summaryOffset.get();
  }

  public ReadOnlyDoubleProperty summaryOffsetProperty() {
    return summaryOffset;
  }

  @Override
  protected void layoutChildren() {
    super.layoutChildren();

    double textHeight = confirmText.getLayoutBounds().getHeight();
    // Centres the first row's text in a 30 px band. For example, a 16 px text height gives an
    // offset of 7.
    double textOffset = snapSizeX((30.0 - textHeight) / 2.0);

    confirmText.relocate(0.0, textOffset);
    orderText.relocate(0.0, 30.0);

    orderSummaryText.relocate(summaryOffset.get(), textOffset);
    legSummaryView.relocate(summaryOffset.get(), 30.0);
  }
}
