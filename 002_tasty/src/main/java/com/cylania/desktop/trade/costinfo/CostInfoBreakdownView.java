/*
 * Builds a nested, collapsible breakdown of one FeeCalculation. A top header row shows the total
 * fees under the given view name. Under it sit the commission, the proprietary index option fees
 * when present, the clearing fee, and a second collapsible group for regulatory and exchange fees
 * that lists each fee. Zero or null costs are filtered out only for the proprietary fees and the
 * regulatory items, so the commission and clearing rows appear even at zero.
 */
package com.cylania.desktop.trade.costinfo;

import com.cylania.desktop.trade.costinfo.control.CollapsibleCostInfoDropdown;
import com.cylania.desktop.trade.costinfo.control.CostInfoFeeBreakdownView;
import com.cylania.desktop.trade.costinfo.control.CostInfoHeaderView;
import com.cylania.desktop.trade.costinfo.control.CostInfoView;
import com.cylania.orderEntry.model.FeeCalculation;
import com.cylania.trade.model.Cost;

import java.util.ArrayList;

import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

import com.cylania.javafx.util.NodeUtil;

public class CostInfoBreakdownView extends VBox {

    public static final String CSS_CLASS = "cost-info-breakdown";

    /**
     * Creates a collapsible breakdown of the fees in the given calculation, headed by its total.
     */
    public CostInfoBreakdownView(FeeCalculation feeCalculation, String viewName) {
        CostInfoView clearingFeeDropdownRow = new CostInfoView("Clearing Fee", feeCalculation.getClearingFees());
        CostInfoView commissionDropdownRow = new CostInfoView("Commission", feeCalculation.getCommission());

        // The order of the adds is the display order: commission, proprietary fees if any,
        // clearing fee, then the regulatory group last. The clearing row is built earlier but
        // added after the optional proprietary row.
        ArrayList<Region> dropdownItems = new ArrayList<>();
        dropdownItems.add(commissionDropdownRow);
        Cost proprietaryIndexFees = feeCalculation.getProprietaryIndexOptionFees();
        // A null or zero proprietary fee leaves the row out entirely, so most orders show only
        // commission and clearing above the regulatory group.
        if (hasNonZeroCost(proprietaryIndexFees)) {
            CostInfoView proprietaryFeesDropdownRow = new CostInfoView("Proprietary Index Option Fees", proprietaryIndexFees);
            dropdownItems.add(proprietaryFeesDropdownRow);
        }
        dropdownItems.add(clearingFeeDropdownRow);

        CostInfoHeaderView regulatoryFeesDropdownRow = new CostInfoHeaderView("Regulatory & Exchange Fees", feeCalculation.getRegulatoryFees());
        // The group header shows the regulatory fee total from the calculation, while its child
        // rows come separately from the filtered per-fee breakdown.
        CollapsibleCostInfoDropdown regulatoryFeesDropdown = new CollapsibleCostInfoDropdown(regulatoryFeesDropdownRow, setupRegulatoryFeesBreakdownList(feeCalculation));
        dropdownItems.add(regulatoryFeesDropdown);

        // The extra style class marks this row as the top-level header, distinct from the nested
        // regulatory header.
        CostInfoHeaderView totalCostDropdownRow = NodeUtil.addStyleClass(new CostInfoHeaderView(viewName, feeCalculation.getTotalFees()), "cost-info-breakdown-header");
        CollapsibleCostInfoDropdown costInfoDropdown = new CollapsibleCostInfoDropdown(totalCostDropdownRow, dropdownItems.toArray(new Region[0]));

        // Go live
        getChildren().setAll(costInfoDropdown);
    }

    /**
     * Maps each breakdown entry with a non-zero fee to its own row. If every entry is zero or the
     * list is empty, this returns an empty array and the regulatory group has a header but no
     * children.
     */
    private CostInfoFeeBreakdownView[] setupRegulatoryFeesBreakdownList(FeeCalculation feeCalculation) {
        return feeCalculation.getRegulatoryFeesBreakdown()
                .stream()
                .filter(feeBreakdown -> hasNonZeroCost(feeBreakdown.getFee()))
                .map(CostInfoFeeBreakdownView::new)
                .toArray(CostInfoFeeBreakdownView[]::new);
    }

    /**
     * Null is treated the same as zero, so callers never need their own null check before
     * filtering.
     */
    private boolean hasNonZeroCost(Cost cost) {
        return cost != null && !cost.isZero();
    }
}
