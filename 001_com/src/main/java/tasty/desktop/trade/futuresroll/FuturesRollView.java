/*
 * The top-level futures roll panel. It builds every child control over one shared
 * FuturesRollEntryManager and switches between the entry controls and the review pane whenever the
 * visual state changes. Its public methods hand straight to the manager. Layout stacks the title,
 * description, quantity row, price field and mid/nat block from the top. The action buttons are
 * pinned to the bottom, and the review covers the area between them.
 */
package tasty.desktop.trade.futuresroll;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.net.AppSession;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionEntry;

import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.desktop.control.TextLeftGraphicRightLabel;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.control.NodeGroup;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.CommonOrderEntryState;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryState;

public class FuturesRollView extends Region {
	public static final String CSS_CLASS = "futures-roll";

	private final FuturesRollEntryManager futuresRollEntryManager;

	private final TextLeftGraphicRightLabel rollingTitleWithAccountInfo = NodeUtil.addStyleClass(new TextLeftGraphicRightLabel("ROLLING"), "futures-roll-rolling-title");
	private final FuturesRollAccountInfo accountInfo;
	private final FuturesRollDescription description;
	private final Label quantityTitle = NodeUtil.addStyleClass(new Label("Qty to Roll:"), "futures-roll-quantity-title");
	private final FuturesRollQuantityField quantityField;
	private final FuturesRollMidNat midNat;
	private final FuturesRollPriceField priceField;

	private final FuturesRollActionButtons actionButtons;
	private final FuturesRollReview review;

	/**
	 * Held in a field so the registered observer stays reachable while the view exists.
	 */
	private final Observer<ChangeEvent> visualStateChanged;

	private final NodeGroup entryNodes;

	@Inject
	public FuturesRollView(
			AppSession appSession,
			FuturesRollEntryManager futuresRollEntryManager,
			Provider<AccountComboBox> accountComboBoxProvider,
			Provider<AccountShapeView> accountShapeViewProvider) {
		getStyleClass().add(CSS_CLASS);

		this.futuresRollEntryManager = futuresRollEntryManager;
		this.description = new FuturesRollDescription(futuresRollEntryManager);
		this.accountInfo = new FuturesRollAccountInfo(appSession, futuresRollEntryManager, accountShapeViewProvider);
		this.quantityField = new FuturesRollQuantityField(futuresRollEntryManager);
		this.midNat = new FuturesRollMidNat(futuresRollEntryManager);
		this.priceField = new FuturesRollPriceField(futuresRollEntryManager);
		this.actionButtons = new FuturesRollActionButtons(futuresRollEntryManager);

		this.review = new FuturesRollReview(appSession, futuresRollEntryManager, accountComboBoxProvider, accountShapeViewProvider);
		// Unmanaged, so the parent's managed layout ignores it. layoutChildren places it by hand
		// over the entry area.
		this.review.setManaged(false);

		this.rollingTitleWithAccountInfo.setGraphic(accountInfo);

		// These entry nodes are hidden and shown together. The title and action buttons are not in
		// the group, so they stay visible in both modes.
		this.entryNodes = new NodeGroup(description, quantityTitle, quantityField, midNat, priceField);

		final FuturesRollEntryState entryState = futuresRollEntryManager.getEntryState();
		// Fires immediately, so the initial mode matches the state. Confirmation shows the review,
		// and any other state shows the entry nodes.
		this.visualStateChanged = BouleUtil.addWeakObserverAndTrigger(entryState, CommonOrderEntryState.Property.visualState, event -> {
			if (entryState.getVisualState().isConfirmation()) {
				entryNodes.setVisible(false);
				this.review.setVisible(true);
			} else {
				entryNodes.setVisible(true);
				this.review.setVisible(false);
			}
		});

		getChildren().setAll(
				rollingTitleWithAccountInfo,
				description,
				quantityTitle,
				quantityField,
				midNat,
				priceField,
				review,
				actionButtons
		);
	}

	@Override
	protected double computePrefHeight(double width) {
		// Uses 30 as the row unit. With zero insets and a 30-high title, the total is
		// 30+30+30+30+10+60+30+37.5+30 = 287.5.
		double height = 30;// a line of space between elements
		final Insets insets = getInsets();

		height = insets.getTop()
				+ rollingTitleWithAccountInfo.prefHeight(width)
				+ height // description
				+ height // quantity row
				+ height // price row
				+ height / 3 // mid nat row
				+ height * 2// custom sdiff row
				+ height // gap
				+ height * 1.25// spread selector row
				+ height // action button row
				+ insets.getBottom();
		return height;
	}

	@Override
	protected double computePrefWidth(double height) {
		// A fixed 320 content width plus the left and right insets.
		double width = 320;

		Insets insets = getInsets();

		return insets.getLeft() + width + insets.getRight();
	}

	@Override
	protected void layoutChildren() {
		InsetsHelper g = InsetsHelper.create(this);

		double leftX;
		double rightX;
		double topY;
		double bottomY;
		double height;
		double width;

		height = 30;
		topY = g.contentY;
		leftX = g.contentX;

		width = g.contentWidth / 2;

		// The title spans the full width starting at x 0. The quantity title and field then split
		// one row into two halves.
		topY = g.topToBottom(rollingTitleWithAccountInfo, 0, topY, getWidth(), height);
		topY = g.topToBottom(description, topY, height);
		rightX = g.leftToRight(quantityTitle, leftX, topY, width, height);
		topY = g.topToBottom(quantityField, rightX, topY, width, height);

		topY = g.topToBottom(priceField, topY, height);

		// A third of a row of space, then the mid/nat block at double height (60).
		topY += height / 3;

		height = height * 2;
		g.topToBottom(midNat, topY, height);

		// The action buttons are 37.5 high, pinned to the bottom edge at full width. The review
		// ends 5 above them.
		height = 30 * 1.25;

		bottomY = g.getBottomToTopStart() - height;
		actionButtons.resizeRelocate(0, bottomY, getWidth(), height);

		bottomY -= 5;

		// The review starts 10 below the title's actual height, offset from contentY.
		topY = rollingTitleWithAccountInfo.getHeight() + 10;

		review.resizeRelocate(
				g.contentX,
				g.contentY + topY,
				g.contentWidth,
				g.remainingHeightTop(bottomY - topY));
	}

	/**
	 * Resets the shared entry state through the manager.
	 */
	public void clear() {
		futuresRollEntryManager.clear();
	}

	/**
	 * Begins a roll for the given position. The visible content follows from the state the manager
	 * updates.
	 */
	public void startRoll(final PositionEntry positionEntry) {
		futuresRollEntryManager.startRoll(positionEntry);
	}

	public void startEdit(final OrderStatus orderStatus) {
		futuresRollEntryManager.edit(orderStatus);
	}

	/**
	 * Whether a position can be rolled is decided entirely by the manager.
	 */
	public boolean canRoll(final PositionEntry entry) {
		return futuresRollEntryManager.canRoll(entry);
	}
}
