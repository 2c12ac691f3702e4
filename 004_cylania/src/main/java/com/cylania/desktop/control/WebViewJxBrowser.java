/*
 * Adapts a JxBrowser Chromium browser to WebViewProxy. initialize must succeed before any view is
 * built, and the factory checks isInitialized to decide whether this class is used at all. Each
 * instance owns one Browser, created lightweight by default, and tearDown disposes it.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.util.OperatingSystem;
import com.cylania.util.StopWatch;
import com.teamdev.jxbrowser.chromium.Browser;
import com.teamdev.jxbrowser.chromium.BrowserCore;
import com.teamdev.jxbrowser.chromium.BrowserType;
import com.teamdev.jxbrowser.chromium.DialogParams;
import com.teamdev.jxbrowser.chromium.JSObject;
import com.teamdev.jxbrowser.chromium.JSValue;
import com.teamdev.jxbrowser.chromium.events.ScriptContextAdapter;
import com.teamdev.jxbrowser.chromium.events.ScriptContextEvent;
import com.teamdev.jxbrowser.chromium.javafx.BrowserView;
import com.teamdev.jxbrowser.chromium.javafx.DefaultDialogHandler;

import javafx.scene.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebViewJxBrowser extends WebViewProxy {

	private static final Logger logger = LoggerFactory.getLogger(WebViewJxBrowser.class);
	
	private final Browser engine;
	private final BrowserView webView;

	private static boolean initialized = false;
	
	public static void initialize() {
		// The Chromium directory goes under the application's data directory. The property is set
		// before BrowserCore.initialize so that it is in effect when the engine starts.
		System.setProperty("jxbrowser.chromium.dir", OperatingSystem.get().getTastyworksData().resolve("jxbrowser").toAbsolutePath().toString());
		try {
			StopWatch stopWatch = StopWatch.quickStart("init");
			BrowserCore.initialize();
			stopWatch.stop();
			logger.debug("\n{}", stopWatch.toReport());
			// Reached only if initialization did not throw, so a failure leaves the flag false and
			// the factory falls back to the JavaFX view.
			initialized = true;
		} catch (Throwable t) {
			logger.error("Failed to init JxBrowser", t);
		}
	}
	
	public static boolean isInitialized() {
		return initialized;
	}
	
	private static BrowserView createLightweight() {
		return new BrowserView(new Browser(BrowserType.LIGHTWEIGHT));
	}

	private static BrowserView createHeavyweight() {
		return new BrowserView(new Browser(BrowserType.HEAVYWEIGHT));
	}
	
	public WebViewJxBrowser(Node parent) {
		this(parent, createLightweight());
	}
	
	public WebViewJxBrowser(Node parent, BrowserView webView) {
		super(webView);
		engine = webView.getBrowser();
		this.webView = webView;
		
		// Other dialogs keep the default handling, with the parent node as owner; alerts are only
		// logged.
		engine.setDialogHandler(new DefaultDialogHandler(parent) {
		    @Override public void onAlert(DialogParams params) {
		        String url = params.getURL();
				String message = params.getMessage();
				logger.error("The page at {} says: {}", url, message);
			}
		});
	}

	@Override
	public void loadUrl(String url) {
		engine.loadURL(url);
	}

	@Override
	public void setWindowMember(String key, Object value) {
		// Instead of setting the property now, a listener sets it each time a new script context
		// is created. It is therefore applied on every page load after this call, and each call
		// adds another listener.
		engine.addScriptContextListener(new ScriptContextAdapter() {
			@Override public void onScriptContextCreated(ScriptContextEvent event) {  
		        JSValue window = engine.executeJavaScriptAndReturnValue("window");  
		        JSObject webWindow = window.asObject();  
		        webWindow.setProperty(key, value);
		    }  
		});
	}

	@Override
	public void tearDown() {
		engine.dispose();
	}

	@Override
	public void requestClearCache() {
		engine.getCacheStorage().clearCache();
	}

}
