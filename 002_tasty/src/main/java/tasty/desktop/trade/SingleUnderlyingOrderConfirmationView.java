/*
 * Confirmation panel for a single-underlying order entry. It reuses the base cost and NBBO rows
 * and adds a title, an account chooser, and quantity, type and time-in-force rows fed from the
 * manager's entry state. Weak observers on that state drive the view's visibility, the base
 * preflight result, the quantity row's visibility and the error text. Text adapters are pointed at
 * the state's order leg and order entry. The limit cost used by the base class is the entry
 * state's total trade cost.
 */
package tasty.desktop.trade;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNotesPane;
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

public class SingleUnderlyingOrderConfirmationView extends OrderConfirmationView
{
    /**
     * Style class added to this view; the constants below tag the info rows and their value texts.
     */
    public static final String CSS_CLASS = "grid-trading-confirmation";

    public static final String INFO_LABEL = "grid-trading-confirmation-info";
    public static final String VALUE_TEXT = "grid-trading-confirmation-value";
    public static final String TYPE_TEXT = "grid-trading-confirmation-value-type";
    public static final String QUANTITY_TEXT = "grid-trading-confirmation-value-quantity";

    protected final Label confirmTitle = new Label("CONFIRM Order will be placed in...");

    protected final FxBouleAdapter<OrderEntryLeg, PlainText> quantityLabelAdapter =
        FxBoule.text(NodeUtil.addStyleClass(new PlainText(), VALUE_TEXT, QUANTITY_TEXT), UiOrderEntryLegMulti.QUANTITY);
    protected final FxBouleAdapter.Direction<OrderEntryLeg, PlainText> actionAdapter = FxBoule
        .directionText(new PlainText(), UiOrderEntryLegDirection.ACTION);
    /**
     * One row reads the leg's quantity, a space, then its action direction text.
     */
    protected final TextLeftGraphicRightLabel quantityTitle = NodeUtil.addStyleClass(
        new TextLeftGraphicRightLabel("Quantity", new TextFlow(quantityLabelAdapter.getNode(), new PlainText(" "), actionAdapter.getNode())),
        INFO_LABEL);

    protected final FxBouleAdapter<OrderEntry, PlainText> typeTextAdapter =
        FxBoule.text(NodeUtil.addStyleClass(new PlainText(), VALUE_TEXT, TYPE_TEXT), UiOrderEntryMulti.TYPE_SUMMARY);
    protected final FxBouleAdapter.Direction<OrderEntryLeg, PlainText> costEffectTextAdapter =
        FxBoule.directionText(new PlainText(), UiOrderEntryLegDirection.COST_EFFECT_SHORT);
    /**
     * One row reads the order's type summary followed by the leg's short cost effect text.
     */
    protected final TextLeftGraphicRightLabel orderTypeTitle = NodeUtil
        .addStyleClass(new TextLeftGraphicRightLabel("Type", new TextFlow(typeTextAdapter.getNode(), new PlainText(" "), costEffectTextAdapter.getNode())), INFO_LABEL);

    protected final FxBouleAdapter<OrderEntry, PlainText> timeInForceAdapter =
        FxBoule.text(NodeUtil.addStyleClass(new PlainText(), VALUE_TEXT), UiOrderEntryMulti.TIME_IN_FORCE_SUMMARY);
    protected final TextLeftGraphicRightLabel timeInForceTitle =
        NodeUtil.addStyleClass(new TextLeftGraphicRightLabel("TIF", timeInForceAdapter.getNode()), INFO_LABEL);

    protected final SingleUnderlyingTradingManager<?> orderEntryManager;

    /**
     * Kept in fields so the weakly added observers stay reachable for as long as this view is.
     */
    private final Observer<ChangeEvent> visualStateObserver;
    private final Observer<ChangeEvent> preflightResultObserver;
    private final Observer<ChangeEvent> orderTypeObserver;
    private final Observer<ChangeEvent> errorMessageObserver;

