/*
 * Lays out the status header: clock, market open state, quote feed state, account streamer
 * connection, a brokerage alert button and a sign-out button. The constructor creates the
 * controls, wires listeners on the streamer manager, quote streamer, market time manager and alert
 * manager, and adds the controls unmanaged so layoutChildren fixes their positions. When the
 * account streamer leaves OPEN without an explicit close, a throttled task shows a warning tooltip
 * near the quote row; returning to OPEN cancels it. A primary click on the streamer label while it
 * is closed asks the ReconnectManager to reconnect.
 */
package com.cylania.desktop.control.statusheader;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.control.ClockText;
import com.cylania.desktop.control.ConfirmButton;
import com.cylania.desktop.mainbody.MainTradingController;
import com.cylania.desktop.manager.MarketTimeManager;
import com.cylania.desktop.manager.ReconnectManager;
import com.cylania.desktop.tw.manager.DesktopTwStreamerManager;
import com.cylania.dxfeed.DxQuoteStreamer;
import com.cylania.net.SocketStateSupport;
import com.cylania.tw.net.AppTwSession;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.geometry.Point2D;
import javafx.scene.Scene;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;
import javafx.scene.shape.Circle;
import javafx.stage.PopupWindow;
import javafx.stage.Window;
import javafx.util.Duration;

import javax.inject.Inject;

import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.EnumPseudoClassHelper;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.PopupUtil;
import com.cylania.javafx.util.PseudoUtil;
import com.cylania.runloop.LoopRunnable;
import tasty.ui.account.BrokerageAlertManager;

public class StatusHeaderView extends Region {
  /**
   * Reads the JVM system property of the same name; when it is true, the lost-connection
   * notification is replaced by a no-op.
   */
  public static final boolean DEBUG_ENABLED = Boolean.getBoolean("DEBUG_ENABLED");
  public static final String CSS_CLASS = "status-header-view";
  public static final String SIGN_OUT_HEADER_TEXT = "This will end your current trading session and exit the application";
  /**
   * Serves both as the warning tooltip's hide delay and as the 20000 ms throttle interval of the
   * lost-connection notification.
   */
  public static final Duration NOTIFICATION_DURATION = Duration.seconds(20);

  private final IconButton alertButton;
  private final Label marketLabel;
  private final Label quoteLabel;
  private final Hyperlink streamerLabel;
  private final Tooltip streamerTooltip;
  private final ClockText clockText;
  private final ConfirmButton signOutButton;

  private final DesktopTwStreamerManager streamerManager;
  private final ReconnectManager reconnectManager;
  private final BrokerageAlertManager brokerageAlertManager;
  private final MainTradingController mainTradingController;
  private final MarketTimeManager marketTimeManager;
  private final AppTwSession appTwSession;
  private final DxQuoteStreamer dxQuoteStreamer;
  private final BrokerMessageContextMenu contextMenu;

  private static final EnumPseudoClassHelper<SocketStateSupport.State> helper = new EnumPseudoClassHelper<>(SocketStateSupport.State.class, SocketStateSupport.State.values());

  private final PseudoUtil.Bindable marketOpenBinding;
  /**
   * Kept in a field because it is registered through a WeakChangeListener; without this strong
   * reference it could be garbage collected and streamer updates would stop.
   */
  private final ChangeListener<SocketStateSupport.State> streamerStateChangeListener;
  /**
   * Scheduled when the streamer drops without an explicit close, and cancelled once it is OPEN
   * again.
   */
  private final LoopRunnable showStreamerLostNotification;

  /**
   * Set the first time the streamer connects; until then only the first lost-connection notification is shown.
   */
  private boolean everConnected = false;

  /**
   * The first streamer disconnected notification is always displayed.
   */
  private boolean firstStreamerLostNotification = true;

