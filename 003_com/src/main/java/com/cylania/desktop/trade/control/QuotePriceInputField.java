/*
 * Price field for quotes whose parsing, formatting and step size depend on an underlying security.
 * An updater reacts to changes of the security or the option flag: it looks up the price step
 * config and refreshes the text. The step buttons then move the price through that config and pass
 * the multi-leg flag along. Until a config exists, stepping does nothing and setMinPrice falls
 * back to 0.01. The two constructors differ only in whether a futures contract helper goes into
 * the config lookup.
 */
package com.cylania.desktop.trade.control;

import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.FuturesContractHelper;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.util.PriceStepConfig;
import com.cylania.ui.orderEntry.util.PriceStepConfigUtil;
import com.cylania.util.QuotePriceFormatter;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;

/**
 * Field for editing a quote price.
 */
public class QuotePriceInputField extends PriceInputField {
    /**
     * Feeds both the step config lookup and every formatter call. Changing it changes how the
     * current text is read and shown.
     */
    private final ObjectProperty<Security> underlyingSecurity = new SimpleObjectProperty(this, "underlyingSecurity");
    /**
     * Written only by the updater, through the private setter. Outside code gets a read-only view.
     */
    private final ReadOnlyObjectWrapper<PriceStepConfig> priceStepConfig = new ReadOnlyObjectWrapper(this, "priceStepConfig");
    /**
     * Passed to every increment and decrement of the step config.
     */
    private final BooleanProperty isMultiLeg = new SimpleBooleanProperty(this, "isMultiLeg", false);

    private final BooleanProperty isOption = new SimpleBooleanProperty(this, "isOption", false);

    /**
     * Kept in a field, which keeps the updater reachable for as long as this field is.
     */
    private final JavaFxLoopUpdater loopUpdater;

    /**
     * Step rules from the underlying alone (futures tick sizes come from the security's own
     * product data). (Added by h6 for QuoteAlertFormView, whose newer wiring passes no helper.)
     */
    public QuotePriceInputField() {
        // The price lives in a fresh property owned by this field, and callers reach it through
        // priceProperty.
        super(new SimpleObjectProperty<>());

        // Runs on changes of the security or the option flag. With no security, the old config and
        // text are kept.
        loopUpdater = JavaFxLoopUpdater.createScheduleOnce().on(underlyingSecurity).on(isOption).thenRun(() -> {
            final Security underlyingSecurity = getUnderlyingSecurity();
            if (null == underlyingSecurity) {
                return;
            }

            setPriceStepConfig(PriceStepConfigUtil.getPriceStepConfig(underlyingSecurity, isOption()));

            // The text is refreshed after the config is set, so it is formatted against the new
            // security.
            updateTextFromAdapter();
        });
    }

    /**
     * Same wiring as the no-argument constructor, except that the step config lookup also gets the
     * futures contract helper.
     */
    public QuotePriceInputField(final FuturesContractHelper futuresContractHelper) {
        super(new SimpleObjectProperty<>());

        loopUpdater = JavaFxLoopUpdater.createScheduleOnce().on(underlyingSecurity).on(isOption).thenRun(() -> {
            final Security underlyingSecurity = getUnderlyingSecurity();
            if (null == underlyingSecurity) {
                return;
            }

            setPriceStepConfig(PriceStepConfigUtil.getPriceStepConfig(underlyingSecurity, futuresContractHelper, isOption()));

            updateTextFromAdapter();
        });
    }

    public void setMinPrice() {
        final PriceStepConfig priceStepConfig = getPriceStepConfig();

        // Sets the price to one step: a config with step 0.05 gives 0.05, and with no config yet
        // the price becomes 0.01.
        setPrice(null == priceStepConfig ? 0.01 : priceStepConfig.getStep());
    }

    @Override
    protected void increment() {
        final PriceStepConfig priceStepConfig = getPriceStepConfig();
        // There is no config until the updater has run with a security, and until then stepping is
        // ignored.
        if (null == priceStepConfig) {
            return;
        }

        // The result goes through setPrice, which skips a value equal to the current price.
        setPrice(priceStepConfig.increment(getPrice(), isMultiLeg()));
    }

    @Override
    protected void increment(final int multiple) {
        final PriceStepConfig priceStepConfig = getPriceStepConfig();
        if (null == priceStepConfig) {
            return;
        }

        setPrice(priceStepConfig.increment(getPrice(), isMultiLeg(), multiple));
    }

    @Override
    protected void decrement() {
        final PriceStepConfig priceStepConfig = getPriceStepConfig();
        if (null == priceStepConfig) {
            return;
        }

        setPrice(priceStepConfig.decrement(getPrice(), isMultiLeg()));
    }

    @Override
    protected void decrement(final int multiple) {
        final PriceStepConfig priceStepConfig = getPriceStepConfig();
        if (null == priceStepConfig) {
            return;
        }

        setPrice(priceStepConfig.decrement(getPrice(), isMultiLeg(), multiple));
    }

    @Override
    protected double formatToDouble(final String text) {
        // The current underlying security is passed as it is, including null if none has been set.
        return QuotePriceFormatter.formatToDouble(text, getUnderlyingSecurity());
    }

    @Override
    protected String formatRaw(final double price) {
        return QuotePriceFormatter.formatRaw(price, getUnderlyingSecurity());
    }

    @Override
    protected String format(final double price) {
        return QuotePriceFormatter.format(price, getUnderlyingSecurity());
    }

    public Security getUnderlyingSecurity() {
        return underlyingSecurity.get();
    }

    public ObjectProperty<Security> underlyingSecurityProperty() {
        return underlyingSecurity;
    }

    public void setUnderlyingSecurity(final Security underlyingSecurity) {
        this.underlyingSecurity.set(underlyingSecurity);
    }

    public PriceStepConfig getPriceStepConfig() {
        return priceStepConfig.get();
    }

    public ReadOnlyObjectProperty<PriceStepConfig> priceStepConfigProperty() {
        return priceStepConfig.getReadOnlyProperty();
    }

    private void setPriceStepConfig(final PriceStepConfig priceStepConfig) {
        this.priceStepConfig.set(priceStepConfig);
    }

    public boolean isMultiLeg() {
        return isMultiLeg.get();
    }

    public BooleanProperty isMultiLegProperty() {
        return isMultiLeg;
    }

    public void setIsMultiLeg(final boolean isMultiLeg) {
        this.isMultiLeg.set(isMultiLeg);
    }

    /**
     * Returns the same property as the base class's priceProperty.
     */
    public Property<Double> priceProperty() {
        return priceAdapter;
    }

    public boolean isOption() {
        return isOption.get();
    }

    public BooleanProperty isOptionProperty() {
        return isOption;
    }

    public void setIsOption(final boolean isOption) {
        this.isOption.set(isOption);
    }
}
