/*
 * A text node that shows a cost's value, signed by debit or credit, formatted for the current
 * security and styled by numeric direction. Its text is bound to formatValue, which runs again
 * whenever cost or security changes.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.util.QuotePriceFormatter;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

import com.cylania.javafx.control.PlainText;

public class CostNumericDirectionText extends PlainText {

    private final ObjectProperty<Cost> cost = new SimpleObjectProperty<>(this, "value");
    private final ObjectProperty<Security> security = new SimpleObjectProperty<>(this, "security");

    public CostNumericDirectionText() {
        getStyleClass().addAll("numeric-value", "direction-text");
        textProperty().bind(Bindings.createStringBinding(this::formatValue, cost, security));
    }

    protected String formatValue() {
        Cost cost = getCost();
        // Direction is updated before the null check, so a cleared cost also updates the style,
        // based on the gain field.
        NumericDirectionHelper.updateDirection(this, cost, CostFormatUtil.Field.gain);
        if(null == cost)
        {
            return null;
        }
        double value = cost.getValue();
        // Debits show as negative: a debit of 12.5 formats as -12.5, and a credit of 12.5 as 12.5.
        if(cost.isDebit())
        {
            value = -value;
        }
        return QuotePriceFormatter.format(value, getSecurity());
    }

    public Cost getCost() {
        return cost.get();
    }

    public ObjectProperty<Cost> costProperty() {
        return cost;
    }

    public void setCost(Cost cost) {
        this.cost.set(cost);
    }

    public Security getSecurity() {
        return security.get();
    }

    public ObjectProperty<Security> securityProperty() {
        return security;
    }

    public void setSecurity(Security security) {
        this.security.set(security);
    }
}
