/*
 * JavaFX region that assembles a crypto order-entry screen: header, bid/ask strip, chart, buy/sell
 * bar, input entry, action buttons, confirmation view, disclosure and a call-to-action pane, all
 * driven by one CryptoTradingManager. The constructor wires each child to the manager's entry
 * state. It registers observers that switch visibility through updateVisibleElements, push quotes
 * into the header and bid/ask strip, request a layout when the preflight warning flag changes, and
 * add or remove the position detail. layoutChildren places nodes by hand, stacking two from the
 * top and the rest from the bottom, and gives the chart the height left between them. The selected
 * security lives in the entry state and is exposed through a property adapter.
 */
package tasty.desktop.trade.crypto;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNotesPane;
import com.cylania.desktop.trade.util.CallToActionUtil;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.trade.model.CryptoQuote;
import com.cylania.trade.model.Quote;
import tasty.analytics.AnalyticsManager;
import com.cylania.trade.model.Security;

import javafx.beans.property.Property;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.chart.CryptoChartContainer;
import tasty.desktop.trade.SingleUnderlyingTradingActionButtons;
import tasty.desktop.trade.grid.GridAccountSelectorCell;
import tasty.javafx.inspector.Inspectable;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.CommonOrderEntryState;
import tasty.ui.orderentry.CryptoInstrumentsManager;
import tasty.ui.orderentry.CryptoTradingManager;
import tasty.ui.orderentry.CryptoTradingState;
import tasty.ui.orderentry.SingleUnderlyingTradingState;
import tasty.ui.position.UnderlyingPositionOrderViewHelper;

/**
 * Layout is done entirely in layoutChildren with explicit coordinates, so a newly added child is
 * not placed unless that method handles it.
 */
public class CryptoTradingView extends Region implements TearDownable, Inspectable {
    public static final String CSS_CLASS = "crypto-trading";

    // Selected security
    private final PropertyAdapter<CryptoTradingState, Security> selectedSecurity = new PropertyAdapter<>(this,
            SingleUnderlyingTradingState.Property.security, SingleUnderlyingTradingState::getSecurity,
            SingleUnderlyingTradingState::setSecurity);

    /**
     * Shared with the chart container, header and every sub-control. Its entry state is the single
     * source of truth the observers below read.
     */
    protected final CryptoTradingManager cryptoTradingManager;

    private final CryptoTradingBidAsk cryptoTradingBidAsk;
    private final CryptoTradingHeader header;
    private final CryptoTradingPositionDetail cryptoTradingPositionDetail;
    private final CryptoChartContainer chartContainer;
    private final CryptoTradingBuySellButtonBar buySellButtons;
    private final CryptoTradingInputEntry cryptoTradingInputEntry;
    protected final CryptoTradingActionButtons actionButtons;
    private final CryptoTradingOrderConfirmationView orderConfirmationView;
    private final CryptoTradingDisclosure cryptoTradingDisclosure;
    private final CryptoTradingCallToAction callToAction;

    /**
     * Kept in fields because most of these are registered through addWeakObserverAndTrigger. A
     * weakly held observer with no other reference could stop firing once collected, and these
     * fields keep them reachable for as long as the view lives.
     */
    private final Observer<ChangeEvent> visualStateChanged;
    private final Observer<ChangeEvent> cryptoAccountChanged;
    private final Observer<ChangeEvent> positionStateChanged;
    private final Observer<ChangeEvent> showMessageChanged;
    private final Observer<ChangeEvent> quoteObserver;
    private final Observer<ChangeEvent> preflightMessageObserver;

    /**
     * Built in a field initializer, which runs before the constructor body, and given this
     * region's own children list. The notification can therefore add itself to the view. It is
     * shown after each successful order submission and positioned in layoutChildren.
     */
    private final CryptoConfirmationNotification placedOrderNotification = NodeUtil.build(() -> {
        CryptoConfirmationNotification notification = new CryptoConfirmationNotification(getChildren());
        notification.setText("Order Sent to ");
        return notification;
    });

