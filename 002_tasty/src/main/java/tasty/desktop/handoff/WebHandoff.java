/*
 * Entry point for opening handoff URLs. open uses the embedded HandoffWindow only when the feature
 * flag is on, the destination is internal, the URL is a web-app URL, the app is not in admin mode
 * and the embedded browser is available; otherwise the URL goes to the external browser. The
 * window is created lazily and gets this object's link and filter callbacks once. Logging out or
 * shutdown closes it.
 */
package tasty.desktop.handoff;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.WebViewService;

import dagger.Lazy;
import dagger.Reusable;

import javafx.application.Platform;

import javax.inject.Inject;

import com.cylania.util.StringUtil;
import tasty.desktop.control.WebViewJxBrowser;
import tasty.desktop.util.FeatureFlag;
import tasty.desktop.util.ShutdownHooks;
import com.cylania.javafx.util.PopupUtil;

@Reusable
public class WebHandoff {
    private final Lazy<HandoffWindow> lazyWindow;
    private final ExternalBrowserHandoff externalBrowserHandoff;
    private final WebViewService webViewService;
    /**
     * Kept in a field because the observer is added weakly and nothing else here references it.
     */
    private final Observer<ChangeEvent> sessionObserver;
    private boolean windowCreated;

    @Inject
    public WebHandoff(final Lazy<HandoffWindow> lazyWindow,
                      final ExternalBrowserHandoff externalBrowserHandoff,
                      final WebViewService webViewService,
                      final AppTwSession appTwSession,
                      final ShutdownHooks shutdownHooks) {
        this.lazyWindow = lazyWindow;
        this.externalBrowserHandoff = externalBrowserHandoff;
        this.webViewService = webViewService;
        sessionObserver = BouleUtil.addWeakObserver(appTwSession.twUserProperty(), event -> {
            if (null == appTwSession.getTwUser()) {
                // The close is posted with runLater because closeAndTearDown acts only on the FX
                // thread.
                Platform.runLater(this::closeAndTearDown);
            }
        });
        shutdownHooks.add(this::closeAndTearDown);
    }

    public void open(final HandoffDestination destination,
                     final String url) {
        if (!StringUtil.isPresent(url)) {
            return;
        }
        final var openInWindow = FeatureFlag.DO_NOT_HAND_OFF_TO_BROWSER.isEnabled()
                && destination.isInternal()
                && webViewService.isWebAppUrl(url)
                && !DesktopApp.ADMIN
                && !WebViewJxBrowser.isUnavailable();
        if (!openInWindow) {
            externalBrowserHandoff.open(url);
            return;
        }
        final var window = lazyWindow.get();
        // Lazy returns the same window on each get, so the callbacks are installed only once.
        if (!windowCreated) {
            windowCreated = true;
            // Links the view refuses come back through open as WEB_APP_LINK, opening in the window
            // if they qualify and externally otherwise.
            window.setOnPageLink(this::openPageLink);
            window.setNavigationFilter(this::canRenderInWindow);
        }
        window.navigate(destination, url);
        PopupUtil.showOrFocus(window, AsyncErrorListener.window);
    }

    public void openPageLink(final String url) {
        open(HandoffDestination.WEB_APP_LINK, url);
    }

    /**
     * True for absent URLs, non-http(s) schemes and web-app URLs; an https URL outside the web app
     * gives false, about:blank gives true.
     */
    public boolean canRenderInWindow(final String url) {
        return !StringUtil.isPresent(url)
                || !isWebRequest(url)
                || webViewService.isWebAppUrl(url);
    }

    private static boolean isWebRequest(final String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    private void closeAndTearDown() {
        // Without a created window, get is not called just to close one; off the FX thread nothing
        // happens at all.
        if (windowCreated && Platform.isFxApplicationThread()) {
            lazyWindow.get().closeAndTearDown();
        }
    }
}
