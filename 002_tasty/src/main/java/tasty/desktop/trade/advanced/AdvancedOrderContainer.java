/*
 * Shows either the bracket order entry view, the conditional order entry view or a waiting label,
 * always with a choice box above it for the advanced order type. A view updater watches the source
 * entries and the properties of the shared AdvancedOrderState and rebuilds the children. A second
 * updater watches both managers' visual modes and removes the choice box while either manager is
 * confirming. Picking a new type writes it to the shared state and pauses or resumes the bracket
 * manager. It also starts the other controller with the current source mode and position entries
 * and moves the view updater's watch to that manager's source entries.
 */
package tasty.desktop.trade.advanced;

import com.cylania.boule.BouleArray;
import com.cylania.desktop.trade.control.OrderEntrySimpleVerticalLabeled;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.SecurityEntry;

import dagger.Reusable;

import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.common.util.CollectionUtil;
import tasty.desktop.trade.advanced.bracket.BracketOrderEntryController;
import tasty.desktop.trade.advanced.bracket.BracketOrderEntryView;
import tasty.desktop.trade.advanced.conditional.ConditionalOrderEntryController;
import tasty.desktop.trade.advanced.conditional.ConditionalOrderEntryView;
import com.cylania.javafx.util.InsetsHelper;
import tasty.ui.orderentry.complex.AdvancedOrderState;
import tasty.ui.orderentry.complex.AdvancedOrderStateType;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.complex.BracketOrderSourceMode;
import tasty.ui.orderentry.complex.ConditionalOrderEntryManager;

@Reusable
public class AdvancedOrderContainer extends StackPane {
    /**
     * Each view is taken once from its provider in the constructor and reused; only one of them is
     * a child at any time.
     */
    private final BracketOrderEntryView bracketOrderEntryView;
    private final ConditionalOrderEntryView conditionalOrderEntryView;
    private final BracketOrderEntryManager bracketOrderEntryManager;
    private final ConditionalOrderEntryManager conditionalOrderEntryManager;
    private final BracketOrderEntryController bracketOrderEntryController;
    private final ConditionalOrderEntryController conditionalOrderEntryController;
    private final Label emptyLabel;
    /**
     * Created with createScheduleOnce and run by thenRun when a property registered through
     * on(...) changes or when schedule() is called.
     */
    private final JavaFxLoopUpdater viewUpdater;
    private final JavaFxLoopUpdater visualModeUpdater;
    private final AdvancedOrderState advancedOrderState;
    private final ChoiceBox<AdvancedOrderStateType> advancedOrderStateTypeChoiceBox;
    private final OrderEntrySimpleVerticalLabeled advancedOrderTypeControl;

