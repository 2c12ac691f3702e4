// Trade desk admin mode through the running program: started with a session token and an account (the
// launch parameters AdminModule reads), the program validates the token and opens its main window on
// that account, whose positions, orders and the user's watchlists load; a position's CLOSE opens the
// trade page on its closing ticket, which is sent to the server.
package tasty.tw.tradedeskadmin;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.RunningProgram;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.TradePanel;
import com.cylania.desktop.tw.TwTrading;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Security;
import com.google.gson.JsonParser;
import com.sun.javafx.application.ParametersImpl;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static com.cylania.desktop.RunningProgram.findAll;
import static com.cylania.desktop.RunningProgram.onFx;
import static com.cylania.desktop.RunningProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AdminLaunchTest {

    /**
     * Both fields are per test and cleaned up in stop after each one.
     */
    private RunningProgram program;
    private DesktopApp app;

    @AfterEach
    void stop() {
        // app is null if the test failed before creating it.
        if (null != app) {
            onFx(() -> {
                app.stop();
                // Hiding a window takes it out of Window.getWindows(), so the list is copied
                // before it is walked.
                new ArrayList<>(Window.getWindows()).forEach(Window::hide);
                // TwTrading is cleared so the next test in this JVM starts without this session's
                // state.
                TwTrading.clear();
                return null;
            });
        }
        if (null != program) {
            program.stop();
        }
    }

    @Test
    void adminTokenOpensTheMainWindowOnTheAccount() throws Exception {
        program = new RunningProgram("admin-launch-test");
        // program.start() is not called here. Only JavaFX is started, because this test builds its
        // own DesktopApp below so that it can hand it launch parameters.
        RunningProgram.startJavaFx();
        String token = signIn();

        app = new DesktopApp();
        // Since the app is not started through Application.launch, the arguments are registered by
        // hand, and this must happen before init reads them.
        ParametersImpl.registerParameters(app, new ParametersImpl(new String[] {
                "--tastyworksToken=" + token, "--tastyworksAccount=5WT00001"}));
        onFx(() -> {
            try {
                // TwTrading is cleared before init so nothing left by another test in this JVM is
                // picked up.
                TwTrading.clear();
                app.init();
                // start gets a new Stage, which must be created on the JavaFX thread.
                app.start(new Stage());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return null;
        });

        program.waitForMainView();
        Account account = program.waitForCurrentAccount();
        // The admin launch path is expected to set DesktopApp.ADMIN.
        assertTrue(DesktopApp.ADMIN);
        assertEquals("5WT00001", onFx(account::getAccountId));
        // Each part loads on its own, so positions, orders and watchlists are each polled with a
        // limit of 30.
        waitFor(() -> onFx(() -> Optional.of(account.getPosition()).filter(position -> !position.getStocks().isEmpty())), 30);
        waitFor(() -> onFx(() -> Optional.of(account.getOrderStatuses()).filter(orders -> orders.isLoaded())), 30);
        waitFor(() -> onFx(() -> Optional.of(DesktopApp.TRADING_CONFIG.getNestedWatchlistsManager().getWatchlists())
                .filter(watchlists -> !watchlists.isEmpty())), 30);

        // CLOSE on the SPY shares: the trade page and its ticket read the session's user, as after a sign-in.
        OrderEntryController controller = DesktopApp.TRADING_CONFIG.getOrderEntryController();
        // The entry passed in is the SPY stock position found in the account's position.
        onFx(() -> controller.closePositionEntries(List.of(account.getPosition().findPositionEntry(Security.stock("SPY")))));
        waitFor(() -> onFx(() -> program.showing().flatMap(root -> findAll(root, TradePanel.class).stream()).findFirst()), 20);
        // The test waits until the closing ticket has a positive limit price, so the review is not
        // made on a ticket that has no price yet.
        waitFor(() -> onFx(() -> Optional.ofNullable(controller.getOrderEntry()).filter(entry -> entry.getLimitPrice() > 0)), 20);
        onFx(() -> {
            controller.showReviewOrder();
            // Review and placing happen in one JavaFX turn, with the review first, as the order of
            // the buttons would have it.
            controller.placeOrder();
            return null;
        });
        waitFor(() -> program.orders().stream().filter(order -> "SPY".equals(order.get("underlying-symbol").getAsString())
                && "Sell to Close".equals(order.getAsJsonArray("legs").get(0).getAsJsonObject().get("action").getAsString())).findFirst(), 20);
    }

    /** A session token of the stand-in server's user, as the trade desk hands it to the program. */
    private String signIn() throws Exception {
        // Posts the program's user and password to the sessions path and reads data.session-token
        // from the reply.
        HttpURLConnection connection = (HttpURLConnection) new URL(program.getServer().getApiBaseUrl() + "sessions").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"login\":\"" + RunningProgram.USER + "\",\"password\":\"" + RunningProgram.PASSWORD + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            // An error status makes getInputStream throw, which fails the test before any parsing.
            return JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("data").get("session-token").getAsString();
        }
    }
}
