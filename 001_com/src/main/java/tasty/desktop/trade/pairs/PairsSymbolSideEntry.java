/*
 * Edits one leg of the pair: a title button showing B or S, a symbol search field and a quantity
 * stepper. The leg is supplied from outside through the orderEntryLegAdapter property. Whenever
 * that property changes, listeners move from the old adapter to the new one, the quantity field is
 * rebound, and the search field and title are synced. A symbol chosen in the search field is
 * written into the adapter's entry, and the adapter's security is written back into the field.
 * Stepper clicks go to the controller, and its disable-mutators state disables the quantity field.
 */
package tasty.desktop.trade.pairs;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.control.CompactQuantityStepperInputField;
import com.cylania.desktop.control.StepperInputEvent;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.trade.control.OrderLegPseudo;
import com.cylania.desktop.trade.model.OrderEntryLegAdapter;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.scene.control.Button;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

/**
 * UI component for specifying security symbol and quantity, and showing the action, for one of the two legs of a pairs
 * trade.
 */
public class PairsSymbolSideEntry extends Region {

	public static final String CSS_CLASS = "pairs-trading-symbol-side-entry";

	private final Button title = NodeUtil.addStyleClass(new Button(), "pairs-trading-symbol-side-entry-order-action");
	private final SymbolSearchField symbolSearchField;
	private final CompactQuantityStepperInputField.InputFieldQuantity quantity = NodeUtil.addStyleClass(new CompactQuantityStepperInputField.InputFieldQuantity(), "pairs-trading-symbol-side-entry-quantity");

	private final ObjectProperty<OrderEntryLegAdapter> orderEntryLegAdapter = new SimpleObjectProperty<>(this, "orderEntryLegAdapter");

	/**
	 * The strong listeners are held in fields so that their weak wrappers, which the adapter's
	 * properties hold, stay alive as long as this entry does.
	 */
	private final ChangeListener<Security> securityChangeListener;
	private final WeakChangeListener<Security> weakSecurityChangeListener;
	private final ChangeListener<Action> actionChangeListener;
	private final WeakChangeListener<Action> weakActionChangeListener;
	/**
	 * Held in a field so the observer returned by the binding stays referenced by this entry.
	 */
	private final Observer<ChangeEvent> unsupportedAssetTypeObserver;


	@Inject
	public PairsSymbolSideEntry(final Provider<SymbolSearchField.ActiveFutures> symbolSearchFieldProvider, final PairsTradingController pairsTradingController) {
		this.symbolSearchField = symbolSearchFieldProvider.get();

		// Handle changes to the selected security of the symbol search field
		this.symbolSearchField.selectedSecurityProperty().addListener((observable, oldValue, newValue) -> {

			// Push the security down to the entry
			final OrderEntryLegAdapter entryAdapter = this.getOrderEntryLegAdapter();
			// With no adapter or no entry yet, the chosen security is dropped and not kept for
			// later.
			if (null == entryAdapter) return;
			final OrderEntryLeg entry = entryAdapter.getEntry();

			if (null != entry) {
				entry.setSecurity(newValue);
			}
		});

		this.unsupportedAssetTypeObserver = BouleUtil.bind(pairsTradingController.getEntryState().disableMutatorsProperty(),
				this.quantity::setDisable);

		// Add listeners for quantity adjustments
		this.quantity.addEventFilter(StepperInputEvent.INCREMENT, event -> pairsTradingController.adjustQuantity(this.getOrderEntryLegAdapter(), NumericDirection.UP));
		this.quantity.addEventFilter(StepperInputEvent.DECREMENT, event -> pairsTradingController.adjustQuantity(this.getOrderEntryLegAdapter(), NumericDirection.DOWN));

		this.securityChangeListener = (observable, oldValue, newValue) -> symbolSearchField.setSelectedSecurity(newValue);
		this.weakSecurityChangeListener = new WeakChangeListener<>(this.securityChangeListener);
		this.actionChangeListener = (observable, oldValue, newValue) -> updateTitle(newValue);
		this.weakActionChangeListener = new WeakChangeListener<>(this.actionChangeListener);

		this.orderEntryLegAdapter.addListener((observable, oldValue, newValue) -> {

			// Remove and update change listeners
			if (null != oldValue) {
				// Removing the wrappers stops a replaced adapter from changing the search field or
				// the title.
				oldValue.securityProperty().removeListener(this.weakSecurityChangeListener);
				oldValue.actionProperty().removeListener(this.weakActionChangeListener);
			}

			if (null != newValue) {
				newValue.securityProperty().addListener(this.weakSecurityChangeListener);

				// The listeners fire only on later changes, so the current security, and below it
				// the current action, are copied in once here.
				symbolSearchField.setSelectedSecurity(newValue.getSecurity());

				// Data binding to the quantity
				quantity.orderEntryLegProperty().bind(newValue.entryProperty());
				quantity.actionProperty().bind(newValue.actionProperty());
				quantity.quantityProperty().bind(newValue.quantityProperty());

				// Handle updates to the title
				newValue.actionProperty().addListener(this.weakActionChangeListener);
				this.updateTitle(newValue.getAction());
			}
			else {
				// Unbinding keeps the last bound values, and the title and search field also keep
				// theirs.
				quantity.orderEntryLegProperty().unbind();
				quantity.actionProperty().unbind();
				quantity.quantityProperty().unbind();
			}
		});

		this.getChildren().setAll(this.title, this.symbolSearchField, this.quantity);
		this.getStyleClass().add(CSS_CLASS);
	}


	/**
	 * A null action gives null title text.
	 */
	private void updateTitle(final Action action) {
		title.setText(toActionDescription(action));
		OrderLegPseudo.apply(this.title, action);
	}


	@Override
	protected void layoutChildren() {
		final InsetsHelper helper = InsetsHelper.create(this);
		// Two equal rows: with content 60 px high, each row is 30. The title takes 30 px of width
		// and the search field the rest of the first row, and the quantity field fills the second
		// row.
		final double rowHeight = helper.contentHeight / 2;

		double left = helper.contentX;
		double top = helper.contentY;

		left = helper.leftToRight(this.title, left, top, 30, rowHeight);
		helper.leftToRight(this.symbolSearchField, left, top, helper.remainingWidthRight(left), rowHeight);

		top += rowHeight;
		this.quantity.resizeRelocate(helper.contentX, top, helper.contentWidth, rowHeight);
	}


	public OrderEntryLegAdapter getOrderEntryLegAdapter() { return orderEntryLegAdapter.get(); }
	public ObjectProperty<OrderEntryLegAdapter> orderEntryLegAdapterProperty() { return orderEntryLegAdapter; }
	/**
	 * Setting a different adapter runs the listener registered in the constructor.
	 */
	public void setOrderEntryLegAdapter(final OrderEntryLegAdapter orderEntryLegAdapter) {this.orderEntryLegAdapter.set(orderEntryLegAdapter);}


	private static String toActionDescription(final Action action) {
		if (null == action) return null;
		// An action whose isShort is true shows S, every other non-null action shows B, and null
		// gives null.
		return action.isShort() ? "S" : "B";
	}
}
