/*
 * Holds a single fixed-size label that shows "Loading..." while the preflight runs, and later
 * shows an error message in its place.
 */
package com.cylania.desktop.trade.costinfo;

import javafx.scene.control.Label;
import javafx.scene.layout.Pane;

import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;

public class OrderEntryTransactionLoadingView extends Pane {

    public static final String CSS_CLASS = "cost-info-body-label";

    private final Label loadingAndErrorLabel;

    /**
     * Creates a JavaFX view with a loading indicator while we wait for a preflight
     */
    public OrderEntryTransactionLoadingView() {
        loadingAndErrorLabel = NodeUtil.addStyleClass(new Label("Loading..."), CSS_CLASS);

        // Go live
        LayoutUtil.setFixedWidth(loadingAndErrorLabel, 512);
        LayoutUtil.setFixedHeight(loadingAndErrorLabel, 370);
        getChildren().setAll(loadingAndErrorLabel);
    }

    /**
     * The cost info pane calls this to replace the loading text with its error message when the
     * preflight fails.
     */
    public void setText(String text) {
        loadingAndErrorLabel.setText(text);
    }
}
