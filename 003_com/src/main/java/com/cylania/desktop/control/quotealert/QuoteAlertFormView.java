/*
 * Builds the quote-alert entry form: a symbol search field, trigger and operator choice boxes, a
 * price threshold input, a create button and a reset button. The selected quote from
 * SelectedSecurityController flows into the form, setting the symbol and prefilling the threshold
 * from the quote's last, bid or ask price. Picking a symbol in the search field pushes that
 * security back to the controller. Creating an alert reads the form into a QuoteAlert, hands it to
 * QuoteAlertsManager, and keeps the inputs disabled until the request completes. layoutChildren
 * lets TwoColumnLayout place the nodes first, then adjusts two widths and the reset button's
 * position.
 */
package com.cylania.desktop.control.quotealert;

import com.cylania.desktop.appsettings.TwoColumnLayout;
import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.trade.control.QuotePriceInputField;
import com.cylania.javafx.util.TextBundleStringConverter;
import com.cylania.model.QuoteAlert;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.ui.manager.QuoteAlertsManager;
import com.cylania.util.QuotePriceFormatter;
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
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.control.NodeGroup;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.validation.FlagUtil;

public class QuoteAlertFormView extends Region {
    public static final String CSS_CLASS = "quote-alert-form-view";

    private final SelectedSecurityController selectedSecurityController;
    private final QuoteAlertsManager quoteAlertsManager;
    private final SymbolSearchField symbolSearchField;

    /**
     * Only the triggers in QuoteAlert.VALID_TRIGGERS are offered, and the chosen one decides which
     * quote price determineQuoteFieldToUse reads when prefilling the threshold.
     */
    private final ChoiceBox<QuoteAlert.TriggerType> alertOnChoiceBox = new ChoiceBox<>(FXCollections.observableArrayList(QuoteAlert.VALID_TRIGGERS));
    private final ChoiceBox<QuoteAlert.Operator> operatorChoiceBox = new ChoiceBox<>(FXCollections.observableArrayList(QuoteAlert.Operator.values()));
    private final QuotePriceInputField thresholdInputField;

    private final Button createAlertButton = new Button("Create Alert");
    /**
     * Restores the threshold from the currently selected quote; it is not part of inputFields, so
     * it stays enabled while an alert request is in flight.
     */
    private final Button resetPriceButton = NodeUtil.build(() -> {
        final Button reset = new Button("RESET", new IconView(DoughIcon.UNDO));
        reset.setContentDisplay(ContentDisplay.LEFT);
        reset.getStyleClass().add("table-column-configuration-reset-button");
        return reset;
    });

    private final SimpleVerticalLabeled symbolLabel;
    private final SimpleVerticalLabeled alertOnLabel = new SimpleVerticalLabeled("Alert On", alertOnChoiceBox);
    private final SimpleVerticalLabeled operatorLabel = new SimpleVerticalLabeled("Operator", operatorChoiceBox);
    private final SimpleVerticalLabeled thresholdLabel;

    /**
     * Kept in a field because the controller only receives a WeakChangeListener wrapper; this
     * strong reference keeps the listener alive while the view is reachable, and without it the
     * wrapper could be collected and quote updates would stop.
     */
    private final ChangeListener<Quote> selectedQuoteListener = (observable, oldValue, newValue) ->
            selectedQuoteListener(observable, oldValue, newValue);

    /**
     * The nodes disabled together while a create request runs.
     */
    private final NodeGroup inputFields;

