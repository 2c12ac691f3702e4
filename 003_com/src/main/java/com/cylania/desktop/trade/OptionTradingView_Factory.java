/*
 * Dagger factory for OptionTradingView that keeps six providers. On each get it resolves the three
 * controllers at once and passes the footer, visualizer and crypto warning providers through. The
 * view's constructor then calls get on those three providers itself.
 */
package com.cylania.desktop.trade;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.table.ProTableController;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.desktop.trade.grid.CryptoWarningOverlay;

public final class OptionTradingView_Factory implements Factory<OptionTradingView> {
  private final Provider<ProTableController> proTableControllerProvider;

  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<CurveController> curveControllerProvider;

  private final Provider<TradePanelFooter> footerProvider;

  private final Provider<OptionChainVisualizer> optionChainVisualizerProvider;

  private final Provider<CryptoWarningOverlay> cryptoWarningOverlayProvider;

  /**
   * The parameter order mirrors create and is the order in which callers must pass the providers.
   */
  public OptionTradingView_Factory(Provider<ProTableController> proTableControllerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<CurveController> curveControllerProvider,
      Provider<TradePanelFooter> footerProvider,
      Provider<OptionChainVisualizer> optionChainVisualizerProvider,
      Provider<CryptoWarningOverlay> cryptoWarningOverlayProvider) {
    this.proTableControllerProvider = proTableControllerProvider;
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.curveControllerProvider = curveControllerProvider;
    this.footerProvider = footerProvider;
    this.optionChainVisualizerProvider = optionChainVisualizerProvider;
    this.cryptoWarningOverlayProvider = cryptoWarningOverlayProvider;
  }

  @Override
  public OptionTradingView get() {
    // Each call builds a new view, wired to whichever controller instances the providers return at
    // this moment.
    return newInstance(proTableControllerProvider.get(), orderEntryControllerProvider.get(), curveControllerProvider.get(), footerProvider, optionChainVisualizerProvider, cryptoWarningOverlayProvider);
  }

  /**
   * Stores the providers without resolving any of them, so creating the factory touches no
   * controller.
   */
  public static OptionTradingView_Factory create(
      Provider<ProTableController> proTableControllerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<CurveController> curveControllerProvider,
      Provider<TradePanelFooter> footerProvider,
      Provider<OptionChainVisualizer> optionChainVisualizerProvider,
      Provider<CryptoWarningOverlay> cryptoWarningOverlayProvider) {
    return new OptionTradingView_Factory(proTableControllerProvider, orderEntryControllerProvider, curveControllerProvider, footerProvider, optionChainVisualizerProvider, cryptoWarningOverlayProvider);
  }

  /**
   * Builds a view from ready controllers. The arguments must follow OptionTradingView's
   * constructor order, and that constructor registers the new view with the order entry
   * controller.
   */
  public static OptionTradingView newInstance(ProTableController proTableController,
      OrderEntryController orderEntryController, CurveController curveController,
      Provider<TradePanelFooter> footerProvider,
      Provider<OptionChainVisualizer> optionChainVisualizerProvider,
      Provider<CryptoWarningOverlay> cryptoWarningOverlayProvider) {
    return new OptionTradingView(proTableController, orderEntryController, curveController, footerProvider, optionChainVisualizerProvider, cryptoWarningOverlayProvider);
  }
}
