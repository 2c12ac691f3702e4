/*
 * Drives a bracket order popup: a trigger order plus close-at-profit and stop-loss orders, started
 * from the order entry ticket, an open position or an order status. The BracketOrderEntryManager
 * holds the bracket itself; this controller mirrors its properties as JavaFX properties and
 * derives a starting-point description, trade cost and total cost from whatever source mode the
 * manager reports. A visual mode flows from EDIT to CONFIRM when the manager is paused and back to
 * EDIT when it is resumed. beginConfirmation, placeOrder and cancelConfirmation carry the user
 * through that cycle, running preflight checks and firing ViewState events to registered
 * observers.
 */
package tasty.desktop.trade.bracket;

import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ObserverRegistry;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.model.OrderEntryPricing;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.text.OrderStatusFormatter;
import com.cylania.trade.BracketResult;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.FuturesContractHelper;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.amargination.TwAmarginationDryRunManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.util.OptionalLong;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.property.ReadOnlyStringWrapper;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.util.StringUtil;
import tasty.desktop.trade.ComplexOrderEntryController;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.ScheduleOnce;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.complex.BracketOrderSourceMode;

/**
 * Dagger's Reusable scope may share or recreate instances, so all bracket state shown here lives
 * per instance; the ComplexOrderEntryController overrides supply error, preflight and total trade
 * cost to shared code.
 */
@Reusable
public class BracketOrderEntryController implements ComplexOrderEntryController {

	/**
	 * Event keys fired through trigger: clear when the bracket is cleared or the source mode
	 * becomes null, confirmation from beginConfirmation, cancelConfirmation when confirm mode is
	 * left, orderPlaced after a successful send.
	 */
	public enum ViewState implements Key {
		clear,
		cancelConfirmation, orderPlaced, confirmation
	}

	private final BracketOrderEntryManager bracketOrderEntryManager;
	private final OrderEntryController orderEntryController;
	private final FuturesContractHelper.Wrapped futuresContractHelper;
	private final Provider<BracketOrderEntryPopup> bracketOrderEntryPopupLazy;
	private final AppSession appSession;

	/**
	 * Written only through the package-private setPopupOpen; showPopup reads it to avoid opening a
	 * second popup.
	 */
	private final ReadOnlyBooleanWrapper isPopupOpen = new ReadOnlyBooleanWrapper(this, "isPopupOpen", false);

	/**
	 * The adapters below expose the named manager property as a JavaFX property; they read nothing
	 * until the constructor calls setTargetBoule.
	 */
	private final ReadOnlyPropertyAdapter<BracketOrderEntryManager, SecurityEntry> sourceEntry = new ReadOnlyPropertyAdapter<>(
		this, BracketOrderEntryManager.Property.sourceEntry, BracketOrderEntryManager::getSourceEntry);

	private final ReadOnlyPropertyAdapter<BracketOrderEntryManager, OrderEntry> triggerEntry = new ReadOnlyPropertyAdapter<>(
		this, BracketOrderEntryManager.Property.triggerEntry, BracketOrderEntryManager::getTriggerEntry);

	private final ReadOnlyPropertyAdapter<BracketOrderEntryManager, OrderEntry> closeAtProfitEntry = new ReadOnlyPropertyAdapter<>(
		this, BracketOrderEntryManager.Property.closeAtProfitEntry, BracketOrderEntryManager::getCloseAtProfitEntry);

	private final ReadOnlyPropertyAdapter<BracketOrderEntryManager, OrderEntry> stopLossEntry = new ReadOnlyPropertyAdapter<>(
		this, BracketOrderEntryManager.Property.stopLossEntry, BracketOrderEntryManager::getStopLossEntry);

	/**
	 * Its target is not fixed: handleSourceModeChanged binds it to the current order entry in the
	 * default mode and unbinds it otherwise, so tradeCost follows the ticket's limit price only in
	 * that mode.
	 */
	private final ReadOnlyPropertyAdapter<OrderEntry, Cost> orderEntryLimitCost = new ReadOnlyPropertyAdapter<>(
		this, OrderEntry.Property.limitPrice, OrderEntry::getLimitCost);

