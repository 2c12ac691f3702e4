/*
 * Shows the expiration's position entries as views laid over the option chain table, one per
 * position. Each view is placed in the bid or ask column for its option type and side, at its
 * strike's row. Visibility follows the show-position preference. Whenever the child list changes,
 * a debounced check groups the views by security and gives every view in a shared group the full
 * list of positions in that group.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.manager.UnifiedAccountsManager;
import com.cylania.desktop.trade.model.OrderEntryPreferenceAdapter;
import com.cylania.desktop.trade.table.OptionChainTableView;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlay;
import com.cylania.desktop.trade.table.model.OptionExpirationDetailData;
import com.cylania.desktop.trade.table.model.ProTableQuoteColumn;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.LoopRunnable;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javafx.collections.ListChangeListener;
import javafx.scene.Node;

public class TableOptionPositionEntriesView extends BaseTableIndicatorsView<PositionEntry, TableOptionPositionEntryView> {

    private final UnifiedAccountsManager unifiedAccountsManager;
    private final OrderEntryManager orderEntryManager;

    private final OptionChainTableView tableView;
    /**
     * The check is debounced with a delay of 33, so a burst of child additions and removals
     * triggers a single duplicate check.
     */
    private final LoopRunnable checkForDups = JavaFxRunLoop.createDebounce(33, this::checkForDups);

    public TableOptionPositionEntriesView(OrderEntryManager orderEntryManager, OptionChainTableView tableView,
                                          OptionExpirationDetailData detailsData, OptionExpirationOverlay expirationOverlay,
                                          OrderEntryPreferenceAdapter orderEntryPreference, UnifiedAccountsManager unifiedAccountsManager) {
        super(expirationOverlay, detailsData.getOptionPositionEntries());
        this.orderEntryManager = orderEntryManager;
        this.tableView = tableView;
        this.unifiedAccountsManager = unifiedAccountsManager;
        // Because it is bound, the visible flag can change only through the preference; calling
        // setVisible directly fails while the binding is in place.
        visibleProperty().bind(orderEntryPreference.showPositionViewProperty());

        getChildren().addListener(new ListChangeListener<Node>() {
            @Override
            public void onChanged(Change<? extends Node> c) {
                checkForDups.schedule();
            }
        });
    }

    private void checkForDups() {
        Map<Security, List<TableOptionPositionEntryView>> dups = new LinkedHashMap<>();
        for (TableOptionPositionEntryView child : renderingAdapter.getManagedChildren()) {
            // LinkedHashMap keeps the groups in the order in which their first view appears among
            // the managed children.
            dups.computeIfAbsent(child.getItem().getSecurity(), key -> new LinkedList<>()).add(child);
        }
        // Each view in a group of two or more gets the same list of all the group's positions,
        // including its own. For example, two views for one security each receive both positions.
        dups.entrySet().stream().filter(entry -> entry.getValue().size() > 1)
            .forEach(entry -> {
                List<TableOptionPositionEntryView> entryViews = entry.getValue();
                List<PositionEntry> related = entryViews.stream().map(e -> e.getItem()).collect(Collectors.toList());
                entryViews.forEach(e -> e.setRelatedEntries(related));
            });
        // A view that drops back to a group of one, or now shows another position, drops the
        // related list it was last given.
        dups.values().stream().filter(entryViews -> entryViews.size() == 1)
            .forEach(entryViews -> entryViews.get(0).setRelatedEntries(null));
    }

    @Override
    protected TableOptionPositionEntryView createItemView(BaseTableIndicatorsView parent) {
        return new TableOptionPositionEntryView(orderEntryManager, unifiedAccountsManager);
    }

    @Override
    protected void layoutChildren() {
        for (TableOptionPositionEntryView positionEntryView : renderingAdapter.getManagedChildren()) {
            PositionEntry positionEntry = positionEntryView.getItem();
            ProTableQuoteColumn quoteColumn = determineQuoteColumn(positionEntry);
            double x = quoteColumn.getLayoutX();
            double width = quoteColumn.getWidth();
            // y starts 15 above the strike's offset, so an offset of 215 gives 200. The height is
            // the table's fixed row height and the width is that of the chosen column.
            double y = expirationOverlay.calcOffsetY(positionEntry.getStrikePrice()) - 15;
            double height = tableView.getFixedCellSize();

            positionEntryView.resizeRelocate(x, y, width, height);
        }
    }

    /**
     * Long calls go to the ask call column and long puts to the ask put column. Anything not long,
     * including short positions, goes to the bid column for its type.
     */
    protected ProTableQuoteColumn determineQuoteColumn(PositionEntry positionEntry) {
        if (positionEntry.isCall()) {
            if (positionEntry.isLong()) {
                return tableView.getAskCallColumn();
            }

            return tableView.getBidCallColumn();
        }

        if (positionEntry.isLong()) {
            return tableView.getAskPutColumn();
        }

        return tableView.getBidPutColumn();
    }

}
