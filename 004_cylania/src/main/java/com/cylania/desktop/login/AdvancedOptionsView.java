/*
 * Lets the user edit the network proxy host and port, which are seeded from the preferences, in a
 * small modal window. The static popup builds an undecorated, application-modal stage around a new
 * view. It disables the other scenes through DisableScenesManager while it blocks in showAndWait,
 * then enables them again once the stage closes. Inside, Reset empties both fields, Escape closes
 * the window, and OK closes it unless a host is entered with a port below 1.
 */
package com.cylania.desktop.login;

import com.cylania.desktop.appsettings.TwoColumnLayout;
import com.cylania.desktop.control.util.AlertUtil;
import com.cylania.desktop.login.control.IntegerTextField;
import com.cylania.desktop.login.control.StringTextField;
import com.cylania.desktop.manager.DisableScenesManager;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.javafx.util.StageUtil;
import com.cylania.util.StringUtil;

import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.layout.Region;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.Window;

public class AdvancedOptionsView extends Region {

	private final StringTextField proxyHostField;
	private final IntegerTextField proxyPortField;

	private final Button resetButton = new Button();
	private final Button applyButton = new Button();

	public AdvancedOptionsView(DesktopPreferences preferences) {
		proxyHostField = new StringTextField("Proxy Host", preferences.network.proxyHost);
		proxyPortField = new IntegerTextField("Proxy Port", preferences.network.proxyPort);

		resetButton.setText("Reset");
		resetButton.setOnAction(event -> {
			event.consume();
			proxyHostField.setValue(null);
			// Reset stores null and 0 as the empty values, and 0 is below the minimum port that OK
			// accepts.
			proxyPortField.setValue(0);
		});
		applyButton.setText("OK");
		applyButton.setOnAction(event -> {
			// A host with port 0 or a negative port is refused and the window stays open. With no
			// host present, any port passes, so a port can be left without a host.
			if (StringUtil.isPresent(proxyHostField.getValue()) && proxyPortField.getValue() < 1) {
				AlertUtil.error("You must enter a host and port");
				return;
			}
			event.consume();
			// The cast holds when the view was opened through popup, because popup puts it
			// directly into a Stage's scene.
			Stage stage = (Stage)getScene().getWindow();
			stage.close();
		});

		getChildren().addAll(proxyHostField, proxyPortField, resetButton, applyButton);
		setPadding(new Insets(10));

	}

	@Override
	protected void layoutChildren() {
		// TwoColumnLayout places the children in the order they were added: host field, port
		// field, Reset, then OK.
		TwoColumnLayout.layout(this, getChildren());
	}

	public static void popup(Window owner, DesktopPreferences desktopPreferences) {
		Stage stage = new Stage(StageStyle.UNDECORATED);
		stage.initModality(Modality.APPLICATION_MODAL);
		stage.initOwner(owner);
		stage.setWidth(500);
		stage.setHeight(140);
		stage.setScene(new Scene(new AdvancedOptionsView(desktopPreferences)));
		stage.getScene().setOnKeyPressed(event -> {
			switch (event.getCode()) {
			case ESCAPE:
				stage.close();
				break;
			}
		});
		StageUtil.center(stage);
		// disableScenes comes before the blocking showAndWait and enableScenes after it, so other
		// scenes are disabled exactly while this window is open, whether it closes through OK or
		// Escape.
		DisableScenesManager.INSTANCE.disableScenes();
		stage.showAndWait();
		DisableScenesManager.INSTANCE.enableScenes();
	}

}
