/*
 * A row of buttons that edit the current order entry: shift strikes, change spread width, change
 * quantity, shift expirations, swap, undo/redo and clear. Each button's disabled state follows a
 * flag on the controller's mutation helper. The flags reach the buttons through property adapters
 * that are bound in initialize and pointed at the helper afterwards, and clear follows the
 * controller's order-entry-empty property. Action handlers delegate to the helper, and the ones
 * that move legs then ask the table controller to follow the option leg. The current visual mode
 * is mirrored as a pseudo-class on the strike, width and quantity controls. The row is divided
 * into twelve equal slots by hand in layoutChildren.
 */
package com.cylania.desktop.trade;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.IconButton;
import com.cylania.desktop.trade.control.OrderEntryMutatorControl;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.javafx.util.EnumPseudoClassHelper;
import com.cylania.javafx.util.FxmlUtil;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.scene.layout.Pane;

public class OrderEntryMutatorsPanel extends Pane implements Initializable {
	/**
	 * This count must equal the slots used in layoutChildren: four controls at 2 slots, swap at 1,
	 * undo/redo at 2 and clear at 1.
	 */
	private static final int MUTATOR_BUTTON_COUNT = 12;
	private final OrderEntryController orderEntryController;
	private final ProTableController proTableController;
	private final OrderEntryMutationHelper mutationHelper;
	/**
	 * Each adapter is created without a target and exposes a read-only Boolean for one helper
	 * flag. initializeBindings later sets the helper as the target.
	 */
	private final ReadOnlyPropertyAdapter<OrderEntryMutationHelper, Boolean> disableStrikesAdapter =
			new ReadOnlyPropertyAdapter<>(this, OrderEntryMutationHelper.Property.symbolMutationDisabled,
					OrderEntryMutationHelper::getSymbolMutationDisabled);
	private final ReadOnlyPropertyAdapter<OrderEntryMutationHelper, Boolean> disableWidthAdapter =
			new ReadOnlyPropertyAdapter<>(this, OrderEntryMutationHelper.Property.spreadMutationDisabled,
					OrderEntryMutationHelper::getSpreadMutationDisabled);
	private final ReadOnlyPropertyAdapter<OrderEntryMutationHelper, Boolean> disableQuantityAdapter =
			new ReadOnlyPropertyAdapter<>(this, OrderEntryMutationHelper.Property.quantiyMutationDisabled,
					OrderEntryMutationHelper::getQuantityMutationDisabled);
	private final ReadOnlyPropertyAdapter<OrderEntryMutationHelper, Boolean> disableExpirationsAdapter =
			new ReadOnlyPropertyAdapter<>(this, OrderEntryMutationHelper.Property.symbolMutationDisabled,
					OrderEntryMutationHelper::getSymbolMutationDisabled);
	private final ReadOnlyPropertyAdapter<OrderEntryMutationHelper, Boolean> disableSwapAdapter =
			new ReadOnlyPropertyAdapter<>(this, OrderEntryMutationHelper.Property.swapMutationDisabled,
					OrderEntryMutationHelper::getSwapMutationDisabled);
	private final ReadOnlyPropertyAdapter<OrderEntryMutationHelper, Boolean> disableUndoAdapter =
			new ReadOnlyPropertyAdapter<>(this, OrderEntryMutationHelper.Property.undoDisabled,
					OrderEntryMutationHelper::getUndoDisabled);
	private final ReadOnlyPropertyAdapter<OrderEntryMutationHelper, Boolean> disableRedoAdapter =
			new ReadOnlyPropertyAdapter<>(this, OrderEntryMutationHelper.Property.redoDisabled,
					OrderEntryMutationHelper::getRedoDisabled);
	/**
	 * A plain property is used because clear depends on the controller's emptiness property rather
	 * than on a helper flag.
	 */
	private final BooleanProperty disableClearProperty = new SimpleBooleanProperty();
	private final EnumPseudoClassHelper<VisualMode> visualModePseudoHelper =
			new EnumPseudoClassHelper<>(VisualMode.class, VisualMode.values());
	@FXML OrderEntryMutatorControl strikesControl;
	@FXML OrderEntryMutatorControl widthControl;
	@FXML OrderEntryMutatorControl quantityControl;
	@FXML OrderEntryMutatorControl expirationControl;
	@FXML OrderEntryMutatorControl swapControl;
	@FXML OrderEntryMutatorControl undoRedoControl;
	@FXML IconButton undoControl;
	@FXML IconButton redoControl;
	@FXML OrderEntryMutatorControl clearControl;

	public OrderEntryMutatorsPanel() {
		this(DesktopApp.TRADING_CONFIG.getOrderEntryController(), DesktopApp.TRADING_CONFIG.getProTableController());
	}