    /**
     * Construction order matters. The adapter must target the entry state before the chart and
     * header bind to it, or they would bind to an adapter with no backing state.
     */
    @Inject
    public CryptoTradingView(final CryptoInstrumentsManager cryptoInstrumentsManager,
            final CryptoTradingManager cryptoTradingManager, final CryptoChartContainer chartContainer,
            final Provider<AccountComboBox> accountComboBoxProvider,
            final Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider,
            final Provider<CryptoAccountSelectorContainer.ConfirmationView> cryptoAccountConfirmationProvider,
            final CryptoTradingDisclosure cryptoTradingDisclosure,
            final Provider<ConfirmationNotesPane> confirmationNotesPaneProvider,
            final CryptoTradingCallToAction callToAction,
            final AnalyticsManager analyticsManager) {
        this.cryptoTradingManager = cryptoTradingManager;

        // Create items
        this.chartContainer = chartContainer;
        this.cryptoTradingDisclosure = cryptoTradingDisclosure;
        this.callToAction = callToAction;

        // The chart gets the manager, then the adapter is pointed at the entry state's security.
        // The chart binds one way, so it follows the state but cannot change it.
        chartContainer.setCryptoTradingManager(cryptoTradingManager);
        selectedSecurity.setTargetBoule(cryptoTradingManager.getEntryState());
        chartContainer.selectedSecurityProperty().bind(selectedSecurity);

        this.cryptoTradingBidAsk = new CryptoTradingBidAsk();

        this.header = new CryptoTradingHeader(cryptoInstrumentsManager, cryptoTradingManager);
        // Bidirectional binding lets a security chosen in the header be written back into the
        // entry state through the adapter's setSecurity setter.
        header.selectedSecurityProperty().bindBidirectional(selectedSecurity);

        cryptoTradingPositionDetail = new CryptoTradingPositionDetail(cryptoTradingManager);

        this.buySellButtons = new CryptoTradingBuySellButtonBar(cryptoTradingManager);
        this.cryptoTradingInputEntry = new CryptoTradingInputEntry(cryptoTradingManager);

        this.actionButtons = new CryptoTradingActionButtons(cryptoTradingManager, analyticsManager);

        orderConfirmationView = new CryptoTradingOrderConfirmationView(this.cryptoTradingManager,
                accountComboBoxProvider, gridAccountSelectorCellProvider, cryptoAccountConfirmationProvider,
                confirmationNotesPaneProvider);
        // Unmanaged, so this region's preferred-size calculations ignore it. layoutChildren sizes
        // and places it explicitly, and may overlap it with other controls.
        orderConfirmationView.setManaged(false);

        // Bind/observe important states
        final CryptoTradingState state = this.cryptoTradingManager.getEntryState();

        // The visual state and the crypto account each decide what updateVisibleElements shows, so
        // a change to either recomputes all visibility flags.
        visualStateChanged = BouleUtil.addWeakObserverAndTrigger(state, CommonOrderEntryState.Property.visualState,
                changeEvent -> {
                    updateVisibleElements(state);
                });
        cryptoAccountChanged = BouleUtil.addWeakObserverAndTrigger(state, CryptoTradingState.Property.cryptoAccount,
                changeEvent -> {
                    updateVisibleElements(state);
                });
        // The action buttons are disabled for as long as the state's showSecuritySellShortMessage
        // flag is true.
        showMessageChanged = BouleUtil.bind(state, CryptoTradingState.Property.showSecuritySellShortMessage,
                CryptoTradingState::isShowSecuritySellShortMessage, actionButtons::setDisable);

        // The same quote object goes to both the bid/ask strip and the header, so the two never
        // show different quotes.
        quoteObserver = BouleUtil.addWeakObserverAndTrigger(state, SingleUnderlyingTradingState.Property.quote,
                changeEvent -> {
                    final Quote quote = state.getQuote();

                    cryptoTradingBidAsk.setQuote(quote);
                    header.setQuote(quote);
                });

        // The layout, not the visibility, depends on this flag: layoutChildren moves the
        // confirmation view and hides the chart when a preflight warning exists.
        preflightMessageObserver = BouleUtil.addWeakObserverAndTrigger(state,
                CryptoTradingState.Property.hasPreflightWarningMessage, changeEvent -> {
                    requestLayout();
                });

        // Only SUCCESS submission events raise the notification. Other outcomes of the action
        // buttons are not handled here.
        actionButtons.addEventHandler(SingleUnderlyingTradingActionButtons.OrderSubmissionEvent.SUCCESS,
                event -> {
                    placedOrderNotification.show();
                });

        // Add elements to view
        getChildren().addAll(header, cryptoTradingBidAsk, chartContainer, buySellButtons, cryptoTradingInputEntry,
                actionButtons, orderConfirmationView, this.cryptoTradingDisclosure, this.callToAction);

        // Show/hide position
        positionStateChanged = BouleUtil.addWeakObserverAndTrigger(cryptoTradingManager.getPositionOrderHelper(),
                UnderlyingPositionOrderViewHelper.Property.hasValidPosition, e -> {
                    // Show/hide the position control
                    final ObservableList<Node> children = getChildren();

                    // The contains check avoids adding the detail twice, which JavaFX rejects as a
                    // duplicate child. remove is harmless when the node is absent. The detail goes
                    // to the end of the children list, so it is drawn above earlier children.
                    if (this.cryptoTradingManager.getPositionOrderHelper().hasValidPosition()) {
                        if (!children.contains(cryptoTradingPositionDetail)) {
                            children.add(cryptoTradingPositionDetail);
                        }
                    } else {
                        children.remove(cryptoTradingPositionDetail);
                    }
                });
    }

