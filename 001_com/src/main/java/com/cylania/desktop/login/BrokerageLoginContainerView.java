/*
 * Lays out the login screen by hand. The art carousel fills the left side, and a right column
 * RIGHT_WIDTH wide stacks the logo and login form from the top, with the footer pinned to the
 * bottom. layoutChildren places the carousel first because its returned right edge sets the
 * column's x. Tearing down the container tears down only the carousel.
 */
package com.cylania.desktop.login;

import com.cylania.boule.TearDownable;

import javafx.application.HostServices;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;

import javax.inject.Inject;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class BrokerageLoginContainerView extends Pane implements TearDownable {

    /**
     * Width of the right column. It is also the width the logo image is loaded at and fitted to.
     */
    public static final int RIGHT_WIDTH = 250;
    private final ImageView logo = buildLogo();
    private final BrokerageLoginView loginView;
    private final BrokerageLoginFooterView footerView;
    private final ArtCardCarousel artCardCarousel;

    /**
     * Horizontal gap between the carousel and the right column.
     */
    private static final double HGAP = 20;

    @Inject
    public BrokerageLoginContainerView(HostServices hostServices,
                                       ArtCardCarousel artCardCarousel,
                                       BrokerageLoginView loginView) {
        getStyleClass().add("main-login-container");
        this.artCardCarousel = artCardCarousel;
        this.loginView = loginView;

        footerView = new BrokerageLoginFooterView(hostServices);

        getChildren().setAll(logo, loginView, artCardCarousel, footerView);
    }

    private static ImageView buildLogo() {
        return NodeUtil.build(new ImageView(), (ImageView logo) -> {
            logo.getStyleClass().add("demo-header");
            logo.setCache(true);
            // Requesting width RIGHT_WIDTH with height 0 and ratio preserved makes the decoded
            // height follow the source image's aspect ratio.
            Image image = new Image("tasty/desktop/tastytrade-logo-dark.png",
                    RIGHT_WIDTH,
                    0,
                    true /* preserve ratio */,
                    true /* smooth*/);
            logo.setImage(image);
            logo.setPreserveRatio(true);
            logo.setFitWidth(RIGHT_WIDTH);
        });
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);
        // The carousel's width is the right-side start minus the column and the gap. With a start
        // of 1270 the argument is 1270 - 250 - 20 = 1000.
        double availableWidth = helper.remainingWidthLeft(helper.getRightToLeftStart() - RIGHT_WIDTH - HGAP);
        // x is the carousel's right edge plus HGAP, so the column begins one gap after the
        // carousel.
        double x = helper.leftToRight(artCardCarousel, helper.contentX, availableWidth) + HGAP;

        double logoPrefHeight = logo.prefHeight(RIGHT_WIDTH);
        // Each topToBottom returns the y below the node it placed, so the login form starts
        // directly under the logo.
        double y = helper.topToBottom(logo, x, helper.contentY, RIGHT_WIDTH, logoPrefHeight);

        double loginViewPrefHeight = loginView.prefHeight(RIGHT_WIDTH);
        y = helper.topToBottom(loginView, x, y, RIGHT_WIDTH, loginViewPrefHeight);

        double footerViewPrefHeight = footerView.prefHeight(RIGHT_WIDTH);
        // The footer is placed upward from the bottom edge, not from y, so its position does not
        // depend on the height of the form.
        helper.bottomToTop(footerView, x, helper.getBottomToTopStart(), RIGHT_WIDTH, footerViewPrefHeight);
    }

    @Override
    public void tearDown() {
        artCardCarousel.tearDown();
    }
}
