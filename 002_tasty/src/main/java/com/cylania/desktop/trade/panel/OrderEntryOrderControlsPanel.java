/*
 * A JavaFX region that holds the order controls and a review button: order type, time-in-force,
 * trading session, cost type and, when applicable, a good-til date. The constructor wraps each
 * control in a labeled node and binds its visibility and the panel's disabled state to properties
 * of the order entry controller, the order entry manager and the bracket and conditional popups.
 * layoutChildren then places these nodes by hand on a fixed-height grid. It uses three columns
 * when the session selector is visible and two when it is not, and anchors the confirm button to
 * the bottom edge.
 */
package com.cylania.desktop.trade.panel;

import com.cylania.desktop.control.TextIconButton;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.control.EquitiesTradingSessionComboBox;
import com.cylania.desktop.trade.control.GoodTilDatePicker;
import com.cylania.desktop.trade.control.OptionsTradingSessionComboBox;
import com.cylania.desktop.trade.control.OrderEntrySimpleVerticalLabeled;
import com.cylania.desktop.trade.control.OrderTypeComboBox;
import com.cylania.desktop.trade.control.PriceEffectOverrideChoiceBox;
import com.cylania.desktop.trade.control.TimeInForceComboBox;
import com.cylania.desktop.util.QaAutomationUtil;
import com.cylania.permission.EquitiesOvernightTradingSessionsManager;
import com.cylania.permission.FeatureFlagManager;
import com.cylania.permission.OptionsTradingSessionsManager;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;

import javax.inject.Inject;

import tasty.analytics.TradeMutatorsViewIdentifier;
import tasty.analytics.TradeViewIdentifier;
import tasty.desktop.trade.advanced.bracket.BracketOrderEntryController;
import tasty.desktop.trade.advanced.conditional.ConditionalOrderEntryController;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.runloop.RunLoop;

/**
 * Panel within order entry page to access order types and time-in-force
 */
public class OrderEntryOrderControlsPanel extends Region {

    /**
     * Height given to every control cell and the step from the first row to the second;
     * layoutChildren also uses it as the confirm button's offset from the bottom.
     */
    private static final double DOUBLE_ROW_HEIGHT = 60;

    private final OrderEntryController orderEntryController;

    // Main controls
    private final Node orderTypeLabel;
    private final Node timeInForceLabel;
    private final Node tradingHoursLabel;
    private final Node priceEffectOverrideLabel;

    // Good til date (when applicable)
    private final GoodTilDatePicker gtcDatePicker = new GoodTilDatePicker();
    /**
     * Visibility is bound in the constructor to whether the order has a good-till-cancelled date,
     * and layoutChildren positions it only in that case.
     */
    private final Node gtcLabel = NodeUtil.addStyleClass(new OrderEntrySimpleVerticalLabeled("Date", gtcDatePicker), "order-controls-gtc-field");

    // Confirm button
    private final TextIconButton confirmButton = QaAutomationUtil.withAutomationId(NodeUtil.addStyleClass(new TextIconButton("REVIEW & SEND", GlyphHalflingIcon.CHEVRON_RIGHT), "order-entry-confirm-button"), TradeViewIdentifier.REVIEW_SEND_BUTTON);

