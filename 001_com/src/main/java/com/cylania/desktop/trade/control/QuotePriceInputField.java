package com.cylania.desktop.trade.control;

import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.util.PriceStepConfig;
import com.cylania.ui.orderEntry.util.PriceStepConfigUtil;
import com.cylania.util.QuotePriceFormatter;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;

/**
 * Order-entry price field whose stepping and formatting depend on an underlying security and on
 * whether the price is for an option. When the security or the option flag changes, a
 * scheduled-once updater fetches a matching PriceStepConfig and reformats the text. Increment and
 * decrement delegate the step arithmetic to that config, also passing the multi-leg flag. Until a
 * config exists, stepping does nothing.
 */
public class QuotePriceInputField extends PriceInputField {

    /**
     * Both the formatting methods and the step-config lookup read this security, so a null value
     * affects both.
     */
    private final ObjectProperty<Security> underlyingSecurity = new SimpleObjectProperty<>(this, "underlyingSecurity");
    /**
     * Exposed read-only; only the loop updater sets it, through the private setter.
     */
    private final ReadOnlyObjectWrapper<PriceStepConfig> priceStepConfig = new ReadOnlyObjectWrapper<>(this, "priceStepConfig");

    /**
     * Not observed by the loop updater; it is read at each step call and passed to the config.
     */
    private final BooleanProperty isMultiLeg = new SimpleBooleanProperty(this, "isMultiLeg", false);
    private final BooleanProperty isOption = new SimpleBooleanProperty(this, "isOption", false);

    /**
     * Changes to either the security or the option flag schedule one run, so both changing
     * together recomputes the config once rather than twice.
     */
    private final JavaFxLoopUpdater loopUpdater = JavaFxLoopUpdater.createScheduleOnce()
            .on(underlyingSecurity)
            .on(isOption)
            .thenRun(() -> {
                final Security underlyingSecurity = getUnderlyingSecurity();
                // With no security the previous config, possibly null, is kept and the text is not
                // reformatted.
                if(null == underlyingSecurity) {
                    return;
                }

                setPriceStepConfig(PriceStepConfigUtil.getPriceStepConfig(underlyingSecurity, isOption()));
                // The text is reformatted because the new security may change the display of the
                // same price.
                updateTextFromAdapter();
            });

    public QuotePriceInputField() {
        super(new SimpleObjectProperty<>());
    }

    public void setMinPrice(){
        final PriceStepConfig priceStepConfig = getPriceStepConfig();
        // Without a config the minimum falls back to 0.01; otherwise it is one step of the config.
        setPrice(null == priceStepConfig ? 0.01 : priceStepConfig.getStep());
    }

    @Override
    protected void increment() {
        final PriceStepConfig priceStepConfig = getPriceStepConfig();
        // No config means no known tick size, so the step request is ignored and the price is
        // unchanged.
        if(null == priceStepConfig) {
            return;
        }

        setPrice(priceStepConfig.increment(getPrice(), isMultiLeg()));
    }

    @Override
    protected void increment(int multiple) {
        final PriceStepConfig priceStepConfig = getPriceStepConfig();
        if(null == priceStepConfig) {
            return;
        }

        // The multiple is forwarded to the config, which applies that many steps.
        setPrice(priceStepConfig.increment(getPrice(), isMultiLeg(), multiple));
    }

    @Override
    protected void decrement() {
        final PriceStepConfig priceStepConfig = getPriceStepConfig();
        if(null == priceStepConfig) {
            return;
        }

        setPrice(priceStepConfig.decrement(getPrice(), isMultiLeg()));
    }

    @Override
    protected void decrement(int multiple) {
        final PriceStepConfig priceStepConfig = getPriceStepConfig();
        if(null == priceStepConfig) {
            return;
        }

        // The result goes through setPrice, so a step that yields the same value does not notify
        // listeners.
        setPrice(priceStepConfig.decrement(getPrice(), isMultiLeg(), multiple));
    }

    @Override
    protected double formatToDouble(String text) {
        return QuotePriceFormatter.formatToDouble(text, getUnderlyingSecurity());
    }

    @Override
    protected String formatRaw(double price) {
        return QuotePriceFormatter.formatRaw(price, getUnderlyingSecurity());
    }

    @Override
    protected String format(double price) {
        return QuotePriceFormatter.format(price, getUnderlyingSecurity());
    }

    public Security getUnderlyingSecurity() {
        return underlyingSecurity.get();
    }

    public ObjectProperty<Security> underlyingSecurityProperty() {
        return underlyingSecurity;
    }

    public void setUnderlyingSecurity(Security underlyingSecurity) {
        this.underlyingSecurity.set(underlyingSecurity);
    }

    public PriceStepConfig getPriceStepConfig() {
        return priceStepConfig.get();
    }

    public ReadOnlyObjectProperty<PriceStepConfig> priceStepConfigProperty() {
        return priceStepConfig.getReadOnlyProperty();
    }

    private void setPriceStepConfig(PriceStepConfig priceStepConfig) {
        this.priceStepConfig.set(priceStepConfig);
    }

    public boolean isMultiLeg() {
        return isMultiLeg.get();
    }

    public BooleanProperty isMultiLegProperty() {
        return isMultiLeg;
    }

    public void setIsMultiLeg(boolean isMultiLeg) {
        this.isMultiLeg.set(isMultiLeg);
    }

    public boolean isOption() {
        return isOption.get();
    }

    public BooleanProperty isOptionProperty() {
        return isOption;
    }

    public void setIsOption(boolean isOption) {
        this.isOption.set(isOption);
    }
}
