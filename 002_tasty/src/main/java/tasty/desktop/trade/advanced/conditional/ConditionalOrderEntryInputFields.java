/*
 * Builds the input panel of a conditional order. It holds order-leg pills, a limit price field
 * with a lock button, an order type selector, total cost, time in force and the estimated
 * buying-power effect. An updater made by createScheduleOnce reruns updateOrderTypesOnStateChange
 * when the main order type, the allowed order types or the conditional entry change; that run
 * refilters the selector, copies the main type into the conditional entry and selects it. A pick
 * made in the selector is written back to the conditional entry and the pricing state. A
 * market-order listener switches the price field between a disabled "MKT" and the price helper's
 * text.
 */
package tasty.desktop.trade.advanced.conditional;

import com.cylania.desktop.control.CostTextFlow;
import com.cylania.desktop.control.StepperInputEvent;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.control.LockButton;
import com.cylania.javafx.boule.BoulePropertyUtil;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.javafx.util.TextBundleStringConverter;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.ConditionalOrderEntry;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.tw.amargination.TwAmarginationDryRunManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import tasty.desktop.trade.advanced.AdvancedOrderPriceInputField;
import tasty.desktop.trade.advanced.AdvancedOrderTimeInForceView;
import tasty.desktop.trade.advanced.bracket.PillsView;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.runloop.RunLoop;
import tasty.ui.orderentry.complex.ConditionalOrderEntryManager;

public class ConditionalOrderEntryInputFields extends Region {

    /**
     * Quantity edits made in these pills go to
     * conditionalOrderEntryManager.updateConditionalOrderQuantity.
     */
    private final PillsView<OrderEntryLeg> orderLegPillsView;
    private final LockButton limitPriceLockButton;

    private final Label limitPriceLabel;
    private final AdvancedOrderPriceInputField limitPriceInput;

    private final ComboBox<OrderType> orderTypeView;
    private final Label orderTypeLabel;

    private final Label totalCostTitle;
    private final CostTextFlow totalCostValue;

    private final AdvancedOrderTimeInForceView timeInForceView;

    private final Label bpEffectTitle;
    private final CostTextFlow bpEffectValue;

    private final OrderEntryPricingState orderEntryPricingState;
    /**
     * Held in a field because the property only gets the weak wrapper below; without this strong
     * reference the listener could be garbage collected and market-order changes would stop
     * reaching the price field.
     */
    private final ChangeListener<Boolean> marketOrderListener;
    private final WeakChangeListener<Boolean> weakMarketOrderListener;

    /**
     * Reports the order type of whichever OrderEntry sits in its target property; because that
     * property is bound to the controller's order entry, it follows a replaced entry as well as
     * type changes on the current one.
     */
    private final ReadOnlyPropertyAdapter<OrderEntry, OrderType> orderTypeAdapter =
            new ReadOnlyPropertyAdapter<>(this, "orderType", OrderEntry.Property.orderType, OrderEntry::getOrderType);
    private final JavaFxLoopUpdater orderTypeUpdater = JavaFxLoopUpdater.createScheduleOnce();
    private final OrderEntryController orderEntryController;
    private final ConditionalOrderEntryManager conditionalOrderEntryManager;

