/*
 * Adapts the security pill view to the cell renderer interface for public order legs. The
 * renderer's item lives in one property that the inherited security entry property is bound to, so
 * updateItem alone refreshes the pill.
 */
package com.cylania.desktop.follow.control;

import com.cylania.desktop.control.securitypill.SecurityEntryActionPillView;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

import com.cylania.follow.model.PublicOrderLeg;
import com.cylania.javafx.control.CellRenderer;

public class PublicOrderLegPillView extends SecurityEntryActionPillView.PublicOrderLegView implements CellRenderer<PublicOrderLeg> {

    private final ObjectProperty<PublicOrderLeg> publicOrderLeg = new SimpleObjectProperty<>(this, "publicOrderLeg");

    public PublicOrderLegPillView() {
        super();
        // While bound, the entry property follows publicOrderLeg, and setting it directly would
        // fail.
        securityEntryProperty().bind(publicOrderLeg);
    }

    @Override
    public PublicOrderLeg getItem() {
        return publicOrderLeg.get();
    }
    
    @Override
    public void updateItem(int index, PublicOrderLeg item) {
        publicOrderLeg.set(item);
    }

    @Override
    public void tearDownRenderer() {}

    @Override
    public void setUpRenderer() {}
}
