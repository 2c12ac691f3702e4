/*
 * Shares one set of curve states and managers with the curve UI. The constructor fixes the cell
 * size at 60 by 30, points the zoom, visibility-mode and price-mode adapters at the ticks and
 * visible states, and mirrors the initial column index and the visible expirations into local
 * properties through listeners plus an initial copy. A loop updater works out whether quote prices
 * show in option strike cells from three inputs: the visibility mode, the analysis toggle and the
 * graphics setting. Most other methods return the injected objects or delegate to them.
 */
package com.cylania.desktop.trade.curve;

import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.desktop.trade.OrderEntryController;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;
import com.cylania.desktop.trade.curve.manager.CurveHoverHighlightManager;
import com.cylania.desktop.trade.curve.manager.CurveOffscreenIndicatorsManager;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.math.util.DistributionHelper;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.util.BackgroundExecutionService;

import dagger.Reusable;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javax.inject.Inject;

import tasty.ui.orderentry.curve.CurveCellPriceMode;
import tasty.ui.orderentry.curve.CurveCellQuoteRenderer;
import tasty.ui.orderentry.curve.CurveDistributionState;
import tasty.ui.orderentry.curve.CurveQuotePriceRangeState;
import tasty.ui.orderentry.curve.CurveTicksState;
import tasty.ui.orderentry.curve.CurveTradingManager;
import tasty.ui.orderentry.curve.CurveVisibleState;
import com.cylania.ui.orderEntry.curve.ZoomLevel;
import tasty.ui.orderentry.curve.ExpirationVisibilityMode;
import tasty.ui.orderentry.curve.OptionExpirationTuple;
import com.cylania.ui.orderEntry.curve.StrikeRulerRange;

/**
 * Exposes the curve states and managers as JavaFX properties, so UI components can easily be hooked
 */
@SuppressWarnings("unused")
@Reusable
public class CurveController {
    private final CurveTradingManager curveTradingManager;
    private final CurveScrollHelper scrollHelper;
    private final OrderEntryController orderEntryController;
    private final OrderEntryLoadingState orderEntryLoadingState;
    private final CurveDistributionState distributionState;
    private final CurveTicksState ticksState;
    private final CurveVisibleState visibleState;
    private final CurveHoverHighlightManager hoverHighlightManager;
    private final UnifiedAccountsController unifiedAccountsManager;
    private final CurveOffscreenIndicatorsManager curveOffscreenIndicatorsManager;
    private final CurveQuotePriceRangeState curveQuotePriceRangeState;
    private final CurveAnalysisManager analysisManager;

    /**
     * Mirrors the ticks state's initial column index through a listener set in the constructor;
     * writes to it are not passed back to the ticks state.
     */
    private final IntegerProperty initialIndex = new SimpleIntegerProperty(this, "initialIndex");

    /**
     * Starts as an empty list, and each change in the visible state replaces it with a new wrapper
     * instead of changing it in place, so listeners on the property see every update.
     */
    private final ObjectProperty<ObservableList<OptionExpirationTuple>> visibleExpirations
            = new SimpleObjectProperty<>(this, "visibleExpirations", FXCollections.emptyObservableList());

    /**
     * Reads and writes the ticks state's zoom level once the constructor sets its target;
     * setZoomLevel therefore changes the ticks state itself.
     */
    private final PropertyAdapter<CurveTicksState, ZoomLevel> zoomLevel = new PropertyAdapter<>(
            this, "zoomLevel",
            CurveTicksState.Property.zoomLevel,
            CurveTicksState::getZoomLevel,
            CurveTicksState::setZoomLevel);

    /**
     * Read-only view of the visible state's current mode; the quote-price calculation depends on
     * it.
     */
    private final ReadOnlyPropertyAdapter<CurveVisibleState, ExpirationVisibilityMode> expirationVisibilityMode
            = new ReadOnlyPropertyAdapter<>(
            this,
            "expirationVisibleMode",
            CurveVisibleState.Property.currentMode,
            CurveVisibleState::getCurrentMode);

    /**
     * Two-way adapter for the visible state's price mode, so setPriceMode writes through to that
     * state.
     */
    private final PropertyAdapter<CurveVisibleState, CurveCellPriceMode> priceMode = new PropertyAdapter<>(
            this, "priceMode",
            CurveVisibleState.Property.priceMode,
            CurveVisibleState::getPriceMode,
            CurveVisibleState::setPriceMode);

