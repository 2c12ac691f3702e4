/*
 * A grid chart that adds two order-starting entries to its context menu, one for a limit order and
 * one for a bracket order. Both entries set the order type to LIMIT and call enableStartOrder. The
 * bracket entry also raises a flag that other code reads with isBracketOrderRequested and resets
 * through the setter. The bracket entry is kept in a field so its enabled state can be toggled
 * from outside.
 */
package tasty.desktop.trade.grid;

import com.devexperts.dxchartpro.swing.chart.context.actions.ContextMenuAction;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.dxchart.TwChartContextMenuFactory;
import com.cylania.dxchart.TwTradingChartEvent;
import com.cylania.dxchart.TwTradingChartFactory;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.util.WrappedRequestState;

import javax.inject.Inject;
import javax.inject.Named;

import tasty.desktop.chart.GridChart;
import tasty.ui.account.UnifiedAccountsManager;
import com.cylania.ui.manager.UnderlyingWorkingOrderStatusesManager;
import tasty.ui.orderstatus.WarningCancelOrderService;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;

public class GridTradingChart extends GridChart {
    /**
     * This is the same action object that setupContextMenu adds, so enabling or disabling it
     * changes that menu entry.
     */
    private ContextMenuAction bracketOrderMenuAction;
    /**
     * Set true only by the bracket menu action and the setter. It stays true until
     * setBracketOrderRequested(false) is called.
     */
    private boolean bracketOrderRequested = false;

    @Inject
    public GridTradingChart(@Named("dxGridChartFactory") WrappedRequestState<TwTradingChartFactory> gridChartFactoryLazy,
                                  UnifiedAccountsManager unifiedAccountsManager,
                                  UnderlyingPositionEntriesMapManager positionEntriesMapManager, UnderlyingWorkingOrderStatusesManager orderStatusesManager,
                                  OrderEntryController orderEntryController, OrderEntryService orderEntryService, LocalDesktopPreferences desktopPreferences, DesktopEventBus desktopEventBus,
                                  WarningCancelOrderService warningCancelOrderService, PlatformConfigurationManager platformConfigurationManager) {
        super(gridChartFactoryLazy, unifiedAccountsManager, positionEntriesMapManager, orderStatusesManager, orderEntryController, orderEntryService,
              desktopPreferences, desktopEventBus, warningCancelOrderService, platformConfigurationManager);
        bracketOrderMenuAction = new ContextMenuAction(TwTradingChartEvent.Type.START_BRACKET_ORDER, e -> {
            setOrderType(OrderType.LIMIT);
            setBracketOrderRequested(true);
            enableStartOrder();
        });
    }

    @Override
    protected void setupContextMenu(TwChartContextMenuFactory menuFactory) {
        // The limit action is added before the bracket action, and both go through addFirst.
        // Swapping these calls changes their order in the menu.
        menuFactory.addFirst(new ContextMenuAction(TwTradingChartEvent.Type.START_LIMIT_ORDER, e -> {
            setOrderType(OrderType.LIMIT);
            enableStartOrder();
        }));
        menuFactory.addFirst(bracketOrderMenuAction);
    }

    public boolean isBracketOrderRequested() {
        return bracketOrderRequested;
    }

    /**
     * Takes a boxed Boolean, so passing null throws NullPointerException when it is unboxed into
     * the field.
     */
    public void setBracketOrderRequested(Boolean bracketOrderRequested) {
        this.bracketOrderRequested = bracketOrderRequested;
    }

    public void setBracketOrderMenuActionEnabled(boolean enabled) {
        bracketOrderMenuAction.setEnabled(enabled);
    }
}
