/*
 * Lays out the trading window's body as a split pane holding a left sidebar and the main body, and
 * places the right sidebar according to the mode the right sidebar controller reports. In the
 * embedded mode it is a third split item, in the collapsible mode an unmanaged overlay placed by
 * layoutChildren, and in the popped-out mode a separate popup window. A mode change first tears
 * down the old placement and then builds the new one. Divider positions are restored from the
 * trading window preferences at construction and written back on divider moves once the deferred
 * setup has attached listeners. The view stays hidden until that setup runs, and it also
 * intercepts its window's close request.
 */
package com.cylania.desktop.mainbody;

import com.cylania.desktop.mainbody.sidebar.AttachedLeftSidebar;
import com.cylania.desktop.mainbody.sidebar.AttachedRightSidebar;
import com.cylania.desktop.mainbody.sidebar.CollapsibleRightSidebarContainer;
import com.cylania.desktop.mainbody.sidebar.RightSidebarBody;
import com.cylania.desktop.mainbody.sidebar.RightSidebarController;
import com.cylania.desktop.mainbody.sidebar.RightSidebarMode;
import com.cylania.desktop.mainbody.sidebar.detached.DetachedSidebarPopup;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.preferences.TradingWindowPreferences;
import com.cylania.desktop.trade.OrderEntryController;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.WeakListChangeListener;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.SplitPane;
import javafx.stage.Stage;
import javafx.stage.Window;
import javafx.stage.WindowEvent;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.util.NumberUtil;
import tasty.desktop.LogoutAlertHelper;
import tasty.javafx.inspector.Inspectable;
import tasty.ui.CallToActionManager;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.ResponsiveSizeHelper;

public class MainTradingView extends SplitPane implements Inspectable {
    /**
     * Gap in pixels kept between the collapsible overlay and the view's top, right and bottom
     * edges, and added to the detached popup's offsets from the main window.
     */
    public static final double OUTER_PADDING = 10d;

    public static final String CSS_CLASS = "main-brokerage-body";

    private final AttachedLeftSidebar leftSidebar;
    private final RightSidebarBody rightSidebar;
    private final AttachedRightSidebar attachedRightSidebar;
    private final CollapsibleRightSidebarContainer collapsibleRightSidebarContainer;
    private final Provider<DetachedSidebarPopup> detachedSidebarPopupProvider;

    private final WindowDimensionManager windowDimensionManager;

    /**
     * Created from its provider on the first switch to the popped-out mode and reused afterwards;
     * leaving that mode closes the popup but keeps this reference.
     */
    private DetachedSidebarPopup detachedSidebarPopup;

    private ResponsiveSizeHelper responsiveSizeHelper;
    private final TradingWindowPreferences tradingWindow;
    private final MainTradingController mainTradingController;
    private final RightSidebarController rightSidebarController;

    private final LogoutAlertHelper logoutAlertHelper;
    private final CallToActionManager callToActionManager;
    private final Provider<W8BenRecertificationAlert> w8BenRecertificationAlertProvider;
    private final Provider<UnfundedAccountAlert> unfundedAccountAlertProvider;
    /**
     * The window whose close request asks for sign out; set once the view is shown in it.
     */
    private Window closeGuardedWindow;
    /**
     * Kept in a field so removeEventFilter gets the same handler instance that addEventFilter
     * registered; a fresh method reference would not match, and the filter would stay on the old
     * window.
     */
    private final EventHandler<WindowEvent> closeRequestFilter = this::handleCloseRequest;

