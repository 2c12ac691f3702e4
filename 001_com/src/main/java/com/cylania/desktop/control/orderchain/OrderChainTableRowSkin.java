/*
 * Overlays extra nodes on a paginated order-chain table row, chosen by the row entry's type: a
 * summary view for node headers, a pill view for pill-view rows and a popout toggle for chain
 * headers. The constructor binds the summary and pill views to the control's row entry and derives
 * this skin's orderChain from that entry. A loop updater then watches that chain and the snapshot
 * stage's chain and showing state to set the popout's visibility. A weak item listener swaps the
 * overlays in the children list whenever the row is reused, and layoutChildren places them over
 * the cells after the base layout.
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
import com.cylania.desktop.control.orderchain.BaseChainRowEntry;
import tasty.ui.orderchains.OrderChainRowType;

public class OrderChainTableRowSkin extends PaginatedTableRowSkin<BaseChainRowEntry> {
    /**
     * Placed by hand in layoutChildren rather than by the base row layout.
     */
    private final OrderChainSummaryRowView summaryRowView = NodeUtil.unmanage(new OrderChainSummaryRowView());
    /**
     * Kept in a field as the strong reference behind the weak wrapper, so the listener lives
     * exactly as long as this skin and the row does not keep a discarded skin reachable.
     */
    private final ChangeListener<BaseChainRowEntry> itemListener = this::handleItemChange;
    private final WeakChangeListener<BaseChainRowEntry> weakItemListener = new WeakChangeListener<>(itemListener);
    private final NodePillView pillView = NodeUtil.unmanage(new NodePillView());
    /**
     * Added only for chain-header rows; its visibility is set separately by
     * orderChainSnapshotUpdater.
     */
    private final ToggleIconButton popoutButton = NodeUtil.buildWith(ToggleIconButton::new, button -> {
        button.getStyleClass().addAll(
                "toggle-button-plain",
                "order-chain-sidebar-stage-popout-button");
        button.setSelectedIcon(GlyphIcon.ARROW_UP);
    });
    /**
     * Re-evaluates popout visibility when any property registered with on(...) in the constructor
     * changes.
     */
    private final JavaFxLoopUpdater orderChainSnapshotUpdater = JavaFxLoopUpdater.createScheduleOnce();

    @Inject
    public OrderChainTableRowSkin(
            OrderChainTableRow control,
            OrderChainsSnapshotStage orderChainsSnapshotStage) {
        super(control);

        summaryRowView.orderChainNodeProperty().bind(BindingUtil.createObjectBinding(control.rowEntryProperty(), BaseChainRowEntry::getNode));
        // Consuming the action stops it from reaching handlers further up; the click only brings
        // the snapshot stage into focus.
        popoutButton.setOnAction(event -> {
            event.consume();
            orderChainsSnapshotStage.requestFocus();
        });
        Tooltip.install(popoutButton, TooltipUtil.createTooltip("Market Snapshots Open"));
        // Follows the row entry, so it changes whenever the row is reused for another entry, which
        // feeds the visibility updater below.
        orderChainProperty().bind(BindingUtil.createObjectBinding(control.rowEntryProperty(), BaseChainRowEntry::getOrderChain));
        // Each on(...) source is one input to shouldShowOverlay, so a change to this row's chain,
        // the stage's chain or the stage's showing state all re-run it.
        orderChainSnapshotUpdater
                .on(orderChainProperty())
                .on(orderChainsSnapshotStage.orderChainProperty())
                .on(orderChainsSnapshotStage.showingProperty())
                .thenRun(() -> popoutButton.setVisible(shouldShowOverlay(orderChainsSnapshotStage)));

        pillView.rowEntryProperty().bind(control.rowEntryProperty());

        // The explicit call applies overlays for an item that was already set before the listener
        // existed.
        control.itemProperty().addListener(weakItemListener);
        handleItemChange(null, null, control.getItem());
    }

    private void handleItemChange(
            ObservableValue<? extends BaseChainRowEntry> observableValue,
            BaseChainRowEntry oldVal,
            BaseChainRowEntry newVal) {
        // An empty row leaves the children untouched, so overlays from the previous item stay
        // until a non-null item arrives.
        if (null == newVal) {
            return;
        }
        ObservableList<Node> children = getChildren();
        // The three checks are independent, so an entry for which isA holds for several types gets
        // several overlays; contains guards against adding the same node twice, which JavaFX
        // rejects.
        if (newVal.isA(OrderChainRowType.NODE_HEADER)) {
            if (!children.contains(summaryRowView)) {
                children.add(summaryRowView);
            }
        } else {
            children.remove(summaryRowView);
        }
        if (newVal.isA(OrderChainRowType.PILL_VIEW)) {
            if (!children.contains(pillView)) {
                children.add(pillView);
            }
        } else {
            children.remove(pillView);
        }
        if (newVal.isA(OrderChainRowType.CHAIN_HEADER)) {
            if (!children.contains(popoutButton)) {
                children.add(popoutButton);
            }
        } else {
            children.remove(popoutButton);
        }
    }

    @Override
    protected void layoutChildren(double x, double y, double w, double h) {
        // The base layout runs first so the overlays are positioned on top of the laid-out cells.
        super.layoutChildren(x, y, w, h);
        // overlays start right after the symbol column
        final double orderPillStartX = OrderChainsColumnFactory.SYMBOL_COLUMN_WIDTH;
        summaryRowView.resizeRelocate(orderPillStartX, y, w - orderPillStartX, h);
        pillView.resizeRelocate(orderPillStartX, y, w - orderPillStartX, h);
        // The button keeps its preferred size and sits at the same left edge as the other
        // overlays.
        popoutButton.resizeRelocate(orderPillStartX, y, popoutButton.prefWidth(-1), popoutButton.prefHeight(-1));
    }

    private final ObjectProperty<OrderChain> orderChain = new SimpleObjectProperty<>(this, "orderChain");

    public OrderChain getOrderChain() {
        return orderChain.get();
    }

    public ObjectProperty<OrderChain> orderChainProperty() {
        return orderChain;
    }

    public void setOrderChain(OrderChain orderChain) {
        this.orderChain.set(orderChain);
    }

    /**
     * Objects.equals treats two nulls as equal, so a row with no chain shows the button whenever
     * the stage is showing with no chain either.
     */
    private boolean shouldShowOverlay(OrderChainsSnapshotStage orderChainsSnapshotStage) {
        return Objects.equals(orderChainsSnapshotStage.getOrderChain(), getOrderChain())
                && orderChainsSnapshotStage.isShowing();
    }
}
