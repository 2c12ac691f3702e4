/*
 * Shows the current connection state as a main label, an optional sub label and at most one of
 * three icons, and sets one CSS pseudoclass on the box to match the state. Callers push updates
 * through apply, which stores the status and reconnect time, picks the text for that state and
 * hands it to render. Render applies the labels, icon visibility and pseudoclasses in one pass.
 * For ACCOUNT_DATA_UNAVAILABLE the main text is measured against the current width, and a width
 * listener repeats that choice with the stored reconnect time. The countdown text is worked out
 * only when apply runs or the width changes.
 */
package com.cylania.desktop.control.statusheader;

import com.cylania.desktop.util.SvgPathContent;
import com.cylania.tw.ui.status.ConnectionStatus;

import javafx.beans.value.ChangeListener;
import javafx.css.PseudoClass;
import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.shape.FillRule;
import javafx.scene.text.Text;

public class ConnectionStatusIndicator extends HBox
{
    public static final String CSS_CLASS = "connection-status-indicator";

    private static final PseudoClass HEALTHY = PseudoClass.getPseudoClass("HEALTHY"); // CONNECTED
    private static final PseudoClass DELAYED = PseudoClass.getPseudoClass("DELAYED"); // DELAYED_QUOTES
    private static final PseudoClass UNAVAILABLE = PseudoClass.getPseudoClass("UNAVAILABLE"); // the three data-unavailable states
    private static final PseudoClass RECONNECTED = PseudoClass.getPseudoClass("RECONNECTED"); // RECONNECTED
    private static final PseudoClass OFFLINE = PseudoClass.getPseudoClass("OFFLINE"); // OFFLINE

    // Full and abbreviated main text for ACCOUNT_DATA_UNAVAILABLE; the abbreviation is used when the full text doesn't fit.
    private static final String ACCOUNT_DATA_UNAVAILABLE_FULL = "ACCOUNT DATA UNAVAILABLE";
    private static final String ACCOUNT_DATA_UNAVAILABLE_ABBR = "ACCT. DATA UNAVAILABLE";

    /**
     * Keeps this placeholder until the first apply call with a state handled by the switch.
     */
    private final Label mainLabel = new Label("LOADING");
    private final Label subLabel = new Label("");
    private final IndicatorIcon checkmark = new IndicatorIcon(SvgPathContent.checkmark, FillRule.EVEN_ODD); // CONNECTED, DELAYED_QUOTES, RECONNECTED
    private final IndicatorIcon disconnected = new IndicatorIcon(SvgPathContent.disconnected); // the three data-unavailable states
    private final IndicatorIcon noWifi = new IndicatorIcon(SvgPathContent.noWifi); // OFFLINE

    /**
     * Read by the width listener, which only re-renders while this is ACCOUNT_DATA_UNAVAILABLE.
     */
    private ConnectionStatus currentStatus;
    /**
     * Stored so a width-triggered re-render can rebuild the countdown without a fresh apply call.
     */
    private long currentNextReconnectAttemptMillis = 0L;

    public ConnectionStatusIndicator()
    {
        getStyleClass().add(CSS_CLASS);

        mainLabel.getStyleClass().add(CSS_CLASS + "-main");
        mainLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
        subLabel.getStyleClass().add(CSS_CLASS + "-sub");

        checkmark.setVisible(false);
        checkmark.setManaged(false);
        disconnected.setVisible(false);
        disconnected.setManaged(false);
        noWifi.setVisible(false);
        noWifi.setManaged(false);

        VBox textBox = new VBox(mainLabel, subLabel);
        textBox.getStyleClass().add(CSS_CLASS + "-text");
        HBox.setHgrow(textBox, Priority.ALWAYS);

        // The text block, then the three icons; render() shows at most one icon at a time.
        getChildren().addAll(textBox, checkmark, disconnected, noWifi);

        // Re-pick the abbreviation when the available width changes, so the label switches between
        // "ACCOUNT DATA UNAVAILABLE" and "ACCT. DATA UNAVAILABLE" exactly at the width threshold.
        ChangeListener<Number> widthListener = (obs, oldVal, newVal) ->
        {
            // Other states wrap their text and do not depend on width, so they are not re-rendered
            // here.
            if (currentStatus == ConnectionStatus.ACCOUNT_DATA_UNAVAILABLE)
            {
                renderAccountDataUnavailable();
            }
        };
        widthProperty().addListener(widthListener);
    }

