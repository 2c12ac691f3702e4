// Starts the program's own DesktopApp (headless JavaFX) against an in-process stand-in server and signs in.
package com.cylania.desktop;

import com.cylania.desktop.account.AccountsTableView;
import com.cylania.desktop.control.position.PositionView;
import com.cylania.desktop.control.watchlist.WatchlistTableView;
import com.cylania.desktop.eventbus.BrokerageSignInEvent;
import com.cylania.desktop.eventbus.DesktopEventType;
import com.cylania.desktop.login.TastytradeBrokerageLoginView;
import com.cylania.desktop.mainbody.MainTradingView;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.text.Text;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubserver.StubServer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The sign-in screen that DesktopApp shows refuses a wrong password with the server's message on
 * the form and signs the stand-in server's user in with the right one; the main trading window
 * then shows the accounts, the positions and a watchlist with the stand-in server's quotes. Needs
 * JavaFX headless (Monocle), set here when the run does not set it.
 */
class DesktopAppSignInTest {

    private static final String USER = "demo";
    private static final String PASSWORD = "secret";

    private static StubServer server;

    @BeforeAll
    static void startServerAndApp() throws Exception {
        server = StubServer.start(0, 0, USER, PASSWORD, null, null, true);
        System.setProperty("development", "");
        System.setProperty("API_BASE_URL", server.getApiBaseUrl());
        System.setProperty("STREAMER_URL", server.getStreamerUrl());
        System.setProperty("internetCheckUrl", server.getApiBaseUrl());
        // The follow feed has no stand-in; pointed at the stand-in server so nothing leaves this machine.
        System.setProperty("FOLLOW_FEED_SERVICE_URL", server.getApiBaseUrl() + "follow");
        System.setProperty("FOLLOW_FEED_STREAMER_URL", server.getStreamerUrl() + "/follow-streamer");
        // Preferences and the app's files go to a fresh home, so no earlier run's session is reloaded.
        System.setProperty("user.home", Files.createTempDirectory("desktop-app-test").toString());
        setIfAbsent("glass.platform", "Monocle");
        setIfAbsent("monocle.platform", "Headless");
        // A headless screen as large as the main window, which is larger than Monocle's default.
        setIfAbsent("headless.geometry", "1920x1080-32");
        setIfAbsent("prism.order", "sw");
        setIfAbsent("java.awt.headless", "true");

        Thread launcher = new Thread(() -> Application.launch(DesktopApp.class), "desktop-app-launch");
        launcher.setDaemon(true);
        launcher.start();
    }

    @AfterAll
    static void stopServer() {
        if (null != server) {
            server.stop();
        }
    }

    private static void setIfAbsent(String key, String value) {
        if (null == System.getProperty(key)) {
            System.setProperty(key, value);
        }
    }

    @Test
    void wrongPasswordShowsTheErrorAndTheRightOneSignsIn() throws Exception {
        TastytradeBrokerageLoginView loginView = waitFor(DesktopAppSignInTest::findLoginView, 60);

        CompletableFuture<BrokerageSignInEvent> signedIn = new CompletableFuture<>();
        runFx(() -> DesktopApp.CONFIG.getDesktopEventBus().addObserver(DesktopEventType.BrokerageSignIn,
                event -> signedIn.complete((BrokerageSignInEvent) event)));

        submit(loginView, "wrong-password");
        String error = waitFor(() -> onFx(() -> findAll(loginView.getParent(), Label.class).stream()
                .filter(label -> label.getStyleClass().contains("error-flag"))
                .map(Label::getText)
                .findFirst()), 30);
        assertTrue(error.startsWith("Invalid login"), error);
        assertTrue(!signedIn.isDone());

        submit(loginView, PASSWORD);
        BrokerageSignInEvent event = signedIn.get(30, TimeUnit.SECONDS);
        assertEquals(USER, event.getTwUser().getUsername());

        MainTradingView mainView = waitFor(() -> onFx(() -> showingRoots()
                .flatMap(root -> findAll(root, MainTradingView.class).stream())
                .findFirst()), 60);
        // The stand-in server's first account, a position's shares and AAPL's bid from its quote table.
        waitForText(mainView, AccountsTableView.class, "Individual Margin");
        waitForText(mainView, PositionView.class, "AAPL");
        waitForText(mainView, WatchlistTableView.class, "189.98");
    }

    private static void waitForText(Node root, Class<? extends Node> viewType, String text) throws Exception {
        waitFor(() -> onFx(() -> findAll(root, viewType).stream()
                .filter(view -> texts(view).stream().anyMatch(shown -> shown.contains(text)))
                .findFirst()), 30);
    }

    private static List<String> texts(Node node) {
        List<String> texts = new ArrayList<>();
        for (Labeled labeled : findAll(node, Labeled.class)) {
            texts.add(String.valueOf(labeled.getText()));
        }
        for (Text text : findAll(node, Text.class)) {
            texts.add(String.valueOf(text.getText()));
        }
        return texts;
    }

    private static java.util.stream.Stream<Parent> showingRoots() {
        return Window.getWindows().stream()
                .filter(window -> window.isShowing() && null != window.getScene())
                .map(window -> window.getScene().getRoot());
    }

    private static void submit(TastytradeBrokerageLoginView loginView, String password) throws Exception {
        onFx(() -> {
            TextField username = findAll(loginView, TextField.class).stream()
                    .filter(field -> !(field instanceof PasswordField))
                    .findFirst().orElseThrow();
            username.setText(USER);
            findAll(loginView, PasswordField.class).get(0).setText(password);
            Button signIn = findAll(loginView, Button.class).stream()
                    .filter(button -> button.getStyleClass().contains("login-grid-sign-in-button"))
                    .findFirst().orElseThrow();
            signIn.fire();
            return null;
        });
    }

    private static Optional<TastytradeBrokerageLoginView> findLoginView() {
        return onFx(() -> Window.getWindows().stream()
                .filter(window -> window.isShowing() && null != window.getScene())
                .flatMap(window -> findAll(window.getScene().getRoot(), TastytradeBrokerageLoginView.class).stream())
                .findFirst());
    }

    private static <T> List<T> findAll(Node node, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(node)) {
            found.add(type.cast(node));
        }
        if (node instanceof Parent) {
            for (Node child : ((Parent) node).getChildrenUnmodifiable()) {
                found.addAll(findAll(child, type));
            }
        }
        return found.stream().distinct().collect(Collectors.toList());
    }

    /** Runs on the JavaFX thread once it exists; before that (the app still starting) answers empty. */
    private static <T> T onFx(Supplier<T> supplier) {
        if (null == DesktopApp.CONFIG) {
            return null;
        }
        CompletableFuture<T> result = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                result.complete(supplier.get());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        try {
            return result.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void runFx(Runnable runnable) {
        onFx(() -> {
            runnable.run();
            return null;
        });
    }

    private static <T> T waitFor(Supplier<Optional<T>> condition, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            Optional<T> value = condition.get();
            if (null != value && value.isPresent()) {
                return value.get();
            }
            Thread.sleep(200);
        }
        throw new AssertionError("Not seen within " + seconds + " s");
    }
}
