/*
 * Login screen container: the art carousel fills the left side, and a 250px column on the right
 * stacks the logo, the login view and a footer pinned to the bottom. The constructor picks one
 * login view by feature flag and builds the footer itself. tearDown is passed on to the carousel
 * so its fades stop.
 */
package com.cylania.desktop.login;

import com.cylania.boule.TearDownable;

import javafx.application.HostServices;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.desktop.util.FeatureFlag;

public class BrokerageLoginContainerView extends Pane implements TearDownable {

    /**
     * Width of the right column; the logo, login view and footer are all sized to it.
     */
    public static final int RIGHT_WIDTH = 250;

    private final ImageView logo = NodeUtil.build(new ImageView(), imageView -> {
        imageView.getStyleClass().add("demo-header");
        imageView.setCache(true);
        // Loaded from the classpath at 250px wide; the 0 height with preserveRatio set lets the
        // height follow the image's aspect ratio.
        Image image = new Image("com/cylania/desktop/tastyworks-logo-dark-scheme.png", RIGHT_WIDTH, 0, true, true);
        imageView.setImage(image);
        imageView.setPreserveRatio(true);
        imageView.setFitWidth(RIGHT_WIDTH);
    });

    private final Pane loginView;
    private final BrokerageLoginFooterView footerView;
    private final ArtCardCarousel artCardCarousel;

    private static final double HGAP = 20;

    @Inject
    public BrokerageLoginContainerView(HostServices hostServices, ArtCardCarousel artCardCarousel,
                                       Provider<TastytradeBrokerageLoginView> tastytradeLoginViewProvider,
                                       Provider<TastyIgBrokerageLoginView> tastyIgLoginViewProvider) {
        getStyleClass().add("main-login-container");
        this.artCardCarousel = artCardCarousel;
        // The partner build signs in through its own login view; only the one shown is built.
        this.loginView = FeatureFlag.TASTY_AT_IG.isEnabled() ? tastyIgLoginViewProvider.get() : tastytradeLoginViewProvider.get();
        this.footerView = new BrokerageLoginFooterView(hostServices);
        getChildren().setAll(logo, loginView, artCardCarousel, footerView);
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper insetHelper = InsetsHelper.create(this);
        // The carousel takes whatever is left of the right column and the 20px gap; the returned x
        // plus that gap starts the column.
        double width = insetHelper.remainingWidthLeft(insetHelper.getRightToLeftStart() - RIGHT_WIDTH - HGAP);
        double x = insetHelper.leftToRight(artCardCarousel, insetHelper.contentX, width) + HGAP;

        // The logo's height comes from its preferred height at the column width, and the login
        // view goes right below it.
        double logoHeight = logo.prefHeight(RIGHT_WIDTH);
        double y = insetHelper.topToBottom(logo, x, insetHelper.contentY, RIGHT_WIDTH, logoHeight);

        y = insetHelper.topToBottom(loginView, x, y, RIGHT_WIDTH, loginView.prefHeight(RIGHT_WIDTH));
        double footerHeight = footerView.prefHeight(RIGHT_WIDTH);
        // The footer is laid out from the bottom up, so it stays at the bottom however tall the
        // login view is.
        insetHelper.bottomToTop(footerView, x, insetHelper.getBottomToTopStart(), RIGHT_WIDTH, footerHeight);
    }

    @Override
    public void tearDown() {
        // Only the carousel needs tearing down, since it owns the running fades.
        artCardCarousel.tearDown();
    }
}
