/*
 * Lays out the header row above order entry as a JavaFX Region whose control groups are positioned
 * by hand rather than by a layout pane. The order entry controller's visual mode drives
 * everything: a listener on it calls handleVisualModeChanged, which sets the visibility of each
 * mode-specific group and requests layout, and layoutChildren then places only the visible groups.
 * Groups are packed from the left (trade modes, analysis toggle, then one full-width shared
 * header) and from the right (config, curve, strikes, strategy, watchlist), with the deliverables
 * group fitted into the gap between the two runs. The analysis toggle is kept in step with
 * CurveAnalysisState through a listener in one direction and BoulePropertyUtil.observe in the
 * other.
 */
package com.cylania.desktop.trade;

import com.cylania.desktop.control.TronicsControlGroup;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.header.ActiveTraderConfigGroup;
import com.cylania.desktop.trade.header.ActiveTraderManageWatchlistGroup;
import com.cylania.desktop.trade.header.CurveAddLegGroup;
import com.cylania.desktop.trade.header.CurvePriceModeChoiceBox;
import com.cylania.desktop.trade.header.NonStandardDeliverablesGroup;
import com.cylania.desktop.trade.header.OptionTradingConfigGroup;
import com.cylania.desktop.trade.header.StrategyStartGroup;
import com.cylania.desktop.trade.header.TableVisibleStrikesGroup;
import com.cylania.desktop.trade.header.TradeModesGroup;
import com.cylania.javafx.boule.BoulePropertyUtil;
import com.cylania.javafx.util.TronicsUtil;

import java.util.function.Supplier;

import javafx.scene.Node;
import javafx.scene.control.ToggleButton;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.desktop.trade.crypto.SharedCryptoTradingHeader;
import tasty.desktop.trade.grid.SharedGridTradingHeader;
import tasty.desktop.trade.liquidity.SharedLiquidityTradingHeader;
import com.cylania.javafx.util.InsetsHelper;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;

/**
 * Provides various controls used for configuring the order entry ({@link TradePanelHeader}).
 */
public class TradePanelHeader extends Region {
  /**
   * Content width below which the trade modes group is sized to TradeModesGroup.SMALL_WIDTH
   * instead of its preferred width; for example a content width of 1200 takes the small width,
   * 1300 or more takes the preferred one.
   */
  public static final double SMALL_BREAKPOINT = 1300;

  private final StrategyStartGroup strategyStartGroup;
  private final CurveAddLegGroup curveAddLegGroup;
  private final TronicsControlGroup curvePriceMode;
  private final TableVisibleStrikesGroup tableVisibleStrikesGroup;
  private final NonStandardDeliverablesGroup nonStandardDeliverablesGroup;
  private final ToggleButton analysisButton = new ToggleButton("ANALYSIS");
  /**
   * The analysis group's visibility follows whether the current visual mode is an option trading
   * mode, set once below and then by a listener.
   */
  private final TronicsControlGroup analysisGroup = TronicsControlGroup.tronicsGroup(null, analysisButton);
  private final TradeModesGroup tradeModesGroup;
  private final OptionTradingConfigGroup optionTradingConfigGroup;
  private final ActiveTraderManageWatchlistGroup activeTraderManageWatchlistGroup;
  private final ActiveTraderConfigGroup activeTraderConfigGroup;
  private final OrderEntryController orderEntryController;
  private final SharedGridTradingHeader sharedGridTradingHeader;
  private final SharedCryptoTradingHeader sharedCryptoTradingHeader;
  private final SharedLiquidityTradingHeader sharedLiquidityTradingHeader;

  /**
   * True until the analysis toggle is first selected; that first selection always switches to
   * curve mode, while later ones switch only when the current mode is not an option trading mode.
   */
  private boolean analysisFirstTime = true;

