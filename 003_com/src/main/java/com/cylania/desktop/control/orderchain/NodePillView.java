/*
 * A pill that shows one row of an order-chain table: the row's security entry, an action label for
 * action entries, days to expiration counted from when the node occurred, and a badge for expired
 * option legs. Setting rowEntry drives everything, because its listener derives both the chain
 * node and the security entry from the concrete row type. Each security change then refreshes the
 * action label and the option-leg views, which read that node and entry together. Layout places
 * the badge, then the base pill's children, then the action label at the right end.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.desktop.control.securitypill.ReadOnlyQuantityField;
import com.cylania.desktop.control.securitypill.SecurityEntryActionLabel;
import com.cylania.desktop.control.securitypill.SecurityEntryPillView;
import com.cylania.desktop.control.securitypill.SecurityPillLayoutUtil;
import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.ActionSecurityEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.OptionUtil;
import com.cylania.tw.orderchain.OptionRemovalGroupNode;
import com.cylania.tw.orderchain.OrderChainNode;
import com.cylania.tw.orderchain.OrderNode;
import com.cylania.tw.orderchain.TransactionNode;

import java.util.Date;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;

import com.cylania.javafx.util.InsetsHelper;

public class NodePillView extends SecurityEntryPillView<SecurityEntry> {

    private final SecurityEntryActionLabel actionLabel = new SecurityEntryActionLabel();

    /**
     * The row this pill shows and the main input of the view; the listener below derives both the
     * node and the security entry from it.
     */
    private final ObjectProperty<BaseChainRowEntry> rowEntry = new SimpleObjectProperty<>(this, "rowEntry");
    /**
     * The node is set before the entry so that option-leg refreshes, which read getOrderChainNode,
     * see this row's node. Row types not listed here, such as OrderChainRowEntry or
     * OptionRemovalGroupRowEntry, update the node but leave the previous security entry in place.
     */
    private final ChangeListener<BaseChainRowEntry> changeListener = (observable, oldValue, newValue) -> {
        if (null == newValue) {
            setSecurityEntry(null);
            setOrderChainNode(null);
        } else {
            setOrderChainNode(newValue.getNode());
            if (newValue instanceof OrderNodeLegRowEntry) {
                setSecurityEntry(((OrderNodeLegRowEntry)newValue).getLeg());
            } else if (newValue instanceof OpenPositionsNodeRowEntry) {
                setSecurityEntry(((OpenPositionsNodeRowEntry) newValue).getOpenPositionsEntry());
            } else if (newValue instanceof OptionRemovalEntry) {
                setSecurityEntry(((OptionRemovalEntry) newValue).getEntry());
            }

        }
    };
    /**
     * Only the weak wrapper is registered; the lambda field above is the strong reference that
     * keeps it alive for as long as this view lives.
     */
    private final WeakChangeListener<BaseChainRowEntry> weakChangeListener = new WeakChangeListener<>(changeListener);

    private ObjectProperty<OrderChainNode> orderChainNode = new SimpleObjectProperty<>(this, "orderChainNode");

    /**
     * Created once and then added to or removed from the children as the expiry state changes, so
     * the contains and remove calls test this one instance.
     */
    private final Node expiredBadge = createExpiredBadge();

    public NodePillView() {
        super(new NodeAdapter(null), new ReadOnlyQuantityField());

        getChildren().add(actionLabel);

        rowEntryProperty().addListener(weakChangeListener);

        // Runs once before any node or entry exists, which only makes sure the expired badge is
        // absent.
        updateOptionLegViews();
    }

    @Override
    protected void handleSecurityChange(ObservableValue<? extends Security> observable, Security oldValue, Security security) {
        // The base handling runs first, then the action label and the expiry views are refreshed,
        // since both read the current security entry.
        super.handleSecurityChange(observable, oldValue, security);
        updateActionPill();
        updateOptionLegViews();
    }

    /**
     * Action entries show the action label at the right end, so the call/put and stocks labels
     * lose the security-pill-right class that otherwise styles them as the pill's right edge. The
     * contains checks keep the class from being added twice over repeated updates.
     */
    private void updateActionPill() {
        final ObservableList<String> callOrPutStyleClass = callOrPutLabel.getStyleClass();
        final ObservableList<String> stocksStyleClass = stocksLabel.getStyleClass();
        if (getSecurityEntry() instanceof ActionSecurityEntry) {
            callOrPutStyleClass.remove("security-pill-right");
            stocksStyleClass.remove("security-pill-right");
            actionLabel.setVisible(true);
            actionLabel.setAction(((ActionSecurityEntry)getSecurityEntry()).getAction());
        } else {
            if (!callOrPutStyleClass.contains("security-pill-right")) {
                callOrPutStyleClass.add("security-pill-right");
            }
            if (!stocksStyleClass.contains("security-pill-right")) {
                stocksStyleClass.add("security-pill-right");
            }
            actionLabel.setVisible(false);
            actionLabel.setAction(null);
        }
    }

    private void updateOptionLegViews() {
        final OrderChainNode orderChainNode = getOrderChainNode();
        final SecurityEntry entry = getSecurityEntry();
        final ObservableList<Node> children = getChildren();
        // Days to expiration and the expired badge apply only when there is a node and an
        // option-like entry; in every other case the badge is removed.
        if (null != orderChainNode && null != entry && entry.getAssetType().isOptionLike()) {
            setOccurredAtDaysToExpiration(orderChainNode, entry);
            markExpiredOptions(orderChainNode, entry);
        } else {
            children.remove(expiredBadge);
        }
    }

    /**
     * A node in an option removal group always marks the leg expired; an order node does so only
     * when one of its option removal transactions is for this leg's security; any other node
     * clears the badge.
     */
    private void markExpiredOptions(OrderChainNode orderChainNode, SecurityEntry entry) {
        if (orderChainNode instanceof OptionRemovalGroupNode) {
            updateExpirationBadge(true);
        } else if (orderChainNode instanceof OrderNode) {
            final boolean isExpired = isExpired(orderChainNode, entry);
            updateExpirationBadge(isExpired);
        } else {
            updateExpirationBadge(false);
        }
    }

    /**
     * The contains check matters because JavaFX rejects adding a node that is already a child of
     * the same parent; remove does nothing when the badge is absent.
     */
    private void updateExpirationBadge(boolean isExpired) {
        final ObservableList<Node> children = getChildren();
        if (isExpired) {
            if (!children.contains(expiredBadge)) {
                children.add(expiredBadge);
            }
        } else {
            children.remove(expiredBadge);
        }
    }

    /**
     * The cast holds because markExpiredOptions calls this only for an OrderNode. Matching is by
     * security equality, so any removal transaction on the same security counts.
     */
    private boolean isExpired(OrderChainNode orderChainNode, SecurityEntry entry) {
        for(TransactionNode node : ((OrderNode)orderChainNode).getOptionRemovalTransactions()) {
            if (node.getSecurity().equals(entry.getSecurity())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts days from when the node occurred rather than from now, and passes the security's
     * AM-settled flag to OptionUtil. A node without an occurrence time leaves the label unchanged.
     */
    private void setOccurredAtDaysToExpiration(OrderChainNode orderChainNode, SecurityEntry entry) {
        final Date occurredAt = orderChainNode.getOccurredAt();
        if (null == occurredAt) {
            return;
        }

        final int daysToExpiration = OptionUtil.daysToExpiration(occurredAt.getTime(), entry.getExpirationDate(), entry.getSecurity().isAmSettled());

        daysToExpirationLabel.setText(SecurityFormatter.daysToExpiration(daysToExpiration));
    }

    @Override
    protected double layoutChildren(InsetsHelper helper) {

        SecurityPillLayoutUtil.layoutExpiredBadge(this, expiredBadge);

        double x = super.layoutChildren(helper);
        x += 1;
        final double height = 20.0;
        x = helper.leftToRight(actionLabel, x, helper.calcCenterY(height), actionLabel.prefWidth(-1), height);
        return x;
    }

    public OrderChainNode getOrderChainNode() {
        return orderChainNode.get();
    }

    /**
     * Normally set by the rowEntry listener; setting it directly does not itself refresh the
     * expiry views, which are refreshed on security changes.
     */
    public void setOrderChainNode(OrderChainNode orderChainNode) {
        this.orderChainNode.set(orderChainNode);
    }

    public ObjectProperty<OrderChainNode> orderChainNodeProperty() {
        return orderChainNode;
    }

    public BaseChainRowEntry getRowEntry() {
        return rowEntry.get();
    }

    public ObjectProperty<BaseChainRowEntry> rowEntryProperty() {
        return rowEntry;
    }

    public void setRowEntry(BaseChainRowEntry rowEntry) {
        this.rowEntry.set(rowEntry);
    }
}
