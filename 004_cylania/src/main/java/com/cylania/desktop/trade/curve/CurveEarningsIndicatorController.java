/*
 * Supplies earnings-indicator entries for the curve from the visible option expirations. The base
 * class asks for entries through getEntries, for dates through extractDate and for gating through
 * isValidState. Here the entries are the expirations currently visible in CurveVisibleState, and
 * the gate also fails while the mode is LEGS. Each change of the visible expirations schedules the
 * inherited updater.
 */
package com.cylania.desktop.trade.curve;

import com.cylania.desktop.trade.BaseEarningsIndicatorController;
import com.cylania.desktop.trade.EarningsIndicatorAdapter;
import com.cylania.ui.orderEntry.curve.CurveVisibleState;
import com.cylania.ui.orderEntry.curve.ExpirationVisibilityMode;
import com.cylania.ui.orderEntry.curve.OptionExpirationTuple;
import com.cylania.util.AsyncTaskService;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CurveEarningsIndicatorController extends BaseEarningsIndicatorController<OptionExpirationTuple> {

    private final CurveVisibleState curveVisibleState;

    @Inject
    public CurveEarningsIndicatorController(EarningsIndicatorAdapter earningsIndicatorAdapter, AsyncTaskService asyncTaskService, CurveVisibleState curveVisibleState) {
        super(earningsIndicatorAdapter, asyncTaskService, -1);
        this.curveVisibleState = curveVisibleState;
        // Registered in the constructor, so updates are scheduled from the moment the singleton is
        // built.
        curveVisibleState.addObserver(CurveVisibleState.Property.visibleExpirations, event -> updater.schedule());
    }

    @Override
    protected Date extractDate(OptionExpirationTuple entry) {
        // Each entry's date comes from its option expiration.
        return entry.getOptionExpiration().getDate();
    }

    @Override
    protected boolean isValidState(List<OptionExpirationTuple> entries) {
        // Both the base check and the mode check must pass.
        return super.isValidState(entries) && curveVisibleState.getCurrentMode() != ExpirationVisibilityMode.LEGS;
    }

    @Override
    public List<OptionExpirationTuple> getEntries() {
        // Returns visibleState's list directly, not a copy.
        return curveVisibleState.getVisibleExpirations();
    }
}
