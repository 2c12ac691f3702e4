// Part of the stand-in brokerage server (stubs/): starts the HTTP API and the streamer on loopback ports.
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The stand-in brokerage server:
 * <pre>
 * java -cp CLASSES stubserver.StubServer --user demo --password secret [--port 8765]
 *      [--streamer-port PORT+1] [--data FILE] [--app-version 1.0.0] [--quiet]
 *      [--otp CODE] [--device-challenge CODE [--security-answer TEXT]] [--fx-onboarding-incomplete]
 * </pre>
 * --otp makes sign-in ask for that one-time password; --device-challenge makes a sign-in from a
 * device not yet verified start a device challenge answered with that code, after the security
 * question when --security-answer is given. --fx-onboarding-incomplete makes the web page's
 * tastyfx part say the customer has not finished opening the forex account.
 * Runs until killed. The program is pointed at it with -Ddevelopment
 * -DAPI_BASE_URL=http://127.0.0.1:PORT/ -DSTREAMER_URL=ws://127.0.0.1:STREAMER_PORT
 * (and -DANCILLARY_STREAMER_URL=ws://127.0.0.1:STREAMER_PORT/ancillary-streamer,
 * -Ds3BucketUrl=http://127.0.0.1:PORT/updates/ for the launcher's update check,
 * -DFOLLOW_FEED_SERVICE_URL=http://127.0.0.1:PORT/follow
 * -DFOLLOW_FEED_STREAMER_URL=ws://127.0.0.1:STREAMER_PORT/follow-streamer for the follow feed).
 */
public final class StubServer {
    static final String DEFAULT_DATA = "/stubserver/stub-data.json";

    private final HttpServer httpServer;
    private final StreamerServer streamerServer;
    private final BrokerState state;
    private final ApiHandler apiHandler;

    private StubServer(HttpServer httpServer, StreamerServer streamerServer, BrokerState state, ApiHandler apiHandler) {
        this.httpServer = httpServer;
        this.streamerServer = streamerServer;
        this.state = state;
        this.apiHandler = apiHandler;
    }

    /**
     * Starts a server on loopback ports (0 picks free ones) with the data file's content, or the
     * shipped data when dataFile is null.
     */
    public static StubServer start(int port, int streamerPort, String user, String password, String dataFile,
                                   String appVersion, boolean quiet) throws IOException {
        Map<String, Object> data = Json.parseObject(readData(dataFile));
        BrokerState state = new BrokerState(data, user, password, appVersion);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(loopback, port), 50);
        String host = loopback.getHostAddress().contains(":") ? "[" + loopback.getHostAddress() + "]" : loopback.getHostAddress();
        String baseUrl = "http://" + host + ":" + httpServer.getAddress().getPort();
        ApiHandler apiHandler = new ApiHandler(state, baseUrl, quiet);
        httpServer.createContext("/", apiHandler);
        httpServer.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-http");
            thread.setDaemon(true);
            return thread;
        }));
        StreamerServer streamerServer = new StreamerServer(state, streamerPort);
        httpServer.start();
        return new StubServer(httpServer, streamerServer, state, apiHandler);
    }

    private static String readData(String dataFile) throws IOException {
        if (null != dataFile) {
            return new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        }
        try (InputStream in = StubServer.class.getResourceAsStream(DEFAULT_DATA)) {
            if (null == in) {
                throw new IOException("Data file " + DEFAULT_DATA + " is not on the class path; give --data FILE");
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** From now on sign-in asks for this one-time password (null: no longer). */
    public void setOneTimePassword(String code) {
        state.setOneTimePassword(code);
    }

    /**
     * From now on a sign-in from a device not yet verified starts a device challenge answered with
     * the code, after the security question when its answer is given (null code: no challenge).
     */
    public void setDeviceChallenge(String code, String securityAnswer) {
        state.setDeviceChallenge(code, securityAnswer);
    }

    /** From now on the web page's tastyfx part says the customer has not finished opening the account. */
    public void setFxOnboardingIncomplete(boolean incomplete) {
        apiHandler.setFxOnboardingIncomplete(incomplete);
    }

    public int getPort() {
        return httpServer.getAddress().getPort();
    }

    public int getStreamerPort() {
        return streamerServer.getPort();
    }

    /** The API base address, ending in a slash, as API_BASE_URL wants it. */
    public String getApiBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public String getStreamerUrl() {
        return "ws://127.0.0.1:" + getStreamerPort();
    }

    public void stop() {
        httpServer.stop(0);
        try {
            streamerServer.stop();
        } catch (IOException e) {
            // closing anyway
        }
    }

    public static void main(String[] args) throws IOException {
        Map<String, String> options = new HashMap<>();
        for (int i = 0; i < args.length; i++) {
            String arg = args[i];
            if ("--quiet".equals(arg) || "--fx-onboarding-incomplete".equals(arg)) {
                options.put(arg.substring(2), "true");
            } else if (arg.startsWith("--") && i + 1 < args.length) {
                options.put(arg.substring(2), args[++i]);
            } else {
                usage("Unknown argument: " + arg);
            }
        }
        String user = options.get("user");
        String password = options.get("password");
        if (null == user || null == password) {
            usage("--user and --password are required");
        }
        int port = Integer.parseInt(options.getOrDefault("port", "8765"));
        int streamerPort = Integer.parseInt(options.getOrDefault("streamer-port", Integer.toString(0 == port ? 0 : port + 1)));
        if (options.containsKey("security-answer") && !options.containsKey("device-challenge")) {
            usage("--security-answer asks the question within a device challenge: give --device-challenge CODE too");
        }
        StubServer server = start(port, streamerPort, user, password, options.get("data"), options.get("app-version"),
                options.containsKey("quiet"));
        server.setOneTimePassword(options.get("otp"));
        server.setDeviceChallenge(options.get("device-challenge"), options.get("security-answer"));
        server.setFxOnboardingIncomplete(options.containsKey("fx-onboarding-incomplete"));
        System.out.println("Stand-in brokerage server for user " + user + " (version " + server.state.getAppVersion() + ")");
        System.out.println("  -Ddevelopment -DAPI_BASE_URL=" + server.getApiBaseUrl() + " -DSTREAMER_URL=" + server.getStreamerUrl());
        System.out.println("  -DANCILLARY_STREAMER_URL=" + server.getStreamerUrl() + StreamerServer.ANCILLARY_PATH
                + " -Ds3BucketUrl=" + server.getApiBaseUrl() + "updates/");
        System.out.println("  -DFOLLOW_FEED_SERVICE_URL=" + server.getApiBaseUrl() + "follow -DFOLLOW_FEED_STREAMER_URL="
                + server.getStreamerUrl() + StreamerServer.FOLLOW_PATH);
        System.out.println("  admin: POST " + server.getApiBaseUrl() + "admin/quote {\"symbol\":\"AAPL\",\"price\":190}, "
                + "admin/fill {\"id\":\"100001\"}, admin/version {\"appVersion\":\"2.0.0\"}, "
                + "admin/message {\"to\":\"user\"|\"account\"|\"everyone\",\"account-number\":\"5WT00001\",\"from\":\"Trade desk\",\"content\":\"...\"}; "
                + "GET admin/state");
        System.out.println("  live stream: " + server.getApiBaseUrl() + "tastylive/streams");
        if (options.containsKey("otp") || options.containsKey("device-challenge")) {
            System.out.println("  sign-in asks for" + (options.containsKey("device-challenge") ? " a device challenge ("
                    + (options.containsKey("security-answer") ? "security question, then " : "") + "code "
                    + options.get("device-challenge") + ")" : "") + (options.containsKey("otp") ? " the one-time password "
                    + options.get("otp") : ""));
        }
        if (options.containsKey("fx-onboarding-incomplete")) {
            System.out.println("  the web page's tastyfx part says forex account opening is not finished");
        }
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        try {
            new java.util.concurrent.CountDownLatch(1).await();
        } catch (InterruptedException e) {
            server.stop();
        }
    }

    private static void usage(String message) {
        System.err.println(message);
        System.err.println("usage: stubserver.StubServer --user NAME --password SECRET [--port 8765] [--streamer-port PORT+1]"
                + " [--data FILE] [--app-version VERSION] [--quiet]"
                + " [--otp CODE] [--device-challenge CODE [--security-answer TEXT]] [--fx-onboarding-incomplete]");
        System.err.println("  --otp CODE: sign-in asks for this one-time password (header X-One-Time-Password)");
        System.err.println("  --device-challenge CODE: a sign-in from a device not yet verified starts a device challenge"
                + " answered with this code");
        System.err.println("  --security-answer TEXT: the device challenge first asks the security question, answered with this");
        System.err.println("  --fx-onboarding-incomplete: the web page's tastyfx part says forex account opening is not finished");
        System.err.println("admin calls: POST admin/quote, admin/fill, admin/version, admin/message; GET admin/state");
        System.exit(2);
    }
}