  @Inject
  public TradePanelHeader(OrderEntryController orderEntryController,
                          CurveController curveController,
                          CurveAnalysisState analysisState,
                          ActiveTraderController activeTraderController,
                          Supplier<RemoteDesktopPreferences> remoteDesktopPreferencesSupplier,
                          Provider<SymbolSearchField> symbolSearchFieldProvider,
                          TradeModesGroup tradeModesGroup,
                          Provider<StrategyStartGroup> strategyStartGroupProvider,
                          Provider<SharedGridTradingHeader> gridTradingHeaderProvider,
                          Provider<SharedCryptoTradingHeader> cryptoTradingHeaderProvider,
                          Provider<SharedLiquidityTradingHeader> liquidityTradingHeaderProvider) {
    this.orderEntryController = orderEntryController;
    this.tradeModesGroup = tradeModesGroup;

    curveAddLegGroup = new CurveAddLegGroup("SINGLE LEGS", orderEntryController, curveController);

    curvePriceMode = TronicsControlGroup.tronicsGroup("PRICE MODE", new CurvePriceModeChoiceBox(curveController));
    // Bound to the add-leg group, so the price mode selector shows exactly when that group does;
    // because the property is bound, handleVisualModeChanged must never call setVisible on it
    // directly, since setting a bound property throws.
    curvePriceMode.visibleProperty().bind(curveAddLegGroup.visibleProperty());

    optionTradingConfigGroup =
        TronicsUtil.enableTronicsStyle(new OptionTradingConfigGroup("CONFIG", orderEntryController, curveController));

    nonStandardDeliverablesGroup = new NonStandardDeliverablesGroup("DELIVERABLES", orderEntryController);

    tableVisibleStrikesGroup =
        new TableVisibleStrikesGroup("STRIKES", orderEntryController, remoteDesktopPreferencesSupplier.get());

    this.strategyStartGroup = strategyStartGroupProvider.get();

    activeTraderConfigGroup = new ActiveTraderConfigGroup("CONFIG", activeTraderController);
    activeTraderManageWatchlistGroup =
        new ActiveTraderManageWatchlistGroup(activeTraderController.getActiveTraderWatchlistController(),
            symbolSearchFieldProvider);

    // Selecting the toggle may switch to curve mode and opens the analysis sidebar; every change,
    // including deselection, is written through to the analysis state.
    analysisButton.selectedProperty().addListener((obs, oldValue, newValue) -> {
      if(newValue) {
        if(analysisFirstTime) {
          tradeModesGroup.selectCurveMode();
          analysisFirstTime = false;
        } else if(!VisualMode.isOptionTradingMode(orderEntryController.getOrderEntryVisualMode())) {
          tradeModesGroup.selectCurveMode();
        }
        orderEntryController.showAnalysisSidebar();
      }
      analysisState.setShowAnalysis(newValue);
    });
    // Pushes the analysis state back onto the button; JavaFX listeners fire only when the value
    // actually changes, so writing the same value back does not loop through the listener above.
    BoulePropertyUtil.observe(this, analysisState.showAnalysisProperty(), analysisButton::setSelected);
    orderEntryController.orderEntryVisualModeProperty()
        .addListener((obs, oldValue, newValue) -> analysisGroup.setVisible(VisualMode.isOptionTradingMode(newValue)));
    // Applies the current mode once, because the listener above fires only on later changes.
    analysisGroup.setVisible(VisualMode.isOptionTradingMode(orderEntryController.getOrderEntryVisualMode()));

    sharedGridTradingHeader = gridTradingHeaderProvider.get();
    sharedCryptoTradingHeader = cryptoTradingHeaderProvider.get();
    sharedLiquidityTradingHeader = liquidityTradingHeaderProvider.get();

    // Every group is added once here and never removed; switching modes only toggles visibility,
    // and layoutChildren skips hidden nodes.
    getChildren().addAll(tradeModesGroup, analysisGroup, activeTraderManageWatchlistGroup, tableVisibleStrikesGroup,
        nonStandardDeliverablesGroup, strategyStartGroup, curvePriceMode, curveAddLegGroup, optionTradingConfigGroup,
        activeTraderConfigGroup, sharedGridTradingHeader, sharedCryptoTradingHeader, sharedLiquidityTradingHeader);

    orderEntryController.orderEntryVisualModeProperty()
        .addListener((obs, oldValue, newValue) -> handleVisualModeChanged());
    // Applies the initial mode immediately, since the listener registered just above would
    // otherwise wait for the first mode change.
    handleVisualModeChanged();
  }

