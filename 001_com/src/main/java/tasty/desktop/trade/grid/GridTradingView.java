/*
 * Combines a trading chart with order-entry controls that all act on one GridTradingManager and a
 * SharedGridTradingState. The constructor routes chart events into the manager, copies shared
 * time-in-force and good-til date into the entry state's order entry, and shows the entry state's
 * quote in the description, quote pill and bid/ask labels. Choosing a symbol in the search field
 * sets the entry state's security, which drives the quote, the position figures and the crypto
 * warning. layoutChildren picks one of three static layout classes by content size, and those
 * classes place the package-private fields directly.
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
import com.cylania.dxchart.TwTradingChartEvent;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;

import java.nio.file.Path;
import java.time.LocalDate;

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
import tasty.ui.position.UnderlyingPositionOrderViewHelper;

public class GridTradingView extends BaseGridChartView implements TearDownable, Inspectable {
    // STYLE CLASSES ------------------------------

    public static final String CSS_CLASS = "grid-trading";

    /**
     * Applied to each of the four title labels: bid, ask, net delta and position.
     */
    public static final String LABEL_CLASS = "grid-trading-label";

    /**
     * Toggled on the bid and ask labels by the layout classes: the large layout turns it on and
     * the compact layout turns it off.
     */
    static final PseudoClass LARGE_PSEUDO = PseudoClass.getPseudoClass("large");

    // CONSTANTS ----------------------------------

    static final double HGAP = 2.0;

    // Minimum chart height when sharing space with the confirmation view.
    static final double MIN_CHART_HEIGHT = 225.0;

    static final double BUY_SELL_WIDTH = 80.0;

    // FIELDS -------------------------------------

    // The manager for this grid, which contains the trading model.
    protected final GridTradingManager gridTradingManager;

    // Buy and sell buttons.
    final GridTradingBuySellButton buySellButton;

    // Quantity text field.
    final GridTradingQuantityField quantityField;

    // Order type choice box.
    final GridTradingOrderTypeChoiceBox orderTypeChoiceBox;

    // Price offset choice box.
    final GridTradingPriceOffsetChoiceBox priceOffsetChoiceBox;

    // Limit price field + label.
    private final GridTradingLimitPriceField limitPriceFieldNested;
    /**
     * Wraps the nested field with a "Limit Price" title; the constructor binds its disable and
     * visible state to the nested field.
     */
    final GridTradingPriceContainer limitPriceField;

    // Stop trigger info field + label.
    private final GridTradingStopTriggerField stopTriggerFieldNested;
    /**
     * Only visibility is bound to the nested field; whether it is visible also decides whether the
     * compact layout may be used.
     */
    final GridTradingPriceContainer stopTriggerField;

    // Action buttons.
    final GridTradingActionButtons actionButtons;

    // Bid text and label.
    private final QuotePriceSizeText bidPriceSize = new QuotePriceSizeText(UiQuoteDirection.BID,
            UiQuote.BID_SIZE);
    /**
     * The price and size text binds to the quote property, and the label is visible only while the
     * shared state shows trading controls.
     */
    final TextLeftGraphicRightLabel bidLabel = NodeUtil.addStyleClass(new TextLeftGraphicRightLabel("Bid", bidPriceSize),
            LABEL_CLASS);

    // Ask text and label.
    private final QuotePriceSizeText askPriceSize = new QuotePriceSizeText(UiQuoteDirection.ASK,
            UiQuote.ASK_SIZE);
    final TextLeftGraphicRightLabel askLabel = NodeUtil.addStyleClass(new TextLeftGraphicRightLabel("Ask", askPriceSize),
            LABEL_CLASS);

    // Delta (Net Deltas) text and label.
    private final BouleLabel<UnderlyingPositionOrderViewHelper> deltaNet = NodeUtil
            .addStyleClass(new BouleLabel<>(
                    UnderlyingPositionOrderViewHelper.Property.deltaNetText,
                    UnderlyingPositionOrderViewHelper::getDeltaNetText),
                    "numeric-value");
    /**
     * The value text comes from the manager's position-order helper, which the constructor sets as
     * the source.
     */
    final TextLeftGraphicRightLabel deltaNetTitle = NodeUtil
            .addStyleClass(new TextLeftGraphicRightLabel("Net \u0394", deltaNet), LABEL_CLASS);

    // Position text and label.
    private final BouleLabel<UnderlyingPositionOrderViewHelper> positionQuantity = NodeUtil
            .addStyleClass(new BouleLabel<>(
                    UnderlyingPositionOrderViewHelper.Property.quantityText,
                    UnderlyingPositionOrderViewHelper::getQuantityText),
                    "numeric-value");
    final TextLeftGraphicRightLabel positionQuantityTitle = NodeUtil
            .addStyleClass(new TextLeftGraphicRightLabel("Position", positionQuantity), LABEL_CLASS);

    // Confirmation view for verifying next order.
    final GridTradingConfirmationView confirmationView;

    // Notes for the confirmation view.
    final GridTradingConfirmationNotesView confirmationNotesView;

    // Exposes the entry state's quote as a property.
    private final ReadOnlyPropertyAdapter<GridTradingState, Quote> quoteAdapter =
            new ReadOnlyPropertyAdapter<>(this,
                    SingleUnderlyingTradingState.Property.quote,
                    SingleUnderlyingTradingState::getQuote);

    /**
     * The objects returned by the weak registrations in the constructor are kept in these fields
     * so they stay reachable for as long as the view exists.
     */
    private final Observer<ChangeEvent> orderTypeChartObserver;
    private final ChangeListener<TimeInForce> timeInForceListener;
    private final ChangeListener<LocalDate> goodTilDateListener;
    private final Observer<ChangeEvent> orderIsCryptoObserver;

    // Node for showing we're in Crypto mode
    final CryptoWarningOverlay cryptoWarning;

    // CONSTRUCTORS -------------------------------

    @Inject
    public GridTradingView(GridTradingManager gridTradingManager,
                           SymbolSearchField.ActiveFutures symbolSearchField,
                           QuotePillView quotePillView,
                           GridTradingChart chart,
                           Provider<AccountComboBox> accountComboBoxProvider,
                           Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider,
                           SharedGridTradingState sharedGridTradingState,
                           Provider<CryptoWarningOverlay> cryptoTradingOverlayProvider) {
        // The base class takes the search field, quote pill and chart, and provides
        // symbolSearchField, quotePillView, chartContainer, descriptionLabel and quote, which are
        // used below.
        super(symbolSearchField, quotePillView, chart);
        this.gridTradingManager = gridTradingManager;

        // A close-position event from the chart is cast to ClosePosition and hands its position
        // entry to the manager; any other event class under this type would fail the cast.
        chart.addObserver(TwTradingChartEvent.Type.CLOSE_POSITION, event -> {
            final TwTradingChartEvent.ClosePosition closePosition =
                    (TwTradingChartEvent.ClosePosition) event;
            gridTradingManager.startClosing(closePosition.getPositionEntry());
        });

        // observers
        final GridTradingState entryState = gridTradingManager.getEntryState();
        // Copies changes to the shared time-in-force into the entry state's order entry.
        timeInForceListener = ObservableUtil.addWeakChangeNotifierAndFire(
                sharedGridTradingState.timeInForceProperty(),
                entryState.getOrderEntry()::setTimeInForce);
        // The shared LocalDate is converted to a date in the New York zone before it is stored as
        // the good-til-canceled time.
        goodTilDateListener = ObservableUtil.addWeakChangeNotifierAndFire(
                sharedGridTradingState.goodTilDateProperty(),
                localDate -> entryState.getOrderEntry().setGoodTilCanceledAt(
                        DateTimeUtil.convertToDate(localDate,
                                TimeZone.NEW_YORK.getZoneId())));
        // Pushes order-type changes on the entry state's order entry to the chart.
        orderTypeChartObserver = BouleUtil.addWeakListener(entryState.getOrderEntry(),
                OrderEntry.Property.orderType,
                OrderEntry::getOrderType,
                chart::setOrderType);
        // Must exist before the observer below, because that observer's callback sets the
        // warning's visibility.
        cryptoWarning = cryptoTradingOverlayProvider.get();
        // On each change of the entry state's security, the warning is shown only when the
        // security's asset type is crypto; a null security hides it.
        orderIsCryptoObserver = BouleUtil.addWeakObserverAndTrigger(entryState,
                SingleUnderlyingTradingState.Property.security,
                event -> {
                    cryptoWarning.setVisible(isCryptoOrder());
                });
        // Brings the chart to the current order type directly, so it matches before any change
        // event arrives.
        chart.setOrderType(entryState.getOrderEntry().getOrderType());

        // trading views
        this.buySellButton = new GridTradingBuySellButton(gridTradingManager, sharedGridTradingState);
        this.quantityField = new GridTradingQuantityField(gridTradingManager, sharedGridTradingState);
        this.orderTypeChoiceBox =
                new GridTradingOrderTypeChoiceBox(gridTradingManager, sharedGridTradingState);
        this.priceOffsetChoiceBox =
                new GridTradingPriceOffsetChoiceBox(gridTradingManager, sharedGridTradingState);
        this.limitPriceFieldNested = new GridTradingLimitPriceField(gridTradingManager, sharedGridTradingState);
        this.limitPriceField = new GridTradingPriceContainer("Limit Price",
                limitPriceFieldNested);
        // The container takes its disabled state and visibility from the nested field, so the
        // title hides or disables together with the input.
        limitPriceField.disableProperty().bind(limitPriceFieldNested.disabledProperty());
        limitPriceField.visibleProperty().bind(limitPriceFieldNested.visibleProperty());
        this.stopTriggerFieldNested = new GridTradingStopTriggerField(gridTradingManager, sharedGridTradingState);
        this.stopTriggerField = new GridTradingPriceContainer("Stop Trigger",
                stopTriggerFieldNested);
        // When this is visible, layoutChildren never picks the compact layout.
        stopTriggerField.visibleProperty().bind(stopTriggerFieldNested.visibleProperty());

        // A price picked on the chart sets the manager's action from the event first, then sets
        // the picked price as a user-entered limit price.
        chart.addObserver(TwTradingChartEvent.Type.USER_SELECTED_PRICE, event -> {
            final TwTradingChartEvent.PriceSelected priceSelected =
                    (TwTradingChartEvent.PriceSelected) event;
            gridTradingManager.setAction(priceSelected.getAction());
            gridTradingManager.setLimitPriceByUser(priceSelected.getPrice());
        });

        this.confirmationView = new GridTradingConfirmationView(gridTradingManager,
                accountComboBoxProvider, gridAccountSelectorCellProvider);
        this.confirmationNotesView = new GridTradingConfirmationNotesView(gridTradingManager);
        this.actionButtons = new GridTradingActionButtons(gridTradingManager, sharedGridTradingState);

        // bindings
        quoteAdapter.setTargetBoule(entryState);
        // Once the adapter targets entryState, quote follows the entry state's quote, and the
        // description, pill, bid and ask below all bind to quote.
        this.quote.bind(quoteAdapter);
        descriptionLabel.sourceProperty().bind(quote);
        NodeUtil.addStyleClass(descriptionLabel.getNode(), "grid-trading-quote-description");

        quotePillView.quoteProperty().bind(quote);
        bidPriceSize.sourceProperty().bind(quote);
        // The same shared showTradingControls flag also drives the visibility of the ask, net
        // delta and position labels.
        bidLabel.visibleProperty().bind(sharedGridTradingState.showTradingControlsProperty());
        askPriceSize.sourceProperty().bind(quote);
        askLabel.visibleProperty().bind(sharedGridTradingState.showTradingControlsProperty());

        // Net delta and position quantity text both read from the manager's single position-order
        // helper.
        UnderlyingPositionOrderViewHelper positionOrderHelper = this.gridTradingManager.getPositionOrderHelper();
        deltaNet.setSource(positionOrderHelper);
        deltaNetTitle.visibleProperty().bind(sharedGridTradingState.showTradingControlsProperty());
        positionQuantity.setSource(positionOrderHelper);
        positionQuantityTitle.visibleProperty().bind(sharedGridTradingState.showTradingControlsProperty());

        // Search-field selection flows one way into the entry state, and setSecurity goes through
        // the search field, so both paths update the entry state.
        symbolSearchField
                .selectedSecurityProperty()
                .addListener((ChangeListener<Security>) (observable, oldValue, newValue) ->
                        entryState.setSecurity(newValue));

        // layout requester
        actionButtons.visibleProperty().addListener((observable) -> requestLayout());

        // add children in order of bottom to top, for layering
        getChildren()
                .addAll(bidLabel,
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

    /**
     * Chooses compact only when content is narrower than 375, taller than 550 and the stop trigger
     * is hidden; otherwise normal below 800 width, else large. For example, 360x600 with the stop
     * trigger hidden gives compact, the same size with the stop trigger shown gives normal, and a
     * width of 900 gives large.
     */
    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);

        boolean useLayoutCompact = (helper.contentWidth < 375
                && helper.contentHeight > 550
                && !stopTriggerField.isVisible());
        if (useLayoutCompact) {
            GridTradingViewLayoutCompact.layoutChildren(this, helper);
        } else if (helper.contentWidth < 800) {
            GridTradingViewLayoutNormal.layoutChildren(this, helper);
        } else {
            GridTradingViewLayoutLarge.layoutChildren(this, helper);
        }
    }

    @Override
    public void tearDown() {
        // The manager is torn down together with the view, after the base view's own teardown.
        super.tearDown();
        gridTradingManager.tearDown();
    }

    @Override
    public Security getSecurity() {
        // The security shown by the view is the search field's selection.
        return symbolSearchField.getSelectedSecurity();
    }

    @Override
    public void setSecurity(Security security) {
        symbolSearchField.setSelectedSecurity(security);
    }

    public GridTradingManager getManager() {
        return gridTradingManager;
    }

    // forward with different visibility, since super.getChildren is protected.
    @Override
    public ObservableList<Node> getChildren() {
        return super.getChildren();
    }

    @Override
    public Path getAutoSaveDestination() {
        // All three auto-save members delegate to the chart container.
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

    // accessors for the layout classes
    SymbolSearchField getSymbolSearchField() {
        return symbolSearchField;
    }

    Label getDescriptionLabel() {
        // Returns the node wrapped by the description label, for positioning by the layout
        // classes.
        return descriptionLabel.getNode();
    }

    QuotePillView getQuotePillView() {
        return quotePillView;
    }

    GridChartContainer getChartContainer() {
        return chartContainer;
    }

    /**
     * Reads the security from the manager's entry state rather than from the search field; a null
     * security counts as not crypto.
     */
    private boolean isCryptoOrder() {
        Security security = getManager().getEntryState().getSecurity();
        if (security == null) {
            return false;
        } else {
            return security.getAssetType().isCrypto();
        }
    }
}
