/*
 * Shows a security pill for a pill-view row of an order chain, with an action label after the pill
 * and an expired badge when the leg has expired. Setting the row entry pushes that row's pill
 * entry into the base view as its security entry. When the security changes, handleSecurityChange
 * refreshes the action label, the pill's right-edge styling and the expiration parts from the
 * current row entry.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.desktop.control.securitypill.ReadOnlyQuantityField;
import com.cylania.desktop.control.securitypill.SecurityEntryActionLabel;
import com.cylania.desktop.control.securitypill.SecurityEntryPillView;
import com.cylania.desktop.control.securitypill.SecurityPillLayoutUtil;
import com.cylania.trade.model.ActionSecurityEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.scene.Node;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.desktop.control.orderchain.BaseChainRowEntry;
import tasty.ui.orderchains.OrderChainRowType;
import tasty.ui.orderchains.PillViewRow;

public class NodePillView extends SecurityEntryPillView<SecurityEntry> {

    private final SecurityEntryActionLabel actionLabel = new SecurityEntryActionLabel();
    private final ObjectProperty<BaseChainRowEntry> rowEntry = new SimpleObjectProperty<>(this, "rowEntry");
    private final Node expiredBadge = createExpiredBadge();

    public NodePillView() {
        super(new NodeAdapter(null), new ReadOnlyQuantityField());

        getChildren().add(actionLabel);

        // A null row clears the security entry, while a non-null row of any kind other than
        // PILL_VIEW leaves the previous entry in place.
        rowEntryProperty().addListener((observable, oldValue, newValue) -> {
            if ( null == newValue ) {
                setSecurityEntry(null);
            } else if ( newValue.isA(OrderChainRowType.PILL_VIEW) ) {
                setSecurityEntry(((PillViewRow)newValue).getPillViewEntry());
            }
        });

        // Runs once while no row entry is set yet, which takes the else branch and keeps the badge
        // out of the children.
        updateOptionLegViews();
    }

    @Override protected void handleSecurityChange(ObservableValue<? extends Security> observable, Security oldValue, Security security) {
        super.handleSecurityChange(observable, oldValue, security);
        updateActionPill();
        updateOptionLegViews();
    }

    private void updateActionPill() {
        ObservableList<String> callOrPutStyleClass = callOrPutLabel.getStyleClass();
        ObservableList<String> stocksStyleClass = stocksLabel.getStyleClass();

        // An action entry shows its action label to the right of the pill, so the call/put and
        // stock labels lose the class for the pill's right edge. Otherwise they get that class
        // back and the action label is hidden and cleared.
        if ( getSecurityEntry() instanceof ActionSecurityEntry ) {
            callOrPutStyleClass.remove("security-pill-right");
            stocksStyleClass.remove("security-pill-right");
            actionLabel.setVisible(true);
            actionLabel.setAction(((ActionSecurityEntry)getSecurityEntry()).getAction());
        } else {
            // Style class lists accept duplicates, so the class is added only when it is missing.
            if ( ! callOrPutStyleClass.contains("security-pill-right") ) {
                callOrPutStyleClass.add("security-pill-right");
            }
            if ( ! stocksStyleClass.contains("security-pill-right") ) {
                stocksStyleClass.add("security-pill-right");
            }
            actionLabel.setVisible(false);
            actionLabel.setAction(null);
        }
    }

    private void updateOptionLegViews() {
        ObservableList<Node> children = getChildren();
        BaseChainRowEntry rowEntry = getRowEntry();
        // Days to expiration and the badge follow the row entry, not the security entry. With no
        // pill-view row the badge is removed, but the days label keeps its last text.
        if ( null != rowEntry && rowEntry.isA(OrderChainRowType.PILL_VIEW) ) {
            PillViewRow pillViewRow = (PillViewRow)getRowEntry();
            daysToExpirationLabel.setText(pillViewRow.getDaysToExpiration());
            updateExpirationBadge(pillViewRow.isExpired());
        } else {
            children.remove(expiredBadge);
        }
    }

    private void updateExpirationBadge(boolean isExpired) {
        ObservableList<Node> children = getChildren();
        if ( isExpired ) {
            // Guarded because JavaFX rejects adding a node that is already in the children list.
            if ( ! children.contains(expiredBadge) ) {
                children.add(expiredBadge);
            }
        } else {
            children.remove(expiredBadge);
        }
    }

    @Override protected double layoutChildren(InsetsHelper helper) {
        // The badge is placed first, then the base pill. The action label starts 1 px after the x
        // that the base layout returns, is 20 px high and is centred vertically; the helper's
        // result is returned to the caller.
        SecurityPillLayoutUtil.layoutExpiredBadge(this, expiredBadge);

        double x = super.layoutChildren(helper);
        x += 1;
        double height = 20;
        return helper.leftToRight(actionLabel, x, helper.calcCenterY(height), actionLabel.prefWidth(-1), height);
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