    @Inject
    public ConditionalOrderEntryInputFields(
            ConditionalOrderEntryManager conditionalOrderEntryManager,
            OrderEntryController orderEntryController,
            LockButton lockButton,
            RunLoop runLoop,
            TwAmarginationDryRunManager dryRunManager,
            OrderEntryPricingState orderEntryPricingState) {
        this.orderEntryPricingState = orderEntryPricingState;
        this.orderEntryController = orderEntryController;
        this.conditionalOrderEntryManager = conditionalOrderEntryManager;
        orderLegPillsView = PillsView.createOrderLegPillsView(conditionalOrderEntryManager::updateConditionalOrderQuantity);

        limitPriceLockButton = lockButton;
        limitPriceLabel = NodeUtil.addStyleClass(new Label("Limit Price"), ConditionalOrderEntryView.LABEL_INPUT_CSS);
        limitPriceLabel.setGraphic(limitPriceLockButton);
        limitPriceLabel.setContentDisplay(ContentDisplay.LEFT);
        limitPriceInput = new AdvancedOrderPriceInputField(conditionalOrderEntryManager.getOrderEntryPriceStepHelper());
        // Focusing the field sets the same limit-price lock in the shared pricing state that
        // lockLimitPrice sets.
        limitPriceInput.addEventHandler(StepperInputEvent.FOCUS_GAINED, e -> orderEntryPricingState.setLimitPriceLocked(true));
        // While a market order is active the field does not take text updates, so the "MKT" text
        // set by the market-order listener stays in place.
        limitPriceInput.setShouldUpdateText(() -> !orderEntryController.isMarketOrder());
        limitPriceLabel.setLabelFor(limitPriceInput);

        orderTypeView = new ComboBox<>();
        orderTypeView.setConverter(new TextBundleStringConverter<>(TextBundle.ORDER_ENTRY));
        orderTypeAdapter.targetBouleProperty().bind(orderEntryController.orderEntryProperty());

        // Reruns the order type sync when the allowed order types, the conditional entry itself or
        // the main order type change.
        orderTypeUpdater
                .on(orderTypeAdapter)
                .on(orderEntryController.getOrderEntryTimeInForceState().orderTypesProperty())
                .on(conditionalOrderEntryManager.conditionalOrderEntryProperty())
                .thenRun(this::updateOrderTypesOnStateChange);

        // Ignores a null selection and a missing conditional entry. The pick is compared with the
        // main entry's order type read through the adapter, not with the conditional entry's own
        // type. For example, with the main entry at LIMIT, picking MARKET writes MARKET to the
        // conditional entry and the pricing state, while picking LIMIT writes nothing.
        orderTypeView.getSelectionModel().selectedItemProperty().addListener((ChangeListener<OrderType>) (observable, oldValue, newType) -> {
            if (conditionalOrderEntryManager.getConditionalOrderEntry() == null) return;
            if (newType == null) return;
            OrderType currentOrderType = orderTypeAdapter.get();
            if (!newType.equals(currentOrderType)) {
                conditionalOrderEntryManager.getConditionalOrderEntry().setOrderType(newType);
                orderEntryPricingState.setOrderType(newType);
            }
        });

        orderTypeLabel = NodeUtil.addStyleClass(new Label("Order Type"), ConditionalOrderEntryView.LABEL_INPUT_CSS);
        orderTypeLabel.setLabelFor(orderTypeView);

        totalCostTitle = NodeUtil.addStyleClass(new Label("Total Cost"), ConditionalOrderEntryView.LABEL_INPUT_CSS);
        totalCostValue = NodeUtil.addStyleClass(new CostTextFlow(), ConditionalOrderEntryView.NUMERIC_TEXT_CSS);

        timeInForceView = new AdvancedOrderTimeInForceView(
                conditionalOrderEntryManager.conditionalOrderEntryProperty(),
                conditionalOrderEntryManager.timeInForceOptionsProperty());

        bpEffectTitle = NodeUtil.addStyleClass(new Label("Est BP Effect"), ConditionalOrderEntryView.LABEL_INPUT_CSS);
        bpEffectValue = NodeUtil.addStyleClass(new CostTextFlow(), ConditionalOrderEntryView.NUMERIC_TEXT_CSS);

        BoulePropertyUtil.observe(this, conditionalOrderEntryManager.totalCostProperty(), totalCostValue::setCost);
        BoulePropertyUtil.observe(this, dryRunManager.buyingPowerEffectProperty(), bpEffectValue::setCost);

        // The observable and old value are not read, so the listener can also be invoked directly
        // with null and false.
        marketOrderListener = (value, oldValue, isMarketOrder) -> {
            if (isMarketOrder) {
                limitPriceInput.setText("MKT");
                limitPriceInput.setDisable(true);
            } else if (limitPriceInput.isDisabled()) {
                limitPriceInput.setDisable(false);
                limitPriceInput.setText(conditionalOrderEntryManager.getOrderEntryPriceStepHelper().getText());
            }
        };
        weakMarketOrderListener = new WeakChangeListener<>(marketOrderListener);
        orderEntryController.marketOrderProperty().addListener(weakMarketOrderListener);
        // Applies the current market-order state once at construction, because the listener only
        // reacts to later changes.
        marketOrderListener.changed(null, false, orderEntryController.isMarketOrder());

        getChildren().addAll(orderLegPillsView, limitPriceLabel, limitPriceInput, orderTypeLabel, orderTypeView, totalCostTitle, totalCostValue,
                timeInForceView, bpEffectTitle, bpEffectValue);
    }