    /**
     * A null status returns before any field changes, so the previous display stays as it was.
     */
    public void apply(ConnectionStatus status, String currentDatetime, long nextReconnectAttemptMillis)
    {
        if (status == null)
        {
            return;
        }

        currentStatus = status;
        currentNextReconnectAttemptMillis = nextReconnectAttemptMillis;

        switch (status)
        {
        case DELAYED_QUOTES:
            mainLabel.setWrapText(true);
            render("DELAYED QUOTES", currentDatetime, DELAYED);
            break;
        case RECONNECTED:
            mainLabel.setWrapText(true);
            render("RECONNECTED", "", RECONNECTED);
            break;
        case CONNECTED:
            mainLabel.setWrapText(true);
            render(currentDatetime, "", HEALTHY);
            break;
        case ACCOUNT_DATA_UNAVAILABLE:
            // Wrapping is turned off so the chosen text stays on one line; if even the
            // abbreviation is too wide, the ELLIPSIS overrun trims it.
            mainLabel.setWrapText(false);
            renderAccountDataUnavailable();
            break;
        case MARKET_DATA_UNAVAILABLE:
            mainLabel.setWrapText(true);
            render("MARKET DATA UNAVAILABLE", "", UNAVAILABLE);
            break;
        case ACCOUNT_AND_MARKET_DATA_UNAVAILABLE:
            mainLabel.setWrapText(true);
            render("ACCOUNT & MARKET DATA UNAVAILABLE", "", UNAVAILABLE);
            break;
        case OFFLINE:
            mainLabel.setWrapText(true);
            render("YOU'RE OFFLINE", "", OFFLINE);
            break;
        // The fields above are already updated, but the labels, icons and pseudoclasses keep what
        // the last handled state set.
        default:
            break;
        }
    }

    /**
     * Picks the full or abbreviated text, then adds the reconnect countdown as the sub label.
     */
    private void renderAccountDataUnavailable()
    {
        String mainText = fitsMainLabel(ACCOUNT_DATA_UNAVAILABLE_FULL)
            ? ACCOUNT_DATA_UNAVAILABLE_FULL
            : ACCOUNT_DATA_UNAVAILABLE_ABBR;
        render(mainText, formatReconnectCountdown(currentNextReconnectAttemptMillis), UNAVAILABLE);
    }

    /**
     * Before the first layout the width is 0, so this returns true and the full text is used; the
     * width listener picks again once a real width arrives.
     */
    private boolean fitsMainLabel(String text)
    {
        double indicatorWidth = getWidth();
        if (indicatorWidth <= 0)
        {
            return true;
        }

        // The disconnected icon is the one visible in this state, so its preferred width and one
        // spacing gap are taken from the row. For example, width 220, insets 8 and 8, icon 16 and
        // spacing 6 leave 182 for the text.
        double iconWidth = disconnected.prefWidth(-1);
        double available = indicatorWidth - snappedLeftInset() - snappedRightInset() - iconWidth - getSpacing();
        // Too little room to measure usefully, so this returns true and keeps the full text.
        if (available <= 0)
        {
            return true;
        }

        // The Text node is measured with the label's own font, so its width matches what the label
        // would need on one line.
        Text measure = new Text(text);
        measure.setFont(mainLabel.getFont());
        return measure.getLayoutBounds().getWidth() <= available;
    }

    /**
     * A value of 0 or less means no reconnect is scheduled; the empty string then hides the sub
     * label in render.
     */
    private static String formatReconnectCountdown(long nextReconnectAttemptMillis)
    {
        if (nextReconnectAttemptMillis <= 0)
        {
            return "";
        }
        // Round up to the next whole second so the display doesn't show "Re-connecting in 0s" the instant
        // before the reconnect actually fires.
        long secondsRemaining = Math.max(0, (nextReconnectAttemptMillis - System.currentTimeMillis() + 999) / 1000);
        // Adding 999 before dividing rounds up: 4001 ms left gives 5000 / 1000 = 5 and
        // "Re-connecting in 5s", while exactly 4000 ms gives 4. A time already past gives a
        // negative quotient (for example -2001 / 1000 = -2), which Math.max lifts to 0.
        return "Re-connecting in " + secondsRemaining + "s";
    }

    private void render(String main, String sub, PseudoClass activeState)
    {
        mainLabel.setText(main);
        subLabel.setText(sub);
        // An empty sub text is hidden and unmanaged, so the text box shrinks to the main label
        // alone.
        subLabel.setVisible(!sub.isEmpty());
        subLabel.setManaged(!sub.isEmpty());

        // Show only the icon that belongs to the active state.
        boolean showCheckmark = activeState == HEALTHY || activeState == DELAYED || activeState == RECONNECTED;
        // Each pseudoclass maps to one icon, so only one of these three flags can be true.
        boolean showDisconnected = activeState == UNAVAILABLE;
        boolean showNoWifi = activeState == OFFLINE;
        checkmark.setVisible(showCheckmark);
        checkmark.setManaged(showCheckmark);
        disconnected.setVisible(showDisconnected);
        disconnected.setManaged(showDisconnected);
        noWifi.setVisible(showNoWifi);
        noWifi.setManaged(showNoWifi);

        // Assign every declared pseudoclass explicitly - the active one on, the rest off.
        pseudoClassStateChanged(HEALTHY, activeState == HEALTHY);
        // Every pseudoclass is set on each render, which clears the one left over from the
        // previous state.
        pseudoClassStateChanged(DELAYED, activeState == DELAYED);
        pseudoClassStateChanged(UNAVAILABLE, activeState == UNAVAILABLE);
        pseudoClassStateChanged(RECONNECTED, activeState == RECONNECTED);
        pseudoClassStateChanged(OFFLINE, activeState == OFFLINE);
    }
}
