// Watchlists, settings, symbol search and quote alerts through the running program: a watchlist
// created in the watchlist view's create popup and edited through its controller is on the server and
// read back; Create waits for a symbol in the new list; a delete that the manager declines leaves the
// manage controls enabled; text escaped in the alerts symbol field is not
// selected; a setting changed in the settings view is saved to the server and read back; symbol search
// answers; a quote alert set in the alerts form is reported when the server's quote crosses it.
package com.cylania.desktop.control.watchlist;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.RunningProgram;
import com.cylania.desktop.appsettings.AppSettings;
import com.cylania.desktop.appsettings.GeneralSettingsView;
import com.cylania.desktop.appsettings.SettingsGroup;
import com.cylania.desktop.appsettings.control.EnumFieldChoiceBox;
import com.cylania.desktop.config.CommonTradingConfig;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.control.quotealert.QuoteAlertFormView;
import com.cylania.desktop.control.watchlist.control.ManageControlGroup;
import com.cylania.desktop.mainbody.CenterPanel;
import com.cylania.desktop.mainbody.MainTradingView;
import com.cylania.desktop.mainbody.sidebar.RightSidebarPage;
import com.cylania.desktop.trade.control.QuotePriceInputField;
import com.cylania.mapping.OptionalSourceHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.model.QuoteAlert;
import com.cylania.model.SymbolSearchResult;
import com.cylania.model.SymbolSearchResults;
import com.cylania.model.Watchlists;
import com.cylania.model.preference.DesktopQuoteUpdateInterval;
import com.cylania.model.preference.PreferenceUpdateState;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.trade.model.Security;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.cylania.util.RequestState;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Labeled;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.text.Text;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.desktop.preference.remote.RemoteDesktopPreferencesPlugin;

import static com.cylania.desktop.RunningProgram.findAll;
import static com.cylania.desktop.RunningProgram.onFx;
import static com.cylania.desktop.RunningProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Starts the program's own DesktopApp (without Application.launch, so other tests of this JVM may
 * still launch theirs) against an in-process stand-in server and signs in through its sign-in view.
 */
class WatchlistSignInTest {

    private static RunningProgram program;
    private static MainTradingView mainView;

    @BeforeAll
    static void startServerAndApp() throws Exception {
        program = new RunningProgram("watchlist-test");
        program.start();
        program.signIn();
        mainView = program.waitForMainView();
        // The accounts load after the main window shows; the watchlists are the current account's.
        program.waitForCurrentAccount();
    }

    @AfterAll
    static void stop() {
        if (null != program) {
            program.stop();
        }
    }

