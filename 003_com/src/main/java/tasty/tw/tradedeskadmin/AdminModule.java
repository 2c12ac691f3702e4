/*
 * Sets up an admin trading session for the desktop app and serves it to Dagger. Static helpers
 * take an admin token and account from a custom-scheme URI, from JVM system properties, or from
 * named launch parameters. handleOpenUriRequest either stores them as system properties on first
 * launch or starts a new app process with them as arguments. fromNamedParams then picks the first
 * complete source, builds an AdminSession, and wraps it with a firm name and environment in a
 * module instance. That instance's @Provides methods expose the one session under several session
 * types and bind the admin manager and starter types. System properties link URI handling to
 * module creation, so the URI must be handled before fromNamedParams.
 */
package tasty.tw.tradedeskadmin;

import androidx.annotation.NonNull;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.appsettings.AppSettingsModule;
import com.cylania.desktop.login.AuthTokenValidator;
import com.cylania.desktop.login.TradingSessionStarter;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.tw.config.TwCommonModule;
import com.cylania.net.AppSession;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.config.TwProductionEnvironment;
import com.cylania.tw.config.TwStagingEnvironment;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwSession;
import com.cylania.tw.ui.manager.TwSessionManager;
import com.cylania.ui.manager.BrokerageLoginManager;
import com.cylania.ui.manager.BrokerageSessionManager;
import com.cylania.util.SessionScope;

import dagger.Provides;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import javax.inject.Named;
import javax.inject.Provider;

import okhttp3.HttpUrl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.desktop.util.OperatingSystem;
import com.cylania.util.StringUtil;
import com.cylania.util.Tuple;
import tasty.desktop.util.FeatureFlag;
import tasty.follow.service.TradePublishService;

@dagger.Module(includes = {
    TwCommonModule.class,
    AppSettingsModule.class,
})
public class AdminModule {

  private static final Logger logger = LoggerFactory.getLogger(AdminModule.class);

  // These key names are shared by launch parameters, system properties and URI query parameters.
  // TASTYWORKS is also the default firm name and a marker looked for inside admin base URLs.
  public static final String TASTYWORKS = "tastyworks";
  public static final String TASTYWORKS_TOKEN = "tastyworksToken";
  public static final String TASTYWORKS_ACCOUNT = "tastyworksAccount";
  public static final String ADMIN_TOKEN = "adminToken";
  public static final String ADMIN_ACCOUNT = "adminAccount";
  public static final String ADMIN_FIRM_NAME = "adminFirmName";
  public static final String ADMIN_ENV = "adminEnv";
  public static final String ADMIN_BASE_URL = "adminBaseUrl";

  // Reads the value stored by handleOpenUriRequest on first launch; it is null if none was ever
  // set.
  public static String getUrlAdminToken() {
    return System.getProperty(TASTYWORKS_TOKEN);
  }

  // System.setProperty throws on a null value, so callers pass only values that have already
  // passed isAllPresent.
  static void setUrlAdminToken(String urlAdminToken) {
    System.setProperty(TASTYWORKS_TOKEN, urlAdminToken);
  }

  public static String getUrlAdminAccount() {
    return System.getProperty(TASTYWORKS_ACCOUNT);
  }

  static void setUrlAdminAccount(String urlAdminAccount) {
    System.setProperty(TASTYWORKS_ACCOUNT, urlAdminAccount);
  }

  static String determineFirmName() {
    // The TASTY_AT_IG flag switches to the IG firm identifier; otherwise the default tastyworks
    // firm is used.
    return FeatureFlag.TASTY_AT_IG.isEnabled() ? "ig-us-options-and-futures" : TASTYWORKS;
  }

  // Strips the query, which carries the session token, before a value is logged
  private static String withoutQuery(String value) {
    if (value == null) {
      return null;
    }
    int queryIndex = value.indexOf('?');
    return queryIndex < 0 ? value : value.substring(0, queryIndex);
  }

