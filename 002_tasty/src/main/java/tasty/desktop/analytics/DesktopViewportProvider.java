/*
 * Reports the size of the application's window content for analytics, read from the static window
 * field held by AsyncErrorListener.
 */
package tasty.desktop.analytics;

import com.cylania.desktop.config.AsyncErrorListener;

import dagger.Reusable;

import javafx.scene.Scene;
import javafx.stage.Window;

import javax.inject.Inject;

import tasty.analytics.ViewportProvider;

@Reusable
public class DesktopViewportProvider implements ViewportProvider {
    @Inject
    public DesktopViewportProvider() {

    }

    /**
     * Returns Viewport.NONE when no window is set yet or the window has no scene; otherwise it
     * returns the scene size, truncated toward zero, e.g. 1280.6 by 720.9 becomes 1280 by 720.
     */
    public ViewportProvider.Viewport getViewport() {
        Window window = AsyncErrorListener.window;
        if (window == null) return Viewport.NONE;
        Scene scene = window.getScene();
        if (scene == null) return Viewport.NONE;
        return new Viewport((int) scene.getWidth(), (int) scene.getHeight());
    }
}
