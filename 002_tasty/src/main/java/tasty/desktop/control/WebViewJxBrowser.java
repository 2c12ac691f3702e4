package tasty.desktop.control;

import androidx.annotation.NonNull;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.control.WebViewProxy;
import com.cylania.desktop.control.WebViewUrls;
import com.cylania.desktop.session.WebViewRequestGate;
import com.cylania.tw.service.WebViewCredentials;
import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.browser.callback.AlertCallback;
import com.teamdev.jxbrowser.browser.callback.CreatePopupCallback;
import com.teamdev.jxbrowser.browser.callback.InjectJsCallback;
import com.teamdev.jxbrowser.browser.callback.SavePasswordCallback;
import com.teamdev.jxbrowser.browser.callback.StartDownloadCallback;
import com.teamdev.jxbrowser.browser.event.ConsoleMessageReceived;
import com.teamdev.jxbrowser.browser.event.TitleChanged;
import com.teamdev.jxbrowser.cookie.Cookie;
import com.teamdev.jxbrowser.cookie.CookieStore;
import com.teamdev.jxbrowser.cookie.SameSite;
import com.teamdev.jxbrowser.engine.Engine;
import com.teamdev.jxbrowser.engine.EngineOptions;
import com.teamdev.jxbrowser.engine.ProprietaryFeature;
import com.teamdev.jxbrowser.engine.RenderingMode;
import com.teamdev.jxbrowser.engine.UserDataDirectoryAlreadyInUseException;
import com.teamdev.jxbrowser.frame.Frame;
import com.teamdev.jxbrowser.frame.WebStorage;
import com.teamdev.jxbrowser.js.JsObject;
import com.teamdev.jxbrowser.navigation.callback.StartNavigationCallback;
import com.teamdev.jxbrowser.navigation.event.FrameLoadFinished;
import com.teamdev.jxbrowser.navigation.event.NavigationFinished;
import com.teamdev.jxbrowser.navigation.event.NavigationRedirected;
import com.teamdev.jxbrowser.navigation.event.NavigationStarted;
import com.teamdev.jxbrowser.net.callback.BeforeUrlRequestCallback;
import com.teamdev.jxbrowser.time.Timestamp;
import com.teamdev.jxbrowser.view.javafx.BrowserView;

import java.io.File;
import java.nio.file.Path;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javafx.application.HostServices;
import javafx.application.Platform;
import javafx.scene.Node;
import javafx.stage.FileChooser;
import javafx.stage.WindowEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.util.StopWatch;
import tasty.desktop.util.FeatureFlag;
import tasty.javafx.util.AppUserLibPath;

/**
 * One shared Chromium engine backs every instance; instances are tracked so visibility changes
 * reach existing views as well as new ones.
 */
public class WebViewJxBrowser implements WebViewProxy {

    private static final String LICENSE = "YOUR_JXBROWSER_LICENSE_KEY";

    private static final Logger logger = LoggerFactory.getLogger(WebViewJxBrowser.class);

    /**
     * Volatile because the engine is written once during initialize and read from browser
     * callbacks and UI threads.
     */
    private static volatile Engine engine;
    private static final Set<WebViewJxBrowser> instances = ConcurrentHashMap.newKeySet();
    private static volatile WebViewRequestGate requestGate;
    private static volatile BooleanSupplier requestGateClosed;
    private static volatile boolean webViewsHidden;

    private final Browser browser;
    private final BrowserView node;
    private volatile boolean cookieAuthSeeded;
    /**
     * Starts from the global hidden mark so a view created while views are hidden comes up hidden
     * too.
     */
    private volatile boolean pageHidden = webViewsHidden;
    private volatile Consumer<String> popupHandler;
    /**
     * Tri-state: null means initialize has not run, false means it failed or was disabled, true
     * means the engine is ready.
     */
    private static volatile Boolean available;

