/*
 * Confirmation panel for a bracket order, built on the shared complex-order confirmation view with
 * its own layout. The account selector is disabled while the closing-only flag read through
 * isClosingOnly is true. A group of cost fields follows the preflight result: a change to null or
 * an error hides them, and layoutChildren then skips their rows. The layout fills two half-width
 * columns, then an optional error message, then the notes pane down to 30 px above the content
 * bottom.
 */
package tasty.desktop.trade.advanced.bracket;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNotesPane;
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

public class BracketConfirmationView extends ComplexOrderConfirmationView {

    private static final String CSS_CLASS = "bracket-order-entry-confirmation";

    /**
     * Exposes the closing-only flag as an observable Boolean read through
     * BracketOrderEntryManager::isClosingOnly, so it can be bound below.
     */
    private final ReadOnlyPropertyAdapter<BracketOrderEntryManager, Boolean> isClosingOnlyAdapter = new ReadOnlyPropertyAdapter<>(
            this,
            BracketOrderEntryManager.Property.closingOnly,
            BracketOrderEntryManager::isClosingOnly
    );

    /**
     * Groups six inherited fields so a single setVisible call shows or hides them all together;
     * the NBBO labels are not in the group.
     */
    protected final NodeGroup fieldGroup = new NodeGroup(
            commissionsTitle,
            tradeCostView,
            estimatedFeesTitle,
            totalCostTitle,
            bpEffectTitle,
            horizontalLine
    );

    @Inject
    public BracketConfirmationView(
            BracketOrderEntryController bracketOrderEntryController,
            Provider<AccountComboBox> accountComboBoxProvider,
            Provider<ConfirmationNotesPane> confirmationNotesPaneProvider
    ) {
        super("Bracket Order will be placed in", bracketOrderEntryController, accountComboBoxProvider, confirmationNotesPaneProvider);
        // Binding means the selector's disabled state can only change through the closing-only
        // flag.
        accountSelector.disableProperty().bind(isClosingOnlyAdapter);
        getStyleClass().add(CSS_CLASS);
        preflightResult.addListener((ChangeListener<PreflightResult>) (observable, oldValue, newValue) -> {
            // A null result or an error result hides the cost fields; any other result shows them.
            fieldGroup.setVisible((null != newValue && !newValue.isError()));
        });
        // Sets the starting state before any change arrives; unlike the listener, this shows the
        // fields for any non-null result, including an error.
        fieldGroup.setVisible(null != preflightResult.get());
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);
        final double halfWidth = helper.getContentWidth() / 2;
        // Leaves a 10 px gutter. For example, a content width of 400 gives half-width columns of
        // 200 and cost columns of 190.
        final double sliderWidth = halfWidth - 10;
        double y = helper.contentY;
        final double x = helper.contentX;
        y = helper.topToBottom(accountSelectorTitle, y) + 5;

        if (fieldGroup.isVisible()) {
            helper.leftToRight(commissionsTitle, x, y, sliderWidth, 30);
            helper.rightToLeft(tradeCostView, helper.getRightToLeftStart(), y, sliderWidth, 30);

            // Each cost row is 30 px tall.
            y += 30;

            helper.leftToRight(estimatedFeesTitle, x, y, halfWidth, 30);
            helper.rightToLeft(totalCostTitle, helper.getRightToLeftStart(), y, sliderWidth, 30);

            y += 30;

            helper.rightToLeft(bpEffectTitle, helper.getRightToLeftStart(), y, sliderWidth, 30);

            // A 30 px row plus a 5 px gap before the separator line.
            y += 35;

            y = helper.topToBottom(horizontalLine, y, 5);

            helper.leftToRight(nbboLast, x, y, halfWidth, 30);
            helper.rightToLeft(nbboBidAsk, helper.getRightToLeftStart(), y, sliderWidth, 30);

            // Same 30 px row plus 5 px gap after the NBBO row.
            y += 35;
        }

        if (StringUtil.isPresent(errorMessageLabel.getText())) {
            // The error label starts at a fixed 30 px below the content top rather than at the
            // current y, and the notes pane then continues from the label's bottom.
            y = helper.topToBottom(errorMessageLabel, helper.contentY + 30, errorMessageLabel.prefHeight(helper.contentWidth));
        }

        // The notes pane height is whatever remains down to 30 px above the content bottom. For
        // example, contentY 0, content height 500 and y 300 give 170.
        helper.topToBottom(confirmationNotes, y, helper.contentY + helper.contentHeight - y - 30);
    }
}
