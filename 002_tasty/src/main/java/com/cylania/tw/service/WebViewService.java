/*
 * Builds web app addresses and creates helpers that load one page in a WebViewProxy. Each helper
 * listens to loaded, redirected and alerted addresses. It parses those on the bridge scheme into
 * an action and parameters, then runs the handler registered for that action. It replies by
 * scripting an event. Loading waits for pending preferences to flush. Symbol-following helpers
 * also observe the selected security and push its underlying's symbol. Every helper must be torn
 * down to stop its handlers and observers.
 */
package com.cylania.tw.service;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.net.AppSession;
import com.cylania.net.JsonResponseConverter;
import com.cylania.preference.PreferenceManager;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.Security;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.permission.TwPlatformConfigurationManager;
import com.cylania.tw.tracking.TrackingSessionIdManager;
import com.cylania.tw.util.WebViewUrl;
import com.cylania.ui.manager.SelectedSecurityManager;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The customer web app inside the platform: its page addresses, and helpers that show one of its
 * micro frontends in a web view. Every page is given the color theme, the tracking session and
 * the broker. A page talks back with BRIDGE_SCHEME addresses
 * ("desktop-bridge://start-order?action=BUY&symbol=SPY"), by navigating to one or by raising it
 * with alert(address), as the JavaFX web view drops navigations to an unknown scheme; the
 * platform talks to the page by dispatching a "desktop-app" event whose detail is a JSON message.
 */
@Singleton
public class WebViewService {

    public static final String BRIDGE_SCHEME = "desktop-bridge://";
    /**
     * createCredentials uses this lifetime: a cookie made now expires 86,400,000 ms later.
     */
    public static final long CREDENTIALS_LIFETIME_MILLIS = TimeUnit.HOURS.toMillis(24);

    /**
     * What a web view must do for the service.
     */
    public interface WebViewProxy {
        void loadUrl(String url);

        /**
         * Called with each address loaded.
         */
        void onUrlLoad(Consumer<String> callback);

        /**
         * Called with each address a navigation was redirected to.
         */
        void onNavigationRedirect(Consumer<String> callback);

        /**
         * Called with the text of each alert the page raises.
         */
        void onAlert(Consumer<String> messageHandler);

        /**
         * Used only by send, to dispatch the event whose detail carries the message JSON.
         */
        void executeScript(String script);
    }

    /**
     * One micro frontend shown in a web view.
     */
    public interface WebViewHelper {
        void reload();

        void tearDown();
    }

    /**
     * A web view the platform navigates to any web app page.
     */
    public interface NavigableWebViewHelper extends WebViewHelper {
        void navigate(String url);
    }

    /**
     * Opens order entry on the page's request.
     */
    public interface WebViewOrderStarter {
        void startOrder(String action, String symbol, boolean isCrypto);

        void startStockOrder();

        boolean startStockOrderWithAction(String action);

        void startOptionOrder();
    }

    private final TwEnvironment twEnvironment;
    private final AppTwSession appTwSession;
    private final SelectedSecurityManager selectedSecurityManager;
    private final PreferenceManager preferenceManager;
    private final TrackingSessionIdManager trackingSessionIdManager;
    private final TwPlatformConfigurationManager platformConfigurationManager;

    @Inject
    public WebViewService(TwEnvironment twEnvironment, AppTwSession appTwSession, AppSession appSession,
                          SelectedSecurityManager selectedSecurityManager, PreferenceManager preferenceManager,
                          TrackingSessionIdManager trackingSessionIdManager,
                          TwPlatformConfigurationManager platformConfigurationManager, TwSessionService twSessionService) {
        this.twEnvironment = twEnvironment;
        this.appTwSession = appTwSession;
        this.selectedSecurityManager = selectedSecurityManager;
        this.preferenceManager = preferenceManager;
        this.trackingSessionIdManager = trackingSessionIdManager;
        this.platformConfigurationManager = platformConfigurationManager;
    }

    // Addresses
    // ---------

    public String getWebAppUrl() {
        return twEnvironment.getWebBasedTradingUrl();
    }

