/*
 * Creates JavaFX-hosted web views for several embedded web apps. Each create method waits for
 * WebViewFactory to produce a proxy and asks WebViewService for the matching helper bound to that
 * proxy. It then wraps both with createDesktopWebViewHelper, which exposes the proxy's node,
 * reloads when the global color scheme changes and tears everything down in one call. Callers
 * receive a CompletableFuture and must call tearDown on the result when finished.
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
import java.util.function.Consumer;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.scene.Node;

import javax.inject.Inject;

import com.cylania.runloop.RunLoop;

@Reusable
public class MicroFrontendHelperFactory {

    private final WebViewService webViewService;
    private final WebViewFactory webViewFactory;

    @Inject
    public MicroFrontendHelperFactory(final WebViewService webViewService, final WebViewFactory webViewFactory) {
        this.webViewService = webViewService;
        this.webViewFactory = webViewFactory;
    }

    /**
     * Adds the JavaFX node of the underlying proxy so callers can place the web view in a scene.
     */
    public interface DesktopWebViewHelper extends WebViewService.WebViewHelper {

        Node getNode();
    }

    public CompletableFuture<DesktopWebViewHelper> createResearchHelper(final WebViewService.WebViewOrderStarter orderStarter, final RunLoop runLoop, final JsonBuilderFactory jsonBuilderFactory) {
        return webViewFactory.createWebView().thenApply(proxy -> {
            // The order starter, run loop and JSON builder factory pass straight through to
            // WebViewService; only the proxy is supplied here.
            final WebViewService.WebViewHelper boulangerieHelper = webViewService.createResearchHelper(proxy, orderStarter, runLoop, jsonBuilderFactory);
            return createDesktopWebViewHelper(proxy, boulangerieHelper);
        });
    }

    public CompletableFuture<DesktopWebViewHelper> createChartHelper(final RunLoop runLoop, final JsonBuilderFactory jsonBuilderFactory) {
        return webViewFactory.createWebView().thenApply(proxy -> {
            final WebViewService.WebViewHelper boulangerieHelper = webViewService.createChartHelper(proxy, runLoop, jsonBuilderFactory);
            return createDesktopWebViewHelper(proxy, boulangerieHelper);
        });
    }

    public CompletableFuture<DesktopWebViewHelper> createDashboardHelper(final Consumer<String> popupHandler) {
        return webViewFactory.createWebView().thenApply(proxy -> {
            // The popup handler is registered on the proxy before the WebViewService helper is
            // created for it.
            proxy.onPopup(popupHandler);
            final WebViewService.WebViewHelper boulangerieHelper = webViewService.createDashboardHelper(proxy);
            return createDesktopWebViewHelper(proxy, boulangerieHelper);
        });
    }

    /**
     * Groups the proxy, the navigable helper and its desktop wrapper, which all share one web
     * view, so view.tearDown() also tears down navigation and the proxy.
     */
    public record HandoffHelper(WebViewProxy proxy, WebViewService.NavigableWebViewHelper navigation, DesktopWebViewHelper view) {
        // nothing to do
    }

    public CompletableFuture<HandoffHelper> createHandoffHelper() {
        return webViewFactory.createWebView().thenApply(proxy -> {
            final var navigation = webViewService.createHandoffHelper(proxy);
            // The navigation helper itself is wrapped, so view.reload() and view.tearDown() act on
            // that same object.
            return new HandoffHelper(proxy, navigation, createDesktopWebViewHelper(proxy, navigation));
        });
    }

    public CompletableFuture<DesktopWebViewHelper> createBacktestHelper() {
        return webViewFactory.createWebView().thenApply(proxy -> {
            final WebViewService.WebViewHelper boulangerieHelper = webViewService.createBacktestHelper(proxy);
            return createDesktopWebViewHelper(proxy, boulangerieHelper);
        });
    }

    public CompletableFuture<DesktopWebViewHelper> createFixedIncomeHelper() {
        return webViewFactory.createWebView().thenApply(proxy -> {
            final WebViewService.WebViewHelper boulangerieHelper = webViewService.createFixedIncomeHelper(proxy);
            return createDesktopWebViewHelper(proxy, boulangerieHelper);
        });
    }

    public CompletableFuture<DesktopWebViewHelper> createActiveTraderV2Helper(final WebViewService.WebViewOrderStarter orderStarter, final RunLoop runLoop, final JsonBuilderFactory jsonBuilderFactory) {
        return webViewFactory.createWebView().thenApply(proxy -> {
            final WebViewService.WebViewHelper boulangerieHelper = webViewService.createActiveTraderV2Helper(proxy, orderStarter, runLoop, jsonBuilderFactory);
            return createDesktopWebViewHelper(proxy, boulangerieHelper);
        });
    }

    public CompletableFuture<DesktopWebViewHelper> createTastyFxHelper(final JsonResponseConverter jsonResponseConverter, final JsonBuilderFactory jsonBuilderFactory, final Runnable onboardingIncomplete, final Runnable appReadyHandler) {
        return webViewFactory.createWebView().thenApply(proxy -> {
            final var boulangerieHelper = webViewService.createTastyFxHelper(proxy, jsonResponseConverter, jsonBuilderFactory, onboardingIncomplete, appReadyHandler);
            return createDesktopWebViewHelper(proxy, boulangerieHelper);
        });
    }

    /**
     * Static so IgFrontendHelperFactory can wrap its own helper without an instance of this class.
     */
    public static DesktopWebViewHelper createDesktopWebViewHelper(final WebViewProxy proxy, final WebViewService.WebViewHelper boulangerieHelper) {
        return new DesktopWebViewHelper() {

            // The strong listener is held in a field while the global property gets only the weak
            // wrapper. The registration therefore lasts as long as this helper is reachable, but
            // does not by itself keep the helper alive.
            final ChangeListener<Scheme> schemeChangeListener = (observable, oldValue, newValue) -> boulangerieHelper.reload();
            final WeakChangeListener<Scheme> weakSchemeChangeListener = new WeakChangeListener<>(schemeChangeListener);

            {
                // Registration runs when the helper is constructed; from then on every
                // color-scheme change calls boulangerieHelper.reload().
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
                // The listener is removed first, so a scheme change can no longer reload a helper
                // that is being torn down; the proxy goes last because the helper is bound to it.
                ScenesManager.INSTANCE.colorSchemeProperty().removeListener(weakSchemeChangeListener);
                boulangerieHelper.tearDown();
                proxy.tearDown();
            }
        };
    }
}
