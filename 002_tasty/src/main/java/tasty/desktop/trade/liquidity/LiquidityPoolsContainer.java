/*
 * Chooses which liquidity pool panels to show for the selected security and lays them out. It also
 * schedules the futures warning dialog when the current account changes and the alert says it
 * should be displayed. The choice of panels is made once at construction, then again through one
 * updater whenever the position rows, the pool list or the selected security change. Children are
 * swapped as whole sets, while layoutChildren positions every panel whether or not it is currently
 * attached.
 */
package tasty.desktop.trade.liquidity;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.boule.util.BouleUtil;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.LiquidityPoolSecurity;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.manager.SelectedSecurityManager;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.javafx.inspector.Inspectable;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.runloop.ScheduleOnce;
import tasty.ui.liquidity.LiquidityPoolsManager;

/**
 * Display a component for users to set and manage their futures liquidity pools
 */
public class LiquidityPoolsContainer extends Region implements TearDownable, Inspectable {

  public static final String CSS_CLASS = "liquidity-pools";

  private final LiquidityPoolsManager liquidityPoolsManager;
  private final LiquidityWorkingAllocationsView liquidityWorkingAllocationsView;
  private final LiquidityPositionsView liquidityPositionsView;
  private final LiquidityAllocationEntryPanel liquidityAllocationEntryPanel;
  private final LiquidityCapitalAllocationOverlay liquidityCapitalAllocationOverlay;

  /**
   * Placeholder for securities without a pool. It is unmanaged, so layoutChildren sizes it
   * explicitly to the full content area, and it is mouse transparent so clicks pass through it.
   */
  private final StackPane noLiquidityPools = NodeUtil.build(() -> {
    StackPane stackPane = new StackPane(new Label("No Liquidity Pools Are Available For This Symbol"));
    stackPane.setManaged(false);
    stackPane.setMouseTransparent(true);
    stackPane.getStyleClass().add("options-trading-no-options-pane");
    return stackPane;
  });

  /**
   * Holds the observer returned by the weak registration, so a reference to it lives as long as
   * the container.
   */
  private final Observer<ChangeEvent> futuresEnabledObserver;
  private final FuturesEnableAlert futuresEnableAlert;
  private final ScheduleOnce futuresDialog;

  private final AppTwSession appTwSession;

  private final JavaFxLoopUpdater tradingPanelUpdater = JavaFxLoopUpdater.createScheduleOnce();

  @Inject
  public LiquidityPoolsContainer(LiquidityPoolsManager liquidityPoolsManager, LiquidityWorkingAllocationsView liquidityWorkingAllocationsView,
                                 LiquidityPositionsView liquidityPositionsView, LiquidityAllocationEntryPanel liquidityAllocationEntryPanel,
                                 SelectedSecurityManager selectedSecurityManager, AppTwSession appTwSession, FuturesEnableAlert futuresEnableAlert,
                                 Provider<LiquidityCapitalAllocationOverlay> liquidityCapitalAllocationPaneProvider) {
    this.liquidityPoolsManager = liquidityPoolsManager;
    this.liquidityWorkingAllocationsView = liquidityWorkingAllocationsView;
    this.liquidityPositionsView = liquidityPositionsView;
    this.liquidityAllocationEntryPanel = liquidityAllocationEntryPanel;
    this.futuresEnableAlert = futuresEnableAlert;
    this.appTwSession = appTwSession;

    liquidityCapitalAllocationOverlay = liquidityCapitalAllocationPaneProvider.get();

    // Wraps the alert's display in a run-loop task, which updateModalDisplay schedules instead of
    // showing the alert directly from the account observer.
    futuresDialog = JavaFxRunLoop.createScheduleOnce(futuresEnableAlert::displayAlert);

    // Re-check whether the futures warning should be shown when the current account changes
    futuresEnabledObserver =
        BouleUtil.addWeakObserver(appTwSession, TradeSession.Property.currentAccount,
            (event) -> {
              updateModalDisplay();
            });

    // This first call fills the children before any change arrives; the updater reacts only to
    // later changes.
    updateTradingPanel(selectedSecurityManager.getSelectedSecurity());
    tradingPanelUpdater.on(liquidityPoolsManager.getRowManager().getPositionManager().getRowEntries())
        .on(liquidityPoolsManager.getLiquidityPools())
        .on(selectedSecurityManager.selectedSecurityProperty())
        .thenRun(() -> updateTradingPanel(selectedSecurityManager.getSelectedSecurity()));

    getStyleClass().add(CSS_CLASS);
  }

