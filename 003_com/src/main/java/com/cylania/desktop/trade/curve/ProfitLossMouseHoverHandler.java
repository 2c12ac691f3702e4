/*
 * Tracks the mouse over a CurveVirtualFlow and publishes the price under the cursor to a shared
 * CurveAnalysisCursorState, snapping to nearby significant prices. Move and drag events only
 * record the x position and request a throttled render. The render turns x into a price through
 * the flow's strike ruler and picks a snap target with determineSnap. attach and detach toggle the
 * listeners, and detach also clears the position and the snap flag.
 */
package com.cylania.desktop.trade.curve;

import com.cylania.desktop.manager.UnifiedAccountsController;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisCursorState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionEntry;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

import com.cylania.util.NumberUtil;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.LoopRunnable;
import com.cylania.ui.orderEntry.curve.StrikeRulerRange;

public class ProfitLossMouseHoverHandler {
  /**
   * This handler is held in a field so that detach removes the same instance that attach added; a
   * fresh method reference would not match.
   */
  private final EventHandler<MouseEvent> handleMouseMoved = this::handleMouseMoved;

  private final CurveVirtualFlow flow;
  private final CurveAnalysisManager analysisManager;
  private final CurveAnalysisCursorState cursorState;
  private final CurveController curveController;

  /**
   * Coalesces bursts of mouse events so renderPrice runs at most once per 16 ms on the JavaFX
   * loop.
   */
  private final LoopRunnable scheduler = JavaFxRunLoop.createThrottle(16L, this::renderPrice);

  private boolean attached = false;

  /**
   * NaN means there is no known pointer position, and renderPrice does nothing.
   */
  private double x = Double.NaN;

  public ProfitLossMouseHoverHandler(final CurveVirtualFlow flow, final CurveController curveController, final CurveAnalysisCursorState cursorState) {
    this.flow = flow;
    this.analysisManager = curveController.getAnalysisManager();
    this.cursorState = cursorState;
    this.curveController = curveController;
  }

  /**
   * Safe to call twice. The immediate schedule renders with whatever x is already set.
   */
  public void attach() {
    if (attached) return;
    // Event filters run before handlers on the flow's children, so hovering over cells still
    // updates the cursor.
    flow.addEventFilter(MouseEvent.MOUSE_MOVED, handleMouseMoved);
    flow.addEventFilter(MouseEvent.MOUSE_DRAGGED, handleMouseMoved);
    scheduler.schedule();

    attached = true;
  }

  public void detach() {
    if (!attached) return;
    flow.removeEventFilter(MouseEvent.MOUSE_MOVED, handleMouseMoved);
    flow.removeEventFilter(MouseEvent.MOUSE_DRAGGED, handleMouseMoved);
    // Clearing x makes any render that slips through after detach exit early.
    x = Double.NaN;
    scheduler.cancel();

    attached = false;

    cursorState.setCursorSnap(false);
  }

  /**
   * Only stores the latest x; repeated events within the throttle window produce a single render.
   */
  protected void handleMouseMoved(final MouseEvent event) {
    x = event.getX();
    scheduler.schedule();
  }

  private void renderPrice() {
    if (!analysisManager.isShowAnalysis()) return;
    if (Double.isNaN(x)) return;
    final StrikeRulerRange strikeRulerRange = flow.getStrikeRulerRange();
    if (null == strikeRulerRange) return;
    // The event x is relative to the visible viewport; adding the scroll offset gives the position
    // within the whole strike ruler.
    final double offsetX = flow.getPositionOffsetLength() + x;

    cursorState.setCursorX(x);
    final double price = strikeRulerRange.pixelOffsetToPriceByCell(offsetX, flow.getCellSize());
    // Price at the next whole pixel. For example, if the prices are 100.00 and 100.05, the
    // tolerance becomes 0.10.
    final double priceOffset = strikeRulerRange.pixelOffsetToPriceByCell(Math.round(offsetX) + 1L, flow.getCellSize());
    // snap tolerance: twice the price span of one pixel
    final double precision = 2 * (priceOffset - price);
    final double snapPrice = determineSnap(price, precision);
    // An exact comparison works here because determineSnap returns the same double unchanged when
    // nothing matches.
    cursorState.setCursorSnap(snapPrice != price);
    cursorState.setCursorPrice(snapPrice);
  }

  /**
   * Returns the first target that NumberUtil.isEqual treats as equal to price within precision.
   * Targets are checked in this order: theoretical spot, underlying price, option-like order legs
   * in leg order, then option-like valid positions. For example, a price of 101.97 with a
   * tolerance of 0.1 and a leg strike of 102 returns 102. With no match, price is returned as is.
   */
  public double determineSnap(final double price, final double precision) {
    if (NumberUtil.isEqual(price, analysisManager.getTheoSpotPrice(), precision)) return analysisManager.getTheoSpotPrice();
    if (NumberUtil.isEqual(price, analysisManager.getUnderlyingPrice(), precision)) return analysisManager.getUnderlyingPrice();
    final OrderEntry orderEntry = curveController.getOrderEntryController().getOrderEntry();
    // Leg checks are skipped when the order entry is empty.
    if (!OrderEntryUtil.isEmpty(orderEntry)) {
      for (final OrderEntryLeg leg : orderEntry.getLegs()) {
        if (leg.isOptionLike() && NumberUtil.isEqual(price, leg.getStrikePrice(), precision)) {
          return leg.getStrikePrice();
        }
      }
    }
    final UnifiedAccountsController unifiedAccountsManager = curveController.getUnifiedAccountsManager();
    for (final PositionEntry entry : unifiedAccountsManager.getValidPositionEntries()) {
      if (entry.isOptionLike() && NumberUtil.isEqual(price, entry.getStrikePrice(), precision)) {
        return entry.getStrikePrice();
      }
    }
    return price;
  }
}
