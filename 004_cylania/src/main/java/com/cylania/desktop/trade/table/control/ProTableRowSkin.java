/*
 * Adds the row's expiration header, when one is set, as an extra child of the row skin and
 * stretches it over the whole row. Whenever the property changes, a listener swaps the old header
 * node for the new one, and the constructor adds any header that is already present.
 */
package com.cylania.desktop.trade.table.control;

import com.cylania.javafx.control.SimpleTableRowSkin;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;

public class ProTableRowSkin extends SimpleTableRowSkin<ProTableRow> {

    private final ProTableRow proTableRow;

    private final ChangeListener<ProTableExpirationHeader> headerChangeListener = (observable, oldValue, newValue) -> {
        if(null != oldValue) {
            getChildren().remove(oldValue);
        }
        if(null != newValue) {
            getChildren().add(newValue);
        }
    };

    /**
     * The strong lambda field above keeps the listener alive only as long as this skin lives, so
     * the row's property does not hold on to the skin.
     */
    private final WeakChangeListener<ProTableExpirationHeader> weakHeaderChangeListener = new
            WeakChangeListener<>(headerChangeListener);

    public ProTableRowSkin(ProTableRow control) {
        super(control);
        proTableRow = control;
        proTableRow.expirationHeaderProperty().addListener(weakHeaderChangeListener);
        if(null != proTableRow.getExpirationHeader()) {
            getChildren().add(proTableRow.getExpirationHeader());
        }
    }

    @Override
    protected void layoutChildren(double x, double y, double w, double h) {
        super.layoutChildren(x, y, w, h);
        ProTableExpirationHeader expirationHeader = proTableRow.getExpirationHeader();
        if(null == expirationHeader) {
            return;
        }
        expirationHeader.resizeRelocate(0, 0, w, h);
        expirationHeader.requestLayout();
    }

}
