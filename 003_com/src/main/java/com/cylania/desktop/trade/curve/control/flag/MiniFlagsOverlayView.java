/*
 * Lays out the compact mini flags in every expiration mode except LEGS. Flags are stacked by
 * expiration: option flags go to the row of their expiration index above or below the middle line,
 * and other assets sit just above it. A full layout rebuilds the flag list and sets both
 * coordinates; other layouts only re-centre x using the kept list. Flags are neither sorted nor
 * checked for overlap, and the overlay ignores the mouse.
 */
package com.cylania.desktop.trade.curve.control.flag;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurveVirtualFlow;
import com.cylania.desktop.trade.model.OrderStatusLegAdapter;
import com.cylania.desktop.trade.model.PositionEntryAdapter;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.binding.Bindings;

import tasty.ui.orderentry.curve.ExpirationVisibilityMode;

public class MiniFlagsOverlayView extends BaseFlagsOverlayView<MiniFlagView<PositionEntry>, MiniFlagView<OrderStatusLeg>> {
	private List<MiniFlagView<?>> flags;

	public MiniFlagsOverlayView(CurveController curveController, CurveVirtualFlow curveVirtualFlow) {
		super(curveController, curveVirtualFlow, (view) -> new MiniFlagView<PositionEntry>(new PositionEntryAdapter(view), "position"), (view) -> new MiniFlagView<OrderStatusLeg>(new OrderStatusLegAdapter(view), "working"));
		getStyleClass().add("order-entry-curve-mini-flags-overlay");
		setMouseTransparent(true);

		visibleProperty().bind(Bindings.notEqual(ExpirationVisibilityMode.LEGS, curveController.expirationVisibilityModeProperty()));
	}

	@Override
	protected void layoutChildren() {
		// Skipped in LEGS mode, where this overlay is hidden.
		if (this.curveController.getExpirationVisibilityMode() == ExpirationVisibilityMode.LEGS) {
			return;
		}

		if (isFullLayout()) {
			resetFullLayoutRequest();
			// Kept for x-only passes, which reuse it until the next full layout.
			this.flags = new ArrayList<>(this.positionFlags.getSource().size() + this.workingFlags.getSource().size());
			if (this.orderEntryPreferences.getShowPositionView()) {
				this.flags.addAll(this.positionFlags.getManagedChildren());
			}
			if (this.orderEntryPreferences.getShowWorkingView()) {
				this.flags.addAll(this.workingFlags.getManagedChildren());
			}
			positionByExpiration();
		} else {
			updateXPosition();
		}
	}

	/**
	 * Each flag is centred on its price x and given a row from its expiration.
	 */
	private void positionByExpiration() {
		final double middleY = this.curveVirtualFlow.getMiddleY();
		for (MiniFlagView<?> flag : this.flags) {
			double anchorX = this.curveVirtualFlow.calcPriceToLayoutX(flag);

			double viewWidth = flag.getViewWidth();
			flag.autosize();
			flag.setLayoutX(anchorX - viewWidth / 2);
			Security security = flag.getSecurity();
			switch (security.getSimplifiedAssetType()) {
				case CALL:
				case PUT: {
					// For index 1 a long flag's y is middleY - 15 - 60 - 3 = middleY - 78 and a
					// short flag's is middleY + 15 + 30 - 3 = middleY + 42; index 0 gives the rows
					// nearest the middle.
					double baseFlagHeightLevel = this.curveController.getVisibleState().findOptionExpirationIndexBy(flag.getSecurity().getExpirationDate());
					if (flag.getPositionType().isLong()) {
						flag.setLayoutY(middleY - 15 - (baseFlagHeightLevel + 1) * 30 - 3);
					} else {
						flag.setLayoutY(middleY + 15 + baseFlagHeightLevel * 30 - 3);
					}
					break;
				}
				default: {
					// Non-option flags share one row just above the middle, at middleY - 18.
					flag.setLayoutY(middleY - 15 - 3);
					break;
				}
			}
		}
	}

	private void updateXPosition() {
		for (MiniFlagView<?> flag : this.flags) {
			double anchorX = this.curveVirtualFlow.calcPriceToLayoutX(flag);

			double viewWidth = flag.getViewWidth();
			flag.setLayoutX(anchorX - viewWidth / 2);
		}
	}

}
