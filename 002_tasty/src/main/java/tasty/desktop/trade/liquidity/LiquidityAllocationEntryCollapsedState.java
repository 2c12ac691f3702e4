/*
 * Two-value flag; isCollapsed is true only for COLLAPSED.
 */
package tasty.desktop.trade.liquidity;

public enum LiquidityAllocationEntryCollapsedState {
    COLLAPSED, EXPANDED;

    public boolean isCollapsed() {
        return this == COLLAPSED;
    }
}
