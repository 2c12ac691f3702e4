/*
 * A horizontal bar of controls for starting an order. Stock, call and put toggles switch the
 * curve's expiration visibility mode, with stock also adding a stock leg, and mode changes from
 * the curve are reflected back onto the toggles. A combo box shows and selects among the available
 * option chains, kept in sync through weak observers on the option-chain state. The visual mode
 * switches between showing the visible-strikes picker in table mode and the curve-mode toggles
 * otherwise. initialize must create curveModeControls before handleVisualModeChanged runs.
 */
package com.cylania.desktop.trade;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.control.OptionChainTypeCell;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.table.control.VisibleStrikesPicker;
import com.cylania.javafx.control.NodeGroup;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.javafx.util.FxmlUtil;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.OptionChain;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.HBox;
import javafx.util.StringConverter;

import tasty.ui.orderentry.curve.CurveVisibleState;
import tasty.ui.orderentry.curve.ExpirationVisibilityMode;

public class OrderEntryStarterControls extends HBox implements Initializable {
	@FXML PlainText deliverableText;
	@FXML ComboBox<OptionChain> chainTypeChoiceBox;
	@FXML ToggleButton stockLegButton;
	@FXML ToggleButton callLegButton;
	@FXML ToggleButton putLegButton;
	@FXML VisibleStrikesPicker visibleStrikesPicker;
	@FXML ToggleGroup legTypeGroup;
	private NodeGroup curveModeControls;
	private final OrderEntryController orderEntryController;
	private final CurveController curveController;
	private final OrderEntryManager orderEntryManager;
	private final OrderEntryOptionChainState optionChainState;
	/**
	 * Strong lambdas are kept in fields while the option-chain state is given only weak wrappers,
	 * so the observers keep working for as long as this bar is reachable.
	 */
	private final Observer<ChangeEvent> chainsObserver = event -> handleChainsChanged(event);
	private final WeakObserver<ChangeEvent> weakChainsObserver = new WeakObserver<>(chainsObserver);
	private final Observer<ChangeEvent> selectedChainObserver = event -> handleSelectedChainChanged(event);
	private final WeakObserver<ChangeEvent> weakSelectedChainObserver = new WeakObserver<>(selectedChainObserver);

	public OrderEntryStarterControls(final OrderEntryController orderEntryController, final CurveController curveController) {
		this.orderEntryController = orderEntryController;
		this.curveController = curveController;
		orderEntryManager = orderEntryController.getOrderEntryManager();
		optionChainState = orderEntryController.getOptionChainState();
		FxmlUtil.load(getClass(), "orderEntryStarterControls.fxml", this, this);
		getStyleClass().add("order-entry-starter-controls");
		final CurveVisibleState visibleState = curveController.getVisibleState();
		visibleState.addObserver(CurveVisibleState.Property.currentMode, event -> {
			final Toggle currentToggle = legTypeGroup.getSelectedToggle();
			final Toggle nextToggle = determineToggleBasedOnMode(visibleState.getCurrentMode());
			// The toggle is selected only when it differs from the current one, so that a
			// redundant selection does not re-enter the toggle listener, which sets the mode and
			// can add a stock leg.
			if (currentToggle != nextToggle) {
				legTypeGroup.selectToggle(nextToggle);
			}
		});
		// With no option chain, the call, put and strikes controls are disabled; the stock toggle
		// is not bound.
		final BooleanBinding binding = orderEntryController.optionChainEmpty();
		callLegButton.disableProperty().bind(binding);
		putLegButton.disableProperty().bind(binding);
		visibleStrikesPicker.disableProperty().bind(binding);
		optionChainState.addObserver(OrderEntryOptionChainState.Property.optionChains, weakChainsObserver);
		optionChainState.addObserver(OrderEntryOptionChainState.Property.selectedOptionChain, weakSelectedChainObserver);
		initializeChainSelector();
	}

