/*
 * Connects the shared curve state objects to JavaFX properties for the curve view. On the first
 * effective initialize it subscribes to strike-matrix and visible-expiration changes and copies
 * them into the ticks, initialIndex and visibleExpirations properties. Zoom level and expiration
 * visibility mode are not copied; they are read through adapters aimed at ticksState and
 * visibleState. The rest of the class passes its injected collaborators and state objects to
 * callers. Dependencies arrive by field injection after construction, so initialize must run after
 * injection.
 */
package com.cylania.desktop.trade.curve;

import com.cylania.desktop.manager.UnifiedAccountsManager;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.curve.manager.CurveHoverHighlightManager;
import com.cylania.desktop.trade.curve.manager.CurveOffscreenIndicatorsManager;
import com.cylania.desktop.trade.curve.manager.OptionLegsManager;
import com.cylania.desktop.util.InvokeOnlyOnce;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.math.util.DistributionHelper;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.curve.CurveDistributionState;
import com.cylania.ui.orderEntry.curve.CurveQuotePriceRangeState;
import com.cylania.ui.orderEntry.curve.CurveTick;
import com.cylania.ui.orderEntry.curve.CurveTicksState;
import com.cylania.ui.orderEntry.curve.CurveVisibleState;
import com.cylania.ui.orderEntry.curve.ExpirationVisibilityMode;
import com.cylania.ui.orderEntry.curve.OptionExpirationTuple;
import com.cylania.ui.orderEntry.curve.StrikeMatrix;
import com.cylania.ui.orderEntry.curve.StrikeRulerRange;
import com.cylania.ui.orderEntry.curve.ZoomLevel;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.ListUtil;
import com.cylania.util.NumericFindingMode;

import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.Initializable;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Held as one instance within the injector's scope; the fields below are filled by the members
 * injector after the constructor has run.
 */
@Singleton
public class CurveController implements Initializable {

    /**
     * Package-private so that the members injector in this package can assign it directly; it is
     * null until injection completes, like every other injected field.
     */
    @Inject CurveScrollHelper scrollHelper;
    @Inject OrderEntryController orderEntryController;
    @Inject AsyncTaskService asyncTaskService;
    @Inject QuoteService quoteService;
    @Inject OrderEntryLoadingState orderEntryLoadingState;
    @Inject CurveDistributionState distributionState;
    @Inject CurveTicksState ticksState;
    @Inject CurveVisibleState visibleState;
    @Inject CurveHoverHighlightManager hoverHighlightManager;
    @Inject OptionLegsManager optionLegsManager;
    @Inject UnifiedAccountsManager unifiedAccountsManager;
    @Inject CurveOffscreenIndicatorsManager curveOffscreenIndicatorsManager;
    @Inject CurveEarningsIndicatorController curveEarningsIndicatorManager;
    @Inject CurveQuotePriceRangeState curveQuotePriceRangeState;

    /**
     * Guards initialize so that its observers are added only once per controller.
     */
    private final InvokeOnlyOnce invokeOnlyOnce = new InvokeOnlyOnce();

    /**
     * Starts as an immutable empty list so that getTicks and findIndexOf have a list to work on
     * before the first strike matrix arrives; handleStrikeMatrix replaces it as a whole.
     */
    private final ObjectProperty<List<CurveTick>> ticks = new SimpleObjectProperty<>(this, "ticks", Collections.emptyList());
    /**
     * Position in ticks of the tick matched to the last underlying price; it stays 0 until a
     * strike matrix is handled and keeps its old value when the matrix becomes null.
     */
    private final IntegerProperty initialIndex = new SimpleIntegerProperty(this, "initialIndex");
    /**
     * The default is an unmodifiable empty list; later values wrap visibleState's list with
     * FXCollections.observableList, so they are backed by that list rather than copied from it.
     */
    private final ObjectProperty<ObservableList<OptionExpirationTuple>> visibleExpirations = new SimpleObjectProperty<>(this, "visibleExpirations", FXCollections.emptyObservableList());

    /**
     * Reads and writes the zoom through CurveTicksState's getter and setter once initialize sets
     * the target, so setZoomLevel changes the shared ticksState.
     */
    private final PropertyAdapter<CurveTicksState, ZoomLevel> zoomLevel = new PropertyAdapter<>(this, "zoomLevel", CurveTicksState.Property.zoomLevel, CurveTicksState::getZoomLevel, CurveTicksState::setZoomLevel);
    /**
     * Read-only view of visibleState's currentMode; this class offers no setter for it.
     */
    private final ReadOnlyPropertyAdapter<CurveVisibleState, ExpirationVisibilityMode> expirationVisibilityMode = new ReadOnlyPropertyAdapter<>(this, "expirationVisibleMode", CurveVisibleState.Property.currentMode, CurveVisibleState::getCurrentMode);