    @Inject
    public AdvancedOrderContainer(final AdvancedOrderState advancedOrderState,
                                  final Provider<BracketOrderEntryView> bracketOrderEntryViewProvider,
                                  final Provider<ConditionalOrderEntryView> conditionalOrderEntryViewProvider,
                                  final BracketOrderEntryManager bracketOrderEntryManager,
                                  final ConditionalOrderEntryManager conditionalOrderEntryManager,
                                  final BracketOrderEntryController bracketOrderEntryController,
                                  final ConditionalOrderEntryController conditionalOrderEntryController) {
        this.emptyLabel = new Label("Waiting for an advanced order");
        this.viewUpdater = JavaFxLoopUpdater.createScheduleOnce();
        this.visualModeUpdater = JavaFxLoopUpdater.createScheduleOnce();
        this.advancedOrderStateTypeChoiceBox = new ChoiceBox<>();
        this.advancedOrderTypeControl = new OrderEntrySimpleVerticalLabeled("Advanced order type", this.advancedOrderStateTypeChoiceBox);
        this.bracketOrderEntryView = bracketOrderEntryViewProvider.get();
        this.conditionalOrderEntryView = conditionalOrderEntryViewProvider.get();
        this.bracketOrderEntryManager = bracketOrderEntryManager;
        this.conditionalOrderEntryManager = conditionalOrderEntryManager;
        this.advancedOrderState = advancedOrderState;
        this.bracketOrderEntryController = bracketOrderEntryController;
        this.conditionalOrderEntryController = conditionalOrderEntryController;
        this.advancedOrderStateTypeChoiceBox.setItems(FXCollections.observableArrayList(AdvancedOrderStateType.values()));
        // The initial selection is set before the listener is attached, so it does not start a
        // type switch.
        this.advancedOrderStateTypeChoiceBox.getSelectionModel().select(advancedOrderState.getAdvancedOrderStateType());
        this.advancedOrderStateTypeChoiceBox.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
            // Skips null, and skips a value equal to the state's type; the second case covers
            // viewUpdater calling setValue to mirror the state, which must not run the switch
            // logic again.
            if (newValue == null || newValue == advancedOrderState.getAdvancedOrderStateType()) {
                return;
            }

            this.handleAdvancedOrderStateTypeChange(newValue);
        });
        // Both source lists are watched at first; handleAdvancedOrderStateTypeChange later swaps
        // out the list of the inactive manager.
        this.viewUpdater
            .on(bracketOrderEntryManager.getSourceEntries())
            .on(conditionalOrderEntryManager.getSourceEntries())
            .on(advancedOrderState.advancedOrderStateTypeProperty())
            .on(advancedOrderState.advancedOrderSourceModeProperty())
            .on(advancedOrderState.isAdvancedOrderStateTypeLockedProperty())
            .thenRun(() -> {
                this.advancedOrderStateTypeChoiceBox.setValue(advancedOrderState.getAdvancedOrderStateType());
                this.advancedOrderStateTypeChoiceBox.setDisable(advancedOrderState.isAdvancedOrderStateTypeLocked());
                this.updateCurrentView();
            });
        // Scheduled once so the children are built at startup without waiting for a change.
        this.viewUpdater.schedule();
        this.advancedOrderTypeControl.getStyleClass().add("advanced-order-type-control");
        // The type control is added here and also re-added last by updateCurrentView, which keeps
        // it on top in the StackPane's stacking order.
        getChildren().add(this.advancedOrderTypeControl);

        this.visualModeUpdater
            .on(bracketOrderEntryManager.visualModeProperty())
            .on(conditionalOrderEntryManager.visualModeProperty())
            .thenRun(this::updateChoiceBoxVisibility);
        // Runs the confirmation check once at startup so the choice box matches the managers'
        // current visual modes.
        this.visualModeUpdater.schedule();
    }

    private void handleAdvancedOrderStateTypeChange(AdvancedOrderStateType newValue) {
        this.advancedOrderState.setAdvancedOrderStateType(newValue);
        // The source mode is the one the active manager last put on the shared state, for both switches.
        final BracketOrderSourceMode sourceMode = this.advancedOrderState.getAdvancedOrderSourceMode();
        if (newValue == AdvancedOrderStateType.CONDITIONAL) {
            // When switching to conditional, the bracket manager is paused and its position
            // entries are handed to the conditional controller, so the positions carry across the
            // switch.
            this.bracketOrderEntryManager.pause();
            final List<PositionEntry> positionEntries = this.bracketOrderEntryManager.getPositionEntries();
            this.conditionalOrderEntryController.start(sourceMode, positionEntries);
            this.viewUpdater.off(this.bracketOrderEntryManager.getSourceEntries());
            this.viewUpdater.on(this.conditionalOrderEntryManager.getSourceEntries());
        } else if (newValue == AdvancedOrderStateType.BRACKET) {
            // When switching to bracket, the bracket manager resumes and takes the conditional
            // manager's position entries, the mirror image of the conditional branch.
            this.bracketOrderEntryManager.resume();
            final List<PositionEntry> positionEntries = this.conditionalOrderEntryManager.getPositionEntries();
            this.bracketOrderEntryController.start(sourceMode, positionEntries);
            this.viewUpdater.off(this.conditionalOrderEntryManager.getSourceEntries());
            this.viewUpdater.on(this.bracketOrderEntryManager.getSourceEntries());
        }
    }

    /**
     * Removes all four candidates, then adds the label or one view, and adds the type control
     * last. If the entries are non-empty but the state is neither bracket nor conditional, only
     * the control remains. Outside bracket mode the conditional list is checked for emptiness.
     */
    private void updateCurrentView() {
        final ObservableList<Node> children = this.getChildren();
        children.remove(this.bracketOrderEntryView);
        children.remove(this.conditionalOrderEntryView);
        children.remove(this.emptyLabel);
        children.remove(this.advancedOrderTypeControl);

        //Load view
        final BouleArray<SecurityEntry> sourceEntries = this.advancedOrderState.isBracket()
                ? this.bracketOrderEntryManager.getSourceEntries()
                : this.conditionalOrderEntryManager.getSourceEntries();
        if (CollectionUtil.isEmpty(sourceEntries)) {
            //Empty
            children.add(this.emptyLabel);
        } else if (this.advancedOrderState.isBracket()) {
            //Bracket
            children.add(this.bracketOrderEntryView);
        } else if (this.advancedOrderState.isConditional()) {
            //Conditional
            children.add(this.conditionalOrderEntryView);
        }

        children.add(this.advancedOrderTypeControl);
    }

    /**
     * StackPane's own layout runs first, then both views are placed from the top edge with the
     * remaining height and the control is set over them at the top left.
     */
    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        final InsetsHelper helper = InsetsHelper.create(this);
        double currentY = helper.getTop();
        helper.topToBottom(this.bracketOrderEntryView, currentY, helper.remainingHeightBottom(currentY));
        helper.topToBottom(this.conditionalOrderEntryView, currentY, helper.remainingHeightBottom(currentY));
        // For example, a content width of 600 gives a control width of 295 and a fixed height of
        // 60.
        final double halfWidth = helper.contentWidth / 2.0 - 5;
        helper.topToBottom(this.advancedOrderTypeControl, helper.getLeft(), currentY, halfWidth, 60);
    }

    /**
     * Adds or removes the control only when its presence differs from what is needed, since JavaFX
     * rejects adding the same node to a parent's children twice.
     */
    private void updateChoiceBoxVisibility() {
        final ObservableList<Node> children = getChildren();
        boolean hasChoiceBox = children.contains(this.advancedOrderTypeControl);
        boolean canHaveChoiceBox = !isConfirmation();

        if (canHaveChoiceBox && !hasChoiceBox) {
            children.add(this.advancedOrderTypeControl);
        } else if (!canHaveChoiceBox && hasChoiceBox) {
            children.remove(this.advancedOrderTypeControl);
        }
    }

    /**
     * True when either manager is in a confirm mode; a null mode counts as not confirming.
     */
    private boolean isConfirmation() {
        AdvancedOrderState.VisualMode bracketMode = this.bracketOrderEntryManager.getVisualMode();
        AdvancedOrderState.VisualMode conditionalMode = this.conditionalOrderEntryManager.getVisualMode();
        return (bracketMode != null && bracketMode.isConfirm()) || (conditionalMode != null && conditionalMode.isConfirm());
    }
}
