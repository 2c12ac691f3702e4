/*
 * Header symbol field made of a search field bound both ways to the app's selected security, a
 * symbol view showing the field's security, and a trading halted indicator fed by the selected
 * underlying quote. Field events move focus back to the scene root, a cancel restores the selected
 * symbol's text, and a selected liquidity result switches to the liquidity trading mode when that
 * feature flag is on. layoutChildren fills the content area with the field, centers the text
 * vertically and puts the indicator at its preferred size in the top left.
 */
package com.cylania.desktop.mainbody;

import com.cylania.desktop.control.FuturesContractSymbolView;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.eventbus.DesktopEventType;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.util.FontUtil;
import com.cylania.model.SymbolSearchResult;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.control.EditableTextStackPane;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;

import tasty.desktop.util.FeatureFlag;

public class SymbolSearch extends EditableTextStackPane<SymbolSearchField, FuturesContractSymbolView> {
    private final TradingHaltedIndicator tradingHaltedIndicator;

    // Binds the field to the selected security and applies its style class
    private static SymbolSearchField buildField(SymbolSearchField.ActiveFutures searchField, SelectedSecurityController selectedSecurityController) {
        // Two-way binding: a pick in the field changes the app's selected security, and a
        // selection made elsewhere updates the field.
        searchField.selectedSecurityProperty().bindBidirectional(selectedSecurityController.selectedSecurityProperty());
        return (SymbolSearchField) NodeUtil.addStyleClass(searchField, "main-brokerage-header-symbol-search");
    }

    @Inject
    public SymbolSearch(Provider<SymbolSearchField.ActiveFutures> activeFuturesProvider,
                        Provider<TradingHaltedIndicator> tradingHaltedIndicatorProvider,
                        SelectedSecurityController selectedSecurityController,
                        DesktopEventBus desktopEventBus) {
        // The field is prepared in a static helper because code before super() cannot use this.
        super(buildField(activeFuturesProvider.get(), selectedSecurityController), new FuturesContractSymbolView());
        SymbolSearchField symbolSearchSelectedFields = getTextField();
        text.securityProperty().bind(symbolSearchSelectedFields.selectedSecurityProperty());

        // Any search field event (selection or cancel) takes focus off the field, so typing goes
        // back to the window's shortcuts rather than into the search.
        symbolSearchSelectedFields.addEventHandler(SymbolSearchField.Event.ANY, event -> {
            // Skipped while the pane is not in a scene or the scene has no root.
            if (null != getScene() && null != getScene().getRoot()) {
                getScene().getRoot().requestFocus();
            }
        });
        // Reverting to the controller's symbol drops whatever was typed, so the field text matches
        // the selection again.
        symbolSearchSelectedFields.addEventHandler(SymbolSearchField.Event.CANCEL, event -> {
// Revert
            symbolSearchSelectedFields.setText(selectedSecurityController.getSelectedSymbol());
        });
        // A liquidity-pool result picked from the search is traded in the liquidity pools mode.
        symbolSearchSelectedFields.addEventHandler(SymbolSearchField.Event.SELECTED, event -> {
            SymbolSearchResult result = symbolSearchSelectedFields.getSelectedSearchResult();
            // A null result, or one that is not a liquidity result, leaves the mode unchanged.
            if (FeatureFlag.LIQUIDITY_POOLS.isEnabled() && null != result && result.isLiquidity()) {
                desktopEventBus.trigger(DesktopEventType.ShowLiquidityTradingMode);
            }
        });
        tradingHaltedIndicator = tradingHaltedIndicatorProvider.get();
        tradingHaltedIndicator.quoteProperty().bind(selectedSecurityController.selectedUnderlyingQuoteProperty());
        // Added after the children set up in the super constructor, so it paints above them.
        getChildren().add(tradingHaltedIndicator);
        text.setFont(FontUtil.getText(30));
        getStyleClass().add("symbol-search");
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);

        LayoutUtil.verticalCenter(this, helper.contentHeight, text, helper.contentX, helper.contentWidth);
        textField.resizeRelocate(helper.contentX, helper.contentY, helper.contentWidth, helper.contentHeight);
        double haltedWidth = tradingHaltedIndicator.prefWidth(-1);
        double haltedHeight = tradingHaltedIndicator.prefHeight(-1);
        // Drawn over the field's top left corner, since both start at the content origin.
        tradingHaltedIndicator.resizeRelocate(helper.contentX, helper.contentY, haltedWidth, haltedHeight);
    }
}