    /**
     * Performs static initialization of the engine for all webview instances. Must be called once
     * before creating any {@link WebViewJxBrowser} instances.
     *
     * May abort if the TASTYWORKS_DISABLE_JXBROWSER environment variable is set.
     *
     * @see #isInitialized()
     * @see #isUnavailable()
     */
    public static void initialize() {
        // Checked before any system property or engine setup, so disabling leaves Chromium
        // untouched and marks the webview unavailable.
        if (System.getenv("TASTYWORKS_DISABLE_JXBROWSER") != null) {
            logger.warn("TASTYWORKS_DISABLE_JXBROWSER set, bypassing jxbrowser");
            available = false;
            return;
        }
        // Prevent Chromium from writing crash reports (.dmp)
        System.setProperty("jxbrowser.dmp.dir", "");
        // No try-with-resources: the engine must outlive this method and is closed
        // from the main window's WINDOW_CLOSE_REQUEST handler.
        StopWatch stopWatch = StopWatch.quickStart("init");
        String appName = FeatureFlag.TASTY_AT_IG.isEnabled()
            ? "ig-us-options-and-futures"
            : "tastytrade";
        var tastytradePath = AppUserLibPath.get(appName);
        // Logging properties must be set before the engine is created for them to apply to it.
        setupLogging(tastytradePath);
        String jxbrowserVersion = Engine.class.getPackage().getImplementationVersion();
        try {
            engine = createEngineWithDataDirectoryFallback(tastytradePath, jxbrowserVersion);
        } catch (final Throwable e) {
            // Marked unavailable before rethrowing so isUnavailable reports the failure even
            // though the caller sees the exception.
            available = false;
            throw e;
        }
        stopWatch.stop();
        logger.debug("\n{}", stopWatch.toReport());
        available = true;
        // Installs the gate now in case configureSessionGate ran before the engine existed;
        // otherwise that earlier call was a no-op.
        installRequestGate();
        AsyncErrorListener.window.addEventHandler(WindowEvent.WINDOW_CLOSE_REQUEST, e -> {
            try {
                logger.debug("Closing JxBrowser engine");
                engine.close(); // Clean up engine on app exit
            } catch (final Throwable ex) {
                logger.warn("Failed to close JxBrowser engine", ex);
            }
        });
    }

    private static void setupLogging(Path tastytradePath) {
        // Determine base application home directory
        Path appHome = tastytradePath.resolve("desktop");
        // Check if we're in staging mode and adjust the path accordingly
        Path environmentAppHome = DesktopApp.isStaging() ? appHome.resolve("staging") : appHome;
        // Create the log file path
        Path jxbrowserLogFile = environmentAppHome.resolve("jxbrowser.log");
        // Configure JXBrowser logging
        System.setProperty("jxbrowser.logging.file", jxbrowserLogFile.toString());
        // Properties are process-wide, so every engine created later in this JVM shares this log
        // file and level.
        System.setProperty("jxbrowser.logging.level", "INFO");
        logger.info("JXBrowser logging configured to: {}", jxbrowserLogFile);
    }

    @NonNull
    private static Path resolveChromiumDirectory(Path tastytradePath, String jxbrowserVersion) {
        // Separates data by environment, library version and CPU architecture so switching any of
        // them does not reuse an incompatible Chromium directory.
        return tastytradePath.resolve("chromium")
            .resolve(DesktopApp.isStaging() ? "staging" : "production")
            .resolve(String.format("jxbrowser-%s", jxbrowserVersion))
            .resolve(System.getProperty("os.arch", "unknown"));
    }

    @NonNull
    private static Path resolveUserDataDirectory(Path tastytradePath, String jxbrowserVersion) {
        return resolveChromiumDirectory(tastytradePath, jxbrowserVersion)
            .resolve("user-data");
    }

    /**
     * Allow multiple instances of the JxBrowser app to run.
     * Create a directory based on the process id if necessary
     */
    private static Engine createEngineWithDataDirectoryFallback(Path tastytradePath, String jxbrowserVersion) {
        var userDataDir = resolveUserDataDirectory(tastytradePath, jxbrowserVersion);
        try {
            return createEngine(tastytradePath, jxbrowserVersion, userDataDir);
        } catch (UserDataDirectoryAlreadyInUseException e) {
            logger.warn("User data directory already in use, creating unique directory for this instance");
            long pid = ProcessHandle.current().pid();
            // The pid keeps concurrent instances apart, but these directories are not removed here
            // and accumulate across runs.
            userDataDir = resolveChromiumDirectory(tastytradePath, jxbrowserVersion).resolve("user-data-" + pid);
            return createEngine(tastytradePath, jxbrowserVersion, userDataDir);
        }
    }

