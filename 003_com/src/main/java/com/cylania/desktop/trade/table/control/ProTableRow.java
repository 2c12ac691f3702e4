/*
 * A table row that checks whether its item is an expiration entry and, if so, asks the table view
 * for that entry's header view. The header is published through a read-only property and the
 * expiration-header pseudo-class. Each change requests layout, so the row skin that
 * createDefaultSkin supplies can place the header.
 */
package com.cylania.desktop.trade.table.control;

import com.cylania.desktop.trade.table.OptionChainTableView;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.css.PseudoClass;
import javafx.scene.control.Skin;

import com.cylania.javafx.control.SimpleTableRow;
import tasty.ui.orderentry.table.ProTableExpirationEntry;
import tasty.ui.orderentry.table.ProTableRowEntry;

public class ProTableRow extends SimpleTableRow<ProTableRowEntry> {

    public static final PseudoClass EXPIRATION_HEADER = PseudoClass.getPseudoClass("expiration-header");
    public static final String CSS_CLASS = "order-entry-table-row";

    final OptionChainTableView chainTableView;
    private ObjectProperty<ProTableExpirationHeader> expirationHeader = new SimpleObjectProperty<>(this, "expirationHeader");

    public ProTableRow(final OptionChainTableView tableView) {
    	super(tableView);
    	this.chainTableView = tableView;
        getStyleClass().add(CSS_CLASS);
    }

    @Override
    protected void updateItem(final ProTableRowEntry item, boolean empty) {
        super.updateItem(item, empty);
        final ProTableExpirationHeader nextHeader;

        if (item instanceof ProTableExpirationEntry) {
            final ProTableExpirationEntry expirationEntry = (ProTableExpirationEntry)item;         

            nextHeader = chainTableView.getExpirationHeader(expirationEntry);
            // Only a different header instance triggers the update, so reusing the row for the
            // same entry skips the layout request.
            if (nextHeader != getExpirationHeader()) {
                pseudoClassStateChanged(EXPIRATION_HEADER, true); 
                setExpirationHeader(nextHeader);
                requestLayout();
            }
        } else {
            // Non-expiration items, including empty rows with a null item, clear the pseudo-class
            // and header and request layout.
            if (null != expirationHeader) {
                pseudoClassStateChanged(EXPIRATION_HEADER, false);
                setExpirationHeader(null);
                requestLayout();
            }
        }
    }

    public ProTableExpirationHeader getExpirationHeader() {
        return expirationHeader.get();
    }

    /**
     * Outside code can observe the header, while only this class and its subclasses can set it.
     */
    public ReadOnlyObjectProperty<ProTableExpirationHeader> expirationHeaderProperty() {
        return expirationHeader;
    }

    protected void setExpirationHeader(ProTableExpirationHeader expirationHeader) {
        this.expirationHeader.set(expirationHeader);
    }
    
	@Override 
	protected Skin<?> createDefaultSkin() {
		return new ProTableRowSkin(this);
	}
}
