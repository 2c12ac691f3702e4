/*
 * Lists the manager's liquidity pools in a vertical CollectionView below a "Working Allocations"
 * title. An ObservableListAdapter wraps the manager's pool array as the observable list that feeds
 * the view, and each cell is a LiquidityAllocationRowCell handed the same manager. Rows have a
 * fixed size of 360, and a "No Active Allocations" placeholder shows while the list is empty.
 * Layout gives the title its preferred size and the list all the height below it.
 */
package tasty.desktop.trade.liquidity;

import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.trade.model.LiquidityPool;

import javafx.geometry.Orientation;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import com.cylania.javafx.control.CollectionView;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.liquidity.LiquidityPoolsManager;

public class LiquidityWorkingAllocationsView extends Region {

    public static final String CSS_CLASS = "liquidity-pools-working-allocations";

    public static final double FIXED_CELL_SIZE = 300;
    private final LiquidityPoolsManager liquidityPoolsManager;
    private final CollectionView<LiquidityPool> allocations = new CollectionView<>();
    private final ObservableListAdapter<LiquidityPool> filteredEntriesAdapter = new ObservableListAdapter<>();
    private final Label workingAllocationsLabel = NodeUtil.addStyleClass(new Label("Working Allocations"), "liquidity-pools-working-allocations-title");

    @Inject
    public LiquidityWorkingAllocationsView(LiquidityPoolsManager liquidityPoolsManager) {
        this.liquidityPoolsManager = liquidityPoolsManager;
        // Creates a new cell on each call, each given the same manager instance.
        allocations.setCellFactory(view -> new LiquidityAllocationRowCell(liquidityPoolsManager));
        allocations.setOrientation(Orientation.VERTICAL);
        // The array is attached before the adapter's list is handed to the view, so the view reads
        // the manager's pools from the start.
        filteredEntriesAdapter.setBouleArray(liquidityPoolsManager.getLiquidityPools());
        allocations.setItems(filteredEntriesAdapter.getObservableList());
        // Matches LiquidityWorkingAllocation.CONTAINER_HEIGHT, so each row fits that region's
        // preferred height.
        allocations.setFixedCellSize(360);
        allocations.setPlaceholder(new Label("No Active Allocations"));

        getStyleClass().add(CSS_CLASS);
        getChildren().addAll(workingAllocationsLabel, allocations);
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper insets = InsetsHelper.create(this);

        // Title and list both start 5 pixels in from the content's left edge and the title 5 below
        // the top. The list runs from under the title to the bottom inset, using the full content
        // width.
        double currentY = insets.getTop() + 5;
        final double startX = insets.contentX + 5;
        currentY = insets.topToBottom(workingAllocationsLabel, startX, currentY, workingAllocationsLabel.prefWidth(-1), workingAllocationsLabel.prefHeight(-1));
        insets.topToBottom(allocations, startX, currentY, insets.contentWidth, insets.remainingHeightBottom(currentY));
    }
}
