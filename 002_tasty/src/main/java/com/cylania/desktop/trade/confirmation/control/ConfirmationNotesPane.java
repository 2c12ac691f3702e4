package com.cylania.desktop.trade.confirmation.control;

import com.cylania.trade.model.confirmation.ConfirmationNote;
import com.cylania.tw.service.WebViewService;

import javafx.scene.Node;

import javax.inject.Inject;

import tasty.analytics.AnalyticsManager;
import tasty.desktop.handoff.WebHandoff;
import com.cylania.javafx.control.SimpleCollectionPane;
import com.cylania.javafx.util.InsetsHelper;
import tasty.javafx.util.LayoutFunction;

/**
 * Pane for displaying confirmation notes in list format.
 * Contains confirmation note cells, each with a deposit funds button if needed.
 * Styling is handled via CSS classes on the individual cell components.
 */
public class ConfirmationNotesPane extends SimpleCollectionPane<ConfirmationNote, ConfirmationNoteCell> {

    @Inject
    public ConfirmationNotesPane(WebViewService webViewService,
                                WebHandoff webHandoff,
                                AnalyticsManager analyticsManager) {
        this.setCellFactory(pane -> new ConfirmationNoteCell(webViewService, webHandoff, analyticsManager));
    }

    @Override
    protected void layoutChildren() {
        // Children are stacked vertically with a 3-pixel gap.
        LayoutFunction.TOP_TO_BOTTOM.apply(this, getManagedChildren(), 3);
    }

    @Override
    protected double computePrefHeight(double width) {
        InsetsHelper helper = InsetsHelper.create(this);
        double total = helper.getTop() + helper.getBottom();
        // Children get the width minus horizontal insets, the same width they are laid out at, so
        // wrapped cells report the height they will really take.
        double contentWidth = width - helper.getLeft() - helper.getRight();
        for (Node child : getManagedChildren()) {
            total += child.prefHeight(contentWidth);
        }
        total += 3 * Math.max(0, getManagedChildren().size() - 1);
        return total;
    }
}