	private final ReadOnlyStringWrapper startingPointDescription = new ReadOnlyStringWrapper(this, "startingPointDescription");
	/**
	 * Bound in the default source mode and set directly for order status or position sources.
	 */
	private final ReadOnlyObjectWrapper<Cost> tradeCost = new ReadOnlyObjectWrapper<>(this, "tradeCode");
	private final ReadOnlyObjectWrapper<Cost> totalCost = new ReadOnlyObjectWrapper<>(this, "totalCost");

	private final ReadOnlyPropertyAdapter<BracketOrderEntryManager, BracketResult> bracketResult = new ReadOnlyPropertyAdapter<>(
		this, BracketOrderEntryManager.Property.bracketResult, BracketOrderEntryManager::getBracketResult);

	private final ReadOnlyPropertyAdapter<BracketOrderEntryManager, BracketOrderSourceMode> sourceMode = new ReadOnlyPropertyAdapter<>(
		this, BracketOrderEntryManager.Property.sourceMode, BracketOrderEntryManager::getSourceMode);

	private final ReadOnlyPropertyAdapter<BracketOrderEntryManager, BracketOrderEntryManager.InputMode> inputMode = new ReadOnlyPropertyAdapter<>(
		this, BracketOrderEntryManager.Property.inputMode, BracketOrderEntryManager::getInputMode);

	private final ReadOnlyObjectWrapper<PreflightResult> preflightResult = new ReadOnlyObjectWrapper<>(this, "preflightResult");

	/**
	 * Starts in EDIT; afterwards it changes in the start methods and in the manager's paused
	 * observer.
	 */
	private final ReadOnlyObjectWrapper<BracketVisualMode> visualMode =
		new ReadOnlyObjectWrapper<>(this, "visualMode", BracketVisualMode.EDIT);
	private final BooleanBinding isEditMode = visualMode.isEqualTo(BracketVisualMode.EDIT);
	private final BooleanBinding isConfirmationMode = visualMode.isEqualTo(BracketVisualMode.CONFIRM);

	/**
	 * Targets the dry-run manager rather than the bracket manager.
	 */
	private final ReadOnlyPropertyAdapter<TwAmarginationDryRunManager, Cost> buyingPowerEffect = new ReadOnlyPropertyAdapter<>(
		this, TwAmarginationDryRunManager.Property.buyingPowerEffect, TwAmarginationDryRunManager::getBuyingPowerEffect);

	private final ReadOnlyPropertyAdapter<BracketOrderEntryManager, Boolean> stopOrderTypeSelectorDisabled = new ReadOnlyPropertyAdapter<>(
		this, BracketOrderEntryManager.Property.stopOrderTypeSelectorDisabled, BracketOrderEntryManager::isStopOrderTypeSelectorDisabled);

	/**
	 * Bound in the constructor to the OR of the two flags below; never set directly.
	 */
	private final ReadOnlyBooleanWrapper confirmDisabled = new ReadOnlyBooleanWrapper(this, "confirmDisabled");
	private final ReadOnlyBooleanWrapper confirmDisabledByTime = new ReadOnlyBooleanWrapper(this, "confirmDisabledByTime");
	private final ReadOnlyBooleanWrapper orderInFlight = new ReadOnlyBooleanWrapper(this, "orderInFlight");
	private final ReadOnlyStringWrapper errorMessage = new ReadOnlyStringWrapper(this, "errorMessage");

	private final ObserverRegistry<Event> viewStateObservers = new ObserverRegistry<>("BracketOrderEntryController.viewStateObservers");

	/**
	 * Defers the source-mode handling to the JavaFX run loop instead of running it inside the
	 * manager's observer callback.
	 */
	private final ScheduleOnce handleSourceModeChanged = JavaFxRunLoop.createScheduleOnce(this::handleSourceModeChanged);

	/**
	 * True only while the manager reports POSITION_ENTRY; recomputed whenever the sourceMode
	 * adapter changes.
	 */
	public final BooleanBinding isPositionEntrySource = Bindings.createBooleanBinding(
		() -> getSourceMode() == BracketOrderSourceMode.POSITION_ENTRY, sourceMode);