  @Inject
  public StatusHeaderView(final DesktopTwStreamerManager streamerManager, ReconnectManager reconnectManager, BrokerageAlertManager brokerageAlertManager,
      MainTradingController mainTradingController, MarketTimeManager marketTimeManager, AppTwSession appTwSession, DxQuoteStreamer dxQuoteStreamer) {
    this.alertButton = new IconButton();
    this.marketLabel = new Label("MARKET");
    this.quoteLabel = new Label("LOADING");
    this.streamerLabel = new Hyperlink("LOADING");
    this.signOutButton = new ConfirmButton();

    this.streamerManager = streamerManager;
    this.reconnectManager = reconnectManager;
    this.brokerageAlertManager = brokerageAlertManager;
    this.mainTradingController = mainTradingController;
    this.marketTimeManager = marketTimeManager;
    this.appTwSession = appTwSession;
    this.dxQuoteStreamer = dxQuoteStreamer;

    LayoutUtil.setFixedHeight(this, 90);
    this.contextMenu = new BrokerMessageContextMenu(brokerageAlertManager);

    // Styles the streamer and quote labels from the current state before any change event arrives.
    SocketStateSupport.State accountStreamerState = this.streamerManager.jfxStreamerStateProperty().getValue();
    helper.clearAndSet(streamerLabel, accountStreamerState);
    updateQuoteLabel();

    this.streamerTooltip = new Tooltip();
    streamerTooltip.setText("Please check your Internet connection");
    // An indefinite show delay keeps hovering from opening the warning; it appears only when
    // showStreamerLostNotification calls show, and then hides after 20 seconds or on a click.
    streamerTooltip.setShowDelay(Duration.INDEFINITE);
    streamerTooltip.setHideDelay(NOTIFICATION_DURATION);
    streamerTooltip.setAnchorLocation(PopupWindow.AnchorLocation.WINDOW_TOP_LEFT);
    streamerTooltip.getStyleClass().add("streamer-disconnected-warning");
    streamerTooltip.addEventHandler(MouseEvent.MOUSE_CLICKED, event -> {
      streamerTooltip.hide();
    });
    streamerLabel.setTooltip(streamerTooltip);

    this.showStreamerLostNotification = JavaFxRunLoop.createThrottle(
        (long) NOTIFICATION_DURATION.toMillis(),
        DEBUG_ENABLED ? () -> {} : this::showStreamerLostNotification
    );

    //only listen to account streamer state change
    this.streamerStateChangeListener = (observable, oldValue, newValue) -> {
      //update the style classes for open/close of the streamer
      helper.clearAndSet(streamerLabel, newValue);
      // The quote label is refreshed on every account streamer change as well as on quote streamer
      // changes.
      updateQuoteLabel();

      //If connected.  Hide the toolTip, update the text, resize the label
      if (SocketStateSupport.State.OPEN == newValue) {
        //Clear the notification
        showStreamerLostNotification.cancel();
        everConnected = true;
        streamerLabel.setText("CONNECTED");
        streamerTooltip.hide();
        // The text width changes, and layoutChildren right-aligns this label by its preferred
        // width, so the layout must be redone.
        requestLayout();
      } else {
        // An explicit close still shows NOT CONNECTED but raises no warning.
        if (!streamerManager.isExplicitCloseRequested()) {
          //Likely an unexpected close or a disconnect
          showStreamerLostNotification.schedule();
        }

        //Otherwise show that we are not connected
        streamerLabel.setText("NOT CONNECTED");
        requestLayout();
      }
    };
    this.streamerManager.jfxStreamerStateProperty().addListener(new WeakChangeListener<>(streamerStateChangeListener));

    //Trigger the changelistener once the first time
    streamerStateChangeListener.changed(null, null, this.streamerManager.getStreamerState());

    // The passed state is ignored and the label is re-read from the streamer; Platform.runLater
    // moves the update onto the JavaFX application thread, whichever thread the listener runs on.
    this.dxQuoteStreamer.addConnectionStateListener(newValue -> {
      Platform.runLater(this::updateQuoteLabel);
    });

    getStyleClass().add(CSS_CLASS);

    initializeStatusIconButton();
    initializeIndicatorLabel(marketLabel);
    initializeIndicatorLabel(streamerLabel);
    initializeIndicatorLabel(quoteLabel);

    initializeSignOutButton();

    this.clockText = new ClockText(this.marketTimeManager);
    clockText.getStyleClass().add("status-header-view-indicator-label");

    // Switches the market label's OPEN pseudo-class on and off with marketOpenProperty.
    this.marketOpenBinding = PseudoUtil.bindable(marketLabel, PseudoUtil.OPEN);
    marketOpenBinding.activeProperty().bind(this.marketTimeManager.marketOpenProperty());

    // Replaces the warning tooltip set earlier as the label's hover tooltip; the warning is still
    // shown directly through streamerTooltip.show.
    streamerLabel.setTooltip(new Tooltip("Click to reconnect"));
    streamerLabel.setOnMouseClicked(this::handleQuotesClicked);

    //Add Children
    getChildren().addAll(
        NodeUtil.unmanage(
            signOutButton,
            alertButton,
            marketLabel,
            streamerLabel,
            clockText,
            quoteLabel
        )
    );
  }

  /**
   * Chooses one of three states: a closed quote streamer gives QUOTES N/A with OPEN and DELAYED
   * cleared; an open one gives QUOTES with OPEN set, or DELAYED QUOTES with DELAYED also set when
   * the token auth reports a delay.
   */
  private void updateQuoteLabel() {
    if (!dxQuoteStreamer.isClosed()) {
      boolean isDelayed = isQuoteStreamerDelayed();
      quoteLabel.setText(isQuoteStreamerDelayed() ? "DELAYED QUOTES" : "QUOTES");
      quoteLabel.pseudoClassStateChanged(PseudoUtil.OPEN, true);
      quoteLabel.pseudoClassStateChanged(PseudoUtil.DELAYED, isDelayed);
    } else {
      quoteLabel.setText("QUOTES N/A");
      quoteLabel.pseudoClassStateChanged(PseudoUtil.OPEN, false);
      quoteLabel.pseudoClassStateChanged(PseudoUtil.DELAYED, false);
    }
  }

