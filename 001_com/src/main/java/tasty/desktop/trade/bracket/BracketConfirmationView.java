/*
 * Specialises the shared complex-order confirmation view for bracket orders. The account selector
 * is disabled while the manager reports closing-only, and the cost titles and divider are shown
 * only while the preflight result is present and not an error. Layout stacks the account selector,
 * cost rows in two columns, an optional NBBO row, an optional error message, and gives the
 * confirmation notes whatever height is left.
 */
package tasty.desktop.trade.bracket;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.orderEntry.model.PreflightResult;

import javafx.beans.value.ChangeListener;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.util.StringUtil;
import tasty.desktop.trade.ComplexOrderConfirmationView;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.control.NodeGroup;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

/**
 * View to confirm that the trade wanted to be placed as a bracket order has been structured correctly.
 */
public class BracketConfirmationView extends ComplexOrderConfirmationView {
    private static final String CSS_CLASS = "bracket-order-entry-confirmation";

    // Property adapter for the closing only property.
    private final ReadOnlyPropertyAdapter<BracketOrderEntryManager,Boolean> isClosingOnlyAdapter =
            new ReadOnlyPropertyAdapter<>(this,
                    BracketOrderEntryManager.Property.closingOnly, BracketOrderEntryManager::isClosingOnly);

    // Node group controlling the visibility of the fields.
    protected final NodeGroup fieldGroup = new NodeGroup(commissionsTitle, tradeCostTitle, feesTitle, totalCostTitle, bpEffectTitle, horizontalLine);

    @Inject
    public BracketConfirmationView(final BracketOrderEntryController bracketOrderEntryController,
                                    final Provider<AccountComboBox> accountComboBoxProvider) {
        super("Bracket Order will be placed in", bracketOrderEntryController, accountComboBoxProvider);
        this.accountSelector.disableProperty().bind(isClosingOnlyAdapter);

        getStyleClass().add(CSS_CLASS);

        // A null result or an error hides the group; a successful result shows it.
        this.preflightResult.addListener((ChangeListener<PreflightResult>) (observable, oldValue, newValue) -> this.fieldGroup.setVisible(
                null != newValue && !newValue.isError()));
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);

        // Each column gets half the content width, and w keeps a 10-pixel gap between the two
        // columns.
        final double halfWidth = helper.getContentWidth() / 2;
        final double w = halfWidth - 10;
        double y = helper.contentY;
        final double cx = helper.contentX;

        // Account Selector
        y = helper.topToBottom(accountSelectorTitle, y) + 5;

        if (this.fieldGroup.isVisible()) {
            // Commissions and trade cost
            helper.leftToRight(commissionsTitle, cx, y, w, 30);
            helper.rightToLeft(tradeCostTitle, helper.getRightToLeftStart(), y, w, 30);
            y += 30;

            // Fees and total cost
            helper.leftToRight(feesTitle, cx, y, halfWidth, 30);
            helper.rightToLeft(totalCostTitle, helper.getRightToLeftStart(), y, w, 30);
            y += 30;

            // Bp effect
            helper.rightToLeft(bpEffectTitle, helper.getRightToLeftStart(), y, w, 30);
            y += 30;

            // Check to see if the nbbo quote panel needs to be showing.
            if (null != nbboQuote.getValue()) {
                y += 5;
                y = helper.topToBottom(horizontalLine, y, 5);

                helper.leftToRight(nbboLast, cx, y, halfWidth, 30);
                helper.rightToLeft(nbboBidAsk, helper.getRightToLeftStart(), y, w, 30);
                y += 35;
            }
        }

        if (StringUtil.isPresent(this.errorMessageLabel.getText())) {
            // The error message starts 30 below the content top, whatever rows were placed above
            // it, and the notes then follow it.
            y = helper.topToBottom(this.errorMessageLabel, helper.contentY + 30, this.errorMessageLabel.prefHeight(helper.contentWidth));
        }

        // Confirmation notes take up the remaining height.
        helper.topToBottom(this.confirmationNotes, y, helper.contentY + helper.contentHeight - y - 30);
    }
}
