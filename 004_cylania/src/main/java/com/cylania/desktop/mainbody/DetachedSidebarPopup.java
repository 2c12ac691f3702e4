/*
 * A detached window that shows the right sidebar outside the main window, at least MIN_WIDTH wide,
 * with global hot keys attached and the stage registered with the scene-disabling manager.
 */
package com.cylania.desktop.mainbody;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.mainbody.sidebar.RightSidebarController;
import com.cylania.desktop.mainbody.sidebar.detached.DetachedSidebar;
import com.cylania.desktop.manager.DisableScenesManager;

import javafx.scene.Scene;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.Window;

public class DetachedSidebarPopup extends Stage {

    public static final double MIN_WIDTH = 440;
    private final DetachedSidebar content;

    public DetachedSidebarPopup(DetachedSidebar content, RightSidebarController rightSidebarController, Window owner, double height) {
        this.content = content;
        setTitle("tastyworks");
        initStyle(StageStyle.DECORATED);

        // The scene starts exactly MIN_WIDTH wide and as tall as the caller asks; the minimum
        // sizes set next only limit user resizing.
        Scene scene = new Scene(content, MIN_WIDTH, height);
        setMinWidth(MIN_WIDTH);
        setMinHeight(740);
        setScene(scene);

        // closing the window puts the sidebar back instead of closing it
        setOnCloseRequest(event -> {
            rightSidebarController.reattach();
            // Consuming the event stops JavaFX from hiding the stage itself, so what happens to
            // this window is left to the reattach call.
            event.consume();
        });

        DesktopApp.GLOBAL_HOT_KEYS.attach(this);
        DisableScenesManager.INSTANCE.register(this);

    }

}