  // Entry point for an open-by-URI request. Failures from parsing, from a missing executable or
  // from a failed process start are all caught below and only logged, so nothing is thrown to the
  // caller.
  public static void handleOpenUriRequest(URI uri) {
    // The URI is logged before the null check so that a null request still shows in the log.
    logger.info("Received request to open by uri: {}", uri == null ? null : withoutQuery(uri.toString()));
    if (null == uri) {
      logger.warn("URI is null, cannot process request");
      return;
    }

    try {
      logger.info("URI details - scheme={}, host={}, path={}, has query={}",
          uri.getScheme(), uri.getHost(), uri.getPath(), uri.getQuery() != null);

      // URI decoding check: Note that OkHttp's parsing automatically decodes parameters
      // This is important to know if values contain special characters
      Tuple<String, Tuple<String, String>> result = parseAdminUri(uri);
      String appName = result.getFirst();
      String token = result.getSecond().getFirst();
      String account = result.getSecond().getSecond();

      logger.info("Parsed URI - App name: {}, Has token: {}, Has account: {}",
          appName, token != null, account != null);

      // A well-formed URI can still lack the token or account query parameter. The request is
      // dropped unless the app name, token and account are all present.
      if (!isAllPresent(appName, token, account)) {
        logger.warn("Invalid URI admin request - missing components. App: {}, Token present: {}, Account present: {}",
            appName, StringUtil.isPresent(token), StringUtil.isPresent(account));
        return;
      }

      logger.info("Detected valid URI admin request for app: {}", appName);

      // The launched marker is a system property of this JVM, so only the first request in this
      // process seeds the token and account that fromNamedParams and areAdminParamsPresent read
      // later.
      if (!isDesktopLaunched()) {
        // TODO: can we determine if the app is already running on a different port?
        logger.info("Setting up admin for first launch");
        setDesktopLaunched();
        setUrlAdminToken(token);
        setUrlAdminAccount(account);
        logger.info("Admin setup complete with token and account");
      } else {
        logger.info("App already running, launching new instance for: {}", appName);
        // Later requests cannot replace the running session, so a new app instance is started with
        // the token and account as --key=value arguments. On Windows the base command throws if no
        // executable is found, and the outer catch logs that.
        List<String> commands = createBaseCommandsForOperatingSystem(appName);
        commands.add("--" + AdminModule.TASTYWORKS_TOKEN + "=" + token);
        commands.add("--" + AdminModule.TASTYWORKS_ACCOUNT + "=" + account);
        // The token and account arguments are left out of the log
        logger.info("Launching with command: {}", commands.subList(0, commands.size() - 2));
        // inheritIO makes the child share this process's standard streams; the child is started
        // but not waited for.
        ProcessBuilder processBuilder = new ProcessBuilder(commands).inheritIO();
        try {
          processBuilder.start();
        } catch (IOException e) {
          // The wrapped exception is caught by the outer catch, which logs it, so the request
          // simply ends.
          throw new RuntimeException(e);
        }
      }
    } catch (Exception e) {
      logger.error("Error processing URI request", e);
    }
  }

  public static boolean isDesktopLaunched() {
    // The fully qualified class name is used as a process-wide property key, and any non-null
    // value counts as launched.
    return System.getProperty(AdminModule.class.getName()) != null;
  }

  public static void setDesktopLaunched() {
    System.setProperty(AdminModule.class.getName(), "true");
  }

  @NonNull
  static Tuple<String, Tuple<String, String>> parseAdminUri(URI uri) {
    try {
      String raw = uri.toString();
      logger.info("Parsing raw URI: {}", withoutQuery(raw));

      // Splits on the first "://". The text before it must exactly equal what java.net.URI parsed
      // as the scheme.
      int protocolIndex = raw.indexOf("://");
      if (protocolIndex < 0) {
        logger.warn("Invalid URI format, missing ://");
        return Tuple.of(null, null);
      }

      // The scheme here is case-sensitive, which might be an issue if someone uses a variant like "TastyWorks://"
      String protocolPart = raw.substring(0, protocolIndex);
      logger.info("Protocol part: '{}' (case sensitive check)", protocolPart);

      if (!protocolPart.equals(uri.getScheme())) {
        logger.warn("Invalid URI format, text before :// is not the URI scheme");
        return Tuple.of(null, null);
      }

      String schemeSpecificPart = uri.getSchemeSpecificPart();
      logger.info("Scheme specific part: '{}'", withoutQuery(schemeSpecificPart));

      HttpUrl url = HttpUrl.parse("https" + raw.substring(protocolIndex));
      if (url == null) {
        logger.warn("Failed to parse URI as HttpUrl");
        return Tuple.of(null, null);
      }

      logger.info("Parsed URI host: '{}' (expecting 'desktopadmin')", url.host());

      // Only the desktopadmin host is accepted; other hosts under the same scheme are rejected.
      if (!"desktopadmin".equalsIgnoreCase(url.host())) {
        logger.warn("URI host is not 'desktopadmin' (case-insensitive check): {}", url.host());
        return Tuple.of(null, null);
      }

      String appName = raw.substring(0, protocolIndex);
      // queryParameter gives the first decoded value for the name, or null when the name is
      // absent, so percent-escapes in the token arrive already decoded.
      String token = url.queryParameter(TASTYWORKS_TOKEN);
      String account = url.queryParameter(TASTYWORKS_ACCOUNT);

      logger.info("Extracted - App: {}, Has Token: {}, Has Account: {}",
          appName, token != null, account != null);

      return Tuple.of(appName, Tuple.of(token, account));
    } catch (Exception e) {
      logger.error("Error parsing admin URI", e);
      return Tuple.of(null, null);
    }
  }

