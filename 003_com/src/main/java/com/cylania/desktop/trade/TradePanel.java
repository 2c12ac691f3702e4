/*
 * Hosts the trading screen's header, an optional analysis settings strip and one body view per
 * order-entry visual mode, stacked top to bottom. Body views are built through their providers the
 * first time their mode is selected and then stay as children, so a later mode change only flips
 * visibility in updateBodyState. A scheduled updater watching both the show-analysis flag and the
 * visual mode adds or removes the analysis strip. layoutChildren gives every created body view the
 * same bounds below the header and strip, and visibility decides which one is seen.
 */
package com.cylania.desktop.trade;

import com.cylania.desktop.trade.activetrader.ActiveTraderView;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlGraphicSettingsView;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.Security;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.trade.crypto.CryptoTradingContainer;
import tasty.desktop.trade.grid.GridTradingCollectionView;
import tasty.desktop.trade.liquidity.LiquidityPoolsContainer;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.desktop.util.LazyInit;

public class TradePanel extends Region {

    private final OrderEntryController orderEntryController;
    private final CurveController curveController;
    private final TradePanelHeader header;

    // Sub-views
    private final LazyInit<AnalysisControlGraphicSettingsView> analysisControlGraphicSettingsViewOpt = LazyInit.with(this::createAnalysisSettingsView);
    /**
     * Each body-view holder wraps a provider call, so nothing is built until its mode first asks
     * for it; isInit and ifPresent let other code reach a view without creating it.
     */
    private final LazyInit<OptionTradingView> optionTradingViewOpt;
    private final LazyInit<ActiveTraderView> activeTraderViewOpt;
    /**
     * Re-runs the analysis-strip check; the constructor wires it to its two trigger properties.
     */
    private final JavaFxLoopUpdater showAnalysisControls = JavaFxLoopUpdater.createScheduleOnce();
    private final LazyInit<GridTradingCollectionView> gridTradingViewOpt;
    private final LazyInit<CryptoTradingContainer> cryptoTradingContainerOpt;
    private final LazyInit<LiquidityPoolsContainer> liquidityPoolsContainerOpt;

    @Inject
    public TradePanel(OrderEntryController orderEntryController, CurveController curveController,
                      Provider<OptionTradingView> optionTradingViewProvider, Provider<ActiveTraderView> activeTraderViewProvider,
                      Provider<GridTradingCollectionView> gridTradingViewProvider, Provider<CryptoTradingContainer> cryptoTradingViewProvider,
                      Provider<TradePanelHeader> tradePanelHeaderProvider, Provider<LiquidityPoolsContainer> liquidityPoolsContainerProvider) {
        this.orderEntryController = orderEntryController;
        this.curveController = curveController;
        this.optionTradingViewOpt = LazyInit.with(optionTradingViewProvider::get);
        this.activeTraderViewOpt = LazyInit.with(activeTraderViewProvider::get);
        this.gridTradingViewOpt = LazyInit.with(gridTradingViewProvider::get);
        this.cryptoTradingContainerOpt = LazyInit.with(cryptoTradingViewProvider::get);
        this.liquidityPoolsContainerOpt = LazyInit.with(liquidityPoolsContainerProvider::get);

        header = tradePanelHeaderProvider.get();
        // The listener covers later mode changes, and the direct call below builds the body for
        // the mode current at construction, so a body view is already a child before anything else
        // is added.
        orderEntryController.orderEntryVisualModeProperty().addListener((observable, oldValue, newValue) -> updateBodyState());
        updateBodyState();

        showAnalysisControls.on(curveController.getAnalysisManager().showAnalysisProperty())
                .on(orderEntryController.orderEntryVisualModeProperty()).thenRun(()-> {
                    // The strip shows only when analysis is on and the mode counts as option
                    // trading; a change to either property re-runs this check.
                    boolean showAnalysis = curveController.getAnalysisManager().isShowAnalysis() &&
                            VisualMode.isOptionTradingMode(orderEntryController.getOrderEntryVisualMode());
                    if (showAnalysis) {
                        AnalysisControlGraphicSettingsView view = analysisControlGraphicSettingsViewOpt.get();
                        ObservableList<Node> children = getChildren();
                        // Guards against adding the strip twice, since the runner fires on changes
                        // to either property while the strip may already be attached.
                        if (!children.contains(view)) {
                            // Index 1 puts the strip right after the first child; the
                            // constructor's earlier updateBodyState call has already added one, so
                            // the index is in range.
                            children.add(1, view);
                        }
                    } else {
                        // ifPresent avoids building the strip only to remove it. The instance is
                        // kept for reuse, which is why layoutChildren checks its parent and not
                        // only isInit.
                        analysisControlGraphicSettingsViewOpt.ifPresent(view -> getChildren().remove(view));
                    }
                });

        // Added after the body view, so the header comes later in child order and paints above it;
        // its position is set in layoutChildren.
        getChildren().add(header);
    }

    private AnalysisControlGraphicSettingsView createAnalysisSettingsView() {
        return new AnalysisControlGraphicSettingsView(curveController);
    }