  /**
   * Each case explicitly sets all ten mode-specific groups so no visibility from a previous mode
   * survives; the trade modes group, analysis group and price mode selector are handled elsewhere.
   * Deliverables uses setShow rather than setVisible.
   */
  private void handleVisualModeChanged() {
    switch(orderEntryController.getOrderEntryVisualMode()) {
      case TABLE -> {
        strategyStartGroup.setVisible(true);
        curveAddLegGroup.setVisible(false);
        tableVisibleStrikesGroup.setVisible(true);
        nonStandardDeliverablesGroup.setShow(true);
        activeTraderManageWatchlistGroup.setVisible(false);
        optionTradingConfigGroup.setVisible(true);
        activeTraderConfigGroup.setVisible(false);
        sharedGridTradingHeader.setVisible(false);
        sharedCryptoTradingHeader.setVisible(false);
        sharedLiquidityTradingHeader.setVisible(false);
      }
      case CURVE -> {
        strategyStartGroup.setVisible(true);
        curveAddLegGroup.setVisible(true);
        tableVisibleStrikesGroup.setVisible(false);
        nonStandardDeliverablesGroup.setShow(true);
        activeTraderManageWatchlistGroup.setVisible(false);
        optionTradingConfigGroup.setVisible(true);
        activeTraderConfigGroup.setVisible(false);
        sharedGridTradingHeader.setVisible(false);
        sharedCryptoTradingHeader.setVisible(false);
        sharedLiquidityTradingHeader.setVisible(false);
      }
      case ACTIVE_TRADER -> {
        strategyStartGroup.setVisible(false);
        curveAddLegGroup.setVisible(false);
        tableVisibleStrikesGroup.setVisible(false);
        nonStandardDeliverablesGroup.setShow(false);
        activeTraderManageWatchlistGroup.setVisible(true);
        optionTradingConfigGroup.setVisible(false);
        activeTraderConfigGroup.setVisible(true);
        sharedGridTradingHeader.setVisible(false);
        sharedCryptoTradingHeader.setVisible(false);
        sharedLiquidityTradingHeader.setVisible(false);
      }
      // Hides all ten groups, leaving only the trade modes group and, when the mode counts as
      // option trading, the analysis toggle.
      case ACTIVE_TRADER_V2 -> {
        strategyStartGroup.setVisible(false);
        curveAddLegGroup.setVisible(false);
        tableVisibleStrikesGroup.setVisible(false);
        nonStandardDeliverablesGroup.setShow(false);
        activeTraderManageWatchlistGroup.setVisible(false);
        optionTradingConfigGroup.setVisible(false);
        activeTraderConfigGroup.setVisible(false);
        sharedGridTradingHeader.setVisible(false);
        sharedCryptoTradingHeader.setVisible(false);
        sharedLiquidityTradingHeader.setVisible(false);
      }
      case GRID -> {
        strategyStartGroup.setVisible(false);
        curveAddLegGroup.setVisible(false);
        tableVisibleStrikesGroup.setVisible(false);
        nonStandardDeliverablesGroup.setShow(false);
        activeTraderManageWatchlistGroup.setVisible(false);
        optionTradingConfigGroup.setVisible(false);
        activeTraderConfigGroup.setVisible(false);
        sharedGridTradingHeader.setVisible(true);
        sharedCryptoTradingHeader.setVisible(false);
        sharedLiquidityTradingHeader.setVisible(false);
      }
      case CRYPTO -> {
        strategyStartGroup.setVisible(false);
        curveAddLegGroup.setVisible(false);
        tableVisibleStrikesGroup.setVisible(false);
        nonStandardDeliverablesGroup.setShow(false);
        activeTraderManageWatchlistGroup.setVisible(false);
        optionTradingConfigGroup.setVisible(false);
        activeTraderConfigGroup.setVisible(false);
        sharedGridTradingHeader.setVisible(false);
        sharedCryptoTradingHeader.setVisible(true);
        sharedLiquidityTradingHeader.setVisible(false);
      }
      case LIQUIDITY_POOLS -> {
        strategyStartGroup.setVisible(false);
        curveAddLegGroup.setVisible(false);
        tableVisibleStrikesGroup.setVisible(false);
        nonStandardDeliverablesGroup.setShow(false);
        activeTraderManageWatchlistGroup.setVisible(false);
        optionTradingConfigGroup.setVisible(false);
        activeTraderConfigGroup.setVisible(false);
        sharedGridTradingHeader.setVisible(false);
        sharedCryptoTradingHeader.setVisible(false);
        sharedLiquidityTradingHeader.setVisible(true);
      }
      // Any visual mode without a case here fails at construction or on switch, so a new mode
      // needs its own case setting all ten groups.
      default -> throw new IllegalStateException("Unknown state: " + orderEntryController.getOrderEntryVisualMode());
    }
    // Visibility changes alter which nodes layoutChildren places and where, so a new layout pass
    // is requested after every mode change.
    requestLayout();
  }

