/*
 * Shows a theme-aware logo image that reacts only where the pointer is over its drawn pixels.
 * Mouse moves over a hit pixel apply a hover effect picked for the active scheme, and leaving the
 * node clears it. A click on a hit pixel stores the event and schedules a 200 ms debounce; its
 * callback opens the web page if the stored click count reached two. The first redirect shows a
 * disclaimer modal, whose callback records acceptance so later redirects skip it.
 */
package com.cylania.desktop.mainbody.sidebar;

import com.cylania.desktop.control.DisclaimerModal;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.ui.util.Disclaimer;


import javafx.application.HostServices;
import javafx.scene.effect.Bloom;
import javafx.scene.effect.Glow;
import javafx.scene.image.Image;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;

import javax.inject.Inject;

import tasty.desktop.control.ThemeAwareImageView;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Debounce;

public class Logo extends ThemeAwareImageView {

    public static final String WEB_PAGE_URL = "https://www.broker.example/logo-dot-redirect";

    /**
     * A double click opens the page; a single click does nothing.
     */
    private static final int TRIGGER_COUNT = 2;

    /**
     * Channels run from 0 to 1. In the light scheme a hit pixel is near black (each channel under
     * 0.03); in the dark scheme it is near white (each over 0.9); both need opacity over 0.7.
     */
    private static final double WHITE_RGB_THRESHOLD = 0.9;
    private static final double BLACK_RGB_THRESHOLD = 0.03;
    private static final double OPACITY_THRESHOLD = 0.7;

    public static final String DARK_LOGO = "com/cylania/desktop/tastyworks-logo-dark-scheme.png";
    public static final String LIGHT_LOGO = "com/cylania/desktop/tastyworks-logo-light-scheme.png";

    private final HostServices hostServices;
    private final Bloom darkHoverEffect = new Bloom();
    private final Glow lightHoverEffect = new Glow();
    /**
     * Each hit click replaces lastEvent and reschedules this debounce, and checkClickCount reads
     * whatever event is stored when it runs.
     */
    private final Debounce clickDebounce = JavaFxRunLoop.createDebounce(200, this::checkClickCount);
    private MouseEvent lastEvent;
    /**
     * Set by the modal's callback, not by the value that show returns.
     */
    private boolean hasAcceptedDisclaimer = false;

    @Inject
    public Logo(HostServices hostServices) {
        super(DARK_LOGO, LIGHT_LOGO, 38);
        this.hostServices = hostServices;
        darkHoverEffect.setThreshold(0.6);
        setOnMouseClicked(e -> handleMouseClick(e));
        setOnMouseMoved(e -> handleMouseMoved(e));
        setOnMouseExited(e -> handleMouseExited(e));
    }

    private void checkClickCount() {
        // Null when no hit click is pending, for example if the callback runs again after the
        // stored event was consumed.
        if (null == lastEvent) {
            return;
        }
        if (lastEvent.getClickCount() >= TRIGGER_COUNT) {
            tastytradeRedirect();
        }
        // Cleared so a later run without a new click does nothing.
        lastEvent = null;
    }

    private void tastytradeRedirect() {
        // The page opens only when show returns true; after the callback has stored true, later
        // calls skip the modal.
        if (!hasAcceptedDisclaimer) {
            final DisclaimerModal modal = DisclaimerModal.create(v -> hasAcceptedDisclaimer = v, Disclaimer.getText(Disclaimer.tastytradeRedirect));
            final boolean accepted = modal.show();
            if (accepted) {
                hostServices.showDocument(WEB_PAGE_URL);
            }
        } else {
            hostServices.showDocument(WEB_PAGE_URL);
        }
    }

    private void handleMouseExited(MouseEvent e) {
        setEffect(null);
    }

    private void handleMouseMoved(MouseEvent e) {
        if (isHit(e)) {
            // Picks between the bloom and the glow according to the active scheme.
            setEffect(ScenesManager.determineForScheme(darkHoverEffect, lightHoverEffect));
        } else {
            setEffect(null);
        }
    }

    private void handleMouseClick(MouseEvent e) {
        if (isHit(e)) {
            lastEvent = e;
            clickDebounce.schedule();
        }
    }

    /**
     * Tests the pointer pixel and its eight neighbours, so a 3x3 block around the cursor counts.
     * For example, a pointer at (10,5) over a transparent pixel still hits if (11,6) is drawn.
     * Node-local coordinates are truncated to int before use.
     */
    private boolean isHit(MouseEvent e) {
        final Image image = getImage();
        final int x = (int) e.getX();
        final int y = (int) e.getY();

        if (isHit(image, x, y)) {
            return true;
        }
        if (isHit(image, x, y - 1)) {
            return true;
        }
        if (isHit(image, x + 1, y - 1)) {
            return true;
        }
        if (isHit(image, x + 1, y)) {
            return true;
        }
        if (isHit(image, x + 1, y + 1)) {
            return true;
        }
        if (isHit(image, x, y + 1)) {
            return true;
        }
        if (isHit(image, x - 1, y + 1)) {
            return true;
        }
        if (isHit(image, x - 1, y)) {
            return true;
        }
        if (isHit(image, x - 1, y - 1)) {
            return true;
        }
        return false;
    }

    /*Return true if there is a hit with the pixel selected*/
    public static boolean isHit(Image image, int x, int y) {
        // Neighbour coordinates can fall outside the image, so out-of-range values count as a miss
        // instead of reaching the PixelReader.
        if (x < 0 || y < 0) {
            return false;
        }
        if (x >= image.getWidth() || y >= image.getHeight()) {
            return false;
        }
        final Color color = image.getPixelReader().getColor(x, y);

        // The scheme decides which colour counts as drawn: dark pixels in the light scheme, light
        // pixels in the dark scheme.
        if (ScenesManager.INSTANCE.isLightScheme()) {
            return color.getRed() < BLACK_RGB_THRESHOLD &&
                        color.getBlue() < BLACK_RGB_THRESHOLD &&
                        color.getGreen() < BLACK_RGB_THRESHOLD &&
                        color.getOpacity() > OPACITY_THRESHOLD;
        } else {
            return color.getRed() > WHITE_RGB_THRESHOLD &&
                       color.getBlue() > WHITE_RGB_THRESHOLD &&
                       color.getGreen() > WHITE_RGB_THRESHOLD &&
                       color.getOpacity() > OPACITY_THRESHOLD;
        }
    }
}
