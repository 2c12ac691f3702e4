/*
 * Builds desktop helpers for the embedded web views. Each public create method asks WebViewFactory
 * for a web view asynchronously and has WebViewService wrap the resulting proxy in a
 * feature-specific helper. It then passes both to createDesktopWebViewHelper, whose wrapper
 * exposes the proxy's node and reloads the inner helper whenever the shared color scheme changes.
 * On tearDown the wrapper detaches that listener, then tears down the inner helper and then the
 * proxy. Only the backtesting helper is given BacktestTracking::track, so its messages reach
 * analytics.
 */
package tasty.desktop.control;

import com.cylania.desktop.control.WebViewFactory;
import com.cylania.desktop.control.WebViewProxy;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.json.JsonBuilderFactory;
import com.cylania.net.JsonResponseConverter;
import com.cylania.tw.service.WebViewService;
import com.cylania.ui.model.Scheme;

import dagger.Reusable;

import java.util.concurrent.CompletableFuture;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.scene.Node;

import javax.inject.Inject;

import com.cylania.runloop.RunLoop;

/**
 * Marked Reusable, so Dagger may share one instance across injections rather than building one
 * each time.
 */
@Reusable
public class MicroFrontendHelperFactory {
    private final WebViewService webViewService;
    private final WebViewFactory webViewFactory;
    private final BacktestTracking backtestTracking;

    @Inject
    public MicroFrontendHelperFactory(WebViewService webViewService, WebViewFactory webViewFactory, BacktestTracking backtestTracking) {
        this.webViewService = webViewService;
        this.webViewFactory = webViewFactory;
        this.backtestTracking = backtestTracking;
    }

    /**
     * The helper is built inside thenApply, so it exists only once the web view future completes.
     * If the web view future fails, the returned future fails too and WebViewService is never
     * called; the other create methods follow the same pattern.
     */
    public CompletableFuture<DesktopWebViewHelper> createResearchHelper(WebViewService.WebViewOrderStarter orderStarter, RunLoop runLoop, JsonBuilderFactory jsonBuilderFactory) {
        return webViewFactory.createWebView().thenApply(proxy -> {
            WebViewService.WebViewHelper boulangerieHelper = webViewService.createResearchHelper(proxy, orderStarter, runLoop, jsonBuilderFactory);
            return createDesktopWebViewHelper(proxy, boulangerieHelper);
        });
    }

    public CompletableFuture<DesktopWebViewHelper> createChartHelper(RunLoop runLoop, JsonBuilderFactory jsonBuilderFactory) {
        return webViewFactory.createWebView().thenApply(proxy -> {
            WebViewService.WebViewHelper boulangerieHelper = webViewService.createChartHelper(proxy, runLoop, jsonBuilderFactory);
            return createDesktopWebViewHelper(proxy, boulangerieHelper);
        });
    }

    public CompletableFuture<DesktopWebViewHelper> createDashboardHelper() {
        return webViewFactory.createWebView().thenApply(proxy -> {
            WebViewService.WebViewHelper boulangerieHelper = webViewService.createDashboardHelper(proxy);
            return createDesktopWebViewHelper(proxy, boulangerieHelper);
        });
    }

    public CompletableFuture<DesktopWebViewHelper> createBacktestingHelper() {
        return webViewFactory.createWebView().thenApply(proxy -> {
            // WebViewService receives BacktestTracking::track as a callback taking a String.
            // Whatever messages it passes there are parsed and logged as analytics events.
            WebViewService.WebViewHelper boulangerieHelper = webViewService.createBacktestingHelper(proxy, backtestTracking::track);
            return createDesktopWebViewHelper(proxy, boulangerieHelper);
        });
    }

    public CompletableFuture<DesktopWebViewHelper> createFixedIncomeHelper() {
        return webViewFactory.createWebView().thenApply(proxy -> {
            var boulangerieHelper = webViewService.createFixedIncomeHelper(proxy);
            return createDesktopWebViewHelper(proxy, boulangerieHelper);
        });
    }

    public CompletableFuture<DesktopWebViewHelper> createActiveTraderV2Helper(WebViewService.WebViewOrderStarter orderStarter) {
        return webViewFactory.createWebView().thenApply(proxy -> {
            var boulangerieHelper = webViewService.createActiveTraderV2Helper(proxy, orderStarter);
            return createDesktopWebViewHelper(proxy, boulangerieHelper);
        });
    }

    public CompletableFuture<DesktopWebViewHelper> createTastyFxHelper(JsonResponseConverter jsonResponseConverter, JsonBuilderFactory jsonBuilderFactory, Runnable onboardingIncomplete, Runnable appReadyHandler) {
        return webViewFactory.createWebView().thenApply(proxy -> {
            WebViewService.WebViewHelper boulangerieHelper = webViewService.createTastyFxHelper(proxy, jsonResponseConverter, jsonBuilderFactory, onboardingIncomplete, appReadyHandler);
            return createDesktopWebViewHelper(proxy, boulangerieHelper);
        });
    }

    public static DesktopWebViewHelper createDesktopWebViewHelper(WebViewProxy proxy, WebViewService.WebViewHelper boulangerieHelper) {
        return new DesktopWebViewHelper() {
            // The listener is held in a strong field so it lives exactly as long as this wrapper.
            // The scheme property only sees the weak wrapper, so a helper dropped without tearDown
            // does not stay reachable through the global ScenesManager.
            final ChangeListener<Scheme> schemeChangeListener = (observable, oldValue, newValue) -> boulangerieHelper.reload();
            final WeakChangeListener<Scheme> weakSchemeChangeListener = new WeakChangeListener<>(schemeChangeListener);

            {
                // Registered in the instance initializer, so reloading on a scheme change starts
                // as soon as the wrapper is built.
                ScenesManager.INSTANCE.colorSchemeProperty().addListener(weakSchemeChangeListener);
            }

            @Override
            public Node getNode() {
                return proxy.getNode();
            }

            @Override
            public void reload() {
                boulangerieHelper.reload();
            }

            @Override
            public void tearDown() {
                // The same weak wrapper object that was added is removed here. Scheme changes
                // therefore stop triggering reloads before the inner helper and then the proxy are
                // torn down.
                ScenesManager.INSTANCE.colorSchemeProperty().removeListener(weakSchemeChangeListener);
                boulangerieHelper.tearDown();
                proxy.tearDown();
            }
        };
    }

    /**
     * Adds access to the JavaFX node so callers can place the web view in a scene, alongside the
     * reload and tearDown inherited from WebViewHelper.
     */
    public interface DesktopWebViewHelper extends WebViewService.WebViewHelper {
        Node getNode();
    }
}
