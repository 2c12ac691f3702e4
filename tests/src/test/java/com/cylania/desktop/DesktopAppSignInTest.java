// Starts the program's own DesktopApp (headless JavaFX) against an in-process stand-in server and signs in.
package com.cylania.desktop;

import com.cylania.desktop.account.AccountsTableView;
import com.cylania.desktop.control.position.PositionView;
import com.cylania.desktop.control.watchlist.WatchlistTableView;
import com.cylania.desktop.eventbus.BrokerageSignInEvent;
import com.cylania.desktop.eventbus.DesktopEventType;
import com.cylania.desktop.login.TastytradeBrokerageLoginView;
import com.cylania.desktop.mainbody.MainTradingView;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javafx.application.Application;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.text.Text;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static com.cylania.desktop.RunningProgram.PASSWORD;
import static com.cylania.desktop.RunningProgram.USER;
import static com.cylania.desktop.RunningProgram.findAll;
import static com.cylania.desktop.RunningProgram.submit;
import static com.cylania.desktop.RunningProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The sign-in screen that DesktopApp shows refuses a wrong password with the server's message on
 * the form and signs the stand-in server's user in with the right one; the main trading window
 * then shows the accounts, the positions and a watchlist with the stand-in server's quotes. Needs
 * JavaFX headless (Monocle), set by RunningProgram when the run does not set it.
 */
class DesktopAppSignInTest {

    /**
     * Here the program object only starts the stub server and sets the properties. The app itself
     * is launched separately, through Application.launch.
     */
    private static RunningProgram program;

    @BeforeAll
    static void startServerAndApp() throws Exception {
        // The constructor sets the server's URLs and the headless settings as system properties.
        // It must run before the launch below so that DesktopApp and JavaFX read them.
        program = new RunningProgram("desktop-app-test");

        // Application.launch blocks until the app exits, so it runs on a thread of its own. The
        // thread is a daemon so that it does not keep the JVM alive after the tests.
        Thread launcher = new Thread(() -> Application.launch(DesktopApp.class), "desktop-app-launch");
        launcher.setDaemon(true);
        launcher.start();
    }

    @AfterAll
    static void stopServer() {
        if (null != program) {
            program.stop();
        }
    }

    @Test
    void wrongPasswordShowsTheErrorAndTheRightOneSignsIn() throws Exception {
        // Up to 60 s. Until DesktopApp.CONFIG exists, findLoginView answers null, which waitFor
        // treats as not seen yet.
        TastytradeBrokerageLoginView loginView = waitFor(DesktopAppSignInTest::findLoginView, 60);

        CompletableFuture<BrokerageSignInEvent> signedIn = new CompletableFuture<>();
        // The observer is added before anything is submitted, so the right password's sign-in
        // event cannot be missed. It also shows that the wrong password raised no event.
        runFx(() -> DesktopApp.CONFIG.getDesktopEventBus().addObserver(DesktopEventType.BrokerageSignIn,
                event -> signedIn.complete((BrokerageSignInEvent) event)));

        submit(loginView, "wrong-password");
        // The form's error is the first label with the "error-flag" style class. It is polled,
        // since the server's answer arrives asynchronously.
        String error = waitFor(() -> onFx(() -> findAll(loginView.getParent(), Label.class).stream()
                .filter(label -> label.getStyleClass().contains("error-flag"))
                .map(Label::getText)
                .findFirst()), 30);
        assertTrue(error.startsWith("Invalid login"), error);
        // This is checked after the error has shown, so a sign-in from the wrong password would
        // already have completed the future.
        assertTrue(!signedIn.isDone());

        submit(loginView, PASSWORD);
        // Waits up to 30 s for the event; a TimeoutException fails the test.
        BrokerageSignInEvent event = signedIn.get(30, TimeUnit.SECONDS);
        assertEquals(USER, event.getTwUser().getUsername());

        // Searches every showing window, because this test does not track which windows belong to
        // which program.
        MainTradingView mainView = waitFor(() -> onFx(() -> showingRoots()
                .flatMap(root -> findAll(root, MainTradingView.class).stream())
                .findFirst()), 60);
        // The stand-in server's first account, a position's shares and AAPL's bid from its quote table.
        waitForText(mainView, AccountsTableView.class, "Individual Margin");
        waitForText(mainView, PositionView.class, "AAPL");
        waitForText(mainView, WatchlistTableView.class, "189.98");
    }

    /**
     * Passes once some view of the given type, anywhere under root, shows a text containing the
     * given string. It is a substring match, so "AAPL" also matches longer texts.
     */
    private static void waitForText(Node root, Class<? extends Node> viewType, String text) throws Exception {
        waitFor(() -> onFx(() -> findAll(root, viewType).stream()
                .filter(view -> texts(view).stream().anyMatch(shown -> shown.contains(text)))
                .findFirst()), 30);
    }

    /**
     * Collects the text of both Labeled controls and Text nodes. String.valueOf turns a missing
     * text into "null", so contains() never meets a null.
     */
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
        // Unlike RunningProgram.showing, this excludes no windows: any showing window counts.
        return Window.getWindows().stream()
                .filter(window -> window.isShowing() && null != window.getScene())
                .map(window -> window.getScene().getRoot());
    }

    private static Optional<TastytradeBrokerageLoginView> findLoginView() {
        return onFx(() -> Window.getWindows().stream()
                .filter(window -> window.isShowing() && null != window.getScene())
                .flatMap(window -> findAll(window.getScene().getRoot(), TastytradeBrokerageLoginView.class).stream())
                .findFirst());
    }

    /** Runs on the JavaFX thread once it exists; before that (the app still starting) answers empty. */
    private static <T> T onFx(Supplier<T> supplier) {
        // Before the app has set up its configuration there is no FX work to do. Answering null
        // lets waitFor keep polling.
        if (null == DesktopApp.CONFIG) {
            return null;
        }
        return RunningProgram.onFx(supplier);
    }

    private static void runFx(Runnable runnable) {
        // This goes through onFx, so before the configuration exists the runnable is skipped
        // without running.
        onFx(() -> {
            runnable.run();
            return null;
        });
    }
}
