/*
 * Stacks a header bar above the analysis table, holding a View Analysis button on the left and, on
 * the right, the pagination control that the table itself exposes. The table comes from a
 * provider, and its pagination node is placed in this header. The container lays out the header at
 * a fixed height at the top and gives the table the space beneath it.
 */
package com.cylania.desktop.trade.curve.analysis;

import com.cylania.desktop.trade.curve.CurveController;

import javafx.scene.control.Button;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.control.SimplePagination;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class AnalysisControlEntryTableContainer
        extends Region
{
    private final Region header;
    private final Button viewAnalysisButton =
            NodeUtil.addStyleClass(
                    new Button("View Analysis"),
                    "analysis-control-panel-view-analysis-button"
            );
    private final AnalysisControlEntryTable table;
    private final SimplePagination simplePagination;

    @Inject
    public AnalysisControlEntryTableContainer(
            CurveController curveController,
            Provider<AnalysisControlEntryTable> analysisControlEntryTableProvider
    )
    {
        this.table = analysisControlEntryTableProvider.get();
        this.simplePagination = table.getSimplePagination();

        // The click is consumed and the curve controller's order entry controller is switched to
        // analysis mode.
        viewAnalysisButton.setOnAction(event -> {
            event.consume();
            curveController
                    .getOrderEntryController()
                    .switchToAnalysisMode();
        });

        this.header =
                new Region()
                {
                    {
                        getChildren().addAll(viewAnalysisButton, simplePagination);
                        getStyleClass().add("analysis-control-panel-title");
                    }

                    @Override
                    protected void layoutChildren()
                    {
                        final InsetsHelper helper = InsetsHelper.create(this);
                        // The button is pinned to the left at a fixed width of 90 and full content
                        // height; the pagination control takes its preferred width and is
                        // right-aligned, so with contentX 0, width 400 and preferred width 120 it
                        // starts at x 280.
                        final double buttonWidth = 90;
                        viewAnalysisButton.resizeRelocate(
                                helper.contentX, helper.contentY,
                                buttonWidth, helper.contentHeight
                        );
                        final double paginationWidth = simplePagination.prefWidth(-1);
                        final double paginationX = helper.contentX + helper.contentWidth - paginationWidth;
                        simplePagination.resizeRelocate(
                                paginationX, helper.contentY,
                                paginationWidth, helper.contentHeight
                        );
                    }
                };

        getChildren().addAll(header, table);
    }

    @Override
    protected void layoutChildren()
    {
        final InsetsHelper helper = InsetsHelper.create(this);
        double y = helper.contentY;

        // The header is placed at height 30 from the top of the content, and the returned position
        // becomes the table's starting y.
        y = helper.topToBottom(header, y, 30);
        // The table's height is the content height minus that y.
        double tableHeight = helper.contentHeight - y;
        helper.topToBottom(table, y, tableHeight);
    }
}
