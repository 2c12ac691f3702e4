/*
 * Static helpers for security pills. They tag labels for dynamic font sizing, place an expired
 * badge in the bottom left corner, and build an indicator label whose visibility follows whether
 * an observed value maps to a crypto security. The single enum constant only serves as a holder,
 * since every member is static.
 */
package com.cylania.desktop.control.securitypill;

import com.cylania.trade.model.Security;

import java.util.function.Function;

import javafx.beans.binding.Bindings;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Bounds;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.Node;
import javafx.scene.layout.Region;
import javafx.scene.text.Font;

public enum SecurityPillLayoutUtil {
    $;

    public static final String GROUPED_SECURITY_PILL_CLASS = "grouped-security-pill";

    public static void withDynamicFontSize(Node node) {
        // Stores an initial font of size 11.25 under a node property key; SecurityPillView tags
        // its days to expiration and strike labels this way, and those are labels it later fits
        // with adjustFontSizeToFitWidth.
        node.getProperties().put("dynamic-initial-size", Font.font("Open Sans", 11.25));
    }

    public static void layoutExpiredBadge(Region pillView, Node expiredBadge) {
        expiredBadge.autosize();
        Bounds layoutBounds = expiredBadge.getLayoutBounds();
        // Bottom left with a 3-pixel inset; for example, a 20-high pill and a 12-high badge give y
        // = 5.
        expiredBadge.relocate(3, pillView.getHeight() - layoutBounds.getHeight() - 3);
    }

    public static final String ZERO_HASH_INDICATOR_CLASS = "security-pill-zero-hash-indicator";

    /**
     * A small "ZH" label shown beside crypto securities, which are held and traded through Zero
     * Hash; visible only while the security (read from the property through toSecurity) is crypto.
     */
    public static <T> Label createZeroHashIndicator(ObservableValue<T> property, Function<T, Security> toSecurity) {
        final Label indicator = new Label("ZH");
        indicator.getStyleClass().add(ZERO_HASH_INDICATOR_CLASS);
        indicator.setTooltip(new Tooltip("Cryptocurrency held and traded through Zero Hash"));
        // Recomputed only when the property fires; a null value, a null security from the mapping
        // or a null asset type all hide the label.
        indicator.visibleProperty().bind(Bindings.createBooleanBinding(() -> {
            final T value = property.getValue();
            final Security security = null == value ? null : toSecurity.apply(value);
            return null != security && null != security.getAssetType() && security.getAssetType().isCrypto();
        }, property));
        return indicator;
    }
}
