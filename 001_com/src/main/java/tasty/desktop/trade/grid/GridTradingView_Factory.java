/*
 * Builds GridTradingView objects for Dagger from eight providers held as fields. get() resolves
 * five of them on each call (manager, symbol search field, quote pill, chart and shared state) and
 * passes the other three through unresolved, so the view itself decides when and how often to
 * obtain account combo boxes, account selector cells and crypto warning overlays. create only
 * wraps the providers in a factory, and newInstance calls the view constructor directly with
 * arguments the caller has already resolved.
 */
package tasty.desktop.trade.grid;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.control.securitypill.QuotePillView;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderentry.GridTradingManager;

public final class GridTradingView_Factory implements Factory<GridTradingView> {
  private final Provider<GridTradingManager> gridTradingManagerProvider;

  private final Provider<SymbolSearchField.ActiveFutures> symbolSearchFieldProvider;

  private final Provider<QuotePillView> quotePillViewProvider;

  private final Provider<GridTradingChart> chartProvider;

  private final Provider<AccountComboBox> accountComboBoxProvider;

  private final Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider;

  /**
   * Resolved on every get(); whether views share one SharedGridTradingState depends on how this
   * provider is bound.
   */
  private final Provider<SharedGridTradingState> sharedGridTradingStateProvider;

  /**
   * Typed as CryptoWarningOverlay and forwarded to the view as a provider, never resolved here.
   */
  private final Provider<CryptoWarningOverlay> cryptoTradingOverlayProvider;

  public GridTradingView_Factory(Provider<GridTradingManager> gridTradingManagerProvider,
      Provider<SymbolSearchField.ActiveFutures> symbolSearchFieldProvider,
      Provider<QuotePillView> quotePillViewProvider, Provider<GridTradingChart> chartProvider,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider,
      Provider<SharedGridTradingState> sharedGridTradingStateProvider,
      Provider<CryptoWarningOverlay> cryptoTradingOverlayProvider) {
    this.gridTradingManagerProvider = gridTradingManagerProvider;
    this.symbolSearchFieldProvider = symbolSearchFieldProvider;
    this.quotePillViewProvider = quotePillViewProvider;
    this.chartProvider = chartProvider;
    this.accountComboBoxProvider = accountComboBoxProvider;
    this.gridAccountSelectorCellProvider = gridAccountSelectorCellProvider;
    this.sharedGridTradingStateProvider = sharedGridTradingStateProvider;
    this.cryptoTradingOverlayProvider = cryptoTradingOverlayProvider;
  }

  /**
   * Each call builds a new view and calls get() once on each of the five resolved providers, so
   * unscoped bindings give every view its own dependencies.
   */
  @Override
  public GridTradingView get() {
    return newInstance(
        gridTradingManagerProvider.get(),
        symbolSearchFieldProvider.get(),
        quotePillViewProvider.get(),
        chartProvider.get(),
        accountComboBoxProvider,
        gridAccountSelectorCellProvider,
        sharedGridTradingStateProvider.get(),
        cryptoTradingOverlayProvider);
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called on the returned factory.
   */
  public static GridTradingView_Factory create(
      Provider<GridTradingManager> gridTradingManagerProvider,
      Provider<SymbolSearchField.ActiveFutures> symbolSearchFieldProvider,
      Provider<QuotePillView> quotePillViewProvider, Provider<GridTradingChart> chartProvider,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider,
      Provider<SharedGridTradingState> sharedGridTradingStateProvider,
      Provider<CryptoWarningOverlay> cryptoTradingOverlayProvider) {
    return new GridTradingView_Factory(
        gridTradingManagerProvider,
        symbolSearchFieldProvider,
        quotePillViewProvider,
        chartProvider,
        accountComboBoxProvider,
        gridAccountSelectorCellProvider,
        sharedGridTradingStateProvider,
        cryptoTradingOverlayProvider);
  }

  /**
   * Takes arguments in the view constructor's order; the three Provider parameters stay providers
   * because the view receives them that way.
   */
  public static GridTradingView newInstance(GridTradingManager gridTradingManager,
      SymbolSearchField.ActiveFutures symbolSearchField, QuotePillView quotePillView,
      GridTradingChart chart, Provider<AccountComboBox> accountComboBoxProvider,
      Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider,
      SharedGridTradingState sharedGridTradingState,
      Provider<CryptoWarningOverlay> cryptoTradingOverlayProvider) {
    return new GridTradingView(
        gridTradingManager,
        symbolSearchField,
        quotePillView,
        chart,
        accountComboBoxProvider,
        gridAccountSelectorCellProvider,
        sharedGridTradingState,
        cryptoTradingOverlayProvider);
  }
}
