/*
 * Lays out the active trader screen as four side-by-side columns, each built from the same
 * ActiveTraderController: order entry settings, the table, a visualizer and an info sidebar. The
 * table takes whatever width the fixed columns leave.
 */
package com.cylania.desktop.trade.activetrader;

import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderInfoSidebar;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderOrderEntryConfigView;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderTableView;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderVisualizerContainer;

import javafx.geometry.Insets;
import javafx.scene.layout.Region;

public class ActiveTraderView extends Region {

    private final ActiveTraderOrderEntryConfigView orderEntryControls;
    private final ActiveTraderTableView tableView;
    private final ActiveTraderVisualizerContainer visualizer;
    private final ActiveTraderInfoSidebar infoSidebar;

    private static final double TABLE_PADDING_LEFT = 10;
    private static final double VISUALIZER_WIDTH = 180;
    private static final double INFO_SIDEBAR_WIDTH = 120;

    public ActiveTraderView(ActiveTraderController activeTraderController) {
        orderEntryControls = new ActiveTraderOrderEntryConfigView(activeTraderController);
        tableView = new ActiveTraderTableView(activeTraderController);
        visualizer = new ActiveTraderVisualizerContainer(activeTraderController);
        infoSidebar = new ActiveTraderInfoSidebar(activeTraderController);

        getStyleClass().add("active-trader-view");

        // The table is added first, so it is drawn below the other children wherever they overlap.
        getChildren().addAll(tableView,orderEntryControls,visualizer,infoSidebar);
    }

    /**
     * With zero insets and a width of 1000, the order entry controls go at 0 with width 60, and x
     * becomes 70 after the 10 pixel gap. The table gets 1000 - 70 - 180 - 120 = 630, the
     * visualizer starts at 700 and the sidebar at 880, ending at 1000.
     */
    @Override
    protected void layoutChildren() {
        final Insets insets = getInsets();
        final double contentX = insets.getLeft();
        final double contentY = insets.getTop();
        final double contentWidth = getWidth() - contentX - insets.getRight();
        final double contentHeight = getHeight() - contentY - insets.getBottom();

        double x = contentX;
        orderEntryControls.resizeRelocate(x,contentY,60,contentHeight);
        // Reads the width just set by resizeRelocate, which is 60 for a resizable region.
        x += orderEntryControls.getWidth() + TABLE_PADDING_LEFT;
        final double tableWidth = contentWidth - x - VISUALIZER_WIDTH - INFO_SIDEBAR_WIDTH;
        tableView.resizeRelocate(x,contentY,tableWidth,contentHeight);
        x += tableWidth;
        final double padding = 10;
        visualizer.resizeRelocate(x,contentY,VISUALIZER_WIDTH,contentHeight);
        x += VISUALIZER_WIDTH;
        infoSidebar.resizeRelocate(x,contentY,INFO_SIDEBAR_WIDTH,contentHeight);
    }

}