    @Inject
    public MainTradingView(OrderEntryController orderEntryController,
                           MainTradingController mainTradingController,
                           Provider<MainBodyContainer> mainBodyContainerProvider,
                           Provider<RightSidebarBody> rightSidebarBodyProvider,
                           Provider<AttachedLeftSidebar> attachedLeftSidebarProvider,
                           Provider<DetachedSidebarPopup> detachedSidebarPopupProvider,
                           Provider<AttachedRightSidebar> attachedRightSidebarProvider,
                           WindowDimensionManager windowDimensionManager,
                           LogoutAlertHelper logoutAlertHelper,
                           CallToActionManager callToActionManager,
                           Provider<W8BenRecertificationAlert> w8BenRecertificationAlertProvider,
                           Provider<UnfundedAccountAlert> unfundedAccountAlertProvider) {
        this.logoutAlertHelper = logoutAlertHelper;
        this.callToActionManager = callToActionManager;
        this.w8BenRecertificationAlertProvider = w8BenRecertificationAlertProvider;
        this.unfundedAccountAlertProvider = unfundedAccountAlertProvider;
        rightSidebarController = mainTradingController.getRightSidebarController();
        leftSidebar = NodeUtil.addStyleClass(attachedLeftSidebarProvider.get(), "main-brokerage-body-column", "main-brokerage-body-column-left");
        tradingWindow = mainTradingController.localDesktopPreferences.tradingWindow;
        this.mainTradingController = mainTradingController;
        this.rightSidebar = rightSidebarBodyProvider.get();
        this.collapsibleRightSidebarContainer = new CollapsibleRightSidebarContainer(tradingWindow.sideBarExpanded, mainTradingController.desktopEventBus);
        this.detachedSidebarPopupProvider = detachedSidebarPopupProvider;
        this.windowDimensionManager = windowDimensionManager;
        // Unmanaged, so the split pane's own layout ignores it while it sits in the children;
        // layoutChildren sizes and places it by hand.
        collapsibleRightSidebarContainer.setManaged(false);
        // The order entry's views wait for the sidebar slide to finish before fitting heavy
        // content (charts) to the new width.
        orderEntryController.sideBarExpandedFinishedProperty().set(!collapsibleRightSidebarContainer.isAnimating());
        // Follows every start and end of the slide, so the flag is false only while the container
        // is animating.
        collapsibleRightSidebarContainer.animatingProperty().addListener((observable, wasAnimating, animating) ->
                orderEntryController.sideBarExpandedFinishedProperty().set(!animating));
        this.attachedRightSidebar = attachedRightSidebarProvider.get();

// Hierarchy
        getItems().addAll(
                leftSidebar,
                mainBodyContainerProvider.get()
        );

        // 1270 matches the stage minimum width that removeSidebar restores when leaving the
        // popped-out mode.
        setMinWidth(1270);
        setMinHeight(740);

        getStyleClass().add(CSS_CLASS);

// Positions

        setVisible(false);
// Make sure this happens before adding dividers
        setupResponsiveHelper();

        // The left divider exists here because the split pane already holds two items.
        setDividerPosition(0, tradingWindow.leftDividerPosition.get());
        ObservableList<SplitPane.Divider> dividers = getDividers();
        // A second divider exists only when the initial mode added the embedded sidebar as a third
        // item; the stored value then replaces the position handleSidebarModeChanged set before
        // the view was laid out.
        if (dividers.size() == 2) {
            setDividerPosition(1, tradingWindow.rightDividerPosition.get());
        }

        // Divider listeners are attached only in this later pulse, so the positions set during
        // construction are not written back through handlePositionChange.
        Platform.runLater(() -> {
            mainTradingController.start();
            addDividerListeners();
            setVisible(true);
            showCallToAction();
        });

        // Closing the trading window asks whether to sign out (cancel keeps it open).
        sceneProperty().addListener((observable, oldScene, newScene) -> {
            // The window listener catches a scene that gets its window later; the direct call
            // covers a scene that already has one. A null scene detaches the filter through
            // guardClose(null).
            if (null != newScene) {
                newScene.windowProperty().addListener((o, oldWindow, newWindow) -> guardClose(newWindow));
                guardClose(newScene.getWindow());
            } else {
                guardClose(null);
            }
        });

        // When the split pane resizes with its parent, the left sidebar keeps its width and the
        // other items take up the change.
        SplitPane.setResizableWithParent(leftSidebar, Boolean.FALSE);
    }

    /**
     * After sign-in, one call to action at most: the W-8 BEN recertification when due, else the
     * account funding prompt when no account holds any value yet.
     */
    private void showCallToAction() {
        // Each alert is obtained from its provider only in its own case, so a session with no call
        // to action obtains neither.
        switch (callToActionManager.getCallToAction()) {
            case W8BEN_RECERTIFICATION:
                w8BenRecertificationAlertProvider.get().show();
                break;
            case FUND_ACCOUNT:
                unfundedAccountAlertProvider.get().show();
                break;
            default:
                break;
        }
    }

