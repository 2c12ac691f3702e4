/*
 * Represents an expiration's header row in the option table and owns the strike rows beneath it.
 * The strike rows are built once from the range's visible strikes. Expanding or collapsing inserts
 * or removes them in the shared row list directly after this header, so that list must keep them
 * contiguous there. The entry also holds the expiration's detail data for orders, positions and
 * working legs.
 */
package com.cylania.desktop.trade.table.model;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.trade.model.OptionStrike;
import com.cylania.ui.orderEntry.table.OptionExpirationRange;
import com.cylania.util.NumericFindingMode;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.ObservableList;

public class ProTableExpirationEntry extends ProTableRowEntry {

    private final ObservableList<ProTableRowEntry> rowEntries;
    private final List<ProTableStrikeEntry> strikeEntries;
    private final BooleanProperty expanded = new SimpleBooleanProperty(this, "expanded");
    private final OptionExpirationDetailData expirationDetailData;

    public ProTableExpirationEntry(OrderEntryController orderEntryController, OptionExpirationRange optionExpirationRange, ObservableList<ProTableRowEntry> rowEntries) {
        super(optionExpirationRange);
        this.rowEntries = rowEntries;
        // Strike rows follow the order of the range's visible strikes at construction, and later
        // changes to that range do not alter this list.
        this.strikeEntries = new ArrayList<>(optionExpirationRange.getVisibleStrikes().size());
        for (OptionStrike strike : optionExpirationRange.getVisibleStrikes()) {
            strikeEntries.add(new ProTableStrikeEntry(optionExpirationRange, strike, this));
        }
        this.expirationDetailData = new OptionExpirationDetailData(orderEntryController, getExpiration());
    }

    public int indexForPrice(double price) {
        // Returns -1 while collapsed or without strikes, since no strike row is then in the list.
        if (!isExpanded()) {
            return -1;
        }
        if (strikeEntries.isEmpty()) {
            return -1;
        }
        int index = NumericFindingMode.CLOSEST.findIndex(strikeEntries, price, entry -> entry.getOptionStrike().getStrikePrice());

        // The header's own index plus one plus the strike's position. With the header at row 5 and
        // the closest strike at position 0 this gives 6, the row where that strike sits.
        return rowEntries.indexOf(this) + 1 + index;
    }

    public boolean expand() {
        if (isExpanded()) {
            // Returns false with no change when already expanded, so repeated calls never add the
            // strikes twice.
            return false;
        }
        int index = rowEntries.indexOf(this) + 1;
        rowEntries.addAll(index, strikeEntries);
        setExpanded(true);
        return true;
    }
    public boolean collapse() {
        if (!isExpanded()) {
            return false;
        }
        int index = rowEntries.indexOf(this) + 1;
        // Removes exactly as many rows as expand added. With the header at 5 and 3 strikes, rows 6
        // to 8 go, because the end index 9 is exclusive.
        rowEntries.remove(index, index + strikeEntries.size());
        setExpanded(false);
        return true;
    }

    public void toggle() {
        if (isExpanded()) {
            collapse();
        } else {
            expand();
        }
    }

    public boolean isExpanded() {
        return expanded.get();
    }

    public ReadOnlyBooleanProperty expandedProperty() {
        return expanded;
    }

    protected void setExpanded(boolean expanded) {
        this.expanded.set(expanded);
    }

    public OptionExpirationDetailData getExpirationDetailData() {
        return expirationDetailData;
    }
}
