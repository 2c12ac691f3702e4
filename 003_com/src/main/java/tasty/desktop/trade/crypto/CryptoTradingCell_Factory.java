/*
 * Dagger factory that builds a CryptoTradingCell from eleven injected providers. The constructor,
 * usually reached through create, only stores the providers. Each get() call turns them into
 * constructor arguments. Seven are resolved with get() at that moment. The providers for the
 * account combo box, grid account selector cell, account confirmation view and confirmation notes
 * pane are passed on as Provider objects. newInstance is the one place that calls the cell's
 * constructor, so any change to that constructor's parameters must be mirrored in newInstance,
 * get(), create and the fields.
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

import tasty.desktop.chart.CryptoChartContainer;
import tasty.desktop.trade.grid.GridAccountSelectorCell;
import tasty.ui.orderentry.CryptoInstrumentsManager;
import tasty.ui.orderentry.CryptoTradingManager;

/**
 * The scope and qualifier markers carry no values, so Dagger treats this binding as unscoped and
 * none of its dependencies as qualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CryptoTradingCell_Factory implements Factory<CryptoTradingCell> {
  // Each field holds the provider for the cell constructor argument of the same type. All are
  // final and assigned only in the constructor.
  private final Provider<LocalDesktopPreferences> localDesktopPreferencesProvider;

  private final Provider<CryptoInstrumentsManager> cryptoInstrumentsManagerProvider;

  private final Provider<CryptoTradingManager> cryptoTradingManagerProvider;

  private final Provider<CryptoChartContainer> cryptoChartContainerProvider;

  private final Provider<AccountComboBox> accountComboBoxProvider;

  private final Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider;

  // Provider for a nested view type of CryptoAccountSelectorContainer. It is handed to the cell
  // unresolved.
  private final Provider<CryptoAccountSelectorContainer.ConfirmationView> cryptoAccountConfirmationProvider;

  private final Provider<SharedCryptoTradingController> sharedCryptoTradingControllerProvider;

  private final Provider<CryptoTradingDisclosure> cryptoTradingDisclosureProvider;

  private final Provider<ConfirmationNotesPane> confirmationNotesPaneProvider;

  private final Provider<CryptoTradingCallToAction> callToActionProvider;

  // Stores the providers without calling any of them, so building the factory creates no
  // dependencies. Resolution waits until get().
  public CryptoTradingCell_Factory(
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
      Provider<CryptoTradingCallToAction> callToActionProvider) {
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
  }

  // Each call builds a new cell through newInstance. Whether the resolved dependencies are shared
  // between calls depends on how each provider is bound, not on this method.
  @Override
  public CryptoTradingCell get() {
    // The argument order matches newInstance exactly. The four providers passed without get() let
    // the cell obtain those views itself, whenever and as often as it calls them.
    return newInstance(
        localDesktopPreferencesProvider.get(),
        cryptoInstrumentsManagerProvider.get(),
        cryptoTradingManagerProvider.get(),
        cryptoChartContainerProvider.get(),
        accountComboBoxProvider,
        gridAccountSelectorCellProvider,
        cryptoAccountConfirmationProvider,
        sharedCryptoTradingControllerProvider.get(),
        cryptoTradingDisclosureProvider.get(),
        confirmationNotesPaneProvider,
        callToActionProvider.get());
  }

  // Static entry point equivalent to the constructor, taking the providers in the same order.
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
      Provider<CryptoTradingCallToAction> callToActionProvider) {
    return new CryptoTradingCell_Factory(localDesktopPreferencesProvider, cryptoInstrumentsManagerProvider, cryptoTradingManagerProvider, cryptoChartContainerProvider, accountComboBoxProvider, gridAccountSelectorCellProvider, cryptoAccountConfirmationProvider, sharedCryptoTradingControllerProvider, cryptoTradingDisclosureProvider, confirmationNotesPaneProvider, callToActionProvider);
  }

  // Builds the cell from values that are already resolved plus the four providers, without going
  // through the provider fields.
  public static CryptoTradingCell newInstance(
      LocalDesktopPreferences localDesktopPreferences,
      CryptoInstrumentsManager cryptoInstrumentsManager,
      CryptoTradingManager cryptoTradingManager,
      CryptoChartContainer cryptoChartContainer,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider,
      Provider<CryptoAccountSelectorContainer.ConfirmationView> cryptoAccountConfirmationProvider,
      SharedCryptoTradingController sharedCryptoTradingController,
      CryptoTradingDisclosure cryptoTradingDisclosure,
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider,
      CryptoTradingCallToAction callToAction) {
    // Positional call, so this parameter list must stay aligned, type for type, with
    // CryptoTradingCell's constructor.
    return new CryptoTradingCell(localDesktopPreferences, cryptoInstrumentsManager, cryptoTradingManager, cryptoChartContainer, accountComboBoxProvider, gridAccountSelectorCellProvider, cryptoAccountConfirmationProvider, sharedCryptoTradingController, cryptoTradingDisclosure, confirmationNotesPaneProvider, callToAction);
  }
}
