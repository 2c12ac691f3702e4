/*
 * Collapsible panel listing quotes for recently selected securities. The selected-security
 * manager's recent list is mirrored into recentSecurities, which SecuritiesToQuotesList turns into
 * quotes that ObservableListAdapter exposes as the table's items. The table exists only after
 * bindTable. Collapsing the header removes the table and fixes the height at 30, and expanding
 * adds it back at 180. The collapsed flag is kept in step with desktop preferences both ways.
 */
package com.cylania.desktop.control.recentsymbol;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.CollapsibleComponentHeader;
import com.cylania.desktop.control.util.SimpleComponentLayout;
import com.cylania.desktop.control.watchlist.WatchlistTableView;
import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.SecuritiesToQuotesList;
import com.cylania.util.ArrayProxy;

import javafx.collections.ListChangeListener;
import javafx.collections.WeakListChangeListener;
import javafx.scene.layout.Region;

public class RecentSymbolView extends Region {

    private RecentSymbolTableView table;

    private final CollapsibleComponentHeader header = NodeUtil.build(() -> {
        CollapsibleComponentHeader header = new CollapsibleComponentHeader("RECENT SYMBOLS");
        header.removeSettingsButton();
        return header;
    });

    private final ArrayProxy<Security> recentSecurities = new ArrayProxy<>(5);
    private final SecuritiesToQuotesList securitiesToQuotesList;
    private final ObservableListAdapter<Quote> quoteObservableListAdapter;

    private ListChangeListener<Security> securitiesChangedListener = this::handleSecuritiesChanged;
    /**
     * The manager's list holds only this weak wrapper, while the field above keeps the real
     * listener reachable for as long as this view lives, so the view can be collected without
     * unregistering.
     */
    private WeakListChangeListener<Security> weakSecuritiesChangedListener = new WeakListChangeListener<>(securitiesChangedListener);

    private final SelectedSecurityManager selectedSecurityManager;

    public RecentSymbolView() {
        this(DesktopApp.CONFIG.getDesktopPreferences(),
                DesktopApp.TRADING_CONFIG.getSelectedSecurityManager(),
                DesktopApp.TRADING_CONFIG.getQuoteService());
    }

    public RecentSymbolView(DesktopPreferences desktopPreferences,
                            SelectedSecurityManager selectedSecurityManager,
                            QuoteService quoteService) {
        getStyleClass().add("recent-symbol-view");

        LayoutUtil.setFixedHeight(this, 30);

        header.collapsedProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                removeTable();
            }
            else {
                addTable();
            }
        });

        // Binding copies the preference value into the header at once, which can fire the collapse
        // listener above.
        header.collapsedProperty().bindBidirectional(desktopPreferences.tradingWindow.recentSymbolsCollapsed.valueProperty());

        securitiesToQuotesList = new SecuritiesToQuotesList(quoteService);
        securitiesToQuotesList.setSecurities(recentSecurities);
        quoteObservableListAdapter = new ObservableListAdapter<>(securitiesToQuotesList);

        this.selectedSecurityManager = selectedSecurityManager;

        // Seeds the mirror with the current list before listening, so only later changes go
        // through handleSecuritiesChanged.
        recentSecurities.addAll(selectedSecurityManager.getRecentSecurities());
        selectedSecurityManager.getRecentSecurities().addListener(weakSecuritiesChangedListener);

        getChildren().add(header);
    }

    /**
     * Removals in each change are applied before its additions. Each added security is inserted at
     * index 0 in turn, so an added run [A, B] lands at the front as B, A.
     */
    private void handleSecuritiesChanged(ListChangeListener.Change<? extends Security> c) {
        while (c.next()) {
            if (c.wasRemoved()) {
                c.getRemoved().forEach(recentSecurities::remove);
            }

            if (c.wasAdded()) {
                c.getAddedSubList().forEach(security -> recentSecurities.add(0, security));
            }
        }
    }

    public void bindTable(WatchlistTableView watchlistTable) {
        table = NodeUtil.addStyleClass(new RecentSymbolTableView(watchlistTable), "watchlist-table-view");

        table.setItems(quoteObservableListAdapter.getObservableList());
        table.setPrefHeight(150);

        // If the header is already expanded the table is shown now; otherwise the collapse
        // listener adds it later.
        if (!header.isCollapsed()) {
            addTable();
        }
    }

    private void addTable() {
        getChildren().add(table);

        double height = 180;
        // 180 is the collapsed 30 plus the 150 preferred table height set in bindTable.
        LayoutUtil.setFixedHeight(this, height);
    }

    private void removeTable() {
        getChildren().remove(table);

        LayoutUtil.setFixedHeight(this, 30);
    }

    @Override
    protected void layoutChildren() {
        // Until bindTable creates the table nothing is laid out, the header included.
        if (null == table) {
            return;
        }

        SimpleComponentLayout.layout(this, header, table, 0);
    }

}
