/*
 * Shows a cost as a formatted price, a space and a short effect code, recomputed from two
 * observable properties. The price text is bound over both the cost and the security, so it
 * updates when either changes and stays empty until both are set. The effect label depends only on
 * the cost, and a listener also passes the cost's effect to CostEffectHelper to set the label's
 * state. The effect label's preferred width follows its font, so it keeps one fixed width whatever
 * code it shows.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.control.util.CostEffectHelper;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.TextUtil;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Security;
import com.cylania.util.QuotePriceFormatter;

import javafx.beans.binding.Bindings;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.geometry.Bounds;
import javafx.scene.control.Label;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

public class CostTextFlow extends TextFlow {
    private final Text priceText = new Text();
    private final Text spacer = new Text(" ");
    private final Label effectText = new Label();

    private final Property<Cost> costProperty = new SimpleObjectProperty<>();
    private final Property<Security> securityProperty = new SimpleObjectProperty<>();

    public CostTextFlow() {
        getStyleClass().add("cost-text");
        priceText.getStyleClass().addAll("numeric-value", "cost-text-value");
        effectText.getStyleClass().addAll("cost-text-effect");
        getChildren().addAll(priceText, spacer, effectText);

        // This is a listener, not a binding, so it runs only on a change and not for the initial
        // null cost. A null cost passes null to the helper.
        costProperty.addListener((ChangeListener<Cost>) (observable, oldValue, newValue) -> CostEffectHelper.updateState(effectText, null != newValue ? newValue.getEffect() : null));
        priceText.textProperty().bind(Bindings.createStringBinding(this::formatCost, costProperty, securityProperty));
        effectText.textProperty().bind(Bindings.createStringBinding(this::effectString, costProperty));

        // The lambda re-measures the fixed string "db" in the label's current font and rounds up,
        // so the width depends on the font and not on the effect code shown.
        effectText.prefWidthProperty().bind(BindingUtil.createObjectBinding(effectText.fontProperty(), font -> {
            Bounds textBounds = TextUtil.calcBounds(effectText.getFont(), "db");
            return Math.ceil(textBounds.getWidth());
        }));
    }

    public String formatCost() {
        Cost cost = costProperty.getValue();
        Security security = securityProperty.getValue();

        // Returning null clears the price text. This happens until both the cost and the security
        // hold a value.
        if (null == cost || null == security) {
            return null;
        }

        return QuotePriceFormatter.format(cost.getValue(), security);
    }

    private String effectString() {
        Cost cost = getCost();
        if (null == cost) {
            return null;
        }

        // A non-null cost is expected to carry an effect, since getShortCode is called on it
        // directly.
        return cost.getEffect().getShortCode();
    }

    public void setCost(Cost cost) {
        costProperty.setValue(cost);
    }

    public Cost getCost() {
        return costProperty.getValue();
    }

    public Property<Cost> costProperty() {
        return costProperty;
    }

    public Property<Security> securityProperty() {
        return securityProperty;
    }

    public Security getSecurity() {
        return securityProperty.getValue();
    }

    public void setSecurity(Security security) {
        this.securityProperty.setValue(security);
    }
}
