/*
 * One crypto trading panel in the grid, rendered for an integer slot index. `updateItem` stores
 * the index in the manager's entry state. When the slot holds a crypto security in local
 * preferences, it loads that security and points chart auto-save at a slot-specific destination.
 * The selected-security listener writes user changes back into the same preference slot, which
 * keeps the choice per column. `setUpRenderer` and `tearDownRenderer` register and deregister this
 * manager/cell pair with the shared controller; teardown runs the view's `tearDown` first.
 */
package tasty.desktop.trade.crypto;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.trade.model.Security;

import javafx.beans.value.ObservableValue;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.chart.CryptoChartContainer;
import tasty.desktop.chart.GridChartUtil;
import tasty.desktop.trade.grid.GridAccountSelectorCell;
import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.PseudoUtil;
import com.cylania.runloop.Debounce;
import tasty.ui.orderentry.CryptoInstrumentsManager;
import tasty.ui.orderentry.CryptoTradingManager;
import tasty.ui.orderentry.CryptoTradingState;

public class CryptoTradingCell extends CryptoTradingView implements CellRenderer<Integer> {

    public static final String CSS_CLASS = "crypto-trading-cell";

    private final LocalDesktopPreferences localDesktopPreferences;
    private final SharedCryptoTradingController sharedCryptoTradingController;
    private final CryptoChartContainer cryptoChartContainer;

    /**
     * Clears the highlighted pseudo-class 3000 ms after `schedule()` is called, on the JavaFX run
     * loop.
     */
    private final Debounce removeHighlightLoopRunnable = JavaFxRunLoop.createDebounce(3000, () -> pseudoClassStateChanged(PseudoUtil.HIGHLIGHTED, false));


    @Inject
    public CryptoTradingCell(
            final LocalDesktopPreferences localDesktopPreferences,
            CryptoInstrumentsManager cryptoInstrumentsManager,
            final CryptoTradingManager cryptoTradingManager,
            final CryptoChartContainer cryptoChartContainer,
            final Provider<AccountComboBox> accountComboBoxProvider,
            final Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider,
            final Provider<CryptoAccountSelectorContainer.ConfirmationView> cryptoAccountConfirmationProvider,
            final SharedCryptoTradingController sharedCryptoTradingController
    ) {
        super(cryptoInstrumentsManager, cryptoTradingManager, cryptoChartContainer, accountComboBoxProvider, gridAccountSelectorCellProvider, cryptoAccountConfirmationProvider);

        this.sharedCryptoTradingController = sharedCryptoTradingController;
        this.localDesktopPreferences = localDesktopPreferences;
        this.cryptoChartContainer = cryptoChartContainer;

        // Index -1 means no slot is assigned, so nothing is persisted. For example, a cell at
        // index 2 that switches security overwrites preference slot 2 only.
        selectedSecurityProperty().addListener((ObservableValue<? extends Security> observable, Security oldValue, Security newValue) -> {
            final int index = cryptoTradingManager.getEntryState().getIndex();
            if (index > -1) {
                localDesktopPreferences.cryptoTrading.securityArrayPreference.set(index, newValue);
            }
        });

        getStyleClass().add(CSS_CLASS);
    }

    public void setUpRenderer() {
        sharedCryptoTradingController.register(cryptoTradingManager, this);
    }

    @Override
    public Integer getItem() {
        // Reports the index held in the entry state rather than the Integer item, which the
        // collection fills with nulls.
        return cryptoTradingManager.getEntryState().getIndex();
    }

    @Override
    public void updateItem(final int index, final Integer integer) {
        // Stored before the check, so -1 is recorded too, and that switches off the persistence
        // listener above.
        cryptoTradingManager.getEntryState().setIndex(index);

        if (index > -1) {
            final Security security = localDesktopPreferences.cryptoTrading.securityArrayPreference.get(index);
            // An empty slot or a non-crypto security leaves the current security and the chart
            // destination untouched.
            if (null == security || !security.getAssetType().isCrypto()) {
                return;
            }

            cryptoTradingManager.getEntryState().setSecurity(security);
            // For example, index 1 gives `determineAutoSaveDestination("crypto", 1)`, so each
            // column saves its chart separately.
            cryptoChartContainer.setAutoSaveDestination(GridChartUtil.determineAutoSaveDestination("crypto", index));
        }
    }

    public void tearDownRenderer() {
        // The view's own cleanup runs before the shared controller stops tracking this cell.
        tearDown();
        sharedCryptoTradingController.deregister(cryptoTradingManager, this);
    }

    public void startHighlightAnimation() {
        // Turns the highlight on now; the debounce turns it off later.
        pseudoClassStateChanged(PseudoUtil.HIGHLIGHTED, true);
        removeHighlightLoopRunnable.schedule();
    }
}
