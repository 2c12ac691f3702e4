/*
 * Builds the confirmation panel for a single-underlying order on top of OrderConfirmationView. It
 * adds rows for quantity with action, order type with cost effect, and time in force, each filled
 * by an FxBoule text adapter whose source is taken from the manager's entry state. The constructor
 * removes the inherited account title, error label and notes from the children and puts its own
 * title, the account selector and these rows first. Observers on the same entry state show the
 * panel only in the confirmation visual state, copy preflight results and error messages into
 * inherited properties, and hide the quantity row for notional market orders. Total limit cost is
 * also read from that entry state.
 */
package tasty.desktop.trade;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;

import java.util.Arrays;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.text.TextFlow;

import javax.inject.Provider;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import tasty.desktop.trade.grid.GridAccountSelectorCell;
import com.cylania.javafx.control.PlainText;
import com.cylania.desktop.control.TextLeftGraphicRightLabel;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiOrderEntryLegDirection;
import tasty.ui.boule.UiOrderEntryLegMulti;
import tasty.ui.boule.UiOrderEntryMulti;
import tasty.ui.orderentry.CommonOrderEntryState;
import tasty.ui.orderentry.SingleUnderlyingTradingManager;
import tasty.ui.orderentry.SingleUnderlyingTradingState;

public class SingleUnderlyingOrderConfirmationView extends OrderConfirmationView {

    public static final String CSS_CLASS = "grid-trading-confirmation";
    public static final String INFO_LABEL = "grid-trading-confirmation-info";
    public static final String VALUE_TEXT = "grid-trading-confirmation-value";

    protected final Label confirmTitle;
    protected final FxBouleAdapter<OrderEntryLeg, PlainText> quantityLabelAdapter;
    /**
     * Direction adapters render UiOrderEntryLegDirection properties of the leg, while the plain
     * adapters render UiOrderEntryLegMulti or UiOrderEntryMulti properties.
     */
    protected final FxBouleAdapter.Direction<OrderEntryLeg, PlainText> actionAdapter;
    protected final TextLeftGraphicRightLabel quantityTitle;
    protected final FxBouleAdapter<OrderEntry, PlainText> typeTextAdapter;
    protected final FxBouleAdapter.Direction<OrderEntryLeg, PlainText> costEffectTextAdapter;
    protected final TextLeftGraphicRightLabel orderTypeTitle;
    protected final FxBouleAdapter<OrderEntry, PlainText> timeInForceAdapter;
    protected final TextLeftGraphicRightLabel timeInForceTitle;

    protected final SingleUnderlyingTradingManager<?> orderEntryManager;

    /**
     * Kept as fields so the view holds a strong reference to each observer it registers in the
     * constructor.
     */
    private final Observer<ChangeEvent> visualStateObserver;
    private final Observer<ChangeEvent> preflightResultObserver;
    private final Observer<ChangeEvent> orderTypeObserver;
    private final Observer<ChangeEvent> errorMessageObserver;

