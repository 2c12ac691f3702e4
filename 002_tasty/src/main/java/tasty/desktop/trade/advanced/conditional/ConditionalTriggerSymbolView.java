/*
 * Lets the user pick the trigger security of a conditional order with a symbol search field and
 * checks its asset type before storing it. A valid pick is written to the shared trigger state and
 * re-enables confirm on the manager; an invalid one shows an error label, highlights the field and
 * disables confirm. The trigger security property is bound back into the field, so a security set
 * elsewhere also shows up here. The SELECTED event and releasing Enter both lead to
 * handleSymbolSelected.
 */
package tasty.desktop.trade.advanced.conditional;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.trade.model.ConditionalOrderEntry;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.Region;

import javax.inject.Provider;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.complex.ConditionalOrderEntryManager;
import tasty.ui.orderentry.complex.ConditionalTriggerState;

public class ConditionalTriggerSymbolView extends Region {
	private static final String ERROR_LABEL_CSS = "conditional-order-entry-error";
	private static final String ERROR_HIGHLIGHT_CSS = "error-highlight";
	
	private final ObjectProperty<ConditionalOrderEntry> conditionalOrderEntry = new SimpleObjectProperty<>();
	
	private final SymbolSearchField symbolSearchField;
	private final Label symbolLabel = NodeUtil.addStyleClass(new Label("Symbol"), "conditional-order-entry-label-input");
	private final Label errorLabel = NodeUtil.addStyleClass(new Label(), ERROR_LABEL_CSS);

	private final ConditionalTriggerState triggerState;
	private final Observer<ChangeEvent> triggerSecurityObserver;

	private final ConditionalOrderEntryManager conditionalOrderEntryManager;

	public ConditionalTriggerSymbolView(ReadOnlyProperty<ConditionalOrderEntry> conditionalOrderEntryProperty,
			ConditionalOrderEntryManager conditionalOrderEntryManager, Provider<SymbolSearchField> symbolSearchFieldProvider) {
		symbolSearchField = symbolSearchFieldProvider.get();
		this.conditionalOrderEntryManager = conditionalOrderEntryManager;
		triggerState = conditionalOrderEntryManager.getTriggerState();
		
		errorLabel.setVisible(false);
		
		getChildren().addAll(symbolLabel, errorLabel, symbolSearchField);

		// Copies each new entry from the supplied read-only property into the local JavaFX
		// property.
		conditionalOrderEntryProperty.addListener((oldValue, newValue) -> conditionalOrderEntry.set(newValue));
		
		// Binds the field to the trigger security in one direction: the state drives the field,
		// and a user pick reaches the state only through handleSymbolSelected.
		triggerSecurityObserver = BouleUtil.bind(triggerState.triggerSecurityProperty(), symbolSearchField::setSelectedSecurity);
		
		symbolSearchField.addEventHandler(SymbolSearchField.Event.SELECTED, event -> handleSymbolSelected());
		symbolSearchField.setOnKeyReleased((final KeyEvent event) -> {
			if (event.getCode() == KeyCode.ENTER)
				handleSymbolSelected();
		});
	}
	
	private void handleSymbolSelected() {
		// If no security can be resolved, nothing changes: the error display, the trigger security
		// and the confirm flag stay as they were. An invalid pick also leaves the stored trigger
		// security untouched.
		symbolSearchField.determineSecurity().ifPresent(security -> {
			if (ConditionalTriggerState.isValidAssetType(security.getAssetType())) {
				clearValidationError();
				triggerState.setTriggerSecurity(security);

				conditionalOrderEntryManager.setConfirmDisabled(false);
			} else {
				showValidationError();

				conditionalOrderEntryManager.setConfirmDisabled(true);
			}
		});
	}
	
	private void showValidationError() {
		errorLabel.setText("Trigger symbol must be an equity, future, crypto or index");
		errorLabel.setVisible(true);
		
		// The style class list can hold duplicates, so the check keeps at most one highlight
		// entry; that lets the single remove in clearValidationError clear it fully.
		if (!symbolSearchField.getStyleClass().contains(ERROR_HIGHLIGHT_CSS))
			symbolSearchField.getStyleClass().add(ERROR_HIGHLIGHT_CSS);
	}
	
	private void clearValidationError() {
		errorLabel.setVisible(false);
		
		symbolSearchField.getStyleClass().remove(ERROR_HIGHLIGHT_CSS);
	}
	
	@Override
	protected void layoutChildren() {
		final InsetsHelper h = InsetsHelper.create(this);
		double y = h.contentY;
		double x = h.contentX;
		final double labelWidth = symbolLabel.prefWidth(-1);
		final double searchFieldWidth = symbolSearchField.prefWidth(-1);
		
		// The error label keeps a 15 px strip at the top even while hidden, so the symbol row does
		// not move when the error appears.
		y = h.topToBottom(errorLabel,          x, y,  15);
		
		h.topToBottom (symbolLabel,            x, y,  labelWidth,   30);
		h.rightToLeft (symbolSearchField, h.getRightToLeftStart(), y,  searchFieldWidth, 30);
	}
	
	@Override
	protected double computePrefHeight(final double width) {
		// Uses the label's current laid-out height, not its preferred height, plus the 30 px row
		// and 10 px spacing; for example, 15 + 30 + 10 = 55 after layout, but 0 + 30 + 10 = 40
		// before the first layout pass.
		return errorLabel.getHeight() + 30 + 10;
	}
}
