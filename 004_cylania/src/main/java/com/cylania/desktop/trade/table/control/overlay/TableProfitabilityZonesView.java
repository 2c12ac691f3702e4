/*
 * Stretches each profitability zone across the full width and between the vertical offsets of its
 * two price bounds. Zone rendering and the statistics state come from the base view.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.trade.control.BaseProfitabilityZonesView;
import com.cylania.desktop.trade.control.ProfitabilityZoneView;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlay;
import com.cylania.profitability.ProfitabilityZone;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;

public class TableProfitabilityZonesView
		extends BaseProfitabilityZonesView {
	private final OptionExpirationOverlay expirationOverlay;

	public TableProfitabilityZonesView(final OptionExpirationOverlay expirationOverlay, final OrderEntryStatisticsState statisticsState) {
		super(statisticsState);
		this.expirationOverlay = expirationOverlay;
	}

	@Override
	protected void layoutChildren() {
		final double x = 0;
		final double width = getWidth();
		final double height = getHeight();

		for (final ProfitabilityZoneView zoneView : this.zonesRenderingAdapter.getManagedChildren()) {
			final ProfitabilityZone zone = zoneView.getItem();
			final double minY = this.expirationOverlay.calcOffsetY(zone.getMinBound());
			final double maxY = this.expirationOverlay.calcOffsetY(zone.getMaxBound());
			// The offsets are ordered first, since the overlay's mapping may place either bound
			// higher, then clamped to the view's height. Example: offsets 250 and -20 with height
			// 200 give a zone from 0 to 200.
			final double lowerY = Math.max(0.0, Math.min(minY, maxY));
			final double upperY = Math.min(height, Math.max(minY, maxY));
			zoneView.resizeRelocate(x, lowerY, width, upperY - lowerY);
		}
	}
}
