/*
 * Lays out the full-size position and working-order flags above and below the curve's middle line,
 * and is visible only in LEGS expiration mode. A full layout gathers the enabled flags into one
 * sorted list and restacks the children from it. It then places each flag at its price and a base
 * height, and pushes overlapping flags outward. Other layouts only move flags horizontally,
 * reusing the list kept from the last full layout. Both paths end by handing the flags to the
 * offscreen indicators manager.
 */
package com.cylania.desktop.trade.curve.control.flag;

import com.cylania.desktop.control.position.PositionActionsContextMenu;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurveVirtualFlow;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;
import com.cylania.desktop.trade.curve.manager.CurveOffscreenIndicatorsManager;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SimplifiedAssetType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.geometry.BoundingBox;
import javafx.geometry.Bounds;

import javax.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.javafx.util.BoundsUtil;
import tasty.ui.orderentry.curve.ExpirationVisibilityMode;
import tasty.ui.position.SelectedPositionsManager;

public class FlagsOverlayView extends BaseFlagsOverlayView<PositionFlagView, WorkingFlagView> {
	private static final Logger logger = LoggerFactory.getLogger(FlagsOverlayView.class);

	/**
	 * Caps how many 30-pixel shifts one flag may take in shiftFlagsVertically, so a crowded stack
	 * stops at most five levels past its starting row.
	 */
	private static final int MAX_TRIES = 5;

	/**
	 * Sorted flags from the last full layout; x-only passes iterate this list without rebuilding
	 * it, so a full layout has to run first.
	 */
	private List<FlagView<?>> flags;

	public FlagsOverlayView(CurveController curveController, CurveVirtualFlow curveVirtualFlow, Provider<PositionActionsContextMenu> positionActionsContextMenuProvider, SelectedPositionsManager selectedPositionsManager) {
		super(curveController, curveVirtualFlow, (view) -> new PositionFlagView(curveController, positionActionsContextMenuProvider, selectedPositionsManager), (view) -> new WorkingFlagView());
		getStyleClass().add("order-entry-curve-flags-overlay");
		setPickOnBounds(false);

		// Shown only in LEGS mode; MiniFlagsOverlayView binds the negation of this same condition.
		visibleProperty().bind(Bindings.equal(ExpirationVisibilityMode.LEGS, curveController.expirationVisibilityModeProperty()));

		CurveAnalysisManager analysisManager = curveController.getAnalysisManager();
		// The binding depends only on showAnalysisProperty, so switching analysis on or off swaps
		// the source between the analysis selection and the valid account entries.
		this.positionFlags.sourceProperty().bind(Bindings.createObjectBinding(() -> {
			if (analysisManager.isShowAnalysis()) {
				return analysisManager.getEntriesState().getSelectedPositionEntries();
			} else {
				return this.unifiedAccountsManager.getValidPositionEntries();
			}
		}, analysisManager.showAnalysisProperty()));
	}

	@Override
	protected void layoutChildren() {
		// Nothing is laid out until both sources have been set.
		if (null == this.positionFlags.getSource() || null == this.workingFlags.getSource()) {
			return;
		}

		// Without a strike range prices can't be mapped to x, so another layout is queued with
		// runLater and this pass does nothing.
		if (null == this.curveVirtualFlow.getStrikeRulerRange()) {
			Platform.runLater(() -> this.requestLayout());
			return;
		}

		if (isFullLayout()) {
			resetFullLayoutRequest();
			// Capacity covers both sources, though only the views enabled in preferences are
			// added.
			this.flags = new ArrayList<>(positionFlags.getSource().size() + workingFlags.getSource().size());
			if (this.orderEntryPreferences.getShowPositionView()) {
				this.flags.addAll(this.positionFlags.getManagedChildren());
			}
			if (this.orderEntryPreferences.getShowWorkingView()) {
				this.flags.addAll(this.workingFlags.getManagedChildren());
			}
			// The order matters: the restacking, the initial placement and the overlap pass all
			// use it, and the overlap pass treats earlier flags as already placed.
			Collections.sort(this.flags, FlagType.FLAG_SORT);

			ensureChildrenOrder();
			initialPositioning();
			shiftFlagsVertically();
		} else {
			updateXPosition();
		}

		// Runs after both kinds of layout, so the offscreen indicators also follow x-only moves.
		List<OffscreenIndicatorMeta> metas = CurveOffscreenIndicatorsManager.convertFlags(this.flags);
		this.curveController.getCurveOffscreenIndicatorsManager().setFlagMetas(metas);
	}

