/*
 * Adds a 30-pixel icon button to the close-at-profit percent input in the extra slot given by
 * layoutExtra, and routes the button's action handler through setOnAction and getOnAction.
 */
package com.cylania.desktop.control.position.control;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;

import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.IconButton;
import tasty.ui.util.PercentStepperHelper;

public class SingleCloseAtProfitPercentInput extends CloseAtProfitPercentInput {

	private final Button actionButton = IconButton.with(GlyphIcon.CIRCLE_ARROW_RIGHT);

	public SingleCloseAtProfitPercentInput(PercentStepperHelper percentStepperHelper) {
		super("CLOSE PROFIT %", percentStepperHelper);

		getChildren().addAll(actionButton);
	}

	@Override
	protected double computePrefWidth(double height) {
		// The added 30 matches the button width in layoutExtra, so changing one means changing the
		// other.
		return super.computePrefWidth(height) + 30;
	}

	@Override
	protected void layoutExtra(double x, double y, double height) {
		actionButton.resizeRelocate(x, y, 30, height);
	}

	public void setOnAction(EventHandler<ActionEvent> value) {
		actionButton.setOnAction(value);
	}

	public EventHandler<ActionEvent> getOnAction() {
		return actionButton.getOnAction();
	}
}