    /**
     * Left empty because the injected fields are still null here and are assigned afterwards.
     */
    @Inject
    public CurveController() {
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Any call after the first returns at once, so the shared state objects never receive a
        // second set of observers from this controller.
        if(invokeOnlyOnce.isInvoked()) {
            return;
        }
        invokeOnlyOnce.run();
        // Done here rather than in a field initializer because ticksState is only available once
        // injection has finished.
        zoomLevel.setTargetBoule(ticksState);

        // The observer handles later matrix changes, and the direct call applies the current
        // matrix without waiting for a change.
        ticksState.addObserver(CurveTicksState.Property.strikeMatrix, event -> handleStrikeMatrix());
        handleStrikeMatrix();

        // Each change wraps the newest list in a new ObservableList, so the property always gets a
        // new reference and its listeners fire.
        visibleState.addObserver(CurveVisibleState.Property.visibleExpirations, event -> visibleExpirations.set(FXCollections.observableList(visibleState.getVisibleExpirations())));
        // Seeds the property from the current state; otherwise it keeps the empty default.
        if(ListUtil.isPresent(visibleState.getVisibleExpirations())) {
            visibleExpirations.set(FXCollections.observableList(visibleState.getVisibleExpirations()));
        }

        expirationVisibilityMode.setTargetBoule(visibleState);
    }

    /**
     * Matches targetPrice against each tick's price using the CLOSEST mode and searches the tick
     * list set most recently.
     */
    public int findIndexOf(double targetPrice) {
        return NumericFindingMode.CLOSEST.findIndex(getTicks(), targetPrice, CurveTick::getPrice);
    }

    //region Ticks
    public List<CurveTick> getTicks() {
        return ticks.get();
    }

    public ObjectProperty<List<CurveTick>> ticksProperty() {
        return ticks;
    }

    public void setTicks(List<CurveTick> ticks) {
        this.ticks.set(ticks);
    }
    //endregion

    private void handleStrikeMatrix() {
        StrikeMatrix strikeMatrix = ticksState.getStrikeMatrix();
        // With no matrix the curve gets no ticks, and initialIndex is left unchanged.
        if(null == strikeMatrix) {
            setTicks(Collections.emptyList());
            return;
        }
        // The ticks come from the ruler range, not from the matrix; the matrix only decides
        // whether there are any ticks.
        List<CurveTick> ticks = ticksState.getRulerRange().getTicks();
        // The property notifies listeners only when this list is a different reference from the
        // current one.
        setTicks(ticks);
        // Requires an underlying quote whenever a matrix is present; its last price selects the
        // starting tick.
        double last = orderEntryLoadingState.getUnderlyingQuote().getLast();
        setInitialIndex(CurveUtil.findIndexOfTickByPrice(last, ticks));
    }

    public AsyncTaskService getAsyncTaskService() {
        return asyncTaskService;
    }

    public Security getUnderlyingSecurity() {
        return orderEntryLoadingState.getUnderlyingSecurity();
    }

    public int getInitialIndex() {
        return initialIndex.get();
    }

    public IntegerProperty initialIndexProperty() {
        return initialIndex;
    }

    public void setInitialIndex(int initialIndex) {
        this.initialIndex.set(initialIndex);
    }

    public CurveDistributionState getDistributionState() {
        return distributionState;
    }

    public DistributionHelper getDistributionHelper() {
        // Delegates on each call instead of caching, so it returns whatever helper
        // distributionState holds now.
        return distributionState.getDistributionHelper();
    }

    public StrikeRulerRange getStrikeRulerRange() {
        // Read from ticksState on each call; getVisibleWidth depends on it as well.
        return ticksState.getRulerRange();
    }

    public StrikeMatrix getStrikeMatrix() {
        return ticksState.getStrikeMatrix();
    }

    public CurveVisibleState getVisibleState() {
        return visibleState;
    }

    public CurveTicksState getTicksState() {
        return ticksState;
    }

    public ObservableList<OptionExpirationTuple> getVisibleExpirations() {
        // Returns the current wrapper; the next change in visibleState replaces it, so callers
        // that hold the old one see the swap only by observing the property.
        return visibleExpirations.get();
    }

    public ObjectProperty<ObservableList<OptionExpirationTuple>> visibleExpirationsProperty() {
        return visibleExpirations;
    }

    public void setVisibleExpirations(ObservableList<OptionExpirationTuple> visibleExpirations) {
        // The next visibleExpirations change in visibleState overwrites this value.
        this.visibleExpirations.set(visibleExpirations);
    }

    public QuoteService getQuoteService() {
        return quoteService;
    }

    public ZoomLevel getZoomLevel() {
        return zoomLevel.getValue();
    }

    public ObservableValue<ZoomLevel> zoomLevelProperty() {
        return zoomLevel;
    }

    public void setZoomLevel(ZoomLevel zoomLevel) {
        // Writes through the adapter into the shared ticksState.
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

    public UnifiedAccountsManager getUnifiedAccountsManager() {
        return unifiedAccountsManager;
    }

    public CurveScrollHelper getScrollHelper() {
        return scrollHelper;
    }

    public CurveOffscreenIndicatorsManager getCurveOffscreenIndicatorsManager() {
        return curveOffscreenIndicatorsManager;
    }

    public CurveEarningsIndicatorController getCurveEarningsIndicatorManager() {
        return curveEarningsIndicatorManager;
    }

    public double getVisibleWidth() {
        // The width grows linearly at 60.0 per ruler step: 10 steps give 600.0 and 0 steps give
        // 0.0.
        return 60.0 * getStrikeRulerRange().getStepCount();
    }

    public CurveQuotePriceRangeState getCurveQuotePriceRangeState() {
        return curveQuotePriceRangeState;
    }
}