    @Inject
    public QuoteAlertFormView(SelectedSecurityController selectedSecurityController,
                              final QuoteAlertsManager quoteAlertsManager,
                              Provider<SymbolSearchField> symbolSearchFieldProvider) {
        // The threshold field's underlying security always mirrors the controller's selected
        // underlying security through this binding.
        this.thresholdInputField = new QuotePriceInputField();
        thresholdInputField.underlyingSecurityProperty().bind(selectedSecurityController.selectedUnderlyingSecurityProperty());
        this.thresholdLabel = new SimpleVerticalLabeled("Threshold", thresholdInputField);
        // Must be obtained before inputFields and symbolLabel are built, since both reference it.
        this.symbolSearchField = symbolSearchFieldProvider.get();
        this.inputFields = new NodeGroup(symbolSearchField, alertOnChoiceBox, operatorChoiceBox, thresholdInputField, createAlertButton);

        this.selectedSecurityController = selectedSecurityController;
        this.quoteAlertsManager = quoteAlertsManager;

        this.getStyleClass().add(CSS_CLASS);
        this.alertOnChoiceBox.setConverter(new TextBundleStringConverter<>(TextBundle.QUOTE_ALERT));
        // Defaults are Last for the trigger and LessThan for the operator.
        this.alertOnChoiceBox.getSelectionModel().select(QuoteAlert.TriggerType.Last);
        // Changing the trigger re-prefills the threshold from the controller's current quote; for
        // example, switching from Last to Bid replaces the threshold with that quote's bid.
        this.alertOnChoiceBox.getSelectionModel().selectedItemProperty().addListener((ChangeListener<QuoteAlert.TriggerType>) (observable, oldValue, newValue) -> {
            final Quote selectedQuote = selectedSecurityController.getSelectedQuote();
            updateThresholdWithQuote(selectedQuote);
        });

        this.operatorChoiceBox.setConverter(new TextBundleStringConverter<>(TextBundle.QUOTE_ALERT));
        this.operatorChoiceBox.getSelectionModel().select(QuoteAlert.Operator.LessThan);

        this.symbolLabel = new SimpleVerticalLabeled("Alert Symbol", symbolSearchField);
        TwoColumnLayout.fullWidth(symbolLabel, true);
        TwoColumnLayout.fullWidth(thresholdLabel, true);
        TwoColumnLayout.fullWidth(createAlertButton, true);

        createAlertButton.setOnAction(event -> doCreateAlert(event));
        resetPriceButton.setOnAction(event -> resetPrice(event));

        // Register weakly, then call the listener once by hand, so a quote that was already
        // selected before the form existed prefills it immediately.
        selectedSecurityController.selectedQuoteProperty().addListener(new WeakChangeListener<>(selectedQuoteListener));
        selectedQuoteListener.changed(null, null, selectedSecurityController.getSelectedQuote());

        // Symbol choices flow outward to the controller; any later change of the controller's
        // selected quote reaches the form through selectedQuoteListener.
        symbolSearchField.selectedSecurityProperty().addListener((ChangeListener<Security>) (observable, oldValue, newValue) -> {
            selectedSecurityController.setSelectedSecurity(newValue);
        });

        // All six nodes are handed to TwoColumnLayout, and layoutChildren then moves
        // resetPriceButton onto the threshold row.
        this.getChildren().addAll(symbolLabel, alertOnLabel, operatorLabel,
                thresholdLabel, createAlertButton, resetPriceButton);
    }

    /**
     * A null quote is ignored and leaves the form as it was. Otherwise the symbol field takes the
     * quote's security, and the threshold is prefilled right away if the quote is loaded, or when
     * its load completes.
     */
    protected void selectedQuoteListener(ObservableValue<? extends Quote> obsVal,
                                         Quote oldValue,
                                         Quote newValue) {
        if (null == newValue) {
            return;
        }
        symbolSearchField.setSelectedSecurity(newValue.getSecurity());
        if (newValue.isLoaded()) {
            updateThresholdWithQuote(newValue);
        } else {
            // The callback first checks that this quote is still the selected one, so a slow load
            // of an earlier quote cannot overwrite the threshold for a newer selection.
            newValue.addCompleteListener(requestState -> {
                if (newValue == selectedSecurityController.getSelectedQuote()) {
                    updateThresholdWithQuote(newValue);
                }
            });
        }
    }

    /**
     * A NaN price gets one delayed retry, with 500 passed to JavaFxRunLoop.later, and falls back
     * to setMinPrice if it is still NaN. A null or unloaded quote yields 0 instead, so the
     * threshold becomes 0 and no retry happens.
     */
    private void updateThresholdWithQuote(final Quote quote) {
        final double value = determineQuoteFieldToUse(quote, this.alertOnChoiceBox.getSelectionModel().getSelectedItem());
        if (Double.isNaN(value)) {
            JavaFxRunLoop.INSTANCE.later(500, () -> {
                // let's try again
                final double secondTry = determineQuoteFieldToUse(quote, this.alertOnChoiceBox.getSelectionModel().getSelectedItem());
                if (Double.isNaN(secondTry)) {
                    thresholdInputField.setMinPrice();
                } else {
                    thresholdInputField.setPrice(secondTry);
                }
            });
        } else {
            thresholdInputField.setPrice(value);
        }
    }

