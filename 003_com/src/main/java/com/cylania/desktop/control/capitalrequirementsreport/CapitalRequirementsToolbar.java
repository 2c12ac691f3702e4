/*
 * Lays out a refresh button, a CSV export button, a net liquidity view and a pagination control
 * taken from the report table. Both buttons act through the shared controller: refresh schedules a
 * controller refresh, and export hands the click event and this toolbar to doCsvExport.
 * layoutChildren places the buttons and the net liq view from the left with 5 pixel gaps and puts
 * the pagination flush right.
 */
package com.cylania.desktop.control.capitalrequirementsreport;

import com.cylania.desktop.control.TextIconButton;
import com.cylania.desktop.util.SvgPathContent;
import com.cylania.javafx.control.SimplePagination;
import com.cylania.javafx.layout.TronicsLayoutUtil;

import javafx.scene.control.Button;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.desktop.analytics.ButtonClick;
import tasty.desktop.control.util.TooltipUtil;
import tasty.icon.TastyworksIcon;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

/**
 * Toolbar with the refresh button, CSV export, the net liquidity view and, at the right, the
 * page indicator of the report table's column pages.
 */
public class CapitalRequirementsToolbar extends Region {
    public static final String CSS_CLASS = "capital-requirements-toolbar";

    /**
     * Built as a field initialiser, before the constructor body runs, so wireUp and setOnAction
     * below find the button ready.
     */
    private final Button refreshButton = NodeUtil.build(new TextIconButton("Report", TastyworksIcon.REFRESH), button -> {
        button.getStyleClass().add("capital-requirements-toolbar-refresh-button");
        button.setTooltip(TooltipUtil.createTooltip("Refresh Cap Req Report"));
    });
    private final Button exportCsvButton = TronicsLayoutUtil.ControlGroup.createSvgIconButton(SvgPathContent.csvExport);
    private final CapitalRequirementsNetLiqView netLiqView;
    private final SimplePagination pagination;

    @Inject
    public CapitalRequirementsToolbar(CapitalRequirementsController capReqController,
                                      Provider<CapitalRequirementsNetLiqView> netLiqViewProvider,
                                      CapitalRequirementsTable capitalRequirementsTable,
                                      AnalyticsManager analyticsManager) {
        // The net liq view is resolved once here; the provider is not kept.
        this.netLiqView = netLiqViewProvider.get();
        // The pagination control comes from the injected table instead of being created here.
        this.pagination = NodeUtil.addStyleClass(capitalRequirementsTable.getSimplePagination(), "capital-requirements-toolbar-pagination");
        ButtonClick.CapitalRequirements.wireUp(refreshButton, analyticsManager);
        ButtonClick.CapitalRequirementsCsvExport.wireUp(exportCsvButton, analyticsManager);

        refreshButton.setOnAction(event -> {
            // Consumed so the event goes no further; the refresh itself is only scheduled here,
            // not run.
            event.consume();
            capReqController.scheduleRefresh();
        });
        exportCsvButton.setOnAction(event -> capReqController.doCsvExport(event, this));

        // Child order only sets drawing order; on-screen position comes from layoutChildren, where
        // the export button comes before the net liq view.
        getChildren().setAll(
            refreshButton,
            netLiqView,
            exportCsvButton,
            pagination
        );
    }

    @Override protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);
        
        // x is carried from one leftToRight call to the next, with a 5 px gap added between nodes.
        double x = helper.leftToRight(refreshButton, helper.contentX);
        x += 5;
        x = helper.leftToRight(exportCsvButton, x);
        x += 5;
        helper.leftToRight(netLiqView, x);
        // The pagination is placed from the right edge on its own, so it does not move when the
        // left-hand nodes change width.
        helper.rightToLeft(pagination, helper.getRightToLeftStart());
    }
}
