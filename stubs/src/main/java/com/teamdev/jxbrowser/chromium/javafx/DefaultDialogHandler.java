// Stand-in for the older JxBrowser (Chromium) API: the default handling of page dialogs in a JavaFX view: shown as JavaFX alerts over the owner's window.
package com.teamdev.jxbrowser.chromium.javafx;

import com.teamdev.jxbrowser.chromium.DialogHandler;
import com.teamdev.jxbrowser.chromium.DialogParams;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Alert;

public class DefaultDialogHandler implements DialogHandler {
    private final Node owner;

    public DefaultDialogHandler(Node owner) {
        this.owner = owner;
    }

    @Override
    public void onAlert(DialogParams params) {
        Platform.runLater(() -> {
            Alert alert = new Alert(Alert.AlertType.INFORMATION, params.getMessage());
            alert.setHeaderText(params.getURL());
            if (null != owner.getScene()) alert.initOwner(owner.getScene().getWindow());
            alert.show();
        });
    }
}
