/*
 * Lays out the pairs trading order review panel. computePrefHeight adds fixed heights: the top
 * inset, 60 when the error label is visible, 30 + 3 for the account row, the notes at their
 * preferred height but at least 45, three 25 px fee rows, and the bottom inset. For example, with
 * zero insets, no error and notes wanting 20 px, that gives 33 + 45 + 75 = 153. layoutChildren
 * stacks the account row, a two-column fee grid when the fee group is visible, a 60 px error area
 * when the error text is present, and then the notes.
 */
package tasty.desktop.trade.pairs;

import com.cylania.desktop.account.control.AccountComboBox;

import javafx.geometry.Insets;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.util.StringUtil;
import tasty.desktop.trade.ComplexOrderConfirmationView;
import com.cylania.javafx.util.InsetsHelper;

public class PairsReview extends ComplexOrderConfirmationView {
    public static final String CSS_CLASS = "pairs-trading-review";

    private static final double FEE_HEIGHT = 25;

    @Inject
    public PairsReview(PairsTradingController pairsTradingController,
            Provider<AccountComboBox> accountComboBoxProvider) {
        super("Account", pairsTradingController, accountComboBoxProvider);

        getStyleClass().add(CSS_CLASS);
        confirmationNotes.getStyleClass().add("pairs-trading-review-confirmation-notes");

        useVerticalLableledStyleClass();
    }

    @Override
    protected double computePrefHeight(double width) {
        Insets insets = getInsets();

        double baseHeight = insets.getTop();
        if (errorMessageLabel.isVisible()) {
            baseHeight += 60;
        }
        baseHeight += 30 + 3;
        baseHeight += Math.max(confirmationNotes.prefHeight(width), 45);
        baseHeight += FEE_HEIGHT;
        baseHeight += FEE_HEIGHT;
        baseHeight += FEE_HEIGHT;

        return baseHeight + insets.getBottom();
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);

        double x = helper.contentX;
        double y = helper.contentY;
        // Account selector row, 30 px tall and full width, followed by a 3 px gap.
        y = helper.topToBottom(accountSelectorTitle, x, y, helper.contentWidth, 30);
        y += 3;
        if (feeGroup.isVisible()) {
            // Fee rows split the width in two halves: trade cost and buying-power effect, then
            // commissions and fees.
            double width = helper.contentWidth / 2;
            x = helper.leftToRight(tradeCostTitle, x, y, width, FEE_HEIGHT);
            helper.leftToRight(bpEffectTitle, x, y, width, FEE_HEIGHT);
            y += FEE_HEIGHT;

            x = helper.contentX;
            x = helper.leftToRight(commissionsTitle, x, y, width, FEE_HEIGHT);
            helper.leftToRight(feesTitle, x, y, width, FEE_HEIGHT);
            y += FEE_HEIGHT;
            // x still holds the right-half start from the row above, so total cost sits alone
            // under fees in the right column.
            helper.leftToRight(totalCostTitle, x, y, width, FEE_HEIGHT);
            y += FEE_HEIGHT;
        }

        // This check uses the text being present, whereas computePrefHeight uses the label's
        // visibility.
        if (StringUtil.isPresent(errorMessageLabel.getText())) {
            errorMessageLabel.resizeRelocate(helper.contentX, y, helper.contentWidth, 60);
            y += 60;
        }
        x = helper.contentX;
        // Notes keep a floor of 45 px, the same minimum used in computePrefHeight.
        helper.topToBottom(confirmationNotes,
                x, y,
                helper.contentWidth,
                Math.max(confirmationNotes.prefHeight(helper.contentWidth), 45));
    }
}
