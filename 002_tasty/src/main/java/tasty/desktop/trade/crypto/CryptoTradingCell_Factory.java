/*
 * Builds CryptoTradingCell objects for Dagger from twelve stored providers. The constructor and
 * create only keep the providers. get() resolves eight of them to plain values. It passes four
 * through unresolved: the account combo box, the grid account selector cell, the confirmation view
 * and the confirmation notes pane providers. The cell can then obtain those nodes itself, as many
 * as it needs and when it needs them. newInstance is the actual constructor call, used by get()
 * and available to callers that already hold resolved values.
 */
package tasty.desktop.trade.crypto;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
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
public final class CryptoTradingCell_Factory implements Factory<CryptoTradingCell> {
  private final Provider<LocalDesktopPreferences> localDesktopPreferencesProvider;

  private final Provider<CryptoInstrumentsManager> cryptoInstrumentsManagerProvider;

  /**
   * The cell keeps its slot index in this manager's entry state. The scoping of this provider
   * therefore decides whether two cells share one entry state.
   */
  private final Provider<CryptoTradingManager> cryptoTradingManagerProvider;

  private final Provider<CryptoChartContainer> cryptoChartContainerProvider;

  /**
   * This provider is handed to the cell as is and never resolved here. The same holds for the grid
   * account selector, confirmation view and notes pane providers below.
   */
  private final Provider<AccountComboBox> accountComboBoxProvider;

  private final Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider;

  private final Provider<CryptoAccountSelectorContainer.ConfirmationView> cryptoAccountConfirmationProvider;

  /**
   * The resolved controller is the one the cell registers itself with in setUpRenderer and leaves
   * in tearDownRenderer.
   */
  private final Provider<SharedCryptoTradingController> sharedCryptoTradingControllerProvider;

  private final Provider<CryptoTradingDisclosure> cryptoTradingDisclosureProvider;

  private final Provider<ConfirmationNotesPane> confirmationNotesPaneProvider;

  private final Provider<CryptoTradingCallToAction> callToActionProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Only stores the providers. Nothing is resolved until get() is called, so building the factory
   * triggers no dependency creation.
   */
  public CryptoTradingCell_Factory(Provider<LocalDesktopPreferences> localDesktopPreferencesProvider,
      Provider<CryptoInstrumentsManager> cryptoInstrumentsManagerProvider,
      Provider<CryptoTradingManager> cryptoTradingManagerProvider,
      Provider<CryptoChartContainer> cryptoChartContainerProvider,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider,
      Provider<CryptoAccountSelectorContainer.ConfirmationView> cryptoAccountConfirmationProvider,
      Provider<SharedCryptoTradingController> sharedCryptoTradingControllerProvider,
      Provider<CryptoTradingDisclosure> cryptoTradingDisclosureProvider,
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider,
      Provider<CryptoTradingCallToAction> callToActionProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.localDesktopPreferencesProvider = localDesktopPreferencesProvider;
    this.cryptoInstrumentsManagerProvider = cryptoInstrumentsManagerProvider;
    this.cryptoTradingManagerProvider = cryptoTradingManagerProvider;
    this.cryptoChartContainerProvider = cryptoChartContainerProvider;
    this.accountComboBoxProvider = accountComboBoxProvider;
    this.gridAccountSelectorCellProvider = gridAccountSelectorCellProvider;
    this.cryptoAccountConfirmationProvider = cryptoAccountConfirmationProvider;
    this.sharedCryptoTradingControllerProvider = sharedCryptoTradingControllerProvider;
    this.cryptoTradingDisclosureProvider = cryptoTradingDisclosureProvider;
    this.confirmationNotesPaneProvider = confirmationNotesPaneProvider;
    this.callToActionProvider = callToActionProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public CryptoTradingCell get() {
    // The arguments are positional and must follow the cell constructor's parameter order exactly.
    // Several parameters have different types, so most mistakes fail to compile, but swapping two
    // providers of the same type would not.
    return newInstance(localDesktopPreferencesProvider.get(), cryptoInstrumentsManagerProvider.get(), cryptoTradingManagerProvider.get(), cryptoChartContainerProvider.get(), accountComboBoxProvider, gridAccountSelectorCellProvider, cryptoAccountConfirmationProvider, sharedCryptoTradingControllerProvider.get(), cryptoTradingDisclosureProvider.get(), confirmationNotesPaneProvider, callToActionProvider.get(), analyticsManagerProvider.get());
  }

  /**
   * Static entry point for generated component code. It wraps the twelve providers without
   * resolving any of them.
   */
  public static CryptoTradingCell_Factory create(
      Provider<LocalDesktopPreferences> localDesktopPreferencesProvider,
      Provider<CryptoInstrumentsManager> cryptoInstrumentsManagerProvider,
      Provider<CryptoTradingManager> cryptoTradingManagerProvider,
      Provider<CryptoChartContainer> cryptoChartContainerProvider,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider,
      Provider<CryptoAccountSelectorContainer.ConfirmationView> cryptoAccountConfirmationProvider,
      Provider<SharedCryptoTradingController> sharedCryptoTradingControllerProvider,
      Provider<CryptoTradingDisclosure> cryptoTradingDisclosureProvider,
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider,
      Provider<CryptoTradingCallToAction> callToActionProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new CryptoTradingCell_Factory(localDesktopPreferencesProvider, cryptoInstrumentsManagerProvider, cryptoTradingManagerProvider, cryptoChartContainerProvider, accountComboBoxProvider, gridAccountSelectorCellProvider, cryptoAccountConfirmationProvider, sharedCryptoTradingControllerProvider, cryptoTradingDisclosureProvider, confirmationNotesPaneProvider, callToActionProvider, analyticsManagerProvider);
  }

  /**
   * Resolved objects go in for eight parameters and providers for the other four, matching how
   * get() splits them.
   */
  public static CryptoTradingCell newInstance(LocalDesktopPreferences localDesktopPreferences,
        CryptoInstrumentsManager cryptoInstrumentsManager, CryptoTradingManager cryptoTradingManager,
        CryptoChartContainer cryptoChartContainer,
        Provider<AccountComboBox> accountComboBoxProvider,
        Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider,
        Provider<CryptoAccountSelectorContainer.ConfirmationView> cryptoAccountConfirmationProvider,
        SharedCryptoTradingController sharedCryptoTradingController,
        CryptoTradingDisclosure cryptoTradingDisclosure,
        Provider<ConfirmationNotesPane> confirmationNotesPaneProvider,
        CryptoTradingCallToAction callToAction, AnalyticsManager analyticsManager) {
    return new CryptoTradingCell(localDesktopPreferences, cryptoInstrumentsManager, cryptoTradingManager, cryptoChartContainer, accountComboBoxProvider, gridAccountSelectorCellProvider, cryptoAccountConfirmationProvider, sharedCryptoTradingController, cryptoTradingDisclosure, confirmationNotesPaneProvider, callToAction, analyticsManager);
  }
}
