/*
 * Opens the advanced order entry window and ties its lifetime to shared order state. The
 * constructor sets up the stage, builds the zoomable scene around an AdvancedOrderContainer, marks
 * both order controllers as having an open popup, and subscribes to visual-mode and
 * structure-change events, either of which can close the window. The height is recomputed from the
 * active manager's leg count and state flags. Closing runs one hidden handler that undoes each
 * registration and clears both managers, so the order of teardown steps there matters.
 */
package tasty.desktop.trade.advanced;

import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.DesktopUtil;
import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.ui.orderEntry.StructureChangedEvent;
import com.cylania.ui.orderEntry.StructureChangedTracker;

import java.util.Set;

import javafx.scene.Scene;
import javafx.scene.layout.Pane;
import javafx.stage.StageStyle;
import javafx.stage.WindowEvent;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.trade.advanced.bracket.BracketOrderEntryController;
import tasty.desktop.trade.advanced.conditional.ConditionalOrderEntryController;
import tasty.javafx.inspector.Inspectable;
import tasty.ui.orderentry.complex.AdvancedOrderState;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.complex.ConditionalOrderEntryManager;

public class AdvancedOrderEntryPopup extends Inspectable.Stage {

    /**
     * Both sizes are registered as zoom-out-only limits in the constructor, and BASE_HEIGHT is
     * also the starting value of every height sum in updateHeight.
     */
    public static final double WIDTH = 670, BASE_HEIGHT = 570;

    private final BracketOrderEntryController bracketController;
    private final ConditionalOrderEntryController conditionalController;
    private final BracketOrderEntryManager bracketManager;
    private final ConditionalOrderEntryManager conditionalManager;
    private final ConditionalOrderEntryManager conditionalOrderEntryManager;
    private final AdvancedOrderState advancedOrderState;
    private final WindowDimensionManager windowDimensionManager;
    private final StructureChangedTracker structureChangedTracker;
    /**
     * Closes the popup only for a non-empty set of change types that includes none of Quantity,
     * LegAdded, LegRemoved or OrderType. For example, a set holding only Quantity keeps the window
     * open, and an empty set never closes it.
     */
    private final Observer<StructureChangedEvent> structureChangedObserver = event -> {
        final Set<StructureChangedEvent.ChangeType> changeTypes = event.getChangeTypes();
        if (!changeTypes.isEmpty() &&
                !changeTypes.contains(StructureChangedEvent.ChangeType.Quantity) &&
                !changeTypes.contains(StructureChangedEvent.ChangeType.LegAdded) &&
                !changeTypes.contains(StructureChangedEvent.ChangeType.LegRemoved) &&
                !changeTypes.contains(StructureChangedEvent.ChangeType.OrderType)) {
            close();
        }
    };

    /**
     * This field holds the wrapper that is registered with the tracker, so it stays reachable for
     * as long as the popup does and can be removed by the same reference on hide.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private final WeakObserver<StructureChangedEvent> weakStructureChangedObserver = new WeakObserver<>(structureChangedObserver);
    /**
     * Holds the observer returned by addWeakObserver so it stays reachable as long as the popup
     * does. It closes the window once the visual mode becomes NONE.
     */
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private final Observer<ChangeEvent> visualModeObserver;

    /**
     * Runs updateHeight again when either manager's entries, the showing state or the order state
     * type changes.
     */
    private final JavaFxLoopUpdater heightUpdater = JavaFxLoopUpdater.createScheduleOnce();

