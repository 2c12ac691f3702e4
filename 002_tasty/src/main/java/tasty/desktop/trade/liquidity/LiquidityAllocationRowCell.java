/*
 * Collection cell that renders each liquidity pool through its own LiquidityWorkingAllocation
 * graphic.
 */
package tasty.desktop.trade.liquidity;

import com.cylania.trade.model.LiquidityPool;

import javafx.scene.control.ContentDisplay;

import com.cylania.javafx.control.CollectionCell;
import tasty.ui.liquidity.LiquidityPoolsManager;

public class LiquidityAllocationRowCell extends CollectionCell<LiquidityPool> {
    private final LiquidityWorkingAllocation liquidityWorkingAllocation;
    
    public LiquidityAllocationRowCell(LiquidityPoolsManager liquidityPoolsManager) {
        liquidityWorkingAllocation = new LiquidityWorkingAllocation(liquidityPoolsManager);
        // Binding to itemProperty makes the graphic follow whichever pool the cell is given,
        // including when the cell is reused for another pool.
        liquidityWorkingAllocation.liquidityAllocationEntryProperty().bind(itemProperty());
        
        setGraphic(liquidityWorkingAllocation);
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
    }
}
