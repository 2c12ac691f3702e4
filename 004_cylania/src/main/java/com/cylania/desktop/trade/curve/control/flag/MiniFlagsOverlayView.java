/*
 * Lays out mini flags for positions and working order legs over the curve, stacking options by
 * expiration. The base class supplies the position and working flag groups, built by the two
 * factories passed in. A full layout gathers the groups enabled in preferences into one list and
 * places each flag in both axes. Other layout passes only re-centre that same list on each flag's
 * price.
 */
package com.cylania.desktop.trade.curve.control.flag;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurveVirtualFlow;
import com.cylania.desktop.trade.model.OrderStatusLegAdapter;
import com.cylania.desktop.trade.model.PositionEntryAdapter;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.curve.ExpirationVisibilityMode;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.binding.Bindings;

public class MiniFlagsOverlayView extends BaseFlagsOverlayView<MiniFlagView<PositionEntry>, MiniFlagView<OrderStatusLeg>> {
	/**
	 * Holds the flags collected on the last full layout, which later partial layouts reuse.
	 */
	private List<MiniFlagView> flags;

	public MiniFlagsOverlayView(CurveController curveController, CurveVirtualFlow curveVirtualFlow) {
		super(curveController, curveVirtualFlow,
			(view) -> new MiniFlagView<>(new PositionEntryAdapter(view), "position"),
			(view) -> new MiniFlagView<>(new OrderStatusLegAdapter(view), "working"));
		getStyleClass().add("order-entry-curve-mini-flags-overlay");
		// Mouse-transparent, so clicks reach the nodes beneath the overlay.
		setMouseTransparent(true);
		this.visibleProperty().bind(Bindings.notEqual(ExpirationVisibilityMode.LEGS, curveController.expirationVisibilityModeProperty()));
	}

	@Override
	protected void layoutChildren() {
		// In LEGS mode the overlay is also hidden by the binding above, so layout is skipped
		// entirely.
		if (curveController.getExpirationVisibilityMode() == ExpirationVisibilityMode.LEGS) return;

		if (isFullLayout()) {
			resetFullLayoutRequest();
			// The capacity covers both sources, but only managed children are added.
			flags = new ArrayList<>(positionFlags.getSource().size() + workingFlags.getSource().size());
			if (orderEntryPreferences.getShowPositionView()) flags.addAll(positionFlags.getManagedChildren());
			if (orderEntryPreferences.getShowWorkingView()) flags.addAll(workingFlags.getManagedChildren());
			positionByExpiration();
		} else {
			updateXPosition();
		}
	}

	private void positionByExpiration() {
		final double middleY = curveVirtualFlow.getMiddleY();

		for (MiniFlagView flag : flags) {
			final double anchorX = curveVirtualFlow.calcPriceToLayoutX(flag);

			final double viewWidth = flag.getViewWidth();
			flag.autosize();
			// Centres the flag on its price anchor: an anchorX of 200 and a width of 20 give a
			// layoutX of 190.
			flag.setLayoutX(anchorX - viewWidth / 2);

			final Security security = flag.getSecurity();
			// Sets Y from middleY and the expiration index i. A long option goes at middleY - 15 -
			// (i+1)*30 - 3, so index 0 sits at middleY - 48 and each later expiration 30 px
			// higher. A non-long option goes at middleY + 12 + i*30. Everything else goes at
			// middleY - 18.
			switch (security.getSimplifiedAssetType()) {
				case CALL:
				case PUT:
					// options stack by expiration: long above the middle line, short below
					final double baseFlagHeightLevel = curveController.getVisibleState().findOptionExpirationIndexBy(flag.getSecurity().getExpirationDate());
					if (flag.getPositionType().isLong()) {
						flag.setLayoutY(middleY - 15 - (baseFlagHeightLevel + 1) * 30 - 3);
					} else {
						flag.setLayoutY(middleY + 15 + (baseFlagHeightLevel * 30) - 3);
					}
					break;
				default:
					flag.setLayoutY(middleY - 15 - 3);
			}
		}
	}

	private void updateXPosition() {
		// Only X changes here; Y keeps the value from the last full layout.
		for (MiniFlagView flag : flags) {
			final double anchorX = curveVirtualFlow.calcPriceToLayoutX(flag);

			final double viewWidth = flag.getViewWidth();
			flag.setLayoutX(anchorX - viewWidth / 2);
		}
	}
}
