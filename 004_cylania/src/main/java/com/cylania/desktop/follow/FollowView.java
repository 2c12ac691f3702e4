/*
 * Builds the follow screen and connects it to a FollowController: a filter bar, a new-trades
 * notice, a trades table with a loading overlay and a detail popup, and a traders footer. The
 * constructor stores the controller before loading the FXML, because the load injects the @FXML
 * fields and calls initialize, which wires every filter control and the table to that controller.
 * Filter changes flow from the controls into controller properties or setters, and the type filter
 * is also saved to the follow preference. layoutChildren places every child at fixed offsets.
 */
package com.cylania.desktop.follow;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.TextIconButton;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.follow.model.PublicOrder;
import com.cylania.follow.model.PublicOrderDateRange;
import com.cylania.follow.model.PublicOrderType;
import com.cylania.javafx.control.AutoHidePopup;
import com.cylania.javafx.event.SimpleTableEvent;
import com.cylania.javafx.util.FxmlUtil;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.PopupUtil;
import com.cylania.model.preference.FollowPreference;
import com.cylania.strategy.model.Strategy;

import java.net.URL;
import java.util.Arrays;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.DialogEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.util.StringConverter;

import org.controlsfx.control.MaskerPane;

public class FollowView extends Pane implements Initializable
{

    @FXML Button newTradesNoticeButton;
    @FXML SymbolSearchField symbolSearchField;
    @FXML ChoiceBox<PublicOrderDateRange> dateSelector;
    @FXML ChoiceBox<Strategy> strategySelector;
    @FXML ChoiceBox<PublicOrderType> typeSelector;
    /**
     * The reset button is unmanaged, so the pane leaves it out of its own size computation and
     * only layoutChildren positions it. Its action calls resetFilters.
     */
    private final TextIconButton resetButton = NodeUtil.build(() -> {
        TextIconButton button = new TextIconButton("RESET", GlyphIcon.UNSHARE);
        NodeUtil.addStyleClass(button, "follow-view-filters-reset-button");
        NodeUtil.unmanage(button);
        button.setOnAction(event -> resetFilters((ActionEvent)event));
        return button;
    });

    @FXML FollowTradesTableView tableView;
    @FXML MaskerPane loadingOverlay;

    @FXML FollowTradersView followTradersView;

    @FXML Node filters;
    @FXML Node content;

    /**
     * Both are created in initialize, and the same detail view inside the same popup is reused for
     * every clicked trade.
     */
    private FollowTradeDetailView tradeDetailView;
    private AutoHidePopup popup;

    private final FollowController followController;

    public FollowView()
    {
        // Uses the follow controller from the application-wide trading config.
        this(DesktopApp.TRADING_CONFIG.getFollowController());
    }

    public FollowView(FollowController followController)
    {
        this.followController = followController;
        // Field initializers have already run, so resetButton exists at this point. The controller
        // is assigned first because this load ends in initialize, which uses it.
        FxmlUtil.load(getClass(), "follow.fxml", this, this);
        // Added after the FXML children, so the button is drawn above the filter bar.
        getChildren().add(resetButton);
    }

    @Override
    public void initialize(URL location, ResourceBundle resources)
    {
        symbolSearchField.setPromptText("Search");

        followController.listenForNewTrades();

        // Each security picked in the search field becomes the controller's security filter,
        // including null when the field is cleared.
        symbolSearchField.selectedSecurityProperty()
                         .addListener((observable, oldValue, newValue) -> followController.setFilteredSecurity(newValue));
        initializeDateSelector();
        initializeTypeSelector();
        initializeStrategySelector();
        // The overlay's visibility matches the loading flag. It only follows later
        // changes, because the current value is not applied at startup.
        followController.loadingProperty()
                        .addListener((observable, oldValue, newValue) -> loadingOverlay.setVisible(newValue));

        this.tradeDetailView = new FollowTradeDetailView();
        this.tradeDetailView.setTable(tableView);
        // The detail view's own close request is routed to handleDialogCloseRequest, which hides
        // the popup that wraps the view.
        this.tradeDetailView.addEventHandler(DialogEvent.DIALOG_CLOSE_REQUEST, this::handleDialogCloseRequest);
        this.popup = new AutoHidePopup(tradeDetailView);

        // Row clicks arrive from the table as ITEM_CLICKED events and open or close the detail
        // popup.
        this.tableView.addEventHandler(SimpleTableEvent.ITEM_CLICKED, this::handleItemSelected);

        // The notice is visible only while the controller's new-trades flag is set, and
        // doRefreshNewTrades clears that flag.
        newTradesNoticeButton.visibleProperty().bind(followController.newTradesAvailableProperty());
        newTradesNoticeButton.setOnAction(event -> doRefreshNewTrades((ActionEvent)event));
    }

    /**
     * Schedules a fetch of trades, then clears the new-trades flag, which hides the notice button
     * through its binding.
     */
    public void doRefreshNewTrades(ActionEvent event)
    {
        event.consume();
        followController.scheduleFetchTrades();
        followController.resetNewTradesAvailable();
    }

    /**
     * The close request is consumed after the popup is hidden, so it is handled no further.
     */
    private void handleDialogCloseRequest(Event event)
    {
        popup.hide();
        event.consume();
    }

