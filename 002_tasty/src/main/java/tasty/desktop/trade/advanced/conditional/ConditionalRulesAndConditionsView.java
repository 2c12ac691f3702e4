/*
 * Stacks two titled panels for the trigger part of a conditional order: one chooses the trigger
 * symbol and one sets the price movement threshold. Both child views are built here from the same
 * ConditionalOrderEntryManager, so they edit one shared trigger state. The symbol search provider
 * and the quote service are passed through to them.
 */
package tasty.desktop.trade.advanced.conditional;

import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.service.QuoteService;

import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.trade.advanced.AdvancedPanel;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.complex.ConditionalOrderEntryManager;

public class ConditionalRulesAndConditionsView extends Region {
    protected final AdvancedPanel<ConditionalTriggerSymbolView> triggerSymbolPanel;
    protected final AdvancedPanel<ConditionalPriceMovementView> priceMovementPanel;
    protected final ConditionalOrderEntryManager conditionalOrderEntryManager;

    @Inject
    public ConditionalRulesAndConditionsView(ConditionalOrderEntryManager conditionalOrderEntryManager,
                            Provider<SymbolSearchField> symbolSearchFieldProvider,
                            QuoteService quoteService) {
        this.conditionalOrderEntryManager = conditionalOrderEntryManager;

        // The trigger symbol view receives the manager's conditional order entry property as well
        // as the manager itself. It also gets the search field provider unresolved, leaving it to
        // decide when to create search fields.
        triggerSymbolPanel = NodeUtil.addStyleClass(
                new AdvancedPanel<>("Trigger Symbol",
                        new ConditionalTriggerSymbolView(
                                conditionalOrderEntryManager.conditionalOrderEntryProperty(),
                                conditionalOrderEntryManager,
                                symbolSearchFieldProvider)),
                "conditional-order-entry-panel");

        priceMovementPanel = NodeUtil.addStyleClass(
                new AdvancedPanel<>("Price Movement",
                        new ConditionalPriceMovementView(
                                conditionalOrderEntryManager, quoteService)),
                "conditional-order-entry-panel");

        getChildren().addAll(triggerSymbolPanel, priceMovementPanel);
    }

    @Override
    protected void layoutChildren() {
        var insets = InsetsHelper.create(this);
        var workingWidth = insets.contentWidth;
        var workingSpaceX = insets.contentX;
        var workingSpaceY = insets.contentY;

        // topToBottom returns the Y just below the placed panel. The second panel therefore starts
        // 5 px below the first, and each panel spans the full content width at its preferred
        // height.
        workingSpaceY = insets.topToBottom(triggerSymbolPanel, workingSpaceX, workingSpaceY, workingWidth,
                triggerSymbolPanel.prefHeight(-1));
        workingSpaceY += 5;
        insets.topToBottom(priceMovementPanel, workingSpaceX, workingSpaceY, workingWidth,
                priceMovementPanel.prefHeight(-1));
    }
}
