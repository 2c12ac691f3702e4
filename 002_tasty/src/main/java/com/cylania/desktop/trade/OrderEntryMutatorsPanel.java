/*
 * Builds a horizontal strip of order-entry buttons: advanced order, strikes, width, quantity,
 * expirations, swap, undo/redo and clear. Most buttons forward a click to the order-entry mutation
 * helper. Their disabled state is bound to read-only adapters over that same helper, and Clear's
 * is bound to the controller's empty-order flag. Construction must follow a fixed order: field
 * initializers build the controls, the constructor adds the advanced-order control and the
 * children, initialize() binds the disable properties, and then a visual-mode listener restyles
 * three of the controls. layoutChildren() divides the width into thirteen equal units and gives
 * each control one or two of them.
 */
package com.cylania.desktop.trade;

import com.cylania.desktop.trade.control.OrderEntryMutatorControl;
import com.cylania.desktop.trade.control.SeparatedButtonControl;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.javafx.boule.BoulePropertyUtil;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.scene.control.ButtonBase;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import tasty.desktop.trade.advanced.bracket.BracketOrderEntryController;
import tasty.desktop.trade.advanced.conditional.ConditionalOrderEntryController;
import com.cylania.desktop.icon.DoughIcon;
import tasty.icon.FontIcon;
import tasty.icon.TastyworksIcon;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.EnumPseudoClassHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.complex.AdvancedOrderState;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

/**
 * Region subclass that places its children by hand in layoutChildren(), so the order of
 * getChildren() does not decide where a control appears.
 */
public class OrderEntryMutatorsPanel extends Region {
	/** Number of single-width units the mutator controls span across the panel. */
	private static final int MUTATOR_BUTTON_COUNT = 13;

	private final OrderEntryController orderEntryController;
	private final BracketOrderEntryController bracketOrderEntryController;
	private final BracketOrderEntryManager manager;
	private final ProTableController proTableController;

	/**
	 * Taken from the order-entry controller in the constructor; every disable adapter and almost
	 * every button handler acts on this one helper.
	 */
	private final OrderEntryMutationHelper mutationHelper;

	/**
	 * Each adapter exposes one Boolean property of the helper under a property key plus a getter;
	 * its target helper is set only later, in initializeBindings().
	 */
	private final ReadOnlyPropertyAdapter<OrderEntryMutationHelper, Boolean> disableStrikesAdapter = new ReadOnlyPropertyAdapter<>(this, OrderEntryMutationHelper.Property.symbolMutationDisabled, OrderEntryMutationHelper::getSymbolMutationDisabled);
	private final ReadOnlyPropertyAdapter<OrderEntryMutationHelper, Boolean> disableWidthAdapter = new ReadOnlyPropertyAdapter<>(this, OrderEntryMutationHelper.Property.spreadMutationDisabled, OrderEntryMutationHelper::getSpreadMutationDisabled);
	private final ReadOnlyPropertyAdapter<OrderEntryMutationHelper, Boolean> disableQuantityAdapter = new ReadOnlyPropertyAdapter<>(this, OrderEntryMutationHelper.Property.quantiyMutationDisabled, OrderEntryMutationHelper::getQuantityMutationDisabled);
	/**
	 * Expirations read the same symbolMutationDisabled key and getter as strikes, so the two
	 * controls switch between enabled and disabled together.
	 */
	private final ReadOnlyPropertyAdapter<OrderEntryMutationHelper, Boolean> disableExpirationsAdapter = new ReadOnlyPropertyAdapter<>(this, OrderEntryMutationHelper.Property.symbolMutationDisabled, OrderEntryMutationHelper::getSymbolMutationDisabled);
	private final ReadOnlyPropertyAdapter<OrderEntryMutationHelper, Boolean> disableSwapAdapter = new ReadOnlyPropertyAdapter<>(this, OrderEntryMutationHelper.Property.swapMutationDisabled, OrderEntryMutationHelper::getSwapMutationDisabled);
	/**
	 * The undo and redo adapters are bound to the individual buttons, not to the combined pair
	 * control, so either side can be disabled on its own.
	 */
	private final ReadOnlyPropertyAdapter<OrderEntryMutationHelper, Boolean> disableUndoAdapter = new ReadOnlyPropertyAdapter<>(this, OrderEntryMutationHelper.Property.undoDisabled, OrderEntryMutationHelper::getUndoDisabled);
	private final ReadOnlyPropertyAdapter<OrderEntryMutationHelper, Boolean> disableRedoAdapter = new ReadOnlyPropertyAdapter<>(this, OrderEntryMutationHelper.Property.redoDisabled, OrderEntryMutationHelper::getRedoDisabled);
	/**
	 * A plain property is used because Clear depends on the order-entry controller rather than on
	 * the helper; it is bound in initializeBindings().
	 */
	private final BooleanProperty disableClearProperty = new SimpleBooleanProperty();

