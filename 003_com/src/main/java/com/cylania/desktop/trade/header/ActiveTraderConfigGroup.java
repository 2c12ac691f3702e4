/*
 * Builds a header control group that switches the active trader between showing all rows and only
 * working ones, plus a cogwheel button that opens the trade settings. The two mode toggles share
 * one ToggleGroup. Their clicks write the choice into ActiveTraderController, and at construction
 * the initial toggle is read back from that same controller.
 */
package com.cylania.desktop.trade.header;

import com.cylania.desktop.appsettings.AppSettings;
import com.cylania.desktop.appsettings.SettingsGroup;
import com.cylania.desktop.control.TronicsControlGroup;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.javafx.util.TronicsUtil;

import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;

import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.NodeUtil;

public class ActiveTraderConfigGroup extends TronicsControlGroup {

	/**
	 * Shared by both mode toggles, so selecting one deselects the other.
	 */
	private final ToggleGroup toggleGroup = new ToggleGroup();
	private final ToggleButton allButton = NodeUtil.buildModeToggle(new ToggleButton("ALL"), toggleGroup);
	private final ToggleButton workingOnlyButton = NodeUtil.buildModeToggle(new ToggleButton("W ONLY"), toggleGroup);
	private final IconButton activeTraderSettingsButton = new IconButton(GlyphIcon.COGWHEEL);

	public ActiveTraderConfigGroup(String text, ActiveTraderController activeTraderController) {

		// settings button should open app settings to trade group
		activeTraderSettingsButton.setOnMouseClicked(event -> AppSettings.openToGroup(SettingsGroup.TRADE));

		allButton.setOnAction(event -> {
			// Consumed so the action stops at this button and does not reach handlers further up.
			event.consume();
			activeTraderController.setShowWorkingOnly(false);
		});

		workingOnlyButton.setOnAction(event -> {
			event.consume();
			activeTraderController.setShowWorkingOnly(true);
		});

		// Mirrors the controller's current state. selectToggle does not fire onAction, so this
		// initial selection does not write the value back to the controller.
		final ToggleButton selected = activeTraderController.isShowWorkingOnly() ? workingOnlyButton : allButton;
		toggleGroup.selectToggle(selected);

		getControls().addAll(allButton, workingOnlyButton, activeTraderSettingsButton);
		// Runs after the addAll, so the style reaches all three controls.
		TronicsUtil.enableTronicsStyle(getControls());
		setText(text);
	}

}
