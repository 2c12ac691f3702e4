/*
 * Renders a full-size flag for one position. It draws a shape sized to the view and a centred
 * description label. An in-the-money marker sits at the bottom and an EXP marker at the top, both
 * on the call or put side. The entry passed to updateItem also drives the selection helper, the
 * in-the-money text and the expiry helper. A primary double click toggles the position's
 * selection, and the context menu offers position actions built on first use.
 */
package com.cylania.desktop.trade.curve.control.flag;

import com.cylania.desktop.control.position.PositionActionsContextMenu;
import com.cylania.desktop.control.position.util.SelectedPositionNodeHelper;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.javafx.util.JavaFxRunLoop;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisOptionExpiredHelper;
import com.cylania.desktop.trade.curve.control.InTheMoneyText;
import com.cylania.desktop.trade.curve.shape.PositionFlagShape;
import com.cylania.desktop.trade.model.PositionEntryAdapter;
import com.cylania.desktop.trade.model.SecurityEntryAdapter;
import com.cylania.trade.model.PositionEntry;

import java.util.Date;

import javafx.geometry.Bounds;
import javafx.scene.control.Label;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.shape.Shape;

import javax.inject.Provider;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.MouseUtil;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiPositionEntryMulti;
import tasty.ui.position.SelectedPositionsManager;

public class PositionFlagView extends FlagView<PositionEntry> {
	public static final String ITM_CLASS = "order-entry-curve-flag-position-itm";

	private final InTheMoneyText inTheMoneyText;
	/**
	 * Unmanaged so layoutChildren places it; its visibility follows the expiry helper.
	 */
	private final PlainText expiredText = NodeUtil.addStyleClass(new PlainText("EXP"), ITM_CLASS);
	private final CurveAnalysisOptionExpiredHelper expiredHelper;

	private final Label body = new Label();
	private final FxBouleAdapter<PositionEntry, Label> bodyAdapter = FxBoule.label(body, UiPositionEntryMulti.CURVE_MODE_FLAG_DESCRIPTION);
	private final PositionEntryAdapter adapter = new PositionEntryAdapter(this);
	private final PositionFlagShape bodyShape = new PositionFlagShape();

	/**
	 * Created from the provider on the first request and reused after that.
	 */
	private PositionActionsContextMenu contextMenu;
	private final SelectedPositionNodeHelper selectedHelper;

	private final Provider<PositionActionsContextMenu> positionActionsContextMenuProvider;

	public PositionFlagView(CurveController curveController, Provider<PositionActionsContextMenu> positionActionsContextMenuProvider, SelectedPositionsManager selectedPositionsManager) {
		this.positionActionsContextMenuProvider = positionActionsContextMenuProvider;
		this.selectedHelper = new SelectedPositionNodeHelper(selectedPositionsManager, this);
		getStyleClass().add("order-entry-curve-flag-position");
		this.inTheMoneyText = NodeUtil.addStyleClass(new InTheMoneyText(curveController), ITM_CLASS);
		// Unmanaged, so the flag's layout does not size it and layoutChildren positions it by
		// hand.
		this.inTheMoneyText.setManaged(false);

		this.expiredHelper = new CurveAnalysisOptionExpiredHelper(curveController.getAnalysisManager().getAnalysisState(), JavaFxRunLoop.INSTANCE);
		this.expiredText.setManaged(false);
		this.expiredText.visibleProperty().bind(this.expiredHelper.isExpiredProperty());

		getChildren().addAll(this.bodyShape.getPath(), this.body, this.accountIndicator, this.inTheMoneyText, this.expiredText);
		// The label's text follows the adapter's entry through this binding.
		this.bodyAdapter.sourceProperty().bind(getAdapter().entryProperty());
		this.body.getStyleClass().add("order-entry-curve-flag-body");
		// The outline is bound to the view's size, so resizing the flag resizes the path.
		this.bodyShape.widthProperty().bind(widthProperty());
		this.bodyShape.heightProperty().bind(heightProperty());

		addEventHandler(MouseEvent.MOUSE_CLICKED, e -> handleMouseEvent(e));
	}

	private PositionActionsContextMenu getContextMenu() {
		if (null == this.contextMenu) {
			this.contextMenu = this.positionActionsContextMenuProvider.get();
		}
		return this.contextMenu;
	}

	private void handleMouseEvent(MouseEvent event) {
		// Only a primary double click toggles selection; the event is consumed so parents don't
		// also handle it.
		if (MouseUtil.isPrimaryDoubleClick(event)) {
			selectedHelper.toggle();
			event.consume();
		}
	}

	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		LayoutUtil.center(this, this.body);
		Bounds layoutBounds = this.inTheMoneyText.getLayoutBounds();
		if (null == getItem()) {
			return;
		}
		// Calls put the markers 5 pixels from the right edge and puts 5 from the left; for
		// example, width 58 and text width 20 give x 33 for a call.
		double x = getItem().isCall() ? getWidth() - layoutBounds.getWidth() - 5 : 5;
		double y = getHeight() - layoutBounds.getHeight();
		this.inTheMoneyText.relocate(x, y);
		// The EXP text uses the same x as the in-the-money text but sits at the top edge.
		y = 0;
		this.expiredText.relocate(x, y);
	}

	@Override
	public void updateItem(int index, PositionEntry item) {
		super.updateItem(index, item);
		this.selectedHelper.setPositionEntry(item);
		this.inTheMoneyText.setSecurity(item.getSecurity());
		this.expiredHelper.setSecurity(item.getSecurity());
	}

	@Override
	public FlagType getFlagType() {
		// Option-like assets map to OPTION_POSITION and all others to STOCK_POSITION.
		return this.adapter.getAssetType().isOptionLike() ? FlagType.OPTION_POSITION : FlagType.STOCK_POSITION;
	}

	@Override
	public Shape getBodyShape() {
		return this.bodyShape.getPath();
	}

	@Override
	public Date getExpirationDate() {
		return this.adapter.getSecurity().getExpirationDate();
	}

	@Override
	public double getViewWidth() {
		// A fixed width that the overlay uses for placement and bounds, whatever the label's text.
		return 58;
	}

	@Override
	public SecurityEntryAdapter<PositionEntry> getAdapter() {
		return this.adapter;
	}

	@Override
	protected void showContextMenu(ContextMenuEvent event) {
		// The same menu is reused for every show and is pointed at the current entry first.
		PositionActionsContextMenu contextMenu = getContextMenu();
		contextMenu.setPositionEntry(getAdapter().getEntry());
		contextMenu.show(this, event.getScreenX(), event.getScreenY());
	}

}
