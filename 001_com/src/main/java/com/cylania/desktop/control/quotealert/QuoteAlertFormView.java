/*
 * Builds and runs the form for creating a quote alert: a symbol search field, trigger-type and
 * operator choice boxes, a threshold price field, a create button and a price reset button. Each
 * input sends its changes straight to the shared QuoteAlertsManager, which holds the draft alert
 * that createAlert later submits. The selected quote from SelectedSecurityController drives the
 * symbol field and resets the price, and picking a symbol in the field writes the security back to
 * both the controller and the manager. While a create request is running the inputs are disabled,
 * and they are re-enabled when its RequestState completes.
 */
package com.cylania.desktop.control.quotealert;

import com.cylania.desktop.appsettings.TwoColumnLayout;
import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.trade.control.QuoteAlertThresholdInputField;
import com.cylania.javafx.util.TextBundleStringConverter;
import com.cylania.model.QuoteAlert;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.ui.manager.QuoteAlertsManager;
import com.cylania.util.RequestState;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.FXCollections;
import javafx.event.ActionEvent;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.ContentDisplay;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.desktop.icon.DoughIcon;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.control.NodeGroup;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.validation.FlagUtil;

public class QuoteAlertFormView extends Region {

    public static final String CSS_CLASS = "quote-alert-form-view";
    
    private final SelectedSecurityController selectedSecurityController;
    private final QuoteAlertsManager quoteAlertsManager;
    
    private final SymbolSearchField symbolSearchField;
    /**
     * Only the triggers in QuoteAlert.VALID_TRIGGERS are offered, while the operator box below
     * offers every Operator value.
     */
    private final ChoiceBox<QuoteAlert.TriggerType> alertOnChoiceBox = new ChoiceBox<>(FXCollections.observableArrayList(QuoteAlert.VALID_TRIGGERS));
    private final ChoiceBox<QuoteAlert.Operator> operatorChoiceBox = new ChoiceBox<>(FXCollections.observableArrayList(QuoteAlert.Operator.values()));
    private final QuoteAlertThresholdInputField thresholdInputField;
    private final Button createAlertButton = new Button("Create Alert");
    private final Button resetPriceButton = NodeUtil.build(() -> {
        Button reset = new Button("RESET", new IconView(DoughIcon.UNDO));
        reset.setContentDisplay(ContentDisplay.LEFT);
        reset.getStyleClass().add("table-column-configuration-reset-button");
        return reset;
    });
    
    private final SimpleVerticalLabeled symbolLabel;
    private final SimpleVerticalLabeled alertOnLabel = new SimpleVerticalLabeled("Alert On", alertOnChoiceBox);
    private final SimpleVerticalLabeled operatorLabel = new SimpleVerticalLabeled("Operator", operatorChoiceBox);
    private final SimpleVerticalLabeled thresholdLabel;
    
    /**
     * The listener is held in a field because it is registered through a WeakChangeListener, which
     * would let an unreferenced lambda be garbage-collected and stop receiving quote changes.
     */
    private final ChangeListener<Quote> selectedQuoteListener = this::selectedQuoteListener;
    
    /**
     * These are the controls disabled while a create request is in flight; the reset button is not
     * in the group, so it stays usable.
     */
    private final NodeGroup inputFields;
    
