/*
 * Builds the order confirmation panel for a single-underlying order on top of the inherited
 * confirmation view. The constructor drops three inherited nodes and puts a title, an account
 * selector and quantity, type and time-in-force rows at the top of the children. It then ties
 * everything to the manager's entry state: text adapters read from the order leg and order entry,
 * and observers drive the panel's visibility, the preflight result, the quantity row and the error
 * message. Cost rows from the base class get the shared info style, and the total limit cost is
 * read straight from the entry state.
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

    protected final Label confirmTitle = new Label("CONFIRM Order will be placed in...");

    /**
     * Quantity row: the leg's quantity and its action text share one TextFlow with a space between
     * them, so both read as one value to the right of the "Quantity" label.
     */
    protected final FxBouleAdapter<OrderEntryLeg, PlainText> quantityLabelAdapter =
            FxBoule.text(
                    NodeUtil.addStyleClass(new PlainText(), VALUE_TEXT),
                    UiOrderEntryLegMulti.QUANTITY);
    protected final FxBouleAdapter.Direction<OrderEntryLeg, PlainText> actionAdapter =
            FxBoule.directionText(new PlainText(), UiOrderEntryLegDirection.ACTION);
    protected final TextLeftGraphicRightLabel quantityTitle =
            NodeUtil.addStyleClass(
                    new TextLeftGraphicRightLabel("Quantity", new TextFlow(
                            quantityLabelAdapter.getNode(),
                            new PlainText(" "),
                            actionAdapter.getNode())),
                    INFO_LABEL);

    /**
     * Type row, built like the quantity row: the order-level type summary comes from the order
     * entry, while the short cost-effect text comes from the leg.
     */
    protected final FxBouleAdapter<OrderEntry, PlainText> typeTextAdapter =
            FxBoule.text(
                    NodeUtil.addStyleClass(new PlainText(), VALUE_TEXT),
                    UiOrderEntryMulti.TYPE_SUMMARY);
    protected final FxBouleAdapter.Direction<OrderEntryLeg, PlainText> costEffectTextAdapter =
            FxBoule.directionText(
                    new PlainText(),
                    UiOrderEntryLegDirection.COST_EFFECT_SHORT);
    protected final TextLeftGraphicRightLabel orderTypeTitle =
            NodeUtil.addStyleClass(
                    new TextLeftGraphicRightLabel("Type", new TextFlow(
                            typeTextAdapter.getNode(),
                            new PlainText(" "),
                            costEffectTextAdapter.getNode())),
                    INFO_LABEL);

    protected final FxBouleAdapter<OrderEntry, PlainText> timeInForceAdapter =
            FxBoule.text(
                    NodeUtil.addStyleClass(new PlainText(), VALUE_TEXT),
                    UiOrderEntryMulti.TIME_IN_FORCE_SUMMARY);
    protected final TextLeftGraphicRightLabel timeInForceTitle =
            NodeUtil.addStyleClass(
                    new TextLeftGraphicRightLabel("TIF", timeInForceAdapter.getNode()),
                    INFO_LABEL);

    /**
     * Kept after construction so getTotalLimitCost can read the current entry state each time it
     * is called.
     */
    protected final SingleUnderlyingTradingManager<?> orderEntryManager;
    /**
     * The observers are stored only so the view holds a strong reference to each for as long as it
     * lives; they are registered through the weak-observer helpers below.
     */
    private final Observer<ChangeEvent> visualStateObserver;
    private final Observer<ChangeEvent> preflightResultObserver;
    private final Observer<ChangeEvent> orderTypeObserver;
    private final Observer<ChangeEvent> errorMessageObserver;

    public SingleUnderlyingOrderConfirmationView(
            SingleUnderlyingTradingManager<?> orderEntryManager,
            Provider<AccountComboBox> accountComboBoxProvider,
            Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider) {
        super(null, accountComboBoxProvider);
        this.orderEntryManager = orderEntryManager;
        SingleUnderlyingTradingState entryState = orderEntryManager.getEntryState();

        // The dropdown gets a fresh cell from the provider for each row, and the button cell is a
        // separate instance because a JavaFX node can sit in only one place in the scene graph.
        accountSelector.setCellFactory(view -> gridAccountSelectorCellProvider.get());
        GridAccountSelectorCell buttonCell = gridAccountSelectorCellProvider.get();
        buttonCell.setText("CHANGE ACCOUNT");
        accountSelector.setButtonCell(buttonCell);

        ObservableList<Node> children = getChildren();
        // removeAll does nothing for nodes that are not present, so this is harmless if the base
        // class did not add one of them.
        children.removeAll(
                accountSelectorTitle,
                errorMessageLabel,
                confirmationNotes);

        // Inserting at index 0 puts these five nodes, in this order, above whatever inherited
        // children remain.
        children.addAll(0, Arrays.asList(
                confirmTitle,
                accountSelector,
                quantityTitle,
                orderTypeTitle,
                timeInForceTitle));

        // The trigger variant runs the handler once at once, so the panel's visibility matches the
        // current visual state before any change arrives.
        this.visualStateObserver = BouleUtil.addWeakObserverAndTrigger(
                entryState,
                CommonOrderEntryState.Property.visualState,
                event -> setVisible(entryState.getVisualState().isConfirmation()));
        // Registered without a trigger, so preflightResult is only updated on a later change of
        // the entry state's preflight result, not at construction.
        this.preflightResultObserver = BouleUtil.addWeakObserver(
                entryState,
                CommonOrderEntryState.Property.preflightResult,
                event -> preflightResult.set(entryState.getPreflightResult()));
        // The quantity row is hidden while the order type is NOTIONAL_MARKET and shown for any
        // other type, including a null type.
        this.orderTypeObserver = BouleUtil.addWeakObserverAndTrigger(
                entryState.getOrderEntry(),
                OrderEntry.Property.orderType,
                event -> quantityTitle.setVisible(entryState.getOrderType() != OrderType.NOTIONAL_MARKET));
        // Each new error message is copied into the base view's errorMessage, and the confirmation
        // notes list is emptied at the same time, so old notes are not shown next to a new error.
        this.errorMessageObserver = BouleUtil.bind(
                entryState,
                CommonOrderEntryState.Property.errorMessage,
                CommonOrderEntryState::getErrorMessage,
                v -> {
                    errorMessage.setValue(v);
                    confirmationNotes.setItems(null);
                });

        // Leg-level adapters read from the order leg, order-level ones from the order entry; the
        // sources are set once here.
        quantityLabelAdapter.setSource(entryState.getOrderLeg());
        actionAdapter.setSource(entryState.getOrderLeg());
        costEffectTextAdapter.setSource(entryState.getOrderLeg());
        typeTextAdapter.setSource(entryState.getOrderEntry());
        timeInForceAdapter.setSource(entryState.getOrderEntry());

        // Inherited cost and quote rows get the same info style class as the rows added above, so
        // the whole panel is styled alike under CSS_CLASS.
        tradeCostTitle.getStyleClass().add(INFO_LABEL);
        bpEffectTitle.getStyleClass().add(INFO_LABEL);
        commissionsTitle.getStyleClass().add(INFO_LABEL);
        feesTitle.getStyleClass().add(INFO_LABEL);
        totalCostTitle.getStyleClass().add(INFO_LABEL);
        nbboLast.getStyleClass().add(INFO_LABEL);
        nbboBidAsk.getStyleClass().add(INFO_LABEL);

        this.getStyleClass().add(CSS_CLASS);
    }

    /**
     * Returns the entry state's total trade cost at the moment of the call instead of working it
     * out in the base class.
     */
    @Override
    protected Cost getTotalLimitCost() {
        return orderEntryManager.getEntryState().getTotalTradeCost();
    }

}