    /**
     * The page at path of the web app at baseUrl, with the theme, tracking session, broker and the
     * given parameters.
     */
    public String getUrl(String baseUrl, String path, boolean darkTheme, Map<String, String> parameters) {
        // The map keeps insertion order, so the fixed parameters come first in the address; a
        // caller key such as theme replaces the value set here but keeps its first position.
        Map<String, String> all = new LinkedHashMap<>();
        all.put("theme", darkTheme ? "dark" : "light");
        all.put("tracking-session-id", trackingSessionIdManager.getTrackingSessionId());
        all.put("broker", platformConfigurationManager.getBroker());
        all.put("embedded", "desktop");
        all.putAll(parameters);
        return WebViewUrl.withParameters(WebViewUrl.webAppUrl(baseUrl, path), all);
    }

    /**
     * Gives the bare page address on the configured web app, without the theme and tracking
     * parameters that getUrl adds.
     */
    private String page(String path) {
        return WebViewUrl.webAppUrl(getWebAppUrl(), path);
    }

    public String getAdvancedTradingPreferencesUrl() {
        return page("#/manage/my-profile/trading-preferences");
    }

    public String getDepositsUrl() {
        return page("#/manage/funding/deposits");
    }

    public String getCustomerAccountManagementUrl() {
        return page("#/manage");
    }

    public String getW8BenUrl() {
        return page("#/manage/my-profile/w8-ben");
    }

    public String getEventContractsRedirectUrl() {
        return page("#/event-contracts");
    }

    /**
     * Only origins are compared, so any path, query or fragment on the same web app matches; an
     * address whose origin comes back null never matches.
     */
    public boolean isWebAppUrl(String url) {
        String origin = WebViewUrl.origin(url);
        return null != origin && origin.equals(WebViewUrl.origin(getWebAppUrl()));
    }

    /**
     * The session cookie for web views of the web app, valid CREDENTIALS_LIFETIME_MILLIS; null
     * without a session.
     */
    public WebViewCredentials createCredentials() {
        String token = appTwSession.getAuthToken();
        if (null == token) {
            return null;
        }
        // The cookie domain is the host of the web app address, without scheme or port.
        String host = URI.create(getWebAppUrl()).getHost();
        // Worked example: credentials made at 1,000 ms expire at 86,401,000 ms.
        return new WebViewCredentials(host, token, System.currentTimeMillis() + CREDENTIALS_LIFETIME_MILLIS);
    }

    // Helpers
    // -------

    /**
     * Shows one web app page in a web view and answers the page's bridge requests.
     */
    private class PageHelper implements NavigableWebViewHelper {
        protected final WebViewProxy proxy;
        /**
         * Holds one handler per action; registering the same action again replaces the earlier
         * handler.
         */
        private final Map<String, Consumer<Map<String, String>>> bridgeHandlers = new HashMap<>();
        /**
         * Stays null until navigate sets it, for a helper made without a path; load does nothing
         * while it is null.
         */
        private String url;
        private boolean tornDown;

        PageHelper(WebViewProxy proxy, String path) {
            this.proxy = proxy;
            // The dark theme is always requested here, and no extra parameters are added.
            this.url = null == path ? null : getUrl(getWebAppUrl(), path, true, Map.of());
            // All three callbacks go to onAddress, so a bridge address works whether the page
            // navigates to it, is redirected to it or raises it in an alert.
            proxy.onUrlLoad(this::onAddress);
            proxy.onNavigationRedirect(this::onAddress);
            proxy.onAlert(this::onAddress);
        }

        void onBridge(String action, Consumer<Map<String, String>> handler) {
            bridgeHandlers.put(action, handler);
        }

