/*
 * Builds CryptoTradingView instances for Dagger from nine providers held in final fields. Each
 * get() call resolves five dependencies: the instruments manager, trading manager, chart
 * container, disclosure and call-to-action. It passes the other four providers through unresolved,
 * so the view receives its account combo boxes, grid account selector cells, confirmation views
 * and notes panes as factories it can draw from itself. create() is the static route to a factory
 * instance, and newInstance() makes the single constructor call that get() also uses, so both
 * paths build the view the same way.
 */
package tasty.desktop.trade.crypto;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNotesPane;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.desktop.chart.CryptoChartContainer;
import tasty.desktop.trade.grid.GridAccountSelectorCell;
import tasty.ui.orderentry.CryptoInstrumentsManager;
import tasty.ui.orderentry.CryptoTradingManager;

/**
 * Follows Dagger's Factory contract: every get() call runs the view constructor again, so one
 * factory can yield many views, and whether those views share their resolved dependencies depends
 * on how the passed providers are scoped.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CryptoTradingView_Factory implements Factory<CryptoTradingView> {
  /**
   * Resolved on each get() call, and the resulting manager is handed straight to the view.
   */
  private final Provider<CryptoInstrumentsManager> cryptoInstrumentsManagerProvider;

  private final Provider<CryptoTradingManager> cryptoTradingManagerProvider;

  private final Provider<CryptoChartContainer> chartContainerProvider;

  /**
   * Never resolved in this class; it goes to the view as a provider, as do the grid account
   * selector cell, confirmation view and notes pane providers below.
   */
  private final Provider<AccountComboBox> accountComboBoxProvider;

  private final Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider;

  private final Provider<CryptoAccountSelectorContainer.ConfirmationView> cryptoAccountConfirmationProvider;

  private final Provider<CryptoTradingDisclosure> cryptoTradingDisclosureProvider;

  private final Provider<ConfirmationNotesPane> confirmationNotesPaneProvider;

  private final Provider<CryptoTradingCallToAction> callToActionProvider;

  /**
   * Only stores the providers; nothing is resolved until get() runs, so building the factory
   * constructs no dependency.
   */
  public CryptoTradingView_Factory(Provider<CryptoInstrumentsManager> cryptoInstrumentsManagerProvider, Provider<CryptoTradingManager> cryptoTradingManagerProvider, Provider<CryptoChartContainer> chartContainerProvider, Provider<AccountComboBox> accountComboBoxProvider, Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider, Provider<CryptoAccountSelectorContainer.ConfirmationView> cryptoAccountConfirmationProvider, Provider<CryptoTradingDisclosure> cryptoTradingDisclosureProvider, Provider<ConfirmationNotesPane> confirmationNotesPaneProvider, Provider<CryptoTradingCallToAction> callToActionProvider) {
    this.cryptoInstrumentsManagerProvider = cryptoInstrumentsManagerProvider;
    this.cryptoTradingManagerProvider = cryptoTradingManagerProvider;
    this.chartContainerProvider = chartContainerProvider;
    this.accountComboBoxProvider = accountComboBoxProvider;
    this.gridAccountSelectorCellProvider = gridAccountSelectorCellProvider;
    this.cryptoAccountConfirmationProvider = cryptoAccountConfirmationProvider;
    this.cryptoTradingDisclosureProvider = cryptoTradingDisclosureProvider;
    this.confirmationNotesPaneProvider = confirmationNotesPaneProvider;
    this.callToActionProvider = callToActionProvider;
  }

  @Override
  public CryptoTradingView get() {
    // Argument order must match newInstance exactly: positions 1 to 3, 7 and 9 are resolved
    // instances, while positions 4 to 6 and 8 are the provider objects themselves.
    return newInstance(cryptoInstrumentsManagerProvider.get(), cryptoTradingManagerProvider.get(), chartContainerProvider.get(), accountComboBoxProvider, gridAccountSelectorCellProvider, cryptoAccountConfirmationProvider, cryptoTradingDisclosureProvider.get(), confirmationNotesPaneProvider, callToActionProvider.get());
  }

  /**
   * Static wrapper around the constructor that takes the parameters in the same order.
   */
  public static CryptoTradingView_Factory create(Provider<CryptoInstrumentsManager> cryptoInstrumentsManagerProvider, Provider<CryptoTradingManager> cryptoTradingManagerProvider, Provider<CryptoChartContainer> chartContainerProvider, Provider<AccountComboBox> accountComboBoxProvider, Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider, Provider<CryptoAccountSelectorContainer.ConfirmationView> cryptoAccountConfirmationProvider, Provider<CryptoTradingDisclosure> cryptoTradingDisclosureProvider, Provider<ConfirmationNotesPane> confirmationNotesPaneProvider, Provider<CryptoTradingCallToAction> callToActionProvider) {
    return new CryptoTradingView_Factory(cryptoInstrumentsManagerProvider, cryptoTradingManagerProvider, chartContainerProvider, accountComboBoxProvider, gridAccountSelectorCellProvider, cryptoAccountConfirmationProvider, cryptoTradingDisclosureProvider, confirmationNotesPaneProvider, callToActionProvider);
  }

  /**
   * Lets a caller that already holds the resolved dependencies build a view without going through
   * providers; get() delegates here after resolving its five values.
   */
  public static CryptoTradingView newInstance(CryptoInstrumentsManager cryptoInstrumentsManager,
      CryptoTradingManager cryptoTradingManager, CryptoChartContainer chartContainer,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider,
      Provider<CryptoAccountSelectorContainer.ConfirmationView> cryptoAccountConfirmationProvider,
      CryptoTradingDisclosure cryptoTradingDisclosure,
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider,
      CryptoTradingCallToAction callToAction) {
    return new CryptoTradingView(cryptoInstrumentsManager, cryptoTradingManager, chartContainer, accountComboBoxProvider, gridAccountSelectorCellProvider, cryptoAccountConfirmationProvider, cryptoTradingDisclosure, confirmationNotesPaneProvider, callToAction);
  }
}
