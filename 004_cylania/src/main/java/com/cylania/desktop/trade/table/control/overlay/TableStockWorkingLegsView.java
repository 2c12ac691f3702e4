/*
 * Draws one marker per working stock-leg order next to the option table's strike column. Items
 * come from the controller's working stock legs through the base view's rendering adapter, and
 * each is placed vertically by the expiration overlay. The whole view is shown or hidden by the
 * order-entry preference.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.trade.model.OrderEntryPreferenceAdapter;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlay;
import com.cylania.desktop.trade.table.model.ProTableStrikeColumn;
import com.cylania.trade.model.OrderStatusLeg;

/**
 * The view that displays all the {@code Working} orders for the stock leg
 */
public class TableStockWorkingLegsView extends BaseTableIndicatorsView<OrderStatusLeg, TableStockWorkingLegView> {

    private final ProTableStrikeColumn strikeColumn;

    public TableStockWorkingLegsView(
        ProTableStrikeColumn strikeColumn,
        ProTableController proTableController,
        OptionExpirationOverlay expirationOverlay,
        OrderEntryPreferenceAdapter orderEntryPreference) {
        super(expirationOverlay, proTableController.getWorkingStockLegs());
        this.strikeColumn = strikeColumn;
        // Visibility is bound, so it follows the preference alone, and setting it directly would
        // throw while the binding holds.
        visibleProperty().bind(orderEntryPreference.showWorkingViewProperty());
    }

    @Override
    protected TableStockWorkingLegView createItemView(BaseTableIndicatorsView parent) {
        return new TableStockWorkingLegView();
    }

    @Override
    protected void layoutChildren() {
        double x = strikeColumn.getLayoutXPlusWidth();
        for (TableStockWorkingLegView view : renderingAdapter.getManagedChildren()) {
            double offset = expirationOverlay.calcOffsetY(view);
            double width = view.prefWidth(-1);
            double height = view.prefHeight(-1);
            // Centres each marker on the overlay's offset, so an offset of 120 with a height of 20
            // puts the top edge at 110.
            double y = offset - (height / 2);
            view.resizeRelocate(x, y, width, height);
        }
    }
}
