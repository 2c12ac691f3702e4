/*
 * Hands TradePanel instances to the Dagger graph. The constructor, or create, only stores eight
 * providers, and nothing is resolved until get runs. get resolves the two controllers and passes
 * them, with the six untouched providers, to newInstance, which holds the one TradePanel
 * constructor call. Each get therefore yields a new panel, and the controllers it receives are
 * whatever their providers return at that moment.
 */
package com.cylania.desktop.trade;

import com.cylania.desktop.trade.activetrader.ActiveTraderView;
import com.cylania.desktop.trade.curve.CurveController;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.desktop.trade.crypto.CryptoTradingContainer;
import tasty.desktop.trade.grid.GridTradingCollectionView;
import tasty.desktop.trade.liquidity.LiquidityPoolsContainer;

/**
 * Builds a TradePanel each time get is called, resolving the order entry and curve controllers
 * right away but handing the six view providers over unresolved, so those views are only created
 * when the panel asks for them.
 */
public final class TradePanel_Factory
    implements Factory<TradePanel> {
  /**
   * Resolved on every get, before the curve controller, so a failure here stops the panel before
   * any curve controller is requested.
   */
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  /**
   * Resolved second in get; like the order entry provider, it is called once per panel.
   */
  private final Provider<CurveController> curveControllerProvider;

  /**
   * This provider and the five after it are never called in this factory; each is handed to
   * TradePanel as is.
   */
  private final Provider<OptionTradingView> optionTradingViewProvider;

  private final Provider<ActiveTraderView> activeTraderViewProvider;

  private final Provider<GridTradingCollectionView> gridTradingViewProvider;

  private final Provider<CryptoTradingContainer> cryptoTradingViewProvider;

  private final Provider<TradePanelHeader> tradePanelHeaderProvider;

  private final Provider<LiquidityPoolsContainer> liquidityPoolsContainerProvider;

  /**
   * Only assigns the fields and calls no provider, so building the factory creates no views or
   * controllers; the arguments are not checked for null.
   */
  public TradePanel_Factory(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<CurveController> curveControllerProvider,
      Provider<OptionTradingView> optionTradingViewProvider,
      Provider<ActiveTraderView> activeTraderViewProvider,
      Provider<GridTradingCollectionView> gridTradingViewProvider,
      Provider<CryptoTradingContainer> cryptoTradingViewProvider,
      Provider<TradePanelHeader> tradePanelHeaderProvider,
      Provider<LiquidityPoolsContainer> liquidityPoolsContainerProvider) {
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.curveControllerProvider = curveControllerProvider;
    this.optionTradingViewProvider = optionTradingViewProvider;
    this.activeTraderViewProvider = activeTraderViewProvider;
    this.gridTradingViewProvider = gridTradingViewProvider;
    this.cryptoTradingViewProvider = cryptoTradingViewProvider;
    this.tradePanelHeaderProvider = tradePanelHeaderProvider;
    this.liquidityPoolsContainerProvider = liquidityPoolsContainerProvider;
  }

  @Override
  public TradePanel get() {
    // The first two arguments are evaluated left to right, so the order entry controller is
    // obtained before the curve controller; the remaining six are passed as providers, not
    // instances.
    return newInstance(
        orderEntryControllerProvider.get(),
        curveControllerProvider.get(),
        optionTradingViewProvider,
        activeTraderViewProvider,
        gridTradingViewProvider,
        cryptoTradingViewProvider,
        tradePanelHeaderProvider,
        liquidityPoolsContainerProvider);
  }

  /**
   * Static entry point that wraps the eight providers in a new factory without calling any of
   * them.
   */
  public static TradePanel_Factory create(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<CurveController> curveControllerProvider,
      Provider<OptionTradingView> optionTradingViewProvider,
      Provider<ActiveTraderView> activeTraderViewProvider,
      Provider<GridTradingCollectionView> gridTradingViewProvider,
      Provider<CryptoTradingContainer> cryptoTradingViewProvider,
      Provider<TradePanelHeader> tradePanelHeaderProvider,
      Provider<LiquidityPoolsContainer> liquidityPoolsContainerProvider) {
    return new TradePanel_Factory(
        orderEntryControllerProvider, curveControllerProvider, optionTradingViewProvider, activeTraderViewProvider, gridTradingViewProvider, cryptoTradingViewProvider, tradePanelHeaderProvider, liquidityPoolsContainerProvider);
  }

  /**
   * For callers that already hold both controllers; get delegates here, so both paths build the
   * panel with the same constructor call.
   */
  public static TradePanel newInstance(OrderEntryController orderEntryController,
      CurveController curveController,
      Provider<OptionTradingView> optionTradingViewProvider,
      Provider<ActiveTraderView> activeTraderViewProvider,
      Provider<GridTradingCollectionView> gridTradingViewProvider,
      Provider<CryptoTradingContainer> cryptoTradingViewProvider,
      Provider<TradePanelHeader> tradePanelHeaderProvider,
      Provider<LiquidityPoolsContainer> liquidityPoolsContainerProvider) {
    // Argument order must match the TradePanel constructor, since six of the parameters share the
    // Provider type and a swap of two view providers of the same type would still compile.
    return new TradePanel(orderEntryController, curveController, optionTradingViewProvider, activeTraderViewProvider, gridTradingViewProvider, cryptoTradingViewProvider, tradePanelHeaderProvider, liquidityPoolsContainerProvider);
  }
}
