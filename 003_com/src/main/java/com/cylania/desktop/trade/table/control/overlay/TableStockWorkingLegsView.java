/*
 * Lays out the working stock-leg indicators of the pro trade table, one TableStockWorkingLegView
 * per leg. The legs come from ProTableController.getWorkingStockLegs() and are passed to the base
 * indicators view together with the expiration overlay. Visibility follows the show-working-view
 * preference through a binding. On layout, every indicator is placed just right of the strike
 * column. Its vertical center is set at the offset that the expiration overlay computes for it.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.trade.model.OrderEntryPreferenceAdapter;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlay;
import com.cylania.desktop.trade.table.model.ProTableStrikeColumn;
import com.cylania.trade.model.OrderStatusLeg;

public class TableStockWorkingLegsView extends BaseTableIndicatorsView<OrderStatusLeg, TableStockWorkingLegView> {
  private final ProTableStrikeColumn strikeColumn;

  public TableStockWorkingLegsView(
      final ProTableStrikeColumn strikeColumn,
      final ProTableController proTableController,
      final OptionExpirationOverlay expirationOverlay,
      final OrderEntryPreferenceAdapter orderEntryPreference
  ) {
    super(expirationOverlay, proTableController.getWorkingStockLegs());
    this.strikeColumn = strikeColumn;
    // Bound rather than set, so the view cannot be shown or hidden directly; only the preference
    // changes it.
    visibleProperty().bind(orderEntryPreference.showWorkingViewProperty());
  }

  /**
   * Each call returns a new leg view that does not use the parent argument.
   */
  @Override protected TableStockWorkingLegView createItemView(final BaseTableIndicatorsView<OrderStatusLeg, TableStockWorkingLegView> parent) {
    return new TableStockWorkingLegView();
  }

  @Override protected void layoutChildren() {
    // The right edge of the strike column is the shared left edge for all indicators; it is NaN if
    // the column's binding has no value.
    final double x = strikeColumn.getLayoutXPlusWidth();
    for (final TableStockWorkingLegView view : renderingAdapter.getManagedChildren()) {
      // The overlay's offset is treated as the vertical center line of the view.
      final double offset = expirationOverlay.calcOffsetY(view);

      // -1 asks for the preferred size with no constraint on the other dimension.
      final double width = view.prefWidth(-1);
      final double height = view.prefHeight(-1);
      // Centers the view on the offset, for example offset 100 and height 20 give y = 90.
      final double y = offset - (height / 2.0);

      view.resizeRelocate(x, y, width, height);
    }
  }
}
