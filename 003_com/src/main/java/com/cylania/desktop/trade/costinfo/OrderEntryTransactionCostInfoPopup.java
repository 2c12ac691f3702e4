/*
 * Modal, undecorated window that shows an OrderEntryTransactionCostInfoPane, 512 wide and
 * BODY_HEIGHT plus 30 tall (570 + 30 = 600). Showing it disables scenes through ScenesManager and
 * centers it. Hiding it, by Escape or by the pane's close button, enables the scenes again, so the
 * showing and hiding handlers must stay paired.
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

public class OrderEntryTransactionCostInfoPopup extends Inspectable.Stage
{
    public static final double HEIGHT = OrderEntryTransactionCostInfoPane.BODY_HEIGHT + 30.0;
    public static final double WIDTH = 512.0;

    private final OrderEntryTransactionCostInfoPane content;


    @Inject
    @SuppressWarnings("MethodReferenceUsage")
    public OrderEntryTransactionCostInfoPopup(Provider<OrderEntryTransactionCostInfoPane> costInfoProvider)
    {
        initStyle(StageStyle.UNDECORATED);
        // Owned by AsyncErrorListener.window and modal across the application, so other windows
        // take no input while it is open.
        initOwner(AsyncErrorListener.window);
        initModality(Modality.APPLICATION_MODAL);

        // A fresh pane is taken from the provider for each popup.
        this.content = costInfoProvider.get();

        final Scene scene = new Scene(content, WIDTH, HEIGHT, Color.BLACK);

        setScene(scene);

        DesktopApp.GLOBAL_HOT_KEYS.attach(this);
        addEventHandler(KeyEvent.KEY_PRESSED, event -> {
            if (event.getCode() == KeyCode.ESCAPE) {
                // Consuming Escape stops it from propagating to further handlers once the popup
                // closes.
                event.consume();
                close();
            }
        });

        setOnHiding(event -> ScenesManager.INSTANCE.enableScenes());

        setOnShowing(
            event -> {
                ScenesManager.INSTANCE.disableScenes();
                StageUtil.center(this, getScene());
            }
        );
    }
}
