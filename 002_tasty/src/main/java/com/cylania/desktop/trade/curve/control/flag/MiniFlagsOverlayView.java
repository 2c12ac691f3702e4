/*
 * Places small position and working-order flags over the curve, centring each on its price and,
 * for options, stacking it in a row for its expiration. A full layout rebuilds the flag list from
 * the position and working groups that the order entry preferences allow, then sets both X and Y.
 * Any other layout pass only recomputes X through updateXPosition, reusing the list from the last
 * full layout. In LEGS expiration mode the overlay is hidden by binding and layoutChildren does
 * nothing.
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

import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.orderentry.curve.ExpirationVisibilityMode;

public class MiniFlagsOverlayView extends BaseFlagsOverlayView<MiniFlagView<PositionEntry>, MiniFlagView<OrderStatusLeg>> {
    private List<MiniFlagView<?>> flags;

    public MiniFlagsOverlayView(CurveController curveController, UnifiedAccountsManager unifiedAccountsManager, CurveVirtualFlow curveVirtualFlow) {
        super(curveController,
                unifiedAccountsManager,
                curveVirtualFlow,
                p -> new MiniFlagView<>(new PositionEntryAdapter(p), "position"),
                w -> new MiniFlagView<>(new OrderStatusLegAdapter(w), "working"));
        getStyleClass().add("order-entry-curve-mini-flags-overlay");
        // Mouse transparent so the flags never take clicks or hovers away from the curve beneath.
        setMouseTransparent(true);

        visibleProperty().bind(Bindings.notEqual(ExpirationVisibilityMode.LEGS, curveController.expirationVisibilityModeProperty()));
    }

    @Override
    protected void layoutChildren() {
        if (curveController.getExpirationVisibilityMode() == ExpirationVisibilityMode.LEGS) {
            return;
        }
        
        if (isFullLayout()) {
            resetFullLayoutRequest();
            // Capacity covers every source entry, but only managed children of the enabled groups
            // are added, so the list may end up shorter.
            flags = new ArrayList<MiniFlagView<?>>(positionFlags.getSource().size() + workingFlags.getSource().size());
            if (orderEntryPreferences.getShowPositionView()) {
                flags.addAll(positionFlags.getManagedChildren());
            }
            if (orderEntryPreferences.getShowWorkingView()) {
                flags.addAll(workingFlags.getManagedChildren());
            }
            
            positionByExpiration();
        } else {
            updateXPosition();
        }
    }

    /**
     * Rows are 30 apart and start 15 off the middle line, shifted up by 3. A long option at level
     * 0 sits at middleY - 48 and at level 1 at middleY - 78. A short option at level 0 sits at
     * middleY + 12 and at level 1 at middleY + 42. Any non-option flag sits at middleY - 18.
     */
    private void positionByExpiration() {
        final double middleY = curveVirtualFlow.getMiddleY();
        for (MiniFlagView<?> flag : flags) {
            final double x = curveVirtualFlow.calcPriceToLayoutX(flag);
            final double w = flag.getViewWidth();
            flag.autosize();
            // Centres the flag on its price: x = 200 and w = 40 give a layoutX of 180.
            flag.setLayoutX(x - w / 2);

            final Security security = flag.getSecurity();
            switch (security.getSimplifiedAssetType()) {
                case CALL:
                case PUT:
                    final int baseFlagHeightLevel = curveController.getVisibleState().findOptionExpirationIndexIgnoringOptionType(security);
                    // An index of -1 means the expiration is not in the visible state, so the flag
                    // is hidden and its Y is left as it was.
                    flag.setVisible(-1 != baseFlagHeightLevel);
                    if (-1 == baseFlagHeightLevel) {
                        continue;
                    }
                    // long flags stack above the middle line, short flags below, one row per expiration
                    if (flag.getPositionType().isLong()) {
                        flag.setLayoutY(middleY - 15 - (baseFlagHeightLevel + 1) * 30 - 3);
                    } else {
                        flag.setLayoutY(middleY + 15 + baseFlagHeightLevel * 30 - 3);
                    }
                    break;
                default:
                    flag.setLayoutY(middleY - 15 - 3);
            }
        }
    }
    
    private void updateXPosition() {
        for (MiniFlagView<?> flag : flags) {
            final double x = curveVirtualFlow.calcPriceToLayoutX(flag);
            final double w = flag.getViewWidth();
            flag.setLayoutX(x - w / 2);
        }
    }
}
