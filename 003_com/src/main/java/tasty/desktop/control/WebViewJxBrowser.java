/*
 * Embeds a JxBrowser Chromium view for JavaFX behind the WebViewProxy interface. A single static
 * Engine is created by initialize(), which must run before any instance is constructed. Each
 * instance then opens its own Browser on that engine and wraps it in a BrowserView node. Alerts
 * are logged rather than shown, pop-ups go to HostServices, and Java objects can be exposed to
 * page scripts as window properties.
 */
package tasty.desktop.control;

import com.cylania.desktop.control.WebViewProxy;
import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.browser.callback.AlertCallback;
import com.teamdev.jxbrowser.browser.callback.CreatePopupCallback;
import com.teamdev.jxbrowser.engine.Engine;
import com.teamdev.jxbrowser.engine.EngineOptions;
import com.teamdev.jxbrowser.engine.RenderingMode;
import com.teamdev.jxbrowser.frame.Frame;
import com.teamdev.jxbrowser.js.JsObject;
import com.teamdev.jxbrowser.navigation.event.FrameLoadFinished;
import com.teamdev.jxbrowser.view.javafx.BrowserView;

import java.nio.file.Path;

import javafx.application.HostServices;
import javafx.scene.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.util.StopWatch;
import tasty.javafx.util.AppUserLibPath;

public class WebViewJxBrowser implements WebViewProxy {

    private final static String LICENSE = "JXBROWSER_LICENSE_KEY_PLACEHOLDER";

    private static final Logger logger = LoggerFactory.getLogger(WebViewJxBrowser.class);
    /**
     * Shared by every instance. It stays null, and the flag below stays false, when initialize()
     * is bypassed by the environment variable or throws.
     */
    private static Engine engine;
    private final Browser browser;
    private final BrowserView node;
    private static boolean initialized = false;

    public static void initialize() {
        // Any value of the variable, including an empty one, skips engine creation.
        if (System.getenv("TASTYWORKS_DISABLE_JXBROWSER") != null) {
            logger.warn("TASTYWORKS_DISABLE_JXBROWSER set, bypassing jxbrowser");
            return;
        }
        System.setProperty("jxbrowser.dmp.dir", "");
        // Throwable is caught, so a failure to start the native engine only logs a warning and
        // leaves the flag false.
        try {
            final StopWatch stopWatch = StopWatch.quickStart("init");
            final Path path = AppUserLibPath.get("tastyworks").resolve("jxbrowser");
            // The engine keeps its user data in a folder under the application's per-user library
            // path.
            engine = Engine.newInstance(EngineOptions.newBuilder(RenderingMode.OFF_SCREEN)
                    .addSwitch("--disable-features=NativeNotifications")
                    .licenseKey(LICENSE)
                    .userDataDir(path)
                    .build());
            stopWatch.stop();
            logger.debug("\n{}", stopWatch.toReport());
            WebViewJxBrowser.initialized = true;
        } catch (Throwable reason) {
            logger.warn("Failed to init JxBrowser", reason);
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public WebViewJxBrowser(final HostServices hostServices) {
        browser = engine.newBrowser();
        node = BrowserView.newInstance(browser);
        node.dragAndDrop().disable();
        // Each alert is logged at error level and acknowledged at once, so no dialog waits on the
        // user.
        browser.set(AlertCallback.class, (params, action) -> {
            final String urlWithProtocol = params.url();
            final String message = params.message();
            logger.error("The page at {} says: {}", urlWithProtocol, message);
            action.ok();
        });
        // Each pop-up request opens its target URL through HostServices, and the embedded pop-up
        // is suppressed.
        browser.set(CreatePopupCallback.class, params -> {
            hostServices.showDocument(params.targetUrl());
            return CreatePopupCallback.Response.suppress();
        });
    }

    @Override
    public void loadUrl(String url) {
        browser.navigation().loadUrl(url);
    }

    @Override
    public void setWindowMember(String name, Object object) {
        // While a page is loading, the property is put into the frame reported by the
        // load-finished event. Otherwise it goes into the main frame, and nothing happens if there
        // is none.
        if (browser.navigation().isLoading()) {
            browser.navigation().on(FrameLoadFinished.class, e -> {
                putInJs(e.frame(), name, object);
            });
        } else {
            browser.mainFrame().ifPresent(frame -> {
                putInJs(frame, name, object);
            });
        }
    }

    private void putInJs(Frame frame, String name, Object object) {
        // Evaluating "window" in the frame returns the page's global object, on which the Java
        // object is set under the given name.
        final JsObject window = (JsObject) frame.executeJavaScript("window");
        window.putProperty(name, object);
    }

    @Override
    public void tearDown() {
        // Closes only this instance's browser; the static engine stays open for other instances.
        browser.close();
    }

    @Override
    public void requestClearCache() {
        // The HTTP cache belongs to the shared engine, so clearing it affects every instance. The
        // call returns at once, and the outcome is only logged.
        browser.engine().httpCache().clear().thenRun(() -> {
            logger.info("cache cleared");
        }).exceptionally(ex -> {
            logger.warn("Failed to clear cache", ex);
            return null;
        });
    }

    @Override
    public Node getNode() {
        return node;
    }
}
