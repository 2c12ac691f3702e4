/*
 * Mirrors a SecurityEntry into JavaFX properties so views can bind to its security, asset type,
 * quantity, position type, strike and option type. Setting the entry drives the security side: the
 * entry listener refreshes the security fields, and the security listener then derives strike
 * price and option type. Quantity and position type change only through their handlers, which
 * subclasses run through the weak observers they attach to the entry. A scheduled updater rebuilds
 * the quantity texts whenever the entry, quantity or position type changes.
 */
package com.cylania.desktop.trade.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.javafx.util.JavaFxLoopUpdater;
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

import tasty.common.Quantity;

public abstract class SecurityEntryAdapter<T extends SecurityEntry> {
	/**
	 * Passed as the bean of every property created here except optionType, and returned unchanged
	 * by getSource.
	 */
	private final Object source;

	/**
	 * The wrapped entry, set through setEntry; every other property here is derived from it.
	 */
	protected final ObjectProperty<T> entry;
	protected final ObjectProperty<Security> security;
	protected final ObjectProperty<AssetType> assetType;
	protected final StringProperty assetTypeShortName;
	protected final ObjectProperty<Quantity> quantity;
	protected final StringProperty quantityText;
	protected final StringProperty quantityMagnitudeText;
	protected final ObjectProperty<PositionType> positionType;

	/**
	 * Each handler pairs a private lambda, held by this field, with a WeakObserver that subclasses
	 * register on the entry. The lambda ignores the event and re-reads the current entry.
	 */
	private final Observer<ChangeEvent> handleSecurityChangedInternal = e -> handleSecurityChanged();
	protected final WeakObserver<ChangeEvent> handleSecurityChanged = new WeakObserver<>(
			handleSecurityChangedInternal);

	private final Observer<ChangeEvent> handleQuantityChangedInternal = e -> handleQuantityChanged();
	protected final WeakObserver<ChangeEvent> handleQuantityChanged = new WeakObserver<>(handleQuantityChangedInternal);

	private final Observer<ChangeEvent> handlePositionTypeChangedInternal = e -> handlePositionTypeChanged();
	protected final WeakObserver<ChangeEvent> handlePositionTypeChanged = new WeakObserver<>(
			handlePositionTypeChangedInternal);

	protected final DoubleProperty strikePrice;
	protected final ObjectProperty<OptionType> optionType;

	private final JavaFxLoopUpdater formatQuantityUpdater;

	public SecurityEntryAdapter(Object source) {
		this.source = source;
		this.entry = new SimpleObjectProperty<>(source, "entry");
		this.security = new SimpleObjectProperty<>(source, "security");
		this.assetType = new SimpleObjectProperty<>(source, "assetType");
		this.assetTypeShortName = new SimpleStringProperty(source, "assetTypeShortName");
		this.positionType = new SimpleObjectProperty<>(source, "positionType");
		this.quantity = new SimpleObjectProperty<>(source, "quantity");
		this.quantityText = new SimpleStringProperty(source, "quantityText");
		this.quantityMagnitudeText = new SimpleStringProperty(source, "quantityMagnitudeText");

		// DataFormatUtil formats straight from the entry, so the quantity and positionType
		// triggers only decide when the entry's values are read again. A null entry clears both
		// texts.
		formatQuantityUpdater = JavaFxLoopUpdater.createScheduleOnce().on(this.entry).on(this.quantity)
				.on(this.positionType).thenRun(() -> {

					T value = this.entry.getValue();

					if (null == value) {
						this.quantityText.setValue(null);
						this.quantityMagnitudeText.setValue(null);
					} else {
						this.quantityText.setValue(DataFormatUtil.quantity(value));
						this.quantityMagnitudeText.setValue(DataFormatUtil.quantityMagnitude(value));
					}
				});

		this.strikePrice = new SimpleDoubleProperty(source, "strikePrice");
		optionType = new SimpleObjectProperty<>();
		securityProperty().addListener((observable, oldValue, newValue) -> {
			if (null == newValue) {
				// NaN marks a missing strike, as after switching to an entry whose security is
				// null.
				strikePrice.set(Double.NaN);
				optionType.set(null);
			} else {
				strikePrice.setValue(newValue.getStrikePrice());
				optionType.set(newValue.getCallOrPut());
			}
		});

		// Only the security fields react to the entry here; quantity and position type wait for
		// subclass handlers, as in the entry listener of PositionEntryAdapter.
		entryProperty().addListener((observable, oldValue, newValue) -> handleSecurityChanged());
	}

