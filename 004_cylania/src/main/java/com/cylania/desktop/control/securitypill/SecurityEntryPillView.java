/*
 * Extends the security pill with a quantity taken from a SecurityEntry adapter. The adapter drives
 * the security property and the quantity text through bindings. The unit label is rebound so it
 * reads contract or share units according to the entry's quantity. Changing the entry goes through
 * setSecurityEntry, which hands it to the adapter.
 */
package com.cylania.desktop.control.securitypill;

import com.cylania.desktop.trade.model.PositionEntryAdapter;
import com.cylania.desktop.trade.model.SecurityEntryAdapter;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.util.NumberUtil;
import com.cylania.util.StringUtil;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.geometry.Insets;
import javafx.scene.layout.HBox;

public class SecurityEntryPillView<T extends SecurityEntry> extends SecurityPillView {
    protected final SecurityEntryAdapter<T> securityEntryAdapter;
    protected final QuantityField quantityField;

    /**
     * A position pill whose quantity cannot be edited.
     */
    public static class Position extends SecurityEntryPillView<PositionEntry> {
        public Position() {
            super(new PositionEntryAdapter(null), new ReadOnlyQuantityField());
        }
    }

    protected SecurityEntryPillView(SecurityEntryAdapter<T> adapter, QuantityField quantityField) {
        securityEntryAdapter = adapter;
        this.quantityField = quantityField;
        // The security follows the adapter's entry; because it is bound, calling setSecurity on
        // this view throws in JavaFX.
        securityProperty().bind(adapter.securityProperty());

        getStyleClass().add("security-entry-pill");

        quantityField.textProperty().bind(securityEntryAdapter.quantityTextProperty());
        HBox.setMargin(quantityField, new Insets(0, 5, 0, 0));
        // Index 0 puts the quantity before the security labels the base constructor already added.
        getChildren().add(0, quantityField);

        // Replaces the base class binding, which looks only at the asset type, with one that also
        // depends on the quantity.
        stocksLabel.textProperty().unbind();
        stocksLabel.textProperty().bind(Bindings.createStringBinding(() -> {
            Security security = getSecurity();
            if (null == security) return SHARES;

            // The binding is recomputed when either the security or the adapter's quantity
            // changes.
            double quantity = securityEntryAdapter.getQuantity();
            if (!NumberUtil.isReal(quantity)) return SHARES;
            // The quantity is truncated to an int for pluralizing, so 2.7 is passed as 2; futures
            // use contract words and everything else uses share words.
            if (security.getAssetType().isFutures()) return StringUtil.pluralize((int) quantity, "CONTRACT", CONTRACTS);

            return StringUtil.pluralize((int) quantity, "SHARE", SHARES);
        }, securityProperty(), securityEntryAdapter.quantityProperty()));
    }

    public SecurityEntry getSecurityEntry() {
        return securityEntryAdapter.getEntry();
    }

    public void setSecurityEntry(T securityEntry) {
        securityEntryAdapter.setEntry(securityEntry);
    }

    public ObjectProperty<T> securityEntryProperty() {
        return securityEntryAdapter.entryProperty();
    }
}
