/*
 * Builds a web view helper for the atIGDesktopLoginManager login flow. It opens the login URL in a
 * fresh web view and sends redirects to the login manager. Signup pages open in the system
 * browser, and on other page loads a "CST" cookie's value is moved into a new cookie for the web
 * app URL, which is then loaded. The result wraps the proxy with
 * MicroFrontendHelperFactory.createDesktopWebViewHelper around a helper whose reload and tearDown
 * do nothing.
 */
package tasty.desktop.control;

import com.cylania.desktop.control.WebViewFactory;
import com.cylania.desktop.control.WebViewProxy;
import com.cylania.desktop.trade.BrokerageMode;
import com.cylania.desktop.tw.manager.AtIGDesktopLoginManager;
import com.cylania.tw.service.WebViewService;
import com.cylania.tw.ui.ig.WebViewMetaData;
import com.teamdev.jxbrowser.cookie.Cookie;
import com.teamdev.jxbrowser.cookie.CookieStore;

import dagger.Reusable;

import java.net.URI;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import javafx.application.HostServices;

import javax.inject.Inject;

@Reusable
public class IgFrontendHelperFactory {

    private final WebViewFactory webViewFactory;
    private final HostServices hostServices;

    private final AtIGDesktopLoginManager atIGDesktopLoginManager;

    @Inject
    public IgFrontendHelperFactory(final WebViewFactory webViewFactory, final HostServices hostServices) {
        this.webViewFactory = webViewFactory;
        this.hostServices = hostServices;
        // The cast requires the login manager from the IG trading config to be an
        // AtIGDesktopLoginManager; otherwise construction throws ClassCastException.
        this.atIGDesktopLoginManager = (AtIGDesktopLoginManager) BrokerageMode.IG.getTradingConfig().getBrokerageLoginManager();
    }

    public CompletableFuture<MicroFrontendHelperFactory.DesktopWebViewHelper> createTastyIgHelper() {
        // All setup runs in the thenApply stage once the web view exists, so the returned future
        // fails if web view creation fails.
        return webViewFactory.createWebView().thenApply(proxy -> {
            proxy.loadUrl(atIGDesktopLoginManager.getIgLoginUrl());

            proxy.onNavigationRedirect(atIGDesktopLoginManager::parseUrl);

            // Both methods are empty, so color-scheme changes routed to reload() do nothing, and
            // tearDown in the wrapper only affects the proxy.
            final WebViewService.WebViewHelper boulangerieHelper = new WebViewService.WebViewHelper() {

                @Override
                public void reload() {
                    // nothing to do
                }

                @Override
                public void tearDown() {
                    // nothing to do
                }
            };

            proxy.onUrlLoad(url -> {
                // A prefix match, so any page under the signup URL goes to the system browser and
                // marks signup as requested instead of attempting the cookie handoff.
                if (url.startsWith(atIGDesktopLoginManager.getIgSignupUrl())) {
                    hostServices.showDocument(url);
                    atIGDesktopLoginManager.setSignupRequested(true);
                } else {
                    loadRequestWithCSTCookie(proxy);
                }
            });

            return MicroFrontendHelperFactory.createDesktopWebViewHelper(proxy, boulangerieHelper);
        });
    }

    /**
     * Reads the cookie named "CST" and asks the login manager for metadata built from its value.
     * It sets a cookie for the host of the metadata's full URL on path "/" and loads that URL,
     * then empties and persists the cookie store.
     */
    private void loadRequestWithCSTCookie(final WebViewProxy webViewProxy) {
        // Extract all the cookies
        final List<Cookie> cookies = webViewProxy.getCookieStore().cookies();
        // Filter out the CST session cookie
        final Optional<Cookie> cstCookie = cookies.stream().filter(cookie -> "CST".equals(cookie.name())).findFirst();
        // Page loads that happen before a "CST" cookie exists end here without loading anything.
        if (cstCookie.isEmpty()) {
            return;
        }
        // extract cookie value
        final String cstValue = cstCookie.get().value();
        // build the web app cookie from the CST value
        final WebViewMetaData webViewMetaData = atIGDesktopLoginManager.createWebViewMetaData(cstValue);

        final URI uri = URI.create(webViewMetaData.getFullUrl());

        final CookieStore cookieStore = webViewProxy.getCookieStore();
        final Cookie.Builder cookieBuilder = Cookie.newBuilder(uri.getHost()).name(webViewMetaData.getCookieName()).value(webViewMetaData.getCookieValue()).path("/");
        cookieStore.set(cookieBuilder.build());

        webViewProxy.loadUrl(webViewMetaData.getFullUrl());

        // Clear the cookies
        cookieStore.deleteAll();
        // Persist the cleared cookie store
        cookieStore.persist();
    }
}
