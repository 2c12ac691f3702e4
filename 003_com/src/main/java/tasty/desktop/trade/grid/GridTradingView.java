/*
 * Builds the grid trading screen: a chart plus order-entry controls, all wired to the entry state
 * of a GridTradingManager and to a SharedGridTradingState. The constructor routes two chart events
 * to the manager: closing a position and a price the user picked on the chart. It also copies the
 * shared time-in-force and good-til date into the entry order. It keeps the chart's order type,
 * the bracket menu item and the crypto overlay in step with the entry order and the selected
 * security. Quotes flow from the entry state through quoteAdapter into the inherited quote
 * property and on to the labels and the quote pill. layoutChildren picks one of three layout
 * classes by content size.
 */
package tasty.desktop.trade.grid;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.control.quote.QuotePriceSizeText;
import com.cylania.desktop.control.securitypill.QuotePillView;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNotesPane;
import com.cylania.dxchart.TwTradingChartEvent;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;

import java.nio.file.Path;
import java.time.LocalDate;

import javafx.beans.InvalidationListener;
import javafx.beans.property.ObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableList;
import javafx.css.PseudoClass;
import javafx.scene.Node;
import javafx.scene.control.Label;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.util.DateTimeUtil;
import tasty.common.util.TimeZone;
import tasty.desktop.boule.BouleLabel;
import tasty.desktop.chart.BaseGridChartView;
import tasty.desktop.chart.GridChartContainer;
import tasty.desktop.trade.bracket.BracketOrderEntryController;
import com.cylania.desktop.control.HackNotifications;
import com.cylania.desktop.control.TextLeftGraphicRightLabel;
import tasty.javafx.inspector.Inspectable;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.ObservableUtil;
import tasty.ui.boule.UiQuote;
import tasty.ui.boule.UiQuoteDirection;
import tasty.ui.orderentry.GridTradingManager;
import tasty.ui.orderentry.GridTradingState;
import tasty.ui.orderentry.SingleUnderlyingTradingState;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.position.UnderlyingPositionOrderViewHelper;

public class GridTradingView extends BaseGridChartView implements TearDownable, Inspectable {
    public static final String CSS_CLASS = "grid-trading";
    public static final String LABEL_CLASS = "grid-trading-label";
    static final PseudoClass LARGE_PSEUDO = PseudoClass.getPseudoClass("large");
    static final double HGAP = 2d;
    static final double MIN_CHART_HEIGHT = 225d;
    protected final GridTradingManager gridTradingManager;
    final GridTradingBuySellButton buySellButton;
    final GridTradingQuantityField quantityField;
    final GridTradingOrderTypeChoiceBox orderTypeChoiceBox;
    final GridTradingPriceOffsetChoiceBox priceOffsetChoiceBox;
    /**
     * The nested field is the input itself; the container wraps it with a title and, in the
     * constructor, takes its visible and disabled state from it.
     */
    private final GridTradingLimitPriceField limitPriceFieldNested;
    final GridTradingPriceContainer limitPriceField;
    /**
     * The stop trigger container copies only the nested field's visibility, not its disabled
     * state.
     */
    private final GridTradingStopTriggerField stopTriggerFieldNested;
    final GridTradingPriceContainer stopTriggerField;
    final GridTradingActionButtons actionButtons;
    /**
     * Source is bound to the quote property in the constructor; the label below shows it beside
     * the "Bid (Sell)" title.
     */
    private final QuotePriceSizeText bidPriceSize = new QuotePriceSizeText(UiQuoteDirection.BID, UiQuote.BID_SIZE);
    final TextLeftGraphicRightLabel bidLabel = NodeUtil.addStyleClass(new TextLeftGraphicRightLabel("Bid (Sell)", bidPriceSize), LABEL_CLASS);
    private final QuotePriceSizeText askPriceSize = new QuotePriceSizeText(UiQuoteDirection.ASK, UiQuote.ASK_SIZE);
    final TextLeftGraphicRightLabel askLabel = NodeUtil.addStyleClass(new TextLeftGraphicRightLabel("Ask (Buy)", askPriceSize), LABEL_CLASS);
    /**
     * Source is set to the manager's position helper in the constructor, so the text follows that
     * helper's deltaNetText property.
     */
    private final BouleLabel<UnderlyingPositionOrderViewHelper> deltaNet = NodeUtil.addStyleClass(
        new BouleLabel<>(UnderlyingPositionOrderViewHelper.Property.deltaNetText, UnderlyingPositionOrderViewHelper::getDeltaNetText), "numeric-value");
    final TextLeftGraphicRightLabel deltaNetTitle = NodeUtil.addStyleClass(new TextLeftGraphicRightLabel("Net Δ", deltaNet), LABEL_CLASS);
    private final BouleLabel<UnderlyingPositionOrderViewHelper> positionQuantity = NodeUtil.addStyleClass(
        new BouleLabel<>(UnderlyingPositionOrderViewHelper.Property.quantityText, UnderlyingPositionOrderViewHelper::getQuantityText), "numeric-value");
    final TextLeftGraphicRightLabel positionQuantityTitle = NodeUtil.addStyleClass(new TextLeftGraphicRightLabel("Position", positionQuantity), LABEL_CLASS);
    final GridTradingConfirmationView confirmationView;
    final GridTradingConfirmationNotesView confirmationNotesView;
    /**
     * Exposes the quote of whichever GridTradingState is set as its target; the constructor
     * targets the manager's entry state, and the inherited quote property is bound to this
     * adapter.
     */
    private final ReadOnlyPropertyAdapter<GridTradingState, Quote> quoteAdapter =
        new ReadOnlyPropertyAdapter<>(this, SingleUnderlyingTradingState.Property.quote, SingleUnderlyingTradingState::getQuote);
    /**
     * These four are registered through weak-listener helpers, so holding them in fields keeps
     * them reachable for as long as the view lives.
     */
    private final Observer<ChangeEvent> orderTypeChartObserver;
    private final ChangeListener<TimeInForce> timeInForceListener;
    private final ChangeListener<LocalDate> goodTilDateListener;
    private final Observer<ChangeEvent> orderIsCryptoObserver;
    private final GridTradingChart chart;
    final CryptoWarningOverlay cryptoWarning;

