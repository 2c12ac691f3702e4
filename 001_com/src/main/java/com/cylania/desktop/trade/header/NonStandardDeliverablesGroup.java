/*
 * Shows a combo box of option chains taken from the order-entry controller's option chain state
 * and keeps both sides in step. When the state's chain list or selected chain changes, the box is
 * refilled or its value set. When the user picks a value, it is written back as the state's
 * selected chain. The group is visible only while its own show flag and the state's show-selector
 * flag are both true.
 */
package com.cylania.desktop.trade.header;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.control.TronicsControlGroup;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.control.OptionChainTypeCell;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.util.OptionChainUtil;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.scene.control.ComboBox;
import javafx.util.StringConverter;

import com.cylania.javafx.util.NodeUtil;

public class NonStandardDeliverablesGroup extends TronicsControlGroup {
	private final ComboBox<OptionChain> chainTypeChoiceBox = 
			NodeUtil.addStyleClass(new ComboBox<OptionChain>(), "order-entry-starter-controls-chain-type-selector", "tronics");
			
	/**
	 * The observer lambdas are held in fields because they are registered with the state's
	 * properties through weak-observer registration.
	 */
	private final Observer<ChangeEvent> chainsObserver = event -> handleChainsChanged((ChangeEvent) event);
	private final WeakObserver<ChangeEvent> weakChainsObserver;
	
	private final Observer<ChangeEvent> selectedChainObserver = event -> handleSelectedChainChanged((ChangeEvent) event);
	private final WeakObserver<ChangeEvent> weakSelectedChainObserver;
	private final OrderEntryOptionChainState optionChainState;
	private final BooleanProperty hasMultipleChains = new SimpleBooleanProperty(this, "hasMultipleChains");
	private final BooleanProperty show = new SimpleBooleanProperty(this, "show");
	
	private final Observer<ChangeEvent> showObserver;
	private final WeakObserver< ChangeEvent> weakShowObserver;

	public NonStandardDeliverablesGroup(String text, OrderEntryController orderEntryController) {
		super();
		getControls().add(chainTypeChoiceBox);
		
		optionChainState = orderEntryController.getOptionChainState();
		
		// Chains are registered before the selected chain, so if registration fires at once the
		// items are in place before the value is set.
		weakChainsObserver = optionChainState.optionChainsProperty().addWeakObserverAndTrigger(chainsObserver);

		weakSelectedChainObserver = optionChainState.selectedOptionChainProperty().addWeakObserverAndTrigger(selectedChainObserver);
		
		// This listener is added after the registrations above, so any value they set at start-up
		// is not written back to the state.
		chainTypeChoiceBox.valueProperty().addListener((ChangeListener<OptionChain>) (observable, oldValue, newValue) -> {
			// A null value, such as when the state has no selected chain, is not pushed back, so
			// the state's selection is never cleared from here.
			if(null == newValue) {
				return;
			}
			
			optionChainState.setSelectedOptionChain(newValue);
		});
		
		chainTypeChoiceBox.setCellFactory(OptionChainTypeCell::new);

		chainTypeChoiceBox.setConverter(new StringConverter<OptionChain>() {
			@Override
			public String toString(OptionChain object) {
				return OptionChainUtil.shortDescription(object);
			}

			@Override
			public OptionChain fromString(String string) {
				return null;
			}
		});

		// The flag named hasMultipleChains is fed from the state's show-selector flag, not from a
		// count of the chains.
		showObserver = event -> hasMultipleChains.set(optionChainState.isShowNonStandardDeliverablesSelector());
		
		weakShowObserver = optionChainState.showNonStandardDeliverablesSelectorProperty().addWeakObserverAndTrigger(showObserver);
		
		// The show flag starts false, so the group stays hidden until setShow(true) is called.
		visibleProperty().bind(show.and(hasMultipleChains));
		setText(text);
	}
	
	private void handleChainsChanged( ChangeEvent event) {
		// Each change replaces the whole item list with a new list built from the state's current
		// chains.
		chainTypeChoiceBox.setItems(FXCollections.observableArrayList(optionChainState.getOptionChains()));
	}
	
	private void handleSelectedChainChanged( ChangeEvent event) {
		OptionChain selectedOptionChain = optionChainState.getSelectedOptionChain();
		chainTypeChoiceBox.setValue(selectedOptionChain);
		// With no selection the box is cleared and its option-chain-type pseudo-class is left
		// unchanged.
		if(null != selectedOptionChain) {
			EnumPseudo.OPTION_CHAIN_TYPE.clearAndSet(chainTypeChoiceBox, selectedOptionChain.getOptionChainType());
		}
	}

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
