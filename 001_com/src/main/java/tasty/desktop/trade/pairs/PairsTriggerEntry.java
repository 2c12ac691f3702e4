/*
 * Row that sets the trigger for a pairs order: a label, then a comparator choice box and a ratio
 * price field side by side beneath it. The comparator is two-way bound to the controller's ratio
 * price comparator, and the label text follows the controller's chart equation description.
 */
package tasty.desktop.trade.pairs;

import com.cylania.text.TextBundle;
import com.cylania.trade.model.ConditionalOrderComparator;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.geometry.Insets;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import tasty.desktop.javafx.ToStringConverter;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.ObservableUtil;

public class PairsTriggerEntry extends Region {

    public static final String CSS_CLASS = "pairs-trading-trigger-entry";
    private final PairsRatioPriceField ratioPrice;
    /**
     * Offers every ConditionalOrderComparator value, with display text looked up in the complex
     * order text bundle. lte is only the starting value until the constructor binds the box to the
     * controller.
     */
    private final ChoiceBox<ConditionalOrderComparator> triggerComparator = NodeUtil.build(
            new ChoiceBox<>(FXCollections.observableArrayList(ConditionalOrderComparator.values())), choice -> {
                choice.getStyleClass().add(CSS_CLASS + "-comparator");
                choice.setConverter(ToStringConverter.toStringOnly(TextBundle.COMPLEX_ORDER::getNestedText));
                choice.setValue(ConditionalOrderComparator.lte);
            });

    private final Label triggerLabel = NodeUtil.addStyleClass(new Label("Trigger"),
            "vertical-labeled-label",
            PairsTradingView.RIGHT_ALIGN_STYLE);

    /**
     * Keeps the listener returned by addWeakChangeNotifierAndFire reachable while this entry
     * lives.
     */
    private final ChangeListener<String> chartDescriptionListener;

    @Inject
    public PairsTriggerEntry(final PairsTradingController pairsTradingController) {

        ratioPrice = new PairsRatioPriceField(pairsTradingController);

        // bindBidirectional first copies the controller's current value into the choice box,
        // replacing the lte default, and then keeps the two in sync in both directions.
        triggerComparator.valueProperty()
                .bindBidirectional(pairsTradingController.ratioPriceComparatorProperty());

        chartDescriptionListener = ObservableUtil.addWeakChangeNotifierAndFire(pairsTradingController.chartEquationDescriptionProperty(),
                description -> {
                    // For example, a description ending in "notional" shows "Trigger w/ notional";
                    // any other description shows "Trigger".
                    triggerLabel.setText(description.endsWith("notional") ? "Trigger w/ notional" : "Trigger");
                });

        getChildren().setAll(triggerLabel, triggerComparator, ratioPrice);

        getStyleClass().add(CSS_CLASS);
    }

    /**
     * The preferred height is fixed at 50 px plus insets (label 15, gap 5, field 30) and ignores
     * the width.
     */
    @Override
    protected double computePrefHeight(double width) {
        final Insets insets = getInsets();
        return insets.getTop() +
                15 + // label height
                5 +
                30 + // actual field height
                insets.getBottom();
    }

    @Override
    protected void layoutChildren() {

        final InsetsHelper helper = InsetsHelper.create(this);

        // The label takes the full content width. The returned y plus 3 px of spacing becomes the
        // top of the comparator and price row.
        double y = helper.topToBottom(triggerLabel,
                helper.contentX,
                helper.contentY,
                helper.contentWidth,
                18);

        // extra space
        y += 3;

        // position the comparator field
        double x = helper.leftToRight(triggerComparator,
                helper.contentX,
                y,
                45,
                30);

        // The price field starts at the x returned after the 45 px comparator and takes all
        // remaining width. For example, content from x 10 to 290 gives the comparator 10 to 55 and
        // the price field 235 px.
        ratioPrice.resizeRelocate(x, y, helper.remainingWidthRight(x), 30);
    }
}
