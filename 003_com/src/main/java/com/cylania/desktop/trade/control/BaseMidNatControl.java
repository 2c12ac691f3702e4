/*
 * Derives the display state of a mid/natural bar from the OrderEntryPricing set on the control.
 * Changes to the pricing property are deferred through a ScheduleOnce. The handler then fills the
 * left, middle and right costs, the side the natural cost sits on and the limit-price flags, and
 * requests layout. Subclasses supply entry validity, the MidNatBarHelper that holds the bar's end
 * costs and comparisons, and the limit cost. When only the limit cost moves, handlePriceChanged
 * can be scheduled to refresh just the limit flags. The outputs are exposed through read-only
 * property types for MidNatControlSkin.
 */
package com.cylania.desktop.trade.control;

import com.cylania.orderEntry.model.OrderEntryPricing;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.manager.MidNatBarHelper;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Control;
import javafx.scene.control.Skin;
import javafx.scene.text.TextAlignment;

import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.ScheduleOnce;

/**
 * Bar control showing the mid and natural costs of an order entry and where the
 * limit price lies relative to them.
 */
public abstract class BaseMidNatControl extends Control
{
    public static final String CSS_CLASS = "order-entry-mid-nat";

    protected final ObjectProperty<OrderEntryPricing> orderEntryPricing =
        new SimpleObjectProperty<>(this, "orderEntryPricing");
    protected final ReadOnlyObjectWrapper<Cost> leftCost =
        new ReadOnlyObjectWrapper<>(this, "leftCost", Cost.ZERO);
    protected final ReadOnlyObjectWrapper<Cost> middleCost =
        new ReadOnlyObjectWrapper<>(this, "middleCost", Cost.ZERO);
    protected final ReadOnlyObjectWrapper<Cost> rightCost =
        new ReadOnlyObjectWrapper<>(this, "rightCost", Cost.ZERO);
    protected final ReadOnlyObjectWrapper<TextAlignment> natPosition =
        new ReadOnlyObjectWrapper<>(this, "natPosition");
    protected final ReadOnlyBooleanWrapper limitPriceTowardsNatural =
        new ReadOnlyBooleanWrapper(this, "limitPriceTowardsNatural");
    protected final ReadOnlyBooleanWrapper limitPriceLessThanLeftPrice =
        new ReadOnlyBooleanWrapper(this, "limitPriceLessThanLeftPrice");
    protected final ReadOnlyBooleanWrapper limitPriceGreaterThanRightPrice =
        new ReadOnlyBooleanWrapper(this, "limitPriceGreaterThanRightPrice");
    /**
     * The listener only calls schedule(). This runnable reads getOrderEntryPricing() when it runs,
     * so it works on the latest pricing rather than on the value from the change that triggered
     * it.
     */
    private final ScheduleOnce orderEntryPricingChangeUpdater =
        JavaFxRunLoop.createScheduleOnce(() -> handleOrderEntryPricingChange(getOrderEntryPricing()));

    protected abstract boolean isEntryValid();

    protected abstract MidNatBarHelper getMidNatBarHelper();

    protected abstract Cost getLimitCost();

    protected abstract void setLimitCost(Cost limitCost);

    protected abstract Security getUnderlyingSecurity();

    /**
     * Reruns only the limit checks and layout and leaves the bar costs as they are, for when just
     * the limit cost has moved.
     */
    protected final ScheduleOnce handlePriceChanged = JavaFxRunLoop.createScheduleOnce(() ->
    {
        checkLimitPrice();
        requestLayout();
    });

    public BaseMidNatControl()
    {
        getStyleClass().add(CSS_CLASS);

        orderEntryPricing.addListener((observable, oldValue, newValue) ->
            orderEntryPricingChangeUpdater.schedule());
    }

