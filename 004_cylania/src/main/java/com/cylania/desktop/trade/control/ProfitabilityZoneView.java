/*
 * Renders one profitability zone as a mouse-transparent cell whose look comes from CSS
 * pseudo-classes for the zone's extreme cost effect and its premium flag.
 */
package com.cylania.desktop.trade.control;

import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.profitability.ProfitabilityZone;
import com.cylania.trade.model.CostEffect;

import javafx.scene.layout.Region;

public class ProfitabilityZoneView extends Region implements CellRenderer<ProfitabilityZone> {
	private ProfitabilityZone zone;
	
	public ProfitabilityZoneView() {
		setMouseTransparent(true);
		
		getStyleClass().add("order-entry-profitability-zone");
	}
	
	@Override
	public void setUpRenderer() {
		
	}
	
	@Override
	public ProfitabilityZone getItem() {
		return zone;
	}
	
	@Override
	public void updateItem(int index, ProfitabilityZone item) {
		zone = item;
		
		// The item is always stored, but pseudo-classes are only updated when the zone has an
		// extreme cost; otherwise the previous state is left unchanged.
		if (null != item.getExtremeCost()) {
			final CostEffect effect = item.getExtremeCost().getEffect();
			EnumPseudo.COST_EFFECT.clearAndSet(this, effect);
			pseudoClassStateChanged(BaseProfitabilityZonesView.PREMIUM, zone.isPremium());
		}
	}
	
	@Override
	public void tearDownRenderer() {
		
	}
}
