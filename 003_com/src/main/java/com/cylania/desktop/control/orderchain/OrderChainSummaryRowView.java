/*
 * A region that shows one order-chain node as a row, with its occurrence time on the left and a
 * per-unit cost on the right coloured by gain direction. The occurred-at label follows the node
 * through a bound adapter. A listener on the same property recomputes the cost text and direction
 * whenever the node changes. A node that yields no cost leaves the label empty with a neutral
 * direction.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.tw.orderchain.OrderChainNode;
import com.cylania.tw.orderchain.OrderNode;
import com.cylania.tw.orderchain.TransactionNode;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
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
        // Only fires on changes, so until a node is set the cost label keeps its initial empty
        // text.
        orderChainNode.addListener((ChangeListener<OrderChainNode>) (observable, oldValue, newValue) -> {
            final Cost cost = toCost(newValue);
            if (null == cost) {
                costLabel.setText(null);
                NumericDirectionHelper.updateDirection(costLabel, NumericDirection.SAME);
            } else {
                costLabel.setText(CostFormatUtil.Field.gain.format(cost, null));
                NumericDirectionHelper.updateDirection(costLabel, CostFormatUtil.Field.gain.direction(cost));
            }
        });

        getChildren().addAll(occurredAtLabel, costLabel);
        getStyleClass().addAll(CSS_CLASS);
    }

    /**
     * Order nodes report their fill cost per quantity directly. For a transaction with a positive
     * quantity and a security, the value is divided by the quantity and then by the multiplier,
     * e.g. a value of 500 for 2 contracts with multiplier 100 gives 500 / 2 / 100 = 2.5. Otherwise
     * the raw value is used, and any other node gives null.
     */
    private Cost toCost(OrderChainNode node) {
        if (node instanceof OrderNode) {
            return ((OrderNode) node).getFillCostPerQuantity();
        } else if (node instanceof TransactionNode) {
            final TransactionNode transactionNode = (TransactionNode) node;
            if (transactionNode.getQuantity() > 0 && transactionNode.getSecurity() != null) {
                return transactionNode.getValue().divide(transactionNode.getQuantity()).divide(transactionNode.getSecurity().getMultiplier());
            } else {
                return transactionNode.getValue();
            }
        } else {
            return null;
        }
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);

        double x = helper.contentX;

        x = helper.leftToRight(occurredAtLabel, x);

        // The cost label is placed with rightToLeft from a fixed x of 220, so its place does not
        // depend on the width of the date label.
        x = 220;

        x = helper.rightToLeft(costLabel, x);

    }

    public OrderChainNode getOrderChainNode() {
        return orderChainNode.get();
    }

    public ObjectProperty<OrderChainNode> orderChainNodeProperty() {
        return orderChainNode;
    }

    /**
     * Accepts only an OrderNode; transaction nodes can be shown by setting
     * orderChainNodeProperty() directly.
     */
    public void setOrderChainNode(OrderNode orderChainNode) {
        this.orderChainNode.set(orderChainNode);
    }
}
