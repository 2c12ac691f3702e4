package com.cylania.desktop.control.securitypill;

import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.layout.Region;
import javafx.scene.text.Font;

public enum SecurityPillLayoutUtil {
    /**
     * Single-constant enum used only as a holder for static helpers.
     */
    $;

    public static final String GROUPED_SECURITY_PILL_CLASS = "grouped-security-pill";

    public static void withDynamicFontSize(Node node) {
        // Stores the starting font under a property key that the dynamic font sizing code can
        // read.
        node.getProperties().put("dynamic-initial-size", Font.font("Open Sans", 11.25));
    }

    public static void layoutExpiredBadge(Region pillView, Node expiredBadge) {
        expiredBadge.autosize();
        Bounds layoutBounds = expiredBadge.getLayoutBounds();
        // Places the badge 3 pixels from the left and bottom edges of the pill.
        expiredBadge.relocate(3, pillView.getHeight() - layoutBounds.getHeight() - 3);
    }
}
