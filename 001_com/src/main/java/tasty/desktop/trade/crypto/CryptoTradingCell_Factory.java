/*
 * Dagger factory that builds `CryptoTradingCell` from eight providers. `get()` resolves five of
 * them: preferences, instruments manager, trading manager, chart container and shared controller.
 * The account combo box, grid account selector cell and confirmation view providers are passed on
 * unresolved, so the cell decides when, and how often, to create those. Each `get()` builds a new
 * cell, and whether its dependencies are shared is decided by the providers' scopes. `create`
 * wraps providers in a factory, and `newInstance` calls the constructor with values already in
 * hand.
 */
package tasty.desktop.trade.crypto;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.preferences.LocalDesktopPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.desktop.chart.CryptoChartContainer;
import tasty.desktop.trade.grid.GridAccountSelectorCell;
import tasty.ui.orderentry.CryptoInstrumentsManager;
import tasty.ui.orderentry.CryptoTradingManager;

public final class CryptoTradingCell_Factory implements Factory<CryptoTradingCell> {
    /**
     * Called on every `get()`, so whether cells share one preferences object depends on this
     * provider's scope.
     */
    private final Provider<LocalDesktopPreferences> localDesktopPreferencesProvider;

    private final Provider<CryptoInstrumentsManager> cryptoInstrumentsManagerProvider;

    /**
     * Resolved per cell; with an unscoped provider, each cell gets its own manager and so its own
     * entry state and index.
     */
    private final Provider<CryptoTradingManager> cryptoTradingManagerProvider;

    private final Provider<CryptoChartContainer> cryptoChartContainerProvider;

    /**
     * This provider and the next two are stored only to be handed to the cell as providers; the
     * factory never calls them.
     */
    private final Provider<AccountComboBox> accountComboBoxProvider;

    private final Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider;

    private final Provider<CryptoAccountSelectorContainer.ConfirmationView> cryptoAccountConfirmationProvider;

    /**
     * Resolved per cell; the cell registers its manager with this controller in `setUpRenderer`.
     */
    private final Provider<SharedCryptoTradingController> sharedCryptoTradingControllerProvider;

    /**
     * Only stores the providers; no dependency is created until `get()` is called.
     */
    public CryptoTradingCell_Factory(
            Provider<LocalDesktopPreferences> localDesktopPreferencesProvider, 
            Provider<CryptoInstrumentsManager> cryptoInstrumentsManagerProvider, 
            Provider<CryptoTradingManager> cryptoTradingManagerProvider, 
            Provider<CryptoChartContainer> cryptoChartContainerProvider, 
            Provider<AccountComboBox> accountComboBoxProvider, 
            Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider, 
            Provider<CryptoAccountSelectorContainer.ConfirmationView> cryptoAccountConfirmationProvider, 
            Provider<SharedCryptoTradingController> sharedCryptoTradingControllerProvider) {
        this.localDesktopPreferencesProvider = localDesktopPreferencesProvider;
        this.cryptoInstrumentsManagerProvider = cryptoInstrumentsManagerProvider;
        this.cryptoTradingManagerProvider = cryptoTradingManagerProvider;
        this.cryptoChartContainerProvider = cryptoChartContainerProvider;
        this.accountComboBoxProvider = accountComboBoxProvider;
        this.gridAccountSelectorCellProvider = gridAccountSelectorCellProvider;
        this.cryptoAccountConfirmationProvider = cryptoAccountConfirmationProvider;
        this.sharedCryptoTradingControllerProvider = sharedCryptoTradingControllerProvider;
    }

    @Override
    public CryptoTradingCell get() {
        // Java evaluates arguments left to right, so the providers are called in parameter order,
        // starting with preferences, before the cell's constructor runs.
        return newInstance(localDesktopPreferencesProvider.get(), cryptoInstrumentsManagerProvider.get(), cryptoTradingManagerProvider.get(), cryptoChartContainerProvider.get(), accountComboBoxProvider, gridAccountSelectorCellProvider, cryptoAccountConfirmationProvider, sharedCryptoTradingControllerProvider.get());
    }

    /**
     * Static entry point equal to the constructor; it makes no instances of the dependencies.
     */
    public static CryptoTradingCell_Factory create(
            Provider<LocalDesktopPreferences> localDesktopPreferencesProvider, 
            Provider<CryptoInstrumentsManager> cryptoInstrumentsManagerProvider, 
            Provider<CryptoTradingManager> cryptoTradingManagerProvider, 
            Provider<CryptoChartContainer> cryptoChartContainerProvider, 
            Provider<AccountComboBox> accountComboBoxProvider, 
            Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider, 
            Provider<CryptoAccountSelectorContainer.ConfirmationView> cryptoAccountConfirmationProvider, 
            Provider<SharedCryptoTradingController> sharedCryptoTradingControllerProvider) {
        return new CryptoTradingCell_Factory(localDesktopPreferencesProvider, cryptoInstrumentsManagerProvider, cryptoTradingManagerProvider, cryptoChartContainerProvider, accountComboBoxProvider, gridAccountSelectorCellProvider, cryptoAccountConfirmationProvider, sharedCryptoTradingControllerProvider);
    }

    /**
     * Skips every provider lookup and passes the given values, including the three providers,
     * straight to the cell's constructor.
     */
    public static CryptoTradingCell newInstance(LocalDesktopPreferences localDesktopPreferences, CryptoInstrumentsManager cryptoInstrumentsManager, CryptoTradingManager cryptoTradingManager, CryptoChartContainer cryptoChartContainer, Provider<AccountComboBox> accountComboBoxProvider, Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider, Provider<CryptoAccountSelectorContainer.ConfirmationView> cryptoAccountConfirmationProvider, SharedCryptoTradingController sharedCryptoTradingController) {
        return new CryptoTradingCell(localDesktopPreferences, cryptoInstrumentsManager, cryptoTradingManager, cryptoChartContainer, accountComboBoxProvider, gridAccountSelectorCellProvider, cryptoAccountConfirmationProvider, sharedCryptoTradingController);
    }
}
