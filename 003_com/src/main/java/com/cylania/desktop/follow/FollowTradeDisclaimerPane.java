/*
 * Content of the disclaimer window: a header, the wrapped duplicate-follow-trade disclaimer text,
 * and Agree and Disagree buttons. Agree stores acceptance in the preferences and hides the window.
 * Disagree only hides it, leaving the preference unchanged for the caller to check. layoutChildren
 * places the three children from top to bottom itself.
 */
package com.cylania.desktop.follow;

import com.cylania.preference.ui.TastyworksPreferences;
import com.cylania.ui.util.Disclaimer;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;

import tasty.javafx.inspector.Inspectable;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;

public class FollowTradeDisclaimerPane extends Pane implements Inspectable {
	public static final String CSS_CLASS = "follow-trade-disclaimer";
	private static final double BUTTON_WIDTH = 90;

	/**
	 * Hides whichever window holds this pane, so the pane must be attached to a scene in a window,
	 * as it is whenever the buttons can be clicked.
	 */
	private final EventHandler<ActionEvent> closePopupHandler = event -> getScene().getWindow().hide();
	private final Label headerLabel = NodeUtil.addStyleClass(new Label("Disclaimer Acceptance Required"), "follow-trade-disclaimer-header");

	private final Label disclaimerLabel;
	private final Button agreeButton = new Button("Agree");
	private final Button disagreeButton = new Button("Disagree");
	private final HBox confirmationButtons;


	public FollowTradeDisclaimerPane(TastyworksPreferences preferences) {
		getStyleClass().add("follow-trade-disclaimer-popup");
		disclaimerLabel = new Label(Disclaimer.getText(Disclaimer.duplicateFollowTrade));
		disclaimerLabel.setWrapText(true);
		disclaimerLabel.getStyleClass().add("content");
		// Capping at the window width makes the wrapped text break lines within the 360-pixel
		// window.
		disclaimerLabel.setMaxWidth(FollowTradeDisclaimer.WIDTH);
		disclaimerLabel.getStyleClass().add("follow-trade-disclaimer-body");

		agreeButton.setOnAction(event -> {
			// The flag is set before hiding, so the caller's check after showAndWait already sees
			// true.
			preferences.setAcceptedDuplicateFollowTradeDisclaimer(true);
			getScene().getWindow().hide();
		});
		disagreeButton.setOnAction(closePopupHandler);

		LayoutUtil.setFixedWidth(agreeButton, BUTTON_WIDTH);
		LayoutUtil.setFixedWidth(disagreeButton, BUTTON_WIDTH);
		confirmationButtons = new HBox(agreeButton, disagreeButton);
		confirmationButtons.setSpacing(10);
		confirmationButtons.getStyleClass().add("follow-trade-disclaimer-confirmation-buttons");

		getChildren().setAll(headerLabel, disclaimerLabel, confirmationButtons);
	}

	/**
	 * The header gets its preferred height at the top of the content area, and the returned y is
	 * where the disclaimer text starts. The text is given the content height minus the header's
	 * and buttons' preferred heights; for example, content 280, header 24 and buttons 30 leave
	 * 226. The buttons are placed at content height minus their own preferred height.
	 */
	@Override
	protected void layoutChildren() {
		double y;
		InsetsHelper cbh = InsetsHelper.create(this);
		y = cbh.topToBottom(headerLabel, cbh.getContentY(), cbh.getContentX(), cbh.getContentWidth(), headerLabel.prefHeight(-1));

		double offset = confirmationButtons.prefHeight(-1) + headerLabel.prefHeight(-1);
		cbh.topToBottom(disclaimerLabel, y, cbh.getContentHeight() - offset);
		cbh.topToBottom(confirmationButtons, cbh.getContentHeight() - confirmationButtons.prefHeight(-1));
	}
}