  // Builds the command prefix for starting another app instance, and callers append --key=value
  // arguments to it. Windows gives a single executable path. macOS gives "open -F -n -a appName
  // --args", which opens a new, fresh instance and passes the appended arguments to the app. Any
  // other OS throws IllegalStateException.
  public static List<String> createBaseCommandsForOperatingSystem(String appName) {
    // On Windows, we need to find the installed app's directory
    logger.info("Creating commands for OS: {} and app: {}", OperatingSystem.get(), appName);

    switch (OperatingSystem.get()) {
      case win:
        // First try the standard Program Files location
        List<File> possiblePaths = new ArrayList<>();
        possiblePaths.add(new File("C:\\Program Files\\" + appName + "\\" + appName + ".exe"));
        possiblePaths.add(new File("C:\\Program Files (x86)\\" + appName + "\\" + appName + ".exe"));

        // Check if we're running from a different location (e.g., during development)
        try {
          // Turns the code-source URI path into a Windows path; for example, "/C:/app/lib/x.jar"
          // becomes "C:\app\lib\x.jar", and the candidate is then C:\app\lib\<appName>.exe. Any
          // failure here only drops this candidate.
          String jarPath = AdminModule.class.getProtectionDomain().getCodeSource().getLocation()
              .toURI().getPath();
          // If we're running from a JAR, try to find the executable in the same directory tree
          if (jarPath.startsWith("/")) {
            jarPath = jarPath.substring(1); // Remove leading slash on Windows
          }
          jarPath = jarPath.replace("/", "\\");

          // Look for the executable in the same directory as the JAR
          File jarFile = new File(jarPath);
          File jarDir = jarFile.getParentFile();
          possiblePaths.add(new File(jarDir, appName + ".exe"));
        } catch (Exception e) {
          logger.warn("Error finding JAR path", e);
        }

        // This path is resolved against the process's current working folder.
        possiblePaths.add(new File("./" + appName + ".exe"));

        // Try all possible paths
        logger.info("Checking the following possible paths for executable:");
        for (File path : possiblePaths) {
          logger.info("- {}", path.getAbsolutePath());
        }

        File executable = null;
        for (File path : possiblePaths) {
          if (path.exists()) {
            executable = path;
            logger.info("Found executable at: {}", executable.getAbsolutePath());
            break;
          }
        }

        if (executable == null) {
          logger.error("Could not find executable for: {}", appName);
          throw new IllegalStateException(appName + " not installed on this machine or could not be found");
        }

        // The list is wrapped in an ArrayList because the caller appends arguments, and
        // Arrays.asList alone is fixed-size.
        return new ArrayList<>(Arrays.asList(executable.toString()));

      case mac:
        return new ArrayList<>(Arrays.asList(
            "open",
            "-F",
            "-n",
            "-a",
            appName,
            "--args"
        ));

      default:
        throw new IllegalStateException("Unsupported operating system: " + OperatingSystem.get());
    }
  }

  // Returns true for zero arguments, and false as soon as any one value fails
  // StringUtil.isPresent.
  public static boolean isAllPresent(String... args) {
    for (String arg : args) {
      if (!StringUtil.isPresent(arg)) {
        return false;
      }
    }

    return true;
  }

