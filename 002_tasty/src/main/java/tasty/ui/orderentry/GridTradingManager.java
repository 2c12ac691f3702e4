/*
 * Manages a grid cell's order and ties a stop-limit order's limit price to its stop trigger.
 * Observers on the trigger, order type, action and offset multiplier all call applyPriceOffset,
 * which recomputes the limit from the trigger through the price step config. The trigger changes
 * through the step methods or typed text, both of which lock the price first; the write then fires
 * the observer that moves the limit. The position shown is the current account's stocks, reloaded
 * when the trade session's current account changes.
 */
package tasty.ui.orderentry;

import com.cylania.net.AppSession;
import com.cylania.permission.EquitiesOvernightTradingSessionsManager;
import com.cylania.permission.FeatureFlagManager;
import com.cylania.permission.OptionsTradingSessionsManager;
import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.service.OrderTypesCalculator;
import com.cylania.trade.service.PositionClosingService;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;
import com.cylania.ui.orderEntry.util.PriceStepConfig;
import com.cylania.util.NumberUtil;
import com.cylania.util.QuotePriceFormatter;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import tasty.ui.position.UnderlyingPositionOrderViewHelper;

/**
 * The order of one grid cell: limit, market and stop orders on the cell's security, priced from
 * the chart or the fields. A stop-limit order keeps its limit the chosen number of price steps past
 * its stop trigger (above for a buy, below for a sell).
 */
public class GridTradingManager extends SingleUnderlyingTradingManager<GridTradingState> {

    /**
     * The times in force of the grid, which trades around the clock five days a week.
     */
    public static final List<TimeInForce> TIME_IN_FORCE_OPTIONS_24_5 = List.of(TimeInForce.DAY, TimeInForce.GTC, TimeInForce.GTD);

    /**
     * Read by isOrderTypeOffered; unlike the crypto list it has STOP_MARKET and no
     * NOTIONAL_MARKET.
     */
    private static final Set<OrderType> GRID_ORDER_TYPES =
            EnumSet.of(OrderType.LIMIT, OrderType.MARKET, OrderType.STOP_MARKET, OrderType.STOP_LIMIT);

    /**
     * Observers are added after super, once the state exists. No applyPriceOffset runs here, so
     * the limit follows the trigger only from the first observed change on.
     */
    @Inject
    public GridTradingManager(RunLoop runLoop,
                              AppSession appSession,
                              TradeSession tradeSession,
                              QuoteService quoteService,
                              UnderlyingPositionOrderViewHelper positionOrderHelper,
                              OrderEntryLegHelper orderEntryLegHelper,
                              OrderEntryService orderEntryService,
                              OrderTypesCalculator orderTypesCalculator,
                              OrderEntryPreferenceHelper orderEntryPreferenceHelper,
                              PositionClosingService positionClosingService,
                              StrategyPlayDetectionService strategyPlayDetectionService,
                              EquitiesOvernightTradingSessionsManager equitiesOvernightTradingSessionsManager,
                              FeatureFlagManager featureFlagManager,
                              OptionsTradingSessionsManager optionsTradingSessionsManager) {
        super(runLoop, appSession, tradeSession, quoteService, positionOrderHelper, orderEntryLegHelper,
                orderEntryService, orderTypesCalculator, new GridTradingState());
        final GridTradingState state = getEntryState();
        final OrderEntry orderEntry = state.getOrderEntry();
        orderEntry.addObserver(OrderEntry.Property.stopTriggerPrice, event -> applyPriceOffset());
        orderEntry.addObserver(OrderEntry.Property.orderType, event -> applyPriceOffset());
        state.getOrderLeg().addObserver(OrderEntryLeg.Property.action, event -> applyPriceOffset());
        state.addObserver(CommonOrderEntryState.Property.priceOffsetMultiplier, event -> applyPriceOffset());
        // The cell's position follows the account being traded.
        tradeSession.addObserver(TradeSession.Property.currentAccount, event -> handleSecurityChanged(state.getSecurity()));
    }

