/*
 * Builds a fixed-height status strip showing a clock, whether the market is open, the account
 * streamer connection, the quote feed state, a brokerage alert button and a sign-out button. The
 * constructor first fills the injected managers, then reads their current state to set label text
 * and CSS pseudo-classes. It also registers listeners so that later changes to the streamer and
 * quote connections restyle and relabel the labels. A lost streamer connection schedules a
 * throttled pop-up notification, and clicking the streamer label while disconnected asks for a
 * reconnect. layoutChildren places every child by hand in three 30-pixel rows.
 */
package com.cylania.desktop.control.statusheader;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.config.CommonTradingConfig;
import com.cylania.desktop.control.ClockText;
import com.cylania.desktop.control.ConfirmButton;
import com.cylania.desktop.control.HackNotifications;
import com.cylania.desktop.control.IconButton;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.mainbody.MainTradingController;
import com.cylania.desktop.manager.BrokerageAlertManager;
import com.cylania.desktop.manager.MarketTimeManager;
import com.cylania.desktop.manager.ReconnectManager;
import com.cylania.desktop.manager.StreamerManager;
import com.cylania.dxfeed.DxQuoteStreamer;
import com.cylania.javafx.util.EnumPseudoClassHelper;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.PopupUtil;
import com.cylania.javafx.util.PseudoUtil;
import com.cylania.net.SocketStateSupport;
import com.cylania.runloop.Throttle;
import com.cylania.tw.net.AppTwSession;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;
import javafx.scene.shape.Circle;
import javafx.util.Duration;

import javax.inject.Inject;

public class StatusHeaderView extends Region {
    public static final String SIGN_OUT_HEADER_TEXT = "This will end your current trading session and exit the application";
    private final IconButton alertButton = new IconButton();
    private final Label marketLabel = new Label("MARKET");
    private final Label quoteLabel = new Label("LOADING");
    private final Hyperlink streamerLabel = new Hyperlink("LOADING");
    private final ClockText clockText;
    private final ConfirmButton signOutButton = new ConfirmButton();
    @Inject StreamerManager streamerManager;
    @Inject ReconnectManager reconnectManager;
    @Inject BrokerageAlertManager brokerageAlertManager;
    @Inject MainTradingController mainTradingController;
    @Inject MarketTimeManager marketTimeManager;
    @Inject AppTwSession appTwSession;
    @Inject DxQuoteStreamer dxQuoteStreamer;
    private final BrokerMessageContextMenu contextMenu;
    /**
     * Shared by all instances and built over every SocketStateSupport.State value, so each
     * connection state can be expressed as a pseudo-class on the streamer label for CSS styling.
     */
    private static final EnumPseudoClassHelper<SocketStateSupport.State> helper = new EnumPseudoClassHelper<>(SocketStateSupport.State.class, SocketStateSupport.State.values());
    private final PseudoUtil.Bindable marketOpenBinding;
    /**
     * Kept in a field because it is registered only through a WeakChangeListener; this strong
     * reference keeps the listener reachable while the view is, so the weak registration does not
     * drop it early.
     */
    private final ChangeListener<SocketStateSupport.State> streamerStateChangeListener;
    public static final String CSS_CLASS = "status-header-view"; //$NON-NLS-1$
    public static final Duration NOTIFICATION_DURATION = Duration.seconds(20d);
    /**
     * Every disconnect goes through this throttle instead of calling showStreamerLostNotification
     * directly; it is created with the notification duration, 20 seconds, passed as 20000
     * milliseconds.
     */
    private final Throttle showStreamerLostNotification = JavaFxRunLoop.createThrottle((long) NOTIFICATION_DURATION.toMillis(), this::showStreamerLostNotification);
    /**
     * Set once the account streamer reports OPEN and never reset, so after one successful
     * connection every later loss may notify.
     */
    private boolean everConnected = false;
    /**
     * Cleared by the first notification shown, which limits a session that never connects to a
     * single lost-connection notice.
     */
    private boolean firstStreamerLostNotification = true;

    public StatusHeaderView() {
        // Uses the application-wide trading config as the injection source.
        this(DesktopApp.TRADING_CONFIG);
    }