    /**
     * The bracket and conditional controllers are only used here for their popup-open flags, which
     * feed the disable binding.
     */
    @Inject
    public OrderEntryOrderControlsPanel(
            final OrderEntryController orderEntryController,
            final BracketOrderEntryController bracketOrderEntryController,
            final ConditionalOrderEntryController conditionalOrderEntryController,
            final OrderEntryManager orderEntryManager,
            final EquitiesOvernightTradingSessionsManager equitiesOvernightTradingSessionsManager,
            final OptionsTradingSessionsManager optionsTradingSessionsManager,
            final FeatureFlagManager featureFlagManager,
            final RunLoop runLoop) {

        getStyleClass().add("order-controls-panel-confirm");

        this.orderEntryController = orderEntryController;

        this.timeInForceLabel = new OrderEntrySimpleVerticalLabeled(
                "Time-in-Force",
                QaAutomationUtil.withAutomationId(new TimeInForceComboBox(orderEntryController, equitiesOvernightTradingSessionsManager, optionsTradingSessionsManager),
                        TradeMutatorsViewIdentifier.TIME_IN_FORCE_BUTTON));

        // Equities and options session selectors share one slot in the panel
        EquitiesTradingSessionComboBox equitiesTradingSessionComboBox = QaAutomationUtil.withAutomationId(new EquitiesTradingSessionComboBox(orderEntryController, equitiesOvernightTradingSessionsManager),
                TradeMutatorsViewIdentifier.TRADING_HOURS_BUTTON);
        // Both session combo boxes carry the same automation id, so automation sees one selector
        // whichever of the two is shown.
        OptionsTradingSessionComboBox optionsTradingSessionComboBox = QaAutomationUtil.withAutomationId(new OptionsTradingSessionComboBox(orderEntryController, optionsTradingSessionsManager, featureFlagManager),
                TradeMutatorsViewIdentifier.TRADING_HOURS_BUTTON);

        // StackPane overlays the two selectors in one cell; their own visible and managed flags
        // decide which one shows.
        StackPane sessionSelectorContainer = new StackPane(equitiesTradingSessionComboBox, optionsTradingSessionComboBox);
        this.tradingHoursLabel = new OrderEntrySimpleVerticalLabeled("Session", sessionSelectorContainer);

        // Session label is shown and managed when either session combo box is
        this.tradingHoursLabel.visibleProperty().bind(equitiesTradingSessionComboBox.visibleProperty().or(optionsTradingSessionComboBox.visibleProperty()));
        // Binding managed as well as visible lets the session cell drop out of layout calculations
        // when neither selector applies.
        this.tradingHoursLabel.managedProperty().bind(equitiesTradingSessionComboBox.managedProperty().or(optionsTradingSessionComboBox.managedProperty()));

        this.orderTypeLabel = new OrderEntrySimpleVerticalLabeled(
                "Order Type",
                QaAutomationUtil.withAutomationId(new OrderTypeComboBox(orderEntryController, runLoop),
                        TradeMutatorsViewIdentifier.ORDER_TYPE_BUTTON));
        this.priceEffectOverrideLabel = new OrderEntrySimpleVerticalLabeled(
                "Cost Type",
                QaAutomationUtil.withAutomationId(new PriceEffectOverrideChoiceBox(orderEntryController),
                        TradeMutatorsViewIdentifier.COST_TYPE_BUTTON));

        // layoutChildren checks this same property, so the date cell is placed exactly when it is
        // shown.
        this.gtcLabel.visibleProperty().bind(orderEntryController.hasGoodTillCancelledDateProperty());
        // The date picker tracks the controller's current order entry and follows it when it is
        // replaced.
        this.gtcDatePicker.orderEntryProperty().bind(orderEntryController.orderEntryProperty());

        // The current value is applied first; the listener then passes each later change of the
        // setting to setVisible.
        this.priceEffectOverrideLabel.visibleProperty().set(orderEntryManager.usePriceEffectOverride());
        orderEntryManager.usePriceEffectOverrideProperty().addSimpleListener(this.priceEffectOverrideLabel::setVisible);

        // The whole panel, confirm button included, is disabled while the order entry is empty or
        // not tradable, or while a bracket or conditional popup is open.
        this.disableProperty().bind(
                orderEntryController.orderEntryEmptyProperty().or(orderEntryController.orderEntryTradableProperty().not())
                        .or(bracketOrderEntryController.isPopupOpenProperty())
                        .or(conditionalOrderEntryController.isPopupOpenProperty()));

        // Clicking the button hands off to the controller's review step through doReviewOrder.
        this.confirmButton.setOnAction(this::doReviewOrder);

        // Every node is added once here; layoutChildren sizes and moves them but never changes
        // this list.
        getChildren().setAll(
                orderTypeLabel,
                timeInForceLabel,
                tradingHoursLabel,
                priceEffectOverrideLabel,
                gtcLabel,
                confirmButton);
    }

