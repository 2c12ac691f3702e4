/*
 * Compact strategy strip made of a StrategyView showing the favorite config and a narrow chevron
 * button on its right that opens the all-strategies popup relative to this container. When options
 * become unavailable, the view is unbound and shows the stock config instead. When they return, it
 * is bound to the favorite again. The expand button is disabled on an empty option chain, and the
 * whole strip follows the controller's disable flag for the option strategy builder.
 */
package com.cylania.desktop.trade.orderentrybuilder;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.util.QaAutomationUtil;

import javafx.beans.value.ChangeListener;
import javafx.geometry.Pos;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.analytics.TradeStrategySelectorViewIdentifier;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.ObservableUtil;
import com.cylania.javafx.util.PopupUtil;

public class QuickStartStrategyContainer extends Region {
    private final StrategyView strategyView;
    private final IconButton expandButton;
    private final AllStrategiesPopup allStrategiesPopup;
    /**
     * Kept in a field so the container holds a reference to the listener for as long as it lives.
     */
    private final ChangeListener<Boolean> optionsAvailableListener;

    @Inject
    public QuickStartStrategyContainer(Provider<AllStrategiesPopup> allStrategiesPopupProvider,
                                       OrderEntryBuilderController orderEntryBuilderController, OrderEntryController orderEntryController)
    {
        expandButton = QaAutomationUtil.withAutomationId(new IconButton(GlyphHalflingIcon.CHEVRON_DOWN), TradeStrategySelectorViewIdentifier.EXPAND_STRATEGY_BUTTON);
        getStyleClass().add("order-entry-builder-quick-start");
        setPrefWidth(290);
        strategyView = new StrategyView(orderEntryBuilderController, false);
        strategyView.strategyConfigProperty().bind(orderEntryBuilderController.favoriteStrategyProperty());
        // Taken once, so every click on the expand button shows this same popup instance.
        this.allStrategiesPopup = allStrategiesPopupProvider.get();

        expandButton.getStyleClass().add("order-entry-builder-quick-start-expand-button");
        expandButton.setOnAction(event -> PopupUtil.showRelative(this.allStrategiesPopup, QuickStartStrategyContainer.this, Pos.TOP_LEFT));
        
        expandButton.disableProperty().bind(orderEntryController.optionChainEmpty());

        optionsAvailableListener = ObservableUtil.addWeakChangeNotifierAndFire(orderEntryController.optionsAvailableProperty(),
                (newVal) -> {
                    // A bound property cannot be set, so the binding is dropped first; rebinding
                    // or setting the stock config then starts from an unbound state.
                    strategyView.strategyConfigProperty().unbind();

                    if (newVal) {
                        strategyView.strategyConfigProperty().bind(orderEntryBuilderController.favoriteStrategyProperty());
                    } else {
                        strategyView.setStrategyConfig(orderEntryBuilderController.getStockStrategy());
                    }
                });

        disableProperty().bind(orderEntryController.disableOptionStrategyBuilderProperty());

        getChildren().addAll(strategyView, expandButton);
    }

    @Override
    protected void layoutChildren() {
        double width = getWidth();
        double height = getHeight();

        double y = 0;
        double expandButtonWidth = 30;
        // The button takes a fixed 30 pixels at the right edge, e.g. a width of 290 puts it at x
        // 260 and gives the view 260.
        double strategyWidth = width - expandButtonWidth;

        expandButton.resizeRelocate(strategyWidth, 0, expandButtonWidth, height);
        strategyView.resizeRelocate(0, 0, strategyWidth, height);
    }

    public AllStrategiesPopup getAllStrategiesPopup() {
        return allStrategiesPopup;
    }
}
