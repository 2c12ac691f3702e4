/*
 * Builds a popup panel, hidden at first, that collects a new watchlist name and a list of
 * securities and then asks NestedWatchlistsManager to create the watchlist. Securities are picked
 * in the search field and moved into the list view by the plus button or by releasing Enter, and
 * the list view's items are what gets submitted. Create is enabled only while there is a name and
 * at least one security. On create, a name that clashes with a personal watchlist is rejected with
 * a notification. Otherwise the new watchlist is pushed to the header, if addHeader attached one,
 * and the completion callback either reports success, clears the inputs and hides the panel, or
 * shows the error message.
 */
package com.cylania.desktop.control.watchlist;

import static com.cylania.javafx.util.NodeUtil.addStyleClass;
import static com.cylania.javafx.util.NodeUtil.build;

import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.control.watchlist.control.WatchlistAddViewListCell;
import com.cylania.desktop.util.QaAutomationUtil;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.model.Watchlist;
import com.cylania.trade.model.Security;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.cylania.util.RequestState;

import java.util.List;

import javafx.beans.binding.Bindings;
import javafx.event.ActionEvent;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.javafx.HackTextField;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.control.HackNotifications;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.InsetsHelper;

public class WatchlistAddView extends Region {
    public static final String ADD_VIEW_ID = "watchlist-add-view";
    public static final String CSS_CLASS = "watchlist-management-popup";
    public static final String SUBMIT_BUTTON_CLASS = "watchlist-settings-button-submit";

    /**
     * Fixed pixel heights and gaps used only by layoutChildren; TEXT_HEIGHT pushes the plus button
     * down by the height of the Add Symbol label text.
     */
    private static final double BUTTON_HEIGHT = 30;
    private static final double FIELD_HEIGHT = 45;
    private static final double TEXT_HEIGHT = 15;
    private static final double PADDING = 8;
    private final Label titleLabel = addStyleClass(new Label("Create new watchlist"), "watchlist-management-popup-title");
    private final TextField createNewWatchlistField = build(() -> {
        HackTextField field = new HackTextField();
        field.setEditable(true);
        field.setPromptText("Enter name of new list");
        field.getStyleClass().add("watchlist-settings");
        HBox.setHgrow(field, Priority.ALWAYS);
        return field;
    });
    private final SimpleVerticalLabeled newListNameLabel = new SimpleVerticalLabeled("New List Name", createNewWatchlistField);
    private final SymbolSearchField symbolSearchField;
    private final IconButton addSymbolToWatchlist = addStyleClass(new IconButton(GlyphHalflingIcon.PLUS), "watchlist-sidebar-add-symbol-button");
    private final SimpleVerticalLabeled addSymbolLabeled;
    private final ListView<Security> symbolListView = new ListView<>();
    private final ReadOnlyPropertyAdapter<RequestState, Boolean> requestStateComplete = new ReadOnlyPropertyAdapter<>(this, "requestStateComplete", RequestState.Property.isCompleted, RequestState::isCompleted);
    private final Button cancelButton = addStyleClass(new Button("Cancel"));
    private final Button createButton = addStyleClass(new Button("Create"), SUBMIT_BUTTON_CLASS);
    private final NestedWatchlistsManager nestedWatchlistsManager;

    /**
     * Optional; it stays null until addHeader is called, and every use checks for null first.
     */
    private WatchlistHeader header;

    @Inject
    public WatchlistAddView(NestedWatchlistsManager nestedWatchlistsManager, Provider<SymbolSearchField> symbolSearchFieldProvider) {
        // The view starts invisible; cancel and a successful create set it invisible again.
        setVisible(false);
        getStyleClass().add(CSS_CLASS);
        QaAutomationUtil.withAutomationId(this, ADD_VIEW_ID);
        this.nestedWatchlistsManager = nestedWatchlistsManager;

        // The search field is fetched once from the injected provider, at construction.
        symbolSearchField = build(() -> {
            SymbolSearchField searchField = symbolSearchFieldProvider.get();
            searchField.setPromptText("Search");
            return searchField;
        });
        addSymbolLabeled = new SimpleVerticalLabeled("Add Symbol", symbolSearchField);

        addSymbolToWatchlist.setOnAction(actionEvent -> addSymbolToWatchlist());
        // Releasing Enter in the search field runs the same add as clicking the plus button.
        symbolSearchField.addEventHandler(KeyEvent.KEY_RELEASED, keyEvent -> {
            if (keyEvent.getCode() == KeyCode.ENTER) {
                addSymbolToWatchlist();
            }
        });

        symbolListView.getStyleClass().add("watchlist-management-popup-table");
        symbolListView.setCellFactory(listView -> new WatchlistAddViewListCell());

        // Create stays disabled until the list below has at least one entry and the name is
        // non-empty.
        createButton.disableProperty().bind(Bindings.createBooleanBinding(() ->
                        symbolListView.getItems().isEmpty() || createNewWatchlistField.textProperty().get().isEmpty(),
                symbolListView.getItems(),
                createNewWatchlistField.textProperty()
        ));

        createButton.setOnAction(this::handleCreateButtonAction);
        cancelButton.setOnAction(this::cancel);

        // Child order is also paint order; positions and sizes come only from layoutChildren.
        getChildren().addAll(
                titleLabel, newListNameLabel, addSymbolLabeled, addSymbolToWatchlist, symbolListView, cancelButton, createButton
        );
    }

