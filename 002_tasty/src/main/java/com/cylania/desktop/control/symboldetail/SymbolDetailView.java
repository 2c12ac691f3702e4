/*
 * Shows quote details for the selected security's underlying in a six-row, four-column grid, with
 * dotted lines between the rows. Every value label reads one shared quote property, which is bound
 * to the selection controller, so a new selection refreshes all of them at once. The right half of
 * the last row holds two extra labels. The first shows overnight eligibility text, recomputed
 * through a throttled updater when the selection or either trading-sessions manager's hasFetched
 * state changes. The second shows a futures last-trade date, visible only when a futures contract
 * is found. Quote changes also ask the equities manager to fetch permissions.
 */
package com.cylania.desktop.control.symboldetail;

import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.permission.EquitiesOvernightTradingSessionsManager;
import com.cylania.permission.OptionsTradingSessionsManager;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.scene.shape.Line;
import javafx.scene.text.Text;

import javax.inject.Inject;

import com.cylania.javafx.control.PlainText;
import com.cylania.desktop.control.TextLeftNodeRightLabel;
import com.cylania.javafx.util.NodeUtil;

public class SymbolDetailView extends Region {
  public static final String CSS_CLASS = "symbol-detail";
  public static final String LINE_STYLE = "symbol-detail-dotted-line";
  /**
   * ROW_COUNT divides the height in layoutChildren and COLUMN_COUNT sets the column width; the
   * positions there are written out by hand for exactly six rows and four columns, so changing
   * either constant alone breaks the grid.
   */
  public static final int ROW_COUNT = 6;
  public static final int COLUMN_COUNT = 4;

  /**
   * Single source for every detail label below; it is bound in the constructor, so setting it
   * directly would throw.
   */
  private final ObjectProperty<Quote> stockQuoteProperty = new SimpleObjectProperty<>();

  /**
   * Five row separators, one under each of the first five rows; their coordinates are set only in
   * layoutChildren.
   */
  private final Line line1 = NodeUtil.addStyleClass(new Line(), LINE_STYLE);
  private final Line line2 = NodeUtil.addStyleClass(new Line(), LINE_STYLE);
  private final Line line3 = NodeUtil.addStyleClass(new Line(), LINE_STYLE);
  private final Line line4 = NodeUtil.addStyleClass(new Line(), LINE_STYLE);
  private final Line line5 = NodeUtil.addStyleClass(new Line(), LINE_STYLE);

  private final Label open = SymbolDetailItemFactory.openItem(stockQuoteProperty);
  private final Label close = SymbolDetailItemFactory.closeItem(stockQuoteProperty);
  private final Label dayHigh = SymbolDetailItemFactory.dayHighItem(stockQuoteProperty);
  private final Label dayLow = SymbolDetailItemFactory.dayLowItem(stockQuoteProperty);
  private final Label bid = SymbolDetailItemFactory.bidItem(stockQuoteProperty);
  private final Label ask = SymbolDetailItemFactory.askItem(stockQuoteProperty);
  private final Label ivRank = SymbolDetailItemFactory.ivRankItem(stockQuoteProperty);
  private final Label ivIndex = SymbolDetailItemFactory.ivIndexItem(stockQuoteProperty);
  private final Label peRatio = SymbolDetailItemFactory.peRatioItem(stockQuoteProperty);
  private final Label earningsPerShare = SymbolDetailItemFactory.earningsPerShareItem(stockQuoteProperty);
  private final EarningsItem earningsLabel = new EarningsItem(stockQuoteProperty);
  private final Label volume = SymbolDetailItemFactory.volumeItem(stockQuoteProperty);
  private final Label dividend = SymbolDetailItemFactory.dividendDetails(stockQuoteProperty);
  private final Label yearLow = SymbolDetailItemFactory.yearLowItem(stockQuoteProperty);
  private final Label yearHigh = SymbolDetailItemFactory.yearHighItem(stockQuoteProperty);
  private final Label liquidity = SymbolDetailItemFactory.liquidityItem(stockQuoteProperty);
  private final Label correlation = SymbolDetailItemFactory.correlationItem(stockQuoteProperty);
  private final Label marketCap = SymbolDetailItemFactory.marketCapItem(stockQuoteProperty);

