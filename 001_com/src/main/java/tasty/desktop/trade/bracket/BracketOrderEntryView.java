/*
 * Lays out the bracket order screen: a starting-point panel on the left, a closing-order panel on
 * the right, a footer along the bottom, and a confirmation overlay that appears while the
 * manager's visual mode is CONFIRM. The manager's source mode picks which injected starting view
 * fills the left panel. Edit mode and scene changes move focus to that panel. The overlay is added
 * and removed as a child on each visual-mode change, and layoutChildren sizes it over everything
 * above the footer strip.
 */
package tasty.desktop.trade.bracket;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.javafx.boule.BoulePropertyUtil;

import dagger.Reusable;

import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.javafx.inspector.Inspectable;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

@Reusable
public class BracketOrderEntryView
		extends Region
		implements Inspectable
{
	/**
	 * Shared label column width, also used by sibling views such as the time-in-force row to line
	 * up their labels.
	 */
	static final double LABEL_WIDTH = 120.0;

	public static final String CSS_CLASS = "bracket-order-entry";

	public static final String LABEL_INPUT        = "bracket-order-entry-label-input";
	public static final String NUMERIC_TEXT       = "bracket-order-entry-numeric";
	public static final String HEADER_TEXT        = "bracket-order-entry-header";
	public static final String SECURITY_PILL      = "bracket-order-entry-security-pill";

	public static final double CHOICE_BOX_WIDTH = 50.0;

	private final BracketPanel<BracketStartingBaseView> startingPointPanel;
	private final BracketPanel<BracketClosingOrderView> closingOrderPanel;

	private final BracketFooter footer;
	/**
	 * Kept as a provider rather than one instance, so each confirmation can obtain its own
	 * container.
	 */
	private Provider<BracketConfirmationContainer> confirmationContainerProvider;
	/**
	 * Non-null only while the overlay is a child; layoutChildren checks it before sizing.
	 */
	private BracketConfirmationContainer confirmationContainer;

	private final BracketStartingOrderEntryView startingOrderEntryView;
	private final BracketStartingPositionView startingPositionView;

	@Inject
	public BracketOrderEntryView(BracketOrderEntryController controller,
										  BracketOrderEntryManager manager,
										  Provider<BracketConfirmationContainer> confirmationContainerProvider,
										  BracketStartingOrderEntryView startingOrderEntryView,
										  BracketStartingPositionView startingPositionView)
	{
		this.confirmationContainerProvider = confirmationContainerProvider;

		startingPointPanel = NodeUtil.addStyleClass(new BracketPanel<BracketStartingBaseView>(), "bracket-order-entry-starting-point-panel");
		startingPointPanel.setTitle("Order Entry Starting Point");

		closingOrderPanel  = NodeUtil.addStyleClass(new BracketPanel<>("Closing Order", new BracketClosingOrderView(controller, manager)), "bracket-order-entry-closing-order-panel");

		this.startingOrderEntryView = startingOrderEntryView;
		this.startingPositionView = startingPositionView;

		// A null or unrecognised source mode empties the panel, so the previous starting view
		// never stays in place.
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
				}
			}
		});

		// This is an invalidation listener, so it fires on every scene change, including removal
		// from a scene.
		sceneProperty().addListener(observable -> startingPointPanel.requestFocus());

		controller.isEditModeProperty().addListener((observable, oldValue, editMode) -> {
			if (editMode) startingPointPanel.requestFocus();
		});

		footer                = new BracketFooter(controller, manager);

		// Both observer fields are initialised before this constructor body runs, so the wrapper
		// is non-null here. The manager receives only the wrapper, while the plain lambda field
		// keeps the wrapped observer reachable for as long as this view lives.
		manager.addObserver(BracketOrderEntryManager.Property.visualMode, weakVisualModeObserver);

		getStyleClass().add(CSS_CLASS);

		getChildren().setAll(
				startingPointPanel,
				closingOrderPanel,
				footer
		);
	}

	/**
	 * Any visual mode other than CONFIRM, null included, removes the overlay.
	 */
	private final Observer<ChangeEvent> visualModeObserver = visualMode -> {
		if (visualMode.getNewValue() == BracketOrderEntryManager.VisualMode.CONFIRM) {
			showConfirmationPopup();
		} else {
			hideConfirmationPopup();
		}
	};
	private final WeakObserver<ChangeEvent> weakVisualModeObserver = new WeakObserver<ChangeEvent>(visualModeObserver);


	private void hideConfirmationPopup()
	{
		if (null != confirmationContainer) {
			getChildren().remove(confirmationContainer);
			confirmationContainer = null;
		}
	}

	private void showConfirmationPopup()
	{
		// Clearing first means the null check below always passes, so every CONFIRM event swaps in
		// a new container from the provider.
		hideConfirmationPopup();

		if (null == confirmationContainer) {
			confirmationContainer = confirmationContainerProvider.get();
			getChildren().add(confirmationContainer);
		}
	}

	@Override
	protected void layoutChildren()
	{
		final InsetsHelper hp = InsetsHelper.create(this);
		// Two equal columns with a 10-pixel gap: for a content width of 800, each panel is 395
		// wide and the closing panel starts at left + 405.
		double maxPanelWidth = hp.contentWidth/2-5;
		final double left = hp.contentX;
		double top = hp.contentY;
		final double closingOrderPrefHeight = closingOrderPanel.prefHeight(-1);
		double startingPointPrefHeight = startingPointPanel.computePrefHeight(-1);
		// Fixed offset in pixels below the content top; the starting panel's vertical centre is
		// placed there.
		double height470 = 285;

		// the starting point panel is vertically centered on a fixed offset from the top
		startingPointPanel.resizeRelocate(left, top+height470-startingPointPrefHeight/2, maxPanelWidth, startingPointPrefHeight);
		closingOrderPanel.resizeRelocate(left+maxPanelWidth+10, top, maxPanelWidth, closingOrderPrefHeight);

		// The footer spans the full width, ignoring horizontal insets, in a 37.5-pixel strip
		// ending at the bottom content edge; this is the same height as
		// BracketReviewAndSendButton.BUTTON_HEIGHT.
		footer.resizeRelocate(0, hp.getBottomToTopStart()-37.5, getWidth(), 37.5);

		if (null != confirmationContainer) {
			Insets insets = getInsets();
			// The overlay covers the view from its corner down to the footer strip plus one pixel:
			// with a height of 600 and insets of 10 top and bottom, that is 600 - 37.5 - 20 + 1 =
			// 543.5.
			confirmationContainer.resizeRelocate(0, 0, getWidth(), getHeight()-37.5-insets.getBottom()-insets.getTop()+1);
		}
	}

	/**
	 * Widened to public so other code can reach this view's child list.
	 */
	@Override
	public ObservableList<Node> getChildren()
	{
		return super.getChildren();
	}
}