	public OrderEntryMutatorsPanel(final OrderEntryController orderEntryController, final ProTableController proTableController) {
		this.orderEntryController = orderEntryController;
		// The helper is taken before the FXML load so it is already set when initialize, and
		// through it initializeBindings, use it.
		mutationHelper = orderEntryController.getOrderEntryMutationHelper();
		this.proTableController = proTableController;
		FxmlUtil.load(getClass(), "orderEntryMutatorsPanel.fxml", this, this);
		orderEntryController.orderEntryVisualModeProperty().addListener((ChangeListener<VisualMode>) (observable, oldValue, newValue) ->
				handleVisualModeChanged());
		// This first call applies the mode that is current at construction, since the listener
		// fires only on later changes.
		handleVisualModeChanged();
	}

	/**
	 * Only the strike, width and quantity controls get the visual-mode pseudo-class; the other
	 * controls keep their styling in every mode.
	 */
	private void handleVisualModeChanged() {
		final VisualMode value = orderEntryController.orderEntryVisualModeProperty().getValue();
		visualModePseudoHelper.clearAndSet(strikesControl, value);
		visualModePseudoHelper.clearAndSet(widthControl, value);
		visualModePseudoHelper.clearAndSet(quantityControl, value);
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// The buttons are bound first and the adapter targets are set after, in
		// initializeBindings, so each binding already exists when its adapter starts reporting the
		// helper's value.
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
		disableClearProperty.bind(orderEntryController.orderEntryEmptyProperty());
	}

	/**
	 * The leg-moving handlers (strikes, width, expirations, undo, redo) call
	 * triggerFollowOptionLeg after the mutation. The quantity, swap and clear handlers do not.
	 */
	@FXML void handleShiftStrikesDown(final ActionEvent actionEvent) {
		mutationHelper.shiftStrikesDown();
		proTableController.triggerFollowOptionLeg();
	}

	@FXML void handleShiftStrikesUp(final ActionEvent actionEvent) {
		mutationHelper.shiftStrikesUp();
		proTableController.triggerFollowOptionLeg();
	}

	@FXML void handleContractLegs(final ActionEvent actionEvent) {
		mutationHelper.contractLegs();
		proTableController.triggerFollowOptionLeg();
	}

	@FXML void handleExpandLegs(final ActionEvent actionEvent) {
		mutationHelper.expandLegs();
		proTableController.triggerFollowOptionLeg();
	}

	@FXML void handleQuantityDown(final ActionEvent actionEvent) {
		mutationHelper.decrementQuantity();
	}

	@FXML void handleQuantityUp(final ActionEvent actionEvent) {
		mutationHelper.incrementQuantity();
	}

	@FXML void handleExpirationDown(final ActionEvent actionEvent) {
		mutationHelper.shiftExpirationsIn();
		proTableController.triggerFollowOptionLeg();
	}

	@FXML void handleExpirationUp(final ActionEvent actionEvent) {
		mutationHelper.shiftExpirationsOut();
		proTableController.triggerFollowOptionLeg();
	}

	@FXML void handleSwap(final ActionEvent actionEvent) {
		mutationHelper.swap();
	}

	@FXML void handleUndo(final ActionEvent actionEvent) {
		mutationHelper.undo();
		proTableController.triggerFollowOptionLeg();
	}

	@FXML void handleRedo(final ActionEvent actionEvent) {
		mutationHelper.redo();
		proTableController.triggerFollowOptionLeg();
	}

	@FXML void handleClearButtonAction(final ActionEvent actionEvent) {
		mutationHelper.clear();
	}

	@Override
	protected void layoutChildren() {
		Insets insets = getInsets();
		final double height = getHeight() - insets.getTop() - insets.getBottom();
		// Each slot is the width divided by twelve. Starts are rounded up and widths rounded down
		// so that fractional slots never overlap. For example, with a width of 605 the slot is
		// about 50.42; the double-slot controls get 100 and start at 0, 101, 202 and 303; swap
		// starts at 404 with width 50; undo/redo starts at 454 with width 100; clear starts at 555
		// with width 50 and ends at 605.
		final double initialWidth = getWidth() / MUTATOR_BUTTON_COUNT;
		final double width = initialWidth;
		final double doubleWidth = 2 * initialWidth;
		final double swapWidth = Math.floor(width);
		final double undoRedoWidth = Math.floor(doubleWidth);
		double currentWidth = 0;

		strikesControl.resizeRelocate(currentWidth, 0, undoRedoWidth, height);
		currentWidth += doubleWidth;
		widthControl.resizeRelocate(Math.ceil(currentWidth), 0, undoRedoWidth, height);
		currentWidth += doubleWidth;
		quantityControl.resizeRelocate(Math.ceil(currentWidth), 0, undoRedoWidth, height);
		currentWidth += doubleWidth;
		expirationControl.resizeRelocate(Math.ceil(currentWidth), 0, undoRedoWidth, height);
		currentWidth += doubleWidth;
		swapControl.resizeRelocate(Math.ceil(currentWidth), 0, swapWidth, height);
		currentWidth += width;
		undoRedoControl.resizeRelocate(Math.ceil(currentWidth), 0, undoRedoWidth, height);
		currentWidth += doubleWidth;
		clearControl.resizeRelocate(Math.ceil(currentWidth), 0, swapWidth, height);
	}
}
