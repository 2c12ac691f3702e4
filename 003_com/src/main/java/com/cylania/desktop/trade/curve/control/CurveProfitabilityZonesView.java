/*
 * Draws the trade's profitability zones as background regions on the curve, one view per zone in
 * the profitability state. An observer on the zones property feeds a rendering adapter that
 * creates or reuses ZoneView children and hands each one its zone. layoutChildren places each zone
 * horizontally from its virtual offset and vertically above, below or across the flow's middle
 * line according to its extreme cost effect, then sets corner pseudo-classes for styling. The view
 * is visible only when analysis is hidden and the expiration mode is LEGS, and it lays out again
 * when the middle line moves.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.control.ProfitabilityZoneView;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurveVirtualFlow;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.trade.model.CostEffect;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import javafx.beans.binding.Bindings;
import javafx.collections.FXCollections;
import javafx.scene.layout.Region;

import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.util.CollectionRenderingAdapter;
import com.cylania.javafx.util.CornerPosition;
import tasty.ui.orderentry.curve.CurveProfitabilityState;
import tasty.ui.orderentry.curve.CurveProfitabilityZone;
import tasty.ui.orderentry.curve.ExpirationVisibilityMode;

/**
 * Draws a set of background zones that display profitability of a proposed trade.
 */
public class CurveProfitabilityZonesView extends Region {
    /**
     * Fixed height of each zone; credit and debit zones sit this far, plus a 15 gap, above or
     * below the middle line.
     */
    public static final double ZONE_HEIGHT = 195.0;
    private final CurveController curveController;
    private final CurveVirtualFlow curveVirtualFlow;
    private final CollectionRenderingAdapter<CurveProfitabilityZone, ZoneView, CurveProfitabilityZonesView> zonesRenderingAdapter;
    private final WeakObserver<ChangeEvent> changeEventWeakObserver;
    /**
     * Kept in a field so the observer object stays reachable for as long as this view is.
     */
    private final Observer<ChangeEvent> update;

    @AssistedInject
    public CurveProfitabilityZonesView(CurveController curveController,
                                       CurveProfitabilityState profitabilityState,
                                       @Assisted CurveVirtualFlow curveVirtualFlow) {
        this.curveController = curveController;
        this.curveVirtualFlow = curveVirtualFlow;
        // Unmanaged, so the parent's layout neither sizes nor places it; with picking on bounds
        // off, mouse events in the gaps between zones reach the nodes underneath.
        this.setManaged(false);
        this.setPickOnBounds(false);
        this.zonesRenderingAdapter = new CollectionRenderingAdapter<>(this,
                getChildren(), 4,
                v -> new ZoneView());
        // Each change replaces the adapter's source with a fresh observable list over the state's
        // current zones.
        this.update = c -> zonesRenderingAdapter.setSource(FXCollections.observableList(profitabilityState.getZones()));
        this.changeEventWeakObserver = profitabilityState.profitabilityZonesProperty().addWeakObserverAndTrigger(update);

        // Visible only when analysis is off and the expiration mode equals LEGS; any other mode
        // hides every zone.
        this.visibleProperty().bind(Bindings
                .not(curveController.getAnalysisManager().showAnalysisProperty())
                .and(Bindings.equal(ExpirationVisibilityMode.LEGS, curveController.expirationVisibilityModeProperty())));
        // Zone y positions depend on the middle line, so any move of it must trigger a new layout.
        curveVirtualFlow.middleYProperty().addListener((observable, oldValue, newValue) -> requestLayout());
    }

    @Override
    protected void layoutChildren() {
        // With middleY 300, credit zones start at 90 and end 15 above the line, debit zones start
        // at 315, and other zones start at 202.5, centered on the line.
        final double middleY = curveVirtualFlow.getMiddleY();
        final double creditY = (middleY - ZONE_HEIGHT - 15.0);
        final double debitY = (middleY + 15.0);
        final double height = ZONE_HEIGHT;
        final double neutralY = middleY - (height / 2);
        for (ZoneView view : zonesRenderingAdapter.getManagedChildren()) {
            CurveProfitabilityZone zone = view.getItem();
            final double layoutX = curveVirtualFlow.convertVirtualXToLayoutX(zone.getLeftOffset());
            final double width = zone.getWidth();
            // Every zone is sized, even one skipped below for having no extreme cost effect, which
            // then keeps its previous position and corner states.
            view.resize(width, height);
            // zones without an extreme cost effect are not positioned
            if (null == zone.getExtremeCostEffect()) { continue; }
            CostEffect costEffect = zone.getExtremeCostEffect();
            // Any cost effect other than CREDIT or DEBIT falls through to the centered neutral
            // position.
            switch (costEffect) {
                case CREDIT:
                    view.relocate(layoutX, creditY);
                    break;
                case DEBIT:
                    view.relocate(layoutX, debitY);
                    break;
                default:
                    view.relocate(layoutX, neutralY);
                    break;
            }
            // style based on corner or not
            EnumPseudo.CORNER_POSITION.clearAll(view);
            if (zone.isCornerTopRight()) { EnumPseudo.CORNER_POSITION.add(view, CornerPosition.TOP_RIGHT); }
            if (zone.isCornerTopLeft()) { EnumPseudo.CORNER_POSITION.add(view, CornerPosition.TOP_LEFT); }
            if (zone.isCornerBottomRight()) { EnumPseudo.CORNER_POSITION.add(view, CornerPosition.BOTTOM_RIGHT); }
            if (zone.isCornerBottomLeft()) { EnumPseudo.CORNER_POSITION.add(view, CornerPosition.BOTTOM_LEFT); }
        }
    }

    /**
     * Lets callers create the view by passing only the virtual flow; the controller and the
     * profitability state come from injection.
     */
    @AssistedFactory
    public interface Factory {
        CurveProfitabilityZonesView create(CurveVirtualFlow virtualFlow);
    }

    /**
     * Cell renderer for one zone; it keeps the zone for layoutChildren to read and applies the
     * zone's profitability effect for styling.
     */
    static class ZoneView extends Region implements CellRenderer<CurveProfitabilityZone> {
        private CurveProfitabilityZone zone;
        public ZoneView() {
            ProfitabilityZoneView.setup(this);
        }

        public void setUpRenderer() {}

        @Override
        public CurveProfitabilityZone getItem() {
            return zone;
        }

        @Override
        public void updateItem(final int virtualIndex, final CurveProfitabilityZone item) {
            // The item must be non-null, since its profitability zone is read straight away.
            this.zone = item;
            ProfitabilityZoneView.setProfitabilityEffect(this, zone.getProfitabilityZone());
        }

        public void tearDownRenderer() {}
    }
}