    /**
     * Adds the search field's current selection to the pending list and ignores both no selection
     * and a security already present, since contains uses Security.equals. The search text is
     * reset only after a real add, so a rejected duplicate leaves the query visible.
     */
    private void addSymbolToWatchlist() {
        Security security = symbolSearchField.getSelectedSecurity();
        if (null != security && !symbolListView.getItems().contains(security)) {
            symbolListView.getItems().add(security);
            symbolSearchField.setText(null);
        }
    }

    /**
     * Hides the popup and discards the name, the search text and the picked securities.
     */
    private void cancel(ActionEvent actionEvent) {
        setVisible(false);
        clearSelections();
    }

    /**
     * Checks the name against existing personal watchlists before creating anything; on a clash it
     * notifies and returns, leaving every input untouched so the user can rename.
     */
    private void handleCreateButtonAction(ActionEvent actionEvent) {
        String name = getWatchlistName();
        if (nestedWatchlistsManager.doesPersonalWatchlistExist(name)) {
            HackNotifications.create()
                    .owner(this)
                    .title("Watchlist Error")
                    .text("Watchlist name already exists")
                    .position(Pos.TOP_CENTER)
                    .show();
            return;
        }

        // The list view's own items list is handed over as the securities. The header's selector
        // is updated at once, before the request finishes.
        Watchlist watchlist = nestedWatchlistsManager.createWatchlist(name, getSecurities());
        requestStateComplete.setTargetBoule(watchlist);
        if (null != header) {
            header.updateSelector(watchlist);
        }
        // Runs when the create request completes. Only a loaded state counts as success, which
        // clears and hides the view; any other state shows its error message and keeps the inputs
        // for another try.
        watchlist.addCompleteListener(requestState -> {
            if (requestState.isLoaded()) {
                HackNotifications.create()
                        .owner(this)
                        .title("Create Watchlist Success")
                        .position(Pos.TOP_CENTER)
                        .show();
                clearSelections();
                setVisible(false);
            } else {
                HackNotifications.create()
                        .owner(this)
                        .title("Watchlist Error")
                        .text(requestState.getErrorMessage())
                        .position(Pos.TOP_CENTER)
                        .show();
            }
        });
    }

    /**
     * Resets all three inputs; emptying the items also disables Create through the binding set up
     * in the constructor.
     */
    private void clearSelections() {
        symbolSearchField.clear();
        createNewWatchlistField.clear();
        symbolListView.getItems().clear();
    }

    private List<Security> getSecurities() {
        return symbolListView.getItems();
    }

    private String getWatchlistName() {
        return createNewWatchlistField.getText();
    }

    /**
     * Registers the header whose selector switches to each newly created watchlist; it only takes
     * effect for creates made after this call.
     */
    public void addHeader(WatchlistHeader header) {
        this.header = header;
    }

    /**
     * Stacks the rows top to bottom inside the insets with PADDING between them. With content
     * origin y0 and width 300, the title is at y0 (30 high) and the name row at y0+38. The
     * 270-wide Add Symbol row is at y0+91, with the 30-pixel plus button at y0+106. The 160-high
     * list is at y0+144, and the two buttons are at y0+312, each (300-8)/2 = 146 wide, with Create
     * starting at x+154.
     */
    @Override
    protected void layoutChildren() {
        InsetsHelper insetsHelper = InsetsHelper.create(this);
        double x = insetsHelper.contentX;
        double y = insetsHelper.contentY;

        titleLabel.resizeRelocate(x, y, insetsHelper.contentWidth, BUTTON_HEIGHT);
        y += BUTTON_HEIGHT + PADDING;
        newListNameLabel.resizeRelocate(x, y, insetsHelper.contentWidth, FIELD_HEIGHT);
        y += FIELD_HEIGHT + PADDING;
        addSymbolLabeled.resizeRelocate(x, y, insetsHelper.contentWidth - BUTTON_HEIGHT, FIELD_HEIGHT);
        double buttonY = y + TEXT_HEIGHT;
        // Reads the width assigned to addSymbolLabeled on the line above, so the button sits flush
        // against its right edge within the content width.
        addSymbolToWatchlist.resizeRelocate(x + addSymbolLabeled.getWidth(), buttonY, BUTTON_HEIGHT, BUTTON_HEIGHT);
        y += FIELD_HEIGHT + PADDING;
        symbolListView.resizeRelocate(x, y, insetsHelper.contentWidth, 160);
        y += 160 + PADDING;

        double halfWidth = (insetsHelper.contentWidth - PADDING) / 2;

        cancelButton.resizeRelocate(x, y, halfWidth, BUTTON_HEIGHT);
        x += halfWidth + PADDING;
        createButton.resizeRelocate(x, y, halfWidth, BUTTON_HEIGHT);
    }

}
