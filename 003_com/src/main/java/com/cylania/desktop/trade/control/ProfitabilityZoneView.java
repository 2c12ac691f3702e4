/*
 * Draws one profitability zone as a mouse-transparent region whose look comes from CSS. The effect
 * of the zone's extreme cost becomes a cost-effect pseudo-class, and its premium flag toggles the
 * PREMIUM pseudo-class. The static helpers give other nodes the same style class and pseudo-class
 * treatment.
 */
package com.cylania.desktop.trade.control;

import com.cylania.javafx.util.EnumPseudo;
import com.cylania.profitability.ProfitabilityZone;
import com.cylania.trade.model.CostEffect;

import javafx.scene.Node;
import javafx.scene.layout.Region;

import com.cylania.javafx.control.CellRenderer;

/**
 * View for a single profitability zone.
 */
public class ProfitabilityZoneView extends Region implements CellRenderer<ProfitabilityZone> {
    public static final String ORDER_ENTRY_PROFITABILITY_ZONE = "order-entry-profitability-zone";

    private ProfitabilityZone zone;

    public ProfitabilityZoneView() {
        setup(this);
    }

    public static void setup(final Node node) {
        // Mouse transparency lets clicks pass through to whatever lies under the zone.
        node.setMouseTransparent(true);
        node.getStyleClass().add(ORDER_ENTRY_PROFITABILITY_ZONE);
    }

    public void setUpRenderer() {
    }

    @Override
    public ProfitabilityZone getItem() {
        return zone;
    }

    @Override
    public void updateItem(final int index, final ProfitabilityZone item) {
        this.zone = item;
        setProfitabilityEffect(this, item);
    }

    public static void setProfitabilityEffect(final Node node, final ProfitabilityZone zone) {
        // A zone without an extreme cost leaves the node's existing pseudo-classes as they are.
        if (null == zone.getExtremeCost()) {
            return;
        }

        final CostEffect effect = zone.getExtremeCost().getEffect();
        EnumPseudo.COST_EFFECT.clearAndSet(node, effect);
        node.pseudoClassStateChanged(BaseProfitabilityZonesView.PREMIUM, zone.isPremium());
    }

    public void tearDownRenderer() {
    }
}