    /**
     * There are three mutually exclusive outcomes. With the crypto-enable prompt, only the call to
     * action shows. In confirmation mode, the input entry is swapped for the confirmation view and
     * disclosure. In the normal case it is the reverse. Header, bid/ask strip and chart visibility
     * are never changed here.
     */
    private void updateVisibleElements(final CryptoTradingState state) {
        // The prompt check comes first and returns early, so the prompt overrides confirmation
        // mode.
        if (CallToActionUtil.promptEnableCryptocurrencyTrading(state)) {
            // Don't display trading components until the user enable Cryptocurrency
            // trading
            buySellButtons.setVisible(false);
            actionButtons.setVisible(false);
            cryptoTradingInputEntry.setVisible(false);
            orderConfirmationView.setVisible(false);
            cryptoTradingDisclosure.setVisible(false);

            callToAction.setVisible(true);
            return;
        }

        // buySellButtons and actionButtons are set visible again in both later branches, to undo a
        // hide left over from an earlier prompt state.
        if (state.getVisualState().isConfirmation()) {
            // In confirmation mode the input entry is hidden
            buySellButtons.setVisible(true);
            actionButtons.setVisible(true);
            cryptoTradingInputEntry.setVisible(false);

            // Now show needed
            orderConfirmationView.setVisible(true);
            cryptoTradingDisclosure.setVisible(true);

            callToAction.setVisible(false);
        } else {
            // Make sure most elements are visible
            buySellButtons.setVisible(true);
            actionButtons.setVisible(true);
            cryptoTradingInputEntry.setVisible(true);

            // and elements in confirmation aren't
            orderConfirmationView.setVisible(false);
            cryptoTradingDisclosure.setVisible(false);

            callToAction.setVisible(false);
        }
    }

