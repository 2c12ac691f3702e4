/*
 * Turns a horizontal drag into a strike change for its leg. onDragStart records the strike's pixel
 * position on the ruler and marks the visible state as dragging. Each onDragging adds the dragged
 * distance, converts it back to a price and swaps in the nearest strike's security, and onDragEnd
 * resets. onDragging does nothing unless onDragStart has set a position first.
 */
package tasty.ui.orderentry.curve;

import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.curve.StrikeRulerRange;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.util.NumericFindingMode;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

/**
 * The draggable slider of an opening option leg: dragging it along the ruler moves the leg to the
 * strike nearest the dragged-to price, in the same expiration and of the same type.
 */
public class CurveOptionSlider extends BaseCurveOptionSlider {

    private final OrderEntryManager orderEntryManager;
    private final CurveTicksState ticksState;
    private final OrderEntryOptionChainState optionChainState;
    /**
     * NaN whenever no drag is in progress; while one is, it holds the leg's starting strike in
     * ruler pixels.
     */
    private double dragStartOffset = Double.NaN;

    @AssistedInject
    public CurveOptionSlider(OrderEntryManager orderEntryManager,
                             RunLoop runLoop,
                             CurveVisibleState visibleState,
                             CurveTicksState ticksState,
                             OrderEntryOptionChainState optionChainState,
                             @Assisted OrderEntryLeg optionLeg) {
        super(visibleState, optionLeg);
        this.orderEntryManager = orderEntryManager;
        this.ticksState = ticksState;
        this.optionChainState = optionChainState;
    }

    /** Only opening legs of an order being built (not an edited order) move. */
    public boolean isDraggable() {
        return null != optionLeg.getSecurity() && optionLeg.isOpen() && !orderEntryManager.isEditOrder();
    }

    public void onDragStart() {
        StrikeRulerRange range = ticksState.getRulerRange();
        Security security = optionLeg.getSecurity();
        // Without a ruler or a security, the drag does not start and the dragging flag is left
        // unset.
        if (null == range || null == security) {
            dragStartOffset = Double.NaN;
            return;
        }
        // Taken once at the start; later calls add their offset to this fixed point, so the leg's
        // strike changing during the drag does not shift the origin.
        dragStartOffset = range.priceToPixelOffsetByCellSize(security.getStrikePrice(), visibleState.getColumnWidth());
        visibleState.setOrderLegDragging(true);
    }

    public void onDragEnd() {
        dragStartOffset = Double.NaN;
        // Cleared even if the start failed.
        visibleState.setOrderLegDragging(false);
    }

    /**
     * offsetX is the distance dragged since the drag started, in pixels.
     */
    public void onDragging(double offsetX) {
        StrikeRulerRange range = ticksState.getRulerRange();
        Security security = optionLeg.getSecurity();
        if (Double.isNaN(dragStartOffset) || null == range || null == security) {
            return;
        }
        // For example, a start at 300 pixels dragged 45 to the right gives the price at 345
        // pixels; a negative offset moves left.
        double price = range.pixelOffsetToPriceByCell(dragStartOffset + offsetX, visibleState.getColumnWidth());
        OptionExpiration expiration = optionChainState.findOptionExpirationBySecurity(security);
        if (null == expiration) {
            return;
        }
        OptionStrike strike = expiration.findNearestStrike(price, NumericFindingMode.CLOSEST);
        if (null == strike) {
            return;
        }
        // Keeps the leg's call or put type; the security is set only when it differs, so events
        // within the same strike leave the leg alone.
        Security next = strike.getSecurity(security.getCallOrPut());
        if (null != next && !next.equals(security)) {
            optionLeg.setSecurity(next);
        }
    }
}