        private void onAddress(String address) {
            // After tearDown, and for every ordinary page address, nothing happens.
            if (tornDown || null == address || !address.startsWith(BRIDGE_SCHEME)) {
                return;
            }
            String request = address.substring(BRIDGE_SCHEME.length());
            int query = request.indexOf('?');
            String action = -1 == query ? request : request.substring(0, query);
            Map<String, String> parameters = new HashMap<>();
            if (-1 != query) {
                for (String pair : request.substring(query + 1).split("&")) {
                    int equals = pair.indexOf('=');
                    // Pairs without "=" or with an empty name are skipped, a repeated name keeps
                    // its last value, and both names and values are URL-decoded as UTF-8.
                    if (equals > 0) {
                        parameters.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                                URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                    }
                }
            }
            // One trailing slash is dropped, so "ready/" finds the handler for "ready"; an action
            // with no handler is ignored.
            Consumer<Map<String, String>> handler = bridgeHandlers.get(action.endsWith("/") ? action.substring(0, action.length() - 1) : action);
            if (null != handler) {
                handler.accept(parameters);
            }
        }

        void send(JsonObjectBuilder message) {
            if (!tornDown) {
                // The message JSON is spliced into the script as the event detail, so the page
                // receives it as an object under event.detail.
                proxy.executeScript("window.dispatchEvent(new CustomEvent('desktop-app', {detail: " + message.toJson() + "}));");
            }
        }

        /**
         * Pending preference edits are saved first, so the page reads the current ones.
         */
        void load() {
            if (tornDown || null == url) {
                return;
            }
            // The address is captured now. If navigate runs before the flush completes, this load
            // still fires with the old address, and a second load with the new one follows.
            String address = url;
            // The page loads once the flush completes, whatever its outcome, because the listener
            // does not look at the state.
            preferenceManager.flush().addCompleteListener(rs -> proxy.loadUrl(address));
        }

        @Override
        public void navigate(String url) {
            this.url = url;
            load();
        }

        @Override
        public void reload() {
            load();
        }

        @Override
        public void tearDown() {
            // Setting the flag and clearing the handlers stop both incoming bridge requests and
            // outgoing sends; the proxy callbacks stay registered but return early.
            tornDown = true;
            bridgeHandlers.clear();
        }
    }

    /**
     * Registers the three order actions. start-order defaults the action to BUY and reads crypto
     * as true only for "true" in any case. start-stock-order uses the action when one is present
     * and ignores the boolean that call returns.
     */
    private void bridgeOrders(PageHelper helper, WebViewOrderStarter orderStarter) {
        helper.onBridge("start-order", p -> orderStarter.startOrder(
                p.getOrDefault("action", "BUY"), p.get("symbol"), Boolean.parseBoolean(p.get("crypto"))));
        helper.onBridge("start-stock-order", p -> {
            if (p.containsKey("action")) {
                orderStarter.startStockOrderWithAction(p.get("action"));
            } else {
                orderStarter.startStockOrder();
            }
        });
        helper.onBridge("start-option-order", p -> orderStarter.startOptionOrder());
    }

    /**
     * Sends the selected underlying to the page now and whenever it changes, on the run loop.
     */
    private class SymbolFollowingHelper extends PageHelper {
        private final JsonBuilderFactory jsonBuilderFactory;
        private final Observer<ChangeEvent> selectionObserver;
        /**
         * Holds the last symbol sent, so repeats are skipped; it is reset on the page's ready
         * request so that a reloaded page gets the symbol again.
         */
        private String lastSymbol;

        SymbolFollowingHelper(WebViewProxy proxy, String path, RunLoop runLoop, JsonBuilderFactory jsonBuilderFactory) {
            super(proxy, path);
            this.jsonBuilderFactory = jsonBuilderFactory;
            // Each selection change posts sendSymbol to the run loop rather than running it inside
            // the observer callback.
            this.selectionObserver = event -> runLoop.execute(this::sendSymbol);
            selectedSecurityManager.addObserver(SelectedSecurityManager.Property.selectedSecurity, selectionObserver);
            // Clearing lastSymbol forces a send even when the symbol has not changed, so a page
            // that has just become ready learns the current one.
            onBridge("ready", p -> {
                lastSymbol = null;
                sendSymbol();
            });
        }