    public StatusHeaderView(CommonTradingConfig commonTradingConfig) {
        // Must run first: every @Inject field is null until this call, and the lines below read
        // streamerManager, brokerageAlertManager, dxQuoteStreamer and the rest.
        commonTradingConfig.inject(this);
        // 90 pixels holds the three 30-pixel rows positioned in layoutChildren.
        LayoutUtil.setFixedHeight(this, 90);
        contextMenu = new BrokerMessageContextMenu(brokerageAlertManager);
        // status label
        final SocketStateSupport.State accountStreamerState = streamerManager.streamerStateProperty().getValue();
        helper.clearAndSet(streamerLabel, accountStreamerState);
        setQuoteLabelText();
        setQuoteLabelIcon(accountStreamerState);
        // Common reaction to an account streamer state change: restyle through the helper, refresh
        // the quote label's text and DELAYED state, then set the label text. requestLayout is
        // needed because the right-aligned labels are sized from their preferred width, which
        // changes with the text.
        streamerStateChangeListener = (observable, oldValue, newValue) -> {
            helper.clearAndSet(streamerLabel, newValue);
            setQuoteLabelIcon(newValue);
            if (SocketStateSupport.State.OPEN == newValue) {
                everConnected = true;
                streamerLabel.setText("CONNECTED");
                requestLayout();
            } else {
                // A close the manager itself requested raises no notification; any other state
                // that is not OPEN schedules one through the throttle.
                if (!streamerManager.isExplicitCloseRequested()) {
                    showStreamerLostNotification.schedule();
                }
                streamerLabel.setText("NOT CONNECTED");
                requestLayout();
            }
        };
        streamerManager.streamerStateProperty().addListener(new WeakChangeListener<SocketStateSupport.State>(streamerStateChangeListener));
        // Replays the current state once, so the label shows CONNECTED or NOT CONNECTED instead of
        // LOADING. If that state is not OPEN and no close was requested, this already schedules a
        // lost-connection notification.
        streamerStateChangeListener.changed(null, null, streamerManager.getStreamerState());
        // quote streamer state
        dxQuoteStreamer.setConnectionStateListener(state -> {
            if (SocketStateSupport.State.OPEN == state) {
                quoteLabel.pseudoClassStateChanged(PseudoUtil.OPEN, true);
            } else {
                quoteLabel.setText("QUOTES N/A");
                quoteLabel.pseudoClassStateChanged(PseudoUtil.OPEN, false);
            }
        });
        // Seeds OPEN directly from whether the feed is closed, so the style is set before any
        // state callback arrives.
        quoteLabel.pseudoClassStateChanged(PseudoUtil.OPEN, !dxQuoteStreamer.isClosed());
        getStyleClass().add(CSS_CLASS);

        initializeStatusIconButton();
        initializeIndicatorLabel(marketLabel);
        initializeIndicatorLabel(streamerLabel);
        initializeIndicatorLabel(quoteLabel);
        initializeSignOutButton();
        // Created after injection because it needs marketTimeManager.
        clockText = new ClockText(marketTimeManager);
        clockText.getStyleClass().add("status-header-view-indicator-label");
        // Ties the market label's OPEN pseudo-class to the market-open property, so the label
        // restyles whenever the market opens or closes.
        marketOpenBinding = PseudoUtil.bindable(marketLabel, PseudoUtil.OPEN);
        marketOpenBinding.activeProperty().bind(marketTimeManager.marketOpenProperty());
        streamerLabel.setTooltip(new Tooltip("Click to reconnect"));
        streamerLabel.setOnMouseClicked(event -> handleQuotesClicked(event));
        // The children pass through NodeUtil.unmanage before being added; their positions and
        // sizes all come from layoutChildren below.
        getChildren().addAll(NodeUtil.unmanage(signOutButton, alertButton, marketLabel, streamerLabel, clockText, quoteLabel));
    }

    /**
     * Gives a label the shared indicator style and a circle of radius 5 as its graphic; used for
     * the market, streamer and quote labels.
     */
    private void initializeIndicatorLabel(Labeled label) {
        label.getStyleClass().add("status-header-view-indicator-label");
        final Circle marketCircle = new Circle(5);
        marketCircle.getStyleClass().add("status-header-view-indicator-circle");
        label.setGraphic(marketCircle);
    }

    private void initializeStatusIconButton() {
        alertButton.getStyleClass().add("status-header-view-alert-button");
        alertButton.setIcon(GlyphHalflingIcon.EXCLAMATION_SIGN);
        // The alert button is visible only while the brokerage alert manager's error property is
        // true.
        alertButton.visibleProperty().bind(brokerageAlertManager.errorProperty());
        alertButton.setOnAction(event -> toggleContextMenu());

    }

