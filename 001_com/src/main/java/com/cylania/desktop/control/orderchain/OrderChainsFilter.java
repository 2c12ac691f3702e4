/*
 * Keeps four checkboxes and a days-back choice box in two-way sync with the OrderChainsTableState
 * held by the injected table manager. For each control the constructor first copies the state's
 * value in, then pushes control edits to the state, then subscribes to state changes to update the
 * control. A round trip ends because setting a property to the value it already has fires no
 * change event. layoutChildren lays the checkboxes out from the left and anchors the choice box on
 * the right.
 */
package com.cylania.desktop.control.orderchain;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ChoiceBox;
import javafx.scene.layout.Region;
import javafx.util.StringConverter;

import javax.inject.Inject;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderchains.OrderChainsDaysBack;
import tasty.ui.orderchains.OrderChainsTableManager;
import tasty.ui.orderchains.OrderChainsTableState;

public class OrderChainsFilter extends Region {
    private final CheckBox includeWinners
            = NodeUtil.addStyleClass(new CheckBox("GAIN"), "order-chain-sidebar-winner-filter");
    private final CheckBox includeLosers
            = NodeUtil.addStyleClass(new CheckBox("LOSS"), "order-chain-sidebar-loser-filter");
    private final CheckBox includeOpen
            = NodeUtil.addStyleClass(new CheckBox("OPEN"), "order-chain-sidebar-open-filter");
    private final CheckBox includeClosed
            = NodeUtil.addStyleClass(new CheckBox("CLSD"), "order-chain-sidebar-closed-filter");
    private final ChoiceBox<OrderChainsDaysBack> daysBackChoices
            = NodeUtil.build(new ChoiceBox<>(), choiceBox -> {
        // Offers every OrderChainsDaysBack value, in declaration order.
        choiceBox.setItems(FXCollections.observableArrayList(OrderChainsDaysBack.values()));
        // The choice box shows each value's label, and fromString maps a label back through
        // OrderChainsDaysBack.fromLabel.
        choiceBox.setConverter(new StringConverter<OrderChainsDaysBack>() {
            @Override
            public String toString(OrderChainsDaysBack object) {
                return object.getLabel();
            }

            @Override
            public OrderChainsDaysBack fromString(String string) {
                return OrderChainsDaysBack.fromLabel(string);
            }
        });
    });

    @Inject
    public OrderChainsFilter(OrderChainsTableManager tableManager) {
        OrderChainsTableState tableState = tableManager.getTableState();
        // Set before the listener is attached, so this initial copy is not written back into the
        // state.
        includeWinners.setSelected(tableState.includeWinners());
        includeWinners.selectedProperty()
                .addListener((ChangeListener<Boolean>) (observable, oldValue, newValue)
                        -> tableState.setIncludeWinners(newValue));
        // A state change sets the checkbox; the resulting selected change writes the same value
        // back, and the state's property then fires nothing, so the loop ends.
        tableState.includeWinnersProperty()
                .addSimpleListener(includeWinners::setSelected);

        includeLosers.setSelected(tableState.includeLosers());
        includeLosers.selectedProperty()
                .addListener((ChangeListener<Boolean>) (observable, oldValue, newValue)
                        -> tableState.setIncludeLosers(newValue));
        tableState.includeLosersProperty()
                .addSimpleListener(includeLosers::setSelected);

        includeOpen.setSelected(tableState.includeOpen());
        includeOpen.selectedProperty()
                .addListener((ChangeListener<Boolean>) (observable, oldValue, newValue)
                        -> tableState.setIncludeOpen(newValue));
        tableState.includeOpenProperty()
                .addSimpleListener(includeOpen::setSelected);

        includeClosed.setSelected(tableState.includeClosed());
        includeClosed.selectedProperty()
                .addListener((ChangeListener<Boolean>) (observable, oldValue, newValue)
                        -> tableState.setIncludeClosed(newValue));
        tableState.includeClosedProperty()
                .addSimpleListener(includeClosed::setSelected);

        // The same initial-copy-then-listen order as the checkboxes; an enum value set again is
        // the same reference, so the loop stops after one round.
        daysBackChoices.setValue(tableState.getDaysBack());
        daysBackChoices.valueProperty()
                .addListener((ChangeListener<OrderChainsDaysBack>) (observable, oldValue, newValue)
                        -> tableState.setDaysBack(newValue));
        tableState.daysBackProperty()
                .addSimpleListener(daysBackChoices::setValue);

        getChildren().addAll(
                includeWinners,
                includeLosers,
                includeOpen,
                includeClosed,
                daysBackChoices);
    }

    @Override
    protected void layoutChildren() {
        // Each leftToRight call places a control at 60 width and returns the x where the next one
        // starts; the last return value is not needed.
        InsetsHelper helper = InsetsHelper.create(this);
        double x = helper.contentX;
        x = helper.leftToRight(includeWinners, x, 60);
        x = helper.leftToRight(includeLosers, x, 60);
        x = helper.leftToRight(includeOpen, x, 60);
        helper.leftToRight(includeClosed, x, 60);
        // Positioned from the right edge independently of the checkboxes, at 90 width.
        helper.rightToLeft(daysBackChoices, helper.getRightToLeftStart(), 90);
    }
}