	@Inject
	public BracketOrderEntryController(BracketOrderEntryManager bracketOrderEntryManager,
	                                   OrderEntryController orderEntryController,
	                                   FuturesContractHelper.Wrapped futuresContractHelper,
	                                   Provider<BracketOrderEntryPopup> bracketOrderEntryPopupLazy,
	                                   TwAmarginationDryRunManager amarginationDryRunManager,
	                                   AppSession appSession,
	                                   TradeSession tradeSession) {
		this.bracketOrderEntryManager = bracketOrderEntryManager;
		this.orderEntryController = orderEntryController;
		this.futuresContractHelper = futuresContractHelper;
		this.bracketOrderEntryPopupLazy = bracketOrderEntryPopupLazy;
		this.appSession = appSession;

		// Points every adapter at its manager; before these calls the adapters have no source to
		// read.
		sourceEntry.setTargetBoule(bracketOrderEntryManager);
		triggerEntry.setTargetBoule(bracketOrderEntryManager);
		closeAtProfitEntry.setTargetBoule(bracketOrderEntryManager);
		stopLossEntry.setTargetBoule(bracketOrderEntryManager);
		bracketResult.setTargetBoule(bracketOrderEntryManager);
		sourceMode.setTargetBoule(bracketOrderEntryManager);
		inputMode.setTargetBoule(bracketOrderEntryManager);
		stopOrderTypeSelectorDisabled.setTargetBoule(bracketOrderEntryManager);
		buyingPowerEffect.setTargetBoule(amarginationDryRunManager);

		// Example: a confirmation pause still running (true) with no order in flight (false) gives
		// true, so confirm stays off until both are false.
		confirmDisabled.bind(Bindings.createBooleanBinding(() -> isConfirmDisabledByTime() || isOrderInFlight(), confirmDisabledByTime, orderInFlight));

		// Any change to the bracket drops the last preflight, so a result computed for an older
		// bracket is never shown next to the new one.
		bracketResult.addListener(observable -> setPreflightResult(null));

		// Paused means confirming: with a complex order present the view goes to CONFIRM, without
		// one to NONE; resuming always returns to EDIT.
		bracketOrderEntryManager.addObserver(BracketOrderEntryManager.Property.paused, event -> {
			if (bracketOrderEntryManager.isPaused()) {
				setVisualMode(bracketOrderEntryManager.getComplexOrderEntry() != null
				              ? BracketVisualMode.CONFIRM : BracketVisualMode.NONE);
			} else {
				setVisualMode(BracketVisualMode.EDIT);
			}
		});

		bracketOrderEntryManager.addObserver(BracketOrderEntryManager.Property.sourceMode,
			event -> handleSourceModeChanged.schedule());

		// Runs once directly so the description and costs match the manager's source mode at
		// construction, before any change event arrives.
		handleSourceModeChanged();

		// Reruns the preflight when the account changes during confirmation so the shown result
		// matches the account now selected; in other modes nothing runs.
		tradeSession.addObserver(TradeSession.Property.currentAccount, event -> {
			if (getVisualMode() == BracketVisualMode.CONFIRM) {
				runPreflight();
			}
		});

		// Leaving CONFIRM by any path, not only through cancelConfirmation, fires
		// cancelConfirmation to observers.
		isConfirmationMode.addListener((observable, oldValue, newValue) -> {
			if (!newValue) {
				trigger(ViewState.cancelConfirmation);
			}
		});
	}

