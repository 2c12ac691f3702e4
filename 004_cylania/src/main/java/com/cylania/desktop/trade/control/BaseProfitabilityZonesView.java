/*
 * Shows the zones of the profitability result held in an OrderEntryStatisticsState as
 * ProfitabilityZoneView children. An observer on the profitabilityResult property passes the
 * opening result's zones to a CollectionRenderingAdapter. The adapter builds one view per zone
 * inside this region. Subclasses get the state and the adapter as protected fields.
 */
package com.cylania.desktop.trade.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.javafx.util.CollectionRenderingAdapter;
import com.cylania.profitability.ProfitabilityOpeningResult;
import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityZone;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;

import javafx.collections.FXCollections;
import javafx.css.PseudoClass;
import javafx.scene.layout.Region;

public class BaseProfitabilityZonesView extends Region {
	
	public static final PseudoClass PREMIUM = PseudoClass.getPseudoClass("PREMIUM");
	
	protected final OrderEntryStatisticsState statisticsState;
	
	protected final CollectionRenderingAdapter<ProfitabilityZone, ProfitabilityZoneView, BaseProfitabilityZonesView> zonesRenderingAdapter;
	
	public BaseProfitabilityZonesView(OrderEntryStatisticsState statisticsState) {
		this.statisticsState = statisticsState;
		this.zonesRenderingAdapter = new CollectionRenderingAdapter<ProfitabilityZone, ProfitabilityZoneView, BaseProfitabilityZonesView>(this, getChildren(), 4, view -> new ProfitabilityZoneView());
		
		// Unmanaged, so the parent's layout pass neither sizes nor positions this region.
		setManaged( false );
		
		// Only painted content takes mouse events, so empty parts of the bounds let clicks through
		// to nodes beneath.
		setPickOnBounds( false );
		
		statisticsState.addObserver(OrderEntryStatisticsState.Property.profitabilityResult, event -> handleProfitabilityResult((ChangeEvent) event));
		// Called once by hand so that a result already present at construction is shown; the
		// handler never reads its event argument.
		handleProfitabilityResult(null);
	}
	
	protected void handleProfitabilityResult(@SuppressWarnings("rawtypes") ChangeEvent event) {
		ProfitabilityResult profitabilityResult = statisticsState.getProfitabilityResult();
		// With no result, or a result without an opening result, the adapter's source is cleared
		// and no layout is requested.
		if( null == profitabilityResult ) {
			zonesRenderingAdapter.setSource(null);
			return;
		}
		ProfitabilityOpeningResult openingResult = profitabilityResult.getOpeningResult();
		if( null == openingResult ) {
			zonesRenderingAdapter.setSource(null);
			return;
		}
		zonesRenderingAdapter.setSource(FXCollections.observableList(openingResult.getZones()));
		requestLayout();
	}
	

}
