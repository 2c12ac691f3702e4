/*
 * Shows a vertical stack of confirmation notes, with each cell built by the cell factory from the
 * two services injected here. Layout and preferred-height calculation use the same 3.0-pixel gap
 * between managed children, so the measured height matches the space the stacked cells take up.
 * The getters expose the services to callers.
 */
package com.cylania.desktop.trade.confirmation.control;

import com.cylania.trade.model.confirmation.ConfirmationNote;
import com.cylania.tw.service.WebViewService;

import javafx.scene.Node;

import javax.inject.Inject;

import tasty.analytics.AnalyticsManager;
import com.cylania.javafx.control.SimpleCollectionPane;
import com.cylania.javafx.util.InsetsHelper;
import tasty.javafx.util.LayoutFunction;

public class ConfirmationNotesPane extends SimpleCollectionPane<ConfirmationNote, ConfirmationNoteCell> {

    private final WebViewService webViewService;
    private final AnalyticsManager analyticsManager;


    /*****
     * CONSTRUCTORS
     ****/
    @Inject
    public ConfirmationNotesPane(WebViewService webViewService, AnalyticsManager analyticsManager) {
        this.webViewService = webViewService;
        this.analyticsManager = analyticsManager;
        
        // Every cell gets the same two service instances held by this pane; the factory's argument
        // is ignored.
        setCellFactory(x -> new ConfirmationNoteCell(webViewService, analyticsManager));
    }


    /*****
     * JAVAFX NODE OVERRIDES
     ****/
    @Override
    protected void layoutChildren() {
        // This 3.0 spacing must stay equal to the gap added in computePrefHeight, or the pane will
        // be sized wrongly.
        LayoutFunction.TOP_TO_BOTTOM.apply(this, getManagedChildren(), 3.0);
    }


    @Override
    protected double computePrefHeight(double width) {
        InsetsHelper insetsHelper = InsetsHelper.create(this);
        double height = insetsHelper.getTop() + insetsHelper.getBottom();

        double contentWidth = width - insetsHelper.getLeft() - insetsHelper.getRight();
        for (Node child : getManagedChildren()) {
            height += child.prefHeight(contentWidth);
        }
        // Only the spaces between children are counted: three children add 2 × 3.0 = 6.0, and with
        // no children max(0, -1) yields 0, so the height is just the insets.
        height += 3.0 * Math.max(0, getManagedChildren().size() - 1);

        return height;
    }

    /*****
     * GETTERS
     ****/
    public WebViewService getWebViewService() {
        return webViewService;
    }


    public AnalyticsManager getAnalyticsManager() {
        return analyticsManager;
    }

    
}
