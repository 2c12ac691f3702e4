/*
 * Shows a text label centered above an indeterminate progress spinner while content is loading.
 * The constructor styles both children and adds them to the region. layoutChildren gives them one
 * shared width and centers the pair inside the insets. The text accessors read and write the label
 * directly.
 */
package com.cylania.desktop.trade;

import javafx.beans.property.StringProperty;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.NodeUtil;

/**
 * Reusable overlay for when data is loading and not ready to be displayed.
 */
public class LoadingOverlay extends Region {
    public static final String CSS_CLASS = "loading-overlay";

    public static final int DEFAULT_WIDTH = 300;
    public static final String LOADING = "Loading...";

    private final Label label = NodeUtil.addStyleClass(new Label(LOADING), "loading-overlay-label");
    private final ProgressIndicator progressIndicator = NodeUtil.addStyleClass(new ProgressIndicator(), "loading-overlay-indicator");

    public LoadingOverlay() {
        getStyleClass().add(CSS_CLASS);

        // Set to indeterminate so the spinner animates without a known progress value.
        progressIndicator.setProgress(ProgressIndicator.INDETERMINATE_PROGRESS);

        getChildren().addAll(label, progressIndicator);
    }

    @Override
    protected void layoutChildren() {
        final Insets insets = getInsets();
        final double contentX = insets.getLeft();
        final double contentY = insets.getTop();
        final double contentWidth = getWidth() - contentX - insets.getRight();
        final double contentHeight = getHeight() - contentY - insets.getBottom();

        // Both children get the label's preferred width, capped at the content width so that long
        // text cannot extend past the insets.
        final double width = Math.min(label.prefWidth(-1), contentWidth);
        final double labelPrefHeight = label.prefHeight(width);
        final double indicatorPrefHeight = progressIndicator.prefHeight(width);
        final double height = labelPrefHeight + 10 + indicatorPrefHeight;
        double x = (contentWidth - width) / 2 + contentX;
        // Example: with content 300x200, a label 80 wide and 20 tall, and a spinner 50 tall, the
        // block height is 80, so x = 110 and y = 60; the spinner then sits at y = 90.
        double y = (contentHeight - height) / 2 + contentY;

        label.resizeRelocate(x, y, width, labelPrefHeight);
        // Moves down past the label plus the same 10 px gap that was counted in the block height,
        // so the centering stays exact.
        y += labelPrefHeight + 10;
        progressIndicator.resizeRelocate(x, y, width, indicatorPrefHeight);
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