    private static Engine createEngine(Path tastytradePath, String jxbrowserVersion, Path userDataDir) {
        var options = EngineOptions.newBuilder(RenderingMode.OFF_SCREEN)
                    // Disable native OS notifications
                    .addSwitch("--disable-features=NativeNotifications")
                    .licenseKey(LICENSE)
                    .chromiumDir(resolveChromiumDirectory(tastytradePath, jxbrowserVersion))
                    .userDataDir(userDataDir)
                    .enableProprietaryFeature(ProprietaryFeature.AAC)
                    .enableProprietaryFeature(ProprietaryFeature.H_264);
        // Remote debugging on port 9222 is only opened in staging, and only localhost on that port
        // may connect to it.
        if (DesktopApp.isStaging()) {
            options.addSwitch("--remote-allow-origins=http://localhost:9222")
                .remoteDebuggingPort(9222);
        }
        return Engine.newInstance(options.build());
    }

    /**
     * Returns whether {@link #initialize()} has been called successfully.
     */
    public static boolean isInitialized() {
        // Boolean.TRUE.equals treats a null (never initialized) value as false without unboxing.
        return Boolean.TRUE.equals(available);
    }

    /**
     * Returns whether {@link #initialize()} has been called and failed or was disabled.
     * Always <code>false</code> if {@link #initialize()} has not been called yet.
     */
    public static boolean isUnavailable() {
        return Boolean.FALSE.equals(available);
    }

    /**
     * Installs the webview request gate and the session-scoped activity flag that decides when it
     * cancels. A gate with no resolved hosts is not installed so a misconfigured gate can never cancel
     * every webview request.
     */
    public static void configureSessionGate(WebViewRequestGate gate, BooleanSupplier gateClosed) {
        // An empty gate is still stored, but installRequestGate refuses it, so any previously
        // installed callback stays in place.
        if (gate.isEmpty()) {
            logger.warn("Webview request gate not installed, no api hosts resolved from the environment");
        }
        requestGate = gate;
        requestGateClosed = gateClosed;
        installRequestGate();
    }

    /**
     * Marks the webview content as hidden or visible. Applies the mark to existing webviews and
     * those created later.
     */
    public static void setWebViewsHidden(boolean hidden) {
        // Skips re-running the script on every view when the state has not changed.
        if (webViewsHidden == hidden) {
            return;
        }
        webViewsHidden = hidden;
        logger.debug("Marking {} webview(s) as {}", instances.size(), hidden ? "hidden" : "visible");
        for (var instance : instances) {
            instance.setPageHidden(hidden);
        }
    }

    private static void installRequestGate() {
        // Every piece must be present; whichever of initialize and configureSessionGate runs last
        // performs the install.
        if (!isInitialized() || null == engine || engine.isClosed() || null == requestGate || requestGate.isEmpty() || null == requestGateClosed) {
            return;
        }
        // Copied to locals so the callback keeps a consistent gate and flag pair even if the
        // statics are replaced later; a later install replaces the whole callback.
        var gate = requestGate;
        var gateClosed = requestGateClosed;
        engine.network().set(BeforeUrlRequestCallback.class, params -> {
            var request = params.urlRequest();
            // The closed flag is read per request, so reopening the session takes effect without
            // reinstalling the callback.
            if (gateClosed.getAsBoolean() && gate.shouldCancel(request.url(), request.method())) {
                logger.debug("Cancelling inactive webview {} {}",
                    request.method(), WebViewUrls.redactCredentials(request.url()));
                return BeforeUrlRequestCallback.Response.cancel();
            }
            return BeforeUrlRequestCallback.Response.proceed();
        });
        logger.info("Webview request gate installed for {}", gate);
    }

