/*
 * Hosts the bracket order container in a fixed-size window whose life is tied to the manager and
 * the controller. While it exists, the controller's popup flag is marked open and the height grows
 * with the number of source entries. It closes itself when the visual mode becomes NONE, or when
 * the structure changes in a way other than a quantity change or an added leg. Hiding undoes the
 * constructor's registrations, detaches the container from the scene, then pauses and clears the
 * manager.
 */
package tasty.desktop.trade.bracket;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.ui.orderEntry.StructureChangedEvent;
import com.cylania.ui.orderEntry.StructureChangedTracker;

import java.util.Set;

import javafx.scene.Scene;
import javafx.scene.layout.Pane;
import javafx.stage.StageStyle;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.javafx.inspector.Inspectable;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.complex.BracketOrderSourceMode;

public class BracketOrderEntryPopup extends Inspectable.Stage {
	public static final double WIDTH = 670;
	public static final double BASE_HEIGHT = 570;
	private final BracketOrderEntryController controller;
	private final BracketOrderEntryManager manager;
	private final WindowDimensionManager windowDimensionManager;
	private final StructureChangedTracker structureChangedTracker;
	/**
	 * Closes unless the event lists no change types or includes Quantity or LegAdded. A set
	 * holding only some other type closes the window, while one holding Quantity plus another type
	 * keeps it open.
	 */
	private final Observer<StructureChangedEvent> structureChangedObserver = event -> {
		final Set<StructureChangedEvent.ChangeType> changeTypes = event.getChangeTypes();
		
		if (changeTypes.isEmpty() || changeTypes.contains(StructureChangedEvent.ChangeType.Quantity) || changeTypes.contains(StructureChangedEvent.ChangeType.LegAdded)) {
			return;
		}
		
		this.close();
	};
	private final WeakObserver<StructureChangedEvent> weakStructureChangedObserver = new WeakObserver<>(this.structureChangedObserver);
	private final Observer<ChangeEvent> visualModeObserver = event -> {
		if (BracketOrderEntryManager.VisualMode.NONE == event.getNewValue()) {
			this.close();
		}
	};
	private final WeakObserver<ChangeEvent> weakVisualModeObserver = new WeakObserver<>(this.visualModeObserver);
	private final JavaFxLoopUpdater heightUpdater = JavaFxLoopUpdater.createScheduleOnce();

	@Inject
	public BracketOrderEntryPopup(
		final Provider<BracketOrderContainer> bracketOrderEntryContainerProvider,
		final BracketOrderEntryManager bracketOrderEntryManager,
		final BracketOrderEntryController controller,
		final WindowDimensionManager windowDimensionManager,
		final StructureChangedTracker structureChangedTracker)
	{
		this.setTitle("tastytrade - Bracket Order");
		this.initStyle(StageStyle.DECORATED);
		this.initOwner(AsyncErrorListener.window);
		this.controller = controller;
		this.manager = bracketOrderEntryManager;
		this.windowDimensionManager = windowDimensionManager;
		this.structureChangedTracker = structureChangedTracker;
		windowDimensionManager.registerZoomOutOnlyWidth(this, WIDTH);
		windowDimensionManager.registerZoomOutOnlyHeight(this, BASE_HEIGHT);
		this.setMaximized(false);
		this.setResizable(false);
		final BracketOrderContainer root = bracketOrderEntryContainerProvider.get();
		final Scene scene = windowDimensionManager.createZoomOutOnlyZoomableScene(root);
		this.setScene(scene);
		DesktopApp.GLOBAL_HOT_KEYS.attach(this);
		ScenesManager.INSTANCE.register(this);
		// The flag is marked open in the constructor, before show is called, so the controller's
		// guard already sees this popup while it is being shown.
		controller.setPopupOpen(true);
		this.manager.addObserver(BracketOrderEntryManager.Property.visualMode, this.weakVisualModeObserver);
		this.structureChangedTracker.addObserver(this.weakStructureChangedObserver);
		
		// The window is resized whenever the source entries change.
		this.heightUpdater
			.on(bracketOrderEntryManager.getSourceEntries())
			.thenRun(this::updateHeight);
		
		this.setOnHidden(event -> {
			controller.setPopupOpen(false);
			this.manager.removeObserver(BracketOrderEntryManager.Property.visualMode, this.weakVisualModeObserver);
			this.structureChangedTracker.removeObserver(this.weakStructureChangedObserver);
			ScenesManager.INSTANCE.unregister(BracketOrderEntryPopup.this);
			DesktopApp.GLOBAL_HOT_KEYS.detach(this);
			this.setScene(null);
			// Replacing the root with an empty pane detaches the container from this scene, since
			// a JavaFX node can be the root of only one scene at a time.
			scene.setRoot(new Pane());
			// The manager is paused and cleared only after the visual mode and structure observers
			// are removed, so changes made by clearing do not reach them.
			bracketOrderEntryManager.pause();
			bracketOrderEntryManager.clear();
		});
	}

	private void updateHeight() {
		final int legCount = this.manager.getSourceEntries().size();
		// The height is 570, plus 30 per source entry, plus 40 in position-entry mode. For
		// example, three entries from a position give 570 + 90 + 40 = 700.
		double totalHeight = BASE_HEIGHT + (30 * legCount);
		
		if (this.manager.getSourceMode() == BracketOrderSourceMode.POSITION_ENTRY) {
			totalHeight += 40;
		}
		
		this.setHeight(totalHeight);
	}
}