  private void updateModalDisplay() {
    if (futuresEnableAlert.shouldDisplayWarningModal()) {
      futuresDialog.schedule();
    }
  }

  private void updateTradingPanel(Security selectedSecurity) {
    boolean isLiquidityPool = LiquidityPoolSecurity.supportsSecurity(selectedSecurity);
    getChildren().removeAll(liquidityWorkingAllocationsView, liquidityPositionsView, liquidityAllocationEntryPanel, noLiquidityPools);
    // There are three outcomes. A security without a pool shows only the placeholder. A pool that
    // needs the overlay shows the overlay with the entry panel. Otherwise the working allocations,
    // positions and entry panel are shown, and setAll replaces whatever children were there.
    if (!isLiquidityPool) {
      // Show no pool found if the selected security is not supported
      getChildren().setAll(noLiquidityPools);
    } else if (liquidityPoolsManager.needsOverlay()) {
      // Show current capital allocations if there is a pool for the selected future
      getChildren().setAll(liquidityCapitalAllocationOverlay, liquidityAllocationEntryPanel);
    } else {
      // Show this page if there is a pool for the selected future and no overlay is needed
      getChildren().setAll(liquidityWorkingAllocationsView, liquidityPositionsView, liquidityAllocationEntryPanel);
    }
  }

  @Override
  protected void layoutChildren() {
    InsetsHelper layout = InsetsHelper.create(this);
    // top sits 5 pixels below the top inset and is used only for the positions view.
    double top = layout.getTop() + 5;

    double allocationsWidth = 300.0;

    // The overlay is centred horizontally at its preferred height, 60 pixels above the container's
    // vertical centre.
    double overlayY = LayoutUtil.calcCenterY(this, liquidityCapitalAllocationOverlay) - 60;
    LayoutUtil.horizontalCenter(this, layout.contentWidth, liquidityCapitalAllocationOverlay, overlayY, liquidityCapitalAllocationOverlay.prefHeight(-1));

    // The entry panel is placed first, at the bottom with its preferred height, and the y it
    // returns bounds the height of both views above it.
    double tradingPanelY =
        layout.bottomToTop(liquidityAllocationEntryPanel, layout.contentX, layout.getBottomToTopStart(), layout.contentWidth,
            liquidityAllocationEntryPanel.prefHeight(-1));
    // The working allocations view takes a fixed 300-pixel column on the left and the positions
    // view fills the rest. With a content width of 1000, the positions view is 700 wide and starts
    // 300 pixels in.
    layout.topToBottom(liquidityWorkingAllocationsView, layout.contentX, layout.contentY, allocationsWidth,
        layout.remainingHeightTop(tradingPanelY));
    layout.leftToRight(liquidityPositionsView, layout.contentX + allocationsWidth, top, layout.contentWidth - allocationsWidth,
        layout.remainingHeightTop(tradingPanelY));
    noLiquidityPools.resizeRelocate(layout.contentX, layout.contentY, layout.contentWidth, layout.contentHeight);
  }

  /**
   * Overridden to make the children list public; it returns the Region's own list.
   */
  @Override
  public ObservableList<Node> getChildren() {
    return super.getChildren();
  }

  @Override
  public void tearDown() {

  }
}