	/**
	 * Price shown for the entry's position; each subclass decides which value it tracks.
	 */
	abstract public ReadOnlyDoubleProperty pricePositionProperty();

	protected void handleSecurityChanged() {
		T entry = this.entry.get();
		// An entry without a security clears the three fields. If a security was set before, the
		// security listener then also resets strike to NaN and option type to null.
		if( null == entry || null == entry.getSecurity() ) {
			this.security.set(null);
			assetType.set(null);
			assetTypeShortName.set(null);
			return;
		}

		Security security = entry.getSecurity();
		this.security.set(security);
		this.assetType.set(security.getAssetType());
		// The short name is looked up in ORDER_ENTRY by the simplified asset type, not by the full
		// asset type stored above.
		this.assetTypeShortName.set(TextBundle.ORDER_ENTRY.getNestedText(security.getSimplifiedAssetType()));
	}

	protected void handleQuantityChanged() {
		T value = entry.getValue();
		// The entry's raw quantity is wrapped with Quantity.of; a null entry gives a null
		// quantity.
		Quantity qty = null == value ? null : Quantity.of(value.getQuantity());
		this.quantity.set(qty);
	}

	protected void handlePositionTypeChanged() {
		T value = entry.getValue();
		// SecurityEntryActionAdapter also writes positionType from the action, so whichever
		// handler runs later decides the value.
		this.positionType.set(null == value ? null : value.getPositionType());
	}

	public T getEntry() {
		return this.entry.get();
	}

	public ObjectProperty<T> entryProperty() {
		return this.entry;
	}

	public void setEntry(T value) {
		this.entry.set(value);
	}

	public Security getSecurity() {
		return this.security.get();
	}

	public ReadOnlyObjectProperty<Security> securityProperty() {
		return this.security;
	}

	public AssetType getAssetType() {
		return this.assetType.get();
	}

	public ReadOnlyObjectProperty<AssetType> assetTypeProperty() {
		return this.assetType;
	}

	public Quantity getQuantity() {
		return this.quantity.get();
	}

	public ReadOnlyObjectProperty<Quantity> quantityProperty() {
		return this.quantity;
	}

	public PositionType getPositionType() {
		return this.positionType.get();
	}

	public ReadOnlyObjectProperty<PositionType> positionTypeProperty() {
		return this.positionType;
	}

	public String getAssetTypeShortName() {
		return this.assetTypeShortName.get();
	}

	public ReadOnlyStringProperty assetTypeShortNameProperty() {
		return this.assetTypeShortName;
	}

	public Object getSource() {
		return this.source;
	}

	public String getQuantityText() {
		return this.quantityText.get();
	}

	public ReadOnlyStringProperty quantityTextProperty() {
		return this.quantityText;
	}

	public String getQuantityMagnitudeText() {
		return this.quantityMagnitudeText.get();
	}

	public ReadOnlyStringProperty quantityMagnitudeTextProperty() {
		return this.quantityMagnitudeText;
	}

	public double getStrikePrice() {
		return this.strikePrice.get();
	}

	public ReadOnlyDoubleProperty strikePriceProperty() {
		return this.strikePrice;
	}

	public OptionType getOptionType() {
		return this.optionType.get();
	}

	public ReadOnlyObjectProperty<OptionType> optionTypeProperty() {
		return this.optionType;
	}

	/**
	 * Exposes the updater that keeps quantityText and quantityMagnitudeText current.
	 */
	public JavaFxLoopUpdater getFormatQuantityUpdater() {
		return this.formatQuantityUpdater;
	}
}
