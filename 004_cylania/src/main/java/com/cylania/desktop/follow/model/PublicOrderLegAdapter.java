/*
 * Follows the public order leg held in the inherited entry property and derives display values
 * from it. When the entry changes, observers for security, action and quantity move from the old
 * leg to the new one, and all three handlers run once. A security change sets the price position
 * to the strike for option-like securities and to NaN otherwise. An action change updates the
 * close flag.
 */
package com.cylania.desktop.follow.model;

import com.cylania.desktop.trade.model.SecurityEntryActionAdapter;
import com.cylania.follow.model.PublicOrderLeg;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;

/**
 * An adapter for computing values for a {@link PublicOrderLeg}, to be consumed by display controls
 */
public class PublicOrderLegAdapter
    extends SecurityEntryActionAdapter<PublicOrderLeg>
{
    /**
     * Strike price for option-like securities, NaN otherwise
     */
    private final DoubleProperty pricePosition = new SimpleDoubleProperty(this, "pricePosition");

    /**
     * True if the underlying leg's action is a "close" type action
     */
    private final BooleanProperty isClose = new SimpleBooleanProperty(this, "isClose");

    public PublicOrderLegAdapter(final Object source)
    {
        super(source);

        /*
         * Move the security, action and quantity observers from the old leg to the new one, then
         * refresh the derived values
         */
        entryProperty().addListener((observable, oldValue, newValue) -> {
            // Detaching from the old leg first stops a replaced leg from still updating this
            // adapter.
            if(null != oldValue)
            {
                oldValue.removeObserver(OrderEntryLeg.Property.security, handleSecurityChanged);
                oldValue.removeObserver(OrderEntryLeg.Property.action,   handleActionChanged);
                oldValue.removeObserver(OrderEntryLeg.Property.quantity, handleQuantityChanged);
            }

            if(null != newValue)
            {
                newValue.addObserver(OrderEntryLeg.Property.security, handleSecurityChanged);
                newValue.addObserver(OrderEntryLeg.Property.action,   handleActionChanged);
                newValue.addObserver(OrderEntryLeg.Property.quantity, handleQuantityChanged);
            }

            // Running the handlers right after the swap, with a null argument, refreshes the
            // derived values for the new leg without waiting for it to fire; they also run when
            // the new leg is null.
            handleSecurityChanged.observe(null);
            handleActionChanged.observe(null);
            handleQuantityChanged.observe(null);
        });

        /*
         * Update the pricePosition property after the security is set
         */
        securityProperty().addListener((observable, oldValue, newValue) -> {
            final Security security = newValue;
            // A null security returns early, so the previous price position stays in place.
            if(null == security)
                return;

            // For example, an option-like security with strike 150 sets pricePosition to 150,
            // while a stock sets it to NaN.
            if(security.getAssetType().isOptionLike())
            {
                pricePosition.set(security.getStrikePrice());
            }
            else
            {
                pricePosition.setValue(Double.NaN);
            }
        });
    }

    @Override
    protected Action getActionFromEntry()
    {
        // Returns null when there is no entry property, and also when it holds no leg.
        if(null == entry)
            return null;

        final PublicOrderLeg publicOrderLeg = entry.get();

        return (null == publicOrderLeg)
            ? null
            : publicOrderLeg.getAction();
    }

    @Override
    protected void handleActionChanged()
    {
        super.handleActionChanged();

        final Action action = this.action.get();
        // A null action keeps the last isClose value instead of resetting it to false.
        if(null != action)
        {
            isClose.set(action.isClose());
        }
    }

    @Override
    public ReadOnlyDoubleProperty pricePositionProperty()
    {
        return pricePosition;
    }

    /** @see #isClose */
    public boolean isIsClose()
    {
        return isClose.get();
    }

    /** @see #isClose */
    public ReadOnlyBooleanProperty isCloseProperty()
    {
        return isClose;
    }
}
