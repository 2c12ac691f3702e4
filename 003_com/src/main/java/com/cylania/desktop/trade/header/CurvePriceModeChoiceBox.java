/*
 * Offers every CurveCellPriceMode in a fixed-width choice box. Each mode is shown by its title,
 * and the selection is kept in two-way sync with the curve controller's price mode.
 */
package com.cylania.desktop.trade.header;

import com.cylania.desktop.trade.curve.CurveController;

import javafx.collections.FXCollections;
import javafx.scene.control.ChoiceBox;
import javafx.util.StringConverter;

import com.cylania.javafx.util.LayoutUtil;
import tasty.ui.orderentry.curve.CurveCellPriceMode;

public class CurvePriceModeChoiceBox extends ChoiceBox<CurveCellPriceMode> {

	public CurvePriceModeChoiceBox(CurveController curveController){
		super(FXCollections.observableArrayList(CurveCellPriceMode.values()));

		setConverter(new StringConverter<CurveCellPriceMode>(){
			@Override
			public String toString(CurveCellPriceMode object) {
				return object.getTitle();
			}

			@Override
			public CurveCellPriceMode fromString(String string) {
				// Linear scan for a matching title. A string that matches no title falls back to
				// BID_ASK.
				for(CurveCellPriceMode value : CurveCellPriceMode.values()){
					if(value.getTitle().equals(string)){
						return value;
					}
				}
				return CurveCellPriceMode.BID_ASK;
			}
		});

		// bindBidirectional first copies the controller's current mode into this box, then keeps
		// the two in sync both ways.
		valueProperty().bindBidirectional(curveController.priceModeProperty());

		LayoutUtil.setFixedWidth(this, 90);
	}
}
