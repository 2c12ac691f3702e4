package com.cylania.desktop.trade.costinfo;

import com.cylania.desktop.trade.confirmation.OrderConfirmationController;
import com.cylania.orderEntry.model.PreflightResult;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.Pane;

import javax.inject.Inject;

import tasty.icon.TastyworksIcon;
import tasty.javafx.control.NodeLeftNodeRightLabel;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

/**
 * Displays the costs and charges of an order, loaded from its preflight result.
 */
public class OrderEntryTransactionCostInfoPane extends Pane {

    public static final String CSS_CLASS = "cost-info";
    public static final double BODY_HEIGHT = 370;

    private final NodeLeftNodeRightLabel header;
    private final ScrollPane body;

    @Inject
    public OrderEntryTransactionCostInfoPane(OrderConfirmationController orderConfirmationController) {
        getStyleClass().add(CSS_CLASS);

        // Setup header
        Button closeButton = IconButton.with(TastyworksIcon.EXIT1);
        // Hides whatever window holds this pane; getScene() or getWindow() returning null here
        // would throw.
        closeButton.setOnAction(e -> getScene().getWindow().hide()); // Assume we are always in a Stage
        header = NodeUtil.addStyleClass(new NodeLeftNodeRightLabel(
                new Label("COSTS & CHARGES"),
                closeButton
        ), "cost-info-header");

        // Setup body
        OrderEntryTransactionLoadingView loadingView = new OrderEntryTransactionLoadingView();
        // Starts with a loading view, swapped for the real content once the preflight completes.
        body = NodeUtil.addStyleClass(new ScrollPane(loadingView), "cost-info-body");
        body.setFitToWidth(true); // Disable horizontal scrolling
        body.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER); // Disable horizontal scrolling

        // Replace the loading view with the actual values once the preflight completes
        PreflightResult preflightResult = orderConfirmationController.getPreflightResult();
        // Captures the outer preflightResult rather than using the listener argument, so both must
        // refer to the same result. On error the loading view stays and only its text changes.
        preflightResult.addCompleteListener(preflightResult1 -> {
            if (preflightResult.isError()) {
                loadingView.setText("Unable to load cost information. Please try again later.");
            } else {
                OrderEntryTransactionCostInfoView loadedView = new OrderEntryTransactionCostInfoView(preflightResult, orderConfirmationController.getOrderEntry().getUnderlyingSecurity().getSymbol());
                body.setContent(loadedView);
                // Size the body to the loaded content
                body.prefHeightProperty().bind(loadedView.heightProperty());
            }
        });

        // Go live
        getChildren().setAll(NodeUtil.unmanage(header, body)); // Don't layout these items, instead, let layoutChildren handle it
    }

    /**
     * Header and body are unmanaged, so their position and size come only from here: a 30-pixel
     * header, then a body of BODY_HEIGHT directly below it.
     */
    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);
        double y = helper.getTop();
        y = helper.topToBottom(header, y, 30);
        helper.topToBottom(body, y, BODY_HEIGHT);
    }
}
