/*
 * Strike price column of the pro trade table. It also exposes horizontal positions derived from
 * its own layout, which overlays use to place legs and tick marks. Three number bindings follow
 * layoutX and width, so they update whenever the column moves or resizes. Each getter unwraps a
 * binding to a double, returning NaN if the binding yields no value.
 */
package com.cylania.desktop.trade.table.model;

import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.desktop.trade.table.control.ProTableStrikeCell;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.NumberBinding;

import com.cylania.javafx.control.SimpleTableColumn;
import tasty.ui.orderentry.table.ProTableRowEntry;

public class ProTableStrikeColumn extends SimpleTableColumn<ProTableRowEntry> {
  private final NumberBinding layoutXPlusWidth;
  private final NumberBinding layoutXTickMarksStart;
  private final NumberBinding optionLegViewWidth;

  public ProTableStrikeColumn(final ProTableController proTableController) {
    super("Strike");
    setCellFactory(col -> new ProTableStrikeCell());
    // The header is a ProTableStrikeColumnHeaderCell that shows and toggles the strike price sort
    // order through the same controller.
    setHeaderCellFactory(col -> new ProTableStrikeColumnHeaderCell(proTableController));
    getStyleClass().add("trade-table-column-strike-price");
    getHeaderStyleClass().add("order-entry-table-header-strike");

    // Right edge of the column; for example layoutX 200 and width 80 give 280.
    layoutXPlusWidth = Bindings.add(layoutXProperty(), widthProperty());
    // Starts 16 pixels left of the right edge: 280 - 16 = 264 in the example above.
    layoutXTickMarksStart = layoutXPlusWidth.subtract(16);
    // Equals layoutX + width - 10, so 200 + 80 - 10 = 270 in the example above, 10 pixels left of
    // the right edge.
    optionLegViewWidth = layoutXProperty().add(Bindings.subtract(widthProperty(), 10));
  }

  public double getLayoutXPlusWidth() {
    final Number number = layoutXPlusWidth.getValue();
    // NaN instead of null lets callers do arithmetic without a null check, though any result using
    // it will also be NaN.
    return null == number ? Double.NaN : number.doubleValue();
  }

  public NumberBinding layoutXPlusWidthProperty() {
    return layoutXPlusWidth;
  }

  public double getLayoutXTickMarksStart() {
    final Number number = layoutXTickMarksStart.getValue();
    return null == number ? Double.NaN : number.doubleValue();
  }

  public NumberBinding layoutXTickMarksStartProperty() {
    return layoutXTickMarksStart;
  }

  public double getOptionLegViewWidth() {
    final Number number = optionLegViewWidth.getValue();
    return null == number ? Double.NaN : number.doubleValue();
  }

  public NumberBinding optionLegViewWidthProperty() {
    return optionLegViewWidth;
  }
}