  // True when any one source is complete: the URI values in system properties, the tastyworks
  // token and account pair, or all five admin values including the base URL.
  public static boolean areAdminParamsPresent(Map<String, String> namedParams) {
    // Check URI admin first
    if (isAllPresent(getUrlAdminToken(), getUrlAdminAccount())) {
      return true;
    }

    // Check tastyworks params
    if (isAllPresent(namedParams.get(TASTYWORKS_TOKEN), namedParams.get(TASTYWORKS_ACCOUNT))) {
      return true;
    }

    // Check admin params
    if (isAllPresent(namedParams.get(ADMIN_TOKEN),
        namedParams.get(ADMIN_ACCOUNT),
        namedParams.get(ADMIN_FIRM_NAME),
        namedParams.get(ADMIN_ENV),
        namedParams.get(ADMIN_BASE_URL))) {
      return true;
    }

    return false;
  }

  // Uses the first complete source in a fixed order: system properties set from a URI, then the
  // tastyworks named parameters, then the explicit admin set. The first two take their firm from
  // determineFirmName and their environment from DesktopApp.isStaging. The admin set supplies both
  // directly, and ADMIN_BASE_URL is not read here. Returns empty when no source is complete.
  public static Optional<AdminModule> fromNamedParams(Map<String, String> namedParams,
      AuthTokenValidator authTokenValidator) {
    // First check if we have URI admin params
    String urlAdminToken = getUrlAdminToken();
    String urlAdminAccount = getUrlAdminAccount();
    if (AdminModule.isAllPresent(urlAdminToken, urlAdminAccount)) {
      logger.info("Admin via uri for account {}", urlAdminAccount);
      return Optional.of(createTwAdmin(urlAdminToken, urlAdminAccount, authTokenValidator));
    }

    // Otherwise check for tastyworks params
    String tastyworksToken = namedParams.get(TASTYWORKS_TOKEN);
    String tastyworksAccount = namedParams.get(TASTYWORKS_ACCOUNT);
    if (AdminModule.isAllPresent(tastyworksToken, tastyworksAccount)) {
      return Optional.of(createTwAdmin(tastyworksToken, tastyworksAccount, authTokenValidator));
    }

    // Finally check for admin params
    String adminToken = namedParams.get(ADMIN_TOKEN);
    String adminAccount = namedParams.get(ADMIN_ACCOUNT);
    String adminFirmName = namedParams.get(ADMIN_FIRM_NAME);
    String adminEnv = namedParams.get(ADMIN_ENV);

    if (AdminModule.isAllPresent(adminToken, adminAccount, adminFirmName, adminEnv)) {
      AdminSession adminSession = new AdminSession(adminToken, adminAccount, authTokenValidator);
      return Optional.of(new AdminModule(adminFirmName, adminEnv, adminSession));
    }

    return Optional.empty();
  }

  public static TwEnvironment determineBaseTwEnv(String adminEnv, String adminBaseUrl) {
    // A base URL containing either firm marker gives a real environment: only adminEnv
    // "production" gives production, and any other value, such as "uat", gives staging. Any other
    // URL gets an environment whose getters all return null. A null adminBaseUrl throws a
    // NullPointerException.
    if (adminBaseUrl.contains(TASTYWORKS) || adminBaseUrl.contains("ig-us-options-and-futures")) {
      return "production".equals(adminEnv) ? new TwProductionEnvironment() : new TwStagingEnvironment();
    } else {
      // TODO: Ask for detail from BE
      return new TwEnvironment() {
        @Override
        public String getServiceUrl() {
          return null;
        }

        public String getStreamerUrl() {
          return null;
        }

        @Override
        public String getAncillaryStreamerUrl() {
          return null;
        }

        @Override
        public String getAncillaryStreamerUsername() {
          return null;
        }

        @Override
        public String getAncillaryStreamerPassword() {
          return null;
        }

        @Override
        public String getAccountOpeningUrl() {
          return null;
        }

        @Override
        public String getVastUrl() {
          return null;
        }

        @Override
        public String getAnalyticsUrl() {
          return null;
        }

        @Override
        public String getFundamentalsUrl() {
          return null;
        }

        @Override
        public String getVastDomain() {
          return null;
        }

        @Override
        public String getWebBasedTradingUrl() {
          return null;
        }

        public String getBacktestingUrl() {
          return null;
        }

        @Override
        public String getContentStackDeliveryToken() {
          return null;
        }

        @Override
        public String getContentStackEnvironment() {
          return null;
        }

        @Override
        public String getTastyFxEnvironment() {
          return null;
        }

        @Override
        public String getTastybotUrl() {
          return null;
        }

        @Override
        public String getIgUrl() {
          return null;
        }

        @Override
        public String getTastyFxUrl() {
          return null;
        }

        @Override
        public String getIgLoginUrl() {
          return null;
        }

        @Override
        public String getIgSignupUrl() {
          return null;
        }

        @Override
        public String getIgAuthUrl() {
          return null;
        }

        @Override
        public String getIgWebAuthRedirectUri() {
          return null;
        }

        @Override
        public String getIgManageUrl() {
          return null;
        }
      };
    }
  }