    static final double BUY_SELL_WIDTH = 80d;

    @Inject
    public GridTradingView(GridTradingManager gridTradingManager,
                           BracketOrderEntryController bracketOrderEntryController,
                           SymbolSearchField.ActiveFutures symbolSearchField,
                           QuotePillView quotePillView,
                           GridTradingChart chart,
                           Provider<AccountComboBox> accountComboBoxProvider,
                           Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider,
                           SharedGridTradingState sharedGridTradingState,
                           Provider<CryptoWarningOverlay> cryptoTradingOverlayProvider,
                           Provider<ConfirmationNotesPane> confirmationNotesPaneProvider) {
        // The base view supplies the symbolSearchField, quotePillView, descriptionLabel,
        // chartContainer and quote members used below.
        super(symbolSearchField, quotePillView, chart);

        this.gridTradingManager = gridTradingManager;
        this.chart = chart;

        // The cast relies on the chart sending only ClosePosition events for the CLOSE_POSITION
        // type; the position entry is handed to the manager to begin closing.
        chart.addObserver(TwTradingChartEvent.Type.CLOSE_POSITION, event -> {
            final TwTradingChartEvent.ClosePosition closePosition = (TwTradingChartEvent.ClosePosition) event;
            gridTradingManager.startClosing(closePosition.getPositionEntry());
        });

        final GridTradingState entryState = gridTradingManager.getEntryState();

        // Writes the current shared time-in-force into the entry order now, and again on each
        // later change.
        timeInForceListener = ObservableUtil.addWeakChangeNotifierAndFire(sharedGridTradingState.timeInForceProperty(),
                                                                          entryState.getOrderEntry()::setTimeInForce);
        // The shared date is a LocalDate; it is converted with the New York zone before being
        // stored as the order's good-til-canceled time.
        goodTilDateListener = ObservableUtil.addWeakChangeNotifierAndFire(sharedGridTradingState.goodTilDateProperty(),
                                                                          localDate -> entryState.getOrderEntry()
                                                                              .setGoodTilCanceledAt(DateTimeUtil.convertToDate(localDate,
                                                                                                                               TimeZone.NEW_YORK
                                                                                                                                   .getZoneId())));
        // Only changes to the entry order's orderType reach updateOrderType, which keeps the chart
        // and bracket menu item in step.
        orderTypeChartObserver = BouleUtil.addWeakListener(entryState.getOrderEntry(),
                                                           OrderEntry.Property.orderType,
                                                           OrderEntry::getOrderType,
                                                           this::updateOrderType);

        // Must be assigned before the security observer is added and before the direct call below,
        // because setCryptoVisibility reads cryptoWarning.
        cryptoWarning = cryptoTradingOverlayProvider.get();

        orderIsCryptoObserver = BouleUtil.addWeakObserverAndTrigger(entryState,
                                                                    SingleUnderlyingTradingState.Property.security,
                                                                    event -> setCryptoVisibility(chart));

        // Sets the overlay and bracket menu flag for the security already in the entry state,
        // without waiting for a change.
        setCryptoVisibility(chart);

        // Seeds the chart with the starting order type; later changes arrive through
        // updateOrderType.
        chart.setOrderType(entryState.getOrderEntry().getOrderType());

        buySellButton = new GridTradingBuySellButton(gridTradingManager, sharedGridTradingState);
        quantityField = new GridTradingQuantityField(gridTradingManager, sharedGridTradingState);
        orderTypeChoiceBox = new GridTradingOrderTypeChoiceBox(gridTradingManager, sharedGridTradingState);
        priceOffsetChoiceBox = new GridTradingPriceOffsetChoiceBox(gridTradingManager, sharedGridTradingState);

        limitPriceFieldNested = new GridTradingLimitPriceField(gridTradingManager, sharedGridTradingState);
        limitPriceField = new GridTradingPriceContainer("Limit Price", limitPriceFieldNested);
        limitPriceField.disableProperty().bind(limitPriceFieldNested.disabledProperty());
        limitPriceField.visibleProperty().bind(limitPriceFieldNested.visibleProperty());

        stopTriggerFieldNested = new GridTradingStopTriggerField(gridTradingManager, sharedGridTradingState);
        stopTriggerField = new GridTradingPriceContainer("Stop Trigger", stopTriggerFieldNested);
        stopTriggerField.visibleProperty().bind(stopTriggerFieldNested.visibleProperty());

        // A chart price pick sets both the order action and the limit price through the manager.
        // When a bracket order was requested, that price also starts a bracket order.
        chart.addObserver(TwTradingChartEvent.Type.USER_SELECTED_PRICE, event -> {
            final TwTradingChartEvent.PriceSelected priceSelected = (TwTradingChartEvent.PriceSelected) event;

            gridTradingManager.setAction(priceSelected.getAction());
            gridTradingManager.setLimitPriceByUser(priceSelected.getPrice());

            // The bracket path writes the price straight onto the entry order before starting, so
            // the bracket controller sees it.
            if (chart.isBracketOrderRequested()) {
                final OrderEntry entryStateOrderEntry = entryState.getOrderEntry();

                entryStateOrderEntry.setLimitPrice(priceSelected.getPrice());

                // Completion is reported through a listener. An error result shows a notification
                // whose owner is the view's window at that moment, which assumes the view is still
                // in a scene.
                bracketOrderEntryController.startFromGridMode(entryStateOrderEntry).addCompleteListener(result -> {
                    if (result.isError()) {
                        HackNotifications.create()
                                         .title("Cannot Start Bracket Order At This Price")
                                         .text(result.getErrorMessage())
                                         .owner(getScene().getWindow())
                                         .show();
                    }
                });

                // Cleared as soon as the start is requested, whatever its result, so the next
                // price pick is a plain limit-price selection.
                chart.setBracketOrderRequested(false);
            }
        });

        confirmationView = new GridTradingConfirmationView(gridTradingManager,
                                                           accountComboBoxProvider,
                                                           gridAccountSelectorCellProvider,
                                                           confirmationNotesPaneProvider);
        confirmationNotesView = new GridTradingConfirmationNotesView(gridTradingManager, confirmationNotesPaneProvider);
        actionButtons = new GridTradingActionButtons(gridTradingManager, sharedGridTradingState);

        // Targeting the entry state must come before the bind, so the quote chain below starts
        // from the entry state's quote.
        quoteAdapter.setTargetBoule(entryState);

        quote.bind(quoteAdapter);

        descriptionLabel.sourceProperty().bind(quote);
        NodeUtil.addStyleClass(descriptionLabel.getNode(), "grid-trading-quote-description");

        quotePillView.quoteProperty().bind(quote);

        bidPriceSize.sourceProperty().bind(quote);
        // The bid, ask, net delta and position labels show only while showTradingControls is true.
        bidLabel.visibleProperty().bind(sharedGridTradingState.showTradingControlsProperty());

        askPriceSize.sourceProperty().bind(quote);
        askLabel.visibleProperty().bind(sharedGridTradingState.showTradingControlsProperty());

        final UnderlyingPositionOrderViewHelper positionOrderHelper = gridTradingManager.getPositionOrderHelper();

        deltaNet.setSource(positionOrderHelper);
        deltaNetTitle.visibleProperty().bind(sharedGridTradingState.showTradingControlsProperty());

        positionQuantity.setSource(positionOrderHelper);
        positionQuantityTitle.visibleProperty().bind(sharedGridTradingState.showTradingControlsProperty());

        // The entry state takes the new security first; only then is the bracket menu flag
        // recomputed from its order entry.
        symbolSearchField.selectedSecurityProperty().addListener((ChangeListener<Security>) (observable, oldValue, newValue) -> {
            entryState.setSecurity(newValue);
            chart.setBracketOrderMenuActionEnabled(shouldEnableBracketOrderMenuItem(entryState.getOrderEntry()));
        });

        // Showing or hiding the action buttons requests layout, so layoutChildren runs again and
        // the chosen layout class places the controls anew.
        actionButtons.visibleProperty().addListener((InvalidationListener) obsVal -> requestLayout());

        // Every control the layout classes position is added here; the overlay is added last, so
        // it is drawn above the others.
        getChildren().addAll(
            bidLabel,
            askLabel,
            deltaNetTitle,
            positionQuantityTitle,
            orderTypeChoiceBox,
            priceOffsetChoiceBox,
            buySellButton,
            quantityField,
            limitPriceField,
            stopTriggerField,
            confirmationView,
            confirmationNotesView,
            actionButtons,
            cryptoWarning);
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);

