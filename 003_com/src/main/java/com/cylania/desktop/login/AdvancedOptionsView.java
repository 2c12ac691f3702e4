/*
 * Modal dialog for editing proxy host, port and the "ignore system proxy" flag, built from the
 * desktop preferences. popup() creates the stage, disables the other scenes, blocks in showAndWait
 * and re-enables them when the dialog closes. The checkbox writes its preference at once, while OK
 * only validates and closes the window. layoutChildren places a checkbox row, a host/port row, a
 * three-button row and a restart notice below it.
 */
package com.cylania.desktop.login;

import com.cylania.desktop.login.control.IntegerTextField;
import com.cylania.desktop.login.control.StringTextField;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.preferences.LocalDesktopPreferences;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.Window;

import com.cylania.util.StringUtil;
import com.cylania.desktop.control.util.AlertUtil;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.StageUtil;

public class AdvancedOptionsView extends Region {

    private final StringTextField proxyHostField;
    private final IntegerTextField proxyPortField;
    private final Button resetButton = new Button();
    private final Button applyButton = new Button();
    private final Button useSystemProxyButton = new Button();
    private final CheckBox ignoreSystemProxyCheckbox = new CheckBox();

    private final Label restartLabel = new Label();

    public AdvancedOptionsView(LocalDesktopPreferences preferences) {
        proxyHostField = new StringTextField("Proxy Host", preferences.network.proxyHost);
        proxyPortField = new IntegerTextField("Proxy Port", preferences.network.proxyPort);
        // The checkbox is seeded only once, from the stored preference.
        ignoreSystemProxyCheckbox.setSelected(preferences.network.ignoreSystemProxyConfiguration.getValue());
        resetButton.setText("Reset");
        // setSelected does not fire the checkbox's action handler, so Reset changes only the
        // fields and the box; the stored flag keeps its value until the box is clicked.
        resetButton.setOnAction(event -> {
            event.consume();
            proxyHostField.setValue(null);
            proxyPortField.setValue(0);
            ignoreSystemProxyCheckbox.setSelected(false);
        });
        applyButton.setText("OK");
        applyButton.setOnAction(event -> {
            // A host with a port below 1 (for example "proxy" and 0) shows an error and leaves the
            // dialog open; a port with no host passes.
            if (StringUtil.isPresent(proxyHostField.getValue()) && proxyPortField.getValue() < 1) {
                AlertUtil.error("You must enter a host and port");
            }
            else {
                event.consume();
                // The window is the Stage created in popup(), so the cast holds when the view is
                // shown that way.
                Stage stage = (Stage)getScene().getWindow();
                stage.close();
            }
        });
        useSystemProxyButton.setText("Use System Proxy");
        useSystemProxyButton.setOnAction(event -> {
            event.consume();
            // Both system properties must be present, or the click does nothing; a non-numeric
            // port makes parseInt throw NumberFormatException inside the handler.
            if (StringUtil.isPresent(systemHttpProxyHost) && StringUtil.isPresent(systemHttpProxyPort)) {
                proxyHostField.setValue(systemHttpProxyHost);
                proxyPortField.setValue(Integer.parseInt(systemHttpProxyPort));
            }
        });
        ignoreSystemProxyCheckbox.setText("Ignore System Proxy Configuration");
        ignoreSystemProxyCheckbox.setOnAction(event -> {
            // The preference is written on every toggle, before OK and even if the dialog is then
            // closed with Escape.
            preferences.network.ignoreSystemProxyConfiguration.set(ignoreSystemProxyCheckbox.isSelected());
            event.consume();
        });
        restartLabel.setText("Restart the app to apply proxy settings");
        restartLabel.setAlignment(Pos.CENTER);
        getChildren().addAll(proxyHostField, proxyPortField, resetButton, applyButton, useSystemProxyButton, ignoreSystemProxyCheckbox, restartLabel);

        setPadding(new Insets(10));
    }

    /**
     * Field initializers run before the constructor body, so these values are set before any
     * button handler can read them, despite being declared below the constructor.
     */
    private final String systemHttpProxyHost = System.getProperty("http.proxyHost");
    private final String systemHttpProxyPort = System.getProperty("http.proxyPort");

    @Override
    protected void layoutChildren() {
        InsetsHelper insetHelper = InsetsHelper.create(this);
        double width = insetHelper.getContentWidth();
        double hgap = 10;
        // Three buttons with two 10px gaps share the width: for a 480px content width each button
        // is (480 - 20) / 3, about 153.3px.
        double triButtonWidth = (width - hgap * 2) / 3;
        double buttonHeight = 30;
        // Half the width less one gap, used for the two fields: (480 - 10) / 2 = 235px.
        double thirdButtonWidth = (width - hgap) / 2;
        double fieldHeight = 60;

        double x = insetHelper.contentX;
        double y = insetHelper.contentY;

        // ignore proxy checkbox
        y = insetHelper.topToBottom(ignoreSystemProxyCheckbox, insetHelper.contentX, y, width, buttonHeight);

        // host/port
        x = insetHelper.leftToRight(proxyHostField, x, y, thirdButtonWidth, fieldHeight);
        // The port field starts one gap past the x returned for the host field, on the same row;
        // the y it returns, plus a gap, starts the button row.
        y = insetHelper.topToBottom(proxyPortField, x + hgap, y, thirdButtonWidth, fieldHeight) + hgap;

        // buttons
        x = insetHelper.leftToRight(applyButton, insetHelper.contentX, y, triButtonWidth, buttonHeight);
        x = insetHelper.leftToRight(resetButton, x + hgap, y, triButtonWidth, buttonHeight);
        // The y after the third button, plus 5px, is where the restart label goes.
        y = insetHelper.topToBottom(useSystemProxyButton, x + hgap, y, triButtonWidth, buttonHeight) + 5;

        insetHelper.topToBottom(restartLabel, insetHelper.contentX, y, width, buttonHeight);
    }

    /**
     * Blocks the caller until the dialog closes; the other scenes stay disabled the whole time and
     * are enabled again afterwards.
     */
    public static void popup(Window owner, LocalDesktopPreferences desktopPreferences) {
        Stage stage = new Stage(StageStyle.UNDECORATED);
        stage.initModality(Modality.APPLICATION_MODAL);
        stage.initOwner(owner);

        stage.setWidth(500);
        stage.setHeight(190);

        Scene scene = new Scene(new AdvancedOptionsView(desktopPreferences));

        // Escape closes the dialog without the OK check.
        scene.setOnKeyPressed(event -> {
            switch (event.getCode()) {
                case ESCAPE:
                    stage.close();
                    break;
            }
        });
        stage.setScene(scene);

        StageUtil.center(stage);
        ScenesManager.INSTANCE.disableScenes();
        stage.showAndWait();
        ScenesManager.INSTANCE.enableScenes();
    }
}
