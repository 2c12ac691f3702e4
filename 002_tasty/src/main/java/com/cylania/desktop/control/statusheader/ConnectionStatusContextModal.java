package com.cylania.desktop.control.statusheader;

import com.cylania.tw.ui.status.ConnectionStatus;

import javafx.application.HostServices;
import javafx.application.Platform;
import javafx.geometry.Bounds;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.stage.Popup;
import javafx.stage.Window;

/**
 * Popup below an anchor Region that explains the current connection status, with an optional
 * "Learn More" link; its bottom edge sits on the anchor's top edge.
 */
public class ConnectionStatusContextModal
{
    public static final String CSS_CLASS = "connection-status-context-modal";

    /**
     * Clicks arriving within this many milliseconds of a hide are ignored by toggleFor, so the
     * click that triggered an autohide can't reopen the popup.
     */
    private static final long AUTOHIDE_REOPEN_GUARD_MS = 250L;

    private final Popup popup = new Popup();
    private final VBox content = new VBox();
    private final Label bodyLabel = new Label();
    private final Button learnMoreButton = new Button("Learn More");

    private final HostServices hostServices;

    private Region anchor;
    private long lastHideMillis = 0L;

    public ConnectionStatusContextModal(HostServices hostServices)
    {
        this.hostServices = hostServices;

        content.getStyleClass().add(CSS_CLASS);

        bodyLabel.getStyleClass().add(CSS_CLASS + "-body");
        bodyLabel.setWrapText(true);
        bodyLabel.setMaxWidth(Double.MAX_VALUE);

        learnMoreButton.getStyleClass().add(CSS_CLASS + "-learn-more");
        learnMoreButton.setMaxWidth(Double.MAX_VALUE);
        // Hidden and unmanaged until apply finds a link, so it takes no space in the VBox.
        learnMoreButton.setVisible(false);
        learnMoreButton.setManaged(false);

        content.getChildren().addAll(bodyLabel, learnMoreButton);

        popup.getContent().add(content);
        // Placement is computed by repositionUsingCurrentAnchor; letting the popup shift itself
        // onto the screen would undo it.
        popup.setAutoFix(false);
        popup.setAutoHide(true);
        popup.setHideOnEscape(true);
        popup.setOnHidden(e ->
        {
            // Recorded for the reopen guard in toggleFor; clearing the anchor stops later height
            // changes from moving a closed popup.
            lastHideMillis = System.currentTimeMillis();
            anchor = null;
        });

        // Re-anchor whenever the content height changes, so the popup keeps its bottom on the anchor.
        content.heightProperty().addListener((obs, oldH, newH) -> repositionUsingCurrentAnchor());
    }

    /**
     * Opens the popup if closed, closes it if open. Does nothing if the status has no body or a
     * hide happened within the guard window.
     */
    public void toggleFor(Region newAnchor, ConnectionStatus status)
    {
        if (popup.isShowing())
        {
            popup.hide();
            return;
        }

        // An autohide dismissal hides the popup before the toggle's click is delivered; opening it here would
        // immediately reopen the popup.
        if (System.currentTimeMillis() - lastHideMillis < AUTOHIDE_REOPEN_GUARD_MS)
        {
            return;
        }

        // States without a body have nothing to show.
        if (bodyFor(status) == null)
        {
            return;
        }

        showFor(newAnchor, status);
    }

    /**
     * Shows the popup above newAnchor. Does nothing if the status has no body, or if the anchor is
     * not on screen or not in a window; in those last cases the anchor is still stored but nothing
     * is shown.
     */
    public void showFor(Region newAnchor, ConnectionStatus status)
    {
        if (bodyFor(status) == null)
        {
            return;
        }

        this.anchor = newAnchor;

        apply(status);

        // Null when the anchor is not in a scene shown on screen.
        Bounds bounds = newAnchor.localToScreen(newAnchor.getBoundsInLocal());
        if (bounds == null)
        {
            return;
        }

        Window window = newAnchor.getScene() == null ? null : newAnchor.getScene().getWindow();
        if (window == null)
        {
            return;
        }

        // Pin the popup width to the anchor's on-screen width.
        sizeContent(bounds.getWidth());

        // Hide until the position is corrected so the initial placement never paints.
        content.setOpacity(0);
        // The first position is provisional because the content height is still unknown; runLater
        // corrects it after layout.
        popup.show(window, bounds.getMinX(), bounds.getMinY());

        // Once the content has been laid out, move it into place and reveal it.
        Platform.runLater(() ->
        {
            repositionUsingCurrentAnchor();
            content.setOpacity(1);
        });
    }

