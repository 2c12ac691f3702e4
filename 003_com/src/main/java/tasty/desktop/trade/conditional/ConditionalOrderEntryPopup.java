/*
 * A fixed-size, decorated window for conditional order entry that reports its visibility to
 * `ConditionalOrderEntryController`. The constructor sets the title, owner and size rules, builds
 * the scene and registers the window with the global hot keys and `ScenesManager`. The shown
 * handler sets the controller's open flag. The hidden handler clears the flag and undoes those
 * registrations.
 */
package tasty.desktop.trade.conditional;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.DesktopUtil;
import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.permission.PlatformConfigurationManager;

import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.stage.StageStyle;

import javax.inject.Inject;

import tasty.javafx.inspector.Inspectable;

public class ConditionalOrderEntryPopup extends Inspectable.Stage {

    public static final double WIDTH = 670.0;
    public static final double HEIGHT = 570.0;

    private final ConditionalOrderEntryController controller;
    private final WindowDimensionManager windowDimensionManager;

    @Inject
    public ConditionalOrderEntryPopup(
            ConditionalOrderEntryController controller,
            WindowDimensionManager windowDimensionManager,
            PlatformConfigurationManager platformConfigurationManager) {

        // The title is the brokerage name from the platform configuration followed by " -
        // Conditional Order".
        setTitle(DesktopUtil.getBrokerageName(platformConfigurationManager) + " - Conditional Order");
        initStyle(StageStyle.DECORATED);
        // `initStyle` and `initOwner` must run before the stage is first shown, because JavaFX
        // throws once the window is visible.
        initOwner(AsyncErrorListener.window);

        this.controller = controller;
        this.windowDimensionManager = windowDimensionManager;
        // Registers 670 by 570 as the zoom-out-only width and height; the window is also kept
        // unmaximized and unresizable.
        windowDimensionManager.registerZoomOutOnlyWidth(this, WIDTH);
        windowDimensionManager.registerZoomOutOnlyHeight(this, HEIGHT);
        setMaximized(false);
        setResizable(false);

        // Simple placeholder scene for now
        VBox root = new VBox();
        Label placeholder = new Label("Conditional Order Entry - Coming Soon");
        root.getChildren().add(placeholder);
        root.setStyle("-fx-padding: 20; -fx-alignment: center;");

        Scene scene = windowDimensionManager.createZoomOutOnlyZoomableScene(root);
        setScene(scene);

        // Both registrations are reversed in the hidden handler, so each shown-and-hidden cycle
        // leaves nothing registered.
        DesktopApp.GLOBAL_HOT_KEYS.attach(this);
        ScenesManager.INSTANCE.register(this);

        // This handler is what lets the controller's open check stop a second popup.
        setOnShown(e -> {
            controller.setPopupOpen(true);
        });
        // The handler also drops the scene, so a hidden popup has no content. The next `showPopup`
        // takes a new popup from the controller's provider.
        setOnHidden(e -> {
            controller.setPopupOpen(false);
            ScenesManager.INSTANCE.unregister(this);
            DesktopApp.GLOBAL_HOT_KEYS.detach(this);
            setScene(null);
        });
    }
}
