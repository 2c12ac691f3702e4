/*
 * Turns curve interactions into order legs through OrderEntryManager and is the single place the
 * curve views fetch their shared states from. A cell click resolves the option security for the
 * strike using the visible state's current option type, then adds it with the requested action.
 * The stock button adds the underlying as a buy-to-open leg. The other states are only stored and
 * handed back unchanged, while quote renderers come from a provider on every request.
 */
package tasty.ui.orderentry.curve;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * What the curve does to the order: a click on a cell adds a leg for that strike (of the cell's
 * option type, calls when the curve shows both), the stock button adds a stock leg. It also hands
 * out the curve's states and quote renderers.
 */
@Singleton
public class CurveTradingManager {

    /**
     * Receives every leg the curve adds; both handleCellSelected and addStockLeg go through its
     * addOrderLeg.
     */
    private final OrderEntryManager orderEntryManager;
    private final CurveVisibleState visibleState;
    private final CurveTicksState ticksState;
    /**
     * Kept as a provider so that each createCurveCellQuoteRenderer call asks it anew instead of
     * reusing one renderer chosen at construction.
     */
    private final Provider<CurveCellQuoteRenderer> curveCellQuoteRendererProvider;
    private final CurveQuotePriceRangeState quotePriceRangeState;
    private final CurveLegSlidersState legSlidersState;
    private final CurveProfitabilityState profitabilityState;
    private final CurveDistributionState distributionState;

    @Inject
    public CurveTradingManager(OrderEntryManager orderEntryManager,
                               CurveVisibleState visibleState,
                               CurveTicksState ticksState,
                               Provider<CurveCellQuoteRenderer> curveCellQuoteRendererProvider,
                               CurveQuotePriceRangeState quotePriceRangeState,
                               CurveLegSlidersState legSlidersState,
                               CurveProfitabilityState profitabilityState,
                               CurveDistributionState distributionState) {
        this.orderEntryManager = orderEntryManager;
        this.visibleState = visibleState;
        this.ticksState = ticksState;
        this.curveCellQuoteRendererProvider = curveCellQuoteRendererProvider;
        this.quotePriceRangeState = quotePriceRangeState;
        this.legSlidersState = legSlidersState;
        this.profitabilityState = profitabilityState;
        this.distributionState = distributionState;
    }

    /**
     * Adds a leg for the strike's option; returns the leg, or null when the order cannot take it.
     */
    public OrderEntryLeg handleCellSelected(OptionStrike optionStrike, Action action) {
        // Null inputs add nothing and return null without touching the order.
        if (null == optionStrike || null == action) {
            return null;
        }
        OptionType optionType = visibleState.getShowCallOrPut();
        // getShowCallOrPut reads the visible state's current mode; a null type becomes CALL before
        // the strike is asked for its security.
        Security security = optionStrike.getSecurity(null == optionType ? OptionType.CALL : optionType);
        // A strike with no security of that type gives null, and no leg is added.
        if (null == security) {
            return null;
        }
        return orderEntryManager.addOrderLeg(security, action);
    }

    /** Adds a buying stock leg of the underlying; false when the order cannot take one. */
    public boolean addStockLeg() {
        Security underlying = orderEntryManager.getUnderlyingSecurity();
        // Both checks must pass before a leg is added: there must be an underlying, and the
        // manager must allow another stock leg.
        if (null == underlying || !orderEntryManager.getCanAddStockLeg()) {
            return false;
        }
        // True only when addOrderLeg returned a leg; the action is always BUY_TO_OPEN, whatever
        // the curve shows.
        return null != orderEntryManager.addOrderLeg(underlying, Action.BUY_TO_OPEN);
    }

    public CurveCellQuoteRenderer createCurveCellQuoteRenderer() {
        // Whether this returns a new renderer each time depends on how the provider is bound.
        return curveCellQuoteRendererProvider.get();
    }

    public CurveVisibleState getVisibleState() {
        return visibleState;
    }

    public CurveTicksState getTicksState() {
        return ticksState;
    }

    public CurveQuotePriceRangeState getQuotePriceRangeState() {
        return quotePriceRangeState;
    }

    public CurveLegSlidersState getLegSlidersState() {
        return legSlidersState;
    }

    public CurveProfitabilityState getProfitabilityState() {
        return profitabilityState;
    }

    public CurveDistributionState getDistributionState() {
        return distributionState;
    }
}