    /**
     * The disabled state starts from isEntryValid(). A null or INCALCULABLE pricing then forces
     * the control disabled and resets the bar costs to Cost.ZERO with no natural side.
     */
    protected void handleOrderEntryPricingChange(OrderEntryPricing pricing)
    {
        setDisable(!isEntryValid());

        if(null == pricing || OrderEntryPricing.INCALCULABLE == pricing)
        {
            setDisable(true);
            leftCost.set(Cost.ZERO);
            middleCost.set(Cost.ZERO);
            rightCost.set(Cost.ZERO);
            natPosition.setValue(null);
            limitPriceTowardsNatural.set(false);
        }
        else
        {
            final Cost natural = pricing.getNaturalCost();
            final Cost middle = pricing.getMidCost();
            final Cost opposite = pricing.getOppositeCost();

            // If any of the three costs is missing, the method returns before requestLayout and
            // leaves the previous bar values in place.
            if(null == natural || null == middle || null == opposite)
            {
                return; // don't do anything
            }

            final MidNatBarHelper midNatBarHelper = getMidNatBarHelper();

            if(null == midNatBarHelper)
            {
                return; // don't do anything
            }

            // The left and right ends come from the helper, not from the pricing, so the middle is
            // the only value taken straight from pricing here.
            middleCost.set(middle);
            leftCost.set(midNatBarHelper.left);
            rightCost.set(midNatBarHelper.right);

            // natPosition is LEFT when the helper reports the natural on the left end, otherwise
            // RIGHT. It is null initially and after the incalculable branch above.
            natPosition.set(midNatBarHelper.isNatLeft() ?
                TextAlignment.LEFT : TextAlignment.RIGHT);

            checkLimitPrice();
        }

        requestLayout();
    }

    /**
     * Sets the three limit flags from the helper's comparisons against getLimitCost(). With no
     * limit cost or no helper, all three fall back to false, so earlier true values are cleared.
     */
    protected void checkLimitPrice()
    {
        final Cost limit = getLimitCost();
        final MidNatBarHelper midNatBarHelper = getMidNatBarHelper();

        if(null != limit && null != midNatBarHelper)
        {
            limitPriceLessThanLeftPrice.set(midNatBarHelper.isPastLeft(limit));
            limitPriceGreaterThanRightPrice.set(midNatBarHelper.isPastRight(limit));

            limitPriceTowardsNatural.set(midNatBarHelper.isTowardsNatural(limit));
        }
        else
        {
            limitPriceLessThanLeftPrice.set(false);
            limitPriceGreaterThanRightPrice.set(false);

            limitPriceTowardsNatural.set(false);
        }
    }

    @Override
    protected Skin<?> createDefaultSkin()
    {
        return new MidNatControlSkin(this);
    }

    public OrderEntryPricing getOrderEntryPricing()
    {
        return orderEntryPricing.get();
    }

    public ObjectProperty<OrderEntryPricing> orderEntryPricingProperty()
    {
        return orderEntryPricing;
    }

    /**
     * A new pricing triggers the deferred update above. Setting the same instance again fires no
     * change and schedules nothing.
     */
    public void setOrderEntryPricing(OrderEntryPricing orderEntryPricing)
    {
        this.orderEntryPricing.set(orderEntryPricing);
    }

    public Cost getLeftCost()
    {
        return leftCost.get();
    }

    public ReadOnlyObjectProperty<Cost> leftCostProperty()
    {
        return leftCost.getReadOnlyProperty();
    }

    public Cost getMiddleCost()
    {
        return middleCost.get();
    }

    public ReadOnlyObjectProperty<Cost> middleCostProperty()
    {
        return middleCost.getReadOnlyProperty();
    }

    public Cost getRightCost()
    {
        return rightCost.get();
    }

    public ReadOnlyObjectProperty<Cost> rightCostProperty()
    {
        return rightCost.getReadOnlyProperty();
    }

    public TextAlignment getNatPosition()
    {
        return natPosition.get();
    }

    public ReadOnlyObjectProperty<TextAlignment> natPositionProperty()
    {
        return natPosition;
    }

    public boolean isLimitPriceTowardsNatural()
    {
        return limitPriceTowardsNatural.get();
    }

    public ReadOnlyBooleanProperty limitPriceTowardsNaturalProperty()
    {
        return limitPriceTowardsNatural.getReadOnlyProperty();
    }

    public boolean isLimitPriceLessThanLeftPrice()
    {
        return limitPriceLessThanLeftPrice.get();
    }

    public ReadOnlyBooleanProperty limitPriceLessThanLeftPriceProperty()
    {
        return limitPriceLessThanLeftPrice.getReadOnlyProperty();
    }

    public boolean isLimitPriceGreaterThanRightPrice()
    {
        return limitPriceGreaterThanRightPrice.get();
    }

    public ReadOnlyBooleanProperty limitPriceGreaterThanRightPriceProperty()
    {
        return limitPriceGreaterThanRightPrice.getReadOnlyProperty();
    }
}