    //  responsible for the visibility of the pricing quote in the option strike cells
    private final ReadOnlyBooleanWrapper optionStrikeQuotePricesVisible =
            new ReadOnlyBooleanWrapper(this, "optionStrikeQuotePricesVisible ", true);
    /**
     * Recalculates the quote-price flag from the observables registered in the constructor and
     * stores it through setOptionStrikeQuotePricesVisible.
     */
    private final JavaFxLoopUpdater optionStrikeQuotePricesVisibleUpdater = JavaFxLoopUpdater.createScheduleOnce();

    private final BackgroundExecutionService backgroundExecutionService;



    @Inject
    public CurveController(CurveTradingManager curveTradingManager,
                           CurveScrollHelper scrollHelper, OrderEntryController orderEntryController,
                           OrderEntryLoadingState orderEntryLoadingState, CurveDistributionState distributionState,
                           CurveTicksState ticksState, CurveVisibleState visibleState,
                           CurveHoverHighlightManager hoverHighlightManager,
                           UnifiedAccountsController unifiedAccountsManager,
                           CurveOffscreenIndicatorsManager curveOffscreenIndicatorsManager,
                           CurveQuotePriceRangeState curveQuotePriceRangeState,
                           BackgroundExecutionService backgroundExecutionService,
                           CurveAnalysisManager analysisManager) {
        this.curveTradingManager = curveTradingManager;
        this.scrollHelper = scrollHelper;
        this.orderEntryController = orderEntryController;
        this.orderEntryLoadingState = orderEntryLoadingState;
        this.distributionState = distributionState;
        this.ticksState = ticksState;
        this.visibleState = visibleState;
        this.hoverHighlightManager = hoverHighlightManager;
        this.unifiedAccountsManager = unifiedAccountsManager;
        this.curveOffscreenIndicatorsManager = curveOffscreenIndicatorsManager;
        this.curveQuotePriceRangeState = curveQuotePriceRangeState;
        this.backgroundExecutionService = backgroundExecutionService;
        this.analysisManager = analysisManager;

        //  fixed cell dimensions
        visibleState.setColumnWidth(60d);
        visibleState.setRowHeight(30d);

        // The adapter targets must be set here; until then the getters have no state to read from.
        zoomLevel.setTargetBoule(ticksState);
        // The listener covers later index changes, and the next call copies the value that is
        // already set.
        ticksState.initialColumnIndexProperty()
                .addSimpleListener(this::setInitialIndex);
        setInitialIndex(ticksState.getInitialColumnIndex());

        // Each new expirations list from the visible state is wrapped and set as a new list value.
        visibleState.visibleExpirationsProperty()
                .addSimpleListener(expirations -> visibleExpirations.set(FXCollections.observableList(expirations)));
        visibleExpirations.set(FXCollections.observableList(visibleState.getVisibleExpirations()));

        expirationVisibilityMode.setTargetBoule(visibleState);
        priceMode.setTargetBoule(visibleState);

        //  set the boolean value for the quote pricing on the option strike quotes
        optionStrikeQuotePricesVisibleUpdater.on(expirationVisibilityMode).on(analysisManager.showAnalysisProperty())
                .on(analysisManager.getGraphicsState().showOptionStrikeQuotePricesProperty())
                .thenApplyBoolean(this::setOptionStrikeQuotePricesVisible,
                        () -> {
                            // The flag is false in one case only: analysis is shown, the mode is
                            // LEGS, and the graphics state hides quote prices.
                            if (!analysisManager.isShowAnalysis()) {
                                //  without analysis the quote prices are always visible
                                return true;
                            }

                            // With analysis shown, any mode other than LEGS still shows prices;
                            // for example, analysis on with a non-LEGS mode gives true.
                            ExpirationVisibilityMode visibilityMode = getExpirationVisibilityMode();
                            if (ExpirationVisibilityMode.LEGS != visibilityMode) {
                                return true;
                            }

                            // In LEGS mode with analysis on, the user's graphics setting decides.
                            return analysisManager.getGraphicsState().isShowOptionStrikeQuotePrices();
                        });
    }


    /**
     * Comes from the loading state, so it is whatever underlying that state currently holds.
     */
    public Security getUnderlyingSecurity() {
        return orderEntryLoadingState.getUnderlyingSecurity();
    }

    public int getInitialIndex() {
        return initialIndex.get();
    }

    public IntegerProperty initialIndexProperty() {
        return initialIndex;
    }