    /**
     * A script that makes the page observe itself as hidden (or visible) by overriding {@code
     * document.hidden} and {@code document.visibilityState}, then dispatches a
     * {@code visibilitychange} event.
     */
    private static String visibilityScript(boolean hidden) {
        // The flag lives on window so repeat runs only flip the value instead of redefining the
        // properties; configurable allows that first define to succeed over the built-in getters.
        return "(function(){"
            + "var h=" + hidden + ";"
            + "if(!window.__tastyVisibility){"
            + "window.__tastyVisibility={hidden:h};"
            + "Object.defineProperty(document,'hidden',{configurable:true,get:function(){return window.__tastyVisibility.hidden;}});"
            + "Object.defineProperty(document,'visibilityState',{configurable:true,get:function(){return window.__tastyVisibility.hidden?'hidden':'visible';}});"
            + "}else{window.__tastyVisibility.hidden=h;}"
            + "document.dispatchEvent(new Event('visibilitychange',{bubbles:true}));"
            + "})();";
    }

    /**
     * Creates a browser view on the shared engine. Requires {@link #initialize()}
     * to have been called successfully before instantiation.
     *
     * @param hostServices the host services used to open popups in the system browser
     * @param userAgent the User-Agent string to set on the browser
     */
    public WebViewJxBrowser(HostServices hostServices, String userAgent) {
        // Requires a successful initialize; with a null engine this throws NullPointerException.
        browser = engine.newBrowser();
        browser.userAgent(userAgent);
        browser.settings().enableTransparentBackground();
        browser.settings().showScrollbars();
        node = BrowserView.newInstance(browser);
        node.dragAndDrop().enable();
        // allow the JS alert to be displayed in the logs
        onAlert(message -> logger.debug("The page at {} says: {}", browser.url(), message));
        // surface console output from webview JS in our log stream at DEBUG level
        browser.on(ConsoleMessageReceived.class, event -> {
            var msg = event.consoleMessage();
            logger.debug("Webview Console [{}] at {}:{}: {}",
                msg.level(), msg.source(), Integer.valueOf(msg.lineNumber()), msg.message());
        });
        browser.set(CreatePopupCallback.class, params -> {
            String targetUrl = params.targetUrl();
            // route popup URLs in-app when a handler is registered; otherwise hand them to the system browser
            Consumer<String> handler = popupHandler;
            if (null == handler) {
                hostServices.showDocument(targetUrl);
            } else {
                // The handler runs on the JavaFX thread; the popup itself is always suppressed
                // either way.
                Platform.runLater(() -> handler.accept(targetUrl));
            }
            return CreatePopupCallback.Response.suppress();
        });
        browser.set(InjectJsCallback.class, params -> {
            if (params.frame().isMain()) {
                // Reapplied on each main-frame script injection because a new document loses the
                // earlier overrides.
                if (pageHidden) {
                    applyVisibility(params.frame(), true);
                }
                WebStorage localStorage = params.frame().localStorage();
                // The localStorage flag follows the per-view seeded state on every page load, set
                // or cleared each time.
                if (cookieAuthSeeded) {
                    // signal the dashboard to use cookie auth if credentials are provided
                    localStorage.putItem("use_cookie_auth", "true");
                } else {
                    // explicitly remove it when no credentials are assigned
                    localStorage.removeItem("use_cookie_auth");
                }
            }
            return InjectJsCallback.Response.proceed();
        });
        // never let jxbrowser's "save password" dialog appear
        browser.set(SavePasswordCallback.class, (params, tell) -> tell.ignore());
        browser.set(StartDownloadCallback.class, (params, tell) -> {
            // The save dialog must be shown on the JavaFX thread; tell is answered later from
            // there.
            Platform.runLater(() -> {
                FileChooser fileChooser = new FileChooser();
                fileChooser.setInitialFileName(params.download().target().suggestedFileName());
                File file = fileChooser.showSaveDialog(node.getScene().getWindow());
                if (file != null) {
                    tell.download(file.toPath());
                } else {
                    tell.cancel();
                }
            });
        });
        // Registered only after all callbacks are set, so visibility broadcasts never reach a
        // half-built view.
        instances.add(this);
    }

    /**
     * Reflects the visibility of the hosting page on the {@code document.hidden} /
     * {@code document.visibilityState} properties of the page's root frame.
     */
    private void setPageHidden(boolean hidden) {
        // A close from off the app thread can land just after the closed check; the
        // eventual script throws on the closed browser, which the caller treats as a
        // best-effort miss.
        pageHidden = hidden;
        // The mark is stored first so a later page load still picks it up even when the browser is
        // already closed.
        if (browser.isClosed()) {
            return;
        }
        browser.mainFrame().ifPresent(frame -> applyVisibility(frame, hidden));
    }

