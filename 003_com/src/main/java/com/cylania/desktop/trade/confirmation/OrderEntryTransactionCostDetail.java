/*
 * Single horizontal row showing commission, estimated fees and an estimated total cost for the
 * order under confirmation. Its values change only through a listener on the controller's fee
 * calculation property. layoutChildren places the three captions from the left and pins the total
 * value to the right edge.
 */
package com.cylania.desktop.trade.confirmation;

import com.cylania.desktop.control.CostTextFlow;
import com.cylania.trade.model.Cost;

import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import com.cylania.desktop.control.TextLeftGraphicRightLabel;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class OrderEntryTransactionCostDetail extends Region {
    private final CostTextFlow commission = new CostTextFlow();
    private final TextLeftGraphicRightLabel commissionLabel = new TextLeftGraphicRightLabel("Comm.", commission);

    private final CostTextFlow estimatedFees = new CostTextFlow();
    private final TextLeftGraphicRightLabel estimatedFeesLabel = new TextLeftGraphicRightLabel("Est. Fees", estimatedFees);

    /**
     * The total's caption is a separate Label placed on the left, while its value uses an
     * empty-captioned label so it can be aligned from the right independently.
     */
    private final Label estimatedTotalTextLabel = new Label("Est. Total");
    private final CostTextFlow estimatedTotal = new CostTextFlow();
    private final TextLeftGraphicRightLabel estimatedTotalValueLabel = NodeUtil.addStyleClass(
            new TextLeftGraphicRightLabel("", estimatedTotal),
            OrderEntryConfirmationRightDetail.PRIMARY_COST_STYLE
    );

    private final OrderConfirmationController orderConfirmationController;

    @Inject
    public OrderEntryTransactionCostDetail(OrderConfirmationController confirmationController) {
        getChildren().addAll(
                commissionLabel,
                estimatedFeesLabel,
                estimatedTotalTextLabel,
                estimatedTotalValueLabel
        );

        this.orderConfirmationController = confirmationController;
        orderConfirmationController.feeCalculationProperty()
                .addListener((observable, oldValue, newValue) -> {
                   // A null fee calculation sets all three amounts to zero instead of leaving the
                   // previous values on screen.
                   if (null == newValue) {
                       commission.setCost(Cost.ZERO);
                       estimatedFees.setCost(Cost.ZERO);
                       estimatedTotal.setCost(Cost.ZERO);
                       return;
                   }

                    commission.setCost(newValue.getCommission());
                    estimatedFees.setCost(newValue.getTransactionFees());
                    // The total is the controller's limit cost adjusted by the fee calculation's
                    // total fees; without a limit cost the total shows zero while commission and
                    // fees still show their new values.
                    Cost totalLimitCost = orderConfirmationController.getTotalLimitCost();
                    if (null == totalLimitCost) {
                        estimatedTotal.setCost(Cost.ZERO);
                        return;
                    }
                    Cost estimatedTotalCost = totalLimitCost.adjust(newValue.getTotalFees());
                    estimatedTotal.setCost(estimatedTotalCost);
                });
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);

        // left to right
        double x = helper.contentX;
        x = helper.leftToRight(commissionLabel, x);
        // Each leftToRight call returns an x that becomes the start of the next caption, and a
        // fixed 10-pixel gap is added between captions.
        x += 10;
        x = helper.leftToRight(estimatedFeesLabel, x);
        x += 10;
        helper.leftToRight(estimatedTotalTextLabel, x);

        // right to left
        x = helper.getRightToLeftStart();
        helper.rightToLeft(estimatedTotalValueLabel, x);
    }
}
