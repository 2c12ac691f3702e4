/*
 * Embeds a Chromium-based JxBrowser view in JavaFX and exposes it through the WebViewProxy
 * interface. The static initialize method must run first, because it builds the one off-screen
 * engine that every instance's browser field is created from at construction. Each instance wraps
 * one browser and its BrowserView node. It sends page alerts to the log and page popups to the
 * desktop's default handler, and lets callers load URLs, inject window properties and post
 * messages into the main frame.
 */
package tasty.desktop.control;

import com.cylania.desktop.DesktopApp;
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
	private static final Logger logger = LoggerFactory.getLogger(WebViewJxBrowser.class);

	/**
	 * Shared by every instance and set only by initialize; the browser field below dereferences
	 * it, so no instance can be built before initialize has created it.
	 */
	private static Engine engine;
	private final Browser browser = engine.newBrowser();
	private final BrowserView node;
	private static boolean initialized = false;
	private static final String LICENSE = "YOUR_JXBROWSER_LICENSE_KEY";

	
	public static void initialize() {
		// Setting this environment variable skips engine creation entirely and leaves initialized
		// false.
		if (System.getenv("TASTYWORKS_DISABLE_JXBROWSER") != null) {
			logger.warn("TASTYWORKS_DISABLE_JXBROWSER set, bypassing jxbrowser");
			return;
		}
		

		System.setProperty("jxbrowser.dmp.dir", "");
		StopWatch stopWatch = StopWatch.quickStart("init");
		
		Path jxb = AppUserLibPath.get("tastytrade");

		// Rendering is off-screen and profile data goes under the jxbrowser folder. Chromium
		// binaries are kept per build flavour and CPU architecture, for example
		// chromium/production/amd64 for a production build on an amd64 JVM, or an unknown folder
		// when os.arch is not set.
		engine = Engine.newInstance(EngineOptions.newBuilder(RenderingMode.OFF_SCREEN)
				.addSwitch("--disable-features=NativeNotifications")
				.licenseKey(LICENSE)
				.userDataDir(jxb.resolve("jxbrowser"))
				.chromiumDir(jxb.resolve("chromium").resolve(DesktopApp.isStaging() ? "staging" : "production").resolve(System.getProperty("os.arch", "unknown")))
				.build());

		// Engine startup time is logged at debug level, and the flag is set only after the engine
		// exists.
		stopWatch.stop();
		logger.debug("\n{}",  stopWatch.toReport());
		initialized = true;
	}

	public static boolean isInitialized() {
		return initialized;
	}

	public WebViewJxBrowser(HostServices hostServices) {
		browser.settings().enableTransparentBackground();
		browser.settings().showScrollbars();
		node = BrowserView.newInstance(browser);
		node.dragAndDrop().disable();

		// Alerts are logged and confirmed at once, so a page alert never waits for a user
		// response.
		browser.set(AlertCallback.class, (AlertCallback) (params, action) -> {
			String url = params.url();
			String message = params.message();
			logger.error("The page at {} says: {}", url, message);
			action.ok();
		});


		// Popup requests open the target URL through HostServices instead of a new browser window,
		// and the popup itself is suppressed.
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
	public void setWindowMember(String key, Object value) {
		// While a navigation is in progress the main frame's window can still change, so the
		// member is put into the frame reported by each later FrameLoadFinished event; otherwise
		// it goes into the current main frame, or nowhere if there is none.
		if (browser.navigation().isLoading()) {
			browser.navigation()
           		 	.on(FrameLoadFinished.class, event -> putInJs(event.frame(), key, value));
		} else {
			browser.mainFrame().ifPresent(frame -> putInJs(frame, key, value));
		}
	}
	@Override
	public void postMessage(String message) {
		browser.mainFrame().ifPresent(frame -> frame.executeJavaScript(WebViewProxy.createPostMessage(message)));
	}

	/**
	 * Reads the frame's window object as a JsObject and sets the property on it directly.
	 */
	private void putInJs(Frame frame, String key, Object value) {
		JsObject window = (JsObject) frame.executeJavaScript("window");
		window.putProperty(key, value);
	}

	@Override
    public void tearDown() {
		browser.close();
	}

	@Override
	public void requestClearCache() {
		// Clears the HTTP cache of the shared engine, so it affects every browser created from it;
		// success and failure are only logged, and returning null ends the failure branch without
		// rethrowing.
		browser.engine().httpCache().clear()
				.thenRun(() -> logger.info("cache cleared"))
				.exceptionally(ex -> {
					logger.warn("Failed to clear cache", ex);
					return null;
				});
	}

	@Override
	public Node getNode() {
		return node;
	}
}
