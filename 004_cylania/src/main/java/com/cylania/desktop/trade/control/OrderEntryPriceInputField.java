/*
 * Stepper text field that edits one Double price of the current order entry through a
 * PropertyAdapter supplied by a subclass. The adapter is retargeted whenever the controller's
 * order entry changes, and the field is disabled while the controller reports the order entry as
 * empty. Adapter changes rewrite the text unless the field is focused or disabled; typed text is
 * committed on Enter or on focus loss, parsed against the underlying security, stored through the
 * adapter and then reformatted from the stored value.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.StepperInputEvent;
import com.cylania.desktop.control.StepperInputField;
import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.util.NumberUtil;
import com.cylania.util.QuotePriceFormatter;

import java.util.regex.Pattern;

import javafx.beans.value.ObservableValue;
import javafx.event.Event;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public abstract class OrderEntryPriceInputField extends StepperInputField {
    protected final OrderEntryController             orderEntryController;
    protected final SelectedSecurityManager          selectedSecurityManager;
    protected final PropertyAdapter<OrderEntry, Double> priceAdapter;
    protected final OrderEntryPricingState orderEntryPricingState;

    /**
     * Accepts digits with at most one separator that is a dot, apostrophe or double quote; the
     * empty string also matches, so deletions pass. E.g. "12.5" and "3'" match, "1a" does not.
     */
    public static final Pattern ALLOWED=Pattern.compile("^\\d*[\\.'\"]?\\d*$");

    protected OrderEntryPriceInputField(final PropertyAdapter<OrderEntry, Double> priceAdapter) {
        this(DesktopApp.TRADING_CONFIG.getOrderEntryController(), DesktopApp.TRADING_CONFIG.getSelectedSecurityManager(), priceAdapter);
    }

    private OrderEntryPriceInputField(final OrderEntryController orderEntryController, final SelectedSecurityManager selectedSecurityManager, final PropertyAdapter<OrderEntry, Double> priceAdapter) {
        getStyleClass().add("price-input-field");

        this.orderEntryController=orderEntryController;
        this.orderEntryPricingState=this.orderEntryController.getOrderEntryPricingState();
        this.selectedSecurityManager=selectedSecurityManager;
        this.priceAdapter=priceAdapter;

        this.orderEntryController.orderEntryProperty()
                                 .addListener((observable, oldValue, newValue) -> handleOrderEntryChanged(observable, oldValue, newValue));
        // The adapter gets its target before the first updateTextFromAdapter call, so the initial
        // text reflects an order entry that already exists.
        if(null!=orderEntryController.getOrderEntry()) {
            priceAdapter.setTargetBoule(orderEntryController.getOrderEntry());
        }
        disableProperty().bind(orderEntryController.orderEntryEmptyProperty());

        // updatePriceField skips all work while disabled, so on re-enable the text is refreshed
        // from the adapter to catch up on changes missed meanwhile.
        disabledProperty().addListener((observable, oldValue, newValue) -> {
            if(isDisabled()) { return; }
            updateTextFromAdapter();
        });

        priceAdapter.addListener((observable, oldValue, newValue) -> {
            updateTextFromAdapter();
        });

        addEventHandler(StepperInputEvent.FOCUS_LOST, event -> onFocusLost(event));

        // A filter runs before the field's own key handlers, so Enter commits the text and is
        // consumed before those handlers see it.
        addEventFilter(KeyEvent.KEY_PRESSED, event -> {
            if(KeyCode.ENTER==event.getCode()) {
                setPriceFromText();
                event.consume();
            }
        });

        updateTextFromAdapter();
    }

    private void updateTextFromAdapter() {
        double price;
        Double value=priceAdapter.getValue();

        // A missing value is passed on as NaN, which updatePriceField shows as "--".
        if(null == value) {
            handlePriceChanged(Double.NaN);
        } else {
            price=value;
            handlePriceChanged(price);
        }
    }

    @Override
    public void replaceText(final int start, final int end, final String text) {
        // Each inserted fragment must match on its own; a fragment that does not match is dropped
        // whole and the text stays unchanged.
        if(ALLOWED.matcher(text)
                  .find()) {
            super.replaceText(start, end, text);
        }
    }

    private void handleOrderEntryChanged(final ObservableValue observableValue, final OrderEntry oldValue, final OrderEntry newValue) {
        priceAdapter.setTargetBoule(newValue);
    }

    protected void onFocusLost(final Event event) {
        setPriceFromText();
    }

    protected void setPriceFromText() {
        final Security underlyingSecurity=orderEntryController.getUnderlyingSecurity();
        // When the text does not parse to a real number nothing is stored, and the reformat below
        // puts back the adapter's current value, so invalid input is reverted.
        final double price=QuotePriceFormatter.formatToDouble(getText(), underlyingSecurity);
        if(NumberUtil.isReal(price)) {
            updatePrice(price);
        }
        if(!isDisabled()) {
            String formatted=QuotePriceFormatter.format(getPrice(), underlyingSecurity);
            setText(formatted);
        }
    }

    /**
     * Updates the price text field from the adapter's price, unless the field has focus.
     * @param newValue the new price
     */
    private void handlePriceChanged(final double newValue) {
        // Skipping while focused keeps adapter updates from overwriting text being typed.
        if(isFocused()) { return; }

        updatePriceField(newValue);
    }

    protected void updatePriceField(final double newValue) {
        if(isDisabled()) { return; }
        if(!NumberUtil.isReal(newValue)) {
            setText("--");
            return;
        }
        // Formatting here uses the selected underlying security from SelectedSecurityManager,
        // while parsing and storing use the controller's underlying security; the caret then moves
        // to the end.
        setText(QuotePriceFormatter.format(newValue, selectedSecurityManager.getSelectedUnderlyingSecurity()));
        repositionCaret();
    }

    protected void repositionCaret() {
        positionCaret(getText().length());
    }

    protected void updatePrice(final double price) {
        // The parsed price is passed through QuotePriceFormatter.formatPrice for the underlying
        // security before it is stored.
        priceAdapter.setValue(QuotePriceFormatter.formatPrice(price, orderEntryController.getUnderlyingSecurity()));
    }

    protected double getPrice() {
        Double aDouble=priceAdapter.get();
        // A null stored price is returned as NaN instead of being unboxed.
        if(null==aDouble) { return Double.NaN; }
        return aDouble;
    }

    /**
     * Locks the limit price. Override this if any actions need to happen whenever a limit price is set.
     */
    protected void lockLimitPrice() {
        orderEntryPricingState.setLimitPriceLocked(true);
    }

}
