/*
 * Hosts an embedded page for a handoff, showing a loading overlay until the asynchronous
 * HandoffHelper arrives and then a toolbar above the helper's view. Every helper action passes
 * through onHelper, which moves it onto the FX thread. The first successful attach wires title,
 * navigation-start, popup, state-change and before-navigation listeners on the proxy. Navigation
 * is allowed by the owner's filter or by origins recorded in HandoffNavigationPolicy, and refused
 * links go to onPageLink. If the proxy is not a WebViewJxBrowser, the view tears itself down,
 * opens the page externally and reports onUnavailable.
 */
package tasty.desktop.handoff;

import com.cylania.boule.TearDownable;
import com.cylania.desktop.control.WebViewProxy;
import com.cylania.desktop.trade.LoadingOverlay;
import com.cylania.tw.util.WebViewUrl;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javafx.application.Platform;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import com.cylania.util.StringUtil;
import tasty.desktop.control.MicroFrontendHelperFactory;
import tasty.desktop.control.WebViewJxBrowser;

public class HandoffView extends Region implements TearDownable {

    private final ExternalBrowserHandoff externalBrowserHandoff;
    private HandoffToolbar toolbar;
    private final CompletableFuture<MicroFrontendHelperFactory.HandoffHelper> helperFuture;
    private MicroFrontendHelperFactory.HandoffHelper webViewHelper;
    private String currentUrl;
    private boolean tornDown;
    private Consumer<String> onTitle = title -> {};
    private Runnable onTradingRoute = () -> {};
    private Consumer<String> onPageLink = url -> {};
    private Runnable onUnavailable = () -> {};
    private Predicate<String> navigationFilter = url -> true;
    private final HandoffNavigationPolicy navigationPolicy = new HandoffNavigationPolicy();
    /**
     * True from an app-requested navigate until the next navigation-state change; only while it is
     * set can a redirect add its origin to the trusted set.
     */
    private volatile boolean loadingAppRequestedUrl;
    /**
     * Latest URL passed to navigate, compared by queued helper actions so that only the most
     * recent request loads.
     */
    private String requestedUrl;

    @Inject
    public HandoffView(final MicroFrontendHelperFactory microFrontendHelperFactory,
                       final ExternalBrowserHandoff externalBrowserHandoff) {
        this.externalBrowserHandoff = externalBrowserHandoff;
        getStyleClass().add("handoff-view");
        getChildren().setAll(new LoadingOverlay());
        helperFuture = microFrontendHelperFactory.createHandoffHelper();
        // Attaching without waiting for navigate lets the toolbar and listeners appear as soon as
        // the helper resolves.
        onHelper(this::attach);
    }

    void setOnTitle(final Consumer<String> onTitle) { this.onTitle = onTitle; }

    void setOnTradingRoute(final Runnable onTradingRoute) { this.onTradingRoute = onTradingRoute; }

    void setOnPageLink(final Consumer<String> onPageLink) { this.onPageLink = onPageLink; }

    void setOnUnavailable(final Runnable onUnavailable) { this.onUnavailable = onUnavailable; }

    void setNavigationFilter(final Predicate<String> navigationFilter) {
        this.navigationFilter = navigationFilter;
    }

    void navigate(final String url,
                  final boolean appRequested) {
        currentUrl = url;
        requestedUrl = url;
        loadingAppRequestedUrl = appRequested;
        // Trusting the requested origin up front lets later links back to it pass
        // allowsNavigation.
        navigationPolicy.trust(url);
        onHelper(helper -> {
            attach(helper);
            // If navigate(A) and navigate(B) are queued before the helper resolves, A's action
            // sees requestedUrl equal to B and skips, so only B loads.
            if (!tornDown && url.equals(requestedUrl)) {
                helper.navigation().navigate(url);
            }
        });
    }

