/*
 * A table row that, for expiration entries, looks up the table's header for that expiration and
 * exposes it through a read-only property together with the expiration-header pseudo-class. Both
 * are cleared for any other item. ProTableRowSkin is created as the default skin, and a layout
 * request follows each change so the skin can lay the row out again.
 */
package com.cylania.desktop.trade.table.control;

import com.cylania.desktop.trade.table.OptionChainTableView;
import com.cylania.desktop.trade.table.model.ProTableExpirationEntry;
import com.cylania.javafx.control.SimpleTableRow;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.css.PseudoClass;
import javafx.scene.control.Skin;

public class ProTableRow extends SimpleTableRow {

    public static final PseudoClass EXPIRATION_HEADER = PseudoClass.getPseudoClass("expiration-header");

    private final OptionChainTableView chainTableView;

    /**
     * Changed only through the protected setter; outside code sees it through the read-only
     * property.
     */
    private ObjectProperty<ProTableExpirationHeader> expirationHeader = new SimpleObjectProperty<>(this, "expirationHeader");

    public ProTableRow(OptionChainTableView tableView) {
        super(tableView);
        this.chainTableView = tableView;
        this.getStyleClass().add("order-entry-table-row");

    }

    @Override
    protected void updateItem(Object item, boolean empty) {
        super.updateItem(item, empty);

        if(item instanceof ProTableExpirationEntry) {
            ProTableExpirationEntry expirationEntry = (ProTableExpirationEntry) item;
            ProTableExpirationHeader nextHeader = this.chainTableView.getExpirationHeader(expirationEntry.getExpiration());
            // A reused row that already holds the same header skips the pseudo-class and layout
            // work.
            if(nextHeader != getExpirationHeader()) {
                pseudoClassStateChanged(EXPIRATION_HEADER, true);
                setExpirationHeader(nextHeader);
                requestLayout();
            }

        } else if(null != this.expirationHeader) {
            pseudoClassStateChanged(EXPIRATION_HEADER, false);
            setExpirationHeader(null);
            requestLayout();
        }
    }

    public ProTableExpirationHeader getExpirationHeader() {
        return expirationHeader.get();
    }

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
