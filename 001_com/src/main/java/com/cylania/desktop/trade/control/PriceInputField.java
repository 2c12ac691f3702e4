/*
 * Base class for stepper text fields that edit a price held in a shared Double property. Changes
 * to the property flow into the text through updateTextFromAdapter, unless the user has focus.
 * Committed text flows back through setNumericFromText. Subclasses supply the parse and the two
 * formatting variants.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.control.StepperInputField;
import com.cylania.desktop.util.TextFieldUtil;
import com.cylania.orderEntry.util.OrderEntryUtil;

import javafx.beans.property.Property;
import javafx.scene.control.TextFormatter;

import com.cylania.util.NumberUtil;
import tasty.desktop.javafx.NoOpStringConverter;

public abstract class PriceInputField extends StepperInputField {

    public static final String CSS_CLASS = "price-input-field";

    protected final Property<Double> priceAdapter;

    protected PriceInputField(Property<Double> priceAdapter) {
        getStyleClass().add(CSS_CLASS);

        this.priceAdapter = priceAdapter;
        // Registering before the first sync means later adapter changes keep the text in step; the
        // immediate call fills the text for the current value.
        priceAdapter.addListener((observable, oldValue, newValue) -> updateTextFromAdapter());
        updateTextFromAdapter();

        // The filter rejects any edit whose result does not match the allowed price pattern, so
        // keystrokes that break the pattern never reach the text.
        setTextFormatter(new TextFormatter<>(NoOpStringConverter.INSTANCE, null,
                change -> TextFieldUtil.isRegexMatch(OrderEntryUtil.ALLOWED_ORDER_ENTRY_PRICE, change)));
    }

    @Override
    protected void updateTextFromAdapter() {
        final Number value = priceAdapter.getValue();
        // A null adapter value is treated as NaN, which updatePriceField renders as "--".
        if(null == value) {
            handlePriceChanged(Double.NaN);
        } else {
            handlePriceChanged(value.doubleValue());
        }
    }

    protected abstract double formatToDouble(String text);

    protected abstract String format(double price);

    protected abstract String formatRaw(double price);

    @Override
    protected void setNumericFromText() {
        // An unparsable entry leaves the stored price untouched; the text is then rewritten from
        // the stored price, so bad input reverts to the last valid value.
        final double price = formatToDouble(getText());
        if(NumberUtil.isReal(price)) {
            updatePrice(price);
        }

        if(isDisabled()){
            return;
        }

        final String formatted = formatRaw(getPrice());
        setText(formatted);
    }

    private void handlePriceChanged(double newValue) {
        // While the user is focused the text is not overwritten, so external price updates cannot
        // clobber an edit in progress.
        if(!isUserFocused()) {
            updatePriceField(newValue);
        }
    }

    protected void updatePriceField(double newValue){
        if(isDisabled()){
            return;
        }

        if(!NumberUtil.isReal(newValue)) {
            setText("--");
            return;
        }

        final String text = format(newValue);
        setText(text);
        repositionCaret();
    }

    protected void updatePrice(double price) {
        priceAdapter.setValue(price);
    }

    public double getPrice() {
        final Number aDouble = priceAdapter.getValue();
        if(null == aDouble) {
            return Double.NaN;
        }

        return aDouble.doubleValue();
    }

    public void setPrice(double aDouble) {
        // Skipping equal values avoids firing the adapter's listeners, and so a text refresh, when
        // nothing changed.
        if(NumberUtil.isEqual(aDouble, getPrice())) {
            return;
        }

        priceAdapter.setValue(aDouble);
    }

    public Property<Double> priceProperty() {
        return priceAdapter;
    }
}