	private void initializeChainSelector() {
		// A user's choice in the combo is pushed into the shared option-chain state.
		// handleSelectedChainChanged carries changes back the other way.
		chainTypeChoiceBox.valueProperty().addListener((ChangeListener<OptionChain>) (observable, oldValue, newValue) ->
				optionChainState.setSelectedOptionChain(newValue));
		chainTypeChoiceBox.setCellFactory(OptionChainTypeCell::new);
		chainTypeChoiceBox.setConverter(new StringConverter<OptionChain>() {
			@Override
			public String toString(final OptionChain object) {
				return TextBundle.ORDER_ENTRY.getNestedText(object.getOptionChainType());
			}

			@Override
			public OptionChain fromString(final String string) {
				return null;
			}
		});
		// The deliverable text is shown only when the combo is, which means only when more than
		// one chain exists.
		deliverableText.visibleProperty().bind(chainTypeChoiceBox.visibleProperty());
	}

	private void handleVisualModeChanged() {
		switch (orderEntryController.getOrderEntryVisualMode()) {
		// In table mode the strikes picker is managed and visible, and the curve toggles are
		// hidden. Clearing the toggle makes the toggle listener reset the curve mode to LEGS. In
		// any other mode the picker is unmanaged, so the HBox gives it no space.
		case TABLE:
			visibleStrikesPicker.setManaged(true);
			visibleStrikesPicker.setVisible(true);
			curveModeControls.setHidden(true);
			legTypeGroup.selectToggle(null);
			break;
		default:
			visibleStrikesPicker.setManaged(false);
			visibleStrikesPicker.setVisible(false);
			curveModeControls.setHidden(false);
		}
	}

	/**
	 * Only ALL_PUT and ALL_CALL have a matching toggle. LEGS and every other mode map to no
	 * selection.
	 */
	protected Toggle determineToggleBasedOnMode(final ExpirationVisibilityMode currentMode) {
		switch (currentMode) {
		case ALL_PUT:
			return putLegButton;
		case ALL_CALL:
			return callLegButton;
		default:
			return null;
		}
	}

	private void handleChainsChanged(final ChangeEvent event) {
		chainTypeChoiceBox.setItems(FXCollections.observableArrayList(optionChainState.getOptionChains()));
		// For example, with one chain the combo is hidden (and so is the deliverable text), and
		// with two or more it is shown.
		final boolean multipleChains = chainTypeChoiceBox.getItems().size() > 1;
		chainTypeChoiceBox.setVisible(multipleChains);
	}

	private void handleSelectedChainChanged(final ChangeEvent event) {
		final OptionChain selectedOptionChain = optionChainState.getSelectedOptionChain();
		chainTypeChoiceBox.setValue(selectedOptionChain);
		// The chain-type pseudo-class is updated only for a non-null chain, so a cleared selection
		// keeps the previous style.
		if (null != selectedOptionChain) {
			EnumPseudo.OPTION_CHAIN_TYPE.clearAndSet(chainTypeChoiceBox, selectedOptionChain.getOptionChainType());
		}
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// Any change in the controller's readiness clears the leg-type toggle, which through the
		// toggle listener returns the curve mode to LEGS.
		orderEntryController.readyProperty().addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> legTypeGroup.selectToggle(null));
		// Created here, before the first handleVisualModeChanged call below, because that method
		// hides and shows this group.
		curveModeControls = new NodeGroup(stockLegButton, callLegButton, putLegButton);
		orderEntryController.orderEntryVisualModeProperty().addListener((ChangeListener<VisualMode>) (observable, oldValue, newValue) ->
				handleVisualModeChanged());
		handleVisualModeChanged();
		legTypeGroup.selectedToggleProperty().addListener((observable, oldValue, newValue) -> {
			final CurveVisibleState visibleState = curveController.getVisibleState();
			if (newValue == stockLegButton) {
				// A stock leg is added when the mode is already LEGS or the manager reports that
				// one can be added. The mode is then set to LEGS in both cases.
				if (visibleState.getCurrentMode() == ExpirationVisibilityMode.LEGS || orderEntryController.getOrderEntryManager().getCanAddStockLeg()) {
					curveController.addStockLeg();
				}
				visibleState.setCurrentMode(ExpirationVisibilityMode.LEGS);
			} else if (newValue == callLegButton) {
				visibleState.setCurrentMode(ExpirationVisibilityMode.ALL_CALL);
			} else if (newValue == putLegButton) {
				visibleState.setCurrentMode(ExpirationVisibilityMode.ALL_PUT);
			} else {
				visibleState.setCurrentMode(ExpirationVisibilityMode.LEGS);
			}
		});
	}
}
