/*
 * Builds the symbol search popup: a toggle bar of asset-class filters above a list of results.
 * Choosing a filter maps its label through fromLabel into searchFilter, which callers read through
 * searchFilterProperty. Results arrive from the SymbolSearchManager property and replace the list
 * contents in handleSearchResultsChanged. While the list is empty it shows a not-found header and
 * hint as its placeholder. A primary click on the list runs the supplied triggerSelection
 * callback, and selectedItemProperty exposes the highlighted row.
 */
package com.cylania.desktop.control.symbolsearch;

import androidx.annotation.NonNull;

import com.cylania.javafx.boule.BoulePropertyUtil;
import com.cylania.javafx.control.ToggleButtonGroupBox;
import com.cylania.model.SymbolSearchResult;
import com.cylania.model.SymbolSearchResults;
import com.cylania.service.QuoteService;
import com.cylania.service.SymbolSearchFilter;
import com.cylania.tw.refinitiv.RefinitivResearchService;

import java.util.ArrayList;
import java.util.Arrays;

import javafx.application.HostServices;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Orientation;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.input.MouseButton;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.text.TextAlignment;

import tasty.desktop.util.FeatureFlag;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.ObservableUtil;
import tasty.ui.SymbolSearchManager;

public class SymbolSearchResultsPopupContainer extends Region {

    public static final String CSS_CLASS = "symbol-search-results-popup-container";

    // strong reference that keeps the weakly registered listener alive
    private final ChangeListener<String> toggleButtonBarObserver;

    /**
     * These labels serve both as the button texts and as the keys fromLabel switches on, so
     * renaming one changes the button and the mapping together.
     */
    public static final String ALL_FILTER_LABEL = "All";
    public static final String STOCKS_FILTER_LABEL = "Stocks";
    public static final String ETFS_FILTER_LABEL = "ETFs";
    public static final String FUTURES_FILTER_LABEL = "Futures";
    public static final String CRYPTO_FILTER_LABEL = "Crypto";
    public static final String LIQUIDITY_POOLS_FILTER_LABEL = "Liq Pools (NEW)";
    public static final String FOREX_FILTER_LABEL = "Forex";

    private Label notFoundLabelHeader = new Label();
    private Label notFoundLabelBody = new Label();

    private SymbolSearchManager symbolSearchManager;

    private final ListView<SymbolSearchResult> resultsView = new ListView<>();
    private final ToggleButtonGroupBox toggleButtonBar;

    /**
     * Starts at ALL, which matches the All button the constructor selects.
     */
    private final ObjectProperty<SymbolSearchFilter> searchFilter = new SimpleObjectProperty<>(this, "searchFilter", SymbolSearchFilter.ALL);