    /**
     * Refresh the modal while it is open. A no-op when closed. Hides the modal if the new status has no body,
     * otherwise updates the content and re-anchors after the reflow settles, since the body may wrap to a new
     * number of lines.
     */
    public void updateStatus(ConnectionStatus status)
    {
        if (!popup.isShowing())
        {
            return;
        }
        if (bodyFor(status) == null)
        {
            popup.hide();
            return;
        }
        apply(status);
        Platform.runLater(this::repositionUsingCurrentAnchor);
    }

    public boolean isShowing()
    {
        return popup.isShowing();
    }

    private void apply(ConnectionStatus status)
    {
        bodyLabel.setText(bodyFor(status));

        String link = linkFor(status);
        // An empty string counts as no link, so the button stays hidden.
        boolean hasLink = link != null && !link.isEmpty();

        learnMoreButton.setVisible(hasLink);
        learnMoreButton.setManaged(hasLink);
        // Cleared when there is no link, so a handler from an earlier status can't open a stale
        // URL.
        learnMoreButton.setOnAction(hasLink ? event -> openLink(link) : null);
    }

    // Lock the pane to the given width so the body Label wraps against it rather than its natural width.
    private void sizeContent(double width)
    {
        content.setMinWidth(width);
        content.setPrefWidth(width);
        content.setMaxWidth(width);
    }

    // Place the popup so the visible bottom-left lands on the anchor's top-left (content grows up and right),
    // compensating for any visual extent (e.g. a drop-shadow) outside the layout bounds on each axis.
    private void repositionUsingCurrentAnchor()
    {
        if (!popup.isShowing() || anchor == null)
        {
            return;
        }

        Bounds bounds = anchor.localToScreen(anchor.getBoundsInLocal());
        if (bounds == null)
        {
            return;
        }

        // Layout bounds exclude effects; local bounds include them. For a 6px shadow on the left,
        // visual min X is -6 and the popup shifts 6px left, so the box border lands on the anchor
        // edge.
        Bounds layout = content.getLayoutBounds();
        Bounds visual = content.getBoundsInLocal();
        double leftShadowExtent = layout.getMinX() - visual.getMinX();
        double topShadowExtent = layout.getMinY() - visual.getMinY();

        popup.setX(bounds.getMinX() - leftShadowExtent);
        // Subtracting the layout height puts the content bottom at the anchor top; the popup grows
        // upward.
        popup.setY(bounds.getMinY() - topShadowExtent - layout.getHeight());
    }

    private void openLink(String url)
    {
        hostServices.showDocument(url);
    }

    // Returns null for states that have no body to show.
    private static String bodyFor(ConnectionStatus status)
    {
        // A null status throws NullPointerException here from the enum switch; default covers
        // statuses not listed, including RECONNECTED.
        switch (status)
        {
        case CONNECTED:
            return "Connected, all data streams healthy.";
        case DELAYED_QUOTES:
            return "Connected, all data streams healthy.\n\nYour account is currently using delayed quotes instead"
                    + " of real-time market data.\n";
        case ACCOUNT_DATA_UNAVAILABLE:
            return "Some data like account balances and order fill notifications might be outdated.";
        case MARKET_DATA_UNAVAILABLE:
            return "Prices shown might be outdated.";
        case ACCOUNT_AND_MARKET_DATA_UNAVAILABLE:
            return "Prices, market data, account balances, and order fills may not reflect current values.";
        case OFFLINE:
            return "Check your internet connection";
        default:
            return null;
        }
    }

    // Where a state's "Learn More" link points, or null when it has none. Only DELAYED_QUOTES has one.
    private static String linkFor(ConnectionStatus status)
    {
        if (status == ConnectionStatus.DELAYED_QUOTES)
        {
            return "https://help.example/support/s/solutions/articles/43000475299";
        }
        return null;
    }
}