    /**
     * The header and bid/ask strip are stacked down from the top with 5px gaps. Action buttons,
     * the disclosure in confirmation mode, the input entry, the buy/sell bar and the position
     * detail are stacked up from the bottom. actionButtonsY tracks the top of the bottom stack.
     * The chart gets the gap between the two stacks.
     */
    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);
        final CryptoTradingState state = this.cryptoTradingManager.getEntryState();

        double topY = helper.contentY;
        topY = helper.topToBottom(header, helper.contentX, topY, helper.contentWidth, header.prefHeight(-1)) + 5;
        topY = helper.topToBottom(cryptoTradingBidAsk, helper.contentX, topY, helper.contentWidth, 30) + 5;

        double actionButtonsY = helper.getBottomToTopStart();
        actionButtonsY = helper.bottomToTop(actionButtons, helper.contentX, actionButtonsY, helper.contentWidth, 30);

        // The disclosure gets a fixed 90px slot only in confirmation mode. Otherwise it is hidden
        // and keeps its previous bounds.
        if (state.getVisualState().isConfirmation()) {
            actionButtonsY = helper.bottomToTop(cryptoTradingDisclosure, helper.contentX, actionButtonsY,
                    helper.contentWidth, 90);
        }

        actionButtonsY = helper.bottomToTop(cryptoTradingInputEntry, helper.contentX, actionButtonsY,
                helper.contentWidth, cryptoTradingInputEntry.prefHeight(-1));

        final boolean hasPreflightMessage = cryptoTradingManager.getEntryState().hasPreflightWarningMessage();

        // With a warning, the confirmation view is stacked from the action buttons' own top edge
        // instead of the running y, so it covers the input entry and disclosure area. The buy/sell
        // bar then sits above it.
        if (hasPreflightMessage) {
            actionButtonsY = helper.bottomToTop(orderConfirmationView, helper.contentX, actionButtons.getLayoutY(),
                    helper.contentWidth, orderConfirmationView.prefHeight(-1));

            actionButtonsY = helper.bottomToTop(buySellButtons, helper.contentX, actionButtonsY, helper.contentWidth,
                    30) - 5;
        } else {
            // Must do buySell then orderConfirmationView so buySell lays out the buttons
            // before orderConfirmationView sizes itself
            actionButtonsY = helper.bottomToTop(buySellButtons, helper.contentX, actionButtonsY, helper.contentWidth,
                    30) - 5;

            // Without a warning, the confirmation view starts at the buy/sell bar's top and spans
            // its 30px plus the input entry height, overlaying both. The return value is ignored,
            // so the bottom stack does not move.
            helper.topToBottom(orderConfirmationView, helper.contentX, buySellButtons.getLayoutY(),
                    helper.contentWidth,
                    cryptoTradingInputEntry.getHeight() + 30);
        }

        // The warning layout uses the space above the bottom stack, so the chart is hidden rather
        // than shrunk.
        chartContainer.setVisible(!hasPreflightMessage);

        // The notification sits just below the 30px buy/sell bar plus a 5px gap. It is inset 5px
        // on each side and made 10px shorter than the input entry, so it covers the input area.
        placedOrderNotification.resizeRelocate(helper.contentX + 5,
                buySellButtons.getLayoutY() + 30 + 5, helper.contentWidth - 10,
                cryptoTradingInputEntry.getHeight() - 10);

        // The position detail is stacked only while the observer has it in the children list. When
        // it is absent, the chart gains that space.
        if (getChildren().contains(cryptoTradingPositionDetail)) {
            actionButtonsY = helper.bottomToTop(cryptoTradingPositionDetail, helper.contentX, actionButtonsY,
                    helper.contentWidth, cryptoTradingPositionDetail.prefHeight(-1)) - 5;
        }

        // The chart is kept at least 30px tall. For example, with actionButtonsY = 400 and topY =
        // 80 it gets 320px. With actionButtonsY = 50 and topY = 80 it still gets 30px and overlaps
        // the bottom stack.
        final double remainingHeight = Math.max(actionButtonsY - topY, 30);

        topY = helper.topToBottom(chartContainer, helper.contentX, topY, helper.contentWidth - 5, remainingHeight);

        // The call to action fills from the chart's bottom to the start of the bottom stack. It is
        // only laid out while visible, and an invisible one keeps stale bounds.
        if (callToAction.isVisible()) {
            helper.topToBottom(callToAction, helper.contentX, topY, helper.contentWidth, helper.getBottomToTopStart() - topY);
        }
    }

    @Override
    public void tearDown() {
    }

    /**
     * Widens the inherited protected getChildren to public, so outside code can reach this view's
     * children list.
     */
    @Override
    public ObservableList<javafx.scene.Node> getChildren() {
        return super.getChildren();
    }

    public Security getSelectedSecurity() {
        return selectedSecurity.get();
    }

    public Property<Security> selectedSecurityProperty() {
        return selectedSecurity;
    }

    /**
     * Writes through the adapter into the entry state's security, which the header and chart then
     * follow through their bindings.
     */
    public void setSelectedSecurity(final Security selectedSecurity) {
        this.selectedSecurity.setValue(selectedSecurity);
    }

    public CryptoTradingManager getCryptoTradingManager() {
        return cryptoTradingManager;
    }
}
