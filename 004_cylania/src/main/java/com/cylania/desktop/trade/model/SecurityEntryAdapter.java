/*
 * Mirrors a SecurityEntry into JavaFX properties that views can bind to: security, asset type with
 * its localized short name, quantity and its formatted text, position type, and the option strike
 * and call/put type. Setting the entry refreshes the security-derived properties. A security
 * change then updates the strike price and option type through a listener. Quantity and position
 * type are filled only by their handlers, which are wrapped as observers so subclasses can attach
 * them to an entry and detach them again. Subclasses supply the price-position property.
 */
package com.cylania.desktop.trade.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.DataFormatUtil;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public abstract class SecurityEntryAdapter<T extends SecurityEntry> {

    private final Object source;
    protected final ObjectProperty<T> entry;
    protected final ObjectProperty<Security> security;
    protected final ObjectProperty<AssetType> assetType;
    protected final StringProperty assetTypeShortName;
    protected final DoubleProperty quantity;
    protected final StringProperty quantityText;
    protected final ObjectProperty<PositionType> positionType;

    /**
     * Each observer is a single stored instance, so the reference passed to removeObserver is the
     * same one that was added.
     */
    protected final Observer<ChangeEvent> handleSecurityChanged = (e) -> handleSecurityChanged();
    protected final Observer<ChangeEvent> handleQuantityChanged = (e) -> handleQuantityChanged();
    protected final Observer<ChangeEvent> handlePositionTypeChanged = (e) -> handlePositionTypeChanged();

    // option properties
    protected final DoubleProperty strikePrice;
    protected final ObjectProperty<OptionType> optionType;
    
    public SecurityEntryAdapter(Object source) {
        this.source = source;
        entry = new SimpleObjectProperty<>(source, "entry");
        security = new SimpleObjectProperty<>(source, "security");
        assetType = new SimpleObjectProperty<>(source, "assetType");
        assetTypeShortName = new SimpleStringProperty(source, "assetTypeShortName");
        positionType = new SimpleObjectProperty<>(source, "positionType");
        quantity = new SimpleDoubleProperty(source, "quantity");
        quantityText = new SimpleStringProperty(source, "quantityText");
        // The quantity text is recomputed whenever the quantity or the position type changes. The
        // formatting reads the whole current entry, not just the quantity value.
        BindingUtil.createStringBinding(quantityText, this::formatQuantity, quantity, positionType);

        // option
        strikePrice = new SimpleDoubleProperty(source, "strikePrice");
        optionType = new SimpleObjectProperty<>();
        
        // When there is no security, the strike becomes NaN rather than 0, so views can tell "no
        // value" apart from a zero strike.
        securityProperty().addListener((observable, oldValue, newValue) -> {
            if(null == newValue) {
                strikePrice.set(Double.NaN);
                optionType.set(null);
            } else {
                strikePrice.setValue(newValue.getStrikePrice());
                optionType.set(newValue.getCallOrPut());
            }
        });
        
        // Any entry change, including a change to null, recomputes the security. That in turn
        // fires the security listener above.
        entryProperty().addListener((observable, oldValue, newValue) -> {
            handleSecurityChanged();
        });
    }
    
    public abstract ReadOnlyDoubleProperty pricePositionProperty();
    
    /**
     * This reads the entry's current value, so it can also be called directly, as the subclass
     * does, to resync after observers are attached.
     */
    protected void handleSecurityChanged() {
        T entry = this.entry.get();
        if(null == entry) {
            security.set(null);
            assetType.set(null);
            assetTypeShortName.set(null);
        } else {
            // The security of a non-null entry is dereferenced without a check, so such an entry
            // is expected to carry a security.
            Security security = entry.getSecurity();
            this.security.set(security);
            assetType.set(security.getAssetType());
            assetTypeShortName.set(TextBundle.ORDER_ENTRY.getNestedText(security.getSimplifiedAssetType()));
        }
    }
    
    protected void handleQuantityChanged() {
        if(null == entry) {
            quantity.set(Double.NaN);
            return;
        }
        T value = this.entry.getValue();
        // When there is no entry value, the quantity becomes NaN.
        double qty = null == value ? Double.NaN : value.getQuantity();
        quantity.set(qty);
    }
    
    protected void handlePositionTypeChanged() {
        if(null == this.entry) {
            positionType.set(null);
            return;
        }
        T entry = this.entry.getValue();
        // When there is no entry value, the position type is cleared to null.
        positionType.set(null == entry ? null : entry.getPositionType());
    }
    
    public T getEntry() {
        return entry.get();
    }
    
    public ObjectProperty<T> entryProperty() {
        return entry;
    }
    
    public void setEntry(T entry) {
        this.entry.set(entry);
    }
    
    public Security getSecurity() {
        return security.get();
    }
    
    public ReadOnlyObjectProperty<Security> securityProperty() {
        return security;
    }
    
    public AssetType getAssetType() {
        return assetType.get();
    }
    
    public ReadOnlyObjectProperty<AssetType> assetTypeProperty() {
        return assetType;
    }

    public double getQuantity() {
        return quantity.get();
    }
    
    public ReadOnlyDoubleProperty quantityProperty() {
        return quantity;
    }
    
    public PositionType getPositionType() {
        return positionType.get();
    }
    
    public ReadOnlyObjectProperty<PositionType> positionTypeProperty() {
        return positionType;
    }
    
    public String getAssetTypeShortName() {
        return assetTypeShortName.get();
    }
    public ReadOnlyStringProperty assetTypeShortNameProperty() {
        return assetTypeShortName;
    }

    public Object getSource() {
        return source;
    }
    
    /**
     * Returns null when there is no entry, so the bound text shows nothing. Otherwise
     * DataFormatUtil formats the entry as a whole.
     */
    private String formatQuantity() {
        T value = this.entry.getValue();
        return null != value ? DataFormatUtil.quantity(value) : null;
    }

    public String getQuantityText() {
        return quantityText.get();
    }
    public ReadOnlyStringProperty quantityTextProperty() {
        return quantityText;
    }

    public double getStrikePrice() {
        return strikePrice.get();
    }
    
    public ReadOnlyDoubleProperty strikePriceProperty() {
        return strikePrice;
    }

    public OptionType getOptionType() {
        return optionType.get();
    }

    public ReadOnlyObjectProperty<OptionType> optionTypeProperty() {
        return optionType;
    }
}
