/*
 * Top-level conditional order panel. It chooses which child panels to show from the manager's
 * source mode and adds or removes a confirmation container as the visual mode enters or leaves
 * CONFIRM, except in bracket mode. It also focuses the starting panel when the scene changes or
 * edit mode turns on. layoutChildren arranges the panels in two columns around a shared vertical
 * centre and pins a 37.5-high footer to the bottom.
 */
package tasty.desktop.trade.advanced.conditional;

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
import tasty.ui.orderentry.complex.ConditionalOrderEntryManager;

@Reusable
public class ConditionalOrderEntryView extends Region implements Inspectable {
    public static final String CSS_CLASS = "conditional-order-entry";
    public static final String LABEL_INPUT_CSS = "conditional-order-entry-label-input";
    public static final String NUMERIC_TEXT_CSS = "conditional-order-entry-numeric";
    public static final String HEADER_TEXT_CSS = "conditional-order-entry-header";

    /**
     * Also used as the label column width by ConditionalOrderEntryInputFields.
     */
    static final double LABEL_WIDTH = 120d;

    /**
     * Vertical gap above the left column in the position-entry layout.
     */
    private static final double ADVANCED_ORDER_TYPE_CONTROL_OFFSET = 70d;

    private final AdvancedPanel<ConditionalStartingBaseView> startingBaseView;
    private final ConditionalRulesAndConditionsView rulesAndConditionsView;
    private final AdvancedPanel<ConditionalClosingOrderView> closingOrderFieldsPanel;
    private final ConditionalOrderEntryManager conditionalOrderEntryManager;
    private final ConditionalStartingOrderEntryView startingOrderEntryView;
    private final ConditionalStartingPositionView startingPositionView;
    /**
     * Kept in a field because the observer is registered through addWeakObserver; holding it here
     * ties its lifetime to this view.
     */
    private final Observer<ChangeEvent> visualModeObserver;
    private final ConditionalFooter footer;
    /**
     * A fresh confirmation container is drawn from this provider each time the popup is shown.
     */
    private Provider<ConditionalConfirmationContainer> confirmationContainerProvider;
    private ConditionalConfirmationContainer confirmationContainer;
    private AdvancedOrderState advancedOrderState;

    @Inject
    public ConditionalOrderEntryView(
            ConditionalOrderEntryController controller,
            ConditionalOrderEntryManager conditionalOrderEntryManager,
            ConditionalStartingOrderEntryView startingOrderEntryView,
            ConditionalStartingPositionView startingPositionView,
            ConditionalRulesAndConditionsView rulesAndConditionsView,
            ConditionalClosingOrderView closingOrderFieldsView,
            Provider<ConditionalConfirmationContainer> confirmationContainerProvider,
            AdvancedOrderState advancedOrderState) {
        this.conditionalOrderEntryManager = conditionalOrderEntryManager;
        this.startingOrderEntryView = startingOrderEntryView;
        this.startingPositionView = startingPositionView;
        this.confirmationContainerProvider = confirmationContainerProvider;
        this.rulesAndConditionsView = rulesAndConditionsView;
        this.advancedOrderState = advancedOrderState;
        startingBaseView = NodeUtil.addStyleClass(new AdvancedPanel<>(), "conditional-order-entry-starting-point-panel");
        closingOrderFieldsPanel = NodeUtil.addStyleClass(new AdvancedPanel<>("Closing Order", closingOrderFieldsView), "conditional-order-entry-closing-order-panel");
        footer = new ConditionalFooter(controller, conditionalOrderEntryManager);

        // POSITION_ENTRY shows the starting panel, rules, closing order and footer. ORDER_ENTRY
        // shows only rules, the starting panel and footer. Any other mode shows just the empty
        // starting panel and footer. A null mode clears the panel content but leaves the child
        // list as it was.
        BoulePropertyUtil.observe(this, conditionalOrderEntryManager.sourceModeProperty(), newValue -> {
            if (null == newValue) {
                startingBaseView.setContent(null);
                return;
            }

            switch (newValue) {
                case POSITION_ENTRY:
                    startingBaseView.setContent(startingPositionView);
                    getChildren().setAll(startingBaseView, rulesAndConditionsView, closingOrderFieldsPanel, footer);
                    break;
                case ORDER_ENTRY:
                    startingBaseView.setContent(startingOrderEntryView);
                    getChildren().setAll(rulesAndConditionsView, startingBaseView, footer);
                    break;
                default:
                    startingBaseView.setContent(null);
                    getChildren().setAll(startingBaseView, footer);
                    break;
            }
        });


        BoulePropertyUtil.observe(this, advancedOrderState.startingPointDescriptionProperty(), startingBaseView::setTitle);

        sceneProperty().addListener(observable -> {
            startingBaseView.requestFocus();
        });

        controller.isEditModeProperty().addListener((value, oldValue, newValue) -> {
            if (newValue) {
                startingBaseView.requestFocus();
            }
        });

        // In bracket mode the observer changes nothing; otherwise CONFIRM shows the popup and any
        // other mode hides it.
        visualModeObserver = BouleUtil.addWeakObserver(advancedOrderState.visualModeProperty(), e -> {
            if (advancedOrderState.isBracket()) {
                return;
            }
            if (e.getNewValue() == AdvancedOrderState.VisualMode.CONFIRM) {
                showConfirmationPopup();
            } else {
                hideConfirmationPopup();
            }
        });

        getStyleClass().add(ConditionalOrderEntryView.CSS_CLASS);
    }

