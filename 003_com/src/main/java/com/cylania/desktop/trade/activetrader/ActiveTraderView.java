/*
 * Shows the active trader screen as four side-by-side columns that fill the content height: order
 * entry controls, a table, a visualizer and an info sidebar. The constructor builds the controls
 * from the controller and takes the other three from providers, each called once. layoutChildren
 * places the columns left to right, giving fixed widths to every column except the table, which
 * takes the remaining width.
 */
package com.cylania.desktop.trade.activetrader;

import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderInfoSidebar;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderOrderEntryConfigView;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderTableView;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderVisualizerContainer;

import javafx.scene.Node;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.util.InsetsHelper;

public class ActiveTraderView extends Region {
    private final ActiveTraderOrderEntryConfigView orderEntryControls;
    private final ActiveTraderTableView tableView;
    private final ActiveTraderVisualizerContainer visualizer;
    private final ActiveTraderInfoSidebar infoSidebar;

    /**
     * Fixed width in the layout; together with the sidebar width and the controls' 60 plus a 10
     * gap, it is reserved before the table gets any width.
     */
    private static final double VISUALIZER_WIDTH = 180;
    private static final double INFO_SIDEBAR_WIDTH = 120;

    @Inject
    public ActiveTraderView(ActiveTraderController activeTraderController, Provider<ActiveTraderTableView> tableViewProvider, Provider<ActiveTraderInfoSidebar> activeTraderInfoSidebarProvider, Provider<ActiveTraderVisualizerContainer> activeTraderVisualizerContainerProvider) {
        orderEntryControls = new ActiveTraderOrderEntryConfigView(activeTraderController);
        tableView = tableViewProvider.get();
        visualizer = activeTraderVisualizerContainerProvider.get();
        infoSidebar = activeTraderInfoSidebarProvider.get();

        getStyleClass().add("active-trader-view");

        // Child order only sets the paint order, in which the table is drawn first; the on-screen
        // order comes from layoutChildren, which places the controls first.
        getChildren().addAll(
                tableView,
                orderEntryControls,
                visualizer,
                infoSidebar
        );
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);

        double x = helper.contentX;

        // The controls get a fixed width of 60, and the value returned is used as the x where the
        // next column starts.
        x = helper.leftToRight(orderEntryControls, x, helper.contentY, 60, helper.contentHeight);

        // A 10-unit gap separates the controls from the table.
        x += 10;

        // Reserves room for the last two columns. If the content starts at 0, x is 70 here and the
        // point passed is 70 + 180 + 120 = 370.
        double tableWidth = helper.remainingWidthRight(x + VISUALIZER_WIDTH + INFO_SIDEBAR_WIDTH);

        x = helper.leftToRight(tableView, x, helper.contentY, tableWidth, helper.contentHeight);

        x = helper.leftToRight(visualizer, x, helper.contentY, VISUALIZER_WIDTH, helper.contentHeight);

        // The return value is dropped because nothing follows the sidebar.
        helper.leftToRight(infoSidebar, x, helper.contentY, INFO_SIDEBAR_WIDTH, helper.contentHeight);
    }
}
