/*
 * Lays out the liquidity allocation confirmation as a vertical stack: a shared order-entry header,
 * a detail section and a footer. The preferred height comes from the detail's preferred height
 * plus fixed amounts. During layout, each child is placed below the previous one at its own
 * preferred height. The footer is inset horizontally and placed after a gap.
 */
package tasty.desktop.trade.liquidity;

import com.cylania.desktop.trade.confirmation.OrderEntryConfirmationPanelHeader;

import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.util.InsetsHelper;
import tasty.ui.liquidity.LiquidityPoolsManager;

public class LiquidityAllocationConfirmationPanel extends Region {

    private final LiquidityConfirmationPanelDetail liquidityConfirmationPanelDetail;
    private final OrderEntryConfirmationPanelHeader orderEntryConfirmationPanelHeader;
    private final LiquidityConfirmationPanelFooter liquidityConfirmationPanelFooter;
    private final LiquidityPoolsManager liquidityPoolsManager;

    @Inject
    public LiquidityAllocationConfirmationPanel(
            Provider<OrderEntryConfirmationPanelHeader> orderEntryConfirmationPanelHeaderProvider,
            Provider<LiquidityConfirmationPanelDetail> liquidityConfirmationPanelDetailProvider,
            Provider<LiquidityConfirmationPanelFooter> liquidityConfirmationPanelFooterProvider,
            LiquidityPoolsManager liquidityPoolsManager) {

        // Each provider is called once, so the panel keeps its own three parts for its whole
        // lifetime.
        this.orderEntryConfirmationPanelHeader = orderEntryConfirmationPanelHeaderProvider.get();
        this.liquidityConfirmationPanelDetail = liquidityConfirmationPanelDetailProvider.get();
        this.liquidityConfirmationPanelFooter = liquidityConfirmationPanelFooterProvider.get();
        this.liquidityPoolsManager = liquidityPoolsManager;

        // Child order matches the top-to-bottom placement in layoutChildren.
        getChildren().addAll(orderEntryConfirmationPanelHeader, liquidityConfirmationPanelDetail, liquidityConfirmationPanelFooter);
    }

    @Override
    protected double computePrefHeight(double width) {
        // Only the detail's height is measured. The 15 matches the gap left above the footer in
        // layoutChildren. For example, a detail preferred height of 200 gives 200 + 150 + 15 =
        // 365.
        return liquidityConfirmationPanelDetail.prefHeight(-1) + 150 + 15;
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper i = InsetsHelper.create(this);

        // Each placement returns a y that is used as the top of the next child.
        double y = i.topToBottom(orderEntryConfirmationPanelHeader, i.contentY, orderEntryConfirmationPanelHeader.prefHeight(-1));
        y = i.topToBottom(liquidityConfirmationPanelDetail, y, liquidityConfirmationPanelDetail.prefHeight(-1)) + 15;
        // The footer is inset 5 on each side. For example, a content width of 400 gives a footer
        // 390 wide starting at contentX + 5.
        i.topToBottom(liquidityConfirmationPanelFooter, i.contentX + 5, y, i.contentWidth - 10, liquidityConfirmationPanelFooter.prefHeight(-1));
    }
}
