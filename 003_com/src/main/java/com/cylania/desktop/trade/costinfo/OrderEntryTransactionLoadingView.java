/*
 * Placeholder body shown while cost information loads. It holds one label that starts as
 * Loading... and is fixed at 512 by BODY_HEIGHT to fill the popup body. The pane replaces that
 * text with an error message if the preflight fails.
 */
package com.cylania.desktop.trade.costinfo;

import javafx.scene.control.Label;
import javafx.scene.layout.Pane;

import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;

public class OrderEntryTransactionLoadingView extends Pane
{
    @SuppressWarnings({ "HardcodedFileSeparator", "WeakerAccess" })
    public static final String CSS_CLASS = "cost-info-body-label";

    private final Label loadingAndErrorLabel = NodeUtil.addStyleClass(new Label("Loading..."), CSS_CLASS);


    public OrderEntryTransactionLoadingView() {
        LayoutUtil.setFixedWidth(loadingAndErrorLabel, 512.0);
        LayoutUtil.setFixedHeight(loadingAndErrorLabel, OrderEntryTransactionCostInfoPane.BODY_HEIGHT);
        getChildren().setAll(loadingAndErrorLabel);
    }

    /**
     * Only the label text changes; its fixed size stays as set in the constructor.
     */
    public void setText(String text) {
        loadingAndErrorLabel.setText(text);
    }
}