        private void sendSymbol() {
            Security security = selectedSecurityManager.getSelectedSecurity();
            Security underlying = null == security ? null : security.getUnderlyingSecurity();
            String symbol = null == underlying ? null : underlying.getSymbol();
            // Nothing is sent without a selected underlying, so the page keeps its previous symbol
            // when the selection is cleared.
            if (null == symbol || Objects.equals(symbol, lastSymbol)) {
                return;
            }
            lastSymbol = symbol;
            // For an underlying with symbol SPY, the message is {"type":"symbol","symbol":"SPY"}.
            send(jsonBuilderFactory.createObject().put("type", "symbol").put("symbol", symbol));
        }

        @Override
        public void tearDown() {
            // Removing the observer first means later selection changes no longer reach this
            // helper; a sendSymbol already posted still ends in send, which checks tornDown.
            selectedSecurityManager.removeObserver(SelectedSecurityManager.Property.selectedSecurity, selectionObserver);
            super.tearDown();
        }
    }

    /**
     * Starts the first load, which itself waits for the preference flush, and returns the same
     * helper so a factory method can return it directly.
     */
    private <T extends PageHelper> T loaded(T helper) {
        helper.load();
        return helper;
    }

    /**
     * The order actions are registered before loaded starts the first load, so a request the page
     * sends as soon as it opens finds its handler.
     */
    public WebViewHelper createResearchHelper(WebViewProxy proxy, WebViewOrderStarter orderStarter, RunLoop runLoop,
                                              JsonBuilderFactory jsonBuilderFactory) {
        SymbolFollowingHelper helper = new SymbolFollowingHelper(proxy, "#/research", runLoop, jsonBuilderFactory);
        bridgeOrders(helper, orderStarter);
        return loaded(helper);
    }

    public WebViewHelper createChartHelper(WebViewProxy proxy, RunLoop runLoop, JsonBuilderFactory jsonBuilderFactory) {
        return loaded(new SymbolFollowingHelper(proxy, "#/charts", runLoop, jsonBuilderFactory));
    }

    public WebViewHelper createDashboardHelper(WebViewProxy proxy) {
        return loaded(new PageHelper(proxy, "#/dashboard"));
    }

    /**
     * Shows nothing until navigated.
     */
    public NavigableWebViewHelper createHandoffHelper(WebViewProxy proxy) {
        // Not passed through loaded, since there is no address to load until navigate gives one.
        return new PageHelper(proxy, null);
    }

    public WebViewHelper createBacktestHelper(WebViewProxy proxy) {
        return loaded(new PageHelper(proxy, "#/backtesting"));
    }

    public WebViewHelper createFixedIncomeHelper(WebViewProxy proxy) {
        return loaded(new PageHelper(proxy, "#/fixed-income"));
    }

    public WebViewHelper createActiveTraderV2Helper(WebViewProxy proxy, WebViewOrderStarter orderStarter, RunLoop runLoop,
                                                    JsonBuilderFactory jsonBuilderFactory) {
        SymbolFollowingHelper helper = new SymbolFollowingHelper(proxy, "#/active-trader", runLoop, jsonBuilderFactory);
        bridgeOrders(helper, orderStarter);
        return loaded(helper);
    }

    /**
     * The page asks "onboarding-incomplete" while the customer has not finished opening the
     * account, and "app-ready" once it is usable.
     */
    public WebViewHelper createTastyFxHelper(WebViewProxy proxy, JsonResponseConverter jsonResponseConverter,
                                             JsonBuilderFactory jsonBuilderFactory, Runnable onboardingIncomplete,
                                             Runnable appReadyHandler) {
        // The app-ready handler captures this helper so that it replies on the same page.
        PageHelper helper = new PageHelper(proxy, "#/tasty-fx");
        helper.onBridge("onboarding-incomplete", p -> onboardingIncomplete.run());
        helper.onBridge("app-ready", p -> {
            appReadyHandler.run();
            JsonObjectBuilder session = jsonBuilderFactory.createObject().put("type", "session");
            // The session message always carries type session; user-external-id is added only when
            // getTwUser returns a user, so otherwise the message is {"type":"session"}.
            if (null != appTwSession.getTwUser()) {
                session.put("user-external-id", appTwSession.getTwUser().getExternalId());
            }
            // The reply comes after appReadyHandler runs, so whatever that handler does happens
            // before the page receives its session.
            helper.send(session);
        });
        return loaded(helper);
    }
}