  /**
   * Gives each indicator label a styled circle of radius 5 as its graphic.
   */
  private void initializeIndicatorLabel(Labeled label) {
    label.getStyleClass().add("status-header-view-indicator-label");
    Circle marketCircle = new Circle(5);
    marketCircle.getStyleClass().add("status-header-view-indicator-circle");
    label.setGraphic(marketCircle);
  }

  private void initializeStatusIconButton() {
    alertButton.getStyleClass().add("status-header-view-alert-button");
    alertButton.setIcon(GlyphHalflingIcon.EXCLAMATION_SIGN);

    // Keeps the alert button visible only while the alert manager reports an error, following
    // changes to its error property.
    Observer<ChangeEvent> bind = BouleUtil.bind(brokerageAlertManager,
        BrokerageAlertManager.Property.error,
        BrokerageAlertManager::isError,
        alertButton::setVisible
    );
    alertButton.getProperties().put("brokerageAlertManagerBind", bind);
    alertButton.setOnAction(event -> toggleContextMenu());
  }

  private void initializeSignOutButton() {

    signOutButton.setText(" SIGN OUT");
    signOutButton.setGraphic(new SignOutIcon());
    signOutButton.setConfirmHeaderText(SIGN_OUT_HEADER_TEXT);
    signOutButton.setOnAction(mainTradingController::doEndTradingSession);
    signOutButton.getStyleClass().add("status-header-view-signout-button");
  }

  private void toggleContextMenu() {
    if (contextMenu.isShowing()) {
      contextMenu.hide();
    } else {
      PopupUtil.showContextMenu(contextMenu, alertButton);
    }
  }

  /**
   * Only a primary click on a closed streamer triggers a reconnect; the interim Connecting text is
   * replaced once the state listener sees the next state.
   */
  private void handleQuotesClicked(MouseEvent event) {
    if (MouseButton.PRIMARY == event.getButton()) {
      if (streamerManager.isClosed()) {
        streamerLabel.setText("Connecting");
        requestLayout();
        reconnectManager.reconnect();
      }
    }
  }

  private void showStreamerLostNotification() {
    // For example, at startup with no connection, the first drop shows the warning, and further
    // drops are skipped until the streamer has reached OPEN once.
    if (!everConnected && !this.firstStreamerLostNotification) {
      //Don't show a notification if it is not the first and we haven't connected to the streamer yet
      return;
    }

    //Otherwise show the notification
    this.firstStreamerLostNotification = false;

    Scene scene = getScene();
    Window window = scene.getWindow();
    Point2D labelOrigin = quoteLabel.localToScene(0, 0);

    Point2D containerOrigin = localToScene(0, 0);
    // Scene coordinates plus the scene's offset in the window and the window's screen position
    // give screen coordinates; x starts 10 pixels left of the header, and y starts 5 pixels above
    // the quote label.
    double popupX = containerOrigin.getX() + window.getX() + scene.getX() - 10;
    double popupY = labelOrigin.getY() + window.getY() + scene.getY() - 5;

    this.streamerTooltip.show(this.streamerLabel, popupX, popupY);
  }

  @Override
  protected void layoutChildren() {
    // Children are unmanaged, so every position here is fixed: rows at y 0, 30 and 60, each 30
    // high, with the clock offset down to 7.5.
    InsetsHelper insets = InsetsHelper.create(this);

    clockText.resizeRelocate(0, 7.5, 180, 30);

    double statusLabelWidth = marketLabel.prefWidth(-1);
    double rightX = insets.contentX + insets.contentWidth;
    marketLabel.resizeRelocate(rightX - statusLabelWidth, 0, statusLabelWidth, 30);

    quoteLabel.resizeRelocate(insets.contentX, 30, insets.contentWidth, 30);

    signOutButton.resizeRelocate(0, 60, 120, 30);

    double liveLabelWidth = streamerLabel.prefWidth(-1);
    streamerLabel.resizeRelocate(rightX - liveLabelWidth, 60, liveLabelWidth, 30);

    // Puts the alert button just left of the streamer label's column, one row higher; with content
    // x 0, width 400 and streamer width 120, the streamer sits at x 280 and the alert button at x
    // 250.
    double alertOffset = rightX - liveLabelWidth - 30;
    alertButton.resizeRelocate(alertOffset, 30, 30, 30);
  }

  /**
   * The delay comes from the session's quote streamer token auth and is read again on each call.
   */
  private boolean isQuoteStreamerDelayed() {
    return appTwSession.getQuoteStreamerTokenAuth().isDelayed();
  }

  public MarketTimeManager getMarketTimeManager() {
    return marketTimeManager;
  }
}
