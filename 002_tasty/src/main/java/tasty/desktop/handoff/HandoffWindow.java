/*
 * A stage that hosts one HandoffView at a time. navigate creates the view on first use, wires its
 * callbacks back to the window, titles the window from the destination and loads the URL.
 * closeAndTearDown unregisters and tears the view down and drops it, so the next navigate builds a
 * fresh view. The initial size is fitted to the screen holding the main application window.
 */
package tasty.desktop.handoff;

import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.manager.WindowDimensionManager;

import java.util.function.Consumer;
import java.util.function.Predicate;

import javafx.geometry.Rectangle2D;
import javafx.stage.Screen;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.javafx.inspector.Inspectable;

public class HandoffWindow extends Inspectable.Stage {

    private static final double PREFERRED_SIZE = 1_100;
    private static final double SMALLEST_SIZE = 640;

    private final Provider<HandoffView> handoffViewProvider;
    private final WindowDimensionManager windowDimensionManager;
    private HandoffView current;
    private Consumer<String> onPageLink = url -> {};
    private Predicate<String> navigationFilter = url -> true;

    @Inject
    HandoffWindow(final Provider<HandoffView> handoffViewProvider,
                  final WindowDimensionManager windowDimensionManager) {
        this.handoffViewProvider = handoffViewProvider;
        this.windowDimensionManager = windowDimensionManager;
        // For a 1,440 by 900 visual area the window starts at 1,100 by 900 with minimums of 640 by
        // 640.
        final var bounds = availableBounds();
        final var width = Math.min(PREFERRED_SIZE, bounds.getWidth());
        final var height = Math.min(PREFERRED_SIZE, bounds.getHeight());
        windowDimensionManager.registerZoomOutOnlyWidth(this, width);
        windowDimensionManager.registerZoomOutOnlyHeight(this, height);
        setWidth(width);
        setHeight(height);
        // Minimums never exceed the starting size: on a 600-high area the minimum height is 600,
        // not 640.
        setMinWidth(Math.min(SMALLEST_SIZE, width));
        setMinHeight(Math.min(SMALLEST_SIZE, height));
        setOnCloseRequest(event -> {
            // Consuming the request stops the default hide so teardown runs before close.
            event.consume();
            closeAndTearDown();
        });
    }

    void setOnPageLink(final Consumer<String> onPageLink) { this.onPageLink = onPageLink; }

    void setNavigationFilter(final Predicate<String> navigationFilter) {
        this.navigationFilter = navigationFilter;
    }

    void navigate(final HandoffDestination destination,
                  final String url) {
        ensureContent();
        setTitle(destination.getTitle());
        current.navigate(url, destination.isAppRequested());
    }

    void closeAndTearDown() {
        // Repeated calls, as when a trading route closes the window and a close request follows,
        // skip teardown and only call close.
        if (null != current) {
            ScenesManager.INSTANCE.unregister(this);
            current.tearDown();
            current = null;
            setScene(null);
        }
        close();
    }

    private void ensureContent() {
        if (null != current) {
            return;
        }
        current = handoffViewProvider.get();
        current.setOnTitle(this::setTitle);
        // Reaching the trading route closes the whole window.
        current.setOnTradingRoute(this::closeAndTearDown);
        // The window's own fields are read when the lambdas run, so setters called after the view
        // exists still take effect.
        current.setOnPageLink(url -> onPageLink.accept(url));
        current.setNavigationFilter(url -> navigationFilter.test(url));
        current.setOnUnavailable(this::closeAndTearDown);
        setScene(windowDimensionManager.createZoomOutOnlyZoomableScene(current));
        ScenesManager.INSTANCE.registerUnblurred(getScene());
    }

    private static Rectangle2D availableBounds() {
        // Prefers the screen under the main application window and falls back to the primary
        // screen when that window is unset or lies on no screen.
        final var window = AsyncErrorListener.window;
        if (null == window) {
            return Screen.getPrimary().getVisualBounds();
        }
        final var screens = Screen.getScreensForRectangle(
                window.getX(), window.getY(), window.getWidth(), window.getHeight());
        return (screens.isEmpty() ? Screen.getPrimary() : screens.get(0)).getVisualBounds();
    }
}
