// Futures roll through the running program: a filled /ESZ6 buy of the margin account; its position row's menu holds
// ROLL, whose view prices the roll into the next contract (/ESH7); REVIEW & SEND then SEND places
// one order that closes the front month and opens the next at the stand-in server.
package tasty.desktop.trade.futuresroll;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.RunningProgram;
import com.cylania.desktop.control.position.PositionActionsContextMenu;
import com.cylania.desktop.control.position.PositionTableView;
import com.cylania.desktop.control.position.SelectablePositionRow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.stream.Collectors;
import java.util.Optional;

import javafx.event.Event;
import javafx.scene.control.Button;
import javafx.scene.control.Menu;
import javafx.scene.input.ContextMenuEvent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static com.cylania.desktop.RunningProgram.findAll;
import static com.cylania.desktop.RunningProgram.onFx;
import static com.cylania.desktop.RunningProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Starts the program's own DesktopApp against an in-process stand-in server (as
 * CryptoAndGridTradingTest does) and rolls the futures position from its position row's menu.
 */
class FuturesRollTest {

    /**
     * Started once and shared by the class; there is a single test.
     */
    private static RunningProgram program;

    @BeforeAll
    static void startServerAndApp() throws Exception {
        // Unlike the crypto test, no tab or mode is chosen, because the roll is reached from the
        // positions table.
        program = new RunningProgram("futures-roll-test");
        program.start();
        program.signIn();
        program.waitForMainView();
        program.waitForCurrentAccount();
    }

    @AfterAll
    static void stop() {
        if (null != program) {
            program.stop();
        }
    }

    @Test
    void rollFromTheFuturesPositionMenuSendsTheTwoLegRoll() throws Exception {
        // The futures-enabled margin account buys one /ESZ6 (front month) at the ask, so it fills; its position
        // row's menu offers ROLL into the next contract, /ESH7.
        api("accounts/5WT00001/orders", "{\"order-type\":\"Limit\",\"time-in-force\":\"Day\",\"price\":5620.25,"
                + "\"price-effect\":\"Debit\",\"legs\":[{\"symbol\":\"/ESZ6\",\"instrument-type\":\"Future\",\"action\":\"Buy\",\"quantity\":1}]}");
        // The table is looked up after the buy has been posted through api; the position itself
        // only shows once the fill arrives, which is why the next lookup polls.
        PositionTableView table = waitFor(() -> onFx(() -> program.showing()
                .flatMap(root -> findAll(root, PositionTableView.class).stream()).findFirst()), 30);
        // Polls for the /ESZ6 row, skipping header rows and rows with no security. For that row it
        // builds the context menu and looks for a ROLL submenu, repeating until the filled
        // position and its menu items appear.
        Menu roll = waitFor(() -> onFx(() -> findAll(table, SelectablePositionRow.class).stream()
                .filter(row -> null != row.getItem() && !row.getItem().isHeader() && null != row.getItem().getSecurity()
                        && "/ESZ6".equals(row.getItem().getSecurity().getSymbol()))
                .findFirst()
                .map(row -> {
                    // A context menu request at (5, 5) is fired on the row itself, and
                    // fetchMenuItems then fills the menu without the menu ever being shown on
                    // screen.
                    Event.fireEvent(row, new ContextMenuEvent(ContextMenuEvent.CONTEXT_MENU_REQUESTED,
                            5, 5, 5, 5, false, null));
                    ((PositionActionsContextMenu) row.getContextMenu()).fetchMenuItems();
                    return row.getContextMenu();
                })
                .flatMap(menu -> menu.getItems().stream()
                        .filter(item -> item instanceof Menu && "ROLL".equals(item.getText())).map(item -> (Menu) item).findFirst())), 30);
        FuturesRollView view = onFx(() -> {
            // The menu is never shown, so its ON_SHOWING handler is called by hand to build the
            // items. The first item is taken to be the FuturesRollMenuItem that holds the roll
            // view.
            roll.getOnShowing().handle(new Event(Menu.ON_SHOWING));
            return (FuturesRollView) ((FuturesRollMenuItem) roll.getItems().get(0)).getContent();
        });
        // Priced at the mid of the two quotes (5,670.125 - 5,620: a 50.12 debit); REVIEW & SEND reviews, then sends.
        waitFor(() -> onFx(() -> findAll(view, FuturesRollPriceField.class).stream()
                .filter(field -> "50.12".equals(field.getText())).findFirst()), 20);
        // Buttons are matched by the first word of each step, so "REVIEW & SEND" matches any
        // visible, enabled button starting with "REVIEW", and the second step matches one starting
        // with "SEND".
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
        // The roll price is the mid difference: 5,670.125 − 5,620 = 50.125, sent as 50.12, within
        // the 0.01 tolerance.
        assertEquals("Debit", order.get("price-effect").getAsString());
        assertEquals(50.12, order.get("price").getAsDouble(), 0.01);
        JsonArray legs = order.getAsJsonArray("legs");
        // One leg closes the front month and the other opens the next one, in that order.
        assertEquals(2, legs.size());
        assertEquals("/ESZ6", legs.get(0).getAsJsonObject().get("symbol").getAsString());
        // Futures legs are bought and sold (no open/close): the long front month is sold.
        assertEquals("Sell", legs.get(0).getAsJsonObject().get("action").getAsString());
        assertEquals("/ESH7", legs.get(1).getAsJsonObject().get("symbol").getAsString());
        assertEquals("Buy", legs.get(1).getAsJsonObject().get("action").getAsString());
    }

    /** The first account's orders placed in this run, as the stand-in server holds them. */
    private static List<JsonObject> orders() {
        // Orders whose id is above 99999 are taken as this run's. Long.parseLong throws if any id
        // is not a whole number.
        return program.orders().stream().filter(order -> Long.parseLong(order.get("id").getAsString()) > 99999)
                .collect(Collectors.toList());
    }

    /** A POST to the stand-in server as the signed-in user. */
    private static String api(String path, String body) throws Exception {
        // Every call signs in again with a new client, so the token does not depend on the
        // program's own session.
        HttpClient client = HttpClient.newHttpClient();
        String login = client.send(HttpRequest.newBuilder(URI.create(program.getServer().getApiBaseUrl() + "sessions"))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString("{\"login\":\"demo\",\"password\":\"secret\"}")).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        // The regex pulls the session-token value out of the raw JSON. If it does not match,
        // replaceAll returns the whole body unchanged, and the POST below is then refused.
        String token = login.replaceAll("(?s).*\"session-token\":\"([^\"]+)\".*", "$1");
        HttpResponse<String> response = client.send(HttpRequest.newBuilder(URI.create(program.getServer().getApiBaseUrl() + path))
                .header("Content-Type", "application/json").header("Authorization", token)
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
        // Any status under 300 counts as success; on failure the response body is the message.
        assertTrue(response.statusCode() < 300, response.body());
        return response.body();
    }
}
