/*
 * Lets the user pick between an underlying's option chains when non-standard deliverables give it
 * more than one. The order entry's chain state feeds the combo box two ways: chain-list changes
 * replace its items, and selected-chain changes set its value and pseudo-class. The user's picks
 * are written back as the selected chain. The group is visible only when the owner's show flag and
 * the state's show-selector flag are both true.
 */
package com.cylania.desktop.trade.header;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.control.TronicsControlGroup;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.control.OptionChainTypeCell;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.OptionChain;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.scene.control.ComboBox;
import javafx.util.StringConverter;

import com.cylania.javafx.util.NodeUtil;

public class NonStandardDeliverablesGroup extends TronicsControlGroup {

	private final ComboBox<OptionChain> chainTypeChoiceBox = NodeUtil.addStyleClass(new ComboBox<>(), "order-entry-starter-controls-chain-type-selector", "tronics");
	/**
	 * Each observer lambda is kept in a field, so it lives as long as the group does, while the
	 * state receives it only through the weak registration below.
	 */
	private final Observer<ChangeEvent> chainsObserver = event -> handleChainsChanged(event);
	private final WeakObserver<ChangeEvent> weakChainsObserver;
	private final Observer<ChangeEvent> selectedChainObserver = event -> handleSelectedChainChanged(event);
	private final WeakObserver<ChangeEvent> weakSelectedChainObserver;
	private final OrderEntryOptionChainState optionChainState;
	private final BooleanProperty hasMultipleChains = new SimpleBooleanProperty(this, "hasMultipleChains");
	private final BooleanProperty show = new SimpleBooleanProperty(this, "show");
	private final Observer<ChangeEvent> 	showObserver;
	private final WeakObserver<ChangeEvent> weakShowObserver;

	public NonStandardDeliverablesGroup(String text, OrderEntryController orderEntryController){
		getControls().add(chainTypeChoiceBox);

		optionChainState = orderEntryController.getOptionChainState();
		weakChainsObserver = optionChainState.optionChainsProperty().addWeakObserverAndTrigger(chainsObserver);
		weakSelectedChainObserver = optionChainState.selectedOptionChainProperty().addWeakObserverAndTrigger(selectedChainObserver);
		// Null values are ignored, so clearing the items or the value never pushes null into the
		// chain state.
		chainTypeChoiceBox.valueProperty().addListener((observable, oldValue, newValue) -> {
			if (null == newValue) {
				return;
			}

			optionChainState.setSelectedOptionChain(newValue);
		});

		chainTypeChoiceBox.setCellFactory(OptionChainTypeCell::new);
		chainTypeChoiceBox.setConverter(new StringConverter<OptionChain>() {
			@Override
			public String toString(OptionChain object) {
				if (null == object) {
					return null;
				}

				// The displayed text is looked up from the chain's type, not from the chain
				// itself.
				return TextBundle.ORDER_ENTRY.getNestedText(object.getOptionChainType());
			}

			@Override
			public OptionChain fromString(String string) {
				// The combo box is not made editable here, so text is never converted back into a
				// chain.
				return null; // not required
			}
		});

		// Copies the state's show-selector flag into hasMultipleChains whenever that flag changes.
		showObserver = event -> hasMultipleChains.set(optionChainState.isShowNonStandardDeliverablesSelector());
		weakShowObserver = optionChainState.showNonStandardDeliverablesSelectorProperty().addWeakObserverAndTrigger(showObserver);
		// show starts false, so the group stays hidden until the owner calls setShow(true), and
		// even then only while hasMultipleChains is true.
		visibleProperty().bind(show.and(hasMultipleChains));

		setText(text);
	}

	private void handleChainsChanged(ChangeEvent event){
		// Replaces the items with a fresh list copied from the state each time.
		chainTypeChoiceBox.setItems(FXCollections.observableArrayList(optionChainState.getOptionChains()));
	}

	private void handleSelectedChainChanged(ChangeEvent event){
		final OptionChain selectedOptionChain = optionChainState.getSelectedOptionChain();
		// A null selection clears the box. The value listener ignores it, so nothing is written
		// back.
		chainTypeChoiceBox.setValue(selectedOptionChain);

		// clear and add styles for deselected and selected chains
		if (null != selectedOptionChain) {
			// The pseudo-class is updated only for a non-null chain; when the selection is
			// cleared, the previous type's style stays in place.
			EnumPseudo.OPTION_CHAIN_TYPE.clearAndSet(chainTypeChoiceBox, selectedOptionChain.getOptionChainType());
		}
	}

	/**
	 * Owner-controlled half of the visibility condition, kept separate from the state-driven
	 * hasMultipleChains.
	 */
	public boolean isShow() {
		return show.get();
	}

	public BooleanProperty showProperty() {
		return show;
	}

	public void setShow(boolean show) {
		this.show.set(show);
	}
}
