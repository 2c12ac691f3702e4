/*
 * A crypto trading view bound to one numbered slot of a grid. Each slot keeps its chosen security
 * in an array preference indexed by the slot number. updateItem records the slot index in the
 * trading manager's entry state and restores that slot's saved security; the constructor's
 * listener writes later selections back to the same slot. setUpRenderer and tearDownRenderer
 * register and deregister the cell with the shared controller, so they are meant to be called as a
 * pair. startHighlightAnimation sets a highlight pseudo-class that a debounce clears later.
 */
package tasty.desktop.trade.crypto;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNotesPane;
import com.cylania.trade.model.Security;
import com.cylania.util.ArrayProxy;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.desktop.chart.CryptoChartContainer;
import tasty.desktop.chart.GridChartUtil;
import tasty.desktop.trade.grid.GridAccountSelectorCell;
import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.PseudoUtil;
import com.cylania.runloop.Debounce;
import tasty.ui.orderentry.CryptoInstrumentsManager;
import tasty.ui.orderentry.CryptoTradingManager;

public class CryptoTradingCell extends CryptoTradingView implements CellRenderer<Integer> {
    public static final String CSS_CLASS = "crypto-trading-cell";

    private final LocalDesktopPreferences localDesktopPreferences;
    private final SharedCryptoTradingController sharedCryptoTradingController;
    private final CryptoChartContainer cryptoChartContainer;
    /**
     * Each schedule() call restarts the 3000 delay, as a debounce does. A second highlight shortly
     * after the first therefore keeps the cell highlighted until 3000 after the latest call.
     */
    private final Debounce removeHighlightLoopRunnable = JavaFxRunLoop.createDebounce(3000, () -> pseudoClassStateChanged(PseudoUtil.HIGHLIGHTED, false));
    private final CryptoInstrumentsManager cryptoInstrumentsManager;
    private final AnalyticsManager analyticsManager;

    @Inject
    public CryptoTradingCell(LocalDesktopPreferences localDesktopPreferences,
                             CryptoInstrumentsManager cryptoInstrumentsManager,
                             CryptoTradingManager cryptoTradingManager,
                             CryptoChartContainer cryptoChartContainer,
                             Provider<AccountComboBox> accountComboBoxProvider,
                             Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider,
                             Provider<CryptoAccountSelectorContainer.ConfirmationView> cryptoAccountConfirmationProvider,
                             SharedCryptoTradingController sharedCryptoTradingController,
                             CryptoTradingDisclosure cryptoTradingDisclosure,
                             Provider<ConfirmationNotesPane> confirmationNotesPaneProvider,
                             CryptoTradingCallToAction callToAction,
                             AnalyticsManager analyticsManager) {
        super(cryptoInstrumentsManager, cryptoTradingManager, cryptoChartContainer, accountComboBoxProvider, gridAccountSelectorCellProvider, cryptoAccountConfirmationProvider, cryptoTradingDisclosure, confirmationNotesPaneProvider, callToAction, analyticsManager);
        this.cryptoInstrumentsManager = cryptoInstrumentsManager;
        this.sharedCryptoTradingController = sharedCryptoTradingController;
        this.localDesktopPreferences = localDesktopPreferences;
        this.cryptoChartContainer = cryptoChartContainer;
        this.analyticsManager = analyticsManager;
        // Persist the selected security into this cell's preference slot
        selectedSecurityProperty().addListener((observable, oldValue, newValue) -> {
            // The slot index is -1 until updateItem gives the cell a slot, and writes are skipped
            // while it is -1. A selection made before then is not saved to any slot.
            int index = cryptoTradingManager.getEntryState().getIndex();
            if (index > -1) {
                this.localDesktopPreferences.cryptoTrading.securityArrayPreference.set(index, newValue);
            }
        });
        getStyleClass().add(CSS_CLASS);
    }

    public void setUpRenderer() {
        sharedCryptoTradingController.register(cryptoTradingManager, this);
    }

    @Override
    public Integer getItem() {
        // The cell holds no item of its own. The slot index kept in the trading manager's entry
        // state serves as the item.
        return cryptoTradingManager.getEntryState().getIndex();
    }

    @Override
    public void updateItem(int index, Integer item) {
        // The index is stored even when it is -1. That turns off the constructor's write-back
        // until a real slot is assigned. The item argument is not read.
        cryptoTradingManager.getEntryState().setIndex(index);
        if (index > -1) {
            Security security = localDesktopPreferences.cryptoTrading.securityArrayPreference.get(index);
            // If the saved security fails the check, the method returns before changing the entry
            // state or the chart destination. For example, slot 2 holding a non-crypto security,
            // or a crypto security while the instrument list is still loading, leaves the cell
            // showing its previous security.
            if (!valid(security)) return;
            cryptoTradingManager.getEntryState().setSecurity(security);
            // The chart auto-save destination is built from the "crypto" prefix and the slot
            // index, so slot 0 and slot 1 get different destinations.
            cryptoChartContainer.setAutoSaveDestination(GridChartUtil.determineAutoSaveDestination("crypto", index));
        }
    }

    private boolean valid(Security security) {
        if (null != security && security.getAssetType().isCrypto()) {
            ArrayProxy<Security> cryptoSecurities = cryptoInstrumentsManager.getCryptoSecurities();
            // While the instrument list is not loaded this returns false even for a security that
            // would appear in the list later. That security is only applied if updateItem runs
            // again after loading.
            return cryptoSecurities.isLoaded() && cryptoSecurities.contains(security);
        }
        return false;
    }

    public void tearDownRenderer() {
        // The view's own tearDown runs before the cell leaves the shared controller.
        tearDown();
        sharedCryptoTradingController.deregister(cryptoTradingManager, this);
    }

    public void startHighlightAnimation() {
        pseudoClassStateChanged(PseudoUtil.HIGHLIGHTED, true);
        removeHighlightLoopRunnable.schedule();
    }
}