    /**
     * Last, Bid and Ask map to the matching quote getter, and IV throws
     * UnsupportedOperationException. A null quote, a null trigger, an unloaded quote or any other
     * trigger gives 0, so NaN can come only from the quote's own getters.
     */
    public static double determineQuoteFieldToUse(Quote quote, QuoteAlert.TriggerType selectedItem) {
        if (null == quote || null == selectedItem || !quote.isLoaded()) {
            return 0d;
        }
        switch (selectedItem) {
            case Last:
                return quote.getLast();
            case Bid:
                return quote.getBid();
            case Ask:
                return quote.getAsk();
            case IV:
                throw new UnsupportedOperationException("IV Trigger Type not supported");
            default:
                return 0d;
        }
    }

    /**
     * The event is consumed so it is not passed on to other handlers.
     */
    protected void doCreateAlert(ActionEvent event) {
        event.consume();

        final Security selectedSecurity = symbolSearchField.getSelectedSecurity();
        // Flags are cleared before validating, so an earlier "Symbol required" error disappears
        // once a symbol is chosen.
        FlagUtil.clearAllFlags(symbolSearchField);
        if (null == selectedSecurity) {
            FlagUtil.showErrorFlag(symbolSearchField, "Symbol required");
            return;
        }

        final double threshold = thresholdInputField.getPrice();
        final QuoteAlert.TriggerType triggerType = alertOnChoiceBox.getSelectionModel().getSelectedItem();
        final QuoteAlert.Operator operator = operatorChoiceBox.getSelectionModel().getSelectedItem();

        QuoteAlert quoteAlert = new QuoteAlert();
        quoteAlert.setSecurity(selectedSecurity);
        quoteAlert.setField(triggerType);
        quoteAlert.setOperator(operator);
        // The threshold is stored twice: as the security-formatted string with commas removed (a
        // formatted "1,234.50" is stored as "1234.50") and as the raw double.
        final String format = QuotePriceFormatter.format(threshold, selectedSecurity);
        quoteAlert.setThreshold(format.replaceAll(",", ""));
        quoteAlert.setThresholdNumeric(threshold);

        // The inputs stay disabled until the manager's RequestState completes, which blocks a
        // second submit in the meantime; the completion listener re-enables them.
        inputFields.setDisable(true);
        RequestState requestState = quoteAlertsManager.create(quoteAlert);
        requestState.addCompleteListener(rs -> {
            inputFields.setDisable(false);
        });
    }

    /**
     * With no quote selected, determineQuoteFieldToUse returns 0 and the threshold is set to 0.
     */
    protected void resetPrice(ActionEvent actionEvent) {
        updateThresholdWithQuote(this.selectedSecurityController.getSelectedQuote());
    }

    @Override
    protected void layoutChildren() {
        // TwoColumnLayout must run first, because the adjustments below read the widths and
        // positions it assigns.
        TwoColumnLayout.layout(this, getChildren());
        final Insets insets = getInsets();

        final double contentX = insets.getLeft();
        final double contentWidth = getWidth() - contentX - insets.getRight();

        // Narrow the alert-on column and widen the operator column into the freed space
        final double alertWidth = alertOnLabel.getWidth() * .7;
        alertOnLabel.resize(alertWidth, alertOnLabel.getHeight());

        // For example, if both labels are laid out 200 wide, alert-on shrinks to 140 and operator
        // moves 60 left and grows to 260, exactly filling the freed space; with unequal widths the
        // freed space and the shift differ.
        final double operatorAdjustment = operatorLabel.getWidth() * .3;
        operatorLabel.relocate(operatorLabel.getLayoutX() - operatorAdjustment, operatorLabel.getLayoutY());
        operatorLabel.resize(operatorLabel.getWidth() + operatorAdjustment, operatorLabel.getHeight());

        // Autosize before reading the width; the button is right-aligned to the content edge at
        // the threshold row's y, on top of that row.
        resetPriceButton.autosize();
        resetPriceButton.relocate(contentX + contentWidth - resetPriceButton.getWidth(), this.thresholdLabel.getLayoutY());
    }
}
