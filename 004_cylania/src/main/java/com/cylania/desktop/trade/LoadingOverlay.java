/*
 * Draws a centered label stacked above a spinning progress indicator over whatever region it
 * covers. The owner shows or hides it, and may change its text through the label's text property.
 * Both children are created with the overlay and placed by hand in layoutChildren.
 */
package com.cylania.desktop.trade;

import com.cylania.javafx.util.NodeUtil;

import javafx.beans.property.StringProperty;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.layout.Region;

/**
 * A visual indicator placed within option chain visualizers to have a loading/working animation
 */
public class LoadingOverlay extends Region {
    public static final int DEFAULT_WIDTH = 300;

    public static final String CSS_CLASS = "loading-overlay";
    public static final String LOADING = "Loading...";

    private final Label label = NodeUtil.addStyleClass(new Label(LOADING), "loading-overlay-label");
    private final ProgressIndicator progressIndicator = NodeUtil.addStyleClass(new ProgressIndicator(), "loading-overlay-indicator");

    public LoadingOverlay() {
        getStyleClass().add(CSS_CLASS);
        progressIndicator.setProgress(-1); // indeterminate

        getChildren().addAll(label, progressIndicator);
    }

    @Override
    protected void layoutChildren() {
        Insets i = getInsets();
        double x = i.getLeft();
        double y = i.getTop();
        double w = getWidth() - x - i.getRight();
        double h = getHeight() - y - i.getBottom();

        // Both children share one width, the label's preferred width clamped to the space inside
        // the insets, and the pair is centered as a block with a 10 px gap. Example: 300x200 with
        // no insets, a label of 80x20 and an indicator 50 tall give block height 80, x 110 and y
        // 60, so the label sits at (110,60) and the indicator at (110,90).
        double width = Math.min(label.prefWidth(-1), w);
        double height = label.prefHeight(width) + 10 + progressIndicator.prefHeight(width);
        x += (w - width) / 2;
        y += (h - height) / 2;

        double prefHeight = label.prefHeight(width);
        label.resizeRelocate(x,
                y,
                width, prefHeight);

        y += prefHeight + 10;

        progressIndicator.resizeRelocate(x,
                y,
                width, progressIndicator.prefHeight(width));
    }

    public StringProperty textProperty() {
        return label.textProperty();
    }
    public void setText(String text) {
        label.setText(text);
    }
    public String getText() {
        return label.getText();
    }
}
