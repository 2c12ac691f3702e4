/*
 * Shows the controller's favorite strategy as one StrategyView row, with a chevron button beside
 * it that opens the all-strategies popup anchored at this pane's top-left corner. The view follows
 * the controller's favorite through a property binding. The pane disables itself while the order
 * entry's option chain is empty, and layoutChildren splits the width between the two children.
 */
package com.cylania.desktop.trade.orderentrybuilder;

import com.cylania.desktop.control.IconButton;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.javafx.util.PopupUtil;

import javafx.event.ActionEvent;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.layout.Pane;

import javax.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QuickStartPane extends Pane {
    private static final Logger logger = LoggerFactory.getLogger(QuickStartPane.class);


    private final StrategyView favoriateStrategyView;
    private final IconButton expandButton;
    private final AllStrategiesPopup allStrategiesPopup;

    public QuickStartPane(OrderEntryBuilderController orderEntryBuilderController,
                          Provider<AllStrategiesPopup> allStrategiesPopupProvider) {
        expandButton = new IconButton(GlyphHalflingIcon.CHEVRON_DOWN);

        getStyleClass().add("order-entry-builder-quick-start");
        favoriateStrategyView = new StrategyView(orderEntryBuilderController, false);
        favoriateStrategyView.strategyConfigProperty().bind(orderEntryBuilderController.favoriteStrategyProperty());

        // The popup is taken from the provider once and reused for every press of the expand
        // button. getAllStrategiesPopup returns this same instance.
        allStrategiesPopup = allStrategiesPopupProvider.get();

        expandButton.getStyleClass().add("order-entry-builder-quick-start-expand-button");
        expandButton.setOnAction(e -> {
            PopupUtil.showRelative(allStrategiesPopup, QuickStartPane.this, Pos.TOP_LEFT);
        });

        // Tying the disabled state to the option chain stops the user from picking a strategy or
        // opening the popup while there is no chain. Disabling the pane also disables both
        // children.
        disableProperty().bind(orderEntryBuilderController.getOrderEntryController().optionChainEmpty());
        getChildren().addAll(favoriateStrategyView, expandButton);
    }

    /**
     * The expand button takes a fixed 30 pixels on the right and the strategy view gets the rest,
     * both at full height. For a 200-wide pane the view spans x 0 to 170 and the button spans x
     * 170 to 200.
     */
    @Override protected void layoutChildren() {
        double width = getWidth();
        double height = getHeight();

        double x=0, y=0;
        double expandButtonWidth = 30;
        double favoriteStrategyViewWidth = width - expandButtonWidth;

        expandButton.resizeRelocate(favoriteStrategyViewWidth, y, expandButtonWidth, height);
        favoriateStrategyView.resizeRelocate(x, y, favoriteStrategyViewWidth, height);
    }

    public AllStrategiesPopup getAllStrategiesPopup() {
        return allStrategiesPopup;
    }
}
