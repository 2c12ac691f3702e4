// The running program for the tests that work through it: an in-process stand-in server, the
// program's own DesktopApp started against it and signed in through its sign-in view, and the
// helpers those tests look into its windows with.
package com.cylania.desktop;

import com.cylania.desktop.login.TastytradeBrokerageLoginView;
import com.cylania.desktop.mainbody.MainTradingView;
import com.cylania.desktop.tw.TwTrading;
import com.cylania.trade.model.Account;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.javafx.application.ParametersImpl;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.stage.Stage;
import javafx.stage.Window;

import stubserver.StubServer;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Starts the stand-in server and the program's own DesktopApp (without Application.launch, so other
 * tests of this JVM may still launch theirs) and signs in as the stand-in server's user. Needs
 * JavaFX headless (Monocle), set here when the run does not set it.
 */
public final class RunningProgram {

    /**
     * The credentials the stub server is started with; submit and api sign in with them.
     */
    public static final String USER = "demo";
    public static final String PASSWORD = "secret";

    /**
     * One server per program, stopped in stop().
     */
    private final StubServer server;
    /**
     * Null until startApp runs; stop() checks this to decide whether there is an app to stop.
     */
    private DesktopApp app;
    /** Windows of another test's program in this JVM: not looked into, not hidden. */
    private final Set<Window> others = new HashSet<>();

    /** Starts the stand-in server and points the program's settings at it; the program is not started yet. */
    public RunningProgram(String homeDirectoryPrefix) throws Exception {
        // The server starts first, because the properties set below take its URLs.
        server = StubServer.start(0, 0, USER, PASSWORD, null, null, true);
        System.setProperty("development", "");
        // These properties point the app's API, streamer and connectivity check at the stub
        // server. They must be set before the app starts and reads them.
        System.setProperty("API_BASE_URL", server.getApiBaseUrl());
        System.setProperty("STREAMER_URL", server.getStreamerUrl());
        System.setProperty("ANCILLARY_STREAMER_URL", server.getStreamerUrl() + "/ancillary-streamer");
        System.setProperty("internetCheckUrl", server.getApiBaseUrl());
        // The follow feed is the stand-in server's too, so nothing leaves this machine.
        System.setProperty("FOLLOW_FEED_SERVICE_URL", server.getApiBaseUrl() + "follow");
        System.setProperty("FOLLOW_FEED_STREAMER_URL", server.getStreamerUrl() + "/follow-streamer");
        // Preferences and the app's files go to a fresh home, so no earlier run's session is reloaded.
        System.setProperty("user.home", Files.createTempDirectory(homeDirectoryPrefix).toString());
        // setIfAbsent lets settings given for the whole run take precedence. They are set here,
        // before startJavaFx, because JavaFX reads them when it starts.
        setIfAbsent("glass.platform", "Monocle");
        setIfAbsent("monocle.platform", "Headless");
        // A headless screen as large as the main window, which is larger than Monocle's default.
        setIfAbsent("headless.geometry", "1920x1080-32");
        setIfAbsent("prism.order", "sw");
        setIfAbsent("java.awt.headless", "true");
    }

    public StubServer getServer() {
        return server;
    }

