/*
 * Lays out profitability zones horizontally by price on the curve flow and vertically by cost
 * effect, relative to the flow's middle line. Credit zones sit above the line, debit zones below
 * it, and other effects are centred on it. The view is visible only while the expiration
 * visibility mode is LEGS, and it lays out again whenever the middle line moves. After each zone
 * is placed, its rounded corners are set through the CORNER_POSITION pseudo-class, based on the
 * zone before it.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.control.BaseProfitabilityZonesView;
import com.cylania.desktop.trade.control.ProfitabilityZoneView;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurveVirtualFlow;
import com.cylania.javafx.util.CornerPosition;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.profitability.ProfitabilityZone;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.ui.orderEntry.curve.ExpirationVisibilityMode;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;

import javafx.beans.binding.Bindings;
import javafx.beans.value.ChangeListener;

public class CurveProfitabilityZonesView 
extends BaseProfitabilityZonesView
{
    /**
     * Every zone has this height, whatever its price range or cost.
     */
    static final double ZONE_HEIGHT = 195.0;
    
    private final CurveController curveController;
    private final CurveVirtualFlow curveVirtualFlow;
    
    public CurveProfitabilityZonesView(CurveController curveController, 
                                       CurveVirtualFlow curveVirtualFlow)
    {
        this(curveController, curveVirtualFlow, curveController.getOrderEntryController().getStatisticsState());
    }
    
    public CurveProfitabilityZonesView(CurveController curveController, 
                                       CurveVirtualFlow curveVirtualFlow, 
                                       OrderEntryStatisticsState statisticsState)
    {
        super(statisticsState);
        this.curveController = curveController;
        this.curveVirtualFlow = curveVirtualFlow;
        
        visibleProperty().bind(
                               Bindings.equal(ExpirationVisibilityMode.LEGS, 
                               curveController.expirationVisibilityModeProperty()));
        
        // re-layout the zones whenever the middle line moves
        curveVirtualFlow.middleYProperty().addListener((ChangeListener<Number>) (observable, oldValue, newValue) -> {
            requestLayout();
        });
    }
    
    @Override
    protected void layoutChildren()
    {
        double middleY = curveVirtualFlow.getMiddleY();
        // +/- has been switched since this is a top anchor position.  In other words, we are extending upward
        double creditY = middleY - ZONE_HEIGHT - 15.0;
        double debitY = middleY + 15.0;
        double noneY = middleY - (ZONE_HEIGHT / 2);
        
        // All corner pseudo-classes are cleared first. Otherwise corners from a previous zone
        // arrangement would remain on zones whose neighbours have changed.
        zonesRenderingAdapter.getManagedChildren()
                             .forEach(EnumPseudo.CORNER_POSITION::clearAll);
        
        ProfitabilityZoneView previousZoneView = null;
        for (ProfitabilityZoneView zoneView : zonesRenderingAdapter.getManagedChildren())
        {
            ProfitabilityZone zone = zoneView.getItem();
            
            double leftX = curveVirtualFlow.calcPriceToLayoutX(zone.getMinBound());
            double rightX = curveVirtualFlow.calcPriceToLayoutX(zone.getMaxBound());
            
            // The width is the distance between the zone's price bounds in layout coordinates.
            zoneView.resize(rightX - leftX, ZONE_HEIGHT);
            
            // A zone without an extreme cost is sized but not moved. It also does not become
            // previousZoneView, so the next costed zone is compared with the last costed zone
            // before it.
            if (null == zone.getExtremeCost())
            {
                continue;
            }
            
            CostEffect effect = zone.getExtremeCost()
                                    .getEffect();
            switch (effect)
            {
                case CREDIT:
                    zoneView.relocate(leftX, creditY);
                    break;
                case DEBIT:
                    zoneView.relocate(leftX, debitY);
                    break;
                default:
                    zoneView.relocate(leftX,
                                      noneY);
                    break;
            }
            updateCorners(previousZoneView, zoneView);
            previousZoneView = zoneView;
        }
    }
    
    private void updateCorners(ProfitabilityZoneView previousZoneView, ProfitabilityZoneView zoneView)
    {
        // Corners are added only between two zones that both have an extreme cost and whose
        // effects differ.
        if (null == previousZoneView) { return; }
        
        Cost previousCost = previousZoneView.getItem()
                                            .getExtremeCost();
        if (null == previousCost) { return; }
        CostEffect previousEffect = previousCost.getEffect();
        
        Cost nextCost = zoneView.getItem()
                                .getExtremeCost();
        if (null == nextCost) { return; }
        CostEffect nextEffect = nextCost.getEffect();
        if (previousEffect == nextEffect) { return; }
        
        switch (previousEffect)
        {
            // When the cost effect changes from credit, the earlier zone gets a rounded top-right
            // corner and the later zone a rounded bottom-left corner. A change from debit does the
            // mirror image.
            case CREDIT:
                EnumPseudo.CORNER_POSITION.add(previousZoneView,
                                               CornerPosition.TOP_RIGHT);
                EnumPseudo.CORNER_POSITION.add(zoneView,
                                               CornerPosition.BOTTOM_LEFT);
                break;
            case DEBIT:
                EnumPseudo.CORNER_POSITION.add(previousZoneView,
                                               CornerPosition.BOTTOM_RIGHT);
                EnumPseudo.CORNER_POSITION.add(zoneView,
                                               CornerPosition.TOP_LEFT);
                break;
            default:
                // unknown effect.
                break;
        }
    }
}
