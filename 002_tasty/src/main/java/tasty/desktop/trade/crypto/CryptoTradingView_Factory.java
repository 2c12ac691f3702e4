/*
 * Builds CryptoTradingView instances for Dagger from ten providers kept in fields. get() resolves
 * six of them to objects at call time: the instruments manager, trading manager, chart container,
 * disclosure, call to action and analytics manager. The other four reach the view as providers,
 * unresolved, so the view decides when and how often to obtain account combo boxes, grid selector
 * cells, confirmation views and notes panes. The scope metadata declares no scope, so every get()
 * builds a new view. create() and the constructor are equivalent, and newInstance() is the plain
 * constructor call that get() delegates to.
 */
package tasty.desktop.trade.crypto;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNotesPane;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.desktop.chart.CryptoChartContainer;
import tasty.desktop.trade.grid.GridAccountSelectorCell;
import tasty.ui.orderentry.CryptoInstrumentsManager;
import tasty.ui.orderentry.CryptoTradingManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CryptoTradingView_Factory implements Factory<CryptoTradingView> {
  private final Provider<CryptoInstrumentsManager> cryptoInstrumentsManagerProvider;

  private final Provider<CryptoTradingManager> cryptoTradingManagerProvider;

  private final Provider<CryptoChartContainer> chartContainerProvider;

  /**
   * This provider, the next two and confirmationNotesPaneProvider are never called in this class;
   * they are forwarded as providers through get() and newInstance() into the view.
   */
  private final Provider<AccountComboBox> accountComboBoxProvider;

  private final Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider;

  private final Provider<CryptoAccountSelectorContainer.ConfirmationView> cryptoAccountConfirmationProvider;

  private final Provider<CryptoTradingDisclosure> cryptoTradingDisclosureProvider;

  private final Provider<ConfirmationNotesPane> confirmationNotesPaneProvider;

  private final Provider<CryptoTradingCallToAction> callToActionProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * The constructor only stores references and calls no provider, so nothing in the dependency
   * graph is created until get() runs.
   */
  public CryptoTradingView_Factory(Provider<CryptoInstrumentsManager> cryptoInstrumentsManagerProvider,
      Provider<CryptoTradingManager> cryptoTradingManagerProvider,
      Provider<CryptoChartContainer> chartContainerProvider,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider,
      Provider<CryptoAccountSelectorContainer.ConfirmationView> cryptoAccountConfirmationProvider,
      Provider<CryptoTradingDisclosure> cryptoTradingDisclosureProvider,
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider,
      Provider<CryptoTradingCallToAction> callToActionProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.cryptoInstrumentsManagerProvider = cryptoInstrumentsManagerProvider;
    this.cryptoTradingManagerProvider = cryptoTradingManagerProvider;
    this.chartContainerProvider = chartContainerProvider;
    this.accountComboBoxProvider = accountComboBoxProvider;
    this.gridAccountSelectorCellProvider = gridAccountSelectorCellProvider;
    this.cryptoAccountConfirmationProvider = cryptoAccountConfirmationProvider;
    this.cryptoTradingDisclosureProvider = cryptoTradingDisclosureProvider;
    this.confirmationNotesPaneProvider = confirmationNotesPaneProvider;
    this.callToActionProvider = callToActionProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Providers are resolved in the view constructor's parameter order: instruments manager, trading
   * manager and chart container first, then disclosure, call to action and analytics manager. An
   * exception from any of these get() calls propagates, and no view is built.
   */
  @Override
  public CryptoTradingView get() {
    return newInstance(cryptoInstrumentsManagerProvider.get(), cryptoTradingManagerProvider.get(), chartContainerProvider.get(), accountComboBoxProvider, gridAccountSelectorCellProvider, cryptoAccountConfirmationProvider, cryptoTradingDisclosureProvider.get(), confirmationNotesPaneProvider, callToActionProvider.get(), analyticsManagerProvider.get());
  }

  /**
   * Each call returns a new factory over the given providers; neither factories nor views are
   * cached here.
   */
  public static CryptoTradingView_Factory create(
      Provider<CryptoInstrumentsManager> cryptoInstrumentsManagerProvider,
      Provider<CryptoTradingManager> cryptoTradingManagerProvider,
      Provider<CryptoChartContainer> chartContainerProvider,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider,
      Provider<CryptoAccountSelectorContainer.ConfirmationView> cryptoAccountConfirmationProvider,
      Provider<CryptoTradingDisclosure> cryptoTradingDisclosureProvider,
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider,
      Provider<CryptoTradingCallToAction> callToActionProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new CryptoTradingView_Factory(cryptoInstrumentsManagerProvider, cryptoTradingManagerProvider, chartContainerProvider, accountComboBoxProvider, gridAccountSelectorCellProvider, cryptoAccountConfirmationProvider, cryptoTradingDisclosureProvider, confirmationNotesPaneProvider, callToActionProvider, analyticsManagerProvider);
  }

  /**
   * Lets a caller that already holds the six direct dependencies build a view without a factory.
   * The four Provider arguments are still required because the view constructor takes them in that
   * form.
   */
  public static CryptoTradingView newInstance(CryptoInstrumentsManager cryptoInstrumentsManager,
      CryptoTradingManager cryptoTradingManager, CryptoChartContainer chartContainer,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider,
      Provider<CryptoAccountSelectorContainer.ConfirmationView> cryptoAccountConfirmationProvider,
      CryptoTradingDisclosure cryptoTradingDisclosure,
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider,
      CryptoTradingCallToAction callToAction, AnalyticsManager analyticsManager) {
    return new CryptoTradingView(cryptoInstrumentsManager, cryptoTradingManager, chartContainer, accountComboBoxProvider, gridAccountSelectorCellProvider, cryptoAccountConfirmationProvider, cryptoTradingDisclosure, confirmationNotesPaneProvider, callToAction, analyticsManager);
  }
}