  public static String createStreamerUrl(String adminBaseUrl) {
    return adminBaseUrl.replace("http", "ws").replace("api", "streamer");
  }

  // Used by the URI and tastyworks sources, so the environment follows whether the running app is
  // staging rather than any parameter.
  public static AdminModule createTwAdmin(String token, String account, AuthTokenValidator authTokenValidator) {
    AdminSession adminSession = new AdminSession(token, account, authTokenValidator);
    String appEnv = DesktopApp.isStaging() ? "staging" : "production";

    return new AdminModule(determineFirmName(), appEnv, adminSession);
  }

  // Per-instance values that the provider methods below expose; this module instance, not Dagger,
  // creates and holds the single AdminSession.
  private final String firmName;
  private final String appEnv;
  private final AdminSession adminSession;

  public AdminModule(String firmName, String appEnv, AdminSession adminSession) {
    this.firmName = firmName;
    this.appEnv = appEnv;
    this.adminSession = adminSession;
  }

  @Provides
  @Named("followFeedPublishService")
  public static TradePublishService provideTradePublishService() {
    return new TradePublishService(null, null, null, null);
  }

  @Provides
  public static TradingSessionStarter provideTradingSessionStarter(AdminSessionStarter adminSessionStarter) {
    return adminSessionStarter;
  }

  @Provides
  @SessionScope
  public static TwSessionManager providesTwSessionManager(AdminSessionManager adminSessionManager) {
    return adminSessionManager;
  }

  @Provides
  @SessionScope
  public AppTwSession provideAppTwSession() {
    // The same AdminSession object is returned as AppTwSession, DesktopTwSession, TwSession and
    // AdminSession, so all four share one state. The AdminSession binding is unscoped, but it
    // still always returns this one instance.
    return adminSession;
  }

  @Provides
  @SessionScope
  public DesktopTwSession provideDesktopTwSession() {
    return adminSession;
  }

  @Provides
  @SessionScope
  public static Supplier<AppSession> provideAppTwSessionSupplier(Provider<AppSession> appSession) {
    // Each get() on the supplier asks the Provider again, so the AppSession is resolved at call
    // time rather than when the supplier is created.
    return appSession::get;
  }

  @Provides
  public AdminSession provideAdminSession() {
    return adminSession;
  }

  @Provides
  @SessionScope
  public TwSession provideTwSession() {
    return adminSession;
  }

  @Provides
  @SessionScope
  public static BrokerageSessionManager provideBrokerageSessionManager(
      AdminSessionManager twSessionManager) {
    // The brokerage manager types are bound to the admin session manager and to AdminLoginManager,
    // whose login operations all throw.
    return twSessionManager;
  }

  @Provides
  @SessionScope
  public static BrokerageLoginManager provideBrokerageLoginManager(
      AdminLoginManager twLoginManager) {
    return twLoginManager;
  }

  @Provides
  @SessionScope
  @Named("firmName")
  public String providesFirmName() {
    // Named strings for @Named injection; the values come from the constructor, which for URI and
    // tastyworks sources means determineFirmName and the app's staging state.
    return firmName;
  }

  @Provides
  @SessionScope
  @Named("appEnv")
  public String providesAppEnv() {
    return appEnv;
  }
}