    /** The first account's orders as the stand-in server holds them (its admin state). */
    public List<JsonObject> orders() {
        // Reads the server's admin state and takes the first entry of "accounts", then its
        // "orders". Any I/O or parse failure becomes an IllegalStateException.
        try (InputStreamReader reader = new InputStreamReader(
                new URL(server.getApiBaseUrl() + "admin/state").openStream(), StandardCharsets.UTF_8)) {
            JsonArray orders = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("accounts")
                    .get(0).getAsJsonObject().getAsJsonArray("orders");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement order : orders) {
                list.add(order.getAsJsonObject());
            }
            return list;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A call to the stand-in server's API as another device of the user would make it (signed in
     * anew), or an admin call (path "admin/..."); answers the body, failing on an error status.
     */
    public String api(String method, String path, String body) {
        try {
            HttpClient client = HttpClient.newHttpClient();
            // The token stays empty for admin paths, which are sent with an empty Authorization
            // header.
            String token = "";
            if (!path.startsWith("admin/")) {
                // Each non-admin call signs in again and takes the session token from
                // data.session-token. The call therefore uses a session separate from the app's.
                String login = client.send(HttpRequest.newBuilder(URI.create(server.getApiBaseUrl() + "sessions"))
                        .header("Content-Type", "application/json")
                        .POST(HttpRequest.BodyPublishers.ofString("{\"login\":\"" + USER + "\",\"password\":\"" + PASSWORD + "\"}")).build(),
                        HttpResponse.BodyHandlers.ofString()).body();
                token = JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("data").get("session-token").getAsString();
            }
            HttpResponse<String> response = client.send(HttpRequest.newBuilder(URI.create(server.getApiBaseUrl() + path))
                    .header("Content-Type", "application/json").header("Authorization", token)
                    .method(method, null == body ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body)).build(),
                    HttpResponse.BodyHandlers.ofString());
            // Any status of 300 or above fails the test, with the response body as the message;
            // redirects fail too.
            assertTrue(response.statusCode() < 300, response.body());
            return response.body();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts JavaFX, then the program. */
    public void start() throws Exception {
        // JavaFX must be running first, because startApp works through onFx.
        startJavaFx();
        startApp();
    }

    /** Starts JavaFX, or finds it started by an earlier test of this JVM. */
    public static void startJavaFx() throws InterruptedException {
        CountDownLatch started = new CountDownLatch(1);
        try {
            // Platform.startup throws IllegalStateException when JavaFX is already running. In
            // that case runLater counts the latch down once the FX thread takes the task.
            Platform.startup(started::countDown);
        } catch (IllegalStateException alreadyStarted) {
            Platform.runLater(started::countDown);
        }
        assertTrue(started.await(10, TimeUnit.SECONDS), "JavaFX did not start");
        // Without this, hiding the last window of one program in stop() would end the FX thread
        // for the programs that follow.
        Platform.setImplicitExit(false);
    }

    /** Starts the program on the running JavaFX; it shows its sign-in view. */
    public void startApp() {
        // Constructed directly rather than through Application.launch, which can run only once per
        // JVM; that way DesktopAppSignInTest can still launch.
        app = new DesktopApp();
        // Gives the app an empty argument list, so getParameters answers as it would after a
        // launch.
        ParametersImpl.registerParameters(app, new ParametersImpl(new String[0]));
        onFx(() -> {
            try {
                // The windows already open belong to other programs. Recording them here lets
                // showing() and stop() leave them alone.
                others.addAll(Window.getWindows());
                // The brokerage side of an earlier program of this JVM is not reused: this one signs in anew.
                TwTrading.clear();
                // init and start both run on the FX thread, and any failure becomes an
                // IllegalStateException that onFx passes on.
                app.init();
                app.start(new Stage());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return null;
        });
    }

    /** Signs the stand-in server's user in through the sign-in view, once it shows. */
    public void signIn() throws InterruptedException {
        // The sign-in view is looked for only in this program's windows, so another program's
        // sign-in view is never filled in.
        TastytradeBrokerageLoginView loginView = waitFor(() -> onFx(() -> showing()
                .flatMap(root -> findAll(root, TastytradeBrokerageLoginView.class).stream()).findFirst()), 60);
        submit(loginView, PASSWORD);
    }

    /** Types the stand-in server's user and the given password into the sign-in view and signs in. */
    public static void submit(TastytradeBrokerageLoginView loginView, String password) {
        onFx(() -> {
            // PasswordField is a TextField too, so it is filtered out to find the user field.
            findAll(loginView, TextField.class).stream().filter(field -> !(field instanceof PasswordField))
                    .findFirst().orElseThrow().setText(USER);
            findAll(loginView, PasswordField.class).get(0).setText(password);
            // The sign-in button is picked by its style class rather than by its position, and
            // fired as a click would.
            findAll(loginView, Button.class).stream()
                    .filter(button -> button.getStyleClass().contains("login-grid-sign-in-button"))
                    .findFirst().orElseThrow().fire();
            return null;
        });
    }

    public MainTradingView waitForMainView() throws InterruptedException {
        return waitForView(MainTradingView.class);
    }

    /** The first view of the type in this program's showing windows (a dialog's too), once one shows. */
    public <T> T waitForView(Class<T> type) throws InterruptedException {
        return waitFor(() -> onFx(() -> showing().flatMap(root -> findAll(root, type).stream()).findFirst()), 60);
    }

    /** The accounts load after the main window shows; the program makes the first one current. */
    public Account waitForCurrentAccount() throws InterruptedException {
        // Polls the session's current account, which stays null until the accounts have loaded.
        return waitFor(() -> onFx(() -> Optional.ofNullable(DesktopApp.TRADING_CONFIG.getDesktopTwSession().getCurrentAccount())), 30);
    }

    /**
     * This program stops listening to its events (no sign-in view comes back when the server goes)
     * and its windows are hidden, so a later test of this JVM sees only its own; the server stops.
     */
    public void stop() {
        // When startApp never ran, only the server is stopped.
        if (null != app) {
            onFx(() -> {
                app.stop();
                // The window list is copied before hiding because hiding a window removes it from
                // Window.getWindows.
                new ArrayList<>(Window.getWindows()).stream().filter(window -> !others.contains(window))
                        .forEach(Window::hide);
                // Clears the brokerage state on the way out as well, so a later program starts
                // without it.
                TwTrading.clear();
                return null;
            });
        }
        // The server stops last, after the app has stopped listening, so its going brings back no
        // sign-in view.
        server.stop();
    }

    /** The roots of this program's showing windows. */
    public java.util.stream.Stream<Parent> showing() {
        // Only windows that are showing, have a scene, and were not open before this app started.
        return Window.getWindows().stream()
                .filter(window -> window.isShowing() && null != window.getScene() && !others.contains(window))
                .map(window -> window.getScene().getRoot());
    }

    public static <T> List<T> findAll(Node node, Class<T> type) {
        // Depth-first, the node itself before its children, over getChildrenUnmodifiable. Popups
        // and context menus live in other windows, so they are found only by searching from those
        // windows' roots.
        List<T> found = new ArrayList<>();
        if (type.isInstance(node)) {
            found.add(type.cast(node));
        }
        if (node instanceof Parent) {
            for (Node child : ((Parent) node).getChildrenUnmodifiable()) {
                found.addAll(findAll(child, type));
            }
        }
        return found;
    }

    public static <T> T onFx(Supplier<T> supplier) {
        // Must be called off the FX thread: called on it, the queued task cannot run until this
        // call returns, so it would wait the full 30 s and fail. Both the supplier's exceptions
        // and the timeout surface as IllegalStateException.
        CompletableFuture<T> result = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                result.complete(supplier.get());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        try {
            return result.get(30, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T> T waitFor(Supplier<Optional<T>> condition, int seconds) throws InterruptedException {
        // Multiplying by 1000L keeps the product a long, so large second counts cannot overflow an
        // int.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            Optional<T> value = condition.get();
            // A null Optional counts as not yet, which lets onFx variants that answer null keep
            // the wait going.
            if (null != value && value.isPresent()) {
                return value.get();
            }
            // Polls every 200 ms, so a 30 s wait makes about 150 attempts.
            Thread.sleep(200);
        }
        // The condition is checked up to the deadline. If it never holds, the test fails with this
        // message, giving the seconds waited.
        throw new AssertionError("Not seen within " + seconds + " s");
    }

    private static void setIfAbsent(String key, String value) {
        // A value that is already set, even an empty one, is kept.
        if (null == System.getProperty(key)) {
            System.setProperty(key, value);
        }
    }
}