    @Test
    void watchlistCreatedInTheViewAndEditedIsReadBackFromTheServer() throws Exception {
        CommonTradingConfig config = DesktopApp.TRADING_CONFIG;
        NestedWatchlistsManager manager = config.getNestedWatchlistsManager();
        waitFor(() -> onFx(() -> Optional.of(manager.getPersonalWatchlists()).filter(RequestState::isLoaded)), 20);

        // The center panel's WATCHLIST tab; its MANAGE group's create button opens the create popup.
        WatchlistView view = waitFor(() -> onFx(() -> {
            CenterPanel panel = findAll(mainView, CenterPanel.class).get(0);
            panel.getSelectionModel().select(panel.findTabIndexByTabName("WATCHLIST"));
            return findAll(panel, WatchlistView.class).stream().findFirst();
        }), 10);
        WatchlistAddView addView = onFx(() -> {
            ManageControlGroup manage = findAll(view, ManageControlGroup.class).get(0);
            manage.getControls().stream().map(Button.class::cast)
                    .filter(button -> "Create a new watchlist".equals(button.getTooltip().getText()))
                    .findFirst().orElseThrow().fire();
            return program.showing().flatMap(root -> findAll(root, WatchlistAddView.class).stream()).findFirst().orElseThrow();
        });
        assertTrue(onFx(addView::isVisible), "the create popup shows its form");

        // A name, NVDA picked in its symbol search and added to the list, then Create.
        onFx(() -> {
            findAll(addView, TextField.class).stream()
                    .filter(field -> "Enter name of new list".equals(field.getPromptText()))
                    .findFirst().orElseThrow().setText("Energy");
            findAll(addView, SymbolSearchField.class).get(0).setSelectedSecurity(Security.stock("NVDA"));
            findAll(addView, Button.class).stream()
                    .filter(button -> button.getStyleClass().contains("watchlist-sidebar-add-symbol-button"))
                    .findFirst().orElseThrow().fire();
            findAll(addView, Button.class).stream().filter(button -> "Create".equals(button.getText()))
                    .findFirst().orElseThrow().fire();
            return null;
        });
        // Created: the view shows the new watchlist and the popup has closed.
        waitFor(() -> onFx(() -> Optional.ofNullable(view.getWatchlistController().getWatchlist())
                .filter(watchlist -> "Energy".equals(watchlist.getName()) && watchlist.isLoaded())), 20);
        waitFor(() -> onFx(() -> Optional.of(addView.getScene().getWindow()).filter(popup -> !popup.isShowing())), 10);

        // As the ADD SYMBOL field, the REMOVE menu item and a row drag do: each edit is saved.
        WatchlistController controller = view.getWatchlistController();
        await(() -> controller.addSecurityToWatchlist(Security.stock("AMZN")));
        await(() -> controller.addSecurityToWatchlist(Security.stock("TSLA")));
        await(() -> controller.removeSecurityFromWatchlist(Security.stock("NVDA")));
        onFx(() -> {
            controller.moveSecurityByIndex(1, 0);
            return null;
        });
        await(controller::getWatchlist);

        // A new session's load (the cache forgotten, as on the next sign-in) reads it from the server.
        Watchlists readBack = onFx(() -> {
            manager.tearDown();
            return manager.getPersonalWatchlists();
        });
        waitFor(() -> onFx(() -> Optional.of(readBack).filter(RequestState::isLoaded)), 20);
        List<String> symbols = onFx(() -> readBack.stream().filter(watchlist -> "Energy".equals(watchlist.getName()))
                .findFirst().orElseThrow().stream().map(Security::getSymbol).toList());
        assertEquals(List.of("TSLA", "AMZN"), symbols);
    }

    @Test
    void createWaitsForASymbolInTheNewList() throws Exception {
        // A symbol picked in the create popup's search but not added: the list is empty, so no Create.
        WatchlistView view = waitFor(() -> onFx(() -> {
            CenterPanel panel = findAll(mainView, CenterPanel.class).get(0);
            panel.getSelectionModel().select(panel.findTabIndexByTabName("WATCHLIST"));
            return findAll(panel, WatchlistView.class).stream().findFirst();
        }), 10);
        Button create = onFx(() -> {
            findAll(view, ManageControlGroup.class).get(0).getControls().stream().map(Button.class::cast)
                    .filter(button -> "Create a new watchlist".equals(button.getTooltip().getText()))
                    .findFirst().orElseThrow().fire();
            WatchlistAddView addView = program.showing().flatMap(root -> findAll(root, WatchlistAddView.class).stream())
                    .findFirst().orElseThrow();
            findAll(addView, TextField.class).stream().filter(field -> "Enter name of new list".equals(field.getPromptText()))
                    .findFirst().orElseThrow().setText("Empty");
            findAll(addView, SymbolSearchField.class).get(0).setSelectedSecurity(Security.stock("AMZN"));
            return findAll(addView, Button.class).stream().filter(button -> "Create".equals(button.getText()))
                    .findFirst().orElseThrow();
        });
        assertTrue(onFx(create::isDisabled), "Create with an empty list");
        onFx(() -> {
            findAll(create.getParent(), Button.class).stream().filter(button -> "Cancel".equals(button.getText()))
                    .findFirst().orElseThrow().fire();
            return null;
        });
    }

    @Test
    void deleteThatTheManagerDeclinesLeavesTheManageControlsEnabled() throws Exception {
        WatchlistView view = waitFor(() -> onFx(() -> {
            CenterPanel panel = findAll(mainView, CenterPanel.class).get(0);
            panel.getSelectionModel().select(panel.findTabIndexByTabName("WATCHLIST"));
            return findAll(panel, WatchlistView.class).stream().findFirst();
        }), 10);
        // No watchlist to delete: the manager starts nothing and returns none.
        assertFalse(onFx(() -> {
            WatchlistHeader header = findAll(view, WatchlistHeader.class).get(0);
            header.deleteWatchlist(null);
            return header.getManageControlGroup().isDisabled();
        }));
    }

