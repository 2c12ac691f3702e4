/*
 * Form for creating a quote alert from a symbol, a trigger type, an operator and a threshold. It
 * follows the selected quote of SelectedSecurityManager: each new quote fills the symbol field and
 * seeds the threshold with the quote's value for the chosen trigger type. Choosing a symbol in the
 * search field pushes it back to the manager as the selected security. Pressing the button
 * validates the symbol, sends the alert to QuoteAlertsManager and keeps the inputs disabled until
 * that request completes.
 */
package com.cylania.desktop.control.quotealert;

import com.cylania.desktop.appsettings.TwoColumnLayout;
import com.cylania.desktop.control.SimpleNumericStepperInputField;
import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.javafx.control.NodeGroup;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.TextBundleStringConverter;
import com.cylania.javafx.validation.FlagUtil;
import com.cylania.model.QuoteAlert;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.manager.QuoteAlertsManager;
import com.cylania.util.QuotePriceFormatter;
import com.cylania.util.RequestState;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.FXCollections;
import javafx.event.ActionEvent;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import javafx.scene.layout.Region;
import javafx.util.converter.DoubleStringConverter;

public class QuoteAlertFormView extends Region {
    
    public static final String CSS_CLASS = "quote-alert-form-view";

    //dependencies
    private final SelectedSecurityManager selectedSecurityManager;
    private final QuoteAlertsManager quoteAlertsManager;
    
    //ui
    private final SymbolSearchField symbolSearchField = new SymbolSearchField();
    private final ChoiceBox<QuoteAlert.TriggerType> alertOnChoiceBox = new ChoiceBox<>(FXCollections.observableArrayList(QuoteAlert.TriggerType.values()));
    private final ChoiceBox<QuoteAlert.Operator> operatorChoiceBox = new ChoiceBox<>(FXCollections.observableArrayList(QuoteAlert.Operator.values()));
    private final SimpleNumericStepperInputField thresholdInputField = new SimpleNumericStepperInputField();
    private final Button createAlertButton = new Button("Create Alert");
    private final SimpleVerticalLabeled symbolLabel = new SimpleVerticalLabeled("Symbol", symbolSearchField);
    private final SimpleVerticalLabeled alertOnLabel = new SimpleVerticalLabeled("Alert On", alertOnChoiceBox);
    private final SimpleVerticalLabeled operatorLabel = new SimpleVerticalLabeled("Operator", operatorChoiceBox);
    private final SimpleVerticalLabeled thresholdLabel = new SimpleVerticalLabeled("Threshold", thresholdInputField);
    
    //listeners
    private final ChangeListener<Quote> selectedQuoteListener = (obsVal, oldValue, newValue) -> selectedQuoteListener(obsVal, oldValue, newValue);
    
    //groups
    private final NodeGroup inputFields = new NodeGroup(symbolSearchField, alertOnChoiceBox, operatorChoiceBox, thresholdInputField, createAlertButton);
    
    public QuoteAlertFormView(SelectedSecurityManager selectedSecurityManager,
            QuoteAlertsManager quoteAlertsManager) {
        super();
        this.selectedSecurityManager = selectedSecurityManager;
        this.quoteAlertsManager = quoteAlertsManager;
        getStyleClass().add(CSS_CLASS);
        
        alertOnChoiceBox.setConverter(new TextBundleStringConverter<>(TextBundle.QUOTE_ALERT));
        alertOnChoiceBox.getSelectionModel().select(QuoteAlert.TriggerType.Last);
        // Switching the trigger type replaces the current threshold with the selected quote's
        // value for the new type; for example, moving from Last to Bid loads the bid.
        alertOnChoiceBox.getSelectionModel().selectedItemProperty().addListener((obsVal, oldValue, newValue) -> {
            updateThresholdWithQuote(selectedSecurityManager.getSelectedQuote());
        });
        operatorChoiceBox.setConverter(new TextBundleStringConverter<>(TextBundle.QUOTE_ALERT));
        operatorChoiceBox.getSelectionModel().select(QuoteAlert.Operator.LessThan);
        // The threshold cannot go below 0.01 and steps by 0.01, the same value used as the
        // fallback when no quote value is found.
        thresholdInputField.setMinValue(0.01);
        thresholdInputField.setIncrement(0.01);
        thresholdInputField.setConverter(new DoubleStringConverter() {
            @Override public String toString(Double x) { 
                // A null value is displayed as 0.01, matching the minimum, instead of an empty
                // field.
                if (null == x) {
                    return String.valueOf(0.01); 
                }
                return QuotePriceFormatter.formatNormalPrice(x); 
            }
        });
        
        TwoColumnLayout.fullWidth(symbolLabel, true);
        TwoColumnLayout.fullWidth(thresholdLabel, true);
        TwoColumnLayout.fullWidth(createAlertButton, true);
        
        createAlertButton.setOnAction(event -> doCreateAlert(event));
        
        selectedSecurityManager.selectedQuoteProperty().addListener(new WeakChangeListener<>(selectedQuoteListener));
        // Called once by hand because the listener only fires on later changes; this seeds the
        // form from a quote that is already selected at construction.
        selectedQuoteListener.changed(null, null, selectedSecurityManager.getSelectedQuote());
        
        symbolSearchField.selectedSecurityProperty().addListener((obsVal, oldValue, newValue) -> {
            // Pushes the searched security to SelectedSecurityManager rather than seeding the
            // threshold directly; the threshold is seeded only from the manager's selected quote.
            selectedSecurityManager.setSelectedSecurity(newValue);
        });
        
        getChildren().addAll(symbolLabel, alertOnLabel, operatorLabel, thresholdLabel, createAlertButton);
    }
    