	/**
	 * Covers every VisualMode value; handleVisualModeChanged() uses it to mark controls with the
	 * current mode.
	 */
	private final EnumPseudoClassHelper<VisualMode> visualModePseudoHelper = new EnumPseudoClassHelper<>(VisualMode.class, VisualMode.values());

	/**
	 * Builds a two-button control: the left and right IconButtons go into a
	 * SeparatedButtonControl, which becomes the graphic of a mutator control labelled with name.
	 * Each side has its own handler and icon.
	 */
	private static OrderEntryMutatorControl createControl(String name, EventHandler<ActionEvent> leftNodeActionEvent, FontIcon leftNodeIcon, EventHandler<ActionEvent> rightNodeActionEvent, FontIcon rightNodeIcon) {
		IconButton leftButton = new IconButton(leftNodeIcon);
		leftButton.setOnAction(leftNodeActionEvent);
		IconButton rightButton = new IconButton(rightNodeIcon);
		rightButton.setOnAction(rightNodeActionEvent);

		SeparatedButtonControl buttons = new SeparatedButtonControl();
		// The style class combines the control name with the icon's name(), so each half of each
		// pair can be styled separately.
		leftButton.getStyleClass().add("order-entry-mutator-control-"+name+"-"+leftNodeIcon.name());
		rightButton.getStyleClass().add("order-entry-mutator-control-"+name+"-"+rightNodeIcon.name());

		buttons.getButtons().setAll(leftButton, rightButton);

		OrderEntryMutatorControl control = new OrderEntryMutatorControl();
		control.setText(name);
		control.setGraphic(buttons);

		return control;
	}

	/**
	 * These are field initializers and run before the constructor body, but the lambdas only
	 * execute on a click; by then mutationHelper and proTableController have been assigned.
	 */
	private final OrderEntryMutatorControl strikesControl = createControl("Strikes", event -> handleShiftStrikesDown(event), DoughIcon.BACKWARD, event -> handleShiftStrikesUp(event), DoughIcon.FORWARD);
	private final OrderEntryMutatorControl widthControl = createControl("Width", event -> handleContractLegs(event), DoughIcon.SHORTEN, event -> handleExpandLegs(event), DoughIcon.WIDEN);
	private final OrderEntryMutatorControl quantityControl = createControl("Quantity", event -> handleQuantityDown(event), DoughIcon.QUANTITY_DOWN, event -> handleQuantityUp(event), DoughIcon.QUANTITY_UP);
	private final OrderEntryMutatorControl expirationControl = createControl("Expirations", event -> handleExpirationDown(event), DoughIcon.EXPIRATION_DOWN, event -> handleExpirationUp(event), DoughIcon.EXPIRATION_UP);

	/**
	 * Swap is a single button, not a pair, and takes one layout unit.
	 */
	private final OrderEntryMutatorControl swapControl = NodeUtil.build(new OrderEntryMutatorControl("Swap"), control -> {
		IconButton button = new IconButton(DoughIcon.SWAP);
		button.setOnAction(event -> handleSwap(event));
		control.setGraphic(button);
	});
	/**
	 * Declared before undoRedoControl because field initializers run in textual order. If these
	 * lines moved below it, setAll would receive null buttons.
	 */
	private final IconButton undoControl = IconButton.with(DoughIcon.UNDO, event -> handleUndo(event));
	private final IconButton redoControl = IconButton.with(DoughIcon.REDO, event -> handleRedo(event));
	private final OrderEntryMutatorControl undoRedoControl = NodeUtil.build(new OrderEntryMutatorControl("Undo/Redo"), control -> {
		control.getStyleClass().add("order-entry-mutator-control-undo-redo");
		SeparatedButtonControl buttons = new SeparatedButtonControl();
		buttons.getButtons().setAll(undoControl, redoControl);
		control.setGraphic(buttons);
	});
	/**
	 * The disable binding is applied to the whole Clear control in initialize(), not to the inner
	 * button.
	 */
	private final OrderEntryMutatorControl clearControl = NodeUtil.build(new OrderEntryMutatorControl("Clear"), control -> {
		control.getStyleClass().add("order-entry-mutator-control-clear");
		control.setGraphic(IconButton.with(DoughIcon.CLEAR, event -> handleClearButtonAction(event)));
	});

	private final OrderEntryMutatorControl bracketOrderControl;
	private final AdvancedOrderState advancedOrderState;
	private final ConditionalOrderEntryController conditionalOrderEntryController;

