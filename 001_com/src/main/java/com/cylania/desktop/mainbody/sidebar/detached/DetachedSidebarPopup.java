/*
 * Hosts the detached right sidebar in its own decorated window, with a zoomable scene whose
 * minimum size follows the zoom level. Closing the window is turned into a reattach request. The
 * body accessors forward to the DetachedSidebar content, so callers can swap what the window
 * shows.
 */
package com.cylania.desktop.mainbody.sidebar.detached;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.mainbody.sidebar.RightSidebarBody;
import com.cylania.desktop.mainbody.sidebar.RightSidebarController;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.manager.WindowDimensionManager;

import javafx.beans.property.ObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.scene.Scene;
import javafx.stage.StageStyle;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.javafx.inspector.Inspectable;
import com.cylania.javafx.util.ObservableUtil;

public class DetachedSidebarPopup extends Inspectable.Stage {
    private final DetachedSidebar content;

    // Strong reference that keeps the weakly registered zoom listener alive
    private final ChangeListener<Number> zoomListener;

    @Inject
    public DetachedSidebarPopup(RightSidebarController rightSidebarController,
                                Provider<DetachedSidebar> detachedSidebarProvider,
                                WindowDimensionManager windowDimensionManager) {
        setTitle("tastytrade");
        initStyle(StageStyle.DECORATED);

        this.content = detachedSidebarProvider.get();
        Scene scene = windowDimensionManager.createZoomableScene(content);

        setScene(scene);

        // Minimum size scales with zoom from a 410 by 740 base; at zoom 1.5 the window cannot
        // shrink below 615 by 1110.
        zoomListener = ObservableUtil.addWeakChangeNotifierAndFire(windowDimensionManager.zoomProperty(), newVal -> {
            setMinWidth(410.0 * newVal.doubleValue());
            setMinHeight(740.0 * newVal.doubleValue());
        });

        setOnCloseRequest(event -> {
            rightSidebarController.reattach();
            // Consuming the close request stops JavaFX from hiding the window itself, so the
            // controller's reattach decides what happens to it.
            event.consume();
        });

        DesktopApp.GLOBAL_HOT_KEYS.attach(this);
        ScenesManager.INSTANCE.register(this);
    }

    public RightSidebarBody getBody() {
        return content.getBody();
    }

    public ObjectProperty<RightSidebarBody> bodyProperty() {
        return content.bodyProperty();
    }

    public void setBody(RightSidebarBody body) {
        content.setBody(body);
    }
}
