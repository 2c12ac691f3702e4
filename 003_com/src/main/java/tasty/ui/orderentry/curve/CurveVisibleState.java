/*
 * Decides which expiration rows the curve shows and holds the curve's display settings: price
 * mode, column width, row height, view height, leg dragging and the stock button label. Changes to
 * loading readiness, the selected expirations and the order's structure all call schedule().
 * update() then recomputes the visible rows from the current ExpirationVisibilityMode, the order
 * entry, the option chain and the underlying quote. Switching modes schedules a new computation,
 * and switching to LEGS also clears any hovered expiration in CurveDistributionState. The lookup
 * methods turn an expiration date, or a security's type and date, into a row index in the current
 * visible list.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;

/**
 * What the curve shows: which expiration and option-type pairs (by the visibility mode), which
 * quote price, the cell sizes and whether a leg is being dragged. Showing the analysis switches the
 * curve back to the legs' expirations.
 */
@Singleton
public class CurveVisibleState extends BouleObject {

    public enum Property implements Key {
        visibleExpirations, currentMode, priceMode, columnWidth, rowHeight, viewHeight, orderLegDragging, stockLegButtonText
    }

    private final OrderEntryLoadingState loadingState;
    private final OrderEntryOptionChainState optionChainState;
    private final StructureChangedTracker structureChangedTracker;
    private final CurveDistributionState distributionState;
    private final ScheduleOnce scheduleOnce;

    /**
     * Always an unmodifiable, non-null list; the row indexes returned by the find methods are
     * positions in it.
     */
    private final BouleProperty<List<OptionExpirationTuple>> visibleExpirations =
            new BouleProperty<>(this, Property.visibleExpirations, Collections.emptyList());
    /**
     * LEGS is the starting mode and the one forced whenever analysis is shown.
     */
    private final BouleProperty<ExpirationVisibilityMode> currentMode =
            new BouleProperty<>(this, Property.currentMode, ExpirationVisibilityMode.LEGS);
    private final BouleProperty<CurveCellPriceMode> priceMode =
            new BouleProperty<>(this, Property.priceMode, CurveCellPriceMode.BID_ASK);
    /**
     * Sizes are stored as given, with no range checks, and setting them does not schedule an
     * update.
     */
    private final BouleProperty<Double> columnWidth = new BouleProperty<>(this, Property.columnWidth, 60d);
    private final BouleProperty<Double> rowHeight = new BouleProperty<>(this, Property.rowHeight, 30d);
    private final BouleProperty<Double> viewHeight = new BouleProperty<>(this, Property.viewHeight, 0d);
    private final BouleBooleanProperty orderLegDragging = new BouleBooleanProperty(this, Property.orderLegDragging, false);
    /**
     * Starts as STOCK and is rewritten on every update from the underlying's asset type.
     */
    private final BouleProperty<String> stockLegButtonText = new BouleProperty<>(this, Property.stockLegButtonText, "STOCK");

    /**
     * Registers observers on four sources and schedules once at the end, so the rows and the
     * button label are computed even if none of the sources fires.
     */
    @Inject
    public CurveVisibleState(OrderEntryLoadingState loadingState,
                             OrderEntryOptionChainState optionChainState,
                             RunLoop runLoop,
                             StructureChangedTracker structureChangedTracker,
                             CurveDistributionState distributionState,
                             CurveAnalysisState curveAnalysisState) {
        this.loadingState = loadingState;
        this.optionChainState = optionChainState;
        this.structureChangedTracker = structureChangedTracker;
        this.distributionState = distributionState;
        this.scheduleOnce = new ScheduleOnce(runLoop, this::update);
        loadingState.addObserver(OrderEntryLoadingState.Property.ready, event -> schedule());
        optionChainState.addObserver(OrderEntryOptionChainState.Property.selectedExpirations, event -> schedule());
        structureChangedTracker.addObserver(event -> schedule());
        // Only turning the analysis on acts here; hiding it leaves the current mode as it is.
        curveAnalysisState.addObserver(CurveAnalysisState.Property.showAnalysis, event -> {
            if (curveAnalysisState.isShowAnalysis()) {
                setCurrentMode(ExpirationVisibilityMode.LEGS);
            }
        });
        schedule();
    }

    public void schedule() {
        scheduleOnce.schedule();
    }

    /**
     * The checks run in order and stop at the first failure: not ready, or no selected
     * expirations, clears the rows, while a missing order entry or option chain returns without
     * touching them and keeps the previous rows.
     */
    protected void update() {
        // Runs first so that the label follows the underlying even while loading is not ready.
        updateStockLegButtonText();
        if (!loadingState.isReady()) {
            setVisibleExpirations(Collections.emptyList());
            return;
        }
        if (null == optionChainState.getSelectedExpirations() || optionChainState.getSelectedExpirations().isEmpty()) {
            setVisibleExpirations(Collections.emptyList());
            return;
        }
        OrderEntry orderEntry = structureChangedTracker.getOrderEntry();
        if (null == orderEntry || null == optionChainState.getSelectedOptionChain()) {
            return;
        }
        // The current mode computes the rows from the order, the option-chain state and the
        // underlying quote.
        setVisibleExpirations(getCurrentMode().determineVisibleExpirations(orderEntry, optionChainState,
                loadingState.getUnderlyingQuote()));
    }

