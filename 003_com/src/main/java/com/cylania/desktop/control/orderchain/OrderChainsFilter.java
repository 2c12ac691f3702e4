/*
 * A filter bar: four check boxes (gain, loss, open, closed) and a days-back choice box, each bound
 * both ways to a property of the controller's pagination manager. The choice box shows day counts
 * as labels through a converter. The layout places the check boxes from the left and the choice
 * box from the right.
 */
package com.cylania.desktop.control.orderchain;

import javafx.collections.FXCollections;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ChoiceBox;
import javafx.scene.layout.Region;
import javafx.util.StringConverter;

import com.cylania.util.StringUtil;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class OrderChainsFilter extends Region {

    public static final String ONE_MONTH = "30 days";
    public static final String TWO_MONTHS = "60 days";
    public static final String THREE_MONTHS = "3 months";
    public static final String SIX_MONTHS = "180 days";
    public static final String ONE_YEAR = "1 year";
    private final CheckBox includeWinners = NodeUtil.addStyleClass(new CheckBox("GAIN"), "order-chain-sidebar-winner-filter");
    private final CheckBox includeLosers = NodeUtil.addStyleClass(new CheckBox("LOSS"), "order-chain-sidebar-loser-filter");
    private final CheckBox includeOpen = NodeUtil.addStyleClass(new CheckBox("OPEN"), "order-chain-sidebar-open-filter");
    private final CheckBox includeClosed = NodeUtil.addStyleClass(new CheckBox("CLSD"), "order-chain-sidebar-closed-filter");
    /**
     * Offers 30, 60 and 180 days. The converter also maps 90 and 360, so a value of 90 or 360 set
     * through the bound property still gets its own label.
     */
    private final ChoiceBox<Integer> daysBackChoices = NodeUtil.build(new ChoiceBox<>(), choiceBox -> {
        choiceBox.setItems(FXCollections.observableArrayList(30, 60, 180));
        choiceBox.setConverter(new StringConverter<Integer>() {
            @Override
            public String toString(Integer object) {
                // Unknown counts fall to the default, so 45 shows as "45 days".
                switch (object) {
                    case 30:
                        return ONE_MONTH;
                    case 60:
                        return TWO_MONTHS;
                    case 90:
                        return THREE_MONTHS;
                    case 180:
                        return SIX_MONTHS;
                    case 360:
                        return ONE_YEAR;
                    default:
                        return object + " days";
                }
            }

            @Override
            public Integer fromString(String string) {
                // A blank string becomes 30. Any label not listed also reaches the default next to
                // ONE_MONTH, so "45 days" becomes 30, not 45.
                if (!StringUtil.isPresent(string)) return 30;
                switch (string) {
                    case ONE_MONTH:
                    default:
                        return 30;
                    case TWO_MONTHS:
                        return 60;
                    case THREE_MONTHS:
                        return 90;
                    case SIX_MONTHS:
                        return 180;
                    case ONE_YEAR:
                        return 360;
                }
            }
        });
    });

    public OrderChainsFilter(OrderChainsController orderChainsController) {
        OrderChainsPaginationManager paginationManager = orderChainsController.getPaginationManager();
        // The bindings are bidirectional, so ticking a box changes the pagination manager's flag,
        // and a change made there shows in the box.
        includeWinners.selectedProperty().bindBidirectional(paginationManager.includeWinnersProperty());
        includeLosers.selectedProperty().bindBidirectional(paginationManager.includeLosersProperty());
        includeOpen.selectedProperty().bindBidirectional(paginationManager.includeOpenProperty());
        includeClosed.selectedProperty().bindBidirectional(paginationManager.includeClosedProperty());
        // The choice box value and daysBackProperty stay in sync. A value set on the property
        // appears as the selection even if it is not one of the three listed items.
        daysBackChoices.valueProperty().bindBidirectional(paginationManager.daysBackProperty());
        getChildren().addAll(includeWinners, includeLosers, includeOpen, includeClosed, daysBackChoices);
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper insetsHelper = InsetsHelper.create(this);
        double x = insetsHelper.contentX;
        // Each call gets 60 and returns the x for the next control, so the four boxes sit in a
        // row. The last return value is not needed.
        x = insetsHelper.leftToRight(includeWinners, x, 60);
        x = insetsHelper.leftToRight(includeLosers, x, 60);
        x = insetsHelper.leftToRight(includeOpen, x, 60);
        insetsHelper.leftToRight(includeClosed, x, 60);
        // The choice box is placed from the right edge with 90, so it stays right-aligned however
        // wide the region is.
        insetsHelper.rightToLeft(daysBackChoices, insetsHelper.getRightToLeftStart(), 90);
    }
}