    /**
     * Changes only the local property; the ticks state's initial column index is left as it is.
     */
    public void setInitialIndex(int initialIndex) {
        this.initialIndex.set(initialIndex);
    }


    public CurveDistributionState getDistributionState() {
        return distributionState;
    }

    public DistributionHelper getDistributionHelper() {
        return distributionState.getDistributionHelper();
    }


    public StrikeRulerRange getStrikeRulerRange() {
        return ticksState.getRulerRange();
    }


    public CurveVisibleState getVisibleState() {
        return visibleState;
    }

    public CurveTicksState getTicksState() {
        return ticksState;
    }


    public ObservableList<OptionExpirationTuple> getVisibleExpirations() {
        return visibleExpirations.get();
    }

    public ObjectProperty<ObservableList<OptionExpirationTuple>> visibleExpirationsProperty() {
        return visibleExpirations;
    }

    /**
     * Any value set here is overwritten at the next visible-expirations change coming from the
     * visible state.
     */
    public void setVisibleExpirations(ObservableList<OptionExpirationTuple> visibleExpirations) {
        this.visibleExpirations.set(visibleExpirations);
    }


    public ZoomLevel getZoomLevel() {
        return zoomLevel.getValue();
    }

    public ObservableValue<ZoomLevel> zoomLevelProperty() {
        return zoomLevel;
    }

    public void setZoomLevel(ZoomLevel zoomLevel) {
        this.zoomLevel.setValue(zoomLevel);
    }


    public ExpirationVisibilityMode getExpirationVisibilityMode() {
        return expirationVisibilityMode.getValue();
    }

    public ReadOnlyPropertyAdapter<CurveVisibleState, ExpirationVisibilityMode> expirationVisibilityModeProperty() {
        return expirationVisibilityMode;
    }


    public CurveHoverHighlightManager getHoverHighlightManager() {
        return hoverHighlightManager;
    }


    public OrderEntryController getOrderEntryController() {
        return orderEntryController;
    }


    public UnifiedAccountsController getUnifiedAccountsManager() {
        return unifiedAccountsManager;
    }


    public CurveScrollHelper getScrollHelper() {
        return scrollHelper;
    }

    public CurveOffscreenIndicatorsManager getCurveOffscreenIndicatorsManager() {
        return curveOffscreenIndicatorsManager;
    }


    /**
     * Uses the same 60 per column as the width set in the constructor, times the ruler's step
     * count; for example, 20 steps gives 1200. Change both together.
     */
    public double getVisibleWidth() {
        return 60d * getStrikeRulerRange().getStepCount();
    }

    public CurveQuotePriceRangeState getCurveQuotePriceRangeState() {
        return curveQuotePriceRangeState;
    }

    public CurveAnalysisManager getAnalysisManager() {
        return analysisManager;
    }

    public boolean isOptionStrikeQuotePricesVisible() {
        return optionStrikeQuotePricesVisible.get();
    }

    /**
     * Only a read-only view is exposed, so the loop updater is the only writer of the flag.
     */
    public ReadOnlyBooleanProperty optionStrikeQuotePricesVisibleProperty() {
        return optionStrikeQuotePricesVisible.getReadOnlyProperty();
    }

    private void setOptionStrikeQuotePricesVisible(boolean optionStrikeQuotePricesVisible) {
        this.optionStrikeQuotePricesVisible.set(optionStrikeQuotePricesVisible);
    }


    public BackgroundExecutionService getBackgroundExecutionService() {
        return backgroundExecutionService;
    }

    /**
     * Reads the dragging flag from the trading manager's own visible state rather than from the
     * visibleState field.
     */
    public boolean isOrderLegDragging() {
        return curveTradingManager.getVisibleState().isOrderLegDragging();
    }

    /**
     * Each call asks the trading manager for a renderer; this class stores none.
     */
    public CurveCellQuoteRenderer createCurveCellQuoteRenderer() {
        return curveTradingManager.createCurveCellQuoteRenderer();
    }



    public CurveCellPriceMode getPriceMode() {
        return priceMode.get();
    }

    public Property<CurveCellPriceMode> priceModeProperty() {
        return priceMode;
    }

    /**
     * Writes through the adapter to the visible state's price mode.
     */
    public void setPriceMode(CurveCellPriceMode priceMode) {
        this.priceMode.setValue(priceMode);
    }


    /**
     * Delegates to the trading manager and returns its result unchanged.
     */
    public boolean addStockLeg() {
        return curveTradingManager.addStockLeg();
    }

}
