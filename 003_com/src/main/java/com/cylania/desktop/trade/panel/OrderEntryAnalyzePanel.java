/*
 * Shows the order-entry statistics view beside a collapse toggle, and keeps that toggle in step
 * with the controller's footer mode in both directions. Toggling the button asks the controller to
 * collapse or expand the footer. Any change of the footer mode sets the toggle back, selected only
 * for TRADE_COLLAPSED.
 */
package com.cylania.desktop.trade.panel;

import com.cylania.desktop.control.CollapsibleToggleButton;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.TradeFooterVisualMode;

import javafx.scene.Node;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.util.InsetsHelper;

public class OrderEntryAnalyzePanel extends Region {
    public static final String CSS_CLASS = "order-entry-analyze-panel";

    private final OrderEntryStatisticsView orderEntryStatisticsView;
    private final CollapsibleToggleButton collapseButton = new CollapsibleToggleButton();

    @Inject
    public OrderEntryAnalyzePanel(OrderEntryController orderEntryController, Provider<OrderEntryStatisticsView> orderEntryStatisticsViewProvider) {
        getStyleClass().add(CSS_CLASS);
        orderEntryStatisticsView = orderEntryStatisticsViewProvider.get();

        // There is no feedback loop: the mode listener sets the value the user just chose, and a
        // JavaFX property fires no change event when its value stays the same.
        collapseButton.selectedProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                orderEntryController.collapseFooter();
            } else {
                orderEntryController.expandFooter();
            }
        });
        orderEntryController.footerVisualModeProperty().addListener((observable, oldValue, newValue) -> {
            collapseButton.setSelected(TradeFooterVisualMode.TRADE_COLLAPSED == newValue);
        });
        // This runs after both listeners are registered, so if it changes the selection, the
        // controller is told to collapse the footer.
        collapseButton.setSelected(true);

        getChildren().addAll(orderEntryStatisticsView, collapseButton);
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper insets = InsetsHelper.create(this);
        double width = insets.contentWidth;
        double height = insets.contentHeight;
        double x = insets.contentX;
        double y = insets.contentY;

        // The toggle keeps its preferred width and the statistics view takes the rest; e.g.
        // content width 400 and toggle width 30 give the view 370 and put the toggle at x + 370.
        double collapseButtonWidth = collapseButton.prefWidth(-1);
        double infoBarWidth = width - collapseButtonWidth;

        orderEntryStatisticsView.resizeRelocate(x, y, infoBarWidth, height);
        x += infoBarWidth;
        collapseButton.resizeRelocate(x, y, collapseButtonWidth, height);
    }
}
