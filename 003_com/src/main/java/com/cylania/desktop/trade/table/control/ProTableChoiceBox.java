/*
 * A choice box of quote-valued fields that uses ProTableSwitchableSkin as its default skin instead
 * of the standard choice box skin.
 */
package com.cylania.desktop.trade.table.control;

import com.cylania.trade.model.Quote;

import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Skin;

import tasty.ui.boule.UiBouleBaseField;

public class ProTableChoiceBox extends ChoiceBox<UiBouleBaseField<?,? extends Quote>> {
	@Override 
	protected Skin<?> createDefaultSkin() {
		return new ProTableSwitchableSkin<UiBouleBaseField<?,? extends Quote>>(this);
	}
}
