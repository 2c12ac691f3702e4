/*
 * Builds a collapsible cost breakdown for one FeeCalculation. A header row shows the given view
 * name with the total fees and expands to commission, clearing fee and a nested regulatory-fee
 * dropdown. That nested dropdown in turn expands to one row per regulatory fee item that is not
 * zero. The whole tree is built once in the constructor from the calculation's values, so a
 * changed calculation needs a new view.
 */
package com.cylania.desktop.trade.costinfo;

import com.cylania.desktop.trade.costinfo.control.CollapsibleCostInfoDropdown;
import com.cylania.desktop.trade.costinfo.control.CostInfoFeeBreakdownView;
import com.cylania.desktop.trade.costinfo.control.CostInfoHeaderView;
import com.cylania.desktop.trade.costinfo.control.CostInfoView;
import com.cylania.orderEntry.model.FeeCalculation;

import javafx.scene.layout.VBox;

import com.cylania.javafx.util.NodeUtil;

public class CostInfoBreakdownView extends VBox
{
    @SuppressWarnings({ "HardcodedFileSeparator", "WeakerAccess" })
    public static final String CSS_CLASS = "cost-info-breakdown";


    public CostInfoBreakdownView(FeeCalculation feeCalculation, String viewName) {
        // The regulatory header shows getRegulatoryFees(), while its children list the items from
        // getRegulatoryFeesBreakdown(). If every item is zero the array is empty and this dropdown
        // has no children.
        CostInfoHeaderView regulatoryFeesDropdownRow = new CostInfoHeaderView("Regulatory & Exchange Fees",
                                                                              feeCalculation.getRegulatoryFees());
        CollapsibleCostInfoDropdown regulatoryFeesDropdown = new CollapsibleCostInfoDropdown(
                regulatoryFeesDropdownRow,
                setupRegulatoryFeesBreakdownList(feeCalculation));

        CostInfoView clearingFeeDropdownRow = new CostInfoView("Clearing Fee", feeCalculation.getClearingFees());
        CostInfoView commissionDropdownRow =  new CostInfoView("Commission", feeCalculation.getCommission());

        // Only the outer header gets the cost-info-breakdown-header style class, so CSS can set it
        // apart from the nested regulatory header.
        CostInfoHeaderView totalCostDropdownRow = NodeUtil.addStyleClass(
                new CostInfoHeaderView(
                        viewName,
                        feeCalculation.getTotalFees()),
                CostInfoBreakdownView.CSS_CLASS + "-header"
        );

        // The child order here is the display order: commission, clearing fee, then the regulatory
        // group.
        CollapsibleCostInfoDropdown costInfoDropdown = new CollapsibleCostInfoDropdown(
                totalCostDropdownRow,
                commissionDropdownRow,
                clearingFeeDropdownRow,
                regulatoryFeesDropdown);

        getChildren().setAll(costInfoDropdown);
    }


    /**
     * Drops items whose fee isZero() and keeps the rest in list order. For example, three items
     * with one zero fee give two rows.
     */
    private CostInfoFeeBreakdownView[] setupRegulatoryFeesBreakdownList(FeeCalculation feeCalculation) {
        return feeCalculation.getRegulatoryFeesBreakdown()
                             .stream()
                             .filter(feeBreakdown -> !(feeBreakdown.getFee().isZero()))
                             .map(CostInfoFeeBreakdownView::new)
                             .toArray(CostInfoFeeBreakdownView[]::new);
    }
}
