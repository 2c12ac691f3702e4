/*
 * Skin for a selectable position row that adds one overlay view to its children, chosen by the
 * type of the row's item: a working order view for working-order summary entries, a bond view for
 * bond entries, and neither for any other item. The constructor binds both views to the control's
 * orderStatus and bondRowEntry. It then listens weakly for item changes and runs the handler once
 * for the current item. The handler sets hasBond, and layoutChildren reads it to decide whether to
 * place the bond view. An updater watching the control's child list brings the bond view to the
 * front while hasBond is set.
 */
package com.cylania.desktop.control.position;

import com.cylania.desktop.control.position.control.BondPositionRowView;
import com.cylania.desktop.control.position.control.WorkingOrderRowView;
import com.cylania.javafx.util.JavaFxLoopUpdater;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;

import javax.inject.Provider;

import com.cylania.javafx.control.PaginatedTableRowSkin;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.position.model.BondPositionTablePositionRowEntry;
import tasty.ui.position.model.WorkingOrderSummaryPositionTableRowEntry;

/**
 * Default skin implementation for the {@link SelectablePositionRow} control.
 */
public class SelectablePositionRowSkin extends PaginatedTableRowSkin<BasePositionRowEntry> {
	/**
	 * Created from the provider in the constructor; the bond view, by contrast, is built directly
	 * at field initialisation.
	 */
	private final WorkingOrderRowView workingOrderRowView;
	private final BondPositionRowView bondPositionRowView = NodeUtil.unmanage(new BondPositionRowView());
	
	/**
	 * Held in a field so the weak wrapper's target stays reachable for as long as the skin is; the
	 * control's item property only holds the weak wrapper.
	 */
	private final ChangeListener<BasePositionRowEntry> itemListener = (observable, oldValue, newValue) -> handleItemChange(observable, oldValue, newValue);
	private final WeakChangeListener<BasePositionRowEntry> weakItemListener = new WeakChangeListener<BasePositionRowEntry>(itemListener);
	
	/**
	 * True only while the current item is a bond entry; read by layoutChildren and by the bond
	 * layout updater.
	 */
	private boolean hasBond = false;
	
	private final JavaFxLoopUpdater bondLayoutUpdater = JavaFxLoopUpdater.createScheduleOnce();
	
	/**
	 * Constructs a new {@link SelectablePositionRowSkin}.
	 * 
	 * @param control - the {@link SelectablePositionRow}
	 * @param workingOrderRowViewProvider - the provider of working order components
	 */
	public SelectablePositionRowSkin(SelectablePositionRow control, Provider<WorkingOrderRowView> workingOrderRowViewProvider) {
		super(control);
		
		this.workingOrderRowView = NodeUtil.unmanage(workingOrderRowViewProvider.get());
		this.workingOrderRowView.orderStatusProperty().bind(control.orderStatus);
		this.bondPositionRowView.rowEntryProperty().bind(control.bondRowEntry);
		
		control.itemProperty().addListener(weakItemListener);
		// Applies the current item at once, because the listener only reacts to later changes; the
		// handler ignores the null observable and old value.
		handleItemChange(null, null, control.getItem());
		
		// Whenever the control's children change, the bond view is moved to the front so it is
		// painted above the other children.
		bondLayoutUpdater.on(control.getChildrenUnmodifiable()).thenRun(() -> {
			if (!hasBond) {
				return;
			}
			bondPositionRowView.toFront();
		});
	}
	
	private void handleItemChange(ObservableValue<? extends BasePositionRowEntry> obs, BasePositionRowEntry oldVal, BasePositionRowEntry newVal) {
		// Reset first, so any item that is not a bond entry, null included, leaves it false.
		hasBond = false;
		
		final ObservableList<Node> children = getChildren();
		if (newVal instanceof WorkingOrderSummaryPositionTableRowEntry) {
			// The contains check stops the same node from being added twice, which a JavaFX child
			// list rejects; removing the other view keeps at most one overlay present.
			if (!children.contains(workingOrderRowView)) {
				children.add(workingOrderRowView);
				children.remove(bondPositionRowView);
			}
		} else if (newVal instanceof BondPositionTablePositionRowEntry) {
			if (!children.contains(bondPositionRowView)) {
				children.add(bondPositionRowView);
				children.remove(workingOrderRowView);
			}
			hasBond = true;
		} else {
			if (children.contains(workingOrderRowView) || children.contains(bondPositionRowView)) {
				children.remove(workingOrderRowView);
				children.remove(bondPositionRowView);
			}
		}
	}
	
	@Override
	protected void layoutChildren(double x, double y, double w, double h) {
		super.layoutChildren(x, y, w, h);
		// The working order view always gets a fixed slot at x 150 and width 300, while the bond
		// view starts at x 20 and is given the full row width w.
		workingOrderRowView.resizeRelocate(150, y, 300, h);
		if (hasBond) {
			bondPositionRowView.resizeRelocate(20, y, w, h);
		}
	}
	
	public BondPositionRowView getBondPositionRowView() {
		return bondPositionRowView;
	}
}
