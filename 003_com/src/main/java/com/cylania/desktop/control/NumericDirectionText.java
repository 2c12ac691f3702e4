/*
 * Shows a price formatted for its security and colours it by sign. The text is bound to a binding
 * that depends on both the value and the security, and the direction styling is updated inside
 * that binding's compute function. As a result, the styling changes only when the binding
 * recomputes.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.trade.model.Security;
import com.cylania.util.QuotePriceFormatter;

import javafx.beans.binding.Bindings;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;

import com.cylania.javafx.control.PlainText;

/**
 * Plain text that updates its numeric direction styling
 * whenever the value is formatted.
 *
 * @see NumericDirectionHelper
 */
public class NumericDirectionText extends PlainText {

    private final DoubleProperty value = new SimpleDoubleProperty(this, "value");

    private final ObjectProperty<Security> security = new SimpleObjectProperty<>(this, "security");

    public NumericDirectionText() {
        getStyleClass().addAll("numeric-value", "direction-text");

        // Either dependency changing invalidates the text, and formatValue runs again when the
        // text is next read.
        textProperty().bind(Bindings.createStringBinding(this::formatValue, value, security));
    }

    protected String formatValue() {
        double value = getValue();

        // Update numeric styling
        NumericDirectionHelper.updateDirection(this, value);

        // The formatting rules come from QuotePriceFormatter, using the current security.
        return QuotePriceFormatter.format(value, getSecurity());
    }

    public double getValue() {
        return value.get();
    }
    public DoubleProperty valueProperty() {
        return value;
    }
    public void setValue(double value) {
        this.value.set(value);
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
