/*
 * A single grid trading cell that ties its symbol search to a per-index security list kept in
 * local desktop preferences. updateItem records the cell's index in the entry state and then loads
 * the stored security into the search field. The selection listener writes any change back to that
 * same index. A small expand button in the top-right corner publishes the cell's security to the
 * shared grid state as the expanded chart security.
 */
package tasty.desktop.trade.grid;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.control.securitypill.QuotePillView;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNotesPane;
import com.cylania.trade.model.Security;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.desktop.trade.advanced.bracket.BracketOrderEntryController;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.GridTradingManager;
import tasty.ui.orderentry.GridTradingState;

public class GridTradingCell extends GridTradingView {
    public static final String CSS_CLASS = "grid-trading-cell";
    /**
     * Width and height of the expand button in pixels. It is also the offset from the right edge
     * when the button is placed.
     */
    public static final double EXPAND_BTN_DIM = 25;

    private final LocalDesktopPreferences localDesktopPreferences;
    private final IconButton expandButton = NodeUtil.addStyleClass(new IconButton(GlyphIcon.ARROW_UP),
                                                                   "grid-trading-cell-expand-button");

    @Inject
    public GridTradingCell(GridTradingManager gridTradingManager, BracketOrderEntryController bracketOrderEntryController,
                           SymbolSearchField.ActiveFutures symbolSearchField, QuotePillView quotePillView,
                           GridTradingChart chart, Provider<AccountComboBox> accountComboBoxLazy,
                           Provider<GridAccountSelectorCell> gridAccountSelectorCellLazy,
                           LocalDesktopPreferences localDesktopPreferences, SharedGridTradingState sharedGridTradingState,
                           Provider<CryptoWarningOverlay>  cryptoWarningOverlayProvider, Provider<ConfirmationNotesPane> confirmationNotesPaneLazy, AnalyticsManager analyticsManager) {
        super(gridTradingManager, bracketOrderEntryController, symbolSearchField, quotePillView, chart, accountComboBoxLazy,
              gridAccountSelectorCellLazy, sharedGridTradingState, cryptoWarningOverlayProvider, confirmationNotesPaneLazy, analyticsManager);
        this.localDesktopPreferences = localDesktopPreferences;

        GridTradingState entryState = gridTradingManager.getEntryState();
        // Saves each new selection at the cell's current index, and a negative index skips the
        // write. The listener also fires when updateItem loads a stored value that differs from
        // the current one, which writes the same security back into its slot.
        symbolSearchField.selectedSecurityProperty().addListener((observable, oldValue, newValue) -> {
            final int index = entryState.getIndex();
            if (index > -1)
                localDesktopPreferences.gridTrading.securities.set(index, newValue);
        });

        expandButton.setOnAction(event -> {
            sharedGridTradingState.setExpandedChartSecurity(getSecurity());
        });

        getStyleClass().add(CSS_CLASS);
        // Added last, so it is drawn above the children the superclass already holds.
        getChildren().add(expandButton);
    }

    @Override
    protected void layoutChildren() {
        // Runs first so the superclass places its own children before the button is placed.
        super.layoutChildren();

        // The button sits at the top of the content area with its right edge at
        // getRightToLeftStart(). For a value of 300 it spans x 275 to 300.
        InsetsHelper insets = InsetsHelper.create(this);
        expandButton.resizeRelocate(insets.getRightToLeftStart() - EXPAND_BTN_DIM, insets.contentY, EXPAND_BTN_DIM, EXPAND_BTN_DIM);
    }

    @Override
    public void updateItem(int index, Integer unused) {
        super.updateItem(index, unused);

        // The index must be set before the selection changes, because the listener reads it. On a
        // move from index 2 to 5, this order makes the listener write slot 5's security back into
        // slot 5 rather than into slot 2.
        gridTradingManager.getEntryState().setIndex(index);
        if (index > -1) {
            final Security position = localDesktopPreferences.gridTrading.securities.get(index);
            symbolSearchField.setSelectedSecurity(position);
        }
    }
}
