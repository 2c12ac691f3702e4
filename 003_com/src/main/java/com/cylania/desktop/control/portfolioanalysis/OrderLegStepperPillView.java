/*
 * Shows one order leg as a quantity pill with a pair of up/down stepper buttons to its left, all
 * driven by whichever OrderEntryLegRowEntry is set. setRowEntry stores the entry in an observable
 * property, and a listener inside the pill copies the entry's security and expiration data into
 * the pill. The buttons and typed quantities are forwarded to the same entry, so with no entry
 * set, clicks and typed input are ignored.
 */
package com.cylania.desktop.control.portfolioanalysis;

import com.cylania.desktop.control.securitypill.EditableOrderQuantityField;
import com.cylania.desktop.control.securitypill.SecurityEntryPillView;
import com.cylania.trade.model.Security;

import java.util.Optional;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.layout.Region;

import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.portfolioanalysis.OrderEntryLegRowEntry;

public class OrderLegStepperPillView extends Region {

  private final SecurityEntryPillView.EditableOrderLeg pillView;
  protected final Button upButton =
      NodeUtil.addStyleClass(
          new IconButton(GlyphHalflingIcon.CHEVRON_UP),
          "compact-numeric-stepper-input-field-button",
          "compact-numeric-stepper-input-field-button-up");
  protected final Button downButton =
      NodeUtil.addStyleClass(
          new IconButton(GlyphHalflingIcon.CHEVRON_DOWN),
          "compact-numeric-stepper-input-field-button",
          "compact-numeric-stepper-input-field-button-down");
  /**
   * Read by the button handlers, the quantity callback and the pill's listener; setting the same
   * entry again fires no change, so the pill is refreshed only when the entry really changes.
   */
  private final ObjectProperty<OrderEntryLegRowEntry> rowEntry =
      new SimpleObjectProperty<>(this, "rowEntry");

  public OrderLegStepperPillView() {
    // An anonymous subclass, so its initializer can listen to the outer rowEntry and its
    // days-to-expiration text can come from a helper bound to the current entry's expiration.
    pillView =
        new SecurityEntryPillView.EditableOrderLeg(
            new EditableOrderQuantityField(this::updateQuantity)) {

          private final DaysToExpirationPillHelper daysToExpirationPillHelper =
              new DaysToExpirationPillHelper(daysToExpirationLabel);

          {
            OrderLegStepperPillView.this.rowEntry.addListener(
                (observable, oldValue, newValue) -> {
                  if (null != newValue) {
                    setSecurityEntry(newValue.getSecurityEntry());
                    daysToExpirationPillHelper.setHeaderRowEntry(newValue.getExpirationEntry());
                  } else {
                    // A null entry clears only the expiration data; the pill keeps the last
                    // security it was given.
                    daysToExpirationPillHelper.setHeaderRowEntry(null);
                  }
                });
          }

          @Override
          protected String formatDaysToExpiration(Security security) {
            return daysToExpirationPillHelper.getDaysToExpirationText(security);
          }
        };

    upButton.setDefaultButton(false);
    upButton.setOnMouseClicked(
        event -> {
          // Consumed so that handlers on ancestor nodes do not also receive this click.
          event.consume();
          getRowEntry().ifPresent(OrderEntryLegRowEntry::incrementQuantity);
        });

    downButton.setDefaultButton(false);
    downButton.setOnMouseClicked(
        event -> {
          event.consume();
          getRowEntry().ifPresent(OrderEntryLegRowEntry::decrementQuantity);
        });

    getChildren().addAll(pillView, upButton, downButton);
  }

  /**
   * Callback for the pill's quantity field: it hands the raw text to the current entry and returns
   * true, or returns false and does nothing when no entry is set.
   */
  private boolean updateQuantity(String input) {
    return getRowEntry()
        .map(
            rowEntry -> {
              rowEntry.handleQuantityInput(input);
              return true;
            })
        .isPresent();
  }

  private Optional<OrderEntryLegRowEntry> getRowEntry() {
    return Optional.ofNullable(rowEntry.get());
  }

  public void setRowEntry(OrderEntryLegRowEntry rowEntry) {
    this.rowEntry.set(rowEntry);
  }

  @Override
  protected void layoutChildren() {
    final Insets insets = getInsets();
    final double contentX = insets.getLeft();
    final double contentY = insets.getTop();
    final double contentWidth = getWidth() - contentX - insets.getRight();
    final double contentHeight = getHeight() - contentY - insets.getBottom();

    double x = contentX;
    double y = contentY;

    // The buttons split the content height; for example, 30 px high with zero insets gives two 15
    // px buttons, up at y=0 and down at y=15, both 8 px in from the left, with the pill starting 3
    // px after them.
    final double buttonHeight = contentHeight / 2d;
    final double buttonWidth = upButton.prefWidth(buttonHeight);

    final double inputWidth = contentWidth - buttonWidth;

    x += 8;

    upButton.resizeRelocate(x, y, buttonWidth, buttonHeight);
    downButton.resizeRelocate(x, y + buttonHeight, buttonWidth, buttonHeight);
    x += buttonWidth + 3;

    pillView.resizeRelocate(x, y, inputWidth, contentHeight);
  }
}