	/**
	 * Rebuilds description and cost properties for the manager's current source mode; the casts
	 * below require the source entry to match that mode.
	 */
	private void handleSourceModeChanged() {
		BracketOrderSourceMode sourceMode = bracketOrderEntryManager.getSourceMode();
		// With no source the costs are unbound but keep their last values; only the description is
		// cleared.
		if (null == sourceMode) {
			setStartingPointDescription(null);
			tradeCost.unbind();
			totalCost.unbind();
			trigger(ViewState.clear);
			return;
		}

		// Detaches the limit-cost adapter before the switch so the order status and position modes
		// stop tracking the order entry's limit price.
		orderEntryLimitCost.targetBouleProperty().unbind();

		switch (sourceMode) {
			case ORDER_STATUS -> {
				// Requires the manager to hold an OrderStatusLeg in this mode; any other entry
				// type throws ClassCastException here.
				OrderStatusLeg leg = (OrderStatusLeg) bracketOrderEntryManager.getSourceEntry();
				OrderStatus orderStatus = leg.getOrderStatus();
				// Example: the translated underlying symbol followed by " Order " and the
				// formatted order number.
				setStartingPointDescription(
					TwSymbolUtil.INSTANCE.translate(orderStatus.getUnderlyingSecurity()) +
					" Order " + OrderStatusFormatter.formatOrderNumber(orderStatus));

				// A bound JavaFX property throws when set, so each cost is unbound before it is
				// written.
				tradeCost.unbind();
				setTradeCost(orderStatus.getAverageFillCost());
				totalCost.unbind();
				setTotalCost(orderStatus.getTotalFilledCost());
			}
			case POSITION_ENTRY -> {
				// Same cast rule as above: the source entry must be a PositionEntry in this mode.
				PositionEntry positionEntry = (PositionEntry) bracketOrderEntryManager.getSourceEntry();
				setStartingPointDescription(
					TwSymbolUtil.INSTANCE.translate(positionEntry.getSecurity().getUnderlyingSecurity()) + " Position");

				tradeCost.unbind();
				setTradeCost(positionEntry.getCostPerQuantity());
				totalCost.unbind();
				setTotalCost(positionEntry.getCost());
			}
			// Covers ORDER_ENTRY and any other non-null mode; both costs then stay live instead of
			// being snapshots.
			default -> {
				setStartingPointDescription("Order Entry");

				// Binding the adapter's target to the controller's order entry property makes
				// tradeCost follow the limit cost of whatever order entry is current.
				ReadOnlyProperty<OrderEntry> observable = orderEntryController.orderEntryProperty();
				orderEntryLimitCost.targetBouleProperty().bind(observable);
				tradeCost.bind(orderEntryLimitCost);

				// Total cost is null until the order entry controller has pricing, then follows
				// its total cost.
				totalCost.bind(Bindings.createObjectBinding(() -> {
					OrderEntryPricing orderEntryPricing = orderEntryController.getOrderEntryPricing();
					if (null == orderEntryPricing) {
						return null;
					}

					return orderEntryPricing.getTotalCost();
				}, orderEntryController.orderEntryPricingProperty()));
			}
		}
	}

	/**
	 * The popup is fetched from the provider only when it is not already open.
	 */
	private void showPopup() {
		if (isPopupOpen()) {
			return;
		}

		bracketOrderEntryPopupLazy.get().show();
	}

	/**
	 * Shows the popup and switches to EDIT before the manager starts, so the manager's source-mode
	 * change lands on an open editing view.
	 */
	public void startFromOrderEntry() {
		showPopup();
		setVisualMode(BracketVisualMode.EDIT);
		bracketOrderEntryManager.startBracketOrder(orderEntryController.getOrderEntry());
	}

	public void startFrom(PositionEntry positionEntry) {
		showPopup();
		setVisualMode(BracketVisualMode.EDIT);
		bracketOrderEntryManager.startBracketOrder(positionEntry);
	}

	public void startFrom(OrderStatus orderStatus) {
		showPopup();
		setVisualMode(BracketVisualMode.EDIT);
		bracketOrderEntryManager.startBracketOrder(orderStatus);
	}

	/**
	 * False with no order entry or while an existing order is being edited; otherwise the
	 * manager's static check decides through its request state's isLoaded.
	 */
	public boolean canStartFromOrderEntry() {
		OrderEntry entry = orderEntryController.getOrderEntry();
		if (null == entry) {
			return false;
		}

		if (orderEntryController.isEditOrder()) {
			return false;
		}

		return BracketOrderEntryManager.canStartBracketOrder(entry).isLoaded();
	}