	@Inject
	public OrderEntryMutatorsPanel(OrderEntryController orderEntryController,
								   ProTableController proTableController,
								   BracketOrderEntryController bracketOrderEntryController,
								   BracketOrderEntryManager manager,
								   AdvancedOrderState advancedOrderState,
								   ConditionalOrderEntryController conditionalOrderEntryController) {
		this.orderEntryController = orderEntryController;
		this.mutationHelper = orderEntryController.getOrderEntryMutationHelper();
		this.proTableController = proTableController;
		this.bracketOrderEntryController = bracketOrderEntryController;
		this.manager = manager;
		this.advancedOrderState = advancedOrderState;
		this.conditionalOrderEntryController = conditionalOrderEntryController;

		// Built here rather than as a field because its wiring needs the constructor's bracket
		// controller, advanced order state and conditional controller.
		bracketOrderControl = NodeUtil.build(new OrderEntryMutatorControl("Advanced"), control -> {
			IconButton button = new IconButton(TastyworksIcon.ADVANCED_ORDER);
			control.setGraphic(button);

			wireUpAdvancedOrderButton(button, bracketOrderEntryController, advancedOrderState, conditionalOrderEntryController);
		});

		getStyleClass().add("order-mutators-panel");

		getChildren().setAll(
			bracketOrderControl,
			strikesControl,
			widthControl,
			quantityControl,
			expirationControl,
			swapControl,
			undoRedoControl,
			clearControl
		);
		
		// Must run after mutationHelper is assigned, because initializeBindings() points every
		// adapter at it.
		initialize();

		// The listener handles later mode changes; the direct call after it applies the mode that
		// is current at construction.
		orderEntryController.orderEntryVisualModeProperty().addListener((observable, oldValue, newValue) -> handleVisualModeChanged());
		handleVisualModeChanged();
	}

	/**
	 * Static and typed as ButtonBase so any button can share this behaviour. The button is
	 * disabled whenever showAdvancedButton is false, and a click starts the bracket flow when the
	 * state is a bracket, otherwise the conditional flow.
	 */
	public static void wireUpAdvancedOrderButton(ButtonBase button, BracketOrderEntryController bracketOrderEntryController, AdvancedOrderState advancedOrderState, ConditionalOrderEntryController conditionalOrderEntryController) {
		BoulePropertyUtil.observe(button, advancedOrderState.showAdvancedButtonProperty(), value -> button.setDisable(!value));

		button.setOnAction(event -> {
			// The event is consumed so the click does not travel further once one of the two flows
			// has been started.
			event.consume();
			if (advancedOrderState.isBracket()) {
				bracketOrderEntryController.startFromOrderEntry();
			} else {
				conditionalOrderEntryController.startFromOrderEntry();
			}
		});
	}

	/**
	 * Only the strikes, width and quantity controls get the visual-mode pseudo class; expirations,
	 * swap, undo/redo and clear are not restyled.
	 */
	private void handleVisualModeChanged() {
		VisualMode value = orderEntryController.orderEntryVisualModeProperty().getValue();

		visualModePseudoHelper.clearAndSet(strikesControl, value);
		visualModePseudoHelper.clearAndSet(widthControl, value);
		visualModePseudoHelper.clearAndSet(quantityControl, value);
	}

	@SuppressWarnings("unchecked")
	private void initialize() {
		// After bind(), each disable property follows its adapter, and JavaFX rejects direct set
		// calls on a bound property.
		strikesControl.disableProperty().bind(disableStrikesAdapter);
		widthControl.disableProperty().bind(disableWidthAdapter);
		quantityControl.disableProperty().bind(disableQuantityAdapter);
		expirationControl.disableProperty().bind(disableExpirationsAdapter);
		swapControl.disableProperty().bind(disableSwapAdapter);
		undoControl.disableProperty().bind(disableUndoAdapter);
		redoControl.disableProperty().bind(disableRedoAdapter);
		clearControl.disableProperty().bind(disableClearProperty);

		initializeBindings();
	}

	private void initializeBindings() {
		disableStrikesAdapter.setTargetBoule(mutationHelper);
		disableWidthAdapter.setTargetBoule(mutationHelper);
		disableQuantityAdapter.setTargetBoule(mutationHelper);
		disableExpirationsAdapter.setTargetBoule(mutationHelper);
		disableSwapAdapter.setTargetBoule(mutationHelper);
		disableUndoAdapter.setTargetBoule(mutationHelper);
		disableRedoAdapter.setTargetBoule(mutationHelper);
		// Clear stays disabled while the order-entry controller reports an empty order.
		disableClearProperty.bind(orderEntryController.orderEntryEmptyProperty());
	}
	
