/*
 * A crypto trading view that acts as a cell in an index-based grid. Each cell keeps its security
 * in a per-index slot of local preferences. `updateItem` records the cell index and restores the
 * stored security into the entry state when it is valid. A selection listener writes each newly
 * selected security back to the same slot. `setUpRenderer` and `tearDownRenderer` add and remove
 * the cell in the shared controller, and `startHighlightAnimation` sets a highlight pseudo-class
 * that a debounce later clears.
 */
package tasty.desktop.trade.crypto;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNotesPane;
import com.cylania.trade.model.Security;
import com.cylania.util.ArrayProxy;

import javafx.beans.value.ChangeListener;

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

/**
 * The cell's item is its index in the entry state, not a security.
 */
public class CryptoTradingCell extends CryptoTradingView implements CellRenderer<Integer> {

    public static final String CSS_CLASS = "crypto-trading-cell";

    private final LocalDesktopPreferences localDesktopPreferences;
    private final SharedCryptoTradingController sharedCryptoTradingController;
    private final CryptoChartContainer cryptoChartContainer;
    /**
     * A debounce: each `startHighlightAnimation` calls `schedule`, and when the 3000 delay passes
     * the run loop turns the highlight pseudo-class off.
     */
    private final Debounce removeHighlightLoopRunnable =
            JavaFxRunLoop.createDebounce(3000, () -> pseudoClassStateChanged(PseudoUtil.HIGHLIGHTED, false));
    private final CryptoInstrumentsManager cryptoInstrumentsManager;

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
                             CryptoTradingCallToAction callToAction) {
        super(cryptoInstrumentsManager, cryptoTradingManager, cryptoChartContainer,
                accountComboBoxProvider, gridAccountSelectorCellProvider,
                cryptoAccountConfirmationProvider, cryptoTradingDisclosure,
                confirmationNotesPaneProvider, callToAction);

        this.cryptoInstrumentsManager = cryptoInstrumentsManager;
        this.sharedCryptoTradingController = sharedCryptoTradingController;
        this.localDesktopPreferences = localDesktopPreferences;
        this.cryptoChartContainer = cryptoChartContainer;
        // Persists each newly selected security into this cell's preference slot. Example: after
        // `updateItem(2, …)`, choosing a security stores it at slot 2.
        selectedSecurityProperty().addListener((ChangeListener<Security>)(observable, oldValue, newValue) -> {
            int index = cryptoTradingManager.getEntryState().getIndex();
            // An index of -1 means no slot has been assigned, so nothing is stored.
            if (index > -1) {
                localDesktopPreferences.cryptoTrading.securityArrayPreference.set(index, newValue);
            }
        });

        getStyleClass().add(CSS_CLASS);
    }

    /**
     * Paired with `tearDownRenderer`, which deregisters the same manager-and-cell pair.
     */
    public void setUpRenderer() {
        sharedCryptoTradingController.register(cryptoTradingManager, this);
    }

    @Override
    public Integer getItem() {
        // Returns -1 while no index has been assigned, matching the checks in `updateItem` and the
        // selection listener.
        return cryptoTradingManager.getEntryState().getIndex();
    }

    @Override
    public void updateItem(int index, Integer item) {
        // The index is set before any checks, so even an early return leaves the cell bound to the
        // new slot.
        cryptoTradingManager.getEntryState().setIndex(index);
        if (index > -1) {
            Security security = localDesktopPreferences.cryptoTrading.securityArrayPreference.get(index);
            // On an invalid entry, the previous security and chart destination stay as they were.
            if (!valid(security)) {
                return;
            }
            cryptoTradingManager.getEntryState().setSecurity(security);

            // Chart auto-save is keyed by "crypto" and the index, so each grid position saves to
            // its own destination.
            cryptoChartContainer.setAutoSaveDestination(GridChartUtil.determineAutoSaveDestination("crypto", index));
        }
    }

    /**
     * False for null, for any non-crypto asset type, and while the crypto security list is not yet
     * loaded. In that last case a stored security is not restored until a later `updateItem`.
     */
    private boolean valid(Security ticker) {
        if (null == ticker || !ticker.getAssetType().isCrypto()) {
            return false;
        }
        ArrayProxy<Security> cryptoSecurities = cryptoInstrumentsManager.getCryptoSecurities();
        return cryptoSecurities.isLoaded() && cryptoSecurities.contains(ticker);
    }

    /**
     * The inherited `tearDown` runs before the cell leaves the shared controller.
     */
    public void tearDownRenderer() {
        tearDown();
        sharedCryptoTradingController.deregister(cryptoTradingManager, this);
    }

    /**
     * Calling this again before the delay ends re-schedules the clear, so the highlight stays on
     * until one full delay after the last call.
     */
    public void startHighlightAnimation() {
        pseudoClassStateChanged(PseudoUtil.HIGHLIGHTED, true);
        removeHighlightLoopRunnable.schedule();
    }
}