    /**
     * Moves the close request filter to the given window, so at most one window is guarded;
     * passing the current window again does nothing, and null only detaches.
     */
    private void guardClose(Window window) {
        if (closeGuardedWindow == window) {
            return;
        }
        if (null != closeGuardedWindow) {
            closeGuardedWindow.removeEventFilter(WindowEvent.WINDOW_CLOSE_REQUEST, closeRequestFilter);
        }
        closeGuardedWindow = window;
        if (null != window) {
            window.addEventFilter(WindowEvent.WINDOW_CLOSE_REQUEST, closeRequestFilter);
        }
    }

    /**
     * The close is consumed here; signing out in the confirmation ends the session and exits.
     */
    private void handleCloseRequest(WindowEvent event) {
        // A filter runs in the capturing phase, so consuming here stops the request before any
        // close handler and the window stays open; the guarded window is handed to the
        // confirmation.
        event.consume();
        logoutAlertHelper.confirmExit(closeGuardedWindow);
    }

    private void setupResponsiveHelper() {
        // Width threshold in pixels. A view 1500 wide tells the controller it is too small for the
        // embedded sidebar, and one 1700 wide clears that flag.
        responsiveSizeHelper = new ResponsiveSizeHelper(1655d);
        responsiveSizeHelper.sizeProperty().bind(widthProperty());
        rightSidebarController.tooSmallForEmbededProperty().bind(responsiveSizeHelper.belowThresholdProperty());
// Swap the sidebar whenever the mode changes
        rightSidebarController.sidebarModeProperty().addListener((observable, oldValue, newValue) -> {
                    // The old placement is removed first, and each removal clears the shared body
                    // from its former holder before the next mode sets it again.
                    removeSidebar(oldValue);
                    handleSidebarModeChanged(newValue);
                }
        );

// Trigger the initial
        handleSidebarModeChanged(rightSidebarController.getSidebarMode());
    }

