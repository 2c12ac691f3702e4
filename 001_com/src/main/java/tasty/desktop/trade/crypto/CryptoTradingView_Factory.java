/*
 * Dagger factory that builds a CryptoTradingView for injection. Three dependencies are resolved
 * from their providers on every get(). The account combo box, grid selector cell and confirmation
 * view providers are passed to the view unresolved, so the view can request instances itself when
 * it needs them.
 */
package tasty.desktop.trade.crypto;

import com.cylania.desktop.account.control.AccountComboBox;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.desktop.chart.CryptoChartContainer;
import tasty.desktop.trade.grid.GridAccountSelectorCell;
import tasty.ui.orderentry.CryptoInstrumentsManager;
import tasty.ui.orderentry.CryptoTradingManager;

public final class CryptoTradingView_Factory implements Factory<CryptoTradingView> {
  /**
   * One provider per constructor argument, in the same order as the view's constructor parameters.
   */
  private final Provider<CryptoInstrumentsManager> cryptoInstrumentsManagerProvider;

  private final Provider<CryptoTradingManager> cryptoTradingManagerProvider;

  private final Provider<CryptoChartContainer> chartContainerProvider;

  private final Provider<AccountComboBox> accountComboBoxProvider;

  private final Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider;

  private final Provider<CryptoAccountSelectorContainer.ConfirmationView> cryptoAccountConfirmationProvider;

  public CryptoTradingView_Factory(
      Provider<CryptoInstrumentsManager> cryptoInstrumentsManagerProvider,
      Provider<CryptoTradingManager> cryptoTradingManagerProvider,
      Provider<CryptoChartContainer> chartContainerProvider,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider,
      Provider<CryptoAccountSelectorContainer.ConfirmationView> cryptoAccountConfirmationProvider) {
    // The providers are only stored here; none is resolved until get() runs.
    this.cryptoInstrumentsManagerProvider = cryptoInstrumentsManagerProvider;
    this.cryptoTradingManagerProvider = cryptoTradingManagerProvider;
    this.chartContainerProvider = chartContainerProvider;
    this.accountComboBoxProvider = accountComboBoxProvider;
    this.gridAccountSelectorCellProvider = gridAccountSelectorCellProvider;
    this.cryptoAccountConfirmationProvider = cryptoAccountConfirmationProvider;
  }

  /**
   * Each call builds a new view and asks the first three providers again; this class caches no
   * instance.
   */
  @Override
  public CryptoTradingView get() {
    return newInstance(
        cryptoInstrumentsManagerProvider.get(),
        cryptoTradingManagerProvider.get(),
        chartContainerProvider.get(),
        accountComboBoxProvider,
        gridAccountSelectorCellProvider,
        cryptoAccountConfirmationProvider);
  }

  /**
   * Static way to wire the factory; like the constructor, it stores the providers without
   * resolving any of them.
   */
  public static CryptoTradingView_Factory create(
      Provider<CryptoInstrumentsManager> cryptoInstrumentsManagerProvider,
      Provider<CryptoTradingManager> cryptoTradingManagerProvider,
      Provider<CryptoChartContainer> chartContainerProvider,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider,
      Provider<CryptoAccountSelectorContainer.ConfirmationView> cryptoAccountConfirmationProvider) {
    return new CryptoTradingView_Factory(
        cryptoInstrumentsManagerProvider,
        cryptoTradingManagerProvider,
        chartContainerProvider,
        accountComboBoxProvider,
        gridAccountSelectorCellProvider,
        cryptoAccountConfirmationProvider);
  }

  /**
   * Skips the providers for the three direct dependencies, for callers that already hold those
   * instances, and calls the injected constructor directly.
   */
  public static CryptoTradingView newInstance(
      CryptoInstrumentsManager cryptoInstrumentsManager,
      CryptoTradingManager cryptoTradingManager,
      CryptoChartContainer chartContainer,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider,
      Provider<CryptoAccountSelectorContainer.ConfirmationView> cryptoAccountConfirmationProvider) {
    return new CryptoTradingView(cryptoInstrumentsManager, cryptoTradingManager, chartContainer, accountComboBoxProvider, gridAccountSelectorCellProvider, cryptoAccountConfirmationProvider);
  }
}
