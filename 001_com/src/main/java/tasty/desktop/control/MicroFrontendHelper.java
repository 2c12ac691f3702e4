/*
 * Owns one web view that shows a micro-frontend page. The page URL is built from the base URL, a
 * path, the dark or light scheme, and the selected security. The web view arrives asynchronously,
 * so every action is chained on webViewFuture and runs once creation completes. The page reloads
 * after colour-scheme changes through a schedule-once updater, and when the shared
 * MicroFrontendManager resumes. While the manager is paused, a pause page is loaded instead. It
 * can also post each newly selected symbol to the page and expose a Java object on the page's
 * window.
 */
package tasty.desktop.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.control.WebViewFactory;
import com.cylania.desktop.control.WebViewProxy;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.Quote;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.service.WebViewService;
import com.cylania.ui.manager.SelectedSecurityManager;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import javafx.scene.Node;

import javax.inject.Named;

import com.cylania.desktop.util.NullSafeUtil;

public class MicroFrontendHelper {
    private static final String WINDOW_MEMBER_KEY = "tastyDesktopView";

    private final String baseUrl;
    private final String path;
    private final WebViewService webViewService;
    private final SelectedSecurityManager selectedSecurityManager;
    /**
     * Set up in the constructor to call refresh whenever the colour scheme property changes, or
     * when scheduleRefresh is called.
     */
    private final JavaFxLoopUpdater refresher = JavaFxLoopUpdater.createScheduleOnce();
    private final CompletableFuture<WebViewProxy> webViewFuture;
    /**
     * Empty until the web view future completes; asyncWebViewNode is the way to wait for it.
     */
    private Optional<Node> node = Optional.empty();
    /**
     * The observers are kept in fields so they stay reachable for the helper's lifetime, while
     * only the WeakObserver wrappers are registered.
     */
    private Observer<ChangeEvent> symbolChangeObserver;
    private WeakObserver<ChangeEvent> weakSymbolChangeObserver;
    private final MicroFrontendManager manager;
    private Observer<ChangeEvent> pausedObserver;
    private WeakObserver<ChangeEvent> weakPausedObserver;

    @AssistedInject
    public MicroFrontendHelper(WebViewService webViewService,
                               SelectedSecurityManager selectedSecurityManager,
                               WebViewFactory webViewFactory,
                               @Named("wb2MicroFrontendBaseUrl") String baseUrl,
                               MicroFrontendManager manager,
                               @Assisted String path,
                               @Assisted boolean refreshOnSymbolChange,
                               @Assisted Object windowMember) {
        this.baseUrl = baseUrl;
        this.path = path;
        this.webViewService = webViewService;
        this.selectedSecurityManager = selectedSecurityManager;
        this.refresher.thenRun(this::refresh);
        this.refresher.on(ScenesManager.INSTANCE.colorSchemeProperty());
        webViewFuture = webViewFactory.createWebView();
        // The node is stored before the first load so getWebViewNode is populated by the time the
        // page starts loading.
        webViewFuture.thenAccept(webView -> {
            node = Optional.of(webView.getNode());
            refresh();

            if (null != windowMember) {
                webView.setWindowMember(WINDOW_MEMBER_KEY, windowMember);
            }

            if (refreshOnSymbolChange) {
                // The event's new value is cast to String and posted to the page as is.
                symbolChangeObserver = event -> webView.postMessage((String)event.getNewValue());
                weakSymbolChangeObserver = new WeakObserver<>(symbolChangeObserver);
                selectedSecurityManager.selectedSymbolProperty()
                        .addObserver(weakSymbolChangeObserver);
            }
        });
        this.manager = manager;
        this.pausedObserver = event -> {
            // The cast to Boolean unboxes the new value; a paused value loads the pause page, and
            // any other value reloads the real URL.
            boolean isPaused = (Boolean) event.getNewValue();

            if (isPaused) {
                pause();
            } else {
                refresh();
            }
        };
        this.weakPausedObserver = new WeakObserver<>(pausedObserver);
        manager.addObserver(MicroFrontendManager.Property.paused, weakPausedObserver);
    }

    public Optional<Node> getWebViewNode() {
        return node;
    }

    public CompletableFuture<Node> asyncWebViewNode() {
        return webViewFuture.thenApply(WebViewProxy::getNode);
    }

    private void refresh() {
        // If the future is still pending, the load is queued until the web view exists; the URL is
        // computed at that time.
        webViewFuture.thenAccept(webView -> webView.loadUrl(getUrl()));
    }

    private void pause() {
        webViewFuture.thenAccept(webView -> webView.loadUrl(baseUrl + "/microfrontend.pause.hack.html"));
    }
    
    /**
     * The dark flag is the inverse of the light-scheme check. Exchange and instrument type come
     * from the selected quote when there is one, and nonNullEntries drops any parameter whose
     * value is null.
     */
    private String getUrl() {
        final Quote quote = selectedSecurityManager.getSelectedQuote();
        
        return webViewService.getUrl(baseUrl, path, !ScenesManager.INSTANCE.isLightScheme(), nonNullEntries(
                "symbol", selectedSecurityManager.getSelectedSymbol(),
                "exchange", NullSafeUtil.apply(quote, Quote::getExchange),
                "instrument-type", TwSymbolUtil.toTwAssetType(NullSafeUtil.apply(quote, Quote::getAssetType))
        ));
    }

    public void scheduleRefresh() {
        refresher.schedule();
    }

    /**
     * Puts only the pairs whose value is non-null. For example, ("symbol", "S", "exchange", null,
     * "instrument-type", null) gives a map with the single entry symbol=S.
     */
    private static <K, V> Map<K, V> nonNullEntries(K k1, V v1, K k2, V v2, K k3, V v3) {
        final Map<K, V> map = new HashMap<>();
        if (v1 != null) {
            map.put(k1, v1);
        }
        if (v2 != null) {
            map.put(k2, v2);
        }
        if (v3 != null) {
            map.put(k3, v3);
        }
        return map;
    }

    @AssistedFactory
    public static abstract class Factory {
        public abstract MicroFrontendHelper create(String path, boolean refreshOnSymbolChange, Object windowMember);

        /**
         * Convenience overload: no symbol posting and no window member.
         */
        public MicroFrontendHelper create(String path) {
            return create(path, false, null);
        }
    }
}