    /**
     * Failures are logged rather than thrown so one broken view does not stop the broadcast loop
     * over the others.
     */
    private static void applyVisibility(Frame frame, boolean hidden) {
        try {
            frame.executeJavaScript(visibilityScript(hidden));
            logger.debug("Applied document.hidden {} to webview", hidden);
        } catch (final Exception e) {
            logger.warn("Failed to apply webview visibility state", e);
        }
    }

    /**
     * Loads the given URL in the browser.
     *
     * @param url the URL to load
     */
    @Override
    public void loadUrl(String url) {
        if (!browser.isClosed()) {
            logger.info("Loading webview: {}", WebViewUrls.redactCredentials(url));
            browser.navigation().loadUrl(url);
        }
    }

    /**
     * Navigates back in the browser history.
     */
    @Override
    public void goBack() {
        if (canGoBack()) {
            browser.navigation().goBack();
        }
    }

    /**
     * Navigates forward in the browser history.
     */
    @Override
    public void goForward() {
        if (canGoForward()) {
            browser.navigation().goForward();
        }
    }

    /**
     * Checks if browser can navigate back in history.
     *
     * @return true if back navigation is possible
     */
    @Override
    public boolean canGoBack() {
        return !browser.isClosed() && browser.navigation().canGoBack();
    }

    /**
     * Checks if browser can navigate forward in history.
     *
     * @return true if forward navigation is possible
     */
    @Override
    public boolean canGoForward() {
        return !browser.isClosed() && browser.navigation().canGoForward();
    }

    @Override
    public void onNavigationStateChange(Runnable callback) {
        if (browser.isClosed()) {
            return;
        }
        // Only main-frame completions notify, posted to the JavaFX thread; each call adds another
        // listener.
        browser.navigation().on(NavigationFinished.class, event -> {
            if (event.isInMainFrame()) {
                Platform.runLater(callback);
            }
        });
    }

    @Override
    public void onPopup(Consumer<String> handler) {
        this.popupHandler = handler;
    }

    @Override
    public void onBeforeNavigation(Predicate<Navigation> allowedInMainFrame) {
        if (browser.isClosed()) {
            return;
        }
        // Replaces any previously set navigation callback; subframe navigations are always
        // allowed.
        browser.navigation().set(StartNavigationCallback.class, params -> {
            var navigation = new Navigation(params.url(), params.isRedirect());
            if (params.isMainFrame() && !allowedInMainFrame.test(navigation)) {
                logger.info("Refusing in-app navigation to {}", WebViewUrls.redactCredentials(params.url()));
                return StartNavigationCallback.Response.ignore();
            }
            return StartNavigationCallback.Response.start();
        });
    }

    @Override
    public void onNavigationStart(Consumer<String> callback) {
        if (browser.isClosed()) {
            return;
        }
        // Fires when a main-frame navigation starts, unlike onNavigationStateChange.
        browser.navigation().on(NavigationStarted.class, event -> {
            if (event.isInMainFrame()) {
                var url = event.url();
                Platform.runLater(() -> callback.accept(url));
            }
        });
    }

    @Override
    public void onTitleChange(Consumer<String> callback) {
        if (browser.isClosed()) {
            return;
        }
        browser.on(TitleChanged.class, event -> {
            var title = event.title();
            Platform.runLater(() -> callback.accept(title));
        });
    }

    /**
     * Seeds the browser cookie store with the session cookie carried by the credentials.
     *
     * @param credentials the credentials whose session cookie is applied
     */
    public void seedSessionCredentials(WebViewCredentials credentials) {
        if (browser.isClosed()) {
            return;
        }
        var cookieStore = browser.engine().cookieStore();
        // Written to the engine-wide store, so every view on the shared engine gets the cookie,
        // not only this one.
        cookieStore.set(Cookie.newBuilder(credentials.getCookieDomain())
            .name(credentials.getCookieName())
            .value(credentials.getCookieValue())
            .path("/")
            .secure(true)
            .httpOnly(true)
            .sameSite(SameSite.NONE)
            .expirationTime(Timestamp.fromMillis(credentials.getExpirationTimeMillis()))
            .build());
        // Set only after the cookie is stored, so the next page load signals cookie auth only when
        // the cookie exists.
        cookieAuthSeeded = true;
    }