	/**
	 * Returns false and changes nothing when the text is not present or does not parse as an
	 * integer; example "5" parses to 5 and is passed on as 5.0.
	 */
	public boolean updateTriggerOrderQuantity(String quantityRaw) {
		if (!StringUtil.isPresent(quantityRaw)) {
			return false;
		}

		OptionalLong quantityOpt = NumberFormatUtil.parseInteger(quantityRaw);
		if (quantityOpt.isEmpty()) {
			return false;
		}

		updateTriggerOrderQuantity(quantityOpt.getAsLong());
		return true;
	}

	public void updateTriggerOrderQuantity(double quantity) {
		bracketOrderEntryManager.updateTriggerOrderQuantity(quantity);
	}

	/**
	 * Same parsing and false-on-bad-input rules as updateTriggerOrderQuantity, applied to the
	 * close orders.
	 */
	public boolean updateCloseOrderQuantity(String quantityRaw) {
		if (!StringUtil.isPresent(quantityRaw)) {
			return false;
		}

		OptionalLong quantityOpt = NumberFormatUtil.parseInteger(quantityRaw);
		if (quantityOpt.isEmpty()) {
			return false;
		}

		updateCloseOrderQuantity(quantityOpt.getAsLong());
		return true;
	}

	public void updateCloseOrderQuantity(double quantity) {
		bracketOrderEntryManager.updateCloseOrderQuantity(quantity);
	}

	/**
	 * Remembers whether the order entry's limit price was already locked before confirmation, so
	 * cancelConfirmation unlocks only a lock that beginConfirmation added.
	 */
	private boolean wasLimitPriceLocked = false;

	/**
	 * Does nothing outside EDIT, so a second call while confirming cannot pause twice or overwrite
	 * wasLimitPriceLocked.
	 */
	public void beginConfirmation() {
		if (getVisualMode() != BracketVisualMode.EDIT) {
			return;
		}

		// Pausing is what moves visualMode to CONFIRM, or to NONE without a complex order, through
		// the paused observer set up in the constructor.
		bracketOrderEntryManager.pause();

		if (bracketOrderEntryManager.getSourceMode() == BracketOrderSourceMode.ORDER_ENTRY) {
			OrderEntryPricingState orderEntryPricingState = orderEntryController.getOrderEntryPricingState();

			// Must be read before the lock below, otherwise it would always record true.
			wasLimitPriceLocked = orderEntryPricingState.isLimitPriceLocked();

			orderEntryPricingState.setLimitPriceLocked(true);
		}

		trigger(ViewState.confirmation);

		runPreflight();

		// Reset first so a pause length of 0 or less leaves confirm enabled; example: a pause
		// length of 3 disables it now and a run-loop task re-enables it after a delay of 3.
		setConfirmDisabledByTime(false);
		int delay = appSession.getOrderEntryViewPreferences().getConfirmationPauseLength();
		if (delay > 0) {
			setConfirmDisabledByTime(true);

			JavaFxRunLoop.INSTANCE.later(() -> confirmDisabledByTime.setValue(false), delay);
		}
	}

	/**
	 * No-op without a complex order; otherwise clears the error and publishes the result only once
	 * the check completes, so until then the property keeps its earlier value.
	 */
	private void runPreflight() {
		if (null == bracketOrderEntryManager.getComplexOrderEntry()) {
			return;
		}

		PreflightResult preflight = bracketOrderEntryManager.preflight();

		setErrorMessage(null);

		preflight.addCompleteListener(rs -> setPreflightResult(preflight));
	}

	/**
	 * Only acts in CONFIRM; resuming the manager returns the view to EDIT through the paused
	 * observer.
	 */
	public void cancelConfirmation() {
		if (getVisualMode() != BracketVisualMode.CONFIRM) {
			return;
		}

		bracketOrderEntryManager.resume();

		if (bracketOrderEntryManager.getSourceMode() == BracketOrderSourceMode.ORDER_ENTRY) {
			OrderEntryPricingState orderEntryPricingState = orderEntryController.getOrderEntryPricingState();

			// Leaves the lock on when the user had it locked before confirming; the flag is then
			// reset for the next confirmation.
			if (!wasLimitPriceLocked) {
				orderEntryPricingState.setLimitPriceLocked(false);
			}

			wasLimitPriceLocked = false;
		}

		setPreflightResult(null);
		trigger(ViewState.cancelConfirmation);
	}

