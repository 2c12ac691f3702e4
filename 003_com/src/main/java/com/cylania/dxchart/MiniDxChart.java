/*
 * A compact trading chart that follows the selected underlying security and resets its view after
 * its scroll position or price axis changes. The constructor starts chart initialization from the
 * injected factory request. Once a chart exists, it sets the mini font, binds the security on the
 * JavaFX thread, and hooks the scrollbar and price-axis listeners to a debounced reset.
 * resetScroll moves the scrollbar to its end and clears manual price extremes. Its static form
 * works on any TradingChartController.
 */
package com.cylania.dxchart;

import javafx.application.Platform;
import com.devexperts.dxchartpro.subgraph.priceaxis.PriceAxisConfiguration;
import com.devexperts.dxchartpro.swing.chart.ChartControlsContainer;
import com.devexperts.dxchartpro.swing.chart.ChartPanel;
import com.devexperts.dxchartpro.trading.swing.chart.TradingChartController;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.dxchart.swing.SwingRunLoop;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.util.WrappedRequestState;

import com.cylania.permission.PlatformConfigurationManager;

import javax.inject.Inject;
import javax.inject.Named;
import javax.swing.JScrollBar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.runloop.Debounce;
import tasty.ui.account.UnifiedAccountsManager;
import com.cylania.ui.manager.UnderlyingWorkingOrderStatusesManager;
import tasty.ui.orderstatus.WarningCancelOrderService;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;

public class MiniDxChart extends TradingDxChart {

  private static final Logger logger = LoggerFactory.getLogger(MiniDxChart.class);

  /**
   * Every scroll or axis change reschedules this debounce. resetScroll then runs on the Swing run
   * loop only after the changes have stopped for the 2500 delay, so a burst of drags gives one
   * reset.
   */
  private final Debounce resetScrollDebounce = new Debounce(SwingRunLoop.INSTANCE, 2500, this::resetScroll);

  @Inject
  public MiniDxChart(SelectedSecurityController selectedSecurityController,
                     @Named("dxMiniChartFactory") WrappedRequestState<TwTradingChartFactory> miniChartFactoryLazy,
                     UnifiedAccountsManager unifiedAccountsManager,
                     UnderlyingPositionEntriesMapManager positionEntriesMapManager,
                     UnderlyingWorkingOrderStatusesManager orderStatusesManager,
                     OrderEntryController orderEntryController,
                     OrderEntryService orderEntryService,
                     WarningCancelOrderService warningCancelOrderService,
                     PlatformConfigurationManager platformConfigurationManager) {
    super(unifiedAccountsManager, positionEntriesMapManager, orderStatusesManager,
            orderEntryController, orderEntryService, null, warningCancelOrderService, platformConfigurationManager);

    // initializeChart yields an Optional chart; when it is empty, no listener is added. Any
    // failure in initialization or in this setup reaches exceptionally, which logs it and returns
    // null so the future completes normally.
    initializeChart(miniChartFactoryLazy).thenAccept(chartOpt -> chartOpt.ifPresent(chart -> {
      DxChartUtil.setFont(chart.getView(), DxChartUtil.MINI_CHART_FONT);

      // This runs on the Swing loop; the property and its listeners belong to the JavaFX thread.
      Platform.runLater(() -> selectedSecurityProperty().bind(selectedSecurityController.selectedUnderlyingSecurityProperty()));

      ChartPanel<? extends ChartControlsContainer> view = chart.getView();
      JScrollBar scrollbar = view.getChartControls().getScrollbar();
      scrollbar.getModel().addChangeListener(e -> resetScrollDebounce.schedule());

      PriceAxisConfiguration priceAxisConfiguration = chart.getMainSubgraphController().getConvertersAndModels().getPriceAxisModel().getConfiguration();
      priceAxisConfiguration.addModelListener(event -> resetScrollDebounce.schedule());

      addSceneListener();
    })).exceptionally((ex) -> {
      logger.error("Failed to initialize mini chart", ex);
      return null;
    });
  }

  private void addSceneListener() {
    sceneProperty().addListener((observable, oldValue, newValue) -> {
      if (null != newValue) {
        // Detaching (a null scene) is ignored. On each attach, the current content is set again on
        // the Swing loop.
        SwingRunLoop.INSTANCE.execute(() -> setContent(getContent()));
      }
    });
  }

  public void resetScroll() {
    resetScroll(chart);
  }

  public static void resetScroll(TradingChartController chart) {
    // Set scroll to max
    ChartPanel<? extends ChartControlsContainer> view = chart.getView();
    JScrollBar scrollbar = view.getChartControls().getScrollbar();
    // JScrollBar clamps the value to maximum minus extent, so this puts the thumb at its far end.
    scrollbar.setValue(scrollbar.getMaximum());

    // Clear manual extremes
    PriceAxisConfiguration priceAxisConfiguration = chart.getMainSubgraphController().getConvertersAndModels().getPriceAxisModel().getConfiguration();
    // A minimum of positive infinity and a maximum of negative infinity form an empty range. That
    // empty range is what drops any previously set extremes.
    priceAxisConfiguration.setExtremes(Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY);
  }

  @Override
  protected WrappedRequestState<? extends TwTradingChartFactory> fetchChartFactory() {
    // The factory comes in through the constructor and goes straight to initializeChart, so any
    // call to this method throws.
    throw new UnsupportedOperationException();
  }

  @Override
  protected BaseAutoSaveSettingsManager createAutoSaveManager() {
    // The mini chart gets no auto-save manager.
    return null;
  }
}