    private void updateStockLegButtonText() {
        Security underlying = loadingState.getUnderlyingSecurity();
        // A missing underlying or asset type counts as not futures, so the label falls back to
        // STOCK.
        boolean futures = null != underlying && null != underlying.getAssetType() && underlying.getAssetType().isFutures();
        stockLegButtonText.set(futures ? "FUTURE" : "STOCK");
    }

    public List<OptionExpirationTuple> getVisibleExpirations() {
        return visibleExpirations.get();
    }

    public ReadOnlyProperty<List<OptionExpirationTuple>> visibleExpirationsProperty() {
        return visibleExpirations.getReadOnlyProperty();
    }

    /**
     * Null is rejected with IllegalArgumentException instead of being stored; the list is wrapped
     * so callers cannot change it through the property.
     */
    public void setVisibleExpirations(List<OptionExpirationTuple> visibleExpirations) {
        if (null == visibleExpirations) {
            throw new IllegalArgumentException();
        }
        this.visibleExpirations.set(Collections.unmodifiableList(visibleExpirations));
    }

    /** Matches on date only; -1 if none. */
    public int findOptionExpirationIndexBy(Date expiration) {
        int i = 0;
        for (OptionExpirationTuple tuple : getVisibleExpirations()) {
            // Uses Date.equals, so a null argument matches nothing and gives -1; the first
            // matching row wins.
            if (tuple.getOptionExpiration().getDate().equals(expiration)) {
                return i;
            }
            ++i;
        }
        return -1;
    }

    /** Option type and expiration date must match; -1 if none. */
    public int findOptionExpirationIndexBy(Security security) {
        int i = 0;
        for (OptionExpirationTuple tuple : getVisibleExpirations()) {
            // Option types are compared by identity; a security whose type or date differs from
            // every row gives -1.
            if (tuple.getOptionType() == security.getCallOrPut()
                    && tuple.getOptionExpiration().getDate().equals(security.getExpirationDate())) {
                return i;
            }
            ++i;
        }
        return -1;
    }

    /** The first row with the security's expiration date, whatever its option type; -1 if none. */
    public int findOptionExpirationIndexIgnoringOptionType(Security security) {
        return findOptionExpirationIndexBy(security.getExpirationDate());
    }

    public ExpirationVisibilityMode getCurrentMode() {
        return currentMode.get();
    }

    public void setCurrentMode(ExpirationVisibilityMode currentMode) {
        // Null is refused before anything changes, so neither the hover reset nor the schedule
        // runs for it.
        if (null == currentMode) {
            throw new IllegalArgumentException();
        }
        this.currentMode.set(currentMode);
        // Back in LEGS mode no expiration stays hovered.
        if (currentMode == ExpirationVisibilityMode.LEGS) {
            distributionState.setHoverOptionExpiration(null);
        }
        // The rows depend on the mode, so they are recomputed even when the new mode equals the
        // current one.
        schedule();
    }

    public OptionType getShowCallOrPut() {
        // Returns whatever the current mode reports; CurveTradingManager treats a null result as
        // CALL.
        return getCurrentMode().getOptionType();
    }

    public CurveCellPriceMode getPriceMode() {
        return priceMode.get();
    }

    public void setPriceMode(CurveCellPriceMode priceMode) {
        // Null resets the mode to BID_ASK, so the property never holds null.
        this.priceMode.set(null == priceMode ? CurveCellPriceMode.BID_ASK : priceMode);
    }

    public double getColumnWidth() {
        return columnWidth.get();
    }

    public void setColumnWidth(double columnWidth) {
        this.columnWidth.set(columnWidth);
    }

    public double getRowHeight() {
        return rowHeight.get();
    }

    public void setRowHeight(double rowHeight) {
        this.rowHeight.set(rowHeight);
    }

    public double getViewHeight() {
        return viewHeight.get();
    }

    public void setViewHeight(double viewHeight) {
        this.viewHeight.set(viewHeight);
    }

    public boolean isOrderLegDragging() {
        return orderLegDragging.getValue();
    }

    public void setOrderLegDragging(boolean orderLegDragging) {
        this.orderLegDragging.setValue(orderLegDragging);
    }

    public String getStockLegButtonText() {
        return stockLegButtonText.get();
    }

    public ReadOnlyProperty<String> stockLegButtonTextProperty() {
        return stockLegButtonText.getReadOnlyProperty();
    }
}
