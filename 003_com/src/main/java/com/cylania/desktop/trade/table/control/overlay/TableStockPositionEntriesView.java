/*
 * Places a marker for each stock position from the table controller along the right edge of the
 * strike column. Each marker sits vertically at the offset the overlay computes for it, and the
 * markers show only while the position-view preference is on. Marker views come from the injected
 * provider, so each one gets its own injected dependencies.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.trade.model.OrderEntryPreferenceAdapter;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlay;
import com.cylania.desktop.trade.table.model.ProTableStrikeColumn;
import com.cylania.trade.model.PositionEntry;

import javax.inject.Provider;

public class TableStockPositionEntriesView extends BaseTableIndicatorsView<PositionEntry, TableStockPositionEntryView> {

    private final ProTableStrikeColumn strikeColumn;
    private final Provider<TableStockPositionEntryView> tableStockPositionEntryViewProvider;

    public TableStockPositionEntriesView(final ProTableStrikeColumn strikeColumn,
                                         final ProTableController proTableController,
                                         final OptionExpirationOverlay expirationOverlay,
                                         final OrderEntryPreferenceAdapter orderEntryPreference,
                                         final Provider<TableStockPositionEntryView> tableStockPositionEntryViewProvider) {
        super(expirationOverlay, proTableController.getStockPositionEntries());

        this.strikeColumn = strikeColumn;
        this.tableStockPositionEntryViewProvider = tableStockPositionEntryViewProvider;

        // Markers are positioned from the column's layout x, so a move must trigger a new layout
        // pass.
        strikeColumn.layoutXProperty().addListener((observable, oldValue, newValue) -> requestLayout());

        visibleProperty().bind(orderEntryPreference.showPositionViewProperty());
    }

    @Override
    protected TableStockPositionEntryView createItemView(BaseTableIndicatorsView<PositionEntry, TableStockPositionEntryView> parent) {
        return tableStockPositionEntryViewProvider.get();
    }

    @Override
    protected void layoutChildren() {
        // Example: a column right edge of 120, a marker preferred height of 16 and an overlay
        // offset of 200 place the marker at x 120, y 192, centred on the offset.
        final double x = strikeColumn.getLayoutXPlusWidth();

        for (final TableStockPositionEntryView positionEntryView : renderingAdapter.getManagedChildren()) {
            // The overlay receives the marker view itself rather than a strike price.
            final double offset = expirationOverlay.calcOffsetY(positionEntryView);
            final double width = positionEntryView.prefWidth(-1);
            final double height = positionEntryView.prefHeight(-1);
            final double y = offset - (height / 2);

            positionEntryView.resizeRelocate(x, y, width, height);
        }
    }
}
