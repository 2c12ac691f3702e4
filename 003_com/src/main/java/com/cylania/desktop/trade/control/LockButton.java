/*
 * Keeps a toggle and the pricing state's limit-price-locked flag in step both ways. An observer on
 * the state sets the selection, and a selection listener writes the new value back to the state.
 * The icon is bound to the selection, showing a lock glyph when selected and an unlock glyph
 * otherwise. The button is disabled while the order entry is empty.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.scene.control.ToggleButton;

import javax.inject.Inject;

import tasty.icon.FontIcon;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.icon.IconView;

/**
 * Toggle button kept in sync with the limit price locked state of the order entry pricing state.
 */
public class LockButton extends ToggleButton {

	private final IconView iconView = new IconView();
	private final FontIcon lockedIcon = GlyphIcon.LOCK;
	private final FontIcon unlockedIcon = GlyphIcon.UNLOCK;

	@Inject
	public LockButton(OrderEntryController orderEntryController) {
		getStyleClass().addAll("icon-button", "lock-button");
		setGraphic(iconView);

		// The binding recomputes the icon on every selection change through determineCurrentIcon.
		iconProperty().bind(Bindings.createObjectBinding(this::determineCurrentIcon, selectedProperty()));

		disableProperty().bind(orderEntryController.orderEntryEmptyProperty());

		OrderEntryPricingState orderEntryPricingState = orderEntryController.getOrderEntryPricingState();
		// Setting the selection to its current value fires no change, so this observer and the
		// listener below do not bounce back and forth forever.
		orderEntryPricingState.addObserver(OrderEntryPricingState.Property.limitPriceLocked, (o) ->
				setSelected(orderEntryPricingState.isLimitPriceLocked()));

		// User toggles are written straight into the pricing state, which locks or unlocks the
		// limit price.
		selectedProperty().addListener((o, oldValue, newValue) -> orderEntryPricingState.setLimitPriceLocked(newValue));

		// Ensure the initial state is correct
		setSelected(orderEntryPricingState.isLimitPriceLocked());
	}

	public ObjectProperty<FontIcon> iconProperty() {
		return iconView.iconProperty();
	}

	/**
	 * Selected means locked, so a selected button shows the lock glyph.
	 */
	public FontIcon determineCurrentIcon() {
		return isSelected() ? lockedIcon : unlockedIcon;
	}
}
