/*
 * Lets the leg pill view act as a cell renderer for public order legs. The setup and teardown
 * hooks do nothing. Each update stores the leg in a property bound to the inherited security
 * entry, so the pill follows whatever leg was last given.
 */
package com.cylania.desktop.follow.control;

import com.cylania.desktop.control.securitypill.SecurityEntryActionPillView;
import com.cylania.follow.model.PublicOrderLeg;
import com.cylania.javafx.control.CellRenderer;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

public class PublicOrderLegPillView
    extends SecurityEntryActionPillView.PublicOrderLegView
    implements CellRenderer<PublicOrderLeg>
{
    private final ObjectProperty<PublicOrderLeg> publicOrderLeg =
        new SimpleObjectProperty<>(this, "publicOrderLeg");

    public PublicOrderLegPillView()
    {
        super();

        // After this binding the inherited entry follows every set of publicOrderLeg, and setting
        // the entry directly would fail because a bound JavaFX property rejects set.
        securityEntryProperty().bind(publicOrderLeg);
    }

    @Override
    public void setUpRenderer()
    {
        /* nop */
    }

    @Override
    public PublicOrderLeg getItem()
    {
        return publicOrderLeg.get();
    }

    @Override
    public void updateItem(
        final int             index,
        final PublicOrderLeg  order)
    {
        // The row index is ignored, so only the leg drives what the pill shows.
        publicOrderLeg.set(order);
    }

    @Override
    public void tearDownRenderer()
    {
        /* nop */
    }
}
