/*
 * Displays a leg's quantity, preceded by the filled amount and a slash when the leg is only partly
 * filled, with both labels right-aligned. The quantity label carries the text property. initFields
 * ties the field to an order status adapter, so the partial-fill text is recomputed, deferred
 * through the run loop, whenever the fill quantity or the entry changes. The field is disabled
 * while the quantity text is empty.
 */
package com.cylania.desktop.control.securitypill;

import com.cylania.desktop.trade.model.OrderStatusLegAdapter;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.util.DataFormatUtil;

import javafx.beans.binding.Bindings;
import javafx.beans.property.StringProperty;
import javafx.geometry.Insets;
import javafx.scene.control.Label;

import tasty.common.Quantity;
import com.cylania.javafx.util.NodeUtil;

public class PartialFillQuantityField extends QuantityField {
  public static final String CSS_CLASS = "security-entry-pill-quantity-partial";
  
  // partial fill
  private final Label quantity;
  private final Label partialFill;
  
  public PartialFillQuantityField() {
    quantity = NodeUtil.addStyleClass(new Label(), "security-entry-pill-quantity");
    partialFill = NodeUtil.addStyleClass(new Label(), "security-entry-pill-quantity-partial-quantity");

    getStyleClass().addAll(
        CSS_CLASS
    );
    getChildren().addAll(
        partialFill, quantity
    );
    // The field stays disabled until the quantity label has text; initFields later replaces this
    // binding with one on the adapter's quantity text.
    disableProperty().bind(Bindings.isEmpty(quantity.textProperty()));
    partialFill.disableProperty().bind(disableProperty());
  }
  
  @Override
  public StringProperty textProperty() {
    return quantity.textProperty();
  }
  
  @Override
  protected void layoutChildren() {
    quantity.autosize();
    partialFill.autosize();
    
    double height = getHeight();
    double quantityWidth = quantity.prefWidth(height);
    Insets insets = getInsets();
    // Labels are placed from the right edge: width 50, right inset 2 and quantity width 20 give x
    // 28; a partial-fill width of 15 then moves x to 13.
    double x = getWidth() - insets.getRight() - quantityWidth;
    double top = insets.getTop();
    quantity.resizeRelocate(
        x,
        top,
        quantityWidth,
        height
    );

    double partialFillWidth = partialFill.prefWidth(height);
    x -= partialFillWidth;
    partialFill.resizeRelocate(
        x,
        top,
        partialFillWidth,
        height
    );
  }
  
  private static final double WIDTH = 50;

  @Override
  protected double computePrefWidth(double height) {
    return WIDTH;
  }

  private final JavaFxLoopUpdater partialFillUpdater = JavaFxLoopUpdater.createScheduleOnce();

  public void initFields(OrderStatusLegAdapter adapter) {
    // Rebinding drops the constructor's binding on the label text, so the enabled state now
    // follows the adapter.
    disableProperty().bind(Bindings.isEmpty(adapter.quantityTextProperty()));

    // Changes to either property lead to one deferred call of updatePartialFill.
    partialFillUpdater.on(
        adapter.fillQuantityProperty()
    ).on(
        adapter.entryProperty()
    ).thenRun(() -> updatePartialFill(adapter));
  }

  private void updatePartialFill(OrderStatusLegAdapter adapter) {
    Quantity fillQty = adapter.getFillQuantity();
    Quantity totalQty = adapter.getQuantity();

    // A fill of 3 out of 5 shows "3/" before the quantity; a fill of 0, or a fill equal to the
    // total, clears the text, so only a partial fill is marked.
    if (fillQty.isGreaterThanZero() && fillQty.isLessThan(totalQty)) {
      partialFill.setText(DataFormatUtil.quantity(fillQty, PositionType.LONG, adapter.getSecurity()) + "/");
    } else {
      partialFill.setText(null);
    }
  }
}
