/*
 * Hosts the order entry input fields for the starting order of a conditional entry. It refreshes
 * their leg pills whenever the manager's source mode or source entries change. Refreshes go
 * through a JavaFX loop updater, and one refresh is scheduled at construction so the pills reflect
 * the current state before any change arrives.
 */
package tasty.desktop.trade.advanced.conditional;

import com.cylania.javafx.util.JavaFxLoopUpdater;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.util.InsetsHelper;
import tasty.ui.orderentry.complex.AdvancedOrderState;
import tasty.ui.orderentry.complex.BracketOrderSourceMode;
import tasty.ui.orderentry.complex.ConditionalOrderEntryManager;

public class ConditionalStartingOrderEntryView extends ConditionalStartingBaseView {
    private final ConditionalOrderEntryInputFields conditionalOrderEntryInputFields;
    private final JavaFxLoopUpdater orderEntryUpdater = JavaFxLoopUpdater.createScheduleOnce();
    private final AdvancedOrderState advancedOrderState;

    @Inject
    public ConditionalStartingOrderEntryView(ConditionalOrderEntryController controller,
                                             ConditionalOrderEntryManager manager,
                                             AdvancedOrderState advancedOrderState,
                                             Provider<ConditionalOrderEntryInputFields> conditionalOrderEntryInputFieldsProvider) {
        super(controller, manager);

        this.advancedOrderState = advancedOrderState;
        // The provider is called only once, and this instance is the one that both pill refreshes
        // and layout use for the life of the view.
        conditionalOrderEntryInputFields = conditionalOrderEntryInputFieldsProvider.get();

        orderEntryUpdater.on(manager.sourceModeProperty())
                .on(manager.getSourceEntries())
                .thenRun(this::updateOrderEntry);
        orderEntryUpdater.schedule();

        getChildren().setAll(conditionalOrderEntryInputFields, totalCostTitle, totalCostValue);
    }

    private void updateOrderEntry() {
        // Outside conditional mode the pills are left as they are.
        if (!advancedOrderState.isConditional()) return;
        // Only ORDER_ENTRY mode shows the manager's source entries. Any other mode passes an empty
        // list, which clears the pills.
        conditionalOrderEntryInputFields.getOrderLegPillsView().updateEntries(
                manager.getSourceMode() == BracketOrderSourceMode.ORDER_ENTRY
                        ? manager.getSourceEntries() : List.of());
    }

    @Override
    protected double computePrefHeight(double width) {
        // Height comes from the input fields alone and leaves out the insets and the total cost
        // nodes.
        return conditionalOrderEntryInputFields.prefHeight(width);
    }

    @Override
    protected void layoutChildren() {
        var insetsHelper = InsetsHelper.create(this);
        var workingX = insetsHelper.contentX;
        var workingY = insetsHelper.contentY;
        var workingWidth = insetsHelper.contentWidth;

        insetsHelper.topToBottom(conditionalOrderEntryInputFields, workingX, workingY, workingWidth,
                conditionalOrderEntryInputFields.prefHeight(-1));
    }
}
