/*
 * Shows the cost information pane as an undecorated, application-modal popup of fixed size. While
 * it is showing, the other scenes are disabled through ScenesManager and re-enabled when it hides.
 * Escape closes the popup.
 */
package com.cylania.desktop.trade.costinfo;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.manager.ScenesManager;

import javafx.scene.Scene;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.StageStyle;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.javafx.inspector.Inspectable;
import com.cylania.javafx.util.StageUtil;

public class OrderEntryTransactionCostInfoPopup extends Inspectable.Stage {

    public static final double WIDTH = 512;
    public static final double HEIGHT = 400;

    private final OrderEntryTransactionCostInfoPane content;

    @Inject
    public OrderEntryTransactionCostInfoPopup(Provider<OrderEntryTransactionCostInfoPane> costInfoProvider) {
        initStyle(StageStyle.UNDECORATED);
        initOwner(AsyncErrorListener.window);
        initModality(Modality.APPLICATION_MODAL);

        // The Provider supplies the pane, so each popup gets the pane instance the injector hands
        // out at construction.
        content = costInfoProvider.get();
        Scene scene = new Scene(content, WIDTH, HEIGHT, Color.BLACK);
        setScene(scene);

        DesktopApp.GLOBAL_HOT_KEYS.attach(this);

        addEventHandler(KeyEvent.KEY_PRESSED, keyEvent -> {
            if (keyEvent.getCode() == KeyCode.ESCAPE) {
                // Consuming the event keeps Escape from also reaching other handlers once it has
                // closed this popup.
                keyEvent.consume();
                close();
            }
        });

        // Runs on any hide, including the pane's close button, so the scenes are re-enabled
        // however the popup is dismissed.
        setOnHiding(e -> ScenesManager.INSTANCE.enableScenes());
        setOnShowing(e -> {
            ScenesManager.INSTANCE.disableScenes();
            // Centering happens on showing, after the scene is set, so the fixed size is known.
            StageUtil.center(this, getScene());
        });
    }
}
