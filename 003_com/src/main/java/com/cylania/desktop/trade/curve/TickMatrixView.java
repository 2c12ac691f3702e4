/*
 * Shows the curve's tick columns as a collection view, with the underlying symbol centered behind
 * the cells. It mirrors the columns held in CurveTicksState, and it shows the symbol text only
 * while the OrderEntryController is ready. When an order-entry focus request arrives, it scrolls
 * to the tick nearest the requested price. It also reports its height to CurveVisibleState after
 * each layout.
 */
package com.cylania.desktop.trade.curve;

import com.cylania.boule.Observer;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.curve.control.TickColumnCell;
import com.cylania.trade.util.TwSymbolUtil;

import java.util.List;

import javafx.collections.FXCollections;
import javafx.scene.control.Skin;
import javafx.scene.text.Text;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.control.CollectionView;
import com.cylania.javafx.util.LayoutUtil;
import tasty.ui.orderentry.OrderEntryFocusEvent;
import tasty.ui.orderentry.OrderEntryFocusManager;
import tasty.ui.orderentry.curve.CurveColumn;
import tasty.ui.orderentry.curve.CurveTicksState;
import tasty.ui.orderentry.curve.CurveVisibleState;

public class TickMatrixView extends CollectionView<CurveColumn> {
  private final TickMatrixViewSkin.Factory tickMatrixViewSkinFactory;
  private final CurveTicksState curveTicksState;
  private final CurveVisibleState curveVisibleState;

  private final Text underlyingSymbolText = new Text();

  private final OrderEntryController orderEntryController;
  /**
   * The observer is kept in a field so the same instance stays registered with the focus manager.
   */
  private final Observer<OrderEntryFocusEvent> handleSecurityEntryFocusRequest = (evt) -> handleSecurityEntryFocusRequest(evt.getTargetPrice());

  @Inject
  public TickMatrixView(
      final OrderEntryController orderEntryController,
      final OrderEntryFocusManager orderEntryFocusManager,
      final Provider<TickColumnCell> tickColumnCellProvider,
      final TickMatrixViewSkin.Factory tickMatrixViewSkinFactory,
      final CurveTicksState curveTicksState,
      final CurveVisibleState curveVisibleState) {
    this.orderEntryController = orderEntryController;
    this.tickMatrixViewSkinFactory = tickMatrixViewSkinFactory;
    this.curveTicksState = curveTicksState;
    this.curveVisibleState = curveVisibleState;

    getStyleClass().add("trade-curve-ticks-view");
    // Every cell comes from the injected provider, so cell creation follows that type's binding.
    setCellFactory(view -> tickColumnCellProvider.get());

    curveTicksState.columnsProperty().addSimpleListener(this::handleTicksChanged);
    // The listener only fires on later changes, so the current columns are loaded here once.
    handleTicksChanged(curveTicksState.getColumns());

    underlyingSymbolText.getStyleClass().add("trade-curve-underlying-symbol-text");

    orderEntryController.readyProperty().addListener((o, oldValue, newValue) -> handleReadyChanged());
    // The same pattern: react to future readiness changes, and apply the current state now if it
    // is already ready.
    if (orderEntryController.getReady()) handleReadyChanged();

    getChildren().add(underlyingSymbolText);

    orderEntryFocusManager.addObserver(handleSecurityEntryFocusRequest);
  }

  protected void handleSecurityEntryFocusRequest(final double targetPrice) {
    // Focus requests are ignored while a leg is being dragged, so the view does not scroll under
    // the user.
    if (curveVisibleState.isOrderLegDragging()) return;
    // The index lookup is asynchronous; scrolling happens when it completes, with the index it
    // returns.
    curveTicksState.findIndexOfTickByPriceAsync(targetPrice).thenAccept(this::scrollToCenter);
  }

  private void handleReadyChanged() {
    // Sets the text to null when not ready, so no symbol is drawn.
    underlyingSymbolText.setText(orderEntryController.getReady() ? TwSymbolUtil.INSTANCE.translate(orderEntryController.getUnderlyingSecurity()) : null);
  }

  private void handleTicksChanged(final List<CurveColumn> newValue) {
    // Each change copies the list into a new observable list instead of changing the previous one.
    setItems(FXCollections.observableArrayList(newValue));
  }

  @Override
  protected void layoutChildren() {
    super.layoutChildren();
    // Runs after the default layout so the shared state receives the height this pass settled on.
    curveVisibleState.setViewHeight(getHeight());
    LayoutUtil.center(this, underlyingSymbolText);
  }

  @Override
  protected Skin<?> createDefaultSkin() {
    // The skin comes from the injected factory, which is bound to this view.
    return tickMatrixViewSkinFactory.create(this);
  }
}