    /**
     * Does nothing until both entries and the main order type exist. Filtering runs first so the
     * selector's items are current before syncConditionalOrderEntryOrderTypeWithMainOrderEntry and
     * the selection step run.
     */
    private void updateOrderTypesOnStateChange() {
        OrderEntry orderEntry = orderEntryController.getOrderEntry();
        ConditionalOrderEntry conditionalOrderEntry = conditionalOrderEntryManager.getConditionalOrderEntry();
        if (orderEntry == null || conditionalOrderEntry == null) {
            return;
        }
        OrderType mainOrderType = orderEntry.getOrderType();
        if (mainOrderType == null) {
            return;
        }

        filterAllowedOrderTypes();
        syncConditionalOrderEntryOrderTypeWithMainOrderEntry(mainOrderType, conditionalOrderEntry);
        updateOrderTypeAndLockPrice(mainOrderType);
    }

    /**
     * Replaces every selector item with the controller's order types that
     * ConditionalOrderEntryManager.isOrderTypeAllowed accepts, keeping their order.
     */
    private void filterAllowedOrderTypes() {
        List<OrderType> filteredOrderTypes = orderEntryController
                .getOrderEntryTimeInForceState().getOrderTypes()
                .stream().filter(ConditionalOrderEntryManager::isOrderTypeAllowed).toList();
        orderTypeView.getItems().setAll(filteredOrderTypes);
    }

    /**
     * Copies the main type only when it differs and is allowed. For example, with main MARKET and
     * conditional LIMIT, the conditional entry becomes MARKET if MARKET is allowed and otherwise
     * stays LIMIT.
     */
    static void syncConditionalOrderEntryOrderTypeWithMainOrderEntry(
            OrderType mainOrderType,
            ConditionalOrderEntry conditionalOrderEntry) {
        if (!mainOrderType.equals(conditionalOrderEntry.getOrderType()) && ConditionalOrderEntryManager.isOrderTypeAllowed(mainOrderType)) {
            conditionalOrderEntry.setOrderType(mainOrderType);
        }
    }

    /**
     * Selects the main type and locks the limit price only when the selector shows something else.
     * The selection listener then sees the same type as the adapter's and writes nothing back.
     */
    private void updateOrderTypeAndLockPrice(OrderType mainOrderType) {
        OrderType currentSelection = orderTypeView.getSelectionModel().getSelectedItem();
        if (!mainOrderType.equals(currentSelection)) {
            orderTypeView.getSelectionModel().select(mainOrderType);
            lockLimitPrice();
        }
    }

    private void lockLimitPrice() {
        orderEntryPricingState.setLimitPriceLocked(true);
    }

    public PillsView<OrderEntryLeg> getOrderLegPillsView() {
        return orderLegPillsView;
    }

    /**
     * Stacks the pills at their preferred height, then 30-high rows with label on the left and
     * value on the right, 40 apart. With contentY 0 and topToBottom returning the node's bottom, a
     * 20-high pills view puts limit price at 25, order type at 65, total cost at 105, time in
     * force at 145 and BP effect at 185.
     */
    @Override
    protected void layoutChildren() {
        InsetsHelper insetsHelper = InsetsHelper.create(this);
        double labelWidth = ConditionalOrderEntryView.LABEL_WIDTH;
        // Values take the width left to the right of the fixed label column.
        double valueWidth = insetsHelper.remainingWidthRight(ConditionalOrderEntryView.LABEL_WIDTH);
        double y = insetsHelper.contentY;
        y = insetsHelper.topToBottom(orderLegPillsView, y, orderLegPillsView.prefHeight(USE_COMPUTED_SIZE)) + 5d;
        insetsHelper.leftToRight(limitPriceLabel, 0d, y, ConditionalOrderEntryView.LABEL_WIDTH, 30d);
        insetsHelper.rightToLeft(limitPriceInput, insetsHelper.getRightToLeftStart(), y, valueWidth, 30d);
        y += 40d;
        insetsHelper.leftToRight(orderTypeLabel, 0d, y, labelWidth, 30);
        insetsHelper.rightToLeft(orderTypeView, insetsHelper.getRightToLeftStart(), y, valueWidth, 30d);
        y += 40d;
        insetsHelper.leftToRight(totalCostTitle, 0d, y, labelWidth, 30d);
        insetsHelper.rightToLeft(totalCostValue, insetsHelper.getRightToLeftStart(), y, valueWidth, 30d);
        y += 40d;
        y = insetsHelper.topToBottom(timeInForceView, y, 30d) + 10d;
        insetsHelper.leftToRight(bpEffectTitle, 0d, y, labelWidth, 30);
        insetsHelper.rightToLeft(bpEffectValue, insetsHelper.getRightToLeftStart(), y, valueWidth, 30d);
    }
}