  @Override
  protected void layoutChildren() {
    InsetsHelper helper = InsetsHelper.create(this);
    double x = helper.contentX;
    double y = helper.contentY;

    // Every group is given a fixed height of 45 by the helpers below; only widths and x positions
    // vary.
    if(helper.contentWidth < SMALL_BREAKPOINT) {
      x = leftToRight(x, y, tradeModesGroup, TradeModesGroup.SMALL_WIDTH);
    } else {
      x = leftToRight(x, y, tradeModesGroup);
    }
    x = leftToRight(x, y, analysisGroup);
    // End of the left run; whichever shared header is visible fills from here to the right edge of
    // the content area.
    double leftX = x;
    if(sharedGridTradingHeader.isVisible()) {
      sharedGridTradingHeader.resizeRelocate(leftX, y, helper.remainingWidthRight(leftX), 45);
    }
    if(sharedCryptoTradingHeader.isVisible()) {
      sharedCryptoTradingHeader.resizeRelocate(leftX, y, helper.remainingWidthRight(leftX), 45);
    }
    if(sharedLiquidityTradingHeader.isVisible()) {
      sharedLiquidityTradingHeader.resizeRelocate(leftX, y, helper.remainingWidthRight(leftX), 45);
    }
    // Right-to-left pass: each helper returns the next right edge, and hidden groups return x
    // unchanged, so only visible groups consume space.
    x = helper.getRightToLeftStart();
    x = rightToLeft(x, y, optionTradingConfigGroup);
    x = rightToLeft(x, y, activeTraderConfigGroup);
    x = rightToLeft(x, y, curveAddLegGroup);
    x = rightToLeft(x, y, curvePriceMode);
    // In strike table mode the two curve groups are hidden and took no space above, so the strikes
    // group is placed at x but x is instead moved left by the curve groups' widths plus their
    // 10-pixel gaps. With widths 200 and 100, x drops by 320 whatever the strikes width is, the
    // same amount as in curve mode, so the strategy group lands in the same place in both modes.
    if(tableVisibleStrikesGroup.isVisible()) {
      rightToLeft(x, y, tableVisibleStrikesGroup);
      x -= curveAddLegGroup.prefWidth(-1) + 10;
      x -= curvePriceMode.prefWidth(-1) + 10;
    }
    x = rightToLeft(x, y, strategyStartGroup);
    // Left edge of the right run, already including the 10-pixel gap after the last placed group.
    double rightX = rightToLeft(x, y, activeTraderManageWatchlistGroup);
    if(nonStandardDeliverablesGroup.isVisible()) {
      double prefWidth = nonStandardDeliverablesGroup.prefWidth(-1);
      // Width is the preferred width capped by the gap between the runs, but never below 30; for
      // example rightX 900, leftX 600 and preferred 400 give 300, and a gap of 20 still gives 30.
      // The group is right-aligned so it ends at rightX.
      double deliverablesWidth = Math.max(Math.min(rightX - leftX, prefWidth), 30);
      nonStandardDeliverablesGroup.resizeRelocate(rightX - deliverablesWidth, y, deliverablesWidth, 45);
    }
  }

  /**
   * Places the given node in place given the previous coordinate and returns the new coordinate for the next node.
   */
  private static double leftToRight(double x, double y, Node node) {
    // Hidden nodes take no space; the next node starts at the same x.
    if(!node.isVisible()) {
      return x;
    }
    double width = node.prefWidth(-1);
    return leftToRight(x, y, node, width);
  }

  private static double leftToRight(double x, double y, Node node, double width) {
    // Repeats the visibility check because this overload is also called directly with a fixed
    // width for the trade modes group.
    if(!node.isVisible()) {
      return x;
    }
    node.resizeRelocate(x, y, width, 45);
    // Next node starts after this one plus a 5-pixel gap.
    return x + width + 5;
  }

  private static double rightToLeft(double x, double y, Node node) {
    if(!node.isVisible()) {
      return x;
    }
    double width = node.prefWidth(-1);
    // x is the right edge available, so the node ends at x and starts width to its left.
    double layoutX = x - width;
    node.resizeRelocate(layoutX, y, width, 45);
    // Leaves a 10-pixel gap before the next node placed to the left.
    return layoutX - 10;
  }

}
