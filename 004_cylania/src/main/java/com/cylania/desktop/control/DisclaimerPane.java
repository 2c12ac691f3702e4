/*
 * Shows either a caller-supplied view or a disclaimer overlay in its place, depending on a boolean
 * acceptance field. The overlay shows text and an optional link looked up by key, plus an agree
 * button. Pressing the button sets the field to true and rebuilds the pane, which then asks the
 * supplier for the accepted view. The overlay lays out its text and button itself, stacked and
 * centred within its insets.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.util.DisclaimerUtil;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.model.preference.BooleanField;

import java.util.function.Supplier;

import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.text.TextFlow;

public class DisclaimerPane extends StackPane {
    private final BooleanField hasAcceptedDisclaimer;
    private final Supplier<Node> acceptedView;
    private final String disclaimerKey;

    public DisclaimerPane(BooleanField hasAcceptedDisclaimer, Supplier<Node> acceptedView, String disclaimerKey) {
        this.hasAcceptedDisclaimer = hasAcceptedDisclaimer;
        this.acceptedView = acceptedView;
        this.disclaimerKey = disclaimerKey;

        updateView();
    }

    /**
     * Clears and rebuilds the single child from the field's current value. The supplier is called
     * again on each rebuild that finds the disclaimer accepted.
     */
    protected void updateView() {
        ObservableList<Node> children = getChildren();
        children.clear();
        children.add(hasAcceptedDisclaimer.getValue() ? this.acceptedView.get() : createDisclaimerView(disclaimerKey));
    }

    public Node createDisclaimerView(String disclaimerKey) {
        return new Overlay(disclaimerKey);
    }

    /**
     * This is an inner, non-static class, so the button handler can reach the outer field and
     * updateView.
     */
    class Overlay extends Region {
        static final String CSS_CLASS = "disclaimer-overlay";

        private final TextFlow disclaimerLabel = NodeUtil.addStyleClass(new TextFlow(), "disclaimer-overlay-text");
        private final Button acceptButton = NodeUtil.addStyleClass(new Button("I agree"), "disclaimer-overlay-button");

        public Overlay(String disclaimerKey) {
            getStyleClass().add(CSS_CLASS);

            String text = DisclaimerUtil.getText(disclaimerKey);
            ExternalLink externalLink = DisclaimerUtil.getExternalLink(disclaimerKey);

            if (null == externalLink) {
                disclaimerLabel.getChildren().add(new PlainText(text));
            } else {
                disclaimerLabel.getChildren().addAll(new PlainText(text), externalLink);
            }

            // The handler writes acceptance before rebuilding, so updateView sees true and swaps
            // in the accepted view.
            acceptButton.setOnAction(event -> {
                hasAcceptedDisclaimer.setValue(true);
                updateView();
                event.consume();
            });

            getChildren().addAll(disclaimerLabel, acceptButton);
        }

        @Override
        protected void layoutChildren() {
            final double buttonHeight = 30;
            final double buttonWidth = 120;
            final double disclaimerLabelWidth = 600;

            final double buttonGap = 10;

            Insets padding = getInsets();
            final double left = padding.getLeft();
            final double top = padding.getTop();
            final double width = getWidth() - left - padding.getRight();
            final double height = getHeight() - top - padding.getBottom();

            // The text gets up to 600 pixels, or less when the content area is narrower. Its
            // height is the preferred height at that width, so wrapped text grows taller.
            double labelWidth = Math.min(disclaimerLabelWidth, width);
            double labelHeight = disclaimerLabel.prefHeight(labelWidth);

            // Centres the text, the 10-pixel gap and the 30-pixel button as one block. With
            // content height 400 and text height 100, y = top + (400 - 100 - 30 - 10) / 2 = top +
            // 130.
            double y = top + (height - labelHeight - buttonHeight - buttonGap) / 2d;
            // The value horizontalCenter returns becomes the base for the button's y, which is
            // then pushed down by the gap.
            y = LayoutUtil.horizontalCenter(width, disclaimerLabel, y, labelWidth, labelHeight);
            y += buttonGap;
            LayoutUtil.horizontalCenter(width, acceptButton, y, buttonWidth, buttonHeight);
        }

    }

}
