/*
 * One tile of the grid trading view, which adds an expand button and stores the tile's security in
 * local preferences by slot index. updateItem records the slot index in the entry state and loads
 * that slot's security into the search field. When the user picks another security, a listener
 * writes it back to the same slot, and the expand button marks this tile's security as the
 * expanded chart in the shared state.
 */
package tasty.desktop.trade.grid;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.control.securitypill.QuotePillView;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.trade.model.Security;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.GridTradingManager;
import tasty.ui.orderentry.GridTradingState;

public class GridTradingCell extends GridTradingView {
    public static final String CSS_CLASS = "grid-trading-cell";
    /**
     * This is the side length of the square expand button.
     */
    public static final double EXPAND_BTN_DIM = 25;

    private final LocalDesktopPreferences localDesktopPreferences;
    private final IconButton expandButton = NodeUtil.addStyleClass(new IconButton(GlyphIcon.ARROW_UP), "grid-trading-cell-expand-button");

    @Inject
    public GridTradingCell(GridTradingManager gridTradingManager, SymbolSearchField.ActiveFutures symbolSearchField, QuotePillView quotePillView,
                           GridTradingChart gridChart, Provider<AccountComboBox> accountSelectorProvider, Provider<GridAccountSelectorCell> accountSelectorCellProvider,
                           LocalDesktopPreferences localDesktopPreferences, SharedGridTradingState sharedGridTradingState,
                           Provider<CryptoWarningOverlay> cryptoWarningOverlayProvider) {
        super(gridTradingManager, symbolSearchField, quotePillView, gridChart, accountSelectorProvider, accountSelectorCellProvider,
                sharedGridTradingState, cryptoWarningOverlayProvider);

        this.localDesktopPreferences = localDesktopPreferences;

        GridTradingState entryState = gridTradingManager.getEntryState();

        // The listener writes to the slot last set by updateItem, and a negative index means no
        // slot, so nothing is stored.
        symbolSearchField.selectedSecurityProperty().addListener((observable, oldValue, newValue) -> {
            int index = entryState.getIndex();
            if (index > -1) {
                localDesktopPreferences.gridTrading.securities.set(index, newValue);
            }
        });

        expandButton.setOnAction(event -> sharedGridTradingState.setExpandedChartSecurity(getSecurity()));

        getStyleClass().add(CSS_CLASS);
        getChildren().add(expandButton);
    }

    @Override
    protected void layoutChildren() {
        // The inherited children are laid out first, and the button, added last, sits above them.
        super.layoutChildren();
        InsetsHelper it = InsetsHelper.create(this);
        // The button is placed at the top of the content area, ending at the x that
        // getRightToLeftStart returns.
        expandButton.resizeRelocate(it.getRightToLeftStart() - EXPAND_BTN_DIM, it.contentY, EXPAND_BTN_DIM, EXPAND_BTN_DIM);
    }

    @Override
    public void updateItem(int index, Integer item) {
        super.updateItem(index, item);

        // The index is stored before the search field is set, because setSelectedSecurity fires
        // the listener, which reads the index to pick a slot. With index 3, slot 3 is loaded and
        // any change event writes back into slot 3.
        gridTradingManager.getEntryState().setIndex(index);

        if (index > -1) {
            Security security = localDesktopPreferences.gridTrading.securities.get(index);
            symbolSearchField.setSelectedSecurity(security);
        }
    }
}
