/*
 * A grid chart for trading tiles that passes all its services to GridChart and changes two
 * behaviours. Closing a position from the chart does nothing here. The context menu also gains a
 * start-limit-order action at the front, which sets the order type to limit and then calls
 * enableStartOrder.
 */
package tasty.desktop.trade.grid;

import com.devexperts.dxchartpro.swing.chart.context.actions.ContextMenuAction;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.dxchart.TwChartContextMenuFactory;
import com.cylania.dxchart.TwTradingChartEvent;
import com.cylania.dxchart.TwTradingChartFactory;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.util.WrappedRequestState;

import java.util.concurrent.ExecutorService;

import javax.inject.Inject;
import javax.inject.Named;

import tasty.desktop.chart.GridChart;
import tasty.ui.account.UnifiedAccountsManager;
import com.cylania.ui.manager.UnderlyingWorkingOrderStatusesManager;
import tasty.ui.orderstatus.WarningCancelOrderService;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;

public class GridTradingChart extends GridChart {
    @Inject
    public GridTradingChart(@Named("dxGridChartFactory") WrappedRequestState<TwTradingChartFactory> gridChartFactoryLazy, UnifiedAccountsManager unifiedAccountsManager,
                            UnderlyingPositionEntriesMapManager positionEntriesMapManager, UnderlyingWorkingOrderStatusesManager orderStatusesManager,
                            OrderEntryController orderEntryController, OrderEntryService orderEntryService, LocalDesktopPreferences desktopPreferences,
                            ExecutorService executor, DesktopEventBus desktopEventBus, WarningCancelOrderService warningCancelOrderService) {
        super(gridChartFactoryLazy, unifiedAccountsManager, positionEntriesMapManager, orderStatusesManager, orderEntryController, orderEntryService,
                desktopPreferences, executor, desktopEventBus, warningCancelOrderService);
    }

    /**
     * The body is empty, so a close-position request coming from this chart does nothing here.
     */
    @Override
    protected void handleClosePosition(PositionEntry positionEntry) {
    }

    @Override
    protected void setupContextMenu(TwChartContextMenuFactory menuFactory) {
        // addFirst places this entry ahead of any menu entries the factory already holds.
        menuFactory.addFirst(new ContextMenuAction(TwTradingChartEvent.Type.START_LIMIT_ORDER, event -> {
            setOrderType(OrderType.LIMIT);
            enableStartOrder();
        }));
    }
}
