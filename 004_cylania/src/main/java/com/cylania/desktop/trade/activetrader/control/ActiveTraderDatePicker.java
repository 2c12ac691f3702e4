/*
 * A non-editable DatePicker with a custom skin that hides the arrow button and stretches the
 * display node over the whole control. The constructor sets the style class and a short localized
 * date converter, and createDefaultSkin installs the skin, which forwards mouse releases on the
 * display node to the picker's behavior.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.sun.javafx.scene.control.skin.DatePickerSkin;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

import javafx.scene.control.DatePicker;
import javafx.scene.control.Skin;
import javafx.scene.input.MouseEvent;
import javafx.util.converter.LocalDateStringConverter;

public class ActiveTraderDatePicker extends DatePicker {

	public ActiveTraderDatePicker(LocalDate localDate) {
		super(localDate);
		setEditable(false);
		
		getStyleClass().add("active-trader-config-view-date-picker");
		// FormatStyle.SHORT makes the shown text follow the default locale's short date pattern.
		setConverter(new LocalDateStringConverter(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT), null));
	}

	@Override
	protected Skin<?> createDefaultSkin() {
		return new ActiveTraderDatePickerSkin(this);
	}
	
	static class ActiveTraderDatePickerSkin extends DatePickerSkin {

		public ActiveTraderDatePickerSkin(ActiveTraderDatePicker datePicker) {
			super(datePicker);
			
			// The release is passed to the skin's behavior and then consumed, so it stops at the
			// display node and does not propagate further.
			getDisplayNode().addEventHandler(MouseEvent.MOUSE_RELEASED, event -> {
				getBehavior().mouseReleased(event);
				event.consume();
			});
		}
		
		@Override
		protected void layoutChildren(double x, double y, double w, double h) {
			super.layoutChildren(x, y, w, h);
			// Hidden on every layout pass, after the superclass has laid out its children, so that
			// pass cannot leave the arrow showing; the display node is then given the full bounds,
			// taking the arrow's space.
			arrowButton.setVisible(false);
			if (null != getDisplayNode())
				getDisplayNode().resizeRelocate(x, y, w, h);
		}
		
	}
}
