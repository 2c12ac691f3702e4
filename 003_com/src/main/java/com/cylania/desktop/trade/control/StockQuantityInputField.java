/*
 * A stepper text field that edits the quantity of one order leg. Its text is the entry's quantity
 * formatted by QUANTITY_LONG_ALWAYS and is refreshed when the adapter's quantity or action
 * changes. Committed text is parsed back into the entry, the stepper buttons delegate to the
 * mutation helper, and typed input is filtered before it reaches the text. Enter moves focus two
 * levels up the parent chain.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.control.StepperInputField;
import com.cylania.desktop.trade.model.OrderEntryLegAdapter;
import com.cylania.parser.QuantityUtil;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.cylania.util.FractionalQuantityUtil;

import javafx.beans.property.ObjectProperty;
import javafx.scene.control.Skin;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import tasty.ui.boule.UiOrderEntryLeg;

public class StockQuantityInputField extends StepperInputField {
  /**
   * Package-private so the skin can listen to the same action property.
   */
  final OrderEntryLegAdapter orderEntryLegAdapter = new OrderEntryLegAdapter(this);

  private final OrderEntryMutationHelper orderEntryMutationHelper;

  public StockQuantityInputField(final OrderEntryMutationHelper orderEntryMutationHelper) {
    this.orderEntryMutationHelper = orderEntryMutationHelper;
    getStyleClass().add("numeric-stepper-input-field");

    orderEntryLegAdapter.quantityProperty().addListener((observable, oldValue, newValue) -> updateTextFromAdapter());
    orderEntryLegAdapter.actionProperty().addListener((observable, oldValue, newValue) -> updateTextFromAdapter());

    addEventFilter(KeyEvent.KEY_PRESSED, event -> {
      // Requires the field to sit at least two levels deep in the scene graph; focus moving away
      // ends the edit.
      if (KeyCode.ENTER == event.getCode()) getParent().getParent().requestFocus();
    });
  }

  @Override
  protected void setNumericFromText() {
    try {
      // A parse failure leaves the entry unchanged; the finally block always rewrites the text
      // from the entry, so the field ends up showing the stored value either way.
      FractionalQuantityUtil.parseAndSet(getEntry(), getText());
    } catch (final NumberFormatException __) {
      // invalid input is discarded; the text is restored below
    } finally {
      updateTextFromAdapter();
    }
  }

  @Override
  protected void updateTextFromAdapter() {
    setText(formatQuantity());
  }

  @Override
  protected void increment(final int multiple) {
    // multiple is ignored; the helper decides the step size.
    orderEntryMutationHelper.incrementQuantity();
  }

  @Override
  protected void decrement(final int multiple) {
    orderEntryMutationHelper.decrementQuantity();
  }

  protected String formatQuantity() {
    final OrderEntryLeg entry = getEntry();
    // No entry means the field shows no text.
    if (null == entry) return null;

    return UiOrderEntryLeg.QUANTITY_LONG_ALWAYS.format(entry);
  }

  @Override
  public void replaceText(final int start, final int end, final String text) {
    // Empty insertions pass so deletions still work; any other insertion is kept only if
    // ALLOWED_QUANTITY matches somewhere in it, since find does not need a full match.
    if (text.length() == 0 || QuantityUtil.ALLOWED_QUANTITY.matcher(text).find()) {
      super.replaceText(start, end, text);
    }
  }

  public OrderEntryLeg getEntry() {
    return orderEntryLegAdapter.getEntry();
  }

  public ObjectProperty<OrderEntryLeg> entryProperty() {
    return orderEntryLegAdapter.entryProperty();
  }

  public void setEntry(final OrderEntryLeg entry) {
    orderEntryLegAdapter.setEntry(entry);
  }

  @Override
  protected Skin<?> createDefaultSkin() {
    return new StockQuantityInputFieldSkin(this);
  }
}