  // Overnight Eligibility
  private final Text overnightEligibleText = NodeUtil.addStyleClass(new PlainText(),
      "symbol-detail-plain-value");
  private final TextLeftNodeRightLabel overnightEligibleLabel = NodeUtil.addStyleClass(new TextLeftNodeRightLabel(
      "24 Hour Eligible", overnightEligibleText), "symbol-detail-item-header");

  //Futures Last Trade Date
  private final Text futuresLastTradeDateText = NodeUtil.addStyleClass(new PlainText(), "symbol-detail-plain-value");
  private final TextLeftNodeRightLabel futuresLastTradeDateLabel = NodeUtil.addStyleClass(
      new TextLeftNodeRightLabel("Last Trade Date", futuresLastTradeDateText), "symbol-detail-item-header");

  private final EquitiesOvernightTradingSessionsManager equitiesOvernightTradingSessionsManager;
  private final OptionsTradingSessionsManager optionsTradingSessionsManager;
  private final SelectedSecurityController selectedSecurityController;
  /**
   * Runs the eligibility text update through a throttle created with RunLoop.FPS_30; its triggers
   * are registered in setupOvernightEligibilityLabel.
   */
  private final JavaFxLoopUpdater overnightEligibleTextUpdater = JavaFxLoopUpdater.createThrottle(RunLoop.FPS_30);

  @Inject
  public SymbolDetailView(SelectedSecurityController selectedSecurityController,
                          EquitiesOvernightTradingSessionsManager equitiesOvernightTradingSessionsManager,
                          OptionsTradingSessionsManager optionsTradingSessionsManager) {
    getStyleClass().add(CSS_CLASS);
    this.equitiesOvernightTradingSessionsManager = equitiesOvernightTradingSessionsManager;
    this.optionsTradingSessionsManager = optionsTradingSessionsManager;
    this.selectedSecurityController = selectedSecurityController;

    // Bound before the listeners below are added, so those listeners see only later changes; the
    // initial state is applied separately by the updateFuturesLastTradeDateLabel call and the
    // updater's schedule call.
    stockQuoteProperty.bind(selectedSecurityController.selectedUnderlyingQuoteProperty());

    setupOvernightEligibilityLabel();

    // Uses the security carried by the new quote, or null when the quote is cleared.
    stockQuoteProperty.addListener((observable, oldValue, newValue) ->
        updateFuturesLastTradeDateLabel(newValue == null ? null : newValue.getSecurity()));

    // Initial fill, needed because the listener does not fire for the value the binding already
    // holds; it passes the selected security, whereas the listener passes the quote's security.
    updateFuturesLastTradeDateLabel(selectedSecurityController.getSelectedSecurity());

    // Lines are added before the labels, so the labels paint over them.
    getChildren().addAll(
        line1, line2, line3, line4, line5,
        open, close, dayHigh, dayLow, bid, ask, ivRank, ivIndex, peRatio, earningsPerShare,
        earningsLabel, volume, dividend, yearLow, yearHigh, liquidity, correlation, marketCap,
        overnightEligibleLabel, futuresLastTradeDateLabel);
  }

