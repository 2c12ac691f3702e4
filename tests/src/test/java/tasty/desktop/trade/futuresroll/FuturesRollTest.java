// Futures roll through the running program: a filled /ESZ6 buy of the margin account; its position row's menu holds
// ROLL, whose view prices the roll into the next contract (/ESH7); REVIEW & SEND then SEND places
// one order that closes the front month and opens the next at the stand-in server.
package tasty.desktop.trade.futuresroll;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.position.PositionActionsContextMenu;
import com.cylania.desktop.control.position.PositionTableView;
import com.cylania.desktop.control.position.SelectablePositionRow;
import com.cylania.desktop.login.TastytradeBrokerageLoginView;
import com.cylania.desktop.mainbody.MainTradingView;
import com.cylania.desktop.tw.TwTrading;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.sun.javafx.application.ParametersImpl;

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
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Menu;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.input.ContextMenuEvent;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubserver.StubServer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Starts the program's own DesktopApp against an in-process stand-in server (as
 * CryptoAndGridTradingTest does) and rolls the futures position from its position row's menu.
 */
class FuturesRollTest {

    private static StubServer server;
    private static DesktopApp app;
    private static final Set<Window> others = new HashSet<>();

    @BeforeAll
    static void startServerAndApp() throws Exception {
        server = StubServer.start(0, 0, "demo", "secret", null, null, true);
        System.setProperty("development", "");
        System.setProperty("API_BASE_URL", server.getApiBaseUrl());
        System.setProperty("STREAMER_URL", server.getStreamerUrl());
        System.setProperty("internetCheckUrl", server.getApiBaseUrl());
        System.setProperty("FOLLOW_FEED_SERVICE_URL", server.getApiBaseUrl() + "follow");
        System.setProperty("FOLLOW_FEED_STREAMER_URL", server.getStreamerUrl() + "/follow-streamer");
        System.setProperty("user.home", Files.createTempDirectory("futures-roll-test").toString());
        setIfAbsent("glass.platform", "Monocle");
        setIfAbsent("monocle.platform", "Headless");
        setIfAbsent("headless.geometry", "1920x1080-32");
        setIfAbsent("prism.order", "sw");
        setIfAbsent("java.awt.headless", "true");

        CountDownLatch started = new CountDownLatch(1);
        try {
            Platform.startup(started::countDown);
        } catch (IllegalStateException alreadyStarted) {
            Platform.runLater(started::countDown);
        }
        assertTrue(started.await(10, TimeUnit.SECONDS), "JavaFX did not start");
        Platform.setImplicitExit(false);

        app = new DesktopApp();
        ParametersImpl.registerParameters(app, new ParametersImpl(new String[0]));
        onFx(() -> {
            try {
                others.addAll(Window.getWindows());
                TwTrading.clear();
                app.init();
                app.start(new Stage());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return null;
        });
        TastytradeBrokerageLoginView loginView = waitFor(() -> onFx(() -> showing()
                .flatMap(root -> findAll(root, TastytradeBrokerageLoginView.class).stream()).findFirst()), 60);
        onFx(() -> {
            findAll(loginView, TextField.class).stream().filter(field -> !(field instanceof PasswordField))
                    .findFirst().orElseThrow().setText("demo");
            findAll(loginView, PasswordField.class).get(0).setText("secret");
            findAll(loginView, Button.class).stream()
                    .filter(button -> button.getStyleClass().contains("login-grid-sign-in-button"))
                    .findFirst().orElseThrow().fire();
            return null;
        });
        waitFor(() -> onFx(() -> showing().flatMap(root -> findAll(root, MainTradingView.class).stream()).findFirst()), 60);
        waitFor(() -> onFx(() -> Optional.ofNullable(DesktopApp.TRADING_CONFIG.getDesktopTwSession().getCurrentAccount())), 30);
    }

    @AfterAll
    static void stop() {
        if (null != app) {
            onFx(() -> {
                app.stop();
                new ArrayList<>(Window.getWindows()).stream().filter(window -> !others.contains(window))
                        .forEach(Window::hide);
                TwTrading.clear();
                return null;
            });
        }
        if (null != server) {
            server.stop();
        }
    }

    @Test
    void rollFromTheFuturesPositionMenuSendsTheTwoLegRoll() throws Exception {
        // The futures-enabled margin account buys one /ESZ6 (front month) at the ask, so it fills; its position
        // row's menu offers ROLL into the next contract, /ESH7.
        api("accounts/5WT00001/orders", "{\"order-type\":\"Limit\",\"time-in-force\":\"Day\",\"price\":5620.25,"
                + "\"price-effect\":\"Debit\",\"legs\":[{\"symbol\":\"/ESZ6\",\"instrument-type\":\"Future\",\"action\":\"Buy\",\"quantity\":1}]}");
        PositionTableView table = waitFor(() -> onFx(() -> showing()
                .flatMap(root -> findAll(root, PositionTableView.class).stream()).findFirst()), 30);
        Menu roll = waitFor(() -> onFx(() -> findAll(table, SelectablePositionRow.class).stream()
                .filter(row -> null != row.getItem() && !row.getItem().isHeader() && null != row.getItem().getSecurity()
                        && "/ESZ6".equals(row.getItem().getSecurity().getSymbol()))
                .findFirst()
                .map(row -> {
                    Event.fireEvent(row, new ContextMenuEvent(ContextMenuEvent.CONTEXT_MENU_REQUESTED,
                            5, 5, 5, 5, false, null));
                    ((PositionActionsContextMenu) row.getContextMenu()).fetchMenuItems();
                    return row.getContextMenu();
                })
                .flatMap(menu -> menu.getItems().stream()
                        .filter(item -> item instanceof Menu && "ROLL".equals(item.getText())).map(item -> (Menu) item).findFirst())), 30);
        FuturesRollView view = onFx(() -> {
            roll.getOnShowing().handle(new Event(Menu.ON_SHOWING));
            return (FuturesRollView) ((FuturesRollMenuItem) roll.getItems().get(0)).getContent();
        });
        // Priced at the mid of the two quotes (5,670.125 - 5,620: a 50.12 debit); REVIEW & SEND reviews, then sends.
        waitFor(() -> onFx(() -> findAll(view, FuturesRollPriceField.class).stream()
                .filter(field -> "50.12".equals(field.getText())).findFirst()), 20);
        for (String step : List.of("REVIEW & SEND", "SEND")) {
            Button button = waitFor(() -> onFx(() -> findAll(view, Button.class).stream()
                    .filter(b -> b.getText().startsWith(step.split(" ")[0]) && b.isVisible() && !b.isDisabled()).findFirst()), 20);
            onFx(() -> {
                button.fire();
                return null;
            });
        }
        // The roll follows the buy as this run's second order.
        JsonObject order = waitFor(() -> Optional.of(orders()).filter(list -> list.size() == 2).map(list -> list.get(1)), 20);
        assertEquals("Debit", order.get("price-effect").getAsString());
        assertEquals(50.12, order.get("price").getAsDouble(), 0.01);
        JsonArray legs = order.getAsJsonArray("legs");
        assertEquals(2, legs.size());
        assertEquals("/ESZ6", legs.get(0).getAsJsonObject().get("symbol").getAsString());
        // Futures legs are bought and sold (no open/close): the long front month is sold.
        assertEquals("Sell", legs.get(0).getAsJsonObject().get("action").getAsString());
        assertEquals("/ESH7", legs.get(1).getAsJsonObject().get("symbol").getAsString());
        assertEquals("Buy", legs.get(1).getAsJsonObject().get("action").getAsString());
    }

    /** The first account's orders placed in this run, as the stand-in server holds them. */
    private static List<JsonObject> orders() {
        try (InputStreamReader reader = new InputStreamReader(
                new URL(server.getApiBaseUrl() + "admin/state").openStream(), StandardCharsets.UTF_8)) {
            JsonArray orders = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("accounts")
                    .get(0).getAsJsonObject().getAsJsonArray("orders");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement order : orders) {
                if (Long.parseLong(order.getAsJsonObject().get("id").getAsString()) > 99999) {
                    list.add(order.getAsJsonObject());
                }
            }
            return list;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A POST to the stand-in server as the signed-in user. */
    private static String api(String path, String body) throws Exception {
        HttpClient client = HttpClient.newHttpClient();
        String login = client.send(HttpRequest.newBuilder(URI.create(server.getApiBaseUrl() + "sessions"))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString("{\"login\":\"demo\",\"password\":\"secret\"}")).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        String token = login.replaceAll("(?s).*\"session-token\":\"([^\"]+)\".*", "$1");
        HttpResponse<String> response = client.send(HttpRequest.newBuilder(URI.create(server.getApiBaseUrl() + path))
                .header("Content-Type", "application/json").header("Authorization", token)
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
        assertTrue(response.statusCode() < 300, response.body());
        return response.body();
    }

    private static void setIfAbsent(String key, String value) {
        if (null == System.getProperty(key)) {
            System.setProperty(key, value);
        }
    }

    private static java.util.stream.Stream<Parent> showing() {
        return Window.getWindows().stream()
                .filter(window -> window.isShowing() && null != window.getScene() && !others.contains(window))
                .map(window -> window.getScene().getRoot());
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
        return found;
    }

    private static <T> T onFx(Supplier<T> supplier) {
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
