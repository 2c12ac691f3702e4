package tasty.ui.liquidity;

import com.cylania.boule.BouleArray;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.LiquidityPool;
import com.cylania.trade.model.LiquidityPoolSecurity;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.model.OrderStatuses;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.util.ArrayProxy;
import com.cylania.util.RequestState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.ui.orderentry.OrderEntryVisualState;
import tasty.ui.orderstatus.WarningCancelOrderService;

/**
 * The liquidity pools screen of the selected futures product: the working allocations of the
 * current account (its working orders on the product's pool securities), the net positions, and
 * the allocation being entered, reviewed (preflight) and sent.
 *
 * <p>An allocation order carries the allocation amount as its quantity and the maximum fill per
 * round as its limit price (see LiquidityTradingState#toOrderEntry); working allocations are read
 * back the same way, the filled quantity being the part allocated to takers.
 */
@Singleton
public class LiquidityPoolsManager {

    private final TradeSession tradeSession;
    private final OrderEntryService orderEntryService;
    private final SelectedSecurityManager selectedSecurityManager;
    private final WarningCancelOrderService warningCancelOrderService;
    private final LiquidityTradingState tradingState;
    private final LiquidityPoolsRowManager rowManager;
    private final LiquidityPoolsTableState tableState;

    private final ArrayProxy<LiquidityPool> liquidityPools = new ArrayProxy<>();
    /** The allocations by order number, kept while they work so views keep their items. */
    private final Map<String, LiquidityPool> poolsByOrderId = new HashMap<>();
    private final Map<String, OrderStatus> statusesByOrderId = new HashMap<>();
    private final ScheduleOnce update;
    private OrderStatuses observedStatuses;

    @Inject
    public LiquidityPoolsManager(RunLoop runLoop,
                                 TradeSession tradeSession,
                                 OrderEntryService orderEntryService,
                                 SelectedSecurityManager selectedSecurityManager,
                                 WarningCancelOrderService warningCancelOrderService,
                                 LiquidityTradingState tradingState,
                                 LiquidityPoolsRowManager rowManager,
                                 LiquidityPoolsTableState tableState,
                                 OrderStatusesMonitor orderStatusesMonitor) {
        this.tradeSession = tradeSession;
        this.orderEntryService = orderEntryService;
        this.selectedSecurityManager = selectedSecurityManager;
        this.warningCancelOrderService = warningCancelOrderService;
        this.tradingState = tradingState;
        this.rowManager = rowManager;
        this.tableState = tableState;
        this.update = runLoop.scheduleOnce(this::update);

        tradeSession.addObserver(TradeSession.Property.currentAccount, event -> {
            observeStatuses();
            update.schedule();
        });
        selectedSecurityManager.addObserver(SelectedSecurityManager.Property.selectedSecurity, event -> update.schedule());
        // An order turns live, fills or ends in place, which the status array does not report.
        for (OrderStatusState state : OrderStatusState.values()) {
            if (OrderStatusState.WORKING == state || state.isEndState()) {
                orderStatusesMonitor.addObserver(state, event -> update.schedule());
            }
        }
        observeStatuses();
        update();
    }

    private void observeStatuses() {
        final Account account = tradeSession.getCurrentAccount();
        final OrderStatuses statuses = null == account ? null : account.getOrderStatuses();
        if (statuses == observedStatuses) {
            return;
        }
        observedStatuses = statuses;
        if (null != statuses) {
            statuses.addArrayObserver(event -> {
                if (statuses == observedStatuses) {
                    update.schedule();
                }
            });
            statuses.addObserver(OrderStatuses.Property.lastUpdatedAt, event -> {
                if (statuses == observedStatuses) {
                    update.schedule();
                }
            });
        }
    }

