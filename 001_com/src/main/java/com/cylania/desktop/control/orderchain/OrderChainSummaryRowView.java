/*
 * Lays out one summary line for an order-chain node: its occurrence time on the left and its cost
 * per quantity on the right, coloured by direction. The time label follows the node through a
 * bound adapter. The cost text and direction class are set by a listener on the same property.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.trade.model.NumericDirection;
import com.cylania.tw.orderchain.OrderChainNode;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiOrderChainNode;

public class OrderChainSummaryRowView extends Region {

    public static final String CSS_CLASS = "order-chain-sidebar-summary";

    private final Label occurredAtLabel = NodeUtil.addStyleClass(new Label(), "order-chain-sidebar-summary-occurred-at");
    private final FxBouleAdapter<OrderChainNode, Label> occurredAtAdapter = FxBoule.label(occurredAtLabel, UiOrderChainNode.OCCURRED_AT);
    private final Label costLabel = NodeUtil.addStyleClass(new Label(), "numeric-value", "direction-text", "order-chain-sidebar-summary-cost");
    private final ObjectProperty<OrderChainNode> orderChainNode = new SimpleObjectProperty<>(this, "orderChainNode");

    public OrderChainSummaryRowView() {

        occurredAtAdapter.sourceProperty().bind(orderChainNode);
        // The listener fires only on change, so a view that is never given a node keeps an empty
        // cost label. A null node resets the direction to SAME.
        orderChainNode.addListener((observable, oldValue, newValue) -> {
            if ( null == newValue ) {
                costLabel.setText(null);
                NumericDirectionHelper.updateDirection(costLabel, NumericDirection.SAME);
            } else {
                costLabel.setText(newValue.getCostPerQuantityText());
                NumericDirectionHelper.updateDirection(costLabel, newValue.getCostPerQuantityDirection());
            }
        });

        getChildren().addAll(occurredAtLabel, costLabel);
        getStyleClass().addAll(CSS_CLASS);
    }

    @Override protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);

        double x = helper.contentX;
        helper.leftToRight(occurredAtLabel, x);

        // fixed right edge for the cost label
        x = 220;
        // The cost label is laid out leftward from x = 220 whatever the region's width or insets,
        // so every row's cost ends on the same right edge.
        helper.rightToLeft(costLabel, x);
    }

    public ObjectProperty<OrderChainNode> orderChainNodeProperty() {
        return orderChainNode;
    }
}
