/*
 * Wraps a combo box in a labelled control group that mirrors a list of choices and the current
 * choice from model properties, and hands each user pick back to the model through a consumer. Two
 * factories build it, one for option chains with non-standard deliverables and one for futures
 * delivery types. The items and selection observers are triggered as they register, so the box is
 * filled before the user listener is attached. The group is visible only while its own show flag
 * and the model's show-selector flag are both true.
 */
package com.cylania.desktop.trade.header;

import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.desktop.control.TronicsControlGroup;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.FuturesDeliveryType;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.util.OptionChainUtil;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;

import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.scene.Node;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ListCell;
import javafx.util.StringConverter;

import com.cylania.javafx.util.NodeUtil;

public class DeliverablesGroup<T> extends TronicsControlGroup {
    final ComboBox<T> choiceBox = NodeUtil.addStyleClass(new ComboBox<T>(),
            "order-entry-starter-controls-chain-type-selector", "tronics");

    private final ReadOnlyProperty<List<T>> items;
    private final ReadOnlyProperty<T> selected;
    private final Consumer<T> select;
    private final BiConsumer<Node, T> applyPseudoClass;
    /**
     * Observers are kept in fields so the group holds a strong reference to each one it registers
     * with the model properties.
     */
    private final Observer<ChangeEvent> itemsObserver = event -> handleItemsChanged(event);
    private final Observer<ChangeEvent> selectedObserver = event -> handleSelectedChanged(event);
    private final Observer<ChangeEvent> showObserver;
    /**
     * Set from the model's show-selector flag by showObserver, not from the number of items.
     */
    private final BooleanProperty hasMultipleItems = new SimpleBooleanProperty(this, "hasMultipleItems");

    private final BooleanProperty show = new SimpleBooleanProperty(this, "show");

    /**
     * The closed box shows a chain's short description and the drop-down its full one, and the
     * selected chain's type is set as a pseudo-class on the box.
     */
    public static DeliverablesGroup<OptionChain> forNonStandardDeliverables(String text, OrderEntryOptionChainState state) {
        return new DeliverablesGroup<OptionChain>(text,
                state.optionChainsProperty(),
                state.selectedOptionChainProperty(),
                state::setSelectedOptionChain,
                state.showNonStandardDeliverablesSelectorProperty(),
                OptionChainUtil::shortDescription,
                OptionChainUtil::fullDescription,
                (n,s) -> EnumPseudo.OPTION_CHAIN_TYPE.clearAndSet(n, s.getOptionChainType()));

    }

    /**
     * Both labels come from the order entry text bundle for the delivery type, and the null
     * pseudo-class callback is skipped by handleSelectedChanged.
     */
    public static DeliverablesGroup<FuturesDeliveryType> forFuturesSettlement(String text, OrderEntryOptionChainState state) {
        return new DeliverablesGroup<FuturesDeliveryType>(text,
                state.deliveryTypesProperty(),
                state.selectedDeliveryTypeProperty(),
                state::setSelectedDeliveryType,
                state.showDeliveryTypeSelectorProperty(),
                TextBundle.ORDER_ENTRY::getNestedText,
                TextBundle.ORDER_ENTRY::getNestedText,
                null);

    }

    public DeliverablesGroup(String text,
            ReadOnlyProperty<List<T>> items,
            ReadOnlyProperty<T> selected,
            Consumer<T> select,
            BouleBooleanReadOnlyProperty showSelector,
            Function<T, String> shortLabel,
            Function<T, String> fullLabel,
            BiConsumer<Node, T> applyPseudoClass) {
        this.items = items;
        this.selected = selected;
        this.select = select;
        this.applyPseudoClass = applyPseudoClass;

        getControls().add(choiceBox);

        // Both are triggered before the value listener below exists, so filling the box from the
        // model does not call select during construction.
        items.addWeakObserverAndTrigger(itemsObserver);
        selected.addWeakObserverAndTrigger(selectedObserver);
        
        choiceBox.valueProperty().addListener((ChangeListener<T>) (observable, oldValue, newValue) -> {
            // Null values come from a cleared selection or list and are never passed to the model.
            // A model-driven setValue still reaches select, with the value the model already
            // holds.
            if (null == newValue) {
                return;
            }
            select.accept(newValue);
        });

        // Drop-down cells show the full label, while the converter below gives the short label for
        // the box's own display.
        choiceBox.setCellFactory(param -> new ListCell<T>() {
            {
                itemProperty().addListener((ChangeListener) (observable, oldValue, newValue) -> {
                    setText(null == newValue ? null : fullLabel.apply((T) newValue));
                });
            }
        });

        choiceBox.setConverter(new StringConverter<T>() {
            @Override
            public String toString(T object) {
                return null == object ? null : shortLabel.apply(object);
            }

            @Override
            public T fromString(String string) {
                return null;
            }
        });

        showObserver = event -> hasMultipleItems.set(showSelector.getValue());
        showSelector.addWeakObserverAndTrigger(showObserver);
        
        visibleProperty().bind(show.and(hasMultipleItems));
        
        setText(text);
    }

    private void handleItemsChanged(ChangeEvent event) {
        final List<T> value = items.get();
        // A null list becomes empty, and the items are copied into a new observable list, so later
        // changes to the model's list are not seen until the next items event.
        choiceBox.setItems(FXCollections.observableArrayList(null == value ? Collections.emptyList() : value));
    }

    private void handleSelectedChanged(ChangeEvent event) {
        final T value = selected.get();
        choiceBox.setValue(value);
        // The pseudo-class is applied only to a non-null selection and only when a callback was
        // given.
        if (null != applyPseudoClass && null != value) {
            applyPseudoClass.accept(choiceBox, value);
        }
    }

    public BooleanProperty showProperty() {
        return show;
    }

    public void setShow(boolean show) {
        this.show.set(show);
    }

}