    @Inject
    public QuoteAlertFormView(SelectedSecurityController selectedSecurityController, QuoteAlertsManager quoteAlertsManager,
            Provider<SymbolSearchField> symbolSearchFieldProvider) {
        this.selectedSecurityController = selectedSecurityController;
        this.quoteAlertsManager = quoteAlertsManager;
        this.thresholdInputField = new QuoteAlertThresholdInputField(quoteAlertsManager);
        this.thresholdLabel = new SimpleVerticalLabeled("Threshold", thresholdInputField);
        this.symbolSearchField = symbolSearchFieldProvider.get();
        
        this.inputFields = new NodeGroup(symbolSearchField, alertOnChoiceBox, operatorChoiceBox, thresholdInputField, createAlertButton);
        
        getStyleClass().add(CSS_CLASS);
        
        alertOnChoiceBox.setConverter(new TextBundleStringConverter<>(TextBundle.QUOTE_ALERT));
        // The default is selected before the listener is added, so this first choice is not sent
        // to the manager; the operator box below follows the same order.
        alertOnChoiceBox.getSelectionModel().select(QuoteAlert.TriggerType.Last);
        alertOnChoiceBox.getSelectionModel().selectedItemProperty().addListener(
                (ChangeListener<QuoteAlert.TriggerType>) (observable, oldValue, newValue) -> quoteAlertsManager.setTriggerType(newValue));

        operatorChoiceBox.setConverter(new TextBundleStringConverter<>(TextBundle.QUOTE_ALERT));
        operatorChoiceBox.getSelectionModel().select(QuoteAlert.Operator.LessThan);
        operatorChoiceBox.getSelectionModel().selectedItemProperty().addListener(
                (ChangeListener<QuoteAlert.Operator>) (observable, oldValue, newValue) -> quoteAlertsManager.setOperator(newValue));

        symbolLabel = new SimpleVerticalLabeled("Alert Symbol", symbolSearchField);
        TwoColumnLayout.fullWidth(symbolLabel, true);
        TwoColumnLayout.fullWidth(thresholdLabel, true);
        TwoColumnLayout.fullWidth(createAlertButton, true);
        
        createAlertButton.setOnAction(event -> doCreateAlert(event));
        resetPriceButton.setOnAction(event -> quoteAlertsManager.resetPrice());
        
        selectedSecurityController.selectedQuoteProperty().addListener(new WeakChangeListener<>(selectedQuoteListener));
        // Called once by hand so the form starts from the quote that is already selected, since
        // the listener only fires on later changes.
        selectedQuoteListener.changed(null, null, selectedSecurityController.getSelectedQuote());
        
        symbolSearchField.selectedSecurityProperty().addListener((ChangeListener<Security>) (observable, oldValue, newValue) -> {
            selectedSecurityController.setSelectedSecurity(newValue);
            quoteAlertsManager.setSelectedSecurity(newValue);
        });
        
        // Reset the manager's price first, then copy its threshold into the field, and only then
        // attach the listener, so loading the initial value does not send it back to the manager.
        quoteAlertsManager.resetPrice();
        thresholdInputField.setPrice(quoteAlertsManager.getThresholdValue());
        thresholdInputField.priceProperty().addListener((ChangeListener<Double>) (observable, oldValue, newValue) -> quoteAlertsManager.setThresholdValue(newValue));
        
        getChildren().addAll(symbolLabel, alertOnLabel, operatorLabel, thresholdLabel, createAlertButton, resetPriceButton);
    }
    
    protected void selectedQuoteListener(ObservableValue<? extends Quote> obsVal, Quote oldValue, Quote newValue) {
        // A null quote, such as a cleared selection, leaves the symbol field and the price
        // unchanged.
        if(null == newValue) return;
        symbolSearchField.setSelectedSecurity(newValue.getSecurity());
        
        quoteAlertsManager.resetPrice();
    }
    
    protected void doCreateAlert(ActionEvent event) {
        // Any earlier error flag is cleared before checking, so a flag from a failed attempt goes
        // away once a symbol has been chosen.
        event.consume();
        
        Security selectedSecurity = symbolSearchField.getSelectedSecurity();
        FlagUtil.clearAllFlags(symbolSearchField);
        
        if(null == selectedSecurity) {
            FlagUtil.showErrorFlag(symbolSearchField, "Symbol required");
            return;
        }
                
        // Disabled before the request starts and re-enabled by the completion listener, so a
        // second click cannot submit the same draft twice.
        inputFields.setDisable(true);
        
        RequestState requestState = quoteAlertsManager.createAlert();
        requestState.addCompleteListener(rs -> inputFields.setDisable(false));
    }
    
    @Override
    protected void layoutChildren() {
        // TwoColumnLayout places every child first; the lines below adjust that result.
        TwoColumnLayout.layout(this, getChildren());
        
        Insets insets = getInsets();
        double contentX = insets.getLeft();
        double contentWidth = getWidth() - contentX - insets.getRight();

        // The Alert On label is cut to 70% of its width, and the operator label is moved left and
        // widened by 30% of its own width so its right edge stays where it was; for example, with
        // both at 200 px, Alert On becomes 140 px wide, and Operator moves 60 px left and becomes
        // 260 px wide.
        double alertWidth = alertOnLabel.getWidth() * 0.7;
        alertOnLabel.resize(alertWidth, alertOnLabel.getHeight());
        double operatorAdjustment = operatorLabel.getWidth() * 0.3;
        operatorLabel.relocate(operatorLabel.getLayoutX() - operatorAdjustment, operatorLabel.getLayoutY());
        operatorLabel.resize(operatorLabel.getWidth() + operatorAdjustment, operatorLabel.getHeight());
        
        // The reset button keeps its preferred size and is right-aligned on the threshold row, at
        // the same y as the threshold label.
        resetPriceButton.autosize();
        resetPriceButton.relocate(contentX + contentWidth - resetPriceButton.getWidth(), thresholdLabel.getLayoutY());
    }
}
