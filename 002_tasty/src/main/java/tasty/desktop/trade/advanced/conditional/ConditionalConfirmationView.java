/*
 * Shows the confirmation summary for a conditional order on top of the shared complex-order
 * confirmation view, supplying its heading text and the conditional controller. The commission,
 * cost, fee, total, buying-power and separator nodes are grouped so they hide together whenever
 * the controller's preflight result is missing or an error. layoutChildren then stacks rows
 * top-down in two half-width columns, places any error message, and gives whatever height remains
 * to the confirmation notes.
 */
package tasty.desktop.trade.advanced.conditional;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNotesPane;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.util.StringUtil;
import tasty.desktop.trade.ComplexOrderConfirmationView;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.control.NodeGroup;

public class ConditionalConfirmationView extends ComplexOrderConfirmationView {

    private static final String CSS_CLASS = "conditional-order-entry-confirmation";
    /**
     * Nodes toggled as one unit by the preflight listener; layoutChildren reads the group's
     * visibility to decide whether to place these rows at all.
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
    public ConditionalConfirmationView(ConditionalOrderEntryController orderEntryController,
                                       Provider<AccountComboBox> accountComboBoxProvider,
                                       Provider<ConfirmationNotesPane> confirmationNotesPaneProvider
    ) {
        super("Conditional Order will be placed in", orderEntryController, accountComboBoxProvider, confirmationNotesPaneProvider);

        getStyleClass().add(CSS_CLASS);

        // Fires only on changes, so until the first preflight result arrives the group keeps the
        // visibility it was created with.
        preflightResult.addListener((obs, oldV, newV) -> {
          fieldGroup.setVisible(newV != null && !newV.isError());
        });

    }

    @Override
    protected void layoutChildren() {
        InsetsHelper insets = InsetsHelper.create(this);

        // Each column is half the content width and fields are 10 px narrower, e.g. content width
        // 400 gives columns of 200 and fields of 190.
        double width = insets.getContentWidth() / 2d;
        double fieldWidth = width - 10d;

        double y = insets.contentY;
        double x = insets.contentX;

        y = insets.topToBottom(accountSelectorTitle, y);

        y += 5;

        if (fieldGroup.isVisible()) {
            insets.leftToRight(commissionsTitle, x, y, fieldWidth, 30d);
            insets.rightToLeft(tradeCostView, insets.getRightToLeftStart(), y, fieldWidth, 30d);

            y += 30D;

            insets.leftToRight(estimatedFeesTitle, x, y, width, 30d);

            insets.rightToLeft(totalCostTitle, insets.getRightToLeftStart(), y, fieldWidth, 30d);

            y += 30D;

            insets.rightToLeft(bpEffectTitle, insets.getRightToLeftStart(), y, fieldWidth, 30d);

            y += 35;

            y = insets.topToBottom(horizontalLine, y, 5f);

            // The NBBO rows are not part of fieldGroup but are only positioned while that group is
            // visible.
            insets.leftToRight(nbboLast, x, y, width, 30d);
            insets.rightToLeft(nbboBidAsk, insets.getRightToLeftStart(), y, fieldWidth, 30d);

            y += 35;
        }

        if (StringUtil.isPresent(errorMessageLabel.getText())) {
            // Placed from contentY + 30 rather than from the running y, and its bottom then
            // becomes the running y used for the notes.
            y = insets.topToBottom(errorMessageLabel, insets.contentY + 30d, errorMessageLabel.prefHeight(insets.contentWidth));
        }

        // Notes fill down to 30 px above the content bottom: with contentY 10, contentHeight 500
        // and y 200 the height is 10 + 500 - 200 - 30 = 280.
        insets.topToBottom(confirmationNotes, y, insets.contentY + insets.contentHeight - y - 30d);
    }

}
