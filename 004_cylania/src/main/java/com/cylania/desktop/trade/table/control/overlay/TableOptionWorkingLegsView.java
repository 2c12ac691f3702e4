/*
 * Lays out the detail data's working option legs as 30-pixel square arrow views, each centred on
 * its strike's vertical offset from the expiration overlay. Calls sit at the left edge and puts at
 * the right edge. Visibility follows the show-working preference.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.trade.model.OrderEntryPreferenceAdapter;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlay;
import com.cylania.desktop.trade.table.model.OptionExpirationDetailData;
import com.cylania.trade.model.OrderStatusLeg;

public class TableOptionWorkingLegsView
		extends BaseTableIndicatorsView<OrderStatusLeg, TableOptionWorkingLegView> {
	public TableOptionWorkingLegsView(final OptionExpirationDetailData detailsData,
                                      final OptionExpirationOverlay expirationOverlay,
                                      final OrderEntryPreferenceAdapter orderEntryPreference) {
		super(expirationOverlay, detailsData.getOptionWorkingLegs());

        this.visibleProperty().bind(orderEntryPreference.showWorkingViewProperty());
	}

	@Override
	protected TableOptionWorkingLegView createItemView(final BaseTableIndicatorsView parent) {
		return new TableOptionWorkingLegView();
	}

	@Override
	protected void layoutChildren() {
		final double itemWidth = 30.0;
		final double height = 30;
		final double callX = 0;

		final double putX = getWidth() - itemWidth;

		for (final TableOptionWorkingLegView view : this.renderingAdapter.getManagedChildren()) {
			final OrderStatusLeg orderStatusLeg = view.getItem();
			// Example: view width 200 and a strike offset of 100 place a put leg at x 170, y 85,
			// while a call at that strike sits at x 0.
			final double y = this.expirationOverlay.calcOffsetY(orderStatusLeg.getStrikePrice()) - (height / 2);
			final double x = orderStatusLeg.isCall() ? callX : putX;
			view.resizeRelocate(x, y, itemWidth, height);
		}
	}
}
