/*
 * Decorated window that hosts the detached sidebar. Its scene comes from the window dimension
 * manager so it follows the application zoom. Closing the window reattaches the sidebar rather
 * than closing it. The body accessors pass straight through to the hosted sidebar, so callers move
 * a body into or out of this window through them.
 */
package com.cylania.desktop.mainbody.sidebar.detached;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.DesktopUtil;
import com.cylania.desktop.mainbody.sidebar.RightSidebarBody;
import com.cylania.desktop.mainbody.sidebar.RightSidebarController;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.permission.PlatformConfigurationManager;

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
    public DetachedSidebarPopup(
            RightSidebarController rightSidebarController,
            Provider<DetachedSidebar> detachedSidebarProvider,
            WindowDimensionManager windowDimensionManager,
            PlatformConfigurationManager platformConfigurationManager) {
        // Titled by the broker brand the platform runs under in the customer's region.
        setTitle(DesktopUtil.getBrokerageName(platformConfigurationManager));
        initStyle(StageStyle.DECORATED);

        content = detachedSidebarProvider.get();
        // The zoomable scene wraps the sidebar, so the sidebar scales with the shared zoom value.
        final Scene scene = windowDimensionManager.createZoomableScene(content);
        setScene(scene);
        // Fires at once, so the minimum size is set before the window is first shown; at zoom 1.5
        // the minimum becomes 615 by 1110.
        zoomListener = ObservableUtil.addWeakChangeNotifierAndFire(windowDimensionManager.zoomProperty(), newVal -> {
            setMinWidth(410 * newVal.doubleValue());
            setMinHeight(740 * newVal.doubleValue());
        });

        setOnCloseRequest(event -> {
            rightSidebarController.reattach();
            // Consuming the request keeps the window from closing here; the controller's reattach
            // decides what happens to it.
            event.consume();
        });

        // Global hotkeys for this window
        DesktopApp.GLOBAL_HOT_KEYS.attach(this);

        // Registers the window with the shared scene manager on creation.
        ScenesManager.INSTANCE.register(this);
    }

    public RightSidebarBody getBody() {
        return content.getBody();
    }

    /**
     * The property belongs to the hosted sidebar, so listeners attached here see changes made
     * through either object.
     */
    public ObjectProperty<RightSidebarBody> bodyProperty() {
        return content.bodyProperty();
    }

    public void setBody(RightSidebarBody body) {
        content.setBody(body);
    }
}
