/*
 * Stacks a header above one of two body panels, the entry controls or the confirmation view, and
 * shows at most one body at a time. Three observers drive visibility. The trading state's visual
 * state picks which body shows, the shared collapsed flag hides both bodies, and an account change
 * reruns preflight while confirmation is showing. Preferred height and layout both read the
 * resulting visibility flags, so visibility has to be settled before layout runs.
 */
package tasty.desktop.trade.liquidity;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;

import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.util.InsetsHelper;
import tasty.ui.liquidity.LiquidityPoolsManager;
import tasty.ui.orderentry.OrderEntryVisualState;

import static com.cylania.boule.util.BouleUtil.bind;

public class LiquidityAllocationEntryPanel extends Region {
    public static final String CSS_CLASS = "liquidity-pools-panel";

    private final LiquidityAllocationHeader liquidityAllocationHeader;
    private final LiquidityAllocationControlsPanel liquidityAllocationControlsPanel;
    private final LiquidityAllocationConfirmationPanel liquidityAllocationConfirmationPanel;
    private final LiquidityPoolsManager liquidityPoolsManager;
    private final LiquidityAllocationEntryVisibilityState visibilityState;

    private final Observer<ChangeEvent> visualModeObserver;
    private final Observer<ChangeEvent> accountObserver;
    private final Observer<ChangeEvent> collapsedModeObserver;

    @Inject
    public LiquidityAllocationEntryPanel(LiquidityPoolsManager liquidityPoolsManager,
                                         LiquidityAllocationEntryVisibilityState visibilityState,
                                         Provider<LiquidityAllocationHeader> liquidityAllocationHeaderProvider,
                                         Provider<LiquidityAllocationControlsPanel> liquidityAllocationControlsPanelProvider,
                                         Provider<LiquidityAllocationConfirmationPanel> liquidityAllocationConfirmationPanelProvider,
                                         TradeSession tradeSession) {
        this.liquidityPoolsManager = liquidityPoolsManager;
        this.visibilityState = visibilityState;

        // Each child is taken once from its provider during construction and kept for the life of
        // the panel.
        this.liquidityAllocationHeader = liquidityAllocationHeaderProvider.get();
        this.liquidityAllocationControlsPanel = liquidityAllocationControlsPanelProvider.get();
        this.liquidityAllocationConfirmationPanel = liquidityAllocationConfirmationPanelProvider.get();

        getStyleClass().add(CSS_CLASS);

        // The three observers returned by bind are kept in fields for the life of the panel.
        visualModeObserver = bind(liquidityPoolsManager.getTradingState().visualStateProperty(),
                this::handleVisualModeChanged);
        accountObserver = bind(tradeSession.currentAccountProperty(), this::handleAccountChange);
        collapsedModeObserver = bind(visibilityState.collapsedStateProperty(), this::handleCollapsedStateChanged);

        getChildren().addAll(liquidityAllocationHeader, liquidityAllocationControlsPanel, liquidityAllocationConfirmationPanel);
    }

    /**
     * An account switch reruns preflight only when the selected security is supported and the
     * state is in confirmation mode; any other visual mode returns early with nothing done.
     */
    private void handleAccountChange(Account account) {
        if (!liquidityPoolsManager.isSelectedSecuritySupported())
            return;
        if (liquidityPoolsManager.getTradingState().getVisualState() != OrderEntryVisualState.CONFIRMATION)
            return;

        liquidityPoolsManager.preflight();
    }

    /**
     * Collapsing hides both bodies but leaves the header. Expanding does not just show both bodies
     * again; it reapplies the visual mode rule so that only the matching body comes back.
     */
    private void handleCollapsedStateChanged(LiquidityAllocationEntryCollapsedState collapsedState) {
        if (collapsedState.isCollapsed()) {
            liquidityAllocationControlsPanel.setVisible(false);
            liquidityAllocationConfirmationPanel.setVisible(false);
        } else handleVisualModeChanged(liquidityPoolsManager.getTradingState().getVisualState());
    }

    /**
     * Confirmation mode always hides the controls and shows the confirmation body only when
     * expanded; any other mode does the reverse. The header label is updated from the mode whether
     * the panel is collapsed or not.
     */
    private void handleVisualModeChanged(OrderEntryVisualState visualMode) {
        boolean expanded = !visibilityState.getCollapsedState().isCollapsed();
        if (visualMode == OrderEntryVisualState.CONFIRMATION) {
            liquidityAllocationConfirmationPanel.setVisible(expanded);
            liquidityAllocationControlsPanel.setVisible(false);
        } else {
            liquidityAllocationControlsPanel.setVisible(expanded);
            liquidityAllocationConfirmationPanel.setVisible(false);
        }
        liquidityAllocationHeader.updateAllocationLabel(visualMode);
    }

    @Override
    protected double computePrefHeight(double width) {
        // Preferred height is the header plus whichever body panel is visible below it, or the
        // header alone when collapsed, inside the insets.
        double height = getInsets().getTop() + liquidityAllocationHeader.prefHeight(-1) + getInsets().getBottom();
        // The visibility rules keep at most one body visible, so checking the controls first and
        // then the confirmation covers every case. With both hidden, the height is the header plus
        // insets.
        if (liquidityAllocationControlsPanel.isVisible())
            return height + liquidityAllocationControlsPanel.prefHeight(-1);
        else if (liquidityAllocationConfirmationPanel.isVisible())
            return height + liquidityAllocationConfirmationPanel.prefHeight(-1);
        else return height;
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);

        // The header gets the full content width at its preferred height. The y returned here is
        // where the visible body starts.
        double y = helper.topToBottom(liquidityAllocationHeader, helper.contentX, helper.contentY, helper.contentWidth, liquidityAllocationHeader.prefHeight(-1));

        // A hidden body is not laid out and keeps its previous position.
        if (liquidityAllocationControlsPanel.isVisible()) {
            helper.topToBottom(liquidityAllocationControlsPanel, helper.contentX, y, helper.contentWidth, liquidityAllocationControlsPanel.prefHeight(-1));
        } else if (liquidityAllocationConfirmationPanel.isVisible()) {
            helper.topToBottom(liquidityAllocationConfirmationPanel, helper.contentX, y, helper.contentWidth, liquidityAllocationConfirmationPanel.prefHeight(-1));
        }
    }
}