    /**
     * The working allocations of the current account in the selected product, from its order
     * statuses.
     */
    private void update() {
        final Security selected = selectedSecurityManager.getSelectedSecurity();
        final List<LiquidityPool> pools = new ArrayList<>();
        final Map<String, OrderStatus> statuses = new HashMap<>();
        if (null != observedStatuses && LiquidityPoolSecurity.supportsSecurity(selected)) {
            for (OrderStatus status : observedStatuses) {
                final Security security = status.getSecurity();
                if (!status.isWorking() || !(security instanceof LiquidityPoolSecurity)
                        || !Objects.equals(security.getRootSymbol(), selected.getRootSymbol())) {
                    continue;
                }
                final String orderId = status.getOrderNumber();
                final LiquidityPool pool = poolsByOrderId.computeIfAbsent(orderId,
                        id -> new LiquidityPool(id, (LiquidityPoolSecurity) security));
                pool.setAllocationAmount(status.getTotalExpectedFillQuantity());
                pool.setAllocatedToTakers(status.getTotalFillQuantity());
                pool.setMaxFillPerRound(status.getLimitPrice());
                pool.setPlacedAt(status.getReceivedAt());
                pool.setExpiresAt(status.getGoodTilCanceledAt());
                pools.add(pool);
                statuses.put(orderId, status);
            }
        }
        poolsByOrderId.keySet().retainAll(statuses.keySet());
        statusesByOrderId.clear();
        statusesByOrderId.putAll(statuses);
        liquidityPools.setAll(pools);
        final LiquidityPool picked = tableState.getSelectedLiquidityPool();
        if (null != picked && !pools.contains(picked)) {
            tableState.setSelectedLiquidityPool(null);
        }
    }

    public BouleArray<LiquidityPool> getLiquidityPools() {
        return liquidityPools;
    }

    public LiquidityTradingState getTradingState() {
        return tradingState;
    }

    public LiquidityPoolsRowManager getRowManager() {
        return rowManager;
    }

    public LiquidityPoolsTableState getTableState() {
        return tableState;
    }

    public boolean isSelectedSecuritySupported() {
        return LiquidityPoolSecurity.supportsSecurity(selectedSecurityManager.getSelectedSecurity());
    }

    /**
     * Without working allocations or positions in the product, the screen offers to allocate
     * capital instead of the empty lists.
     */
    public boolean needsOverlay() {
        return liquidityPools.isEmpty() && !rowManager.hasPositions();
    }

    /**
     * Reviews the allocation: checks it with the brokerage and shows the confirmation.
     */
    public void preflight() {
        final Account account = tradeSession.getCurrentAccount();
        final OrderEntry orderEntry = tradingState.toOrderEntry();
        if (null == account || null == orderEntry) {
            return;
        }
        final Map<Security, Quote> quotes = new HashMap<>();
        final Quote quote = selectedSecurityManager.getSelectedQuote();
        if (null != quote) {
            // The pool has no quote of its own: its leg is checked against the selected contract's.
            quotes.put(orderEntry.getFirstLeg().getSecurity(), quote);
        }
        final PreflightResult result = orderEntryService.preflight(account, orderEntry, quotes);
        tradingState.setPreflightResult(result);
        tradingState.setVisualState(OrderEntryVisualState.CONFIRMATION);
    }

    /**
     * Back from the review to editing the allocation.
     */
    public void edit() {
        tradingState.cancelReviewState();
    }

    /**
     * Sends the reviewed allocation; once placed, the entry starts over.
     */
    public RequestState submit() {
        final Account account = tradeSession.getCurrentAccount();
        final OrderEntry orderEntry = tradingState.toOrderEntry();
        if (null == account || null == orderEntry) {
            return RequestState.error("There is no allocation to send");
        }
        final OrderEntry placed = orderEntryService.place(account, orderEntry);
        placed.addCompleteListener(state -> {
            if (state.isLoaded()) {
                tradingState.clear();
            }
        });
        return placed;
    }

    /**
     * Cancels a working allocation's order.
     */
    public RequestState cancelAllocation(LiquidityPool pool) {
        final OrderStatus status = null == pool ? null : statusesByOrderId.get(pool.getOrderId());
        if (null == status) {
            return RequestState.error("The allocation is no longer working");
        }
        return warningCancelOrderService.cancel(status);
    }
}
