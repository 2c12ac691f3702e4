/*
 * Draws back, forward and open-in-browser buttons above the embedded page. Back and forward call
 * straight into the WebViewProxy, and their enabled state is re-read from the proxy on every
 * navigation-state change. The browser button runs an action supplied by the owning view. Layout
 * puts back and forward at the left edge and the browser button against the right inset, each
 * vertically centered in the content height.
 */
package tasty.desktop.handoff;

import com.cylania.desktop.control.WebViewProxy;

import javafx.scene.layout.Region;

import tasty.desktop.control.util.TooltipUtil;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.LayoutUtil;

public class HandoffToolbar extends Region {

    private final IconButton back = IconButton.with(GlyphIcon.ARROW_LEFT);
    private final IconButton forward = IconButton.with(GlyphIcon.ARROW_RIGHT);
    private final IconButton openInBrowser = IconButton.with(GlyphIcon.SHARE_ALT);
    private final WebViewProxy proxy;

    HandoffToolbar(final WebViewProxy proxy,
                   final Runnable openInBrowserAction) {
        this.proxy = proxy;
        getStyleClass().add("handoff-toolbar");
        back.setOnAction(event -> proxy.goBack());
        forward.setOnAction(event -> proxy.goForward());
        openInBrowser.setOnAction(event -> openInBrowserAction.run());
        back.setTooltip(TooltipUtil.createTooltip("Back"));
        forward.setTooltip(TooltipUtil.createTooltip("Forward"));
        openInBrowser.setTooltip(TooltipUtil.createTooltip("Open in Browser"));
        getChildren().setAll(back, forward, openInBrowser);
        // The listener only covers later changes; the direct call below sets the initial state,
        // without which both buttons would start enabled.
        proxy.onNavigationStateChange(this::refreshNavigationState);
        refreshNavigationState();
    }

    private void refreshNavigationState() {
        back.setDisable(!proxy.canGoBack());
        forward.setDisable(!proxy.canGoForward());
    }

    @Override
    protected double computePrefHeight(final double width) {
        final var insets = InsetsHelper.create(this);
        // Height follows the back button's preferred height plus the top and bottom insets, so the
        // toolbar is exactly one button tall.
        return insets.getTop() + back.prefHeight(-1) + insets.getBottom();
    }

    @Override
    protected void layoutChildren() {
        final var insets = InsetsHelper.create(this);
        final var height = insets.contentHeight;
        // The x returned here is where the forward button is placed, 3 pixels further on.
        final var x = LayoutUtil.verticalCenter(this, height, back, insets.contentX,
                back.prefWidth(-1));
        LayoutUtil.verticalCenter(this, height, forward, x + 3,
                forward.prefWidth(-1));
        final var buttonWidth = openInBrowser.prefWidth(-1);
        // Subtracting the button width from the right-to-left start pins the button's right edge
        // to the end inset.
        LayoutUtil.verticalCenter(this, height, openInBrowser,
                insets.getRightToLeftStart() - buttonWidth, buttonWidth);
    }
}
