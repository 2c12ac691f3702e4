/*
 * A clickable header for one option expiration that toggles the entry between expanded and
 * collapsed. Any change to the expanded state, from this click or from elsewhere, reaches
 * updateExpandedState through a weakly wrapped listener. That method updates the pseudo-class, the
 * icon and the calls and puts labels, and asks the table to show or hide the expiration's overlay.
 * Expanding also scrolls the table to centre on an index that the controller supplies.
 */
package com.cylania.desktop.trade.table.control;

import com.cylania.desktop.trade.table.OptionChainTableView;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.desktop.trade.table.model.ProTableExpirationEntry;
import com.cylania.desktop.trade.table.model.ProTableStrikeColumn;
import com.cylania.trade.model.OptionExpiration;

import java.util.Date;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;

public class ProTableExpirationHeader
        extends BaseProTableExpirationView {
    
    private final ProTableExpirationEntry expirationEntry;

    /**
     * The strong reference lives in this field because only the WeakChangeListener wrapper is
     * registered on the entry.
     */
    private final ChangeListener<Boolean> expandedChangeListener = (observable, oldValue, newValue) -> updateExpandedState(newValue);
    private final WeakChangeListener<Boolean> weakExpandedChangeListener = new WeakChangeListener<>(expandedChangeListener);

    public ProTableExpirationHeader(
            ProTableController proTableController,
            OptionChainTableView optionChainTableView,
            ProTableExpirationEntry expirationEntry,
            ProTableStrikeColumn strikeColumn) {
        super(proTableController, optionChainTableView, strikeColumn);

        // The base view receives the entry before the listener is attached.
        setExpirationEntry(expirationEntry);
        this.expirationEntry = expirationEntry;
        this.expirationEntry.expandedProperty().addListener(weakExpandedChangeListener);
        // Applies the initial state, since the listener fires only on later changes.
        this.updateExpandedState(expirationEntry.isExpanded());

        // The mini indicators get the detail data once, when the header is built.
        this.miniExpirationIndicatorsView.detailDataProperty().setValue(expirationEntry.getExpirationDetailData());

        setOnMouseClicked(e -> toggleExpirationEntry());
    }

    protected void toggleExpirationEntry() {
        // Toggling notifies the listener at once, so the overlay is already shown or hidden before
        // the scroll below.
        this.expirationEntry.toggle();
        boolean expanded = this.expirationEntry.isExpanded();
        // Collapsing ends here without scrolling.
        if(!expanded) {
            return;
        }
        int index = this.proTableController.indexOfSomethingInteresting(expirationEntry);
        optionChainTableView.scrollToCenter(index);
    }

    private void updateExpandedState(boolean expanded) {
        this.pseudoClassStateChanged(EXPANDED, expanded);
        toggleIcon.setIcon(expanded ? EXPANDED_ICON : COLLAPSED_ICON);
        callsText.setVisible(expanded);
        putsText.setVisible(expanded);

        this.optionChainTableView.showExpirationOverlay(expirationEntry, expanded);
    }

    public OptionExpiration getOptionExpiration() {
        return this.expirationEntry.getExpiration();
    }
    public Date getOptionExpirationDate() {
        return getOptionExpiration().getDate();
    }

    @Override
    public ProTableExpirationEntry getExpirationEntry() {
        return expirationEntry;
    }
}