    public SingleUnderlyingOrderConfirmationView(SingleUnderlyingTradingManager<?> orderEntryManager,
                                                 Provider<AccountComboBox> accountComboBoxProvider,
                                                 Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider) {
        // The grid cell provider is not passed up; it is used below to replace the account
        // selector's cells.
        super(null, accountComboBoxProvider);
        this.confirmTitle = new Label("CONFIRM Order will be placed in...");
        this.quantityLabelAdapter = FxBoule.text(
                NodeUtil.addStyleClass(new PlainText(), VALUE_TEXT),
                UiOrderEntryLegMulti.QUANTITY);
        this.actionAdapter = FxBoule.directionText(
                new PlainText(),
                UiOrderEntryLegDirection.ACTION);
        // The TextFlow joins the quantity value, a single space and the action text on one line
        // under the "Quantity" caption.
        this.quantityTitle = (TextLeftGraphicRightLabel)
                NodeUtil.addStyleClass(new TextLeftGraphicRightLabel("Quantity", new TextFlow(
                quantityLabelAdapter.getNode(), new PlainText(" "), actionAdapter.getNode())), INFO_LABEL);
        this.typeTextAdapter = FxBoule.text(
                NodeUtil.addStyleClass(new PlainText(), VALUE_TEXT),
                UiOrderEntryMulti.TYPE_SUMMARY);
        this.costEffectTextAdapter = FxBoule.directionText(
                new PlainText(),
                UiOrderEntryLegDirection.COST_EFFECT_SHORT);
        // Same layout as the quantity row: the type summary, a space, then the leg's short cost
        // effect.
        this.orderTypeTitle = (TextLeftGraphicRightLabel)
                NodeUtil.addStyleClass(new TextLeftGraphicRightLabel("Type", new TextFlow(
                typeTextAdapter.getNode(), new PlainText(" "), costEffectTextAdapter.getNode())), INFO_LABEL);
        this.timeInForceAdapter = FxBoule.text(
                NodeUtil.addStyleClass(new PlainText(), VALUE_TEXT),
                UiOrderEntryMulti.TIME_IN_FORCE_SUMMARY);
        // The TIF row shows only the time-in-force summary, so it needs no TextFlow.
        this.timeInForceTitle = (TextLeftGraphicRightLabel)
                NodeUtil.addStyleClass(new TextLeftGraphicRightLabel("TIF", timeInForceAdapter.getNode()), INFO_LABEL);
        this.orderEntryManager = orderEntryManager;

        // Read once: every observer and adapter below is tied to this instance, while
        // getTotalLimitCost asks the manager for its entry state again on each call.
        SingleUnderlyingTradingState entryState = orderEntryManager.getEntryState();
        // Each dropdown cell is a new GridAccountSelectorCell, and the button cell is a separate
        // instance, because a JavaFX node can have only one parent.
        accountSelector.setCellFactory(view -> gridAccountSelectorCellProvider.get());
        GridAccountSelectorCell buttonCell = gridAccountSelectorCellProvider.get();
        buttonCell.setText("CHANGE ACCOUNT");
        accountSelector.setButtonCell(buttonCell);

        ObservableList<Node> children = getChildren();
        // The removed nodes are not shown in this view; the five new nodes are inserted at index 0
        // in the listed order, so they come before whatever inherited children remain.
        children.removeAll(accountSelectorTitle, errorMessageLabel, confirmationNotes);
        children.addAll(0, Arrays.asList(confirmTitle, accountSelector, quantityTitle, orderTypeTitle, timeInForceTitle));

        // Uses the ...AndTrigger variant, as does the order type observer, so the handler also
        // runs at registration and visibility matches the state before the first change.
        this.visualStateObserver = BouleUtil.addWeakObserverAndTrigger(entryState,
                CommonOrderEntryState.Property.visualState, event -> {
                    // Visible only while the visual state reports confirmation; otherwise the
                    // whole panel is hidden.
                    setVisible(entryState.getVisualState().isConfirmation());
                });
        this.preflightResultObserver = BouleUtil.addWeakObserver(entryState,
                CommonOrderEntryState.Property.preflightResult, event -> {
                    // Copies each new preflight result into the inherited preflightResult
                    // property.
                    preflightResult.set(entryState.getPreflightResult());
                });
        this.orderTypeObserver = BouleUtil.addWeakObserverAndTrigger(entryState.getOrderEntry(),
                OrderEntry.Property.orderType,
                event -> {
                    // Watches the order entry's orderType property but reads the type through
                    // entryState; any type other than NOTIONAL_MARKET, including null, keeps the
                    // quantity row visible.
                    quantityTitle.setVisible(entryState.getOrderType() != OrderType.NOTIONAL_MARKET);
                });

        this.errorMessageObserver = BouleUtil.bind(entryState, CommonOrderEntryState.Property.errorMessage,
                CommonOrderEntryState::getErrorMessage,
                v -> {
                    // Each error message value is pushed into the inherited errorMessage, and the
                    // notes list is emptied at the same time.
                    errorMessage.setValue(v);
                    confirmationNotes.setItems(null);
                });
        // Leg-level text (quantity, action, cost effect) comes from the order leg; type and TIF
        // summaries come from the order entry.
        this.quantityLabelAdapter.setSource(entryState.getOrderLeg());
        this.actionAdapter.setSource(entryState.getOrderLeg());
        this.costEffectTextAdapter.setSource(entryState.getOrderLeg());
        this.typeTextAdapter.setSource(entryState.getOrderEntry());
        this.timeInForceAdapter.setSource(entryState.getOrderEntry());

        // Gives the inherited cost rows the same info-label style as the rows added above.
        tradeCostTitle.getStyleClass().add(INFO_LABEL);
        bpEffectTitle.getStyleClass().add(INFO_LABEL);
        commissionsTitle.getStyleClass().add(INFO_LABEL);
        feesTitle.getStyleClass().add(INFO_LABEL);
        totalCostTitle.getStyleClass().add(INFO_LABEL);

        getStyleClass().add(CSS_CLASS);

    }

    @Override
    protected Cost getTotalLimitCost() {
        // Reads the manager's entry state again on each call and reports its total trade cost as
        // the total limit cost.
        return ((SingleUnderlyingTradingState) orderEntryManager.getEntryState()).getTotalTradeCost();
    }

}