	/**
	 * Recomputes only x and the anchor offset for each flag, keeping y and the height level from
	 * the last full layout.
	 */
	private void updateXPosition() {
		for (FlagView<?> flag : this.flags) {
			double anchorX = this.curveVirtualFlow.calcPriceToLayoutX(flag);

			double viewWidth = flag.getViewWidth();
			Security security;
			// A flag without a security, or without a simplified asset type, ends the whole loop,
			// so the flags after it keep their previous x.
			if (null == (security = flag.getSecurity())) {
				return;
			}
			SimplifiedAssetType simplifiedAssetType;
			if (null == (simplifiedAssetType = security.getSimplifiedAssetType())) {
				logger.warn("null simplifiedAssetType for security {}", security);
				return;
			}
			// Calls sit left of their price, puts right of it, and anything else is centred; with
			// anchor 200 and width 58 this gives x 142, 200 or 171.
			switch (simplifiedAssetType) {
				case CALL: {
					flag.setLayoutX(anchorX - viewWidth);
					break;
				}
				case PUT: {
					flag.setLayoutX(anchorX);
					break;
				}
				default: {
					flag.setLayoutX(anchorX - viewWidth / 2);
					break;
				}
			}
			// Stores the anchor relative to the flag's left edge: 58, 0 or 29 in that example.
			flag.setAnchorX(anchorX - flag.getLayoutX());
		}
	}

	/**
	 * JavaFX paints later children over earlier ones, so reversing the list puts the first flag in
	 * sort order on top.
	 */
	private void ensureChildrenOrder() {
		ArrayList<FlagView<?>> reversed = new ArrayList<>(this.flags);
		Collections.reverse(reversed);
		getChildren().setAll(reversed);
	}

	/**
	 * With two visible expirations the level is 3 and the offset 90, so a long flag's top lands at
	 * middleY - 135 and a short flag's top at middleY + 105.
	 */
	private void initialPositioning() {
		double baseFlagHeightLevel = this.curveController.getVisibleExpirations().size() + 1;
		double verticalOffset = baseFlagHeightLevel * 30;
		final double middleY = this.curveVirtualFlow.getMiddleY();
		for (FlagView<?> flag : this.flags) {
			double viewWidth = flag.getViewWidth();
			double anchorX = this.curveVirtualFlow.calcPriceToLayoutX(flag);

			flag.resize(viewWidth, 30);
			Security security = flag.getSecurity();
			// Unlike updateXPosition, this assumes every flag has a security and a simplified
			// asset type.
			switch (security.getSimplifiedAssetType()) {
				case CALL: {
					flag.setLayoutX(anchorX - viewWidth);
					break;
				}
				case PUT: {
					flag.setLayoutX(anchorX);
					break;
				}
				default: {
					flag.setLayoutX(anchorX - viewWidth / 2);
					break;
				}
			}
			flag.setAnchorX(anchorX - flag.getLayoutX());
			flag.setFlagHeightLevel(baseFlagHeightLevel);
			if (flag.getPositionType().isLong()) {
				flag.setLayoutY(middleY - verticalOffset - 15 - 30);
			} else {
				flag.setLayoutY(middleY + verticalOffset + 15);
			}

			// Width and height are reduced by one so that flags which only share an edge do not
			// count as intersecting.
			Bounds flagBounds = new BoundingBox(flag.getLayoutX(), flag.getLayoutY(), flag.getWidth() - 1, flag.getHeight() - 1);
			flag.setFlagBounds(flagBounds);
		}
	}

	// Moves each flag away from the ruler while it overlaps an earlier flag, at most MAX_TRIES steps per flag.
	private void shiftFlagsVertically() {
		// Starts at 1 because the first flag never moves; tries is shared across all predecessors,
		// so one flag moves at most five levels in total.
		for (int i = 1; i < this.flags.size(); i++) {
			FlagView<?> target = this.flags.get(i);
			int tries = 0;
			Bounds targetBounds = target.getFlagBounds();
			for (int j = 0; j < i; j++) {
				FlagView<?> predecessor = this.flags.get(j);
				// Each step moves a long flag up or a short flag down by one flag height and
				// raises its level, and the stored bounds shift with it so later flags test
				// against its new place.
				while (targetBounds.intersects(predecessor.getFlagBounds()) && tries < MAX_TRIES) {
					tries++;
					double shiftY = target.getPositionType().isLong() ? -30 : 30;
					target.setLayoutY(target.getLayoutY() + shiftY);
					targetBounds = BoundsUtil.shiftY(targetBounds, shiftY);
					target.setFlagHeightLevel(target.getFlagHeightLevel() + 1);
					target.setFlagBounds(targetBounds);
				}
			}
		}
	}

}
