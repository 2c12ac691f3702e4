/*
 * Login landing screen laid out as a fixed-height header, a web content area and a fixed-height
 * footer. Header and footer exist from construction, while the web view comes later through a
 * future from the factory. When it arrives, it loads the landing page picked by system properties,
 * clears its cache and is put between header and footer. layoutChildren sizes whatever is present,
 * and tearDown waits on the same future.
 */
package com.cylania.desktop.demo;

import com.cylania.boule.TearDownable;
import com.cylania.desktop.control.WebViewFactory;
import com.cylania.desktop.control.WebViewProxy;

import java.util.concurrent.CompletableFuture;

import javafx.scene.layout.Region;

public class DemoView extends Region implements TearDownable {

    public static final int HEADER_HEIGHT = 300;
    public static final int FOOTER_HEIGHT = 150;

    public static final String PROD_LANDING_URL = "https://www.doughapp.example/desktop-login-landing.html";
    public static final String STAGING_LANDING_URL = "https://staging.doughapp.example/marketing-site/desktop-login-landing.html";
    public static final String DEV_LANDING_URL = "http://127.0.0.1:4567/desktop-login-landing.html";

    /**
     * The staging property wins if both are set; with neither set, the production URL is used.
     */
    public static String getLandingUrl() {
        if (System.getProperty("staging") != null) {
            return STAGING_LANDING_URL;
        }
        if (System.getProperty("development") != null) {
            return DEV_LANDING_URL;
        }
        return PROD_LANDING_URL;
    }

    // Instances
    private final DemoHeaderView headerView;
    /**
     * Completes with the web view; until then the content area stays empty.
     */
    private final CompletableFuture<WebViewProxy> contentView;
    private final DemoFooterView footerView;

    public DemoView(WebViewFactory webViewFactory) {
        // Instantiate
        headerView = new DemoHeaderView();
        footerView = new DemoFooterView();
        // Header and footer are created before the web view, which the factory builds
        // asynchronously.
        contentView = webViewFactory.createWebView();

        // Add
        getChildren().addAll(headerView, footerView);

        // Load content
        contentView.thenAccept(view -> {
            view.loadUrl(getLandingUrl());
            view.requestClearCache();
            // Between header and footer
            getChildren().add(1, view.getNode());
        });
    }

    @Override
    protected void layoutChildren() {
        final double originY = 0;
        final double originX = 0;
        final double width = getWidth();

        headerView.resizeRelocate(originX, originY, width, HEADER_HEIGHT);
        footerView.resize(width, FOOTER_HEIGHT);
        // For a height of 740 the content gets 740 - 300 - 150 = 290; below 450 this goes
        // negative.
        final double contentHeight = getHeight() - HEADER_HEIGHT - FOOTER_HEIGHT;
        // getNow(null) keeps layout from waiting, so the footer takes its final place even before
        // the web view exists.
        final WebViewProxy view = contentView.getNow(null);
        if (null != view) {
            view.getNode().resizeRelocate(originX, originY + HEADER_HEIGHT, width, contentHeight);
        }
        footerView.relocate(originX, originY + HEADER_HEIGHT + contentHeight);
    }

    @Override
    public void tearDown() {
        // If the future has not completed yet, teardown runs once it does.
        contentView.thenAccept(WebViewProxy::tearDown);
    }
}
