/*
 * Base for stepper fields that show and edit a price kept in a Double property supplied by the
 * subclass. Subclasses supply the parsing and two formats: format for display when the property
 * changes, and formatRaw for rewriting the text after the user commits. A null or non-real price
 * shows as "--". An edit reaches the property only when it parses to a real number.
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

    protected PriceInputField(final Property<Double> priceAdapter) {
        getStyleClass().add(CSS_CLASS);

        this.priceAdapter = priceAdapter;
        priceAdapter.addListener((observable, oldValue, newValue) -> updateTextFromAdapter());
        updateTextFromAdapter();

        // A change is accepted only if the resulting text matches the allowed order-entry price
        // pattern.
        setTextFormatter(new TextFormatter<>(NoOpStringConverter.INSTANCE,
                null,
                change -> TextFieldUtil.isRegexMatch(OrderEntryUtil.ALLOWED_ORDER_ENTRY_PRICE, change)));
    }

    @Override
    protected void updateTextFromAdapter() {
        final Number value = priceAdapter.getValue();
        if (null == value) {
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
        // Grouping commas are dropped first: not every price format reads them back.
        final double price = formatToDouble(getText().replace(",", ""));
        // Unparsable text leaves the stored price as it was, and the rewrite that follows puts
        // back the text of that previous price.
        if (NumberUtil.isReal(price)) {
            updatePrice(price);
        }

        if (!isDisabled()) {
            final String formatted = formatRaw(getPrice());
            setText(formatted);
        }
    }

    private void handlePriceChanged(final double newValue) {
        // Property changes do not overwrite the text while the user has focus in the field.
        if (!isUserFocused()) {
            updatePriceField(newValue);
        }
    }

    protected void updatePriceField(final double newValue) {
        if (isDisabled()) {
            return;
        }

        if (!NumberUtil.isReal(newValue)) {
            setText("--");
            return;
        }

        setText(format(newValue));
        repositionCaret();
    }

    protected void updatePrice(final double price) {
        priceAdapter.setValue(price);
    }

    public double getPrice() {
        final Number aDouble = priceAdapter.getValue();
        if (null == aDouble) {
            return Double.NaN;
        }
        return aDouble.doubleValue();
    }

    public void setPrice(final double value) {
        // Skips values that NumberUtil.isEqual reports as unchanged, so the property's listeners
        // do not fire for no change.
        if (NumberUtil.isEqual(value, getPrice())) {
            return;
        }

        priceAdapter.setValue(value);
    }

    public Property<Double> priceProperty() {
        return priceAdapter;
    }
}