    /**
     * Undoes what handleSidebarModeChanged did for the given mode; any other constant throws
     * IllegalStateException.
     */
    private void removeSidebar(RightSidebarMode oldMode) {
// Remove the body
        switch (oldMode) {
case EMBEDDED:
        attachedRightSidebar.setBody(null);
        // Taking the item out also removes the second divider, and the divider list listener then
        // detaches its position listener.
        getItems().remove(attachedRightSidebar);
        break;
case COLLAPSIBLE:
        // Clear existing
        getChildren().remove(collapsibleRightSidebarContainer);
        collapsibleRightSidebarContainer.removeContent();
        attachedRightSidebar.setBody(null);
        break;
case POPPED_OUT:
        if (null != detachedSidebarPopup) {
        // This needs the view to be in a scene whose window is a Stage. The whole case is skipped
        // while no popup has been created.
        Stage primaryStage = (Stage)getScene().getWindow();
        primaryStage.setMinWidth(1270d);
        detachedSidebarPopup.setBody(null);
        detachedSidebarPopup.close();
        }
        break;
default:
throw new IllegalStateException("Unknown mode: " + oldMode);
        }
        }

/**
 * Places the shared right sidebar body for the new mode; each case mirrors one in removeSidebar.
 */
private void handleSidebarModeChanged(RightSidebarMode sidebarMode) {
        switch (sidebarMode) {
        case EMBEDDED: {
        // The width is read before the sidebar is added so the divider can keep it: a view 1800
        // wide with a sidebar 400 wide gives (1800 - 400) / 1800 ≈ 0.778.
        double sidebarWidth = attachedRightSidebar.getWidth();
        attachedRightSidebar.setBody(rightSidebar);
        getItems().add(attachedRightSidebar);
double width = getWidth();
        setDividerPosition(1, (width - sidebarWidth) / width);
        break;
        }
        case COLLAPSIBLE: {
        attachedRightSidebar.setBody(rightSidebar);
        // Added to the children rather than the items, so the container overlays the content
        // without a divider.
        getChildren().add(collapsibleRightSidebarContainer);
        collapsibleRightSidebarContainer.addContent(attachedRightSidebar);
        double divider = getDividerPositions()[0];
        // A 0.0001 nudge, such as 0.2500 to 0.2501, gives the left divider a new position after
        // the overlay is added; once divider listeners exist, this nudged value is stored too.
        setDividerPosition(0, divider + .0001d);
        break;
        }
        case POPPED_OUT: {
        if (null == detachedSidebarPopup) {
        detachedSidebarPopup = detachedSidebarPopupProvider.get();
        }
        detachedSidebarPopup.setBody(rightSidebar);
        // Positioning may be deferred until the view has a window, and the popup is shown only in
        // that step.
        updateDetachedSidebarPopupSizePos();
        break;
        }
        default:
        throw new IllegalStateException("Unknown mode: " + sidebarMode);
        }
        }

/**
 * Puts the popup at the main window's top right: a window at x 100 and 1600 wide gives x = 100 +
 * 1600 - 410 + 10 = 1300, with y = window y + 10 and height equal to this view's height.
 */
private void updateDetachedSidebarPopupSizePos() {
        Scene scene = getScene();
        if (null != scene && null != scene.getWindow()) {
        Window window = scene.getWindow();
        detachedSidebarPopup.setX(window.getX() + window.getWidth() - 410d + OUTER_PADDING);
        detachedSidebarPopup.setY(window.getY() + OUTER_PADDING);
        detachedSidebarPopup.setHeight(getHeight());
        detachedSidebarPopup.show();
        } else {
        // Scene or window not available yet, try again later.
        Platform.runLater(this::updateDetachedSidebarPopupSizePos);
        }
        }

/**
 * Covers the dividers that exist now; a divider added later, when the embedded sidebar appears,
 * gets its listener through the list listener.
 */
private void addDividerListeners() {
        ObservableList<SplitPane.Divider> dividers = getDividers();
        // The weak wrappers keep the divider list and positions from holding this view reachable,
        // and the strong listeners live in this view's fields for as long as it does.
        dividers.addListener(new WeakListChangeListener<>(dividerListChangeListener));
        dividers.forEach(divider -> divider.positionProperty().addListener(weakHandlePositionChange));
        }

/**
 * Keeps one position listener on each current divider, attaching it on add and detaching it on
 * remove.
 */
private final ListChangeListener<SplitPane.Divider> dividerListChangeListener = c -> {
        while(c.next()) {
        if (c.wasAdded()) {
        for (SplitPane.Divider divider : c.getAddedSubList()) {
        divider.positionProperty().addListener(this.weakHandlePositionChange);
        }
        }
        if (c.wasRemoved()) {
        for (SplitPane.Divider divider : c.getRemoved()) {
        divider.positionProperty().removeListener(this.weakHandlePositionChange);
        }
        }
        }
        };

/**
 * Strong reference behind the weak wrapper below; without this field the wrapped listener could be
 * collected, and divider moves would stop being saved.
 */
private final ChangeListener<Number> handlePositionChange = this::handlePositionChange;
private final WeakChangeListener<Number> weakHandlePositionChange = new WeakChangeListener<>(handlePositionChange);

/**
 * Ignores which divider moved and its values and reads all current positions, so a move of the
 * right divider also rewrites the left position.
 */
protected void handlePositionChange(ObservableValue<? extends Number> obsVal, Number oldValue, Number newValue) {
        double[] dividerPositions = getDividerPositions();
        tradingWindow.leftDividerPosition.setValue(dividerPositions[0]);
        // Only a second divider is persisted besides the left one
        if (dividerPositions.length == 2) {
        tradingWindow.rightDividerPosition.setValue(dividerPositions[1]);
        }
        }

@Override
protected void layoutChildren() {
        super.layoutChildren();
        // Position the collapsible sidebar over the content when it is not embedded
        double width = getWidth();
        // Skips placement until layout has given the view a non-zero width.
        if (NumberUtil.isZero(width)) {
        return;
        }

        double padding = OUTER_PADDING;

        double height = getHeight() - padding - padding;

        if (!rightSidebarController.isEmbedded()) {
        double sidebarWidth = collapsibleRightSidebarContainer.getPrefWidth();
        // A view 1400 wide and 800 high with a container 400 wide puts it at x = 1400 - 400 - 10 =
        // 990 and y = 10, with height 800 - 20 = 780.
        collapsibleRightSidebarContainer.resizeRelocate(width - sidebarWidth - padding, padding, sidebarWidth, height);
        }
        }

@Override
public ObservableList<Node> getChildren() {
        // Widened from protected to public; the collapsible container is added and removed through
        // these raw children rather than getItems().
        return super.getChildren();
        }

public MainTradingController getMainTradingController() {
        return mainTradingController;
        }
        }
