/*
 * Builds TradePanelHeader instances for Dagger dependency injection by implementing Factory, so a
 * component can ask for a header through get(). The constructor, or the equivalent static create,
 * only stores eleven providers. get() resolves six of them at call time and passes the other five
 * to the header unresolved, so those objects are created only when the header asks for them.
 * newInstance holds the single constructor call, so callers that already hold resolved values can
 * skip the providers.
 */
package com.cylania.desktop.trade;

import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.header.StrategyStartGroup;
import com.cylania.desktop.trade.header.TradeModesGroup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.desktop.trade.crypto.SharedCryptoTradingHeader;
import tasty.desktop.trade.grid.SharedGridTradingHeader;
import tasty.desktop.trade.liquidity.SharedLiquidityTradingHeader;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;

/**
 * The scope and qualifier metadata are empty: the header is unscoped and its dependencies carry no
 * qualifiers, which fits get() building a fresh object on each call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class TradePanelHeader_Factory implements Factory<TradePanelHeader> {
  // Resolved on every get() call, like the curve, analysis state, active trader and trade modes
  // providers.
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<CurveController> curveControllerProvider;

  private final Provider<CurveAnalysisState> analysisStateProvider;

  private final Provider<ActiveTraderController> activeTraderControllerProvider;

  // This provider yields a Supplier rather than the preferences themselves, so get() resolves only
  // the Supplier. The header then reads preferences through it whenever it chooses.
  private final Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider;

  // Never resolved in this class: the provider itself goes to the header, as do the providers for
  // the strategy start group and the grid, crypto and liquidity headers.
  private final Provider<SymbolSearchField> symbolSearchFieldProvider;

  private final Provider<TradeModesGroup> tradeModesGroupProvider;

  private final Provider<StrategyStartGroup> strategyStartGroupProvider;

  private final Provider<SharedGridTradingHeader> gridTradingHeaderProvider;

  private final Provider<SharedCryptoTradingHeader> cryptoTradingHeaderProvider;

  private final Provider<SharedLiquidityTradingHeader> liquidityTradingHeaderProvider;

  public TradePanelHeader_Factory(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<CurveController> curveControllerProvider,
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<ActiveTraderController> activeTraderControllerProvider,
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider,
      Provider<SymbolSearchField> symbolSearchFieldProvider,
      Provider<TradeModesGroup> tradeModesGroupProvider,
      Provider<StrategyStartGroup> strategyStartGroupProvider,
      Provider<SharedGridTradingHeader> gridTradingHeaderProvider,
      Provider<SharedCryptoTradingHeader> cryptoTradingHeaderProvider,
      Provider<SharedLiquidityTradingHeader> liquidityTradingHeaderProvider) {
    // Only stores references, so building the factory creates no dependency; creation waits until
    // get() runs.
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.curveControllerProvider = curveControllerProvider;
    this.analysisStateProvider = analysisStateProvider;
    this.activeTraderControllerProvider = activeTraderControllerProvider;
    this.remoteDesktopPreferencesSupplierProvider = remoteDesktopPreferencesSupplierProvider;
    this.symbolSearchFieldProvider = symbolSearchFieldProvider;
    this.tradeModesGroupProvider = tradeModesGroupProvider;
    this.strategyStartGroupProvider = strategyStartGroupProvider;
    this.gridTradingHeaderProvider = gridTradingHeaderProvider;
    this.cryptoTradingHeaderProvider = cryptoTradingHeaderProvider;
    this.liquidityTradingHeaderProvider = liquidityTradingHeaderProvider;
  }

  @Override
  public TradePanelHeader get() {
    // Each call resolves the six eager providers and builds a new header; nothing is cached here.
    // Two calls give two headers, sharing objects only if the providers themselves return shared
    // ones. For example, symbolSearchFieldProvider is passed as-is, so no search field exists
    // until the header calls get() on it.
    return newInstance(orderEntryControllerProvider.get(), curveControllerProvider.get(), analysisStateProvider.get(), activeTraderControllerProvider.get(), remoteDesktopPreferencesSupplierProvider.get(), symbolSearchFieldProvider, tradeModesGroupProvider.get(), strategyStartGroupProvider, gridTradingHeaderProvider, cryptoTradingHeaderProvider, liquidityTradingHeaderProvider);
  }

  // Does the same as the constructor, giving wiring code a static entry point with the same eleven
  // providers in the same order.
  public static TradePanelHeader_Factory create(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<CurveController> curveControllerProvider,
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<ActiveTraderController> activeTraderControllerProvider,
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider,
      Provider<SymbolSearchField> symbolSearchFieldProvider,
      Provider<TradeModesGroup> tradeModesGroupProvider,
      Provider<StrategyStartGroup> strategyStartGroupProvider,
      Provider<SharedGridTradingHeader> gridTradingHeaderProvider,
      Provider<SharedCryptoTradingHeader> cryptoTradingHeaderProvider,
      Provider<SharedLiquidityTradingHeader> liquidityTradingHeaderProvider) {
    return new TradePanelHeader_Factory(orderEntryControllerProvider, curveControllerProvider, analysisStateProvider, activeTraderControllerProvider, remoteDesktopPreferencesSupplierProvider, symbolSearchFieldProvider, tradeModesGroupProvider, strategyStartGroupProvider, gridTradingHeaderProvider, cryptoTradingHeaderProvider, liquidityTradingHeaderProvider);
  }

  // Takes already-resolved values for six dependencies and providers for the other five, matching
  // the parameter types that TradePanelHeader's constructor expects.
  public static TradePanelHeader newInstance(OrderEntryController orderEntryController,
      CurveController curveController, CurveAnalysisState analysisState,
      ActiveTraderController activeTraderController,
      Supplier<RemoteDesktopPreferences> remoteDesktopPreferencesSupplier,
      Provider<SymbolSearchField> symbolSearchFieldProvider, TradeModesGroup tradeModesGroup,
      Provider<StrategyStartGroup> strategyStartGroupProvider,
      Provider<SharedGridTradingHeader> gridTradingHeaderProvider,
      Provider<SharedCryptoTradingHeader> cryptoTradingHeaderProvider,
      Provider<SharedLiquidityTradingHeader> liquidityTradingHeaderProvider) {
    // Arguments are positional, so any change to the order or types of the header's constructor
    // must be mirrored here, in get() and in create.
    return new TradePanelHeader(orderEntryController, curveController, analysisState, activeTraderController, remoteDesktopPreferencesSupplier, symbolSearchFieldProvider, tradeModesGroup, strategyStartGroupProvider, gridTradingHeaderProvider, cryptoTradingHeaderProvider, liquidityTradingHeaderProvider);
  }
}
