/*
 * Stacks the connection status indicator above a sign-out button, with a fixed 10 gap between
 * them, and positions both children itself in layoutChildren. Changes to connection status or
 * market time each feed refreshIndicator, which reads current values from the managers and passes
 * them to the indicator. A status change also asks the parent for a new layout, because wrapped
 * text can change the indicator's height, and keeps an open context modal in sync. A click on the
 * indicator toggles that modal.
 */
package com.cylania.desktop.control.statusheader;

import com.cylania.desktop.manager.MarketTimeManager;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.tw.ui.status.ConnectionStatus;
import com.cylania.tw.ui.status.ConnectionStatusManager;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import javafx.application.HostServices;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.scene.control.Button;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import tasty.desktop.LogoutAlertHelper;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class StatusHeaderView extends Region
{
    public static final String CSS_CLASS = "status-header-view";
    public static final String SIGNOUT_CSS_CLASS = CSS_CLASS + "-signout-button";

    /**
     * Formats the market time shown as the main text while connected and as the sub text for
     * delayed quotes.
     */
    private static final DateTimeFormatter DATETIME_FORMATTER = DateTimeFormatter.ofPattern("M/d/yy h:mm:ssa z");

    private static final double SECTION_SPACING = 10;

    private final ConnectionStatusIndicator indicator = new ConnectionStatusIndicator();
    private final ConnectionStatusContextModal contextModal;
    private final Button signOutButton = new Button();

    private final ConnectionStatusManager connectionStatusManager;
    private final MarketTimeManager marketTimeManager;
    private final LogoutAlertHelper logoutAlertHelper;

    private final ReadOnlyPropertyAdapter<ConnectionStatusManager, ConnectionStatus> jfxConnectionStatusProperty;
    /**
     * Both listeners are held in fields because they are registered only through
     * WeakChangeListener wrappers; without these strong references they could be garbage collected
     * and updates would stop.
     */
    private final ChangeListener<ConnectionStatus> connectionStatusChangeListener;
    private final ChangeListener<ZonedDateTime> timeChangeListener;

    @Inject
    public StatusHeaderView(LogoutAlertHelper logoutAlertHelper,
        ConnectionStatusManager connectionStatusManager,
        MarketTimeManager marketTimeManager,
        HostServices hostServices)
    {
        this.logoutAlertHelper = logoutAlertHelper;
        this.connectionStatusManager = connectionStatusManager;
        this.marketTimeManager = marketTimeManager;
        this.contextModal = new ConnectionStatusContextModal(hostServices);

        getStyleClass().add(CSS_CLASS);

        initializeSignOutButton();

        jfxConnectionStatusProperty = new ReadOnlyPropertyAdapter<>(connectionStatusManager,
            ConnectionStatusManager.Property.connectionStatus,
            ConnectionStatusManager::getConnectionStatus);
        jfxConnectionStatusProperty.setTargetBoule(connectionStatusManager);
        connectionStatusChangeListener = (obs, old, value) ->
        {
            refreshIndicator();
            // The indicator's preferred height may change when the text or its wrapping changes,
            // so the parent must measure this view again.
            requestParentLayout();
            // Keep an open context modal in sync with the indicator; it hides itself if the new state has no body.
            contextModal.updateStatus(value);
        };
        timeChangeListener = (obs, old, value) ->
        {
            refreshIndicator();
        };
        jfxConnectionStatusProperty.addListener(new WeakChangeListener<>(connectionStatusChangeListener));
        marketTimeManager.currentProperty().addListener(new WeakChangeListener<>(timeChangeListener));

        // A click on the indicator toggles the context modal explaining the status.
        indicator.setOnMouseClicked(e ->
            contextModal.toggleFor(indicator, connectionStatusManager.getConnectionStatus()));

        // Fills the indicator from current values before any change event arrives.
        refreshIndicator();

        // Sizes and positions for both children are set in layoutChildren below.
        getChildren().addAll(NodeUtil.unmanage(signOutButton, indicator));
    }

    private void refreshIndicator()
    {
        // Reads status, time and reconnect time afresh on each call, so a time tick also updates
        // the reconnect countdown.
        indicator.apply(connectionStatusManager.getConnectionStatus(),
            marketTimeManager.getCurrent().format(DATETIME_FORMATTER),
            connectionStatusManager.getNextReconnectAttemptMillis());
    }

    private void initializeSignOutButton()
    {
        signOutButton.setText("SIGN OUT");
        signOutButton.setGraphic(new SignOutIcon());
        // The window is looked up at click time, when the button is already in a scene.
        signOutButton.setOnAction(e -> logoutAlertHelper.confirmExit(getScene().getWindow()));
        signOutButton.getStyleClass().add(SIGNOUT_CSS_CLASS);
    }

    @Override
    protected double computePrefHeight(double width)
    {
        double top = snappedTopInset();
        double bottom = snappedBottomInset();
        // A negative width means the caller gave no width constraint, so the current width is used
        // to size the wrapping content.
        double contentWidth = (width < 0) ? getWidth() - snappedLeftInset() - snappedRightInset()
                                          : width - snappedLeftInset() - snappedRightInset();

        // For example, insets of 8 and 8, an indicator of 40 and a button of 30 give 8 + 40 + 10 +
        // 30 + 8 = 96.
        return top
            + indicator.prefHeight(contentWidth)
            + SECTION_SPACING
            + signOutButton.prefHeight(contentWidth)
            + bottom;
    }

    @Override
    protected double computeMinHeight(double width)
    {
        // The minimum matches the preferred height, so a parent cannot shrink the header below
        // what its two rows need.
        return computePrefHeight(width);
    }

    @Override
    protected void layoutChildren()
    {
        InsetsHelper inset = InsetsHelper.create(this);
        double fullWidth = inset.contentWidth;

        // The same preferred heights used in computePrefHeight, so the laid-out stack fills
        // exactly the height that was asked for.
        double indicatorHeight = indicator.prefHeight(fullWidth);
        double signOutHeight = signOutButton.prefHeight(fullWidth);

        indicator.resizeRelocate(
            inset.contentX,
            inset.contentY,
            fullWidth,
            indicatorHeight
        );

        // The button starts below the indicator plus the section gap, for example contentY + 40 +
        // 10.
        signOutButton.resizeRelocate(
            inset.contentX,
            inset.contentY + indicatorHeight + SECTION_SPACING,
            fullWidth,
            signOutHeight
        );
    }
}
