/*
 * Shows one view for each position entry of the expiration, placed over the quote column that
 * matches the entry's side: long calls and long puts over the ask columns, and other entries over
 * the bid columns. The vertical position comes from the overlay's offset for the entry's strike,
 * and the height is the table's fixed cell size. Visibility follows the order entry preference.
 * Whenever the child list changes, a debounced pass groups the views by security and position type
 * and hands each view in a shared group the entries of the whole group.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.trade.model.OrderEntryPreferenceAdapter;
import com.cylania.desktop.trade.table.OptionChainTableView;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlay;
import com.cylania.desktop.trade.table.model.ProTableQuoteColumn;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javafx.collections.ListChangeListener;
import javafx.scene.Node;

import javax.inject.Provider;

import com.cylania.util.Tuple;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.LoopRunnable;
import tasty.ui.orderentry.table.OptionExpirationDetailData;

public class TableOptionPositionEntriesView extends BaseTableIndicatorsView<PositionEntry, TableOptionPositionEntryView>
{
    private final OrderEntryManager orderEntryManager;
    private final OptionChainTableView tableView;
    private final Provider<TableOptionPositionEntryView> tableOptionPositionEntryViewProvider;
    /**
     * Because of the debounce, a burst of child list changes results in a single duplicate check
     * after the delay instead of one check per change.
     */
    private final LoopRunnable checkForDups = JavaFxRunLoop.createDebounce(33L, this::checkForDups);

    public TableOptionPositionEntriesView(
            OrderEntryManager orderEntryManager,
            OptionChainTableView tableView,
            OptionExpirationDetailData detailsData,
            OptionExpirationOverlay expirationOverlay,
            OrderEntryPreferenceAdapter orderEntryPreference,
            Provider<TableOptionPositionEntryView> tableOptionPositionEntryViewProvider
    )
    {
        super(expirationOverlay, detailsData.getOptionPositionEntriesAdapter().getResultArray());

        this.orderEntryManager = orderEntryManager;
        this.tableView = tableView;
        this.tableOptionPositionEntryViewProvider = tableOptionPositionEntryViewProvider;

        // Visibility is bound to the preference, so calling setVisible on this view elsewhere
        // would throw instead of taking effect.
        visibleProperty().bind(orderEntryPreference.showPositionViewProperty());

        // The rendering adapter adds and removes child views as the position entries change, so
        // watching the children is how new or removed views trigger a new grouping.
        getChildren().addListener(new ListChangeListener<Node>()
        {
            @Override
            public void onChanged(Change<? extends Node> c)
            {
                checkForDups.schedule();
            }
        });
    }

    // Views showing the same security and position type get to know each other's entries
    private void checkForDups()
    {
        Map<Tuple<Security, PositionType>, List<TableOptionPositionEntryView>> dups = new HashMap<>();

        for (TableOptionPositionEntryView child : renderingAdapter.getManagedChildren())
        {
            PositionEntry positionEntry = child.getItem();

            // Grouping depends on the equals and hashCode of the Tuple key built from the security
            // and the position type.
            dups.computeIfAbsent(Tuple.of(positionEntry.getSecurity(), positionEntry.getPositionType()), key -> new ArrayList<>()).
                    add(child);
        }

        // For example, if two views show the same security and position type A and a third shows
        // B, both A views receive the list [A1, A2] and the B view is given null by the pass
        // below.
        dups.entrySet().stream().
                filter(entry -> entry.getValue().size() > 1).
                forEach(entry ->
                {
                    List<TableOptionPositionEntryView> entryViews = entry.getValue();

                    List<PositionEntry> related = entryViews.stream().map(TableOptionPositionEntryView::getItem).collect(Collectors.toList());

                    entryViews.forEach(e -> e.setRelatedEntries(related));
                });

        // A view left alone in its group, or now showing another position, drops its related entries
        dups.values().stream().
                filter(entryViews -> entryViews.size() == 1).
                forEach(entryViews -> entryViews.get(0).setRelatedEntries(null));
    }

    @Override
    protected TableOptionPositionEntryView createItemView(BaseTableIndicatorsView<PositionEntry, TableOptionPositionEntryView> parent)
    {
        return this.tableOptionPositionEntryViewProvider.get();
    }

    @Override
    protected void layoutChildren()
    {
        for (TableOptionPositionEntryView positionEntryView : renderingAdapter.getManagedChildren())
        {
            PositionEntry positionEntry = positionEntryView.getItem();

            ProTableQuoteColumn quoteColumn = determineQuoteColumn(positionEntry);

            double x = quoteColumn.getLayoutX();
            double width = quoteColumn.getWidth();
            // The view's top edge is 15 px above the strike's offset; for example, an offset of
            // 300 and a cell size of 30 give a view spanning 285 to 315.
            double y = expirationOverlay.calcOffsetY(positionEntry.getStrikePrice()) - 15D;

            double height = tableView.getFixedCellSize();

            positionEntryView.resizeRelocate(x, y, width, height);
        }
    }

    /**
     * Any entry that is not long, not only short ones, is placed over the bid column for its
     * option type.
     */
    protected ProTableQuoteColumn determineQuoteColumn(PositionEntry positionEntry)
    {
        if (positionEntry.isCall())
        {
            if (positionEntry.isLong())
            {
                return tableView.getAskCallColumn();
            }

            return tableView.getBidCallColumn();
        }

        if (positionEntry.isLong())
        {
            return tableView.getAskPutColumn();
        }

        return tableView.getBidPutColumn();
    }

    public OrderEntryManager getOrderEntryManager()
    {
        return orderEntryManager;
    }

}
