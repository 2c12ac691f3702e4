/*
 * A virtual flow for CollectionView that adds or removes its scroll bars and scroll handler to
 * follow the control's scrollable flag. It fires SCROLL_REACH_LENGTH_END when the bar running
 * along the flow's length moves while the position is at the end. It works out viewport sizes from
 * its own width and height, less the bars it shows, and widens a few protected VirtualFlow methods
 * to public so the skin can call them.
 */
package com.cylania.javafx.control;

import com.cylania.javafx.event.CollectionViewEvent;


import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.geometry.Dimension2D;
import javafx.scene.Node;
import javafx.scene.control.ScrollBar;
import javafx.scene.control.skin.VirtualFlow;
import javafx.scene.input.ScrollEvent;

public class CollectionViewVirtualFlow<T> extends VirtualFlow<CollectionCell<T>> {
	/**
	 * The handler in place at construction, which updateScrollBarViews puts back when scrolling is
	 * switched on again.
	 */
	private final EventHandler<? super ScrollEvent> onScroll;
	private final ChangeListener<Number> scrollBarValueListener = (o,oldV,newV) -> scrollBarValueListener(o, oldV, newV);
	/**
	 * Weak wrapper around the field above, so the bars do not keep the flow alive through this
	 * listener.
	 */
	private final WeakChangeListener<Number> weakScrollBarValueListener = new WeakChangeListener<>(scrollBarValueListener);
	private final CollectionView<T> parent;
	
	public CollectionViewVirtualFlow(CollectionView<T> parent) {
		this.parent = parent;
		this.parent.scrollableProperty().addListener((ChangeListener)(o,oldV,newV) -> {
			// Ignores notifications where the flag did not actually change.
			if((Boolean)oldV == (Boolean)newV)
				return;
			
			updateScrollBarViews((Boolean)newV);
		});
		// Captured once, before it can be cleared, so it can be restored when scrolling is switched
		// back on.
		onScroll = getOnScroll();
		updateScrollBarViews(parent.isScrollable());
		
		getVbar().valueProperty().addListener(weakScrollBarValueListener);
		getHbar().valueProperty().addListener(weakScrollBarValueListener);
	}
	
	protected void scrollBarValueListener(ObservableValue<? extends Number> obsValue, Number oldValue, Number newValue) {
		// Only the bar that runs along the flow's length counts: the vertical bar for a vertical
		// flow, the horizontal bar otherwise.
		if((isVertical() && obsValue == getVbar().valueProperty()) || (! isVertical() && obsValue == getHbar().valueProperty())) {
			// current scroll position
			double current = getPosition();
			// Fires on every value change while the position is exactly 1, not just once on
			// reaching the end.
			if(1d == current) {
				parent.fireEvent(new CollectionViewEvent((CollectionView)parent, CollectionViewEvent.SCROLL_REACH_LENGTH_END));
			}
		}
	}
	
	private void updateScrollBarViews(boolean scrollable) {
		ObservableList<Node> children = getChildren();

		if(scrollable) {
			// The presence of the horizontal bar marks whether both bars are attached, which keeps
			// them from being added or removed twice.
			if(children.contains(getHbar())) return;
			
			children.addAll(getVbar(), getHbar());
			setOnScroll(onScroll);
		} else {
			if(! children.contains(getHbar())) return;
			
			children.removeAll(getVbar(), getHbar());
			setOnScroll(null);
		}	
	}
	
	/**
	 * Forward calls to protected methods in the super class
	 * @return one or the other from super of {@link VirtualFlow}
	 */
	public double getViewportBreadthHack() { return getViewportBreadth(); }
	public double getViewportLengthHack() { return getViewportLength(); }
	
	/**
	 * The viewport is the flow less the bars it shows, measured as the flow measures it.
	 */
	public double getViewportBreadth() { return (isVertical()? getWidth() : getHeight()) - barSize(isVertical()? getVbar() : getHbar()); }
	/**
	 * Example: a vertical flow 400 high with a visible horizontal bar of preferred height 15 gets
	 * a length of about 385.
	 */
	public double getViewportLength() { return (isVertical()? getHeight() : getWidth()) - barSize(isVertical()? getHbar() : getVbar()); }
	/**
	 * A hidden bar takes no space.
	 */
	private double barSize(ScrollBar bar) { return ! bar.isVisible()? 0 : bar == getVbar()? snapSizeX(bar.prefWidth(-1)) : snapSizeY(bar.prefHeight(-1)); }
	
	/**
	 * These overrides only make the superclass methods public.
	 */
	@Override public void rebuildCells() { super.rebuildCells(); }
	@Override public void reconfigureCells() { super.reconfigureCells(); }
	@Override public void recreateCells() { super.recreateCells(); }
	
	public Dimension2D getViewportDimensions() { 
		// The result is always (width, height): in a vertical flow, the breadth is the width.
		return isVertical()? new Dimension2D(getViewportBreadth(), getViewportLength()) : new Dimension2D(getViewportLength(), getViewportBreadth());
	}
	
	public double getVBarWidth() {
		ScrollBar vbar = getVbar();
		if(vbar.isVisible()) {
			return vbar.getWidth();
		}
		
		return 0;
	}
	
	/**
	 * Any size equal to the vertical bar's preferred width snaps to 0, so barSize reports 0 for a
	 * visible vertical bar; other sizes snap normally.
	 */
	@Override public double snapSizeX(double size) {
		if(size == getVbar().prefWidth(-1))
			return 0d;
		else
			return super.snapSizeX(size);
	}
	
	public double getPositionOffsetLength() {
		ObservableList<T> items = parent.getItems();
		if(null == items)
			return 0;
		
		double position = getPosition();
		double cellSize = parent.getFixedCellSize();
		// Position times the scrollable range. Example: position 0.5, cell size 20, 100 items and
		// viewport 400 give 0.5 × (2000 − 400) = 800.
		double offset = position * (cellSize * items.size() - getViewportLength());
		
		return offset;
	}
}