    public SymbolSearchResultsPopupContainer(SymbolSearchManager symbolSearchManager,
                                             RefinitivResearchService refinitivResearchService,
                                             HostServices hostServices,
                                             QuoteService quoteService,
                                             Runnable triggerSelection) {
        getStyleClass().add(CSS_CLASS);
        this.setPrefWidth(500.0);
        this.setPrefHeight(375.0);
        this.symbolSearchManager = symbolSearchManager;
        ArrayList<String> toggleButtonTexts = new ArrayList<>(Arrays.asList(ALL_FILTER_LABEL, STOCKS_FILTER_LABEL, ETFS_FILTER_LABEL, FUTURES_FILTER_LABEL, CRYPTO_FILTER_LABEL, FOREX_FILTER_LABEL));
        // The liquidity-pools button exists only while its feature flag is on, but fromLabel maps
        // its label either way.
        if(FeatureFlag.LIQUIDITY_POOLS.isEnabled()) {
            toggleButtonTexts.add(LIQUIDITY_POOLS_FILTER_LABEL);
        }
        toggleButtonBar = new ToggleButtonGroupBox(toggleButtonTexts.toArray(new String[0]));
        toggleButtonBar.setSelectedName(ALL_FILTER_LABEL);
        // Each change of the selected button converts its label to a filter and stores it in
        // searchFilter.
        toggleButtonBarObserver = ObservableUtil.addWeakChangeListenerAndFire(toggleButtonBar.selectedNameProperty(), (observable, oldValue, newValue) -> {
            searchFilter.set(fromLabel(newValue));
        });
        toggleButtonBar.getStyleClass().add(CSS_CLASS + "-toggle-button-bar");

        // New result sets go to handleSearchResultsChanged, and new header texts go to the
        // not-found header label; the body text stays fixed.
        BoulePropertyUtil.observe(this, symbolSearchManager.symbolSearchResultsProperty(), this::handleSearchResultsChanged);
        BoulePropertyUtil.observe(this, symbolSearchManager.notFoundHeaderTextProperty(), notFoundLabelHeader::setText);
        resultsView.getStyleClass().add("symbol-search-results");
        resultsView.setOrientation(Orientation.VERTICAL);
        notFoundLabelHeader.getStyleClass().add(CSS_CLASS + "-not-found-label-header");
        notFoundLabelBody.setWrapText(true);
        notFoundLabelBody.setTextAlignment(TextAlignment.CENTER);
        notFoundLabelBody.setText("Check if the phrase you’ve entered is correct or clear the search field to browse all symbols within the available categories.");

        VBox vbox = new VBox(notFoundLabelHeader, notFoundLabelBody);
        vbox.getStyleClass().add(SymbolSearchResultsPopupContainer.CSS_CLASS + "-not-found-label-vbox");
        vbox.setSpacing(5.0);
        // ListView shows this box whenever it has no items, which happens when
        // handleSearchResultsChanged receives null or empty results.
        resultsView.setPlaceholder(vbox);
        resultsView.setCellFactory(listView -> createListCellView(listView,
                refinitivResearchService,
                hostServices,
                quoteService));
        // Every primary-button click anywhere on the list runs triggerSelection, including clicks
        // on empty space. Other buttons do nothing.
        resultsView.setOnMouseClicked((mouseEvent) -> {
            if(MouseButton.PRIMARY == mouseEvent.getButton()){
                triggerSelection.run();
            }
        });

        getChildren().setAll(toggleButtonBar, resultsView);
    }

    @NonNull
    private static SymbolSearchFilter fromLabel(String newValue) {
        SymbolSearchFilter filter;
        switch (newValue) {
            case STOCKS_FILTER_LABEL:
                filter = SymbolSearchFilter.EQUITIES;
                break;
            case ETFS_FILTER_LABEL:
                filter = SymbolSearchFilter.ETFS;
                break;
            case FUTURES_FILTER_LABEL:
                filter = SymbolSearchFilter.FUTURES;
                break;
            case CRYPTO_FILTER_LABEL:
                filter = SymbolSearchFilter.CRYPTOCURRENCIES;
                break;
            case LIQUIDITY_POOLS_FILTER_LABEL:
                filter = SymbolSearchFilter.LIQUIDITY;
                break;
            case FOREX_FILTER_LABEL:
                filter = SymbolSearchFilter.FOREX;
                break;
            case ALL_FILTER_LABEL:
            default:
                filter = SymbolSearchFilter.ALL;
                break;
        }
        return filter;
    }

    /**
     * Called by the cell factory for each cell the ListView creates, and every cell receives the
     * same three services.
     */
    public ListCell<SymbolSearchResult> createListCellView(ListView<SymbolSearchResult> symbolSearchResultListView,
                                                          RefinitivResearchService refinitivResearchService,
                                                          HostServices hostServices,
                                                          QuoteService quoteService) {
        return new SymbolSearchResultCell(symbolSearchResultListView, refinitivResearchService, hostServices, quoteService);
    }

    public void handleSearchResultsChanged(SymbolSearchResults searchResults) {
        // Null and empty results both clear the rows, which brings up the not-found placeholder.
        if (null == searchResults || searchResults.isEmpty()) {
            resultsView.getItems().clear();
        } else {
            resultsView.getItems().setAll(searchResults);
            // After the rows are replaced the selection is cleared, so selectedItemProperty
            // reports null until the user picks a row.
            resultsView.getSelectionModel().clearSelection();
        }
    }

    public ObservableValue<? extends SymbolSearchResult> selectedItemProperty() {
        return resultsView.getSelectionModel().selectedItemProperty();
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper insetsHelper = InsetsHelper.create(this);
        double y = insetsHelper.contentY;
        // The toggle bar gets a fixed 50 px band at the top, and the results list takes all the
        // height left below it.
        y = insetsHelper.topToBottom(toggleButtonBar, y, 50);
        insetsHelper.topToBottom(resultsView, y, insetsHelper.remainingHeightBottom(y));
    }

    public ObjectProperty<SymbolSearchFilter> searchFilterProperty() {
        return searchFilter;
    }
}