    /**
     * Shows the current mode's view and hides every other view already created. A view is created
     * and added on first use and never removed, so later switches only toggle visibility. A new
     * child is visible by default, so the else branches skip setVisible. A null mode makes the
     * switch throw NullPointerException.
     */
    private void updateBodyState() {
        VisualMode visualMode = orderEntryController.getOrderEntryVisualMode();
        switch (visualMode) {
            case CURVE:
            case TABLE:
                if (optionTradingViewOpt.isInit()) {
                    optionTradingViewOpt.get().setVisible(true);
                } else {
                    OptionTradingView optionTradingView = optionTradingViewOpt.get();
                    getChildren().add(optionTradingView);
                }
                activeTraderViewOpt.ifPresent(view -> view.setVisible(false));
                gridTradingViewOpt.ifPresent(view -> view.setVisible(false));
                cryptoTradingContainerOpt.ifPresent(view -> view.setVisible(false));
                liquidityPoolsContainerOpt.ifPresent(view -> view.setVisible(false));
                break;
            case ACTIVE_TRADER:
                if (activeTraderViewOpt.isInit()) {
                    activeTraderViewOpt.get().setVisible(true);
                    // Only re-showing an existing active trader view locks the limit price; first
                    // creation does not.
                    orderEntryController.getOrderEntryPricingState().setLimitPriceLocked(true);
                } else {
                    // On first entry the selected underlying goes to the active trader controller
                    // before the view is created; with none selected the controller is left as it
                    // is.
                    Security underlyingSecurity = orderEntryController.getSelectedSecurityManager().getSelectedUnderlyingSecurity();
                    if (null != underlyingSecurity) {
                        orderEntryController
                                .getActiveTraderController().setSelectedUnderlyingSecurity(underlyingSecurity);
                    }
                    ActiveTraderView activeTraderView = activeTraderViewOpt.get();
                    getChildren().add(activeTraderView);
                }
                optionTradingViewOpt.ifPresent(view -> view.setVisible(false));
                gridTradingViewOpt.ifPresent(view -> view.setVisible(false));
                cryptoTradingContainerOpt.ifPresent(view -> view.setVisible(false));
                liquidityPoolsContainerOpt.ifPresent(view -> view.setVisible(false));
                break;
            case GRID:
                if (gridTradingViewOpt.isInit()) {
                    gridTradingViewOpt.get().setVisible(true);
                } else {
                    GridTradingCollectionView gridTradingView = gridTradingViewOpt.get();
                    getChildren().add(gridTradingView);
                }
                optionTradingViewOpt.ifPresent(view -> view.setVisible(false));
                activeTraderViewOpt.ifPresent(view -> view.setVisible(false));
                cryptoTradingContainerOpt.ifPresent(view -> view.setVisible(false));
                liquidityPoolsContainerOpt.ifPresent(view -> view.setVisible(false));
                break;
            case CRYPTO:
                if (cryptoTradingContainerOpt.isInit()) {
                    cryptoTradingContainerOpt.get().setVisible(true);
                } else {
                    CryptoTradingContainer cryptoTradingContainer = cryptoTradingContainerOpt.get();
                    getChildren().add(cryptoTradingContainer);
                }
                optionTradingViewOpt.ifPresent(view -> view.setVisible(false));
                activeTraderViewOpt.ifPresent(view -> view.setVisible(false));
                gridTradingViewOpt.ifPresent(view -> view.setVisible(false));
                liquidityPoolsContainerOpt.ifPresent(view -> view.setVisible(false));
                break;
            case LIQUIDITY_POOLS:
                if (liquidityPoolsContainerOpt.isInit()) {
                    liquidityPoolsContainerOpt.get().setVisible(true);
                } else {
                    getChildren().add(liquidityPoolsContainerOpt.get());
                }
                optionTradingViewOpt.ifPresent(view -> view.setVisible(false));
                activeTraderViewOpt.ifPresent(view -> view.setVisible(false));
                gridTradingViewOpt.ifPresent(view -> view.setVisible(false));
                cryptoTradingContainerOpt.ifPresent(view -> view.setVisible(false));
                break;
            default:
                // Reached by any VisualMode constant that has no case here, so a new mode needs
                // its own branch.
                throw new UnsupportedOperationException("Unknown visual state: " + visualMode);
        }
    }

    @Override
    protected void layoutChildren() {
        // The header gets a 45-high band at the top of the content area, and the helper's return
        // value becomes the next y.
        final InsetsHelper insetsHelper = InsetsHelper.create(this);
        final double width = insetsHelper.getContentWidth();
        double y = insetsHelper.topToBottom(header, insetsHelper.contentY, 45);

        // The strip takes space only when it exists and is still attached; once analysis is hidden
        // it stays created but has no parent.
        if (analysisControlGraphicSettingsViewOpt.isInit()) {
            AnalysisControlGraphicSettingsView settingsView = analysisControlGraphicSettingsViewOpt.get();
            if (settingsView.getParent() != null) {
                y = insetsHelper.topToBottom(settingsView, y + 5, 45);
            }
        }

        // Leaves a 5-pixel gap: if y comes back as 45 from the header alone, the body starts at 50
        // and fills the remaining height.
        final double bodyY = y + 5;
        final double bodyHeight = insetsHelper.remainingHeightBottom(bodyY);
        // Every created body view gets the same bounds; only the visible one is seen, and the
        // hidden ones keep their size for when they return.
        optionTradingViewOpt.ifPresent(optionTradingView -> {
            optionTradingView.resizeRelocate(0, bodyY, width, bodyHeight);
        });
        activeTraderViewOpt.ifPresent(activeTraderView -> {
            activeTraderView.resizeRelocate(0, bodyY, width, bodyHeight);
        });
        gridTradingViewOpt.ifPresent(gridTradingView -> {
            gridTradingView.resizeRelocate(0, bodyY, width, bodyHeight);
        });
        cryptoTradingContainerOpt.ifPresent(cryptoTradingContainer -> {
            cryptoTradingContainer.resizeRelocate(0, bodyY, width, bodyHeight);
        });
        liquidityPoolsContainerOpt.ifPresent(liquidityPoolsContainer -> {
            liquidityPoolsContainer.resizeRelocate(0, bodyY, width, bodyHeight);
        });
    }

}
