/*
 * Stacks the quote-alert form above the alert list: the form gets a fixed FORM_HEIGHT band at the
 * top and QuoteAlertsView fills the rest. The form comes from an injected provider, while the list
 * is created here with the same manager.
 */
package com.cylania.desktop.control.quotealert;

import com.cylania.ui.manager.QuoteAlertsManager;

import javafx.geometry.Insets;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

public class QuoteAlertsTab extends Region {
    protected final QuoteAlertFormView quoteAlertFormView;
    protected final QuoteAlertsView quoteAlertsView;
    public static final double FORM_HEIGHT = 240;

    @Inject
    public QuoteAlertsTab(QuoteAlertsManager quoteAlertsManager,
                          Provider<QuoteAlertFormView> quoteAlertFormViewProvider) {
        this.quoteAlertFormView = quoteAlertFormViewProvider.get();
        this.quoteAlertsView = new QuoteAlertsView(quoteAlertsManager);

        getChildren().addAll(quoteAlertFormView, quoteAlertsView);
        this.getStyleClass().add("quote-alerts-tab");
    }

    @Override
    protected void layoutChildren() {
        final Insets insets = this.getInsets();
        final double contentX = insets.getLeft();
        final double contentY = insets.getTop();
        final double contentWidth = getWidth() - contentX - insets.getRight();
        final double contentHeight = getHeight() - contentY - insets.getBottom();

        quoteAlertFormView.resizeRelocate(contentX, contentY, contentWidth, FORM_HEIGHT);

        // The form's height after the resize equals FORM_HEIGHT: with a content height of 600 the
        // list starts 240 down and is 360 tall, and below 240 the list height goes negative.
        final double y = contentY + quoteAlertFormView.getHeight();
        final double listHeight = contentHeight - quoteAlertFormView.getHeight();
        quoteAlertsView.resizeRelocate(contentX, y, contentWidth, listHeight);
    }
}
