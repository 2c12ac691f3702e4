/*
 * Builds the bracket order entry screen: a starting-point panel on the left, a "Closing Order"
 * panel on the right and a footer along the bottom. Observers on the manager and order state drive
 * the screen. The source mode picks which starting view fills the left panel, and the description
 * property sets that panel's title. The visual mode adds a confirmation container over the screen
 * in CONFIRM mode and removes it in any other mode. layoutChildren positions the panels from the
 * content insets and sizes the footer and the confirmation overlay from
 * BracketReviewAndSendButton.BUTTON_HEIGHT.
 */
package tasty.desktop.trade.advanced.bracket;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.javafx.boule.BoulePropertyUtil;

import dagger.Reusable;

import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.trade.advanced.AdvancedPanel;
import tasty.javafx.inspector.Inspectable;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.complex.AdvancedOrderState;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

@Reusable
public class BracketOrderEntryView extends Region implements Inspectable {
    /**
     * Width of the label column in each starting view row; BracketStartingOrderEntryView lays its
     * labels out at this width and right-aligns its controls in the space left over.
     */
    public static final double LABEL_WIDTH = 120;

    /**
     * Prefix for the style class names derived below and for the panel class names set in the
     * constructor, so renaming it renames all of them.
     */
    public static final String CSS_CLASS = "bracket-order-entry";
    public static final String LABEL_INPUT = CSS_CLASS + "-label-input";
    public static final String NUMERIC_TEXT = CSS_CLASS + "-numeric";
    public static final String HEADER_TEXT = CSS_CLASS + "-header";

    public static final String SECURITY_PILL = CSS_CLASS + "-security-pill";

    public static final double CHOICE_BOX_WIDTH = 75;

    private final AdvancedPanel<BracketStartingBaseView> startingPointPanel;
    private final AdvancedPanel<BracketClosingOrderView> closingOrderPanel;
    private final BracketFooter footer;

    /**
     * Kept so that each time the screen enters confirm mode it can fetch a fresh container.
     */
    private Provider<BracketConfirmationContainer> confirmationContainerProvider;
    /**
     * Null whenever no confirmation overlay is showing; layoutChildren checks it before sizing the
     * overlay.
     */
    private BracketConfirmationContainer confirmationContainer;

    private final BracketStartingOrderEntryView startingOrderEntryView;
    private final BracketStartingPositionView startingPositionView;

    /**
     * Holds the observer returned by addWeakObserver, so the view keeps a reference to it for as
     * long as the view itself exists.
     */
    private final Observer<ChangeEvent> visualModeObserver;

