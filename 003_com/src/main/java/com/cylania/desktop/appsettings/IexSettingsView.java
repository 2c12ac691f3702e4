/*
 * Shows a single IEX Cloud attribution label that opens the IEX site through HostServices when
 * clicked.
 */
package com.cylania.desktop.appsettings;

import javafx.application.HostServices;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class IexSettingsView extends Region {

    private static final String IEX_URL = "https://iexcloud.io";

    private final Label iexAttribution;

    @Inject
    public IexSettingsView(HostServices hostServices) {
        getStyleClass().add("app-settings-single-container");
        iexAttribution = NodeUtil.addStyleClass(new Label("Data provided by IEX Cloud"), "external-news-source-attribution-url");
        iexAttribution.setOnMouseClicked(event -> {
            // Consumed so enclosing settings containers do not also handle the click; showDocument
            // hands the URL to the platform.
            event.consume();
            hostServices.showDocument(IEX_URL);
        });
        getChildren().add(iexAttribution);
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);

        // Places the only child at the top of the content area, with a fixed 60 passed to the
        // helper.
        helper.topToBottom(iexAttribution, helper.contentY, 60);
    }
}