    @Override
    public void tearDown() {
        tornDown = true;
        // Deferring through onHelper means the helper view is still torn down if it resolves after
        // this call.
        onHelper(helper -> helper.view().tearDown());
    }

    private void onHelper(final Consumer<MicroFrontendHelperFactory.HandoffHelper> action) {
        // The future may complete on any thread, so the action is posted to the FX thread; if the
        // future completes exceptionally, thenAccept never runs it.
        helperFuture.thenAccept(helper -> Platform.runLater(() -> action.accept(helper)));
    }

    private void openInBrowser() {
        externalBrowserHandoff.open(WebViewUrl.showNavigation(currentUrl));
    }

    private void attach(final MicroFrontendHelperFactory.HandoffHelper helper) {
        // Both the constructor and each navigate queue an attach; this guard makes every call
        // after the first, or any after teardown, do nothing.
        if (null != webViewHelper || tornDown) {
            return;
        }
        final var proxy = helper.proxy();
        // Without the expected browser, the page is handed to the external browser and the owner
        // is told, which closes the window in HandoffWindow.
        if (!(proxy instanceof WebViewJxBrowser)) {
            tornDown = true;
            helper.view().tearDown();
            openInBrowser();
            onUnavailable.run();
            return;
        }

        webViewHelper = helper;
        toolbar = new HandoffToolbar(proxy, this::openInBrowser);
        proxy.onTitleChange(pageTitle -> {
            if (StringUtil.isPresent(pageTitle)) {
                onTitle.accept(pageTitle);
            }
        });
        proxy.onNavigationStart(url -> {
            // Kept current so the toolbar's browser button opens the page actually shown, not just
            // the last requested one.
            currentUrl = url;
            if (WebAppRoute.isTradingRoute(url)) {
                onTradingRoute.run();
            }
        });
        proxy.onPopup(popupUrl -> {
            // A popup the filter rejects but whose origin is already trusted loads in this view as
            // a non-app request; every other popup, including ones the filter accepts, goes to
            // onPageLink.
            if (!navigationFilter.test(popupUrl) && navigationPolicy.isTrusted(popupUrl)) {
                navigate(popupUrl, false);
            } else {
                onPageLink.accept(popupUrl);
            }
        });
        // Once the first load settles, later redirects no longer earn trust.
        proxy.onNavigationStateChange(() -> loadingAppRequestedUrl = false);
        proxy.onBeforeNavigation(navigation -> {
            if (allowsNavigation(navigation)) {
                return true;
            }
            // Returning false cancels the navigation; the link callback is posted to run
            // afterwards on the FX thread.
            Platform.runLater(() -> onPageLink.accept(navigation.url()));
            return false;
        });
        getChildren().setAll(toolbar, helper.view().getNode());
    }

    private boolean allowsNavigation(final WebViewProxy.Navigation navigation) {
        final var url = navigation.url();
        // The filter accepts by default, so with no owner filter every navigation passes here.
        if (navigationFilter.test(url) || navigationPolicy.isTrusted(url)) {
            return true;
        }
        // Beyond filter and trust, only a redirect during an app-requested load is allowed, and
        // its origin is then trusted; a plain click to that origin later passes without the flag.
        if (!loadingAppRequestedUrl || !navigation.redirect()) {
            return false;
        }
        navigationPolicy.trust(url);
        return true;
    }

    @Override
    protected void layoutChildren() {
        // Before attach the only child is the loading overlay, stretched over the whole view.
        if (null == webViewHelper) {
            getChildren().get(0).resizeRelocate(0, 0, getWidth(), getHeight());
            return;
        }
        final var toolbarHeight = toolbar.prefHeight(-1);
        toolbar.resizeRelocate(0, 0, getWidth(), toolbarHeight);
        // The page gets whatever height is left below the toolbar.
        webViewHelper.view().getNode()
                .resizeRelocate(0, toolbarHeight, getWidth(), getHeight() - toolbarHeight);
    }
}
