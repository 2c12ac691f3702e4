/*
 * Presents a prompt and a single login button that opens an injected popup for signing in. A click
 * disables the text and button together and shows a waiting label. When the popup window is
 * hidden, for whatever reason, the group is enabled again and the label restored.
 */
package com.cylania.desktop.login;

import javafx.event.ActionEvent;
import javafx.scene.control.Button;
import javafx.scene.layout.Pane;
import javafx.scene.text.Text;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.ig.TastyIgPopup;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.control.NodeGroup;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.validation.FlagUtil;

public class TastyIgBrokerageLoginView extends Pane {
	public static final String CSS_CLASS = "login-grid";

	private static final String LOGIN_TEXT = "LOG IN WITH IG";
	private static final String CREDENTIALS_TEXT = "Please use your IG Trading \naccount credentials to log in to \nour desktop platform.";

	private final Text credentialsText = NodeUtil.addStyleClass(new Text(CREDENTIALS_TEXT),
			"login-grid-credentials-text"
	);

	private final Button loginButton = NodeUtil.build(new Button(), button -> {
		button.getStyleClass().addAll("login-grid-sign-in-button", "icon-button");
		button.setText(LOGIN_TEXT);
		button.setOnAction(actionEvent -> {
			doLogin(actionEvent);
		});
	});

	private final TastyIgPopup tastyIgPopup;

	private final NodeGroup loginGroup;

	@Inject
	public TastyIgBrokerageLoginView(Provider<TastyIgPopup> tastyIgPopupProvider) {
		loginButton.setPrefWidth(250);
		loginGroup = new NodeGroup(credentialsText, loginButton);

		// One popup is taken from the provider per view and reused for every click, so the hidden
		// handler below is registered only once.
		tastyIgPopup = tastyIgPopupProvider.get();
		tastyIgPopup.setOnHidden(windowEvent -> {
			loginGroup.setDisable(false);
			FlagUtil.clearAllFlags(loginButton);
			loginButton.setText(LOGIN_TEXT);
		});

		getChildren().setAll(credentialsText, loginButton);
	}

	private void doLogin(ActionEvent actionEvent) {
		actionEvent.consume();
		loginGroup.setDisable(true);
		// Clears error flags left on the button by an earlier attempt.
		FlagUtil.clearAllFlags(loginButton);
		loginButton.setText("WAITING...");
		tastyIgPopup.show();
	}

	@Override
	protected void layoutChildren() {
		InsetsHelper insets = InsetsHelper.create(this);
		// The text sits 10 pixels below the content top and wraps to the full width; the button
		// follows 20 pixels below it.
		double y = insets.contentY + 10;
		y = insets.topToBottom(credentialsText, insets.contentX, y, getWidth(), credentialsText.prefHeight(getWidth()));

		y += 20;

		insets.topToBottom(loginButton, y);
	}
}