    /**
     * The cell's position: the security among the current account's stocks.
     */
    @Override
    protected void handleSecurityChanged(Security security) {
        // The positions depend only on the account: all of its stocks are handed over, or null
        // when getAccount gives none, which is why the account observer can pass the unchanged
        // security.
        final Account account = getAccount();
        positionOrderHelper.setPositionEntries(null == account ? null : account.getPosition().getStocks());
    }

    @Override
    protected boolean isOrderTypeOffered(OrderType orderType) {
        return GRID_ORDER_TYPES.contains(orderType);
    }

    /**
     * A stop-limit order's limit: its stop trigger, moved by the offset in price steps the way the
     * order trades (up for a buy, down for a sell).
     */
    private void applyPriceOffset() {
        final GridTradingState state = getEntryState();
        final OrderEntry orderEntry = state.getOrderEntry();
        // For other types or a NaN trigger the limit price is left as it is.
        if (OrderType.STOP_LIMIT != orderEntry.getOrderType() || !NumberUtil.isReal(orderEntry.getStopTriggerPrice())) {
            return;
        }
        final Integer multiplier = state.getPriceOffsetMultiplier();
        // A null multiplier counts as zero steps, which puts the limit on the trigger itself.
        final int steps = null == multiplier ? 0 : multiplier;
        final double trigger = orderEntry.getStopTriggerPrice();
        final PriceStepConfig config = getPriceStepConfig();
        final Action action = state.getOrderLeg().getAction();
        // A null action is treated as a buy, so the offset goes up. With a flat step of 0.05 and 3
        // steps, a trigger of 10.00 would give a buy limit of 10.15 and a sell limit of 9.85.
        final boolean buying = null == action || action.isLong();
        final double limit = 0 == steps ? trigger
                : (buying ? config.increment(trigger, false, steps) : config.decrement(trigger, false, steps));
        orderEntry.setLimitPrice(roundPrice(limit));
    }

    /**
     * The offset as a price, e.g. "0.05" for one step of 0.05.
     */
    public String formatPriceOffsetMultiplier(Integer multiplier) {
        // A null multiplier shows a zero offset; otherwise steps times the step size is formatted
        // for the security, e.g. 4 steps of 0.25 give an offset of 1.0 in the security's price
        // format.
        final int steps = null == multiplier ? 0 : multiplier;
        final Security security = getEntryState().getSecurity();
        final PriceStepConfig config = getPriceStepConfig();
        return QuotePriceFormatter.format(steps * config.getStep(), security);
    }

    public void incrementStopTrigger() {
        stepStopTrigger(true);
    }

    public void decrementStopTrigger() {
        stepStopTrigger(false);
    }

    private void stepStopTrigger(boolean up) {
        final OrderEntry orderEntry = getEntryState().getOrderEntry();
        // Without a real trigger the step starts from the limit price, or from 0 if that is NaN
        // too, so the first press lands one step from the current limit.
        double current = orderEntry.getStopTriggerPrice();
        if (!NumberUtil.isReal(current)) {
            current = NumberUtil.isReal(orderEntry.getLimitPrice()) ? orderEntry.getLimitPrice() : 0;
        }
        final PriceStepConfig config = getPriceStepConfig();
        // Locked before the trigger is written, so the lock is already in place when the trigger
        // observer recomputes the limit.
        getEntryState().setPriceLocked(true);
        orderEntry.setStopTriggerPrice(roundPrice(up ? config.increment(current, false) : config.decrement(current, false)));
    }

    /**
     * Takes typed text as the stop trigger and gives back the text the field should show.
     */
    public String updateStopTriggerText(String text) {
        final OrderEntry orderEntry = getEntryState().getOrderEntry();
        // Text that is not a positive price leaves the trigger unchanged, and the returned text
        // then shows the trigger already held, so the field reverts; an accepted price comes back
        // rounded as stored.
        final double price = QuotePriceFormatter.formatToDouble(text, getEntryState().getSecurity());
        if (NumberUtil.isReal(price) && price > 0) {
            getEntryState().setPriceLocked(true);
            orderEntry.setStopTriggerPrice(roundPrice(price));
        }
        return formatPrice(orderEntry.getStopTriggerPrice());
    }
}
