/*
 * Skin for the symbol cell that lays out the symbol text, an account indicator chosen by
 * ConditionalNodes from the row's multiple-accounts flag, and an "ITM" label against the right
 * edge. When the cell's item changes, handleItemChange moves the inTheMoney observer and the
 * condition binding from the old row to the new one. handleInTheMoneyChange then adds the label to
 * the children or removes it, and layoutChildren positions only the children that are present.
 * Listeners are registered through weak wrappers, and the strong lambdas are kept in fields so
 * they live as long as the skin.
 */
package com.cylania.desktop.control.position.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.account.control.ColoredAccountIndicator;
import com.cylania.desktop.account.control.MultiAccountIndicator;
import com.cylania.desktop.control.position.model.PositionTableRowEntry;
import com.cylania.desktop.control.position.model.WorkingOrderPositionTableRowEntry;
import com.cylania.javafx.util.ConditionalNodes;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.trade.position.PositionStatistics;
import com.cylania.util.StringUtil;
import com.sun.javafx.scene.control.skin.LabeledText;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.SkinBase;

public class InTheMoneyIndicatorTableCellSkin extends SkinBase<PositionSymbolCell> {
    private final LabeledText text;
    private final ColoredAccountIndicator coloredAccountIndicator = new ColoredAccountIndicator();
    /**
     * The label is placed by hand in layoutChildren and is only a child while the row is in the
     * money.
     */
    private final Label itmIndicator = NodeUtil.unmanage(NodeUtil.addStyleClass(new Label("ITM"), "position-itm-indicator"));
    /**
     * The weak wrappers hold these lambdas only weakly, so these fields are what keep them from
     * being collected while the skin is alive.
     */
    private final ChangeListener<PositionTableRowEntry> itemListener = (obs, oldVal, newVal) -> handleItemChange(obs, oldVal, newVal);
    private final WeakChangeListener<PositionTableRowEntry> weakItemListener = new WeakChangeListener<>(itemListener);
    private final Observer<ChangeEvent> itmObserver = event -> handleInTheMoneyChange(event);
    private final WeakObserver<ChangeEvent> weakItmObserver = new WeakObserver<>(itmObserver);

    private final ConditionalNodes conditionalNodes;

    public InTheMoneyIndicatorTableCellSkin(PositionSymbolCell control) {
        super(control);

        // Mouse events are not consumed by the skin, so clicks still reach the cell and its row.
        consumeMouseEvents(false);

        // create and bind text object
        text = new LabeledText(control);
        // The drawn text always follows the cell's text, which PositionSymbolCell sets from the
        // row.
        text.textProperty().bind(control.textProperty());

        // The two suppliers are the node choices that ConditionalNodes swaps into the children
        // according to its condition property, which is bound per row in handleItemChange.
        conditionalNodes = new ConditionalNodes(getChildren(),
                MultiAccountIndicator::new,
                () -> coloredAccountIndicator);

        control.itemProperty().addListener(weakItemListener);
        // Called once by hand with no old value, so a cell that already has an item gets its
        // observer and binding before any change fires.
        handleItemChange(null, null, control.getItem());

        // add nodes to the pane
        getChildren().addAll(text);
    } // end constructor

    /**
     * Runs on every item change of a reused cell, so it always undoes the old row's wiring before
     * wiring the new row.
     */
    protected void handleItemChange(ObservableValue<? extends PositionTableRowEntry> obs, PositionTableRowEntry oldVal, PositionTableRowEntry newVal) {
        if (null != oldVal) {
            // Without this, the previous row's statistics would keep driving this cell's ITM label
            // after the cell moved on.
            removeItmObserver(oldVal);
            conditionalNodes.conditionProperty().unbind();
            coloredAccountIndicator.setAccount(null);
        }
        if (null != newVal) {
            addItmObserver(newVal);

            // The indicator choice now follows the new row's flag live, until the next item change
            // unbinds it.
            conditionalNodes.conditionProperty().bind(newVal.representsMultipleAccountsProperty());
            coloredAccountIndicator.setVisible(true);
            coloredAccountIndicator.setAccount(newVal.getAccount());

            if (newVal instanceof WorkingOrderPositionTableRowEntry) {
                // working orders get no ITM indicator
                getChildren().remove(itmIndicator);
            } else {
                // Passing null checks the current in-the-money state right away instead of waiting
                // for the next statistics change.
                handleInTheMoneyChange(null);
            }
        } else {
            // With no item the condition is set to false and both indicators are hidden.
            conditionalNodes.setCondition(false);
            coloredAccountIndicator.setVisible(false);
            getChildren().remove(itmIndicator);
        }
    }

