package com.cylania.desktop.control;

import com.cylania.desktop.util.DesktopDisclaimerUtil;
import com.cylania.preference.ui.TastyworksPreferences;
import com.cylania.ui.util.Disclaimer;

import java.util.Date;
import java.util.function.Supplier;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.text.TextFlow;

import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;

/**
 * A pane that displays a disclaimer acceptance dialog or accepted content.
 * When disclaimer not accepted, shows disclaimer text with accept button and blocks access.
 * When disclaimer accepted, shows the actual content. Supports time-limited acceptance.
 */
public class DisclaimerPane extends StackPane {

    /**
     * Callback interface to check and set disclaimer acceptance status.
     */
    public interface Acceptor {
        /**
         * Returns whether the disclaimer has been accepted and is still valid.
         *
         * @return true if disclaimer accepted, false otherwise
         */
        boolean hasAccepted();

        /**
         * Records that the user has accepted the disclaimer.
         */
        void setAccepted();
    }

    /** Callback to check and record disclaimer acceptance status */
    private final Acceptor hasAcceptedDisclaimer;

    /** Supplier for the content view to show when disclaimer is accepted */
    private final Supplier<Node> acceptedView;

    /** Disclaimer to show on this pane */
    private final Disclaimer disclaimerKey;

    /**
     * Creates a disclaimer pane for tastylive content with automatic acceptance tracking.
     * Uses TastyworksPreferences to track and persist disclaimer acceptance.
     *
     * @param tastyworksPrefs the preferences for storing acceptance
     * @param acceptedView supplier for the content to show after acceptance
     */
    public static DisclaimerPane createTastylive(TastyworksPreferences tastyworksPrefs, Supplier<Node> acceptedView) {
        return new DisclaimerPane(new Acceptor() {
            @Override public boolean hasAccepted() {
                // Validity is checked against the current time, so an acceptance can lapse while
                // the app is running. The pane only notices this the next time updateView() runs.
                return tastyworksPrefs.isAcceptedTastyliveDisclaimerValid(new Date());
            }
            @Override public void setAccepted() {
                // The acceptance time is stored, not a flag, which lets the preferences expire it
                // later.
                tastyworksPrefs.setAcceptedTastyliveDisclaimerAt(new Date());
            }
        }, acceptedView, Disclaimer.tastylive);
    }

    /**
     * Creates a disclaimer pane with custom acceptance handling.
     *
     * @param hasAcceptedDisclaimer callback to check and record acceptance
     * @param acceptedView supplier for the content to show after acceptance
     * @param disclaimerKey the disclaimer to display
     */
    public DisclaimerPane(Acceptor hasAcceptedDisclaimer, Supplier<Node> acceptedView, Disclaimer disclaimerKey) {
        this.hasAcceptedDisclaimer = hasAcceptedDisclaimer;
        this.acceptedView = acceptedView;
        this.disclaimerKey = disclaimerKey;
        // The initial view is chosen at construction, so the acceptor and supplier must be usable
        // before the constructor returns.
        updateView();
    }

    /**
     * Updates the displayed view based on acceptance status.
     * Shows accepted content or disclaimer overlay accordingly.
     */
    protected void updateView() {
        ObservableList<Node> children = getChildren();
        // Clearing first keeps only one view in the StackPane, so the accepted content and the
        // overlay never stack on each other.
        children.clear();
        // The supplier is called on every update that finds acceptance valid, so it may be asked
        // for a fresh node more than once.
        children.add(hasAcceptedDisclaimer.hasAccepted() ? acceptedView.get() : createDisclaimerView(disclaimerKey));
    }

    /**
     * Creates the disclaimer overlay view.
     *
     * @param disclaimerKey the disclaimer to display
     * @return the disclaimer overlay node
     */
    public Node createDisclaimerView(Disclaimer disclaimerKey) {
        return new Overlay(disclaimerKey);
    }

    /**
     * Overlay region containing disclaimer text and acceptance button.
     * Displays formatted disclaimer text with optional external link
     * and an "I agree" button to proceed to accepted view.
     */
    class Overlay extends Region {

        static final String CSS_CLASS = "disclaimer-overlay";

        /** Text label containing disclaimer content */
        private final TextFlow disclaimerLabel =
                NodeUtil.addStyleClass(new TextFlow(), "disclaimer-overlay-text");

        /** Scrollable pane for long disclaimer text */
        private final ScrollPane scrollPane =
                NodeUtil.build(new ScrollPane(disclaimerLabel), pane -> {
                    pane.setVbarPolicy(ScrollPane.ScrollBarPolicy.AS_NEEDED);
                    pane.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
                    pane.setFitToWidth(true);
                });

        /** Button to accept disclaimer and proceed */
        private final Button acceptButton =
                NodeUtil.addStyleClass(new Button("I agree"), "disclaimer-overlay-button");

        /**
         * Creates a disclaimer overlay for the given disclaimer key.
         */
        public Overlay(Disclaimer disclaimerKey) {
            getStyleClass().add(CSS_CLASS);

            String text = Disclaimer.getText(disclaimerKey);
            ExternalLink externalLink = DesktopDisclaimerUtil.getExternalLink(disclaimerKey);
            // Some disclaimers have no external link; then only the text is shown.
            if(null == externalLink) {
                disclaimerLabel.getChildren().add(new PlainText(text));
            } else {
                disclaimerLabel.getChildren().addAll(new PlainText(text), externalLink);
            }

            acceptButton.setOnAction(actionEvent -> {
                // Acceptance is recorded before updateView() runs, so the re-check sees it and
                // swaps this overlay for the accepted content.
                hasAcceptedDisclaimer.setAccepted();
                updateView();
                // Consuming the event stops it from reaching ancestors after this overlay has
                // already been removed from the scene.
                actionEvent.consume();
            });

            getChildren().addAll(scrollPane, acceptButton);
        }

        /**
         * Lays out the scrollable disclaimer text and center-aligned button.
         */
        @Override protected void layoutChildren() {
            InsetsHelper helper = InsetsHelper.create(this);
            double contentWidth = helper.contentWidth;

            double buttonHeight = 30.0;
            double spacing = 10.0;

            // Text is capped at 620 wide so lines stay readable on wide panes; narrower panes use
            // their full content width.
            double labelWidth = Math.min(620, contentWidth);
            // Height is the smaller of the space left after the button and spacing and the text's
            // preferred height. For example, with a content height of 400 the cap is 400 - 30 - 10
            // = 360; taller text scrolls inside the scroll pane.
            double labelHeight = Math.min(
                    helper.contentHeight - buttonHeight - spacing,
                    scrollPane.prefHeight(labelWidth));
            // The text, spacing and button are centred vertically as one block.
            double y = helper.calcCenterY(labelHeight + buttonHeight + spacing);

            y = LayoutUtil.horizontalCenter(this, contentWidth,
                    scrollPane, y,
                    labelWidth, labelHeight);
            // The returned y is the bottom of the scroll pane, so adding spacing places the button
            // 10 below it.
            y = y + spacing;

            double buttonWidth = 120.0;
            LayoutUtil.horizontalCenter(this, contentWidth,
                    acceptButton, y,
                    buttonWidth, buttonHeight);
        }
    }
}
