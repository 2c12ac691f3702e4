/*
 * While the analysis view is shown, follows the mouse x over the curve flow and turns it into a
 * cursor price in the AnalysisCursorState, snapping it to nearby key prices. Moves and drags only
 * store x and schedule renderPrice through a throttle, so bursts of events share one computation.
 * renderPrice adds the scroll offset to turn x into a virtual offset, asks the ruler range for the
 * price there, and takes a snap tolerance from how much the price changes across a pixel. detach
 * clears x, cancels any pending render and resets the snap flag.
 */
package com.cylania.desktop.trade.curve;

import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.desktop.trade.curve.manager.AnalysisCursorState;
import com.cylania.desktop.trade.curve.manager.AnalysisManager;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionEntry;

import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

import com.cylania.util.NumberUtil;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.LoopRunnable;
import tasty.ui.orderentry.curve.StrikeRulerRange;

public class ProfitLossMouseHoverHandler {
    private final EventHandler<MouseEvent> handleMouseMoved = this::handleMouseMoved;
    private final CurveVirtualFlow flow;
    private final AnalysisManager analysisManager;
    private final AnalysisCursorState cursorState;
    private final CurveController curveController;
    private final LoopRunnable scheduler = JavaFxRunLoop.createThrottle(16, this::renderPrice);
    private boolean attached = false;
    /**
     * NaN means no mouse position is known. renderPrice does nothing until a move or drag sets a
     * value, and detach resets it to NaN.
     */
    private double x = Double.NaN;

    public ProfitLossMouseHoverHandler(CurveVirtualFlow flow, CurveController curveController) {
        this.flow = flow;
        this.analysisManager = curveController.getAnalysisManager();
        this.cursorState = analysisManager.getCursorState();
        this.curveController = curveController;
    }

    public void attach() {
        if (attached) return;
        flow.addEventFilter(MouseEvent.MOUSE_MOVED, handleMouseMoved);
        flow.addEventFilter(MouseEvent.MOUSE_DRAGGED, handleMouseMoved);

        scheduler.schedule();

        attached = true;
    }

    public void detach() {
        if (!attached) return;
        flow.removeEventFilter(MouseEvent.MOUSE_MOVED, handleMouseMoved);
        flow.removeEventFilter(MouseEvent.MOUSE_DRAGGED, handleMouseMoved);

        x = Double.NaN;
        scheduler.cancel();
        attached = false;
        cursorState.setCursorSnap(false);
    }

    protected void handleMouseMoved(MouseEvent event) {
        x = event.getX();
        scheduler.schedule();
    }

    private void renderPrice() {
        if (!analysisManager.isShowAnalysis()) return;

        if (Double.isNaN(x)) return;

        StrikeRulerRange rulerRange = flow.getStrikeRulerRange();
        if (null == rulerRange) return;

        // The viewport x plus the scrolled distance gives the virtual pixel offset that the ruler
        // range works in.
        final double offsetX = flow.getPositionOffsetLength() + x;

        cursorState.setCursorX(x);
        final double price = rulerRange.pixelOffsetToPriceByCell(offsetX, flow.getCellSize());
        // This is the price at the next whole pixel. Example: if offsetX 740.0 gives 100.00 and
        // 741 gives 100.05, eps is 0.10, and that is the tolerance passed to NumberUtil.isEqual.
        final double priceOffset = rulerRange.pixelOffsetToPriceByCell(Math.floor(offsetX) + 1, flow.getCellSize());

        final double eps = 2 * (priceOffset - price);
        final double snapPrice = determineSnap(price, eps);
        // The snap flag uses exact comparison, so it is set only when determineSnap returned a
        // price other than the one given.
        cursorState.setCursorSnap(snapPrice != price);
        cursorState.setCursorPrice(snapPrice);
    }

    /**
     * Locks onto cursor intersections or leave the price where it is
     */
    public double determineSnap(double price, double eps) {
        // The order of the checks sets the priority: theo spot, then underlying, then the legs of
        // the order being built, then positions. The first match within eps wins, even if a later
        // candidate is closer.
        if (NumberUtil.isEqual(price, analysisManager.getTheoSpotPrice(), eps)) {
            return analysisManager.getTheoSpotPrice();

        } else if (NumberUtil.isEqual(price, analysisManager.getUnderlyingPrice(), eps)) {
            return analysisManager.getUnderlyingPrice();

        } else {
            //
            // currently building Order
            //
            OrderEntry orderEntry = curveController.getOrderEntryController().getOrderEntry();
            if (!OrderEntryUtil.isEmpty(orderEntry)) {
                for (OrderEntryLeg leg : orderEntry.getLegs()) {
                    // Only option-like legs, and below only option-like positions, are compared by
                    // strike.
                    if (!leg.isOptionLike()) continue;
                    if (NumberUtil.isEqual(price, leg.getStrikePrice(), eps)) {
                        return leg.getStrikePrice();
                    }
                }
            }

            //
            // positions
            //
            UnifiedAccountsController accountsManager = curveController.getUnifiedAccountsManager();
            ObservableList<PositionEntry> positions = accountsManager.getValidPositionEntries();
            for (PositionEntry position : positions) {
                if (!position.isOptionLike()) continue;

                if (NumberUtil.isEqual(price, position.getStrikePrice(), eps)) {
                    return position.getStrikePrice();
                }
            }
        }

        // With no candidate within eps, the raw cursor price is kept and no snap is reported.
        return price;
    }
}