    /**
     * Any click while the popup is showing only hides it and clears the trade, even when the click
     * is on a different row, so that row needs a second click. A click without a trade is ignored
     * and left unconsumed.
     */
    protected void handleItemSelected(SimpleTableEvent event)
    {
        PublicOrder trade = (PublicOrder)event.getItem();
        if(null == trade)
        {
            return;
        }
        if(popup.isShowing())
        {
            popup.hide();
            tradeDetailView.setTrade(null);
        }
        else
        {
            tradeDetailView.setTrade(trade);
            Region tableRow = event.getSourceNode();
            // The popup takes the clicked row's width and is anchored at the row's top-left
            // corner.
            this.tradeDetailView.setPrefWidth(tableRow.getWidth());
            PopupUtil.showRelative(popup, tableRow, Pos.TOP_LEFT);
        }
        event.consume();
    }

    private void initializeDateSelector()
    {
        // Every date range is offered and ANY is selected first. The bind below passes this
        // initial ANY to the controller.
        dateSelector.setItems(FXCollections.observableArrayList(Arrays.asList(PublicOrderDateRange.values())));
        dateSelector.setValue(PublicOrderDateRange.ANY);
        // A ChoiceBox only displays values, so only toString matters. The same holds for the other
        // two converters.
        dateSelector.setConverter(new StringConverter<PublicOrderDateRange>() {
            @Override
            public String toString(PublicOrderDateRange publicOrderDateRange)
            {
                return publicOrderDateRange.getDescription();
            }

            @Override
            public PublicOrderDateRange fromString(String string)
            {
                return null;
            }
        });
        // The controller's date range now follows the selector and cannot be set directly while it
        // is bound.
        followController.dateRangeProperty().bind(dateSelector.valueProperty());
    }

    private void initializeStrategySelector()
    {
        ObservableList<Strategy> strategies = FXCollections.observableArrayList(Arrays.asList(Strategy.values()));
        // The null entry comes first and stands for no strategy filter. The converter shows it as
        // "Any".
        strategies.add(0, null);
        strategySelector.setItems(strategies);
        strategySelector.setConverter(new StringConverter<Strategy>() {
            @Override
            public String toString(Strategy strategy)
            {
                if(null == strategy)
                {
                    return "Any";
                }
                return strategy.getDescription();
            }

            @Override
            public Strategy fromString(String string)
            {
                return null;
            }
        });
        // The selector ends on null, shown as "Any". Both calls come before the listener is added,
        // so neither reaches the controller.
        strategySelector.setValue(Strategy.CUSTOM);
        strategySelector.setValue(null);
        strategySelector.valueProperty().addListener((observable, oldValue, newValue) -> followController.strategyProperty().setValue(newValue));
    }

    private void initializeTypeSelector()
    {
        typeSelector.setItems(FXCollections.observableArrayList(Arrays.asList(PublicOrderType.values())));
        FollowPreference followPreference = followController.getFollowPreference();
        // The starting type is read from the saved preference and set before the listener exists,
        // so startup writes nothing back.
        typeSelector.setValue(followPreference.getTypeFilter());
        typeSelector.setConverter(new StringConverter<PublicOrderType>() {
            @Override
            public String toString(PublicOrderType publicOrderType)
            {
                return publicOrderType.getDescription();
            }

            @Override
            public PublicOrderType fromString(String string)
            {
                return null;
            }
        });
        // Each change is stored in the preference and applied to the controller, keeping the two
        // in agreement.
        typeSelector.valueProperty().addListener((observable, oldValue, newValue) -> {
            followPreference.setTypeFilter(newValue);
            followController.setType(newValue);
        });
    }

    /**
     * Each control's listener or binding fires when its value changes, so the controller filters
     * reset through the same paths a user choice takes. The type goes back to ALL rather than to
     * the saved preference, and its listener then saves ALL.
     */
    private void resetFilters(ActionEvent event)
    {
        symbolSearchField.setText(null);
        symbolSearchField.setSelectedSecurity(null);
        dateSelector.setValue(PublicOrderDateRange.ANY);
        strategySelector.setValue(null);
        typeSelector.setValue(PublicOrderType.ALL);
        event.consume();
    }

    /**
     * A 60 px filter band sits at the top, with the 30 px reset button 5 px from the right edge.
     * The notice button sits at y 60, inset 10 px on each side, over the top of the content. The
     * footer keeps its preferred height and the content fills the rest. Example: a view 800 px
     * high with a 200 px footer puts the content from y 60 to 600 and the footer from 600 to 800.
     */
    @Override
    protected void layoutChildren()
    {
        double y = 0;
        double width = getWidth();
        filters.resizeRelocate(0, y, width, 60);
        double buttonWidth = resetButton.prefWidth(30);
        resetButton.resizeRelocate(getWidth() - buttonWidth - 5, y, buttonWidth, 30);

        y+= 60;
        newTradesNoticeButton.resizeRelocate(10, y, width - 20, 30);

        double footerHeight = followTradersView.getPrefHeight();
        double contentHeight = getHeight() - y - footerHeight;
        content.resizeRelocate(0, y, width, contentHeight);
        y += contentHeight;
        followTradersView.resizeRelocate(0, y, width, footerHeight);
    }
}
