/*
 * Draws the extra content of an order chain row on top of the standard cells. Node entries get a
 * summary view, leg-like entries a pill view, and chain entries a popout button. handleItemChange
 * adds or removes these children as the item changes, and layoutChildren places them at a fixed
 * offset. The skin takes the chain from the control's rowEntry and shows the popout button only
 * while the shared snapshot stage is open on that chain.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.tw.orderchain.OrderChain;

import java.util.Objects;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Tooltip;

import javax.inject.Inject;

import tasty.desktop.control.util.TooltipUtil;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.javafx.control.PaginatedTableRowSkin;
import com.cylania.desktop.icon.ToggleIconButton;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.NodeUtil;

public class OrderChainTableRowSkin extends PaginatedTableRowSkin<BaseChainRowEntry> {
	/**
	 * Unmanaged, so the parent's layout ignores it and layoutChildren sizes and places it by hand;
	 * the same holds for pillView.
	 */
	private final OrderChainSummaryRowView summaryRowView = NodeUtil.unmanage(new OrderChainSummaryRowView());
	private final ChangeListener<BaseChainRowEntry> itemListener = (observable, oldValue, newValue) -> handleItemChange(observable, oldValue, newValue);
	/**
	 * The row keeps the listener only weakly, and itemListener holds the strong reference, so it
	 * lives as long as this skin.
	 */
	private final WeakChangeListener<BaseChainRowEntry> weakItemListener = new WeakChangeListener<>(itemListener);
	private final NodePillView pillView = NodeUtil.unmanage(new NodePillView());
	private final ToggleIconButton popoutButton = NodeUtil.buildWith(ToggleIconButton::new, button -> {
		button.getStyleClass().addAll("toggle-button-plain", "order-chain-sidebar-stage-popout-button");
		button.setSelectedIcon(GlyphIcon.ARROW_UP);
	});
	private final JavaFxLoopUpdater orderChainSnapshotUpdater = JavaFxLoopUpdater.createScheduleOnce();
	private final ObjectProperty<OrderChain> orderChain = new SimpleObjectProperty<>(this, "orderChain");
	
	@Inject
	public OrderChainTableRowSkin(OrderChainTableRow control, OrderChainsSnapshotStage orderChainsSnapshotStage) {
		super(control);
		
		summaryRowView.orderChainNodeProperty().bind(BindingUtil.createObjectBinding(control.rowEntryProperty(), BaseChainRowEntry::getNode));
		
		popoutButton.setOnAction(event -> {
				// The button is visible only while the stage already shows this chain, so a click
				// just brings that stage forward.
				event.consume();
				
				orderChainsSnapshotStage.requestFocus();
		});
		Tooltip.install(popoutButton, TooltipUtil.createTooltip("Market Snapshots Open"));
		
		orderChainProperty().bind(BindingUtil.createObjectBinding(control.rowEntryProperty(), BaseChainRowEntry::getOrderChain));
		// Re-runs the visibility check whenever the row's chain, the stage's chain or the stage's
		// showing state changes.
		orderChainSnapshotUpdater.on(orderChainProperty())
								 .on(orderChainsSnapshotStage.orderChainProperty())
								 .on(orderChainsSnapshotStage.showingProperty())
								 .thenRun(() -> popoutButton.setVisible(shouldShowOverlay(orderChainsSnapshotStage)));
		
		pillView.rowEntryProperty().bind(control.rowEntryProperty());
		
		control.itemProperty().addListener(weakItemListener);
		// initialize state
		handleItemChange(null, null, control.getItem());
	}
	
	private void handleItemChange(ObservableValue<? extends BaseChainRowEntry> observableValue, BaseChainRowEntry oldVal, BaseChainRowEntry newVal) {
		ObservableList<Node> children = getChildren();
		// The contains checks add each view at most once across repeated calls, since JavaFX
		// rejects a node added twice to the same children list.
		if (newVal instanceof OrderNodeRowEntry || newVal instanceof TransactionNodeRowEntry || newVal instanceof OpenPositionsRowEntry || newVal instanceof OptionRemovalGroupRowEntry) {
			if (!children.contains(summaryRowView)) {
				children.add(summaryRowView);
			}
		}
		else {
			children.remove(summaryRowView);
		}
		if (newVal instanceof OrderNodeLegRowEntry || newVal instanceof OpenPositionsNodeRowEntry || newVal instanceof OptionRemovalEntry) {
			if (!children.contains(pillView)) {
				children.add(pillView);
			}
		}
		else {
			children.remove(pillView);
		}
		if (newVal instanceof OrderChainRowEntry) {
			if (!children.contains(popoutButton)) {
				children.add(popoutButton);
			}
		}
		else {
			children.remove(popoutButton);
		}
	}
	
	@Override
	protected void layoutChildren(double x, double y, double w, double h) {
		super.layoutChildren(x, y, w, h);
		// Equal in value to SYMBOL_COLUMN_WIDTH, so overlays begin after the strategy column; a
		// row 300 wide gives the summary and pill views 220.
		double orderPillStartX = 80.0;
		summaryRowView.resizeRelocate(orderPillStartX, y, w - orderPillStartX, h);
		pillView.resizeRelocate(orderPillStartX, y, w - orderPillStartX, h);
		// The button keeps its preferred size instead of stretching across the row.
		popoutButton.resizeRelocate(orderPillStartX, y,
				popoutButton.prefWidth(-1), popoutButton.prefHeight(-1));
	}
	
	public OrderChain getOrderChain() {
		return orderChain.get();
	}
	public ObjectProperty<OrderChain> orderChainProperty() {
		return orderChain;
	}
	public void setOrderChain(OrderChain orderChain) {
		this.orderChain.set(orderChain);
	}
	
	private boolean shouldShowOverlay(OrderChainsSnapshotStage orderChainsSnapshotStage) {
		// Both checks are needed: a stage open on another chain, or a closed stage still holding
		// this chain, hides the button.
		return Objects.equals(orderChainsSnapshotStage.getOrderChain(), getOrderChain()) && orderChainsSnapshotStage.isShowing(); 
	}
}
