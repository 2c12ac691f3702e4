// The signed-in session through the running program: a customer message pushed on the account
// streamer shows in the message center; a window left without focus locks after the grace time, and
// with the session ended on the server the resume dialog refuses a wrong password, staying dark under
// its readable message, and takes the right one; the session goes on (keep-alive started) and, the
// server having restarted meanwhile, its quotes move with the quote token fetched on resuming, and
// a reconnect of the resumed session completes.
package com.cylania.tw.ui.manager;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.RunningProgram;
import com.cylania.desktop.login.DesktopInvalidSessionHandler;
import com.cylania.desktop.session.DesktopActivityMonitor;
import com.cylania.desktop.tw.config.TwConfig;
import com.cylania.desktop.tw.manager.BaseDesktopTwSessionManager;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.util.RequestState;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import javafx.scene.control.Button;
import javafx.scene.control.Labeled;
import javafx.scene.control.PasswordField;
import javafx.scene.paint.Color;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import stubserver.StubServer;

import static com.cylania.desktop.RunningProgram.findAll;
import static com.cylania.desktop.RunningProgram.onFx;
import static com.cylania.desktop.RunningProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SessionLockAndMessagesTest {

    private static RunningProgram program;
    private static StubServer restarted;
    /**
     * The session manager is shared by all three tests; it is taken in startServerAndApp from the
     * dialog manager built on the program's TwConfig.
     */
    private static TwSessionManager sessionManager;

    @BeforeAll
    static void startServerAndApp() throws Exception {
        // Read when the activity monitor's class loads, which is after this.
        System.setProperty("SESSION_INACTIVE_GRACE_SECONDS", "2");
        // Start, sign-in, main view and current account are each waited for in this order before
        // any test runs.
        program = new RunningProgram("session-lock-test");
        program.start();
        program.signIn();
        program.waitForMainView();
        program.waitForCurrentAccount();
        // The session manager the program's own session dialogs are given.
        sessionManager = onFx(() -> new DesktopInvalidSessionHandler.SessionDialogManager((TwConfig) DesktopApp.TRADING_CONFIG)
                .getTwSessionManager());
    }

    @AfterAll
    static void stop() {
        // Either may still be null if start-up failed or test 2 did not get far enough.
        if (null != program) {
            program.stop();
        }
        if (null != restarted) {
            restarted.stop();
        }
    }

    @Test
    @Order(1)
    void messageToEveryoneOnTheAccountStreamerShowsInTheMessageCenter() throws Exception {
        // The streamer manager is reached through the session manager's package-visible field.
        TwStreamerManager streamerManager = sessionManager.twStreamerManager;
        onFx(() -> {
            // A raw GlobalMessage is fed to the streamer's onMessage on the FX thread, with a null
            // socket, as if it had arrived over the websocket.
            streamerManager.webSocketStreamer.onMessage(null, "{\"type\":\"GlobalMessage\",\"data\":{\"from\":\"Trade Desk\","
                    + "\"content\":\"Markets close early today\"}}");
            return null;
        });
        // The shown text is built from the message's "from" field: "From Trade Desk to everyone".
        waitFor(() -> onFx(() -> program.showing().flatMap(root -> findAll(root, Labeled.class).stream())
                .map(Labeled::getText).filter("From Trade Desk to everyone"::equals).findFirst()), 20);
    }

    @Test
    @Order(2)
    void idleWindowLocksAndResumesWithThePasswordAndTheFreshQuoteToken() throws Exception {
        DesktopActivityMonitor monitor = DesktopApp.CONFIG.getActivityMonitor();
        // The window loses focus, as the windows' activity source reports it: locked after the grace time.
        onFx(() -> {
            // Focus is first gained and then lost, so that the loss is a change from a focused
            // window.
            monitor.focusChanged(true);
            monitor.focusChanged(false);
            return null;
        });
        // It is not suspended straight away, because the 2 s grace time set in startServerAndApp
        // has not yet passed.
        assertFalse(onFx(monitor::isSuspended));
        // The test waits until the monitor reports itself suspended, with a limit of 10.
        waitFor(() -> onFx(() -> Optional.of(monitor.isSuspended()).filter(suspended -> suspended)), 10);

        // The session ends on the server while the window is locked; focus comes back.
        String token = onFx(() -> DesktopApp.TRADING_CONFIG.getDesktopTwSession().getAuthToken());
        // Deleting "sessions" with the program's own token ends its session on the server,
        // answered with 204.
        assertEquals(204, request(program.getServer(), "DELETE", "sessions", token, null));
        onFx(() -> {
            // Focus returns to a window whose session has ended, and the password dialog is
            // expected to appear.
            monitor.focusChanged(true);
            return null;
        });
        DesktopInvalidSessionHandler.PasswordInputDialog dialog = waitFor(() -> onFx(() -> program.showing()
                .flatMap(root -> findAll(root, DesktopInvalidSessionHandler.PasswordInputDialog.class).stream()).findFirst()), 20);

        // The server restarts meanwhile: its quote tokens are gone too.
        StubServer server = program.getServer();
        // The server is started again on the same ports and with the same credentials, so the
        // program's URLs still reach it while its earlier quote tokens are gone.
        server.stop();
        restarted = StubServer.start(server.getPort(), server.getStreamerPort(), RunningProgram.USER, RunningProgram.PASSWORD,
                null, null, true);

        // The wrong password is entered first; the dialog stays open and shows "Invalid password".
        login(dialog, "wrong");
        waitFor(() -> onFx(() -> program.showing().flatMap(root -> findAll(root, Labeled.class).stream())
                .map(Labeled::getText).filter("Invalid password"::equals).findFirst()), 20);
        // The error flag's DecorationPane, which paints no background, is the scene root above the dialog now.
        Labeled message = onFx(() -> findAll(dialog, Labeled.class).stream()
                .filter(label -> label.getText().startsWith("Your current session")).findFirst().orElseThrow());
        // The test waits until the dialog's first background fill is dark, with brightness below
        // 0.3, while the session message's text is bright, above 0.7, so the message stays
        // readable.
        waitFor(() -> onFx(() -> Optional.ofNullable(dialog.getBackground()).map(background -> (Color) background.getFills().get(0).getFill())
                .filter(fill -> fill.getBrightness() < 0.3 && ((Color) message.getTextFill()).getBrightness() > 0.7)), 20);
        // The right password resumes the session: the dialog's window closes and the keep-alive
        // starts.
        login(dialog, RunningProgram.PASSWORD);
        waitFor(() -> onFx(() -> Optional.of(dialog).filter(shown -> !shown.getScene().getWindow().isShowing())), 20);
        waitFor(() -> onFx(() -> Optional.of(sessionManager.twSessionKeepAliveManager).filter(TwSessionKeepAliveManager::isStarted)), 20);

        // Quotes come from the restarted server's quote table, with the token fetched on resuming.
        Quote aapl = onFx(() -> DesktopApp.TRADING_CONFIG.getQuoteService().getQuote(Security.stock("AAPL")));
        // Setting AAPL to 222 on the restarted server only reaches the quote object if the
        // streamer uses a quote token fetched after the restart.
        assertEquals(200, request(restarted, "POST", "admin/quote", null, "{\"symbol\":\"AAPL\",\"price\":222}"));
        // The quote object taken before the price change must itself update to 222.
        waitFor(() -> onFx(() -> Optional.of(aapl).filter(quote -> 222 == quote.getLast())), 20);
    }

    @Test
    @Order(3)
    void reconnectOfTheResumedSessionCompletes() throws Exception {
        // The reconnect that the resume dialog waits on to confirm the renewal completes, loaded.
        RequestState reconnected = onFx(() -> ((BaseDesktopTwSessionManager) sessionManager).reconnect());
        // The reconnect returns a RequestState that must become loaded.
        waitFor(() -> onFx(() -> Optional.of(reconnected).filter(RequestState::isLoaded)), 20);
    }

    /**
     * Waits for an enabled "Login" button, then on the FX thread puts the password into the
     * dialog's first PasswordField and fires the button.
     */
    private static void login(DesktopInvalidSessionHandler.PasswordInputDialog dialog, String password) throws InterruptedException {
        Button login = waitFor(() -> onFx(() -> findAll(dialog, Button.class).stream()
                .filter(button -> "Login".equals(button.getText()) && !button.isDisabled()).findFirst()), 20);
        onFx(() -> {
            findAll(dialog, PasswordField.class).get(0).setText(password);
            login.fire();
            return null;
        });
    }

    /**
     * Sends one raw HTTP request to the API base URL plus path, with the token as the bare
     * Authorization value and the body as UTF-8; getResponseCode sends the request and returns its
     * status.
     */
    private static int request(StubServer server, String method, String path, String authorization, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getApiBaseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        if (null != authorization) {
            connection.setRequestProperty("Authorization", authorization);
        }
        if (null != body) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return connection.getResponseCode();
    }
}