  @Override
  protected void layoutChildren() {
    // Worked example: width 430 and height 180 give rowHeight 30 and columnWidth (430 - 30) / 4 =
    // 100, so the columns start at x 0, 110, 220 and 330, with a 10 px gap p between them.
    double width = getWidth();
    double rowHeight = getHeight() / ROW_COUNT;
    double p = 10;
    double columnWidth = (width - p*(COLUMN_COUNT - 1))/COLUMN_COUNT;
    double c1x = 0;
    double c2x = c1x + columnWidth + p;
    double c3x = c2x + columnWidth + p;
    double c4x = c3x + columnWidth + p;

    double y = 0;

    open.resizeRelocate(0, y, columnWidth, rowHeight);
    close.resizeRelocate(c2x, y, columnWidth, rowHeight);
    dayHigh.resizeRelocate(c3x, y, columnWidth, rowHeight);
    dayLow.resizeRelocate(c4x, y, columnWidth, rowHeight);
    y += rowHeight;
    // Each separator runs from 5 px inside the left edge to 5 px inside the right edge, at the y
    // of a row boundary.
    double x1 = 5;
    double x2 = getWidth() - 5;
    line1.setStartX(x1);
    line1.setStartY(y);
    line1.setEndX(x2);
    line1.setEndY(y);
    bid.resizeRelocate(0, y, columnWidth, rowHeight);
    ask.resizeRelocate(c2x, y, columnWidth, rowHeight);
    ivRank.resizeRelocate(c3x, y, columnWidth, rowHeight);
    ivIndex.resizeRelocate(c4x, y, columnWidth, rowHeight);
    y += rowHeight;
    line2.setStartX(x1);
    line2.setStartY(y);
    line2.setEndX(x2);
    line2.setEndY(y);
    // Two-column items span columnWidth * 2 without the gap, so in the example peRatio covers x 0
    // to 200 and earningsPerShare starts at c3x = 220.
    peRatio.resizeRelocate(0, y, columnWidth * 2, rowHeight);
    earningsPerShare.resizeRelocate(c3x, y, columnWidth * 2, rowHeight);
    y += rowHeight;
    line3.setStartX(x1);
    line3.setStartY(y);
    line3.setEndX(x2);
    line3.setEndY(y);
    earningsLabel.resizeRelocate(0, y, columnWidth, rowHeight);
    volume.resizeRelocate(c2x, y, columnWidth, rowHeight);
    dividend.resizeRelocate(c3x, y, columnWidth * 2, rowHeight);
    y += rowHeight;
    line4.setStartX(x1);
    line4.setStartY(y);
    line4.setEndX(x2);
    line4.setEndY(y);
    yearLow.resizeRelocate(0, y , columnWidth, rowHeight);
    yearHigh.resizeRelocate(c2x, y , columnWidth, rowHeight);
    liquidity.resizeRelocate(c3x, y , columnWidth, rowHeight);
    correlation.resizeRelocate(c4x, y, columnWidth, rowHeight);
    y += rowHeight;
    line5.setStartX(x1);
    line5.setStartY(y);
    line5.setEndX(x2);
    line5.setEndY(y);
    marketCap.resizeRelocate(0, y, columnWidth, rowHeight);

    // The overnight eligibility and futures last trade date labels
    // share the space from the third column to the right edge
    overnightEligibleLabel.resizeRelocate(c3x, y, width-c3x, rowHeight);
    // Both labels get the same bounds, 210 px wide from x 220 in the example, so when both are
    // visible they overlap; the binding controls one label's visibility and
    // updateFuturesLastTradeDateLabel controls the other's.
    futuresLastTradeDateLabel.resizeRelocate(c3x, y, width-c3x, rowHeight);
  }

  @Override
  protected double computePrefHeight(double width) {
    // Fixed at 180 regardless of width; with six rows, each row is 30 px tall when the parent
    // honours the preferred height.
    return 180;
  }