    /**
     * Positions are computed directly rather than from preferred sizes, so every control cell gets
     * the same column width and DOUBLE_ROW_HEIGHT regardless of its content.
     */
    @Override
    protected void layoutChildren() {
        double padding = 5;
        double gap = 5;

        int columnCount = 3;
        double totalWidth = getWidth();

        // The session cell's visibility follows the two selectors, so the column count changes
        // whenever either selector appears or disappears.
        boolean useTradingSessionLabel = tradingHoursLabel.isVisible();
        if (useTradingSessionLabel) {
            columnCount = 3;
            totalWidth = getWidth();
            // With padding and gap both 5, a width of 300 gives (300 - 15) / 3 = 95, placing
            // columns at x = 5, 105 and 205.
            double columnWidth = (totalWidth - columnCount * padding) / (double) columnCount;
            double y;

            double x = padding;

            y = 0;
            orderTypeLabel.resizeRelocate(x, y, columnWidth, DOUBLE_ROW_HEIGHT);
            x += (columnWidth + gap);

            y = 0;
            timeInForceLabel.resizeRelocate(x, y, columnWidth, DOUBLE_ROW_HEIGHT);
            x += (columnWidth + gap);

            y = 0;
            tradingHoursLabel.resizeRelocate(x, y, columnWidth, DOUBLE_ROW_HEIGHT);

            x = padding;
            y += DOUBLE_ROW_HEIGHT;
            // The second row starts again at the left; the cost type cell is placed here even when
            // it is hidden.
            priceEffectOverrideLabel.resizeRelocate(x, y, columnWidth, DOUBLE_ROW_HEIGHT);
            
            // When there is no GTC date, the date cell is neither placed nor moved, so it keeps
            // its last bounds while hidden.
            if (orderEntryController.hasGoodTillCancelledDateProperty().get()) {
                x += (columnWidth + gap);
                gtcLabel.resizeRelocate(x, y, columnWidth, DOUBLE_ROW_HEIGHT);
            }
        } else {
            columnCount = 2;
            totalWidth = getWidth();
            // For a width of 300, (300 - 10) / 2 = 145, placing the two columns at x = 5 and 155.
            double columnWidth = (totalWidth - columnCount * padding) / (double) columnCount;
            double y;

            double x = padding;

            y = 0;
            orderTypeLabel.resizeRelocate(x, y, columnWidth, DOUBLE_ROW_HEIGHT);
            x += (columnWidth + gap);

            y = 0;
            timeInForceLabel.resizeRelocate(x, y, columnWidth, DOUBLE_ROW_HEIGHT);

            x = padding;
            y += DOUBLE_ROW_HEIGHT;

            priceEffectOverrideLabel.resizeRelocate(x, y, columnWidth, DOUBLE_ROW_HEIGHT);
            if (orderEntryController.hasGoodTillCancelledDateProperty().get()) {
                x += (columnWidth + gap);
                gtcLabel.resizeRelocate(x, y, columnWidth, DOUBLE_ROW_HEIGHT);
            }
        }

        // The button is anchored to the bottom edge rather than placed below the grid. With a
        // height of 200 it starts at y = 140 and is 45 high, leaving 15 pixels empty beneath it.
        double y = getHeight() - DOUBLE_ROW_HEIGHT;
        double x = padding;

        confirmButton.resizeRelocate(x, y, getWidth(), 45.0);
    }

    /**
     * This is also wired in code through setOnAction in the constructor, so it runs on button
     * clicks even without an FXML binding.
     */
    @FXML
    void doReviewOrder(final ActionEvent actionEvent) {
        orderEntryController.showReviewOrder();
    }
}