    /**
     * Safe to call repeatedly: a second call finds the field null and does nothing.
     */
    private void hideConfirmationPopup() {
        if (null != confirmationContainer) {
            getChildren().remove(confirmationContainer);
            confirmationContainer = null;
        }
    }

    /**
     * Hiding first always nulls the field, so the check below always passes and each show swaps in
     * a new container from the provider.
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
        InsetsHelper insetsHelper = InsetsHelper.create(this);
        // Two equal columns with a 10 gap: for contentWidth 800 each column is 395 wide, and the
        // right column starts at contentX + 405.
        double leftColumnWidth = (insetsHelper.contentWidth / 2) - 5;
        double leftRightColumnStarting = insetsHelper.contentX;
        double topColumnStarting = insetsHelper.contentY;
        double bottomColumnStarting = insetsHelper.contentY;

        // The left column stacks the starting panel 70 below the top and the rules 5 beneath it.
        // The closing panel in the right column is centred on contentY + 285; for a 200-high panel
        // its top is at contentY + 185.
        if (advancedOrderState.isPositionEntry()) {
            double startingViewHeight = startingBaseView.computePrefHeight(USE_COMPUTED_SIZE);
            double rulesHeight = rulesAndConditionsView.prefHeight(USE_COMPUTED_SIZE);
            topColumnStarting += ADVANCED_ORDER_TYPE_CONTROL_OFFSET;
            startingBaseView.resizeRelocate(leftRightColumnStarting, topColumnStarting, leftColumnWidth, startingViewHeight);
            topColumnStarting += startingViewHeight;
            topColumnStarting += 5;
            rulesAndConditionsView.resizeRelocate(leftRightColumnStarting, topColumnStarting, leftColumnWidth, rulesHeight);
            leftRightColumnStarting += leftColumnWidth;
            leftRightColumnStarting += 10;
            double closingOrderHeight = closingOrderFieldsPanel.prefHeight(USE_COMPUTED_SIZE);
            bottomColumnStarting += 285;
            bottomColumnStarting -= (closingOrderHeight / 2);
            closingOrderFieldsPanel.resizeRelocate(leftRightColumnStarting, bottomColumnStarting, leftColumnWidth, closingOrderHeight);
        }
        else {
            // Outside position entry the starting panel goes in the right column and the rules in
            // the left. Both are centred on contentY + 285, and the rules' x works back to
            // contentX.
            leftRightColumnStarting += leftColumnWidth;
            leftRightColumnStarting += 10;
            double startingViewHeight = startingBaseView.computePrefHeight(USE_COMPUTED_SIZE);
            bottomColumnStarting += 285;
            bottomColumnStarting -= (startingViewHeight / 2);

            startingBaseView.resizeRelocate(leftRightColumnStarting, bottomColumnStarting, leftColumnWidth, startingViewHeight);

            double rulesHeight = rulesAndConditionsView.prefHeight(USE_COMPUTED_SIZE);
            bottomColumnStarting = insetsHelper.contentY;
            bottomColumnStarting += 285;
            bottomColumnStarting -= (rulesHeight / 2);
            rulesAndConditionsView.resizeRelocate(leftRightColumnStarting - leftColumnWidth - 10, bottomColumnStarting, leftColumnWidth, rulesHeight);
        }

        // Spans the full width from x 0 regardless of insets and sits directly above the bottom
        // inset.
        footer.resizeRelocate(0, insetsHelper.getBottomToTopStart() - 37.5, getWidth(), 37.5);
        if (null != confirmationContainer) {
            Insets insets = getInsets();
            // Covers the view from the origin down to the footer; its height is the view's height
            // less the footer and the top and bottom insets, plus one.
            confirmationContainer.resizeRelocate(0, 0, getWidth(), getHeight() - 37.5 - insets.getBottom() - insets.getTop() + 1);
        }
    }

    /**
     * Region's getChildren is protected; this override makes the child list public.
     */
    @Override
    public ObservableList<Node> getChildren() {
        return super.getChildren();
    }
}