	/**
	 * Sets orderInFlight first, which disables confirm through the binding until the request
	 * completes either way.
	 */
	public RequestState placeOrder() {
		setOrderInFlight(true);
		RequestState requestState = bracketOrderEntryManager.sendBracketOrder();
		requestState.addCompleteListener(rs -> {
			setOrderInFlight(false);
			setPreflightResult(null);
			setErrorMessage(null);

			// On success an order started from the ticket also clears the ticket; the bracket is
			// cleared and resumed so the view returns to EDIT before orderPlaced fires.
			if (requestState.isLoaded()) {
				if (bracketOrderEntryManager.getSourceMode() == BracketOrderSourceMode.ORDER_ENTRY) {
					orderEntryController.clearOrder();
				}

				bracketOrderEntryManager.clear();
				bracketOrderEntryManager.resume();
				trigger(ViewState.orderPlaced);
			} else {
				// On failure the bracket stays paused in confirmation and the request's detailed
				// status becomes the error message.
				setErrorMessage(requestState.getDetailedStatus());
			}
		});

		// Returned so callers can react to completion; the listener above has already been added.
		return requestState;
	}

	/**
	 * Clears the manager and fires clear, leaving the popup and visual mode as they are.
	 */
	public void clear() {
		bracketOrderEntryManager.clear();
		trigger(ViewState.clear);
	}

	public String getStartingPointDescription() {
		return startingPointDescription.get();
	}

	public ReadOnlyStringProperty startingPointDescriptionProperty() {
		return startingPointDescription.getReadOnlyProperty();
	}

	private void setStartingPointDescription(String startingPointDescription) {
		this.startingPointDescription.set(startingPointDescription);
	}

	public SecurityEntry getSourceEntry() {
		return sourceEntry.get();
	}

	public ReadOnlyProperty<SecurityEntry> sourceEntryProperty() {
		return sourceEntry;
	}

	public Cost getTradeCost() {
		return tradeCost.get();
	}

	public ReadOnlyObjectProperty<Cost> tradeCostProperty() {
		return tradeCost.getReadOnlyProperty();
	}

	private void setTradeCost(Cost tradeCost) {
		this.tradeCost.set(tradeCost);
	}

	public Cost getTotalCost() {
		return totalCost.get();
	}

	public ReadOnlyObjectProperty<Cost> totalCostProperty() {
		return totalCost.getReadOnlyProperty();
	}

	private void setTotalCost(Cost totalCost) {
		this.totalCost.set(totalCost);
	}

	public OrderEntry getCloseAtProfitEntry() {
		return closeAtProfitEntry.get();
	}

	public OrderEntry getTriggerEntry() {
		return triggerEntry.get();
	}

	public ReadOnlyProperty<OrderEntry> triggerEntryProperty() {
		return triggerEntry;
	}

	public ReadOnlyProperty<OrderEntry> closeAtProfitEntryProperty() {
		return closeAtProfitEntry;
	}

	public OrderEntry getStopLossEntry() {
		return stopLossEntry.get();
	}

	public ReadOnlyProperty<OrderEntry> stopLossEntryProperty() {
		return stopLossEntry;
	}

	public FuturesContractHelper.Wrapped getFuturesContractHelper() {
		return futuresContractHelper;
	}

	public BracketResult getBracketResult() {
		return bracketResult.get();
	}

	public ReadOnlyProperty<BracketResult> bracketResultProperty() {
		return bracketResult;
	}

	public BracketOrderSourceMode getSourceMode() {
		return sourceMode.get();
	}

	public ReadOnlyProperty<BracketOrderSourceMode> sourceModeProperty() {
		return sourceMode;
	}

	public BracketOrderEntryManager.InputMode getInputMode() {
		return inputMode.get();
	}

	public ReadOnlyProperty<BracketOrderEntryManager.InputMode> inputModeProperty() {
		return inputMode;
	}

	public BracketOrderEntryManager getBracketOrderEntryManager() {
		return bracketOrderEntryManager;
	}

	@Override
	public PreflightResult getPreflightResult() {
		return preflightResult.get();
	}