  /**
   * Returns an empty string in four cases: there is no security, there is no underlying, neither
   * manager accepts the underlying's type, or the equities manager has no data for the underlying
   * yet. The equity-data check applies even in options-only scope. Once data exists, a stock-only
   * type yields Yes or No. An options-accepted type reports which of options and underlying are
   * eligible. For example, with both scopes, an allowed underlying and ineligible options, the
   * result is Yes - Underlying.
   */
  private String computeOvernightEligibilityText(Security security) {
    if (security == null) {
      return "";
    }
    Security underlying = security.getUnderlyingSecurity();
    if (underlying == null) {
      return "";
    }
    boolean stockScope = EquitiesOvernightTradingSessionsManager.isAcceptedAssetType(underlying.getAssetType());
    boolean optionsScope = OptionsTradingSessionsManager.isAcceptedAssetType(underlying.getAssetType());
    if (!stockScope && !optionsScope) {
      return "";
    }
    if (!equitiesOvernightTradingSessionsManager.hasEquityData(underlying)) {
      return "";
    }

    // When only the options manager accepts the type, underlyingEligible stays false, so the
    // result can only be Yes - Options or No.
    boolean underlyingEligible = stockScope
        && equitiesOvernightTradingSessionsManager.isOvernightTradingAllowed(underlying);

    boolean optionsEligible = optionsScope
        && optionsTradingSessionsManager.isOvernightOptionsTradingEligible(underlying);

    if (!optionsScope) {
      return underlyingEligible ? "Yes" : "No";
    }
    else if (underlyingEligible && optionsEligible) {
      return "Yes - Options / Underlying";
    }
    else if (underlyingEligible) {
      return "Yes - Underlying";
    }
    else if (optionsEligible) {
      return "Yes - Options";
    }
    else {
      return "No";
    }
  }

  /**
   * Reads the current selection rather than the quote, so any updater trigger can call it without
   * arguments.
   */
  private void updateOvernightEligibilityText() {
    Security security = selectedSecurityController.getSelectedSecurity();
    String text = computeOvernightEligibilityText(security);
    overnightEligibleText.setText(text);
  }

  private void setupOvernightEligibilityLabel() {
    // Repeats the first three checks of computeOvernightEligibilityText but not the equity-data
    // check, so the label can be visible while its text is still empty; it recomputes only when
    // selectedSecurityProperty changes.
    BooleanBinding hasEligibleUnderlyingBinding = Bindings.createBooleanBinding(() -> {
      Security security = selectedSecurityController.getSelectedSecurity();
      if (security == null) {
        return false;
      }
      Security underlying = security.getUnderlyingSecurity();
      if (underlying == null) {
        return false;
      }
      if (EquitiesOvernightTradingSessionsManager.isAcceptedAssetType(underlying.getAssetType())) {
        return true;
      }
      return OptionsTradingSessionsManager.isAcceptedAssetType(underlying.getAssetType());
    }, selectedSecurityController.selectedSecurityProperty());

    overnightEligibleLabel.visibleProperty().bind(hasEligibleUnderlyingBinding);

    // A fetch is requested on each quote change, but only while the selection's underlying is in
    // scope; the security passed comes from the new quote, not from the selection.
    stockQuoteProperty.addListener((observable, oldValue, newValue) -> {
      if (hasEligibleUnderlyingBinding.get()) {
        Security security = newValue == null ? null : newValue.getSecurity();
        equitiesOvernightTradingSessionsManager.fetchPermission(security);
      }
    });

    // Include both Equities and Options managers since this field includes overnight option eligibility
    overnightEligibleTextUpdater
        .on(selectedSecurityController.selectedSecurityProperty())
        .on(equitiesOvernightTradingSessionsManager, EquitiesOvernightTradingSessionsManager.Property.hasFetched)
        .on(optionsTradingSessionsManager, OptionsTradingSessionsManager.Property.hasFetched)
        .thenRun(this::updateOvernightEligibilityText);

    // Requests a first run so the text reflects the state at construction instead of waiting for
    // the first trigger.
    overnightEligibleTextUpdater.schedule();
  }

  /**
   * When lookupContract finds no contract, the label is hidden and its previous text is left in
   * place; that text is overwritten the next time a contract is found.
   */
  protected void updateFuturesLastTradeDateLabel(Security security) {
    FuturesContract contract = FuturesContract.lookupContract(security);
    if (null == contract) {
      futuresLastTradeDateLabel.setVisible(false);
    }
    else {
      futuresLastTradeDateLabel.setVisible(true);
      futuresLastTradeDateText.setText(FuturesContract.formatLastTradeDate(contract));
    }
  }

}