    protected void selectedQuoteListener(ObservableValue<? extends Quote> obsVal, Quote oldValue, Quote newValue) {
        // A cleared selection leaves the current symbol and threshold unchanged.
        if (null == newValue) {
            return;
        }
        symbolSearchField.setSelectedSecurity(newValue.getSecurity());
        // An unloaded quote is read only once its completion listener fires, since
        // determineQuoteFieldToUse returns 0 for unloaded quotes.
        if (newValue.isLoaded()) {
            updateThresholdWithQuote(newValue);
        } else {
            newValue.addCompleteListener(rs -> {
                updateThresholdWithQuote(newValue);
            });
        }
    }
    
    private void updateThresholdWithQuote(Quote quote) {
        double value = determineQuoteFieldToUse(quote, alertOnChoiceBox.getSelectionModel().getSelectedItem());
        // A NaN value triggers one retry 500 ms later on the JavaFX run loop, and the retry
        // rereads the trigger type selected at that moment. If the value is still NaN, the
        // threshold falls back to 0.01.
        if (Double.isNaN(value)) {
            JavaFxRunLoop.INSTANCE.later(500L, () -> {
                double secondTry = determineQuoteFieldToUse(quote, alertOnChoiceBox.getSelectionModel().getSelectedItem());
                if (Double.isNaN(secondTry)) {
                    thresholdInputField.setValue(0.01);
                } else {
                    thresholdInputField.setValue(secondTry);
                }
            });
        } else {
            thresholdInputField.setValue(value);
        }
    }
    
    public static double determineQuoteFieldToUse(Quote quote, QuoteAlert.TriggerType selectedItem) {
        // Returns 0 when the quote or trigger type is null or the quote is not loaded. IV chosen
        // for a quote that is not an UnderlyingQuote also yields 0.
        if (null == quote || null == selectedItem || !quote.isLoaded()) {
            return 0;
        }
        switch (selectedItem) {
            case Last:
                return quote.getLast();
            case Bid:
                return quote.getBid();
            case Ask:
                return quote.getAsk();
            case IV:
                if (quote instanceof UnderlyingQuote) {
                    return ((UnderlyingQuote)quote).getImpliedVolatilityIndex().getPercent();
                }
                return 0;
        }
        return 0;
    }
    
    protected void doCreateAlert(ActionEvent event) {
        event.consume();
        Security selectedSecurity = symbolSearchField.getSelectedSecurity();
        // Flags are cleared first, so an earlier "Symbol required" error disappears once a symbol
        // has been chosen.
        FlagUtil.clearAllFlags(symbolSearchField);
        if (null == selectedSecurity) {
            FlagUtil.showErrorFlag(symbolSearchField, "Symbol required");
            return;
        }
        double threshold = thresholdInputField.getValue();
        QuoteAlert.TriggerType triggerType = alertOnChoiceBox.getSelectionModel().getSelectedItem();
        QuoteAlert.Operator operator = operatorChoiceBox.getSelectionModel().getSelectedItem();
        QuoteAlert quoteAlert = new QuoteAlert();
        quoteAlert.setSymbol(selectedSecurity);
        quoteAlert.setTriggerType(triggerType);
        quoteAlert.setOperator(operator);
        quoteAlert.setThreshold(threshold);
        // Disabling the whole group blocks a second submit while the create request is pending.
        // The group is re-enabled from the request's complete listener.
        inputFields.setDisable(true);
        RequestState requestState = quoteAlertsManager.create(quoteAlert);
        requestState.addCompleteListener(rs -> {
            inputFields.setDisable(false);
        });
    }
    
    @Override
    protected void layoutChildren() {
        TwoColumnLayout.layout(this, getChildren());
        
        //Narrow the alert-on field and widen the operator field leftward into the freed space
        double alertWidth = alertOnLabel.getWidth() * 0.7;
        alertOnLabel.resize(alertWidth, alertOnLabel.getHeight());
        double operatorAdjustment = operatorLabel.getWidth() * 0.3;
        operatorLabel.relocate(operatorLabel.getLayoutX() - operatorAdjustment, operatorLabel.getLayoutY());
        operatorLabel.resize(operatorLabel.getWidth() + operatorAdjustment, operatorLabel.getHeight());
    }
}
