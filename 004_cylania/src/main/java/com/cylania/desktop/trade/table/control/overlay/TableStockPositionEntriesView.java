/*
 * Places the controller's stock position markers just right of the strike column, each at its
 * preferred size. Each marker is vertically centred on the offset that the overlay computes from
 * its price position. The view follows the column's horizontal moves, and its visibility follows
 * the show-position preference.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.trade.model.OrderEntryPreferenceAdapter;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlay;
import com.cylania.desktop.trade.table.model.ProTableStrikeColumn;
import com.cylania.trade.model.PositionEntry;

public class TableStockPositionEntriesView
		extends BaseTableIndicatorsView<PositionEntry, TableStockPositionEntryView> {
	private final ProTableStrikeColumn strikeColumn;

	public TableStockPositionEntriesView(final ProTableStrikeColumn strikeColumn,
                                         final ProTableController proTableController,
                                         final OptionExpirationOverlay expirationOverlay,
                                         final OrderEntryPreferenceAdapter orderEntryPreference) {
		super(expirationOverlay, proTableController.getStockPositionEntries());
		this.strikeColumn = strikeColumn;
		// A move of the strike column does not resize this view, so layout is requested explicitly
		// to keep the markers beside it.
		this.strikeColumn.layoutXProperty().addListener((observable, oldValue, newValue) -> {
            requestLayout();
        });

        this.visibleProperty().bind(orderEntryPreference.showPositionViewProperty());
	}

	@Override
	protected TableStockPositionEntryView createItemView(final BaseTableIndicatorsView parent) {
		return new TableStockPositionEntryView();
	}

	@Override
	protected void layoutChildren() {
		final double x = this.strikeColumn.getLayoutXPlusWidth();
		for (final TableStockPositionEntryView view : this.renderingAdapter.getManagedChildren()) {
			final double y = this.expirationOverlay.calcOffsetY(view);
			final double width = view.prefWidth(-1);
			final double height = view.prefHeight(-1);
			// Example: preferred height 15 and a price offset of 120 put the marker's top at
			// 112.5.
			view.resizeRelocate(x, y - height / 2, width, height);
		}
	}
}
