/*
 * Holds one set of conditional order input fields and keeps its leg pills in step with the
 * manager's current conditional order entry. The fields come from an injected provider. Each new
 * non-null entry has its legs pushed into the fields' order-leg pills view.
 */
package tasty.desktop.trade.advanced.conditional;

import com.cylania.javafx.boule.BoulePropertyUtil;
import com.cylania.trade.model.ConditionalOrderEntry;

import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.util.InsetsHelper;
import tasty.ui.orderentry.complex.ConditionalOrderEntryManager;

public class ConditionalClosingOrderView extends Region {
    private final ConditionalOrderEntryInputFields conditionalOrderEntryInputFields;

    @Inject
    public ConditionalClosingOrderView(ConditionalOrderEntryManager conditionalOrderEntryManager,
                                      Provider<ConditionalOrderEntryInputFields> conditionalOrderEntryInputFieldsProvider) {
        // Only one instance is taken from the provider, and it is this region's only child.
        this.conditionalOrderEntryInputFields = conditionalOrderEntryInputFieldsProvider.get();

        BoulePropertyUtil.observe(this, conditionalOrderEntryManager.conditionalOrderEntryProperty(), newValue -> {
            // A null entry leaves the pills showing the last legs they were given.
            if (null != newValue) {
                conditionalOrderEntryInputFields.getOrderLegPillsView()
                        .updateEntries(newValue.getLegs());
            }
        });

        // Add the single ConditionalOrderEntryInputFields instance
        getChildren().add(conditionalOrderEntryInputFields);
    }

    @Override
    protected void layoutChildren() {
        // The fields span the full content width from the content top, at their own preferred
        // height.
        final InsetsHelper helper = InsetsHelper.create(this);
        final double width = helper.contentWidth;
        final double x = helper.contentX;
        final double y = helper.contentY;

        // Position the single ConditionalOrderEntryInputFields to take full width
        helper.topToBottom(conditionalOrderEntryInputFields, x, y, width,
                conditionalOrderEntryInputFields.prefHeight(-1));
    }
}
