/*
 * Shows the pool's net positions as a paged table under a title, with the table's pagination
 * control in the top-right corner. The constructor connects the manager's sorted position entries
 * to the table through an adapter. layoutChildren stacks the title and the table and pins the
 * pagination group at the top.
 */
package tasty.desktop.trade.liquidity;

import com.cylania.desktop.control.TronicsControlGroup;
import com.cylania.desktop.control.position.PositionTableView;
import com.cylania.javafx.boule.ObservableListAdapter;

import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.control.SimplePagination;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.liquidity.LiquidityPoolsManager;
import tasty.ui.position.model.BasePositionRowEntry;

/**
 * The panel in the AP/Liquidity tab which displays the positions associated with the pool
 */
public class LiquidityPositionsView extends Region {

  public static final String CSS_CLASS = "liquidity-pools-positions";

  private final Label titleLabel = NodeUtil.addStyleClass(new Label("Net Positions"), CSS_CLASS + "-title");

  private final PositionTableView liquidityPositionsTable;
  private final ObservableListAdapter<BasePositionRowEntry> entriesAdapter = new ObservableListAdapter<>();
  private final SimplePagination pagination;
  private final TronicsControlGroup paginationControlGroup;

  @Inject
  public LiquidityPositionsView(Provider<PositionTableView> liquidityPositionsTableProvider,
                                LiquidityPoolsManager liquidityPoolsManager) {

    liquidityPositionsTable = liquidityPositionsTableProvider.get();

    pagination = NodeUtil.addStyleClass(liquidityPositionsTable.getSimplePagination(), "position-view-pagination");
    // The pagination is wrapped in a group labelled COLUMNS, and the group's visibility follows
    // the pagination's, so the group hides whenever the pagination is hidden.
    paginationControlGroup = TronicsControlGroup.tronicsGroup("COLUMNS", pagination);
    paginationControlGroup.visibleProperty().bind(pagination.visibleProperty());
    // The adapter exposes the manager's sorted entry array as the observable list the table reads,
    // so row order comes from that array.
    entriesAdapter.setBouleArray(liquidityPoolsManager.getRowManager().getPositionManager().getSortedEntries());
    liquidityPositionsTable.setItems(entriesAdapter.getObservableList());

    getChildren().addAll(titleLabel, liquidityPositionsTable, paginationControlGroup);
  }

  @Override
  protected void layoutChildren() {
    InsetsHelper layout = InsetsHelper.create(this);

    double y = layout.getTop();
    double x = layout.contentX;
    y = layout.topToBottom(titleLabel, x, y, titleLabel.prefWidth(-1), titleLabel.prefHeight(-1));
    // The pagination group is right-aligned 10 pixels in from the right start, on the same top
    // line as the title.
    layout.rightToLeft(paginationControlGroup, layout.getRightToLeftStart() - 10, layout.getTop(), paginationControlGroup.prefWidth(-1),
        paginationControlGroup.prefHeight(-1));
    // The table starts 10 pixels below the title, spans the full content width and takes the
    // remaining height below y.
    layout.topToBottom(liquidityPositionsTable, x, y + 10, layout.contentWidth, layout.remainingHeightBottom(y));
  }

}
