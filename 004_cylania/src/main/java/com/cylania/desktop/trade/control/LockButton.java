/*
 * Toggle button whose selected state is two-way bound to the limitPriceLocked flag of an
 * OrderEntryPricingState. It shows a lock glyph when selected and an unlock glyph otherwise. It is
 * disabled while the controller reports an empty order entry.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.icon.Icon;
import com.cylania.desktop.icon.IconView;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.control.ToggleButton;

public class LockButton extends ToggleButton {

	private final IconView iconView = new IconView();
	private final Icon lockedIcon = GlyphIcon.LOCK;
	private final Icon unlockedIcon = GlyphIcon.UNLOCK;
	
	private final Property<Boolean> prop = new SimpleBooleanProperty();
	private final PropertyAdapter<OrderEntryPricingState, Boolean> lockedAdapter;

	public LockButton() {
		// Takes the controller from the app-wide trading config.
		this( DesktopApp.TRADING_CONFIG.getOrderEntryController() );
	}

	public LockButton( final OrderEntryController orderEntryController ) {
		getStyleClass().addAll("icon-button", "lock-button");
		setGraphic(iconView);

		// Recomputed on every selection change, so the icon follows the selected state.
		iconProperty().bind(Bindings.createObjectBinding(this::determineCurrentIcon, selectedProperty()));

		disableProperty().bind( orderEntryController.orderEntryEmptyProperty() );

		lockedAdapter = new PropertyAdapter<>( this, "locked", OrderEntryPricingState.Property.limitPriceLocked, OrderEntryPricingState::isLimitPriceLocked, OrderEntryPricingState::setLimitPriceLocked );
		// The adapter reads and writes the pricing state of this controller: toggling the button
		// sets the lock there, and a change to the lock moves the button.
		lockedAdapter.setTargetBoule( orderEntryController.getOrderEntryPricingState() );
		lockedAdapter.bindBidirectional( selectedProperty() );
	}
	
	public ObjectProperty<Icon> iconProperty() {
		return iconView.iconProperty();
	}

	public Icon determineCurrentIcon() {
		// Selected means locked.
		return isSelected() ? lockedIcon : unlockedIcon;
	}
	
}
