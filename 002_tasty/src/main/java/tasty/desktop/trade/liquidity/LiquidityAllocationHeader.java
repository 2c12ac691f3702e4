/*
 * Header bar of the liquidity allocation panel, showing a title label and a collapse toggle. It
 * keeps four things consistent: the toggle, the footer visibility state, the selected security and
 * the order entry visual mode. All listeners are wired in the constructor, so the header reacts
 * only through these injected objects. If the selected security is not a liquidity pool security,
 * liquidity mode drops back to table mode. Entering liquidity mode while such a security is
 * selected replaces it with /S5C.
 */
package tasty.desktop.trade.liquidity;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.control.CollapsibleToggleButton;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.VisualMode;
import com.cylania.desktop.trade.header.TradeModesGroup;
import com.cylania.trade.model.LiquidityPoolSecurity;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.ui.manager.SelectedSecurityManager;

import javafx.beans.value.ChangeListener;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.liquidity.LiquidityPoolsManager;
import tasty.ui.liquidity.LiquidityTradingState;
import tasty.ui.orderentry.OrderEntryVisualState;

public class LiquidityAllocationHeader extends Region {
    
    public static final String CSS_CLASS = "liquidity-pools-panel-header";          
    
    public static final String CREATE_ALLOCATION = "Create Allocation";
    public static final String CONFIRM_ALLOCATION = "Confirm Allocation";

    private final CollapsibleToggleButton collapseButton = new CollapsibleToggleButton();     
    private final Label createAllocationLabel = NodeUtil.addStyleClass(
        new Label(CREATE_ALLOCATION), "liquidity-pools-panel-header-title");

    private final TradeModesGroup tradeModesGroup;

    private final LiquidityTradingState liquidityTradingState;
    private final LiquidityAllocationEntryVisibilityState visibilityState;
    
    /**
     * Subscription returned by BouleUtil.bind, kept in a field so the header holds a reference to
     * it.
     */
    private final Observer<ChangeEvent> selectedSecurityObserver;

    private OrderEntryController orderEntryController;
    
    @Inject
    public LiquidityAllocationHeader(LiquidityPoolsManager liquidityPoolsManager,
                                     LiquidityAllocationEntryVisibilityState visibilityState,
                                     TradeModesGroup tradeModesGroup,
                                     SelectedSecurityManager selectedSecurityManager,
                                     OrderEntryController orderEntryController) {
        this.liquidityTradingState = liquidityPoolsManager.getTradingState();
        this.visibilityState = visibilityState;
        this.tradeModesGroup = tradeModesGroup;
        this.orderEntryController = orderEntryController;
        
        getStyleClass().add(CSS_CLASS);

        // The toggle starts from the current collapsed state and the listener below mirrors every
        // later change, so clicks go through toggleFooter and never set the button directly.
        collapseButton.setSelected(visibilityState.getCollapsedState().isCollapsed());
        collapseButton.setOnMouseClicked(event -> visibilityState.toggleFooter());
        // Clicking anywhere on the header also toggles the footer, not only clicking the button.
        setOnMouseClicked(event -> visibilityState.toggleFooter());

        visibilityState.collapsedStateProperty().addListener((oldValue, newValue) ->
            collapseButton.setSelected(LiquidityAllocationEntryCollapsedState.COLLAPSED == newValue));

        // updateTradingPanel runs on each selectedSecurity change of the manager, fed by
        // getSelectedSecurity.
        selectedSecurityObserver = BouleUtil.bind(selectedSecurityManager,
            SelectedSecurityManager.Property.selectedSecurity,
            SelectedSecurityManager::getSelectedSecurity,
            this::updateTradingPanel);
        
        getChildren().addAll(createAllocationLabel, collapseButton);

        // When switching to liquidity mode while a non-liquidity security is selected, select /S5C instead.
        orderEntryController
            .orderEntryVisualModeProperty()
            .addListener((ChangeListener<VisualMode>) (observable, oldValue, newValue) -> {
                   Security security = selectedSecurityManager.getSelectedSecurity();
                   boolean isLiquidity = LiquidityPoolSecurity.supportsSecurity(security);
    
                   if (VisualMode.LIQUIDITY_POOLS == newValue && !isLiquidity) {
                       selectedSecurityManager.setSelectedSecurity(TwSymbolUtil.INSTANCE.parse("/S5C"));
                   }
            });
    }
        
    /**
     * When the new security isn't supported by liquidity pools and the current mode is
     * LIQUIDITY_POOLS, this leaves liquidity mode by selecting table mode; in any other mode
     * nothing changes. Together with the visual mode listener, this keeps liquidity mode and a
     * liquidity security from diverging in either direction.
     */
    private void updateTradingPanel(Security security) {
        boolean isLiquidity = LiquidityPoolSecurity.supportsSecurity(security);
        
        if (!isLiquidity && orderEntryController.getOrderEntryVisualMode().equals(VisualMode.LIQUIDITY_POOLS)) {
            tradeModesGroup.selectTableMode();
        } 
    }
    
    public void updateAllocationLabel(OrderEntryVisualState visualState) {
        // CONFIRMATION gives Confirm Allocation, and every other state, null included, gives
        // Create Allocation.
        createAllocationLabel.setText(visualState != OrderEntryVisualState.CONFIRMATION ? CREATE_ALLOCATION : CONFIRM_ALLOCATION);
    }
    
    @Override
    protected double computePrefHeight(double width) {
        // Fixed height of 30 for any width, matching the 30-high rows used in layoutChildren.
        return 30.0;
    }
    
    @Override
    protected void layoutChildren() {
        InsetsHelper insetsHelper = InsetsHelper.create(this);
        
        double y = insetsHelper.contentY;
        // The title is placed from the left content edge at its preferred width. The toggle is
        // placed from the right content edge, so any extra width ends up between them.
        insetsHelper.leftToRight(createAllocationLabel, insetsHelper.contentX, y,
            createAllocationLabel.prefWidth(-1), 30.0);
        insetsHelper.rightToLeft(collapseButton, insetsHelper.contentWidth, y,collapseButton.prefWidth(-1), 30.0);
    }                
}