    /**
     * Sets up the sign-out button with its icon, the confirm header text and the session-ending
     * action from MainTradingController.
     */
    private void initializeSignOutButton() {
        signOutButton.setText(" SIGN OUT");
        signOutButton.setGraphic(new SignOutIcon());
        signOutButton.setConfirmHeaderText(SIGN_OUT_HEADER_TEXT);
        signOutButton.setOnAction(mainTradingController::doEndTradingSession);
        signOutButton.getStyleClass().add("status-header-view-signout-button");
    }

    /**
     * An alert button click hides the broker message menu if it is showing; otherwise it shows the
     * menu anchored at the button.
     */
    private void toggleContextMenu() {
        if (contextMenu.isShowing()) {
            contextMenu.hide();
        } else {
            PopupUtil.showContextMenu(contextMenu, alertButton);
        }
    }

    /**
     * Only a primary click while the streamer is not connected triggers a reconnect. The temporary
     * Connecting text is replaced when the state listener next fires.
     */
    private void handleQuotesClicked(MouseEvent event) {
        if (MouseButton.PRIMARY == event.getButton() && !streamerManager.isConnected()) {
            streamerLabel.setText("Connecting");
            requestLayout();
            reconnectManager.reconnect();
        }
    }

    private void showStreamerLostNotification() {
        // show only the first time, or again once a connection has succeeded in this session
        if (everConnected || firstStreamerLostNotification) {
            firstStreamerLostNotification = false;
            // Queues the notification on the JavaFX application thread, owned by the window held
            // in AsyncErrorListener and hidden after 20 seconds.
            Platform.runLater(
                    () -> HackNotifications.create()
                    .owner(AsyncErrorListener.window)
                    .hideAfter(NOTIFICATION_DURATION)
                    .title("Streamer connection lost")
                    .text("You are no longer connected to tastyworks. Please check your Internet connection")
                    .show());
        }

    }

    @Override
    protected void layoutChildren() {
        // The clock fills a fixed 180 by 30 box at the left of the top row, moved down 7.5 pixels.
        final double clockWidth = 180;
        clockText.resizeRelocate(0, 7.5, clockWidth, 30);
        final double statusLabelWidth = marketLabel.prefWidth(-1);
        // This is the right edge inside the insets. The three indicator labels are right-aligned
        // to it in rows at y 0, 30 and 60, each at its preferred width.
        double rightX = getWidth() - getInsets().getRight();
        marketLabel.resizeRelocate(rightX - statusLabelWidth, 0, statusLabelWidth, 30);
        final double quoteWidth = quoteLabel.prefWidth(-1);
        quoteLabel.resizeRelocate(rightX - quoteWidth, 30, quoteWidth, 30);
        signOutButton.resizeRelocate(0, 60, 120, 30);
        final double streamerWidth = streamerLabel.prefWidth(-1);
        streamerLabel.resizeRelocate(rightX - streamerWidth, 60, streamerWidth, 30);
        // Example: with a width of 800, a right inset of 0 and a streamer label preferring 110,
        // the streamer label sits at x 690 and the alert button at x 660, in the middle row just
        // left of where the streamer label starts.
        final double alertOffset = rightX - streamerWidth - 30;
        alertButton.resizeRelocate(alertOffset, 30, 30, 30);
    }

    private void setQuoteLabelText() {
    }

    /**
     * Chooses the quote label's text and DELAYED pseudo-class from the account streamer state.
     * When the state is OPEN, delayed auth gives DELAYED QUOTES and sets DELAYED. Otherwise
     * DELAYED is cleared and the text is left unchanged.
     */
    private void setQuoteLabelIcon(SocketStateSupport.State accountStreamerState) {
        if (SocketStateSupport.State.OPEN == accountStreamerState) {
            final boolean isDelayed = isQuoteStreamerDelayed();
            quoteLabel.setText(isQuoteStreamerDelayed() ? "DELAYED QUOTES" : "QUOTES");
            quoteLabel.pseudoClassStateChanged(PseudoUtil.DELAYED,isDelayed);
        } else {
            quoteLabel.pseudoClassStateChanged(PseudoUtil.DELAYED, false);
        }
    }

    /**
     * Reads the delay flag from the session's quote streamer token auth on every call.
     */
    private boolean isQuoteStreamerDelayed() {
        return appTwSession.getQuoteStreamerTokenAuth().isDelayed();
    }


    public MarketTimeManager getMarketTimeManager() {
        return marketTimeManager;
    }

}
