/*
 * A right-aligned table cell whose text shows a cost's position-cost field, formatted for a
 * security and styled by numeric direction. Its text is bound to format over the cost and security
 * properties. The with factory returns a subclass that, on each updateItem, binds those two
 * properties to properties taken from the row item through the given getters.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.CostFormatUtil;

import java.util.function.Function;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.property.SimpleObjectProperty;

import com.cylania.javafx.control.SimpleTableCell;

public class CostTableCell<S> extends SimpleTableCell<S> {

    public static <S> CostTableCell<S> with(Function<S, ? extends ReadOnlyProperty<Cost>> costGetter,
                                                           Function<S, ? extends ReadOnlyProperty<Security>> securityGetter) {
        return new CostTableCell<S>() {

            @Override
            protected void updateItem(S item, boolean empty) {
                super.updateItem(item, empty);

                // Cells are reused across rows, so the previous row's bindings are dropped first.
                // This must also come before setCost and setSecurity, because setting a bound
                // JavaFX property throws.
                costProperty().unbind();
                securityProperty().unbind();
                // Empty or null rows clear both values, which makes format return null and reset
                // the direction to SAME.
                if (null != item && !empty) {
                    costProperty().bind(costGetter.apply(item));
                    securityProperty().bind(securityGetter.apply(item));
                } else {
                    setCost(null);
                    setSecurity(null);
                }
            }
        };
    }

    private final ObjectProperty<Cost> cost = new SimpleObjectProperty<>(this, "cost", null);
    private final ObjectProperty<Security> security = new SimpleObjectProperty<>(this, "security", null);

    public CostTableCell() {
        getStyleClass().addAll("numeric-cell", "simple-table-cell-right");
        textProperty().bind(Bindings.createStringBinding(this::format, cost, security));
    }

    protected String format()
    {
        Cost cost = getCost();
        if(null == cost)
        {
            NumericDirectionHelper.updateDirection(this, NumericDirection.SAME);
            return null;
        }
        // Direction and text both use the positionCost field of the same cost.
        NumericDirectionHelper.updateDirection(this, cost, CostFormatUtil.Field.positionCost);
        return CostFormatUtil.Field.positionCost.format(cost, getSecurity());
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
