/*
 * A collapsible "RECENT SYMBOLS" panel: a header, plus a table of quotes for the recently used
 * securities. The header's collapsed flag is bound both ways to a desktop preference. Its listener
 * removes the table and sets the height to 30 when collapsed, and adds it back with a height of
 * 180 when expanded. The table exists only after bindTable() is called, and layoutChildren does
 * nothing before that.
 */
package com.cylania.desktop.control.recentsymbol;

import com.cylania.desktop.control.CollapsibleComponentHeader;
import com.cylania.desktop.control.watchlist.WatchlistTableView;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Quote;
import com.cylania.trade.util.SecuritiesToQuotesList;

import java.util.function.Supplier;

import javafx.scene.layout.Region;

import javax.inject.Inject;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.desktop.control.util.SimpleComponentLayout;
import tasty.ui.RecentSymbolsManager;

public class RecentSymbolView extends Region {
    /**
     * Stays null until bindTable() runs.
     */
    private RecentSymbolTableView table;
    private final CollapsibleComponentHeader header = NodeUtil.build(() -> {
        CollapsibleComponentHeader header = new CollapsibleComponentHeader("RECENT SYMBOLS");
        header.removeSettingsButton();
        return header;
    });
    private final SecuritiesToQuotesList securitiesToQuotesList;
    private final ObservableListAdapter<Quote> quoteObservableListAdapter;

    @Inject
    public RecentSymbolView(Supplier<RemoteDesktopPreferences> desktopPreferences, RecentSymbolsManager recentSymbolsManager, QuoteService quoteService) {
        getStyleClass().add("recent-symbol-view");

        // Starts at the header height alone, 30 pixels.
        LayoutUtil.setFixedHeight(this, 30);

        header.collapsedProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                removeTable();
            } else {
                addTable();
            }
        });

        // The binding takes the preference's current value and writes later toggles back to it, so
        // the collapsed state is stored with the desktop preferences.
        header.collapsedProperty().bindBidirectional(desktopPreferences.get().mainLayout.recentSymbolsCollapsed.fxProperty());

        // Turns the recent securities into a list of quotes through the quote service, and the
        // adapter then exposes that list as an observable list for the table.
        securitiesToQuotesList = new SecuritiesToQuotesList(quoteService);
        securitiesToQuotesList.setSecurities(recentSymbolsManager.getRecentSecurities());
        quoteObservableListAdapter = new ObservableListAdapter<>(securitiesToQuotesList);


        getChildren().add(header);
    }

    public void bindTable(WatchlistTableView watchlistTable) {
        table = NodeUtil.addStyleClass(new RecentSymbolTableView(watchlistTable), "watchlist-table-view");
        table.setItems(quoteObservableListAdapter.getObservableList());
        table.setPrefHeight(150);

        // Shows the table now only when expanded; if the header is collapsed, the listener adds it
        // on the next expand.
        if (!header.isCollapsed()) {
            addTable();
        }
    }

    private void addTable() {
        getChildren().add(table);
        // 30 pixels for the header plus the table's preferred height of 150.
        double height = 30 + 150;
        LayoutUtil.setFixedHeight(this, height);
    }

    private void removeTable() {
        getChildren().remove(table);
        LayoutUtil.setFixedHeight(this, 30);
    }

    @Override
    protected void layoutChildren() {
        // Skips layout until bindTable() has created the table.
        if (null == table) {
            return;
        }

        SimpleComponentLayout.layout(this, header, table, 0);
    }
}