        // Compact needs all three: width under 375, height over 550 and the stop trigger hidden.
        // For example, 360×600 with the stop trigger hidden is compact, but the same size with it
        // shown falls to normal. A width of exactly 375 is not compact.
        if (helper.contentWidth < 375d && helper.contentHeight > 550d && !stopTriggerField.isVisible()) {
            GridTradingViewLayoutCompact.layoutChildren(this, helper);
        } else if (helper.contentWidth < 800d) {
            // Widths under 800 that miss the compact test use the normal layout; 800 and up, e.g.
            // 1024, use the large one.
            GridTradingViewLayoutNormal.layoutChildren(this, helper);
        } else {
            GridTradingViewLayoutLarge.layoutChildren(this, helper);
        }
    }

    @Override
    public void tearDown() {
        // Base teardown runs first, then the manager is torn down, since this view holds the only
        // reference it was given.
        super.tearDown();

        gridTradingManager.tearDown();
    }

    @Override
    public Security getSecurity() {
        // The symbol search field holds the selected security; the entry state receives it through
        // the selection listener set up in the constructor.
        return symbolSearchField.getSelectedSecurity();
    }

    @Override
    public void setSecurity(Security security) {
        // Goes through the search field, so its selection listener updates the entry state and the
        // bracket menu flag as for a user pick.
        symbolSearchField.setSelectedSecurity(security);
    }

    public GridTradingManager getManager() {
        return gridTradingManager;
    }

    @Override
    public ObservableList<Node> getChildren() {
        return super.getChildren();
    }

    @Override
    public Path getAutoSaveDestination() {
        // Auto-save settings all come from the chart container.
        return chartContainer.getAutoSaveDestination();
    }

    @Override
    public ObjectProperty<Path> autoSaveDestinationProperty() {
        return chartContainer.autoSaveDestinationProperty();
    }

    @Override
    public void setAutoSaveDestination(Path autoSaveDestination) {
        chartContainer.setAutoSaveDestination(autoSaveDestination);
    }

    /**
     * Package-level accessors that expose controls held by the base view to other classes in this
     * package.
     */
    SymbolSearchField getSymbolSearchField() {
        return symbolSearchField;
    }

    Label getDescriptionLabel() {
        return descriptionLabel.getNode();
    }

    QuotePillView getQuotePillView() {
        return quotePillView;
    }

    GridChartContainer getChartContainer() {
        return chartContainer;
    }

    // Enabled when a bracket order can start from the entry itself or from a clone of it
    static boolean shouldEnableBracketOrderMenuItem(OrderEntry orderEntry) {
        // The clone is built only when the check on the entry itself fails, because of the
        // short-circuit.
        return !BracketOrderEntryManager.canStartBracketOrder(orderEntry).isError()
            || !BracketOrderEntryManager.canStartBracketOrder(OrderEntryUtil.clone(orderEntry, true, true)).isError();
    }

    private boolean isCryptoOrder() {
        // A null security counts as not crypto, so the overlay is hidden and the bracket item
        // enabled.
        final Security security = getManager().getEntryState().getSecurity();

        if (security == null) {
            return false;
        }

        return security.getAssetType().isCrypto();
    }

    /**
     * Shows the overlay only for crypto. The bracket menu item is set to the opposite flag, and this
     * replaces any value set earlier from shouldEnableBracketOrderMenuItem.
     */
    private void setCryptoVisibility(GridTradingChart chart) {
        final boolean isCrypto = isCryptoOrder();

        cryptoWarning.setVisible(isCrypto);
        chart.setBracketOrderMenuActionEnabled(!isCrypto);
    }

    /**
     * Called with each new order type from the entry order's observer. The chart and order entry
     * both receive it, then the bracket menu flag is recomputed for the entry with that type.
     */
    private void updateOrderType(OrderType orderType) {
        final GridTradingState entryState = gridTradingManager.getEntryState();

        chart.setOrderType(orderType);

        entryState.getOrderEntry().setOrderType(orderType);

        chart.setBracketOrderMenuActionEnabled(shouldEnableBracketOrderMenuItem(entryState.getOrderEntry()));
    }
}