    @Test
    void escapeInTheAlertsSymbolFieldSelectsNothingWhenTheFieldIsLeft() throws Exception {
        // TSLA typed in the alerts form's symbol field, Escape, then the focus goes elsewhere: the
        // symbol selected in the main window stays.
        CommonTradingConfig config = DesktopApp.TRADING_CONFIG;
        SymbolSearchField field = waitFor(() -> onFx(() -> {
            config.getRightSidebarController().setPage(RightSidebarPage.ALERTS);
            return findAll(mainView, QuoteAlertFormView.class).stream().findFirst()
                    .map(form -> findAll(form, SymbolSearchField.class).get(0));
        }), 10);
        Security before = onFx(() -> {
            field.requestFocus();
            return config.getSelectedSecurityManager().getSelectedSecurity();
        });
        waitFor(() -> onFx(() -> Optional.of(field).filter(SymbolSearchField::isFocused)), 10);
        onFx(() -> {
            field.setText("TSLA");
            field.fireEvent(new KeyEvent(KeyEvent.KEY_RELEASED, "A", "A", KeyCode.A, false, false, false, false));
            field.fireEvent(new KeyEvent(KeyEvent.KEY_RELEASED, "", "", KeyCode.ESCAPE, false, false, false, false));
            mainView.getScene().getRoot().requestFocus();
            return null;
        });
        assertFalse(onFx(field::isFocused));
        assertEquals(before, onFx(() -> config.getSelectedSecurityManager().getSelectedSecurity()));
    }

