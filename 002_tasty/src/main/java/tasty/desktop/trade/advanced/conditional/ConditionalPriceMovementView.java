/*
 * Edits the price trigger of a conditional order through a combo box and a threshold field. The
 * combo box chooses between the gte and lte comparators. Both controls write into the
 * ConditionalTriggerState taken from the manager, so other views sharing that manager see the same
 * values. The threshold is prefilled from the trigger security's last quote, once at construction
 * and again on every trigger security change. The rows are laid out as label/input pairs split
 * half and half across the content width.
 */
package tasty.desktop.trade.advanced.conditional;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.ConditionalOrderComparator;
import com.cylania.trade.model.Security;

import javafx.collections.FXCollections;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.util.StringConverter;

import com.cylania.util.NumberUtil;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.complex.ConditionalOrderEntryManager;
import tasty.ui.orderentry.complex.ConditionalTriggerState;

public class ConditionalPriceMovementView extends Region {
    private final ComboBox<ConditionalOrderComparator> actionComboBox = new ComboBox<>();
    private final ConditionalTriggerThresholdInputField thresholdField;
    private final Label actionLabel = NodeUtil.addStyleClass(new Label("Action"), "conditional-order-entry-label-input");
    private final Label thresholdLabel = NodeUtil.addStyleClass(new Label("Last Underlying Price"), "conditional-order-entry-label-input");
    private final ConditionalTriggerState triggerState;
    private final QuoteService quoteService;
    // Held as a field so the weakly registered observer stays reachable
    @SuppressWarnings("FieldCanBeLocal")
    private final Observer<ChangeEvent> triggerSecurityObserver;

    public ConditionalPriceMovementView(ConditionalOrderEntryManager manager, QuoteService quoteService) {
        this.triggerState = manager.getTriggerState();
        this.quoteService = quoteService;

        setupActionComboBox();
        thresholdField = new ConditionalTriggerThresholdInputField(manager);

        getChildren().addAll(actionLabel, actionComboBox, thresholdLabel, thresholdField);

        // Seeds the threshold for the security that is already selected, since the observer
        // registered next only reacts to later changes.
        updateThresholdFromQuote(triggerState.getTriggerSecurity());

        triggerSecurityObserver = BouleUtil.addWeakObserver(
                triggerState.triggerSecurityProperty(), e -> {
                    updateThresholdFromQuote(triggerState.getTriggerSecurity());
                });
    }

    private void updateThresholdFromQuote(Security security) {
        // When the state defers to order status conditions, no quote is read and the threshold
        // stays as it was.
        if (triggerState.shouldDeferToOrderStatusConditions()) return;

        var quote = quoteService.getQuote(security);
        // A missing or not-yet-loaded quote leaves the threshold unchanged. It is not retried when
        // the quote later loads, only when the trigger security changes again.
        if (quote == null || !quote.isLoaded()) return;

        var lastPrice = quote.getLast();
        if (NumberUtil.isValid(lastPrice)) {
            triggerState.setTriggerThreshold(lastPrice);
        }
    }

    private void setupActionComboBox() {
        actionComboBox.setItems(FXCollections.observableArrayList(
                ConditionalOrderComparator.gte,
                ConditionalOrderComparator.lte));
        // Seeds the selection from the state. The listener is added afterwards, so this initial
        // set does not write back into the state.
        actionComboBox.setValue(triggerState.getTriggerComparator());

        actionComboBox.setConverter(new StringConverter<>() {
            @Override
            public String toString(ConditionalOrderComparator comparator) {
                return ConditionalOrderComparator.formatComparator(comparator);
            }

            @Override
            public ConditionalOrderComparator fromString(String string) {
                return null;
            }
        });

        actionComboBox.valueProperty().addListener((obs, oldVal, newVal) -> {
            // A null selection is ignored, so clearing the box keeps the comparator last stored in
            // the state.
            if (newVal != null)
                triggerState.setTriggerComparator(newVal);
        });
    }

    @Override
    protected void layoutChildren() {
        var insets = InsetsHelper.create(this);
        var workingWidth = insets.contentWidth;
        var workingSpaceX = insets.contentX;
        var workingSpaceY = insets.contentY;

        var labelWidth = workingWidth * 0.50;
        var inputWidth = workingWidth * 0.50;

        workingSpaceY += 10;
        actionLabel.resizeRelocate(workingSpaceX, workingSpaceY, labelWidth, 30);
        actionComboBox.resizeRelocate(workingSpaceX + labelWidth, workingSpaceY, inputWidth, 30);
        // The second row starts below the taller of the first row's preferred heights plus a 10 px
        // gap. For example, with label 20 and combo 26, the second row sits at contentY + 10 + 26
        // + 10 = contentY + 46.
        workingSpaceY += Math.max(actionLabel.prefHeight(-1), actionComboBox.prefHeight(-1)) + 10;
        thresholdLabel.resizeRelocate(workingSpaceX, workingSpaceY, labelWidth, 30);
        thresholdField.resizeRelocate(workingSpaceX + labelWidth, workingSpaceY, inputWidth, 30);
    }

    /**
     * Overrides Region's preferred height: vertical insets, plus the taller preferred height of
     * each row, plus a fixed 15.
     */
    protected double computePrefHeight(double width) {
        var actionRowHeight = Math.max(actionLabel.prefHeight(-1), actionComboBox.prefHeight(-1));
        var thresholdRowHeight = Math.max(thresholdLabel.prefHeight(-1), thresholdField.prefHeight(-1));
        return getInsets().getTop() + getInsets().getBottom() + actionRowHeight + thresholdRowHeight + 15;
    }
}