	@Override
	public ReadOnlyObjectProperty<PreflightResult> preflightResultProperty() {
		return preflightResult.getReadOnlyProperty();
	}

	private void setPreflightResult(PreflightResult preflightResult) {
		this.preflightResult.set(preflightResult);
	}

	public BracketVisualMode getVisualMode() {
		return visualMode.get();
	}

	public ReadOnlyObjectProperty<BracketVisualMode> visualModeProperty() {
		return visualMode.getReadOnlyProperty();
	}

	private void setVisualMode(BracketVisualMode visualMode) {
		this.visualMode.set(visualMode);
	}

	public BooleanBinding isEditModeProperty() {
		return isEditMode;
	}

	public BooleanBinding isConfirmationModeProperty() {
		return isConfirmationMode;
	}

	public Cost getBuyingPowerEffect() {
		return buyingPowerEffect.get();
	}

	public ReadOnlyProperty<Cost> buyingPowerEffectProperty() {
		return buyingPowerEffect;
	}

	/**
	 * Master switch for the confirm button.<br>
	 * <p>
	 * Combine {@link this#confirmDisabledByTime} with any other property/binding used to disable
	 * the confirmation button in {@link this#confirmDisabled} with {@code OR}.
	 */
	public boolean isConfirmDisabled() {
		// Reflects the constructor binding: true while the pause timer runs or an order is being
		// sent.
		return confirmDisabled.get();
	}

	public ReadOnlyBooleanProperty confirmDisabledProperty() {
		return confirmDisabled.getReadOnlyProperty();
	}

	public boolean isConfirmDisabledByTime() {
		return confirmDisabledByTime.get();
	}

	public ReadOnlyBooleanProperty confirmDisabledByTimeProperty() {
		return confirmDisabledByTime.getReadOnlyProperty();
	}

	private void setConfirmDisabledByTime(boolean confirmDisabledByTime) {
		this.confirmDisabledByTime.set(confirmDisabledByTime);
	}

	public boolean isOrderInFlight() {
		return orderInFlight.get();
	}

	public ReadOnlyBooleanProperty orderInFlightProperty() {
		return orderInFlight;
	}

	private void setOrderInFlight(boolean orderInFlight) {
		this.orderInFlight.set(orderInFlight);
	}

	@Override
	public String getErrorMessage() {
		return errorMessage.get();
	}

	@Override
	public ReadOnlyStringProperty errorMessageProperty() {
		return errorMessage.getReadOnlyProperty();
	}

	private void setErrorMessage(String errorMessage) {
		this.errorMessage.set(errorMessage);
	}

	/**
	 * Events carry this controller as source and the state as key, so only observers added for
	 * that state receive them.
	 */
	private void trigger(ViewState state) {
		viewStateObservers.trigger(new Event(this, state));
	}

	/**
	 * Returns what the registry returns for the add, for use with later removal.
	 */
	public Observer<Event> addObserver(ViewState state, Observer<Event> observer) {
		return viewStateObservers.add(state, observer);
	}

	public void removeObserver(ViewState state, Observer<Event> observer) {
		viewStateObservers.remove(state, observer);
	}

	public OrderEntryController getOrderEntryController() {
		return orderEntryController;
	}

	public boolean isPopupOpen() {
		return isPopupOpen.get();
	}

	public ReadOnlyBooleanProperty isPopupOpenProperty() {
		return isPopupOpen.getReadOnlyProperty();
	}

	/**
	 * Package-private so only code in this package can report the popup as open or closed.
	 */
	void setPopupOpen(boolean isPopupOpen) {
		this.isPopupOpen.set(isPopupOpen);
	}

	/**
	 * Comes from the manager's trigger limit cost, not from the tradeCost property, which may
	 * reflect a fill or position cost.
	 */
	@Override
	public Cost getTotalTradeCost() {
		return bracketOrderEntryManager.getTriggerLimitCost();
	}

	public boolean isStopOrderTypeSelectorDisabled() {
		return stopOrderTypeSelectorDisabled.get();
	}

	public ReadOnlyProperty<Boolean> stopOrderTypeSelectorDisabledProperty() {
		return stopOrderTypeSelectorDisabled;
	}

}
