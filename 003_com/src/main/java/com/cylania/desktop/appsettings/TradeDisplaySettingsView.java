/*
 * Stacks three parts vertically: the top settings view, the statistics header and the statistics
 * column configuration view. The two views are injected, while the header is created here.
 * layoutChildren works down from the content top, giving the top view 130, the header 30 and the
 * statistics view whatever height remains.
 */
package com.cylania.desktop.appsettings;

import javafx.scene.layout.Region;

import javax.inject.Inject;

import com.cylania.javafx.util.InsetsHelper;

public class TradeDisplaySettingsView extends Region
{
    public static final String CSS_CLASS = "trade-display-settings";

    private final TradeDisplaySettingsTopView topView;
    private final TradeDisplaySettingsOrderEntryStatisticsViewHeader orderEntryStatisticsViewHeader;
    private final TradeDisplaySettingsOrderEntryStatisticsView orderEntryStatisticsView;

    @Inject
    public TradeDisplaySettingsView(TradeDisplaySettingsTopView tradeDisplaySettingsTopView, TradeDisplaySettingsOrderEntryStatisticsView orderEntryStatisticsView)
    {
        this.topView = tradeDisplaySettingsTopView;
        this.orderEntryStatisticsView = orderEntryStatisticsView;
        this.orderEntryStatisticsViewHeader = new TradeDisplaySettingsOrderEntryStatisticsViewHeader();

        getChildren().addAll(topView, orderEntryStatisticsViewHeader, orderEntryStatisticsView);
    }

    @Override
    protected void layoutChildren()
    {
        InsetsHelper insetsHelper = InsetsHelper.create(this);
        double layoutY = insetsHelper.contentY;

        // Each topToBottom result becomes the starting y for the next child, so reordering these
        // lines reorders the stack.
        layoutY = insetsHelper.topToBottom(topView, layoutY, 130);
        layoutY = insetsHelper.topToBottom(orderEntryStatisticsViewHeader, layoutY, 30);
        insetsHelper.topToBottom(orderEntryStatisticsView, layoutY, insetsHelper.remainingHeightBottom(layoutY));
    }
}