    protected void removeItmObserver(PositionTableRowEntry entry) {
        // Rows without statistics are skipped here and in addItmObserver alike, so adds and
        // removes stay paired.
        if (entry.getPositionStatistics() == null) return;

        entry.getPositionStatistics().removeObserver(PositionStatistics.Property.inTheMoney, weakItmObserver);
    }

    protected void addItmObserver(PositionTableRowEntry entry) {
        if (entry.getPositionStatistics() == null) return;

        entry.getPositionStatistics().addObserver(PositionStatistics.Property.inTheMoney, weakItmObserver);
    }

    /**
     * The event is ignored; the state is always read from the skinnable's current item and its
     * statistics.
     */
    protected void handleInTheMoneyChange(ChangeEvent event) {
        PositionTableRowEntry item = getSkinnable().getItem();
        if (null == item.getPositionStatistics()) return;

        boolean inTheMoney = null != item && item.getPositionStatistics().isInTheMoney();
        ObservableList<Node> children = getChildren();
        if (inTheMoney) {
            // The contains check prevents adding the same node twice, which a JavaFX children list
            // rejects with an exception.
            if (!children.contains(itmIndicator)) children.add(itmIndicator);
        } else {
            children.remove(itmIndicator);
        }
    }

    @Override
    protected void layoutChildren(double contentX, double contentY, double contentWidth, double contentHeight) {
        PositionTableRowEntry item = getSkinnable().getItem();
        Node accountIndicator = conditionalNodes.getCurrentNode();
        // The symbol is laid out only for a real row with non-empty text; otherwise the text is
        // collapsed to nothing.
        if (null != item && StringUtil.isPresent(text.getText())) {
            double textX = contentX;

            if (getChildren().contains(accountIndicator)) {
                accountIndicator.autosize();

                // Vertical centering, for example: contentHeight 24 and indicator height 14 give y
                // = contentY + 5.
                double accountIndicatorY = contentY + (contentHeight - accountIndicator.getLayoutBounds().getHeight()) / 2d;
                accountIndicator.relocate(contentX, accountIndicatorY);

                // The text starts past the indicator plus a 5 px gap; an indicator 16 px wide puts
                // the text at contentX + 21.
                textX += accountIndicator.getLayoutBounds().getWidth() + 5d;
            }

            double textY = contentY + (contentHeight - text.prefHeight(contentWidth)) / 2.0;
            text.resizeRelocate(textX, textY, contentWidth, contentHeight);
        } else {
            // Without symbol text, only the account indicator is displayed, centered.
            if (getChildren().contains(accountIndicator)) {
                accountIndicator.autosize();

                double accountIndicatorY = contentY + (contentHeight - accountIndicator.getLayoutBounds().getHeight()) / 2d;
                double accountIndicatorX = (contentWidth - accountIndicator.getLayoutBounds().getWidth()) / 2d;
                accountIndicator.relocate(accountIndicatorX, accountIndicatorY);

                // A zero-size text takes no space while only the indicator is shown.
                text.resizeRelocate(0, 0, 0, 0);
            } else {
                text.resizeRelocate(0, 0, 0, 0);
            }
        }

        if (getChildren().contains(itmIndicator)) {
            itmIndicator.autosize();
            // Right-aligns the label; contentWidth 100 and a label 30 px wide give x = contentX +
            // 70.
            double itmIndicatorX = contentX + contentWidth - itmIndicator.getWidth();
            double itmIndicatorY = contentY + (contentHeight - itmIndicator.getHeight()) / 2d;
            itmIndicator.relocate(itmIndicatorX, itmIndicatorY);
        }
    } // end layoutChildren

    /**
     * Gives callers access to the node switcher that picks which account indicator is shown.
     */
    public ConditionalNodes getConditionalNodes() {
        return conditionalNodes;
    }
} // end class InTheMoneyIndicatorTableCellSkin
