/*
 * Dagger module that supplies the admin-session bindings and reads launch parameters to decide
 * which admin setup to build. fromNamedParams prefers the TASTYWORKS_TOKEN and TASTYWORKS_ACCOUNT
 * pair, which yields the TASTYWORKS firm with an environment taken from the app's staging flag.
 * Otherwise it needs the admin token, account, firm name and environment values. The single
 * AdminSession held by the module is handed out under several session interfaces. The firm name
 * chooses between two quote service and streamer implementations.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.appsettings.AppSettingsModule;
import com.cylania.desktop.login.TradingSessionStarter;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.tw.config.TwCommonModule;
import com.cylania.dxfeed.DxFeedQdsQuoteService;
import com.cylania.dxfeed.DxQuoteStreamer;
import com.cylania.dxfeed.TwDxFeedQdsJavaFxStreamer;
import com.cylania.dxfeed.TwDxQuoteStreamerWebsocket;
import com.cylania.net.AppSession;
import com.cylania.service.QuoteService;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.config.TwProductionEnvironment;
import com.cylania.tw.config.TwStagingEnvironment;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwSession;
import com.cylania.tw.ui.manager.TwSessionManager;
import com.cylania.ui.dx.net.RunLoopDxQuoteService;
import com.cylania.ui.manager.BrokerageLoginManager;
import com.cylania.ui.manager.BrokerageSessionManager;
import com.cylania.util.SessionScope;

import dagger.Lazy;
import dagger.Provides;

import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import javax.inject.Named;
import javax.inject.Provider;

import com.cylania.util.StringUtil;

@dagger.Module(includes = {TwCommonModule.class, AppSettingsModule.class})
public class AdminModule {
    public static final String TASTYWORKS = "tastyworks";
    public static final String TASTYWORKS_TOKEN = "tastyworksToken";
    public static final String TASTYWORKS_ACCOUNT = "tastyworksAccount";

    public static final String ADMIN_TOKEN = "adminToken";
    public static final String ADMIN_ACCOUNT = "adminAccount";
    public static final String ADMIN_FIRM_NAME = "adminFirmName";
    public static final String ADMIN_ENV = "adminEnv";
    public static final String ADMIN_BASE_URL = "adminBaseUrl";

    private final String firmName;
    private final String appEnv;
    private final AdminSession adminSession;

    // Returns true only if every argument passes StringUtil.isPresent; with no arguments at all it
    // returns true.
    public static boolean isAllPresent(String... tokens) {
        for (String token : tokens) {
            if (! StringUtil.isPresent(token)) {
                return false;
            }
        }
        return true;
    }

    // The first set needs two values and the second needs five, one more than fromNamedParams
    // checks. So any map accepted here also yields a module from fromNamedParams.
    public static boolean areAdminParamsPresent(Map<String, String> params) {
        if (isAllPresent(params.get(TASTYWORKS_TOKEN), params.get(TASTYWORKS_ACCOUNT))) {
            return true;
        }

        if (isAllPresent(params.get(ADMIN_TOKEN), params.get(ADMIN_ACCOUNT),
                         params.get(ADMIN_FIRM_NAME), params.get(ADMIN_ENV),
                         params.get(ADMIN_BASE_URL))) {
            return true;
        }

        return false;
    }

    public static Optional<AdminModule> fromNamedParams(Map<String, String> params) {
        String twToken = params.get(TASTYWORKS_TOKEN);
        String twAccount = params.get(TASTYWORKS_ACCOUNT);
        // When both sets are present, the token pair wins and the admin values are ignored.
        if (isAllPresent(twToken, twAccount)) {
            return Optional.of(createTwAdmin(twToken, twAccount));
        }

        String adminToken = params.get(ADMIN_TOKEN);
        String adminAccount = params.get(ADMIN_ACCOUNT);
        String adminFirmName = params.get(ADMIN_FIRM_NAME);
        String adminEnv = params.get(ADMIN_ENV);
        // adminBaseUrl is not read on this path, so it plays no part in the module built here.
        if (isAllPresent(adminToken, adminAccount, adminFirmName, adminEnv)) {
            AdminSession adminSession = new AdminSession(adminToken, adminAccount);
            return Optional.of(new AdminModule(adminFirmName, adminEnv, adminSession));
        }

        return Optional.empty();
    }

    // If adminBaseUrl contains the same text as TASTYWORKS, adminEnv "production" gives the
    // production environment and any other value gives staging. Otherwise it returns an
    // environment whose getters all return null. The match is case-sensitive, and a null
    // adminBaseUrl throws.
    public static TwEnvironment determineBaseTwEnv(String adminEnv, String adminBaseUrl) {
        if (adminBaseUrl.contains("tastyworks")) {
            return "production".equals(adminEnv) ?
                    new TwProductionEnvironment() : new TwStagingEnvironment();
        }
        // In this fallback, all nine getters return null, so firms outside the match get no URLs
        // or credentials from this base.
        return new TwEnvironment() {
            public String getServiceUrl() { return null; }
            public String getStreamerUrl() { return null; }

            public String getAncillaryStreamerUrl() { return null; }
            public String getAncillaryStreamerUsername() { return null; }
            public String getAncillaryStreamerPassword() { return null; }
            public String getAccountOpeningUrl() { return null; }

            public String getVastUrl() { return null; }
            public String getAnalyticsUrl() { return null; }
            public String getVastDomain() { return null; }
        };
    }

    // Replaces every occurrence, not only the scheme or host. First each "http" becomes "ws", so
    // https turns into wss. Then each "api" becomes "streamer", including any "api" inside a path.
    public static String createStreamerUrl(String adminBaseUrl) {
        return adminBaseUrl.replace("http", "ws")
                           .replace("api", "streamer");
    }

    public static AdminModule createTwAdmin(String token, String account) {
        AdminSession adminSession = new AdminSession(token, account);

        // The environment comes from the running app's staging flag, not from any launch
        // parameter.
        String appEnv = DesktopApp.isStaging() ? "staging" : "production";
        AdminModule module = new AdminModule(TASTYWORKS, appEnv, adminSession);

        return module;
    }

    public AdminModule(String firmName, String appEnv, AdminSession adminSession) {
        this.firmName = firmName;
        this.appEnv = appEnv;
        this.adminSession = adminSession;
    }

    // Binds TradingSessionStarter to the admin starter; without a scope, each request returns
    // whatever the AdminSessionStarter binding gives.
    @Provides
    public static TradingSessionStarter provideTradingSessionStarter(AdminSessionStarter adminSessionStarter) {
        return adminSessionStarter;
    }

    @Provides
    @SessionScope
    public static TwSessionManager providesTwSessionManager(AdminSessionManager twSessionManager) {
        return twSessionManager;
    }

    // The same AdminSession object backs the AppTwSession, DesktopTwSession, TwSession and
    // AdminSession bindings, so all of them share one token and account.
    @Provides
    @SessionScope
    public AppTwSession provideAppTwSession() { return adminSession; }

    @Provides
    @SessionScope
    public DesktopTwSession provideDesktopTwSession() { return adminSession; }

    // The lambda asks the provider on each call, so the AppSession is looked up when the supplier
    // is used, not when it is created.
    @Provides
    @SessionScope
    public static Supplier<AppSession> provideAppTwSessionSupplier(Provider<AppSession> appSession) {
        return () -> appSession.get();
    }

    // This binding is not session-scoped, but it returns the module's one stored field, so every
    // call yields the same object.
    @Provides
    public AdminSession provideAdminSession() { return adminSession; }

    @Provides
    @SessionScope
    public TwSession provideTwSession() { return adminSession; }

    @Provides
    @SessionScope
    public static BrokerageSessionManager provideBrokerageSessionManager(AdminSessionManager twSessionManager) { return twSessionManager; }

    @Provides
    @SessionScope
    public static BrokerageLoginManager provideBrokerageLoginManager(AdminLoginManager twLoginManager) { return twLoginManager; }

    // The firm name picks the quote stack: TASTYWORKS uses the Qds classes, and any other firm
    // uses the websocket ones.
    private boolean isTastyworks() {
        return TASTYWORKS.equals(firmName);
    }

    // Lazy wrappers mean only the chosen implementation is constructed here; the other one and its
    // dependencies are not built.
    @Provides
    @SessionScope
    public QuoteService provideQuoteService(Lazy<DxFeedQdsQuoteService> qdsLazy,
                                            Lazy<RunLoopDxQuoteService> websocketLazy) {
        return isTastyworks() ?
                qdsLazy.get() : websocketLazy.get();
    }

    @Provides
    @SessionScope
    public DxQuoteStreamer provideQuoteStreamer(Lazy<TwDxFeedQdsJavaFxStreamer> qdsLazy,
                                                Lazy<TwDxQuoteStreamerWebsocket> websocketLazy) {
        return isTastyworks() ?
                qdsLazy.get() : websocketLazy.get();
    }

    // @Named lets other classes inject the raw firm name and environment strings without clashing
    // with other String bindings.
    @Provides
    @SessionScope
    @Named("firmName")
    public String providesFirmName() {
        return firmName;
    }

    @Provides
    @SessionScope
    @Named("appEnv")
    public String providesAppEnv() {
        return appEnv;
    }
}