    @Inject
    public BracketOrderEntryView(BracketOrderEntryController controller, BracketOrderEntryManager manager,
            Provider<BracketConfirmationContainer> confirmationContainerProvider,
            BracketStartingOrderEntryView startingOrderEntryView,
            BracketStartingPositionView startingPositionView,
            AdvancedOrderState advancedOrderState) {
        this.confirmationContainerProvider = confirmationContainerProvider;

        this.startingPointPanel = NodeUtil.addStyleClass(new AdvancedPanel<>(),
                CSS_CLASS + "-starting-point-panel");
        this.closingOrderPanel = NodeUtil.addStyleClass(
                new AdvancedPanel<>("Closing Order", new BracketClosingOrderView(controller, manager)),
                CSS_CLASS + "-closing-order-panel");

        this.startingOrderEntryView = startingOrderEntryView;
        this.startingPositionView = startingPositionView;
        // Both starting views are injected once and swapped in by source mode; a null mode or any
        // mode other than ORDER_ENTRY and POSITION_ENTRY leaves the panel empty.
        BoulePropertyUtil.observe(this, manager.sourceModeProperty(), sourceMode -> {
            if (null == sourceMode) {
                startingPointPanel.setContent(null);
            } else {
                switch (sourceMode) {
                case ORDER_ENTRY:
                    startingPointPanel.setContent(startingOrderEntryView);
                    break;
                case POSITION_ENTRY:
                    startingPointPanel.setContent(startingPositionView);
                    break;
                default:
                    startingPointPanel.setContent(null);
                    break;
                }
            }
        });
        BoulePropertyUtil.observe(this, advancedOrderState.startingPointDescriptionProperty(),
                startingPointPanel::setTitle);

        // Any change of scene, including the first attachment, moves focus to the starting panel.
        sceneProperty().addListener(observable -> startingPointPanel.requestFocus());
        // keep the focus on the starting point panel when we're in edit mode
        controller.isEditModeProperty().addListener((observable, oldValue,
                newValue) -> {
            if (newValue) {
                startingPointPanel.requestFocus();
            }
        });

        this.footer = new BracketFooter(controller, manager);

        // When the order is conditional, the observer returns before showing or hiding anything,
        // so any overlay already present stays as it is.
        visualModeObserver = BouleUtil.addWeakObserver(advancedOrderState.visualModeProperty(), visualMode -> {
            if (advancedOrderState.isConditional()) {
                return;
            }
            if (visualMode.getNewValue() == AdvancedOrderState.VisualMode.CONFIRM) {
                showConfirmationPopup();
            } else {
                hideConfirmationPopup();
            }
        });

        getStyleClass().add(CSS_CLASS);
        // Fixes the child order: starting panel, closing panel, footer; the overlay is added last
        // by showConfirmationPopup so it is drawn above the rest.
        getChildren().setAll(startingPointPanel, closingOrderPanel, footer);
    }

    /**
     * Removes the overlay and clears the field so that the next layout pass skips it.
     */
    private void hideConfirmationPopup() {
        if (null != confirmationContainer) {
            getChildren().remove(confirmationContainer);
            confirmationContainer = null;
        }
    }

    /**
     * Hiding first means that every call discards any existing overlay and adds a new instance
     * from the provider.
     */
    private void showConfirmationPopup() {
        hideConfirmationPopup();
        if (null == confirmationContainer) {
            confirmationContainer = confirmationContainerProvider.get();
            getChildren().add(confirmationContainer);
        }
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);

        // The two panels split the content width with a 10 px gap; for example, with a content
        // width of 600 each panel is 295 wide, the left one starts at contentX and the right one
        // at contentX + 305.
        double panelWidth = (helper.contentWidth / 2) - 5;
        double panelX = helper.contentX;
        double panelY = helper.contentY;
        double closingPanelHeight = closingOrderPanel.prefHeight(-1);
        double startingPanelHeight = startingPointPanel.computePrefHeight(-1);
        // Centres the starting panel vertically on contentY + 285; a panel 200 high is placed at
        // contentY + 185.
        startingPointPanel.resizeRelocate(panelX, panelY + 285 - (startingPanelHeight / 2), panelWidth,
                startingPanelHeight);
        panelX += panelWidth + 10;
        closingOrderPanel.resizeRelocate(panelX, panelY, panelWidth, closingPanelHeight);

        // The footer spans the full width from x = 0 and sits one button height above the bottom
        // content edge.
        footer.resizeRelocate(0, helper.getBottomToTopStart() - BracketReviewAndSendButton.BUTTON_HEIGHT, getWidth(),
                BracketReviewAndSendButton.BUTTON_HEIGHT);

        // The overlay covers the screen from the top down to the footer, leaving the footer
        // uncovered.
        if (null != confirmationContainer) {
            Insets insets = getInsets();
            // moved up one pixel
            confirmationContainer.resizeRelocate(0, 0, getWidth(),
                    getHeight() - BracketReviewAndSendButton.BUTTON_HEIGHT - insets.getBottom() - insets.getTop() + 1);
        }
    }

    /**
     * raise visibility
     */
    @Override
    public ObservableList<Node> getChildren() {
        return super.getChildren();
    }
}