    public SingleUnderlyingOrderConfirmationView(SingleUnderlyingTradingManager<?> orderEntryManager,
                                                 Provider<AccountComboBox> accountComboBoxProvider,
                                                 Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider,
                                                 Provider<ConfirmationNotesPane> confirmationNotesPaneProvider)
    {
        // Null is passed as the account label because the titled account row is removed below, and
        // the bare combo box is shown instead.
        super(null, accountComboBoxProvider, confirmationNotesPaneProvider);

        this.orderEntryManager = orderEntryManager;

        SingleUnderlyingTradingState entryState = orderEntryManager.getEntryState();

        // Popup cells and the button cell each come from a separate provider call; the button
        // cell's text is set to CHANGE ACCOUNT.
        accountSelector.setCellFactory(view -> gridAccountSelectorCellProvider.get());
        GridAccountSelectorCell buttonCell = gridAccountSelectorCellProvider.get();
        buttonCell.setText("CHANGE ACCOUNT");
        accountSelector.setButtonCell(buttonCell);

        ObservableList<Node> children = getChildren();
        // These three base nodes are detached from the children, though the base class still holds
        // and updates them.
        children.removeAll(
            accountSelectorTitle,
            errorMessageLabel,
            confirmationNotes
        );
        // Inserted at index 0 in the given order, ahead of the base cost and NBBO nodes.
        children.addAll(0, Arrays.asList(
            confirmTitle,
            accountSelector,
            quantityTitle,
            orderTypeTitle,
            timeInForceTitle));

        // The view is visible only while the entry state's visual state is a confirmation.
        visualStateObserver = BouleUtil.addWeakObserverAndTrigger(entryState, CommonOrderEntryState.Property.visualState,
            event -> setVisible(entryState.getVisualState().isConfirmation()));
        // Forwards each preflight result into the base property, which starts the cost refresh for
        // non-null values.
        preflightResultObserver = BouleUtil.addWeakObserver(entryState, CommonOrderEntryState.Property.preflightResult,
            event -> preflightResult.set(entryState.getPreflightResult()));
        // The quantity row is hidden for notional market orders.
        orderTypeObserver = BouleUtil.addWeakObserverAndTrigger(entryState.getOrderEntry(), OrderEntry.Property.orderType,
            event -> quantityTitle.setVisible(entryState.getOrderType() != OrderType.NOTIONAL_MARKET));
        // A new error message also clears the notes list, which hides the notes pane through the
        // base listener.
        errorMessageObserver = BouleUtil.bind(entryState, CommonOrderEntryState.Property.errorMessage,
            CommonOrderEntryState::getErrorMessage,
            v ->
            {
                errorMessage.setValue(v);
                confirmationNotes.setItems(null);
            });

        // Leg adapters read quantity, action and cost effect from the order leg; type and time in
        // force come from the order entry.
        quantityLabelAdapter.setSource(entryState.getOrderLeg());
        actionAdapter.setSource(entryState.getOrderLeg());
        costEffectTextAdapter.setSource(entryState.getOrderLeg());
        typeTextAdapter.setSource(entryState.getOrderEntry());
        timeInForceAdapter.setSource(entryState.getOrderEntry());

        // Tags the inherited rows with the info style so they match the added rows.
        tradeCostView.getStyleClass().add(INFO_LABEL);
        bpEffectTitle.getStyleClass().add(INFO_LABEL);
        commissionsTitle.getStyleClass().add(INFO_LABEL);
        estimatedFeesTitle.getStyleClass().add(INFO_LABEL);
        totalCostTitle.getStyleClass().add(INFO_LABEL);
        nbboLast.getStyleClass().add(INFO_LABEL);
        nbboBidAsk.getStyleClass().add(INFO_LABEL);

        getStyleClass().add(CSS_CLASS);
    }


    @Override
    protected Cost getTotalLimitCost()
    {
        // Reads the entry state from the manager on every call rather than using the one fetched
        // in the constructor.
        return orderEntryManager.getEntryState().getTotalTradeCost();
    }
}