    @Test
    void settingChangedInTheSettingsViewIsSavedAndReadBack() throws Exception {
        CommonTradingConfig config = DesktopApp.TRADING_CONFIG;
        onFx(() -> {
            AppSettings settings = config.createSettingsViews();
            settings.getChildren().stream().filter(ListView.class::isInstance).map(ListView.class::cast)
                    .findFirst().orElseThrow().getSelectionModel().select(SettingsGroup.GENERAL);
            EnumFieldChoiceBox<?> speed = settings.getChildren().stream()
                    .flatMap(node -> findAll(node, GeneralSettingsView.class).stream())
                    .flatMap(general -> findAll(general, EnumFieldChoiceBox.class).stream())
                    .filter(box -> "Quote Update Speed".equals(box.getText()))
                    .findFirst().orElseThrow();
            @SuppressWarnings("unchecked")
            ChoiceBox<DesktopQuoteUpdateInterval> choice = (ChoiceBox<DesktopQuoteUpdateInterval>) speed.getGraphic();
            choice.setValue(DesktopQuoteUpdateInterval.SLOW);
            return null;
        });

        // Saved after the preference manager's quiet period; a new session's preferences read it.
        String token = config.getDesktopTwSession().getAuthToken();
        HttpClient http = HttpClient.newHttpClient();
        HttpRequest get = HttpRequest.newBuilder(URI.create(program.getServer().getApiBaseUrl() + "preferences/desktop"))
                .header("Authorization", token).build();
        RemoteDesktopPreferences readBack = waitFor(() -> {
            try {
                String body = http.send(get, HttpResponse.BodyHandlers.ofString()).body();
                SourceHelper stored = new JsonResponseConverterImpl().convert(body).getChild("data");
                if (null == stored) {
                    return Optional.<RemoteDesktopPreferences>empty();
                }
                RemoteDesktopPreferences fresh = new RemoteDesktopPreferencesPlugin(() -> null)
                        .createPreferences(new PreferenceUpdateState());
                fresh.parseInitialState(new OptionalSourceHelper(stored));
                return Optional.of(fresh).filter(prefs -> DesktopQuoteUpdateInterval.SLOW == prefs.getQuoteUpdateInterval());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 15);
        assertEquals(DesktopQuoteUpdateInterval.SLOW, readBack.getQuoteUpdateInterval());
    }

    @Test
    void symbolSearchFindsSymbolsByTextAndSaysWhenNoneMatch() throws Exception {
        // The search manager the main window's symbol fields share, as a typed text asks it.
        SymbolSearchField field = onFx(() -> findAll(mainView, SymbolSearchField.class).get(0));
        onFx(() -> {
            field.getSymbolSearchManager().search("NV");
            return null;
        });
        List<String> found = waitFor(() -> onFx(() -> Optional.ofNullable(field.getSymbolSearchManager().getSymbolSearchResults())
                .filter(results -> "NV".equals(results.getQuery()))
                .map(results -> results.stream().map(SymbolSearchResult::getSecurity).map(Security::getSymbol).toList())), 10);
        assertTrue(found.contains("NVDA"), found.toString());
        assertFalse(found.contains("AAPL"), found.toString());

        onFx(() -> {
            field.getSymbolSearchManager().search("XO");
            return null;
        });
        SymbolSearchResults none = waitFor(() -> onFx(() -> Optional.ofNullable(field.getSymbolSearchManager().getSymbolSearchResults())
                .filter(results -> "XO".equals(results.getQuery()))), 10);
        assertTrue(onFx(none::isEmpty));
        assertEquals("No results for \u201cXO\u201d", onFx(() -> field.getSymbolSearchManager().notFoundHeaderTextProperty().get()));
    }

    @Test
    void quoteAlertSetInTheAlertsFormIsReportedWhenTheQuoteCrossesIt() throws Exception {
        CommonTradingConfig config = DesktopApp.TRADING_CONFIG;
        QuoteAlertFormView form = waitFor(() -> onFx(() -> {
            config.getRightSidebarController().setPage(RightSidebarPage.ALERTS);
            return findAll(mainView, QuoteAlertFormView.class).stream().findFirst();
        }), 10);
        // NVDA in the form's symbol field; the threshold follows its last price (125.00 in the quote table).
        QuotePriceInputField threshold = onFx(() -> {
            findAll(form, SymbolSearchField.class).get(0).setSelectedSecurity(Security.stock("NVDA"));
            return findAll(form, QuotePriceInputField.class).get(0);
        });
        waitFor(() -> onFx(() -> Optional.of(threshold).filter(field -> Math.abs(field.getPrice() - 125.0) < 1e-9)), 20);
        onFx(() -> {
            threshold.setPrice(126.0);
            @SuppressWarnings("unchecked")
            ChoiceBox<QuoteAlert.Operator> operator = findAll(form, ChoiceBox.class).stream()
                    .filter(box -> box.getItems().contains(QuoteAlert.Operator.GreaterThan))
                    .findFirst().orElseThrow();
            operator.setValue(QuoteAlert.Operator.GreaterThan);
            findAll(form, Button.class).stream().filter(button -> "Create Alert".equals(button.getText()))
                    .findFirst().orElseThrow().fire();
            return null;
        });
        // Listed under the form's current alerts.
        waitFor(() -> onFx(() -> texts(form.getParent()).stream().filter(text -> text.startsWith("NVDA > 126.00")).findFirst()), 10);

        // The quote crosses it on the server: the message center reports the triggered alert.
        HttpRequest move = HttpRequest.newBuilder(URI.create(program.getServer().getApiBaseUrl() + "admin/quote"))
                .POST(HttpRequest.BodyPublishers.ofString("{\"symbol\":\"NVDA\",\"price\":127}")).build();
        assertEquals(200, HttpClient.newHttpClient().send(move, HttpResponse.BodyHandlers.ofString()).statusCode());
        waitFor(() -> onFx(() -> program.showing().flatMap(root -> findAll(root, Node.class).stream())
                .filter(node -> node.getStyleClass().contains("quote-alert-notification"))
                .flatMap(node -> texts(node).stream()).filter(text -> text.startsWith("NVDA > 126.00")).findFirst()), 20);
    }

    private static List<String> texts(Node node) {
        List<String> texts = new ArrayList<>();
        findAll(node, Labeled.class).forEach(labeled -> texts.add(String.valueOf(labeled.getText())));
        findAll(node, Text.class).forEach(text -> texts.add(String.valueOf(text.getText())));
        return texts;
    }

    /** Runs a request on the JavaFX thread and waits until it has loaded. */
    private static void await(Supplier<? extends RequestState> request) throws InterruptedException {
        RequestState state = onFx(request::get);
        waitFor(() -> onFx(() -> Optional.of(state).filter(RequestState::isCompleted)), 20);
        assertTrue(onFx(state::isLoaded), onFx(state::getErrorMessage));
    }
}
