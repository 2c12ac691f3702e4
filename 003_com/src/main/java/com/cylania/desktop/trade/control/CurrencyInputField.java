/*
 * Stepper price field that holds a standalone currency value in its own property rather than an
 * order entry. It parses, formats and steps prices with rules taken from one fixed stock security.
 */
package com.cylania.desktop.trade.control;

import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.util.PriceStepConfig;
import com.cylania.ui.orderEntry.util.PriceStepConfigUtil;
import com.cylania.util.QuotePriceFormatter;

import javafx.beans.property.Property;
import javafx.beans.property.SimpleObjectProperty;

public class CurrencyInputField extends PriceInputField
{
    private static final Security SPY = Security.stock("SPY");
    /**
     * The step config is resolved once when the class loads and is shared by every instance.
     */
    private static final PriceStepConfig PRICE_STEP_CONFIG =
        PriceStepConfigUtil.getPriceStepConfig(SPY, false);

    public CurrencyInputField()
    {
        super(new SimpleObjectProperty<>());
    }

    @Override
    protected double formatToDouble(String value)
    {
        return QuotePriceFormatter.formatToDouble(value, SPY);
    }

    @Override
    protected String format(double value)
    {
        return QuotePriceFormatter.formatNormalPrice(value);
    }

    @Override
    protected String formatRaw(double value)
    {
        // Raw text uses the same normal-price format as the display text.
        return format(value);
    }

    @Override
    protected void increment(int stepNumber)
    {
        setPrice(PRICE_STEP_CONFIG.increment(getPrice(), false, stepNumber));
    }

    @Override
    protected void decrement(int stepNumber)
    {
        setPrice(PRICE_STEP_CONFIG.decrement(getPrice(), false, stepNumber));
    }

    public Property<Double> valueProperty()
    {
        // Exposes the inherited price adapter as this field's value, so it can be bound from
        // outside.
        return priceAdapter;
    }
}
