/*
 * A grid trading panel on top of a chart that wires one GridTradingManager's entry state to the
 * chart, the order-entry controls, and the quote and position labels. Shared grid state (time in
 * force, good-til date, trading hours, control visibility) flows one way into the entry state's
 * OrderEntry. Chart events for closing a position and picking a price call back into the manager.
 * Symbol selection sets the entry security. The chart's bracket-order menu item is recomputed when
 * the security or order type changes, and layoutChildren picks one of three layouts from the
 * content size.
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
import com.cylania.trade.model.TradingHours;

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

import tasty.analytics.AnalyticsManager;
import com.cylania.util.DateTimeUtil;
import tasty.common.util.TimeZone;
import tasty.desktop.boule.BouleLabel;
import tasty.desktop.chart.BaseGridChartView;
import tasty.desktop.chart.GridChartContainer;
import tasty.desktop.trade.advanced.bracket.BracketOrderEntryController;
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
	final static PseudoClass LARGE_PSEUDO = PseudoClass.getPseudoClass("large");

	final static double HGAP = 2;
	final static double MIN_CHART_HEIGHT = 225;

	protected final GridTradingManager gridTradingManager;
	final GridTradingBuySellButton buySellButton;
	final GridTradingQuantityField quantityField;
	final GridTradingOrderTypeChoiceBox orderTypeChoiceBox;
	final GridTradingPriceOffsetChoiceBox priceOffsetChoiceBox;
	/**
	 * The nested field does the editing, and limitPriceField wraps it with a title and mirrors
	 * both its disabled and visible state. The stop trigger container mirrors visibility only.
	 */
	private final GridTradingLimitPriceField limitPriceFieldNested;
	final GridTradingPriceContainer limitPriceField;
	private final GridTradingStopTriggerField stopTriggerFieldNested;
	final GridTradingPriceContainer stopTriggerField;
	final GridTradingActionButtons actionButtons;

	/**
	 * The bid and ask texts take their source from the quote property bound in the constructor, so
	 * they follow the entry state's quote.
	 */
	private final QuotePriceSizeText bidPriceSize = new QuotePriceSizeText(UiQuoteDirection.BID, UiQuote.BID_SIZE);
	final TextLeftGraphicRightLabel bidLabel =
			NodeUtil.addStyleClass(
					new TextLeftGraphicRightLabel("Bid (Sell)", bidPriceSize),
					LABEL_CLASS);

	private final QuotePriceSizeText askPriceSize = new QuotePriceSizeText(UiQuoteDirection.ASK, UiQuote.ASK_SIZE);
	final TextLeftGraphicRightLabel askLabel =
			NodeUtil.addStyleClass(
					new TextLeftGraphicRightLabel("Ask (Buy)", askPriceSize),
					LABEL_CLASS);

	/**
	 * The source is set to the manager's position helper in the constructor, and the label redraws
	 * when deltaNetText changes.
	 */
	private final BouleLabel<UnderlyingPositionOrderViewHelper> deltaNet =
			NodeUtil.addStyleClass(
					new BouleLabel<>(UnderlyingPositionOrderViewHelper.Property.deltaNetText,
							UnderlyingPositionOrderViewHelper::getDeltaNetText),
					"numeric-value");
	final TextLeftGraphicRightLabel deltaNetTitle =
			NodeUtil.addStyleClass(
					new TextLeftGraphicRightLabel("Net Δ", deltaNet),
					LABEL_CLASS);

	private final BouleLabel<UnderlyingPositionOrderViewHelper> positionQuantity =
			NodeUtil.addStyleClass(
					new BouleLabel<>(UnderlyingPositionOrderViewHelper.Property.quantityText,
							UnderlyingPositionOrderViewHelper::getQuantityText),
					"numeric-value");
	final TextLeftGraphicRightLabel positionQuantityTitle =
			NodeUtil.addStyleClass(
					new TextLeftGraphicRightLabel("Position", positionQuantity),
					LABEL_CLASS);

	final GridTradingConfirmationView confirmationView;
	final GridTradingConfirmationNotesView confirmationNotesView;

	/**
	 * Exposes the entry state's quote as a read-only JavaFX property. It is pointed at the entry
	 * state and bound to quote in the constructor.
	 */
	private final ReadOnlyPropertyAdapter<GridTradingState, Quote> quoteAdapter =
			new ReadOnlyPropertyAdapter<>(this,
					SingleUnderlyingTradingState.Property.quote,
					SingleUnderlyingTradingState::getQuote);

	/**
	 * Every observer and listener below is registered weakly, so these fields keep them alive for
	 * as long as the view exists.
	 */
	private final Observer<ChangeEvent> orderTypeChartObserver;

	private final ChangeListener<TimeInForce> timeInForceListener;
	private final ChangeListener<LocalDate> goodTilDateListener;
	private final ChangeListener<TradingHours> tradingHoursListener;
	private final Observer<ChangeEvent> orderIsCryptoObserver;

	private final GridTradingChart chart;
	final CryptoWarningOverlay cryptoWarning;

	final static double BUY_SELL_WIDTH = 80;

	@Inject
	public GridTradingView(
			GridTradingManager gridTradingManager,
			BracketOrderEntryController bracketOrderEntryController,
			SymbolSearchField.ActiveFutures symbolSearchField,
			QuotePillView quotePillView,
			GridTradingChart chart,
			Provider<AccountComboBox> accountComboBoxProvider,
			Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider,
			SharedGridTradingState sharedGridTradingState,
			Provider<CryptoWarningOverlay> cryptoTradingOverlayProvider,
			Provider<ConfirmationNotesPane> confirmationNotesPaneProvider,
			AnalyticsManager analyticsManager
	) {
		// The superclass receives the search field, pill and chart, and supplies the inherited
		// symbolSearchField, quotePillView, chartContainer, quote and descriptionLabel used below.
		super(symbolSearchField, quotePillView, chart);
		this.gridTradingManager = gridTradingManager;
		this.chart = chart;

		chart.addObserver(TwTradingChartEvent.Type.CLOSE_POSITION, event -> {
			// The cast relies on this observer being registered only for CLOSE_POSITION events.
			TwTradingChartEvent.ClosePosition closePosition = (TwTradingChartEvent.ClosePosition) event;
			gridTradingManager.startClosing(closePosition.getPositionEntry());
		});

		final GridTradingState entryState = gridTradingManager.getEntryState();

		// Time in force, good-til date and trading hours are copied from the shared state onto
		// this manager's OrderEntry; nothing flows back the other way.
		timeInForceListener = ObservableUtil.addWeakChangeNotifierAndFire(
				sharedGridTradingState.timeInForceProperty(),
				entryState.getOrderEntry()::setTimeInForce);
		// The LocalDate is converted to a Date in the New York zone, not the machine's zone,
		// before it is stored as the good-til-canceled time.
		goodTilDateListener = ObservableUtil.addWeakChangeNotifierAndFire(
				sharedGridTradingState.goodTilDateProperty(),
				(goodTilDate) -> entryState.getOrderEntry().setGoodTilCanceledAt(
						DateTimeUtil.convertToDate(goodTilDate, TimeZone.NEW_YORK.getZoneId())));

		tradingHoursListener = ObservableUtil.addWeakChangeNotifierAndFire(
				sharedGridTradingState.tradingHoursProperty(),
				entryState.getOrderEntry()::setTradingHours);

		// Chart observers
		orderTypeChartObserver = BouleUtil.addWeakListener(
				entryState.getOrderEntry(), OrderEntry.Property.orderType,
				OrderEntry::getOrderType,
				this::updateOrderType);

		// Crypto warning
		this.cryptoWarning = cryptoTradingOverlayProvider.get();

		orderIsCryptoObserver = BouleUtil.addWeakObserverAndTrigger(
				entryState, SingleUnderlyingTradingState.Property.security,
				(e) -> setCryptoVisibility(chart));

		setCryptoVisibility(chart);

		// Seeds the chart with the entry's current order type, and the orderType listener above
		// handles later changes through updateOrderType.
		chart.setOrderType(entryState.getOrderEntry().getOrderType());
		
		/* Legs */
		this.buySellButton = new GridTradingBuySellButton(gridTradingManager, sharedGridTradingState);
		// Every control is built on the same manager and shared state, so they all read and write
		// one entry state.
		this.quantityField = new GridTradingQuantityField(gridTradingManager, sharedGridTradingState);
		this.orderTypeChoiceBox = new GridTradingOrderTypeChoiceBox(gridTradingManager, sharedGridTradingState);
		this.priceOffsetChoiceBox = new GridTradingPriceOffsetChoiceBox(gridTradingManager, sharedGridTradingState);

		this.limitPriceFieldNested = new GridTradingLimitPriceField(gridTradingManager, sharedGridTradingState);
		this.limitPriceField = new GridTradingPriceContainer("Limit Price", limitPriceFieldNested);
		// Only the limit price container mirrors the disabled state of its nested field.
		limitPriceField.disableProperty().bind(limitPriceFieldNested.disabledProperty());
		limitPriceField.visibleProperty().bind(limitPriceFieldNested.visibleProperty());

		this.stopTriggerFieldNested = new GridTradingStopTriggerField(gridTradingManager, sharedGridTradingState);
		this.stopTriggerField = new GridTradingPriceContainer("Stop Trigger", stopTriggerFieldNested);
		stopTriggerField.visibleProperty().bind(stopTriggerFieldNested.visibleProperty());

		// A price picked on the chart sets the action and the user limit price through the
		// manager. If a bracket was requested, the price is also written straight onto the entry's
		// OrderEntry and a bracket order is started from it.
		chart.addObserver(TwTradingChartEvent.Type.USER_SELECTED_PRICE, event -> {
			TwTradingChartEvent.PriceSelected priceSelected = (TwTradingChartEvent.PriceSelected) event;

			gridTradingManager.setAction(priceSelected.getAction());
			gridTradingManager.setLimitPriceByUser(priceSelected.getPrice());

			if (chart.isBracketOrderRequested()) {
				final OrderEntry entryStateOrderEntry = entryState.getOrderEntry();
				entryStateOrderEntry.setLimitPrice(priceSelected.getPrice());
				bracketOrderEntryController.startFromGridMode(
						entryStateOrderEntry
				).addCompleteListener(result -> {
					// The error notification uses getScene().getWindow() as its owner, which needs
					// the view to still be in a scene when the result arrives.
					if (result.isError()) {
						HackNotifications.create().title("Cannot Start Bracket Order At This Price")
								.text(result.getErrorMessage())
								.owner(getScene().getWindow()).show();
					}
				});
				// The flag is cleared right after the start call, before its result completes, so
				// the next price pick is an ordinary one.
				chart.setBracketOrderRequested(false);
			}
		});

		this.confirmationView = new GridTradingConfirmationView(gridTradingManager, accountComboBoxProvider, gridAccountSelectorCellProvider, sharedGridTradingState, confirmationNotesPaneProvider);
		this.confirmationNotesView = new GridTradingConfirmationNotesView(gridTradingManager, confirmationNotesPaneProvider);

		this.actionButtons = new GridTradingActionButtons(gridTradingManager, sharedGridTradingState, analyticsManager);

		// Quote
		quoteAdapter.setTargetBoule(entryState);
		// The description label, quote pill and bid/ask texts are all bound to quote, so
		// retargeting quoteAdapter updates all of them together.
		quote.bind(quoteAdapter);

		descriptionLabel.sourceProperty().bind(quote);
		NodeUtil.addStyleClass(descriptionLabel.getNode(),
				"grid-trading-quote-description");

		quotePillView.quoteProperty().bind(quote);

		bidPriceSize.sourceProperty().bind(quote);
		// The bid, ask, net delta and position labels all show or hide with the shared
		// trading-controls flag.
		bidLabel.visibleProperty().bind(sharedGridTradingState.showTradingControlsProperty());

		askPriceSize.sourceProperty().bind(quote);
		askLabel.visibleProperty().bind(sharedGridTradingState.showTradingControlsProperty());

		/* Order position */
		final UnderlyingPositionOrderViewHelper positionOrderHelper = gridTradingManager.getPositionOrderHelper();

		deltaNet.setSource(positionOrderHelper);
		deltaNetTitle.visibleProperty().bind(sharedGridTradingState.showTradingControlsProperty());

		positionQuantity.setSource(positionOrderHelper);
		positionQuantityTitle.visibleProperty().bind(sharedGridTradingState.showTradingControlsProperty());

		// React to the security change
		symbolSearchField.selectedSecurityProperty().addListener((ChangeListener<? super Security>) (observable, oldValue, newValue) -> {
			// The security is set first because shouldEnableBracketOrderMenuItem reads the
			// OrderEntry after it has been updated for the new security.
			entryState.setSecurity(newValue);
			chart.setBracketOrderMenuActionEnabled(shouldEnableBracketOrderMenuItem(entryState.getOrderEntry()));
		});

		// Re-layout when the action buttons are shown or hidden
		actionButtons.visibleProperty().addListener((InvalidationListener) obsVal -> requestLayout());

		// Add all the children
		getChildren().addAll(
				bidLabel, askLabel,
				deltaNetTitle,
				positionQuantityTitle,
				orderTypeChoiceBox, priceOffsetChoiceBox,
				buySellButton, quantityField,
				limitPriceField, stopTriggerField,
				confirmationView,
				confirmationNotesView,
				actionButtons,
				cryptoWarning
		);
	}

	@Override
	protected void layoutChildren() {
		InsetsHelper helper = InsetsHelper.create(this);

		// The compact layout needs all three conditions. For example, 360x600 with no stop trigger
		// shown is compact, while 360x600 with the stop trigger shown or 360x500 falls to normal,
		// since 360 < 1000. At 1200 wide the large layout is used.
		if (helper.contentWidth < 375 && helper.contentHeight > 550 && !stopTriggerField.isVisible()) {
			GridTradingViewLayoutCompact.layoutChildren(this, helper);
		}
		else if (helper.contentWidth < 1000) {
			GridTradingViewLayoutNormal.layoutChildren(this, helper);
		}
		else {
			GridTradingViewLayoutLarge.layoutChildren(this, helper);
		}
	}

	@Override
	public void tearDown() {
		// The superclass tears down first, then the manager owned by this view.
		super.tearDown();
		gridTradingManager.tearDown();
	}

	@Override
	public Security getSecurity() {
		// The security lives in the search field, so setSecurity also fires the selection
		// listener, which updates the entry state and the bracket menu.
		return symbolSearchField.getSelectedSecurity();
	}

	@Override
	public void setSecurity(Security security) {
		symbolSearchField.setSelectedSecurity(security);
	}

	public GridTradingManager getManager() {
		return gridTradingManager;
	}

	@Override
	public ObservableList<Node> getChildren() {
		return super.getChildren();
	}

	/**
	 * All three auto-save accessors forward to the chart container.
	 */
	@Override
	public Path getAutoSaveDestination() {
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

	/**
	 * Checks both the original entry and a clone whose time in force was updated by
	 * OrderEntryUtil. The item is enabled if either passes, so an entry that fails only because of
	 * its time in force still enables it. The original entry is not modified.
	 */
	static boolean shouldEnableBracketOrderMenuItem(OrderEntry orderEntry) {
		final OrderEntry clone = OrderEntryUtil.clone(orderEntry, true, true);
		OrderEntryUtil.updateTimeInForce(clone);
		return !BracketOrderEntryManager.canStartBracketOrder(orderEntry).isError()
				|| !BracketOrderEntryManager.canStartBracketOrder(clone).isError();
	}

	/**
	 * A null security counts as not crypto.
	 */
	private boolean isCryptoOrder() {
		final Security security = getManager().getEntryState().getSecurity();
		if (security == null) {
			return false;
		}
		return security.getAssetType().isCrypto();
	}

	private void setCryptoVisibility(GridTradingChart chart) {
		cryptoWarning.setVisible(isCryptoOrder());
		// This enables the bracket menu exactly when the order is not crypto. Later order-type or
		// symbol changes overwrite it with the bracket-order check.
		chart.setBracketOrderMenuActionEnabled(!isCryptoOrder());
	}

	/**
	 * Pushes the new type to the chart, writes it onto the entry's OrderEntry, and only then
	 * re-runs the bracket check, so the check sees the new order type.
	 */
	private void updateOrderType(final OrderType orderType) {
		final GridTradingState entryState = gridTradingManager.getEntryState();
		chart.setOrderType(orderType);

		final OrderEntry orderEntry = entryState.getOrderEntry();
		orderEntry.setOrderType(orderType);

		chart.setBracketOrderMenuActionEnabled(shouldEnableBracketOrderMenuItem(orderEntry));
	}
}
