/*
 * Concrete flag overlay, visible only in the legs expiration visibility mode, that places position
 * and working flags around the flow's middle line. A full layout pass collects the flags of the
 * groups enabled in the order entry preferences, sorts them with FLAG_SORT and restacks the
 * children. It then places each flag at its base row and pushes colliding flags outward. Other
 * passes only recompute X from the price. Every pass ends by handing the current flags to the
 * offscreen indicators manager.
 */
package com.cylania.desktop.trade.curve.control.flag;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurveVirtualFlow;
import com.cylania.desktop.trade.curve.manager.CurveOffscreenIndicatorsManager;
import com.cylania.javafx.util.BoundsUtil;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SimplifiedAssetType;
import com.cylania.ui.orderEntry.curve.ExpirationVisibilityMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.geometry.BoundingBox;
import javafx.geometry.Bounds;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FlagsOverlayView extends BaseFlagsOverlayView<PositionFlagView, WorkingFlagView> {

    private final static Logger logger = LoggerFactory.getLogger(FlagsOverlayView.class);

    /**
     * Caps the collision shifts for a single flag, counted across all its predecessors, so it
     * moves at most five rows.
     */
    private final static int MAX_TRIES = 5;

    /**
     * Kept between passes so that the X-only updates reuse the list and order built by the last
     * full layout.
     */
    private List<FlagView> flags;

    public FlagsOverlayView(CurveController curveController, CurveVirtualFlow curveVirtualFlow) {
        super(curveController, curveVirtualFlow, view -> new PositionFlagView(), view -> new WorkingFlagView());

        getStyleClass().add("order-entry-curve-flags-overlay");
        setPickOnBounds(false);

        visibleProperty().bind(Bindings.equal(ExpirationVisibilityMode.LEGS, curveController.expirationVisibilityModeProperty()));
    }

    @Override
    protected void layoutChildren() {
        if (null == positionFlags.getSource() || null == workingFlags.getSource())
            return;
        if (null == curveVirtualFlow.getStrikeRulerRange()) { // strike ruler hasn't been created yet
            // Retries on a later pulse until the strike ruler range exists.
            Platform.runLater(() -> requestLayout());
            return;
        }

        if (isFullLayout()) {
            // Cleared before the work starts, so a request scheduled during this pass triggers
            // another full layout.
            resetFullLayoutRequest();

            flags = new ArrayList<>(positionFlags.getSource().size() + workingFlags.getSource().size());
            if (orderEntryPreferences.getShowPositionView())
                flags.addAll(positionFlags.getManagedChildren());
            if (orderEntryPreferences.getShowWorkingView())
                flags.addAll(workingFlags.getManagedChildren());

            Collections.sort(flags, FlagType.FLAG_SORT);

            ensureChildrenOrder();

            initialPositioning();
            shiftFlagsVertically();
        } else {
            updateXPosition();
        }

        List<OffscreenIndicatorMeta> metas = CurveOffscreenIndicatorsManager.convertFlags(flags);
        curveController.getCurveOffscreenIndicatorsManager().setFlagMetas(metas);
    }

    private void updateXPosition() {

        for (FlagView flag : flags) {
            double anchorX = curveVirtualFlow.calcPriceToLayoutX(flag);
            double viewWidth = flag.getViewWidth();

            Security security = flag.getSecurity();
            if (null == security)
                return;
            SimplifiedAssetType simplifiedAssetType = security.getSimplifiedAssetType();
            if (null == simplifiedAssetType) {
                logger.warn("null simplifiedAssetType for security {}", security);
                return;
            }

            switch (simplifiedAssetType) {
                case CALL:
                    flag.setLayoutX(anchorX - viewWidth);
                    break;
                case PUT:
                    flag.setLayoutX(anchorX);
                    break;
                default:
                    flag.setLayoutX(anchorX - viewWidth / 2.0);
                    break;
            }
            flag.setAnchorX(anchorX - flag.getLayoutX());
        }
    }

    private void ensureChildrenOrder() {
        ArrayList<FlagView> reversed = new ArrayList<>(flags);
        Collections.reverse(reversed);
        // setAll replaces the whole child list, so views of a hidden group are dropped. Reversing
        // puts the first sorted flag last, and JavaFX paints it on top.
        getChildren().setAll(reversed);
    }

    private void initialPositioning() {
        // With two visible expirations, the base level is 3 and the offset is 90 pixels.
        double baseFlagHeightLevel          = curveController.getVisibleExpirations().size() + 1;
        double verticalOffset               = baseFlagHeightLevel * 30;

        // TODO assumes all flags have same height
        double middleY              = curveVirtualFlow.getMiddleY();

        for (FlagView flag : flags) {
            // get positions
            double viewWidth                = flag.getViewWidth();
            double anchorX                  = curveVirtualFlow.calcPriceToLayoutX(flag);

            // size
            flag.resize(viewWidth, 30);

            // layout
            Security security               = flag.getSecurity();
            switch (security.getSimplifiedAssetType()) {
                case CALL:
                    // With anchorX 200 and width 60, a call sits at 140 with local anchor 60, a
                    // put at 200 with local anchor 0, and anything else at 170 with local anchor
                    // 30.
                    flag.setLayoutX(anchorX - viewWidth);
                    break;
                case PUT:
                    flag.setLayoutX(anchorX);
                    break;
                default:
                    flag.setLayoutX(anchorX - viewWidth / 2.0);
                    break;
            }
            flag.setAnchorX(anchorX - flag.getLayoutX());

            flag.setFlagHeightLevel(baseFlagHeightLevel);
            // Long flags go above the middle line and short ones below it. Given the stem lengths
            // FlagView derives from the level, each anchor lands at middleY minus 15 or middleY
            // plus 15.
            if (flag.getPositionType().isLong())
                flag.setLayoutY(middleY - verticalOffset - 15 - 30);
            else
                flag.setLayoutY(middleY + verticalOffset + 15);

            // remember
            Bounds flagBounds = new BoundingBox(flag.getLayoutX(), flag.getLayoutY(), flag.getWidth() - 1, flag.getHeight() - 1);
            flag.setFlagBounds(flagBounds);
        }
    }

    private void shiftFlagsVertically() {
        for (int i = 1; i < flags.size(); i++) {
            FlagView target = flags.get(i);
            int tries       = 0;
            Bounds targetBounds = target.getFlagBounds();

            for (int j = 0; j < i; j++) {
                FlagView predecessor    = flags.get(j);

                // Each shift moves the flag 30 pixels away from the middle line and raises its
                // level by one, which lengthens the stem by 30 so the anchor stays in place.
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
