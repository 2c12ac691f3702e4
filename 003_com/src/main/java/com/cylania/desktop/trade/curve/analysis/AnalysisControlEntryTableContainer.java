/*
 * Builds the "Analysis Controls" panel: a header row above an analysis entry table. The header
 * holds a title, a "View Analysis" button and the table's own pagination control. The table comes
 * from an injected provider, and the pagination is taken from that same table, so the header's
 * page controls drive the rows shown below. The button switches the order entry controller into
 * analysis mode.
 */
package com.cylania.desktop.trade.curve.analysis;

import com.cylania.desktop.trade.curve.CurveController;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.control.SimplePagination;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class AnalysisControlEntryTableContainer extends Region {

    private final Label                      title                    = NodeUtil.addStyleClass(new Label("Analysis Controls"),
                                                                                                       "header-text");
    private final Region                     header;
    private final Button                     viewAnalysisButton       = NodeUtil.addStyleClass(new Button("View Analysis"),
                                                                                                        "analysis-control-panel-view-analysis-button");
    private final AnalysisControlEntryTable  table;
    private final SimplePagination           simplePagination;

    @Inject
    public AnalysisControlEntryTableContainer(CurveController curveController,
            Provider<AnalysisControlEntryTable> analysisControlEntryTableProvider) {
        this.table = analysisControlEntryTableProvider.get();
        // The pagination belongs to the table, so the header only places it and never creates a
        // separate page state.
        this.simplePagination = table.getSimplePagination();

        viewAnalysisButton.setOnAction(e -> {
            // Consuming the action stops it from being dispatched any further once the mode switch
            // has been requested.
            e.consume();
            curveController.getOrderEntryController().switchToAnalysisMode();
        });

        // The anonymous header region lays out its three children itself, and it takes the shared
        // panel title style class.
        header = new Region() {
            {
                getChildren().addAll(title, viewAnalysisButton, simplePagination);
                getStyleClass().add(AnalysisControlPanelContainerView.TITLE_CSS);
            }

            @Override
            protected void layoutChildren() {
                InsetsHelper inset = InsetsHelper.create(this);

                title.resizeRelocate(inset.contentX, inset.contentY, title.prefWidth(-1), inset.contentHeight);

                // The pagination is right-aligned at its preferred width, for example contentX 0,
                // contentWidth 400 and width 120 give x = 280.
                double w = simplePagination.prefWidth(-1);
                double x = inset.contentX + inset.contentWidth - w;
                simplePagination.resizeRelocate(x, inset.contentY, w, inset.contentHeight);

                // fixed-width button placed just left of the pagination
                w = 90;
                // With the numbers above the button starts at 280 - 3 - 90 = 187, which leaves a
                // 3-pixel gap before the pagination.
                x = x - 3 - w;
                viewAnalysisButton.resizeRelocate(x, inset.contentY, w, inset.contentHeight);
            }
        };

        getChildren().addAll(header, table);
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper inset = InsetsHelper.create(this);

        double y = inset.contentY;
        // The header gets a fixed height of 30, and y becomes the value topToBottom returns, where
        // the table starts.
        y = inset.topToBottom(header, y, 30);
        // The table takes contentHeight minus that y as its height.
        inset.topToBottom(table, y, inset.contentHeight - y);
    }

}
