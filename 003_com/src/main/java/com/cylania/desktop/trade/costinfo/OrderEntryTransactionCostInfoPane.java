/*
 * Lays out the costs popup content: a header with a title and a close button above a scroll pane
 * that first shows a loading view. It gets the PreflightResult from the
 * OrderConfirmationController. When that result completes, it either puts an error message into
 * the loading view or replaces the scroll content with an OrderEntryTransactionCostInfoView for
 * the order's underlying symbol. Header and body are positioned in layoutChildren, stacked from
 * the top inset.
 */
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

public class OrderEntryTransactionCostInfoPane extends Pane
{
    @SuppressWarnings({ "HardcodedFileSeparator", "WeakerAccess" })
    public static final String CSS_CLASS = "cost-info";
    /**
     * Height given to the body. The popup adds 30 for the header, and the loading view uses this
     * value so the placeholder fills the body.
     */
    public static final double BODY_HEIGHT = 570.0;

    private final NodeLeftNodeRightLabel header;
    private final ScrollPane body;


    @Inject
    public OrderEntryTransactionCostInfoPane(OrderConfirmationController orderConfirmationController)
    {
        getStyleClass().add(CSS_CLASS);

        Button closeButton = IconButton.with(TastyworksIcon.EXIT1);
        // Hides whatever window holds this pane, which fires that window's hiding handler just as
        // closing it would.
        closeButton.setOnAction(event -> getScene().getWindow().hide());
        header = new NodeLeftNodeRightLabel(new Label("COSTS & CHARGES"), closeButton);
        NodeUtil.addStyleClass(header, CSS_CLASS + "-header");

        OrderEntryTransactionLoadingView loadingView = new OrderEntryTransactionLoadingView();
        body = NodeUtil.addStyleClass(new ScrollPane(loadingView), CSS_CLASS + "-body");
        // Content is sized to the viewport width and no horizontal scrollbar is shown, so only
        // vertical scrolling occurs.
        body.setFitToWidth(true);
        body.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);

        PreflightResult preflightResult = orderConfirmationController.getPreflightResult();
        preflightResult.addCompleteListener(event -> {
            // On error the loading view stays in place and only its label text changes.
            if (preflightResult.isError()) loadingView.setText("Unable to load cost information. Please try again later.");
            else {
                OrderEntryTransactionCostInfoView loadedView = new OrderEntryTransactionCostInfoView(
                    preflightResult,
                    orderConfirmationController.getOrderEntry().getUnderlyingSecurity().getSymbol());
                body.setContent(loadedView);
                body.prefHeightProperty().bind(loadedView.heightProperty());
            }
        });

        getChildren().setAll(NodeUtil.unmanage(header, body));
    }


    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);
        double y = helper.getTop();

        // The header gets 30 and the returned y is where the body starts. The body gets
        // BODY_HEIGHT, so 30 + 570 = 600 in total, matching the popup height.
        y = helper.topToBottom(header, y, 30);
        helper.topToBottom(body, y, BODY_HEIGHT);
    }
}
