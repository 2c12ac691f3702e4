package com.cylania.desktop.trade.confirmation.control;

import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.confirmation.ConfirmationNote;
import com.cylania.trade.model.confirmation.ConfirmationNoteType;
import com.cylania.trade.util.ConfirmationNoteUtil;
import com.cylania.tw.service.WebViewService;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Button;
import javafx.scene.control.Hyperlink;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

import tasty.analytics.AnalyticsManager;
import tasty.analytics.CallToActionEventType;
import com.cylania.util.StringUtil;
import tasty.desktop.handoff.HandoffDestination;
import tasty.desktop.handoff.WebHandoff;
import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

/**
 * List cell renderer for confirmation notes display.
 * Shows the note message as text with an optional "Learn More" hyperlink, plus an optional deposit funds button.
 * Styling is handled entirely via CSS classes (confirmation-notes-cell, confirmation-notes-cell-text, etc.)
 */
public class ConfirmationNoteCell extends Region implements CellRenderer<ConfirmationNote> {

    private static final String CSS_CLASS = "confirmation-notes-cell";

    private final ObjectProperty<ConfirmationNote> item = new SimpleObjectProperty<>(this, "item");
    private final ObjectProperty<ConfirmationNoteType> noteType = new SimpleObjectProperty<>(this, "noteType");

    // Text elements wrapped in TextFlow to prevent clipping
    private final Text messageText;
    private final Hyperlink learnMoreLink;
    private final TextFlow textFlow;

    // Deposit funds button
    protected final Button depositFundsButton;
    private final BooleanProperty needsDepositFunds = new SimpleBooleanProperty(this, "needsDepositFundsButton");
    private final BooleanProperty hasUrl = new SimpleBooleanProperty(this, "hasUrl");

    // Layout constants
    private final double depositFundsButtonWidth = 120;
    private final Text spacerText;

    // Automatic height updater - responds to width changes in real-time
    private final JavaFxLoopUpdater heightUpdater;

    public ConfirmationNoteCell(WebViewService webViewService,
                                WebHandoff webHandoff,
                                AnalyticsManager analyticsManager) {
        // The CSS class is the prefix for every child class, so renaming it renames all of them.
        getStyleClass().add(CSS_CLASS);

        // Space between message text and learn more link
        this.spacerText = new Text(" ");

        // Each binding yields null or false for a null item, so an empty cell hides the link and
        // button.
        noteType.bind(BindingUtil.createObjectBinding(item, ConfirmationNote::getType));
        needsDepositFunds.bind(BindingUtil.createObjectBinding(item,
                item -> item != null && ConfirmationNoteUtil.DEPOSIT_FUNDS_CODES.contains(item.getCode())));
        hasUrl.bind(BindingUtil.createObjectBinding(item, item -> item != null && StringUtil.isPresent(item.getUrl())));

        // Main message text
        this.messageText = new Text();
        messageText.textProperty().bind(BindingUtil.createObjectBinding(item, ConfirmationNote::getMessage));
        messageText.getStyleClass().add(CSS_CLASS + "-text");

        // Learn More hyperlink - shown when URL is available
        this.learnMoreLink = NodeUtil.build(new Hyperlink("Learn More"), link -> {
            link.getStyleClass().add(CSS_CLASS + "-link");
            link.setOnAction(e -> {
                ConfirmationNote note = item.get();
                // The item is read at click time, so a reused cell opens the URL of the note it
                // currently shows.
                if (note != null && note.getUrl() != null) {
                    webHandoff.open(HandoffDestination.CONFIRMATION_NOTE, note.getUrl());
                }
            });
            link.visibleProperty().bind(hasUrl);
        });

        // TextFlow wraps text and link together to prevent clipping
        this.textFlow = new TextFlow();
        textFlow.getChildren().add(messageText);
        // The spacer and link are added together and only when absent, so repeated true values
        // never duplicate them and the link always follows the message.
        hasUrl.addListener((observable, oldValue, newValue) -> {
            if (newValue && !textFlow.getChildren().contains(learnMoreLink)) {
                textFlow.getChildren().addAll(spacerText, learnMoreLink);
            } else if (!newValue && textFlow.getChildren().contains(learnMoreLink)) {
                // Both nodes go out together so no dangling space trails the message when the URL
                // disappears.
                textFlow.getChildren().remove(spacerText);
                textFlow.getChildren().remove(learnMoreLink);
            }
        });

        textFlow.getStyleClass().add(CSS_CLASS + "-text-flow");

        this.depositFundsButton = NodeUtil.build(new Button("Deposit Funds"), button -> {
            button.getStyleClass().add(CSS_CLASS + "-button");
            button.setOnAction(e -> {
                webHandoff.open(HandoffDestination.DEPOSIT_FUNDS, webViewService.getDepositsUrl());
                analyticsManager.logCallToActionClicked(CallToActionEventType.Action.OrderTicketDepositFunds);
            });
            button.visibleProperty().bind(needsDepositFunds);
        });

        // Add children
        getChildren().addAll(textFlow, depositFundsButton);

        // Set up automatic height updates
        this.heightUpdater = JavaFxLoopUpdater.createThrottle(RunLoop.FPS_30) // ~30fps throttle
            .on(widthProperty())
            .thenRun(() -> {
                double cellWidth = getWidth();
                // Before the first layout the width is 0, and computing against it would set a
                // height for a zero-width wrap.
                if (cellWidth > 0) { // Only update if cell has been laid out
                    double newHeight = computePrefHeight(cellWidth);
                    setPrefHeight(newHeight);
                }
            });
    }

