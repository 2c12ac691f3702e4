/*
 * A collapsible panel holding the mini chart plus three period toggles (1D, 1M, 1Y) that share one
 * toggle group. Selecting a toggle sets the chart's time frame and stores the matching period in
 * the chart support preferences. On construction, the stored period picks the initial toggle,
 * which runs the same listener. The toggles are hidden while the panel is collapsed and are laid
 * out right to left beside the collapse button.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.data.TimeFrame;
import com.cylania.desktop.control.CollapsiblePanel;
import com.cylania.net.AppSession;
import com.cylania.preference.ui.ChartSupportPreferences;
import com.cylania.ui.model.PriceHistoryChartPeriod;

import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class MiniDxChartCollapsiblePanel extends CollapsiblePanel {

  public static final String CSS_CLASS = "dx-chart-toggle-button";
  private static final String PANEL_NAME = "QUICK CHART";

  /**
   * This field must be declared before the button fields, because their initializers call
   * createButton, which passes this group to each button.
   */
  private final ToggleGroup toggleGroup = new ToggleGroup();
  private final MiniDxChart miniDxChart;
  /**
   * These initializers run before the constructor body, so miniDxChart is still null when the
   * listeners are attached. The listeners only read it on selection, which first happens in
   * loadChartPreference after the field is assigned.
   */
  private final ToggleButton day = createButton("1D", DxChartUtil.DAY, PriceHistoryChartPeriod.DAY);
  private final ToggleButton month = createButton("1M", DxChartUtil.MONTH, PriceHistoryChartPeriod.MONTH);
  private final ToggleButton year = createButton("1Y", DxChartUtil.YEAR_OF_WEEKS, PriceHistoryChartPeriod.YEAR);

  private final ChartSupportPreferences chartSupportPreferences;

  @Inject
  public MiniDxChartCollapsiblePanel(Provider<MiniDxChart> miniDxChart, AppSession appSession) {
    super(PANEL_NAME, miniDxChart.get());

    // Reads back the content the superclass stored rather than calling the provider a second time.
    this.miniDxChart = (MiniDxChart)getContent();
    this.chartSupportPreferences = appSession.getChartSupportPreferences();

    getChildren().addAll(day, month, year);

    loadChartPreference();
  }

  private ToggleButton createButton(String title, TimeFrame timeFrame, PriceHistoryChartPeriod priceHistoryChartPeriod) {
    ToggleButton toggleButton = NodeUtil.buildModeToggle(new ToggleButton(title), toggleGroup);
    NodeUtil.addStyleClass(toggleButton, CSS_CLASS);

    toggleButton.visibleProperty().bind(collapsedProperty().not());
    toggleButton.selectedProperty().addListener((obs, oldVal, newVal) -> {

      if (!newVal) {
        return; // only pay attention to selection
      }

      // The new frame is applied only after the chart's getTimeFrame future completes, and the
      // value that future reports is not used. The preference on the next line is written at once,
      // without waiting.
      miniDxChart.getTimeFrame().thenAccept(timeFrame1 -> {
        miniDxChart.setTimeFrame(timeFrame);
      });
      chartSupportPreferences.setPriceChartPeriod(priceHistoryChartPeriod);
    });

    return toggleButton;
  }

  private void loadChartPreference() {
    PriceHistoryChartPeriod priceHistoryChartPeriod = this.chartSupportPreferences.getPriceChartPeriod();
    // MONTH and YEAR map to their own toggles; every other period, DAY included, selects 1D. A
    // null period throws here, as any switch on a null enum does.
    switch (priceHistoryChartPeriod) {
      case MONTH:
        this.toggleGroup.selectToggle(this.month);
        break;
      case YEAR:
        this.toggleGroup.selectToggle(this.year);
        break;
      default:
        this.toggleGroup.selectToggle(this.day);
        break;
    }
  }

  @Override
  protected void layoutChildren() {
    super.layoutChildren();

    InsetsHelper insetsHelper = InsetsHelper.create(this);
    // Buttons are placed leftwards from the collapse button: year nearest, then month, then day.
    // Each gets the same 30.0 size arguments at the content top, and rightToLeft returns the x at
    // which to place the next button.
    double x = this.collapseButton.getLayoutX() - 5.0d; // leave at least 5px after button
    double y = insetsHelper.contentY;

    x = insetsHelper.rightToLeft(this.year, x, y, 30.0d, 30.0d);
    x = insetsHelper.rightToLeft(this.month, x, y, 30.0d, 30.0d);
    insetsHelper.rightToLeft(this.day, x, y, 30.0d, 30.0d);
  }
}
