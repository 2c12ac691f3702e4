/*
 * Lets the user choose credit or debit as the price effect override of the controller's current
 * order entry. An adapter bound to the controller's order entry property pushes the entry's
 * override into the box. A user action writes the selection back onto that entry.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.javafx.util.TextBundleStringConverter;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.OrderEntry;

import javafx.collections.FXCollections;
import javafx.scene.control.ChoiceBox;

public class PriceEffectOverrideChoiceBox extends ChoiceBox<CostEffect> {

    private final ReadOnlyPropertyAdapter<OrderEntry, CostEffect> priceEffectOverrideAdapter = new ReadOnlyPropertyAdapter<>(this, "priceEffectOverride", OrderEntry.Property.priceEffectOverride, OrderEntry::getPriceEffectOverride);

    public PriceEffectOverrideChoiceBox(OrderEntryController orderEntryController) {
        super(FXCollections.observableArrayList(CostEffect.CREDIT, CostEffect.DEBIT));

        priceEffectOverrideAdapter.targetBouleProperty().bind(orderEntryController.orderEntryProperty());
        priceEffectOverrideAdapter.addListener((observable, oldValue, newValue) -> {
            // A null override leaves the previous selection showing instead of clearing it.
            if (null != newValue) {
                setValue(newValue);
            }
        });

        setConverter(new TextBundleStringConverter<>(TextBundle.ORDER_ENTRY));
        setOnAction(event -> {
            final OrderEntry orderEntry = priceEffectOverrideAdapter.getTargetBoule();
            // With no order entry there is nothing to write to, so the action is ignored.
            if (null == orderEntry) {
                return;
            }
            orderEntry.setPriceEffectOverride(getValue());
        });
    }
}