    /**
     * Deletes the session cookie from the shared engine cookie store.
     */
    public static void clearSessionCookies() {
        if (!isInitialized()) {
            return;
        }
        if (null == engine || engine.isClosed()) {
            return;
        }
        var cookieStore = engine.cookieStore();
        // Matching is by name only, clearing that session cookie for every domain.
        cookieStore.cookies().stream()
            .filter(cookie -> "__Host-Http-tt_session".equals(cookie.name()))
            .forEach(cookieStore::delete);
    }

    public void clearSessionCredentials() {
        // Cleared before the closed check so the flag resets even for a closed browser.
        cookieAuthSeeded = false;
        if (browser.isClosed()) {
            return;
        }
        var cookieStore = browser.engine().cookieStore();
        cookieStore.cookies().stream()
            .filter(cookie -> "__Host-Http-tt_session".equals(cookie.name()))
            .forEach(cookieStore::delete);
        browser.mainFrame().ifPresent(frame ->
            frame.localStorage().removeItem("use_cookie_auth"));
    }

    /**
     * Executes JavaScript to create or modify a "window" member to the main frame of the page.
     * @param key the property name to register in the window object record
     * @param value the value to register to the property
     */
    public void setWindowMember(String key, Object value) {
        // While loading, the member is set on each frame as it finishes loading; the listener is
        // never removed, so it keeps firing on later loads.
        if (browser.navigation().isLoading()) {
            browser.navigation().on(FrameLoadFinished.class, event -> {
                putInJs(event.frame(), key, value);
            });
        } else {
            browser.mainFrame().ifPresent(frame -> {
                putInJs(frame, key, value);
            });
        }
    }

    /**
     * Executes JavaScript to modify the current page.
     * @param script JavaScript string that will be executed
     */
    @Override
    public void executeScript(String script) {
        browser.mainFrame().ifPresent(frame -> {
            frame.executeJavaScript(script);
        });
    }

    private void putInJs(Frame frame, String key, Object value) {
        try {
            // The cast assumes the script result is a JS object; only IllegalArgumentException
            // from putProperty is caught.
            var jsObj = (JsObject) frame.executeJavaScript("window");
            jsObj.putProperty(key, value);
        } catch (IllegalArgumentException e) {
            logger.warn("Failed to set window member", e);
        }
    }

    /**
     * Closes the backing browser and removes it from the visibility tracking registry,
     * so it can be garbage collected once unreferenced. Does not shut down the shared
     * {@link Engine}.
     */
    @Override
    public void tearDown() {
        // Removed first so a concurrent visibility broadcast is less likely to target a closing
        // browser.
        instances.remove(this);
        browser.close();
    }

    /**
     * Requests clearing cache in the browser.
     */
    @Override
    public void requestClearCache() {
        // Clears the engine-wide HTTP cache shared by all views; completion is only logged.
        browser.engine().httpCache().clear()
            .thenRun(() -> logger.info("cache cleared"))
            .exceptionally(ex -> {
                logger.warn("Failed to clear cache", ex);
                return null;
            });
    }

    @Override
    public com.teamdev.jxbrowser.cookie.CookieStore getCookieStore() {
        return browser.engine().cookieStore();
    }

    @Override
    public void onUrlLoad(Consumer<String> callback) {
        browser.navigation().on(NavigationFinished.class, event -> callback.accept(event.url()));
    }

    @Override
    public void onNavigationRedirect(Consumer<String> callback) {
        browser.navigation().on(NavigationRedirected.class, event -> callback.accept(event.destinationUrl()));
    }

    /**
     * Intercepts all alerts from the page and forwards them to messageHandler.
     * @param messageHandler the callback used to handle alert messages
     */
    public void onAlert(Consumer<String> messageHandler) {
        browser.set(AlertCallback.class, (params, action) -> {
            // The alert is acknowledged before the handler runs so the page is never blocked on
            // it.
            action.ok();
            messageHandler.accept(params.message());
        });
    }

    @Override
    public Node getNode() {
        // Return the JavaFX node for embedding in the UI
        return node;
    }

}