	// BUTTON HANDLERS
	private void handleShiftStrikesDown(ActionEvent actionEvent) {
      // The helper's direction is used as-is when strikes are ascending or the mode is CURVE.
      // Otherwise it is inverted: with descending strikes in a non-CURVE mode, the backward button
      // calls shiftStrikesUp.
      if ((proTableController.isStrikePricesAscending()) || orderEntryController.getOrderEntryVisualMode() == VisualMode.CURVE) {
			mutationHelper.shiftStrikesDown();
		} else {
			mutationHelper.shiftStrikesUp();
		}
	}
	
	private void handleShiftStrikesUp(ActionEvent actionEvent) {
      // Mirror of handleShiftStrikesDown, so the two buttons always call opposite helper methods
      // under the same condition.
      if ((proTableController.isStrikePricesAscending()) || orderEntryController.getOrderEntryVisualMode() == VisualMode.CURVE) {
			mutationHelper.shiftStrikesUp();
		} else {
			mutationHelper.shiftStrikesDown();
		}
	}
	
	@FXML
	void handleContractLegs(ActionEvent actionEvent) {
		mutationHelper.contractLegs();
	}
	
	@FXML
	void handleExpandLegs(ActionEvent actionEvent) {
		mutationHelper.expandLegs();
	}
	
	@FXML
	void handleQuantityDown(ActionEvent actionEvent) {
		mutationHelper.decrementQuantity();
	}
	
	@FXML
	void handleQuantityUp(ActionEvent actionEvent) {
		mutationHelper.incrementQuantity();
	}
	
	/**
	 * Down shifts expirations in, and up shifts them out.
	 */
	@FXML
	void handleExpirationDown(ActionEvent actionEvent) {
		mutationHelper.shiftExpirationsIn();
	}
	
	@FXML
	void handleExpirationUp(ActionEvent actionEvent) {
		mutationHelper.shiftExpirationsOut();
	}
	
	@FXML
	void handleSwap(ActionEvent actionEvent) {
		mutationHelper.swap();
	}
	
	@FXML
	void handleUndo(ActionEvent actionEvent) {
		mutationHelper.undo();
	}
	
	@FXML
	void handleRedo(ActionEvent actionEvent) {
		mutationHelper.redo();
	}

	@FXML
	void handleClearButtonAction(ActionEvent actionEvent) {
		mutationHelper.clear();
	}

	@Override
	protected void layoutChildren() {
		// Position starts at zero whatever the left and top insets are; only the top and bottom
		// insets reduce the height.
		Insets insets = getInsets();

		double x = 0;
		double y = 0;
		double height = getHeight() - insets.getTop() - insets.getBottom();
		// Thirteen units: 1 advanced + 2 strikes + 2 width + 2 quantity + 2 expirations + 1 swap +
		// 2 undo/redo + 1 clear. A width of 0 makes every size 0.
		double singleWidth = getWidth() / (MUTATOR_BUTTON_COUNT);
		double doubleWidth = singleWidth * 2;

		// Sizes are floored and start positions are ceiled, while x keeps the exact fractional
		// sum. Controls never overlap, gaps stay under one pixel, and rounding does not pile up
		// from left to right.
		double singleW = Math.floor(singleWidth);
		double doubleW = Math.floor(doubleWidth);

		// Advanced Order

		bracketOrderControl.resizeRelocate(x, y, singleW, height);

		// Example at width 1000: singleWidth is about 76.92, singleW 76 and doubleW 153. Strikes
		// start at ceil(76.92) = 77 and end at 230, and width starts at ceil(230.77) = 231.
		x += singleWidth;

		// Strikes Pair

		strikesControl.resizeRelocate(Math.ceil(x), y, doubleW, height);

		x += doubleWidth;

		// Width Pair

		widthControl.resizeRelocate(Math.ceil(x), y, doubleW, height);

		x += doubleWidth;

		// Quantity Pair

		quantityControl.resizeRelocate(Math.ceil(x), y, doubleW, height);

		x += doubleWidth;

		// Expiration Pair

		expirationControl.resizeRelocate(Math.ceil(x), y, doubleW, height);

		x += doubleWidth;

		// Swap Control

		swapControl.resizeRelocate(Math.ceil(x), y, singleW, height);

		x += singleWidth;

		// Undo/Redo Pair

		undoRedoControl.resizeRelocate(Math.ceil(x), y, doubleW, height);

		// Continuing the 1000-pixel example, x is now 12 × 76.92 = 923.08, so Clear starts at 924
		// with width 76 and ends exactly at 1000.
		x += doubleWidth;

		// Clear Control

		clearControl.resizeRelocate(Math.ceil(x), y, singleW, height);
	}
}
