/*
 * Pill cell for one position row of the capital requirements table. Setting the entry property
 * runs update, which clears everything on null and otherwise hands the security to the
 * SecurityPillView base and fills two labels, the translated underlying symbol and the formatted
 * quantity. Layout places the symbol and then the quantity from the left in fixed widths,
 * shrinking the quantity font to fit. The widths consumed become the left padding for the base
 * layout. The pill-left style class moves from the base expiration label to the quantity label, so
 * the left-edge styling follows the new first field.
 */
package com.cylania.desktop.control.capitalrequirementsreport;

import com.cylania.desktop.control.securitypill.SecurityPillLayoutUtil;
import com.cylania.desktop.control.securitypill.SecurityPillView;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.amargination.CapitalRequirementsPositionEntry;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Label;

import com.cylania.javafx.control.DynamicFontSizeTextUtil;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class CapitalRequirementsPositionEntryPillView extends SecurityPillView {
  /**
   * Fixed width given to the symbol column; the quantity column uses 40.
   */
  public static final int SYMBOL_WIDTH = 45;

  private final ObjectProperty<CapitalRequirementsPositionEntry> capitalRequirementsPositionEntry =
      new SimpleObjectProperty<>(this, "capitalRequirementsPositionEntry");
  private final Label symbol =
      NodeUtil.addStyleClass(new Label(), "capital-requirements-table-cell-position");
  private final Label quantityField =
      NodeUtil.addStyleClass(new Label(), "security-entry-pill-quantity");

  /**
   * Static so other code, such as export or sorting, can format a quantity the same way the pill
   * shows it.
   */
  public static String formatQuantity(CapitalRequirementsPositionEntry e) {
    return DataFormatUtil.quantity(e.getQuantity(), e.getPositionType(), e.getSecurity());
  }

  public CapitalRequirementsPositionEntryPillView() {
    getStyleClass().add("capital-requirements-table-security-entry-pill");

    // The listener fires only when the value changes, so setting the same entry again does not
    // redraw.
    capitalRequirementsPositionEntry.addListener(
        (observable, oldValue, newValue) -> update(newValue)
    );

    SecurityPillLayoutUtil.withDynamicFontSize(quantityField);

    getChildren().addAll(symbol, quantityField);

    // The quantity label, not the expiration label, now takes the left-edge pill style.
    expirationDateLabel.getStyleClass().remove("security-pill-left");
    quantityField.getStyleClass().add("security-pill-left");
  }

  private void update(CapitalRequirementsPositionEntry newValue) {
    // A null entry clears the security and both labels, leaving an empty pill for blank rows.
    if (null == newValue) {
      setSecurity(null);
      symbol.setText(null);
      quantityField.setText(null);
      return;
    }

    final Security security = newValue.getSecurity();
    setSecurity(security);
    quantityField.setText(formatQuantity(newValue));
    // The symbol comes from the underlying security, so a position and its underlying show the
    // same symbol; the call needs a security with an underlying.
    symbol.setText(TwSymbolUtil.INSTANCE.translate(security.getUnderlyingSecurity()));
  }

  @Override
  protected double layoutChildren(InsetsHelper insetsHelper) {
    // Shrinks the quantity font until the text fits the 40 it is given below, keeping long
    // quantities inside their column.
    DynamicFontSizeTextUtil.adjustFontSizeToFitWidth(
        quantityField.fontProperty(),
        quantityField,
        40
    );

    // Each leftToRight call places a label at the given x with the given width and returns the x
    // for the next one. With leftToRight advancing by width and a contentX of 4, the padding is 4
    // + 45 + 40 + 1 = 90.
    double leftPadding = insetsHelper.leftToRight(symbol, insetsHelper.contentX, SYMBOL_WIDTH);
    leftPadding = insetsHelper.leftToRight(quantityField, leftPadding, 40);
    // Adds one unit of gap between the quantity and the fields the base class lays out.
    leftPadding += 1;

    return super.layoutChildren(insetsHelper, leftPadding);
  }

  public CapitalRequirementsPositionEntry getCapitalRequirementsPositionEntry() {
    return capitalRequirementsPositionEntry.get();
  }

  public ObjectProperty<CapitalRequirementsPositionEntry> capitalRequirementsPositionEntryProperty() {
    return capitalRequirementsPositionEntry;
  }

  public void setCapitalRequirementsPositionEntry(CapitalRequirementsPositionEntry capitalRequirementsPositionEntry) {
    this.capitalRequirementsPositionEntry.set(capitalRequirementsPositionEntry);
  }
}
