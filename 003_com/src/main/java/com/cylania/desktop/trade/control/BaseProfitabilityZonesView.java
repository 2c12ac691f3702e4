/*
 * Renders the zones of the current profitability opening result as child views. It observes the
 * statistics state's profitability result and hands the zone list to a CollectionRenderingAdapter,
 * which builds ProfitabilityZoneView children from it. When the result or its opening result is
 * absent, the adapter's source is cleared.
 */
package com.cylania.desktop.trade.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.profitability.ProfitabilityOpeningResult;
import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityZone;
import com.cylania.ui.orderEntry.manager.OrderEntryProfitabilityState;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;

import javafx.collections.FXCollections;
import javafx.css.PseudoClass;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.CollectionRenderingAdapter;

public class BaseProfitabilityZonesView extends Region
{
    public static final PseudoClass PREMIUM = PseudoClass.getPseudoClass("PREMIUM");

    protected final OrderEntryStatisticsState statisticsState;
    protected final CollectionRenderingAdapter<ProfitabilityZone, ProfitabilityZoneView,
                                             BaseProfitabilityZonesView>
        zonesRenderingAdapter;

    public BaseProfitabilityZonesView(OrderEntryStatisticsState statisticsState)
    {
        this.statisticsState = statisticsState;

        zonesRenderingAdapter = new CollectionRenderingAdapter<>(this, getChildren(), 4,
            view -> new ProfitabilityZoneView());

        // Being unmanaged means parent layouts ignore this region's size. Not picking on bounds
        // lets clicks on its empty areas reach the nodes beneath.
        setManaged(false);
        setPickOnBounds(false);

        statisticsState.addObserver(OrderEntryProfitabilityState.Property.profitabilityResult,
            (Observer<ChangeEvent>) event -> handleProfitabilityResult(event));
        // The initial call with a null event syncs the zones to whatever result the state already
        // holds.
        handleProfitabilityResult(null);
    }

    protected void handleProfitabilityResult(ChangeEvent event)
    {
        final ProfitabilityResult profitabilityResult = statisticsState.getProfitabilityResult();

        if (null == profitabilityResult)
        {
            zonesRenderingAdapter.setSource(null);
            return;
        }

        final ProfitabilityOpeningResult openingResult = profitabilityResult.getOpeningResult();

        if (null == openingResult)
        {
            zonesRenderingAdapter.setSource(null);
            return;
        }

        // Layout is requested only on this path; the clearing paths return before reaching it.
        zonesRenderingAdapter.setSource(FXCollections.observableList(openingResult.getZones()));

        requestLayout();
    }
}
