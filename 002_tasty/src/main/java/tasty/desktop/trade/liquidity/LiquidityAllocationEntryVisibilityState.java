/*
 * Holds the shared collapsed or expanded flag for the liquidity allocation entry, starting as
 * COLLAPSED. Observers such as the entry panel watch it through a read-only property, and it
 * changes through collapse, expand and toggle.
 */
package tasty.desktop.trade.liquidity;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.ui.liquidity.LiquidityPoolsManager;

@Reusable
public class LiquidityAllocationEntryVisibilityState extends BouleObject {
    public enum Property implements Key {collapsedState}

    private final LiquidityPoolsManager liquidityPoolsManager;


    /**
     * The initial value is COLLAPSED; only the setter and the footer methods below change it.
     */
    private final BouleReadOnlyWrapperProperty<LiquidityAllocationEntryCollapsedState> collapsedState = new BouleReadOnlyWrapperProperty<>(this, Property.collapsedState, LiquidityAllocationEntryCollapsedState.COLLAPSED);

    @Inject
    public LiquidityAllocationEntryVisibilityState(LiquidityPoolsManager liquidityPoolsManager) {
        this.liquidityPoolsManager = liquidityPoolsManager;
    }

    public ReadOnlyProperty<LiquidityAllocationEntryCollapsedState> collapsedStateProperty() {
        return collapsedState.getReadOnlyProperty();
    }

    public LiquidityAllocationEntryCollapsedState getCollapsedState() {
        return collapsedState.get();
    }

    public void setCollapsedState(LiquidityAllocationEntryCollapsedState state) {
        collapsedState.set(state);
    }

    public void collapseFooter() {
        setCollapsedState(LiquidityAllocationEntryCollapsedState.COLLAPSED);
    }

    /**
     * Expanding, unlike collapsing, also asks the trading state to cancel its review state. This
     * happens after the flag is set, so observers of the flag see EXPANDED before the review is
     * cancelled.
     */
    public void expandFooter() {
        setCollapsedState(LiquidityAllocationEntryCollapsedState.EXPANDED);
        cancelReviewState();
    }

    /**
     * Toggle maps COLLAPSED to expandFooter and EXPANDED to collapseFooter, so a toggle that
     * expands also cancels the review state.
     */
    public void toggleFooter() {
        if (getCollapsedState() == LiquidityAllocationEntryCollapsedState.COLLAPSED)
            expandFooter();
        else collapseFooter();
    }

    private void cancelReviewState() {
        liquidityPoolsManager.getTradingState().cancelReviewState();
    }
}
