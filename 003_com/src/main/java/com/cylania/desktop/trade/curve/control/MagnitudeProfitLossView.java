/*
 * Label that displays a Cost as a signed, rounded amount split into two parts by
 * NumberFormatUtil.magnitudeParts. The first part is the label text and the second sits in a small
 * text node to its right. The change listener drives every update, and CostEffectHelper applies
 * styling for the effect.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.control.util.CostEffectHelper;
import com.cylania.trade.model.Cost;
import com.cylania.util.NumberFormatUtil;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.text.Text;

import com.cylania.util.Tuple;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.NodeUtil;

public class MagnitudeProfitLossView extends Label {
	private final ObjectProperty<Cost> cost = new SimpleObjectProperty<>(this, "cost");

	private final Text magnitude;

	public MagnitudeProfitLossView() {
		magnitude = NodeUtil.addStyleClass(new PlainText(), "numeric-value", "icon-view");

		setGraphic(magnitude);
		setContentDisplay(ContentDisplay.RIGHT);
		setGraphicTextGap(1.0D);
		getStyleClass().addAll("numeric-value", "direction-text");

		// Updates only through this listener, so nothing is shown until a cost is first set.
		cost.addListener((observable, oldValue, newValue) -> updateCost());
	}

	private void updateCost() {
		Cost state = getCost();
		// A null cost clears both texts and the effect styling.
		if (null == state) {
			setText(null);
			magnitude.setText(null);
			CostEffectHelper.updateState(this, null);
			return;
		}

		// Rounds before the sign is applied: a debit of 2.5 rounds to 3 and shows as -3, where
		// rounding -2.5 directly would give -2.
		long value = Math.round(state.getValue());
		if (state.getEffect().isDebit()) {
			value *= -1;
		}

		final Tuple<String, String> result = NumberFormatUtil.magnitudeParts(value);
		setText(result.getFirst());
		magnitude.setText(result.getSecond());

		CostEffectHelper.updateState(this, state.getEffect());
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
}