    @Inject
    public AdvancedOrderEntryPopup(Provider<AdvancedOrderContainer> advancedOrderContainerProvider,
                                   BracketOrderEntryManager bracketOrderEntryManager,
                                   BracketOrderEntryController bracketController,
                                   ConditionalOrderEntryController conditionalController,
                                   AdvancedOrderState advancedOrderState,
                                   WindowDimensionManager windowDimensionManager,
                                   StructureChangedTracker structureChangedTracker,
                                   PlatformConfigurationManager platformConfigurationManager,
                                   ConditionalOrderEntryManager conditionalOrderEntryManager
    ) {
        setTitle(DesktopUtil.getBrokerageName(platformConfigurationManager) + " - " + "Advanced Order");
        initStyle(StageStyle.DECORATED);
        initOwner(AsyncErrorListener.window);

        this.conditionalOrderEntryManager = conditionalOrderEntryManager;
        this.bracketController = bracketController;
        this.conditionalController = conditionalController;
        this.bracketManager = bracketOrderEntryManager;
        this.conditionalManager = conditionalOrderEntryManager;
        this.advancedOrderState = advancedOrderState;
        this.windowDimensionManager = windowDimensionManager;
        this.structureChangedTracker = structureChangedTracker;

        windowDimensionManager.registerZoomOutOnlyWidth(this, WIDTH);
        windowDimensionManager.registerZoomOutOnlyHeight(this, BASE_HEIGHT);

        setMaximized(false);
        setResizable(false);

        // The container comes from a provider and get() is called once, so each popup builds its
        // own root.
        AdvancedOrderContainer root = advancedOrderContainerProvider.get();
        Scene scene = windowDimensionManager.createZoomOutOnlyZoomableScene(root);

        setScene(scene);
        DesktopApp.GLOBAL_HOT_KEYS.attach(this);

        ScenesManager.INSTANCE.register(this);
        // These flags stay true until the hidden handler resets them.
        bracketController.setPopupOpen( true );
        conditionalController.setPopupOpen(true);

        visualModeObserver = BouleUtil.addWeakObserver(advancedOrderState.visualModeProperty(), ce -> {
            if( AdvancedOrderState.VisualMode.NONE == ce.getNewValue() ) {
                close();
            }
        });
        structureChangedTracker.addObserver(weakStructureChangedObserver);

        // baseline 570 + 30 per entry + panel 40 if position is shown.
        heightUpdater
                .on(bracketOrderEntryManager.getSourceEntries())
                .on(conditionalOrderEntryManager.getSourceEntries())
                .on(showingProperty())
                .on(advancedOrderState.advancedOrderStateTypeProperty())
                .thenRun(this::updateHeight)
        ;

        // Undoes the constructor's setup when the window hides: it resets the popup flags, removes
        // the structure observer, unregisters from the scenes manager and hot keys, detaches the
        // scene, then pauses and clears both managers.
        setOnHidden( (WindowEvent event) -> {
            bracketController.setPopupOpen(false);
            conditionalController.setPopupOpen( false );
            structureChangedTracker.removeObserver(weakStructureChangedObserver);
            ScenesManager.INSTANCE.unregister(this);
            DesktopApp.GLOBAL_HOT_KEYS.detach(this);
            setScene(null);
            // Replacing the root with an empty Pane detaches the advanced order container from the
            // scene after the scene has left the stage.
            scene.setRoot(new Pane());
            // The bracket manager is paused before it is cleared. Only the conditional manager is
            // cleared without a pause.
            bracketOrderEntryManager.pause();
            bracketOrderEntryManager.clear();
            conditionalOrderEntryManager.clear();
        });
    }

    /**
     * Sums BASE_HEIGHT, 30 per source entry, 40 if a position entry is shown and 60 if the order
     * state type is locked. For example, two bracket entries with both flags set give 570 + 60 +
     * 40 + 60 = 730. No entries and no flags leave 570.
     */
    private void updateHeight() {
        // The leg count comes from the bracket manager when the state is a bracket and from the
        // conditional manager otherwise.
        BouleArray<SecurityEntry> sourceEntries = advancedOrderState.isBracket()
            ? bracketManager.getSourceEntries()
            : conditionalManager.getSourceEntries();
        int legCount = sourceEntries.size();
        final double compensateLeg = 30;
        final double compensateAdvancedOrderStateTypeLocked = 60;
        final double compensateHasPositionEntry = 40;

        double totalHeight = BASE_HEIGHT
                + compensateLeg * legCount;
        if (advancedOrderState.isPositionEntry()) {
            totalHeight += compensateHasPositionEntry;
        }
        if (advancedOrderState.isAdvancedOrderStateTypeLocked()) {
            totalHeight += compensateAdvancedOrderStateTypeLocked;
        }
        setHeight(totalHeight);
    }

}
