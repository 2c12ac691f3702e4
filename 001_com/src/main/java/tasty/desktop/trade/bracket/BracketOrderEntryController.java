/*
 * Acts as the window-side entry point for bracket orders. Callers start an order from order entry,
 * a complex order, one or more positions or an order status, and each path shows the popup before
 * handing the source to the manager. It mirrors the manager's visual mode into a JavaFX property
 * and derives edit and confirmation flags from it. It also exposes the manager's preflight result
 * and error message as read-only properties. The open flag is set by the popup itself, and
 * showPopup checks it so that a second start only hands the new source to the manager.
 */
package tasty.desktop.trade.bracket;

import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.trade.model.ComplexOrderEntry;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionEntry;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.util.List;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.ReadOnlyProperty;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.trade.ComplexOrderEntryController;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

@Reusable
public class BracketOrderEntryController implements ComplexOrderEntryController {
	private final BracketOrderEntryManager bracketOrderEntryManager;
	/**
	 * This holds a provider rather than a popup, so a popup is requested only when one is shown;
	 * the popup's own constructor takes this controller.
	 */
	private final Provider<BracketOrderEntryPopup> bracketOrderEntryPopupLazy;
	/**
	 * This flag is set true by the popup's constructor and false by its hidden handler.
	 */
	private final ReadOnlyBooleanWrapper isPopupOpen = new ReadOnlyBooleanWrapper(this, "isPopupOpen", false);
	private final ReadOnlyObjectWrapper<BracketOrderEntryManager.VisualMode> visualMode = new ReadOnlyObjectWrapper<>(this, "visualMode", BracketOrderEntryManager.VisualMode.EDIT);
	/**
	 * Both flags follow visualMode, so any mode other than EDIT and CONFIRM leaves both false.
	 */
	private final BooleanBinding isEditMode = this.visualMode.isEqualTo(BracketOrderEntryManager.VisualMode.EDIT);
	private final BooleanBinding isConfirmationMode = this.visualMode.isEqualTo(BracketOrderEntryManager.VisualMode.CONFIRM);
	private final ReadOnlyPropertyAdapter<BracketOrderEntryManager, PreflightResult> preflightResult = new ReadOnlyPropertyAdapter<>(this, BracketOrderEntryManager.Property.preflightResult, BracketOrderEntryManager::getPreflightResult);
	private final ReadOnlyPropertyAdapter<BracketOrderEntryManager, String> errorMessage = new ReadOnlyPropertyAdapter<>(this, BracketOrderEntryManager.Property.errorMessage, BracketOrderEntryManager::getErrorMessage);
	
	@Inject
	public BracketOrderEntryController(
		final BracketOrderEntryManager bracketOrderEntryManager,
		final Provider<BracketOrderEntryPopup> bracketOrderEntryPopupLazy)
	{
		this.bracketOrderEntryManager = bracketOrderEntryManager;
		this.bracketOrderEntryPopupLazy = bracketOrderEntryPopupLazy;
		this.preflightResult.setTargetBoule(bracketOrderEntryManager);
		this.errorMessage.setTargetBoule(bracketOrderEntryManager);
		
		// Copies the current mode so the flags are correct before the manager reports any change.
		this.visualMode.set(bracketOrderEntryManager.getVisualMode());
		bracketOrderEntryManager.visualModeProperty().addSimpleListener(this.visualMode::set);
	}
	
	public void beginConfirmation() {
		this.bracketOrderEntryManager.beginConfirmation();
	}
	
	public void cancelConfirmation() {
		this.bracketOrderEntryManager.cancelConfirmation();
	}

	public RequestState placeOrder() {
		final RequestState rs = this.bracketOrderEntryManager.sendBracketOrder();
		
		// The entry is cleared only if the request loaded; a request that completes without
		// loading leaves the entered order in place.
		rs.addCompleteListener(ignored -> {
			if (rs.isLoaded()) {
				this.bracketOrderEntryManager.clear();
			}
		});
		
		return rs;
	}
	
	public void clear() {
		this.bracketOrderEntryManager.clear();
	}
	
	private void showPopup() {
		// Prevents showing a second popup while one is open.
		if (isPopupOpen()) {
			return;
		}
		
		bracketOrderEntryPopupLazy.get().show();
	}

	public void startFromOrderEntry() {
		// The popup is shown before the manager starts, so the popup's observers on the manager
		// and on the source entries are registered when the new entries arrive.
		showPopup();
		this.bracketOrderEntryManager.startBracketOrderFromOrderEntry();
	}
	
	public void startFrom(final ComplexOrderEntry complexOrderEntry) {
		showPopup();
		this.bracketOrderEntryManager.startBracketOrder(complexOrderEntry);
	}

	public void startFrom(final PositionEntry positionEntry) {
		showPopup();
		this.bracketOrderEntryManager.startBracketOrder(positionEntry);
	}

	public void startFrom(final List<PositionEntry> positionEntries) {
		showPopup();
		this.bracketOrderEntryManager.startBracketOrder(positionEntries);
	}

	public void startFrom(final OrderStatus orderStatus) {
		showPopup();
		this.bracketOrderEntryManager.startBracketOrder(orderStatus);
	}

	public boolean isPopupOpen() {
		return this.isPopupOpen.get();
	}

	public ReadOnlyBooleanProperty isPopupOpenProperty() {
		return this.isPopupOpen.getReadOnlyProperty();
	}

	/**
	 * This is package-private; the popup calls it from its constructor and from its hidden
	 * handler.
	 */
	void setPopupOpen(final boolean isPopupOpen) {
		this.isPopupOpen.set(isPopupOpen);
	}

	public BooleanBinding isEditModeProperty() {
		return this.isEditMode;
	}
	
	public BooleanBinding isConfirmationModeProperty() {
		return this.isConfirmationMode;
	}

	@Override
	public PreflightResult getPreflightResult() {
		return this.bracketOrderEntryManager.getPreflightResult();
	}

	@Override
	public ReadOnlyProperty<PreflightResult> preflightResultProperty() {
		return this.preflightResult;
	}

	@Override
	public String getErrorMessage() {
		return this.bracketOrderEntryManager.getErrorMessage();
	}

	@Override
	public ReadOnlyProperty<String> errorMessageProperty() {
		return this.errorMessage;
	}

	@Override
	public Cost getTotalTradeCost() {
		// The total trade cost reported through the shared order-entry interface is the trigger
		// order's limit cost.
		return this.bracketOrderEntryManager.getTriggerLimitCost();
	}
}
