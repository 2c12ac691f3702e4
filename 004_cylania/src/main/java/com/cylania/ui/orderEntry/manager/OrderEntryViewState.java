/*
 * Decides which screen of the order ticket is shown and whether it draws the curve view or the
 * stock-only view. A change to the manager's orderEntry schedules updateCurveViewState, and a
 * change to the loading state's ready flag schedules updateViewMode, each through its own debounce
 * from AsyncTaskService. updateViewMode sets the view mode and options availability from the
 * loaded option chain. updateCurveViewState forces the curve view for orders with options and
 * picks the display from the underlying and the order. Changes go out to observers under the
 * Property keys.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.runloop.Debounce;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.AsyncTaskService;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OrderEntryViewState extends BouleObject {

    private final OrderEntryManager orderEntryManager;
    private final OrderEntryLoadingState orderEntryLoadingState;
    private final AsyncTaskService asyncTaskService;
    /**
     * Starts true, so options count as available until updateViewMode finds an empty chain, a
     * futures underlying or a load error.
     */
    private boolean optionsAvailable = true;
    /**
     * While set, updateCurveViewState does not move the display to STRATEGY_SELECTED; moveTo
     * clears it.
     */
    private boolean previewMode = false;

    public enum Property implements Key {
        display,
        viewMode,
        optionsAvailable,
    }

    public enum Display {
        SYMBOL_SEARCH,
        STRATEGY_SELECTION,
        STRATEGY_SELECTED,
    }
    /**
     * Null until the first updateCurveViewState run, which the constructor schedules.
     */
    private Display display;

    private ViewMode viewMode = ViewMode.CURVE_VIEW;

    public enum ViewMode {
        STOCK_ONLY,
        CURVE_VIEW,
    }

    private final Debounce debounceViewMode;
    private final Debounce debounceCurveViewState;

    @Inject
    public OrderEntryViewState(
            OrderEntryManager orderEntryManager,
            OrderEntryLoadingState orderEntryLoadingState,
            AsyncTaskService asyncTaskService
    ) {
        this.orderEntryManager = orderEntryManager;
        this.orderEntryLoadingState = orderEntryLoadingState;
        this.asyncTaskService = asyncTaskService;

        debounceViewMode = asyncTaskService.createDebounce(33l, new Runnable() {
            @Override public void run() {
                updateViewMode();
            }
        });

        debounceCurveViewState = asyncTaskService.createDebounce(33l, new Runnable() {
            @Override public void run() {
                updateCurveViewState();
            }
        });

        // Field initializers run before this body, so weakDisplayObserver is already set here. The
        // same observer serves both sources and tells them apart by event key.
        this.orderEntryManager.addObserver(OrderEntryManager.Property.orderEntry, weakDisplayObserver);
        this.orderEntryLoadingState.addObserver(OrderEntryLoadingState.Property.ready, weakDisplayObserver);
        // Schedules a first display computation at start-up, without waiting for a change.
        debounceCurveViewState.schedule();
    }

    public Display getDisplay() {
        return display;
    }

    private void setDisplay(Display display) {
        if (this.display == display) {
            return;
        }
        ChangeEvent event = willTrigger(Property.display, this.display, display);
        this.display = display;
        trigger(event);
    }

    public ViewMode getViewMode() {
        return viewMode;
    }

    public void setViewMode(ViewMode viewMode) {
        if (this.viewMode == viewMode) {
            return;
        }
        ChangeEvent event = willTrigger(Property.viewMode, this.viewMode, viewMode);
        this.viewMode = viewMode;
        trigger(event);
    }

    private final Observer<ChangeEvent> scheduleUpdateDisplayObserver = new Observer<ChangeEvent>() {
        @Override public void observe(ChangeEvent event) {
            // Only two keys are registered here, so any key other than orderEntry is the loading
            // state's ready and leads to updateViewMode.
            if (event.getKey() == OrderEntryManager.Property.orderEntry) {
                debounceCurveViewState.schedule();
            } else {
                debounceViewMode.schedule();
            }
        }
    };

    /**
     * Registered with both sources in place of scheduleUpdateDisplayObserver itself, which this
     * object keeps in the field above.
     */
    private final WeakObserver<ChangeEvent> weakDisplayObserver = new WeakObserver<ChangeEvent>(scheduleUpdateDisplayObserver);

    public void updateCurveViewState() {
        OrderEntry orderEntry = orderEntryManager.getOrderEntry();
        // Only ever switches toward CURVE_VIEW. A stock-only order leaves the mode as
        // updateViewMode or updateModeFor last set it.
        if (null != orderEntry && !orderEntry.isEmpty()) {
            if (!orderEntry.isStockOnly()) {
                setViewMode(ViewMode.CURVE_VIEW);
            }
        }

        // Checks run in this order. No underlying gives SYMBOL_SEARCH. An underlying with an empty
        // order gives STRATEGY_SELECTION. A non-empty order gives STRATEGY_SELECTED, unless
        // preview mode is on, in which case the display stays as it was.
        if (null == orderEntryLoadingState.getUnderlyingSecurity()) {
            setDisplay(Display.SYMBOL_SEARCH);
        } else if (OrderEntryUtil.isEmpty(orderEntryManager.getOrderEntry())) {
            setDisplay(Display.STRATEGY_SELECTION);
        } else if (!previewMode) {
            setDisplay(Display.STRATEGY_SELECTED);
        }
    }

    public void updateViewMode() {
        OptionChain optionChain = orderEntryLoadingState.getOptionChain();
        // Waits until loading is finished and a chain exists; until then, mode and availability
        // keep their previous values.
        if (orderEntryLoadingState.isLoading() || null == optionChain) {
            return;
        }

        // Any one of the three conditions forces STOCK_ONLY and marks options unavailable. For
        // example, a futures underlying with a full chain still gives STOCK_ONLY.
        if (optionChain.isEmpty() || orderEntryLoadingState.getUnderlyingSecurity().getAssetType().isFutures() || orderEntryLoadingState.isError()) {
            setViewMode(ViewMode.STOCK_ONLY);
            setOptionsAvailable(false);
        } else {
            setViewMode(getPreferredOptionsViewMode());
            setOptionsAvailable(true);
        }
    }

    /**
     * Returns CURVE_VIEW here. It is public and not final, so a subclass can return another mode,
     * and both option branches in this class follow it.
     */
    public ViewMode getPreferredOptionsViewMode() {
        return ViewMode.CURVE_VIEW;
    }

    /**
     * Leaves preview mode before setting the display, so the next updateCurveViewState may move to
     * STRATEGY_SELECTED again.
     */
    public void moveTo(Display display) {
        previewMode = false;
        setDisplay(display);
    }

    /**
     * Sets the flag without firing an event or scheduling anything; it only affects later
     * updateCurveViewState runs.
     */
    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
    }

    public boolean isOptionsAvailable() {
        return optionsAvailable;
    }

    /**
     * Unlike the other setters, this one does not compare old and new values before building the
     * event.
     */
    protected void setOptionsAvailable(boolean optionsAvailable) {
        ChangeEvent event = willTrigger(Property.optionsAvailable, this.optionsAvailable, optionsAvailable);
        this.optionsAvailable = optionsAvailable;
        trigger(event);
    }

    public void updateModeFor(OrderStatus orderStatus) {
        updateModeFor(orderStatus.getOrderStatusLegs());
    }

    /**
     * A non-null result from getFirstOptionEntry means at least one option leg exists, which gives
     * the preferred options mode; null gives STOCK_ONLY.
     */
    public <T extends SecurityEntry> void updateModeFor(List<T> securityEntries) {
        T leg = SecurityEntriesUtil.getFirstOptionEntry(securityEntries);
        if (null != leg) {
            setViewMode(getPreferredOptionsViewMode());
        } else {
            setViewMode(ViewMode.STOCK_ONLY);
        }
    }
}