    //region Layout
    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);
        double messageTextStartX;

        // Visibility follows needsDepositFunds, so layout and height must both use the same check
        // or text would overlap the button.
        if (depositFundsButton.isVisible()) {
            // Position button on the right
            double buttonHeight = 30; // Fixed button height
            // The button is placed from the right edge, and the returned x becomes the text's
            // right limit.
            messageTextStartX = helper.rightToLeft(depositFundsButton, helper.getRightToLeftStart(),
                helper.calcCenterY(buttonHeight), depositFundsButtonWidth, buttonHeight);
        } else {
            // Without the button the text may use the full content width.
            messageTextStartX = helper.contentWidth;
        }

        // Layout TextFlow (contains message text + optional Learn More link)
        helper.leftToRight(textFlow, 0, messageTextStartX);
    }

    @Override
    protected double computePrefHeight(double width) {
        InsetsHelper helper = InsetsHelper.create(this);

        // A non-positive width means the caller has no width yet, so the cell falls back to its
        // own preferred width.
        if (width <= 0) {
            width = prefWidth(-1);
        }

        double contentWidth = width - helper.getLeft() - helper.getRight();

        // Calculate necessary text width accounting for button if visible
        double textWidth = contentWidth;
        if (depositFundsButton.isVisible()) {
            // This subtracts the same fixed 120 used in layout, so the wrapped text height matches
            // what layoutChildren gives it; e.g. 400 content width leaves 280 for text.
            textWidth -= depositFundsButtonWidth;
        }

        // Height for the text flow
        double textHeight = textFlow.prefHeight(textWidth);

        // Button height if visible
        double buttonHeight = depositFundsButton.isVisible() ? depositFundsButton.prefHeight(-1) : 0;

        // The row is as tall as the taller of the wrapped text and the button, plus top and bottom
        // insets.
        double contentHeight = Math.max(textHeight, buttonHeight);
        return helper.getTop() + contentHeight + helper.getBottom();
    }
    //endregion

    //region CellRenderer
    public void setUpRenderer() {
        // No-op: Height updates handled automatically in constructor
    }

    @Override
    public ConfirmationNote getItem() {
        return this.item.get();
    }

    @Override
    public void updateItem(int index, ConfirmationNote item) {
        // Setting the item drives every binding; the height is then recomputed for the current
        // width so a reused cell fits the new note.
        this.item.set(item);
        double cellWidth = getWidth();
        if (cellWidth > 0) {
            setPrefHeight(computePrefHeight(cellWidth));
        }
        // Height is updated automatically via JavaFxLoopUpdater when the width changes
    }

    public void tearDownRenderer() {
        // No-op
    }
    //endregion
}
