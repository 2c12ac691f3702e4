/*
 * Control that holds a page count and a current page index, rendered by SimplePaginationSkin.
 * PageIndicator is the cell for one page: it marks itself active while its index equals
 * currentIndex, and sets currentIndex when clicked. selectPrevious and selectNext stay within 0 to
 * count-1 and report whether they moved. The indicator factory is fixed when the control is built.
 */
package com.cylania.javafx.control;

import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.PseudoUtil;

import java.util.function.Function;

import javafx.beans.binding.Bindings;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.scene.control.Control;
import javafx.scene.control.Skin;
import javafx.scene.layout.Region;

public class SimplePagination extends Control {

	public static final String CSS_CLASS = "simple-pagination";
	
	/**
	 * The setter does not check this against count.
	 */
	private final IntegerProperty currentIndex = new SimpleIntegerProperty(this, "currentIndex", 0);
	
	private final IntegerProperty count = new SimpleIntegerProperty(this, "count", 0);
	
	private final Function<SimplePagination, PageIndicator> cellFactory;
	
	public static final Function<SimplePagination, PageIndicator> DEFAULT_CELL_FACTORY = parent -> new PageIndicator(parent);
	
	public static class PageIndicator extends Region implements CellRenderer<Integer> {
		
		private final SimplePagination parent;
		
		private final PseudoUtil.Bindable selectable;
		
		private Integer item;
		private int index;
		
		private final Region target = NodeUtil.addStyleClass(new Region(), "simple-pagination-item-target");
		
		public PageIndicator(SimplePagination parent) {
			getStyleClass().add("simple-pagination-item");
			this.parent = parent;
			
			selectable = PseudoUtil.selectable(this);
			// The current page's indicator is active and therefore disabled, so it receives no
			// mouse clicks.
			disableProperty().bind(selectable.activeProperty());
		
			getChildren().add(target);
			
			setOnMouseClicked(event -> {
				// Consumed so the click does not also reach the indicator's parents.
				event.consume();
				parent.setCurrentIndex(index);
			});
		}
		
		@Override
		public void setUpRenderer() {
		}

		@Override
		public Integer getItem() {
			return item;
		}

		@Override
		public void updateItem(int index, Integer item) {
			this.item = item;
			this.index = index;
			
			// The index is captured as a constant; bind replaces any earlier binding on a reused
			// indicator.
			selectable.activeProperty().bind(Bindings.equal(index, parent.currentIndexProperty()));
		}

		@Override
		public void tearDownRenderer() {
			selectable.activeProperty().unbind();
		}
		
		public PseudoUtil.Bindable getSelectable() {
			return selectable;
		}
	
		@Override
		protected void layoutChildren() {
			double width = getWidth();
			double height = getHeight();
			
			// The target spans the full width and is centred vertically. For example, height 30
			// and target height 10 give y 10.
			double targetHeight = target.prefHeight(width);
            double targetY = (height - targetHeight) / 2.0;
            
            target.resizeRelocate(0, targetY, width, targetHeight);
		}
	}
	
	public SimplePagination() {
		this(DEFAULT_CELL_FACTORY);
	}
	
	public SimplePagination(Function<SimplePagination, PageIndicator> cellFactory) {
		this.cellFactory = cellFactory;
		getStyleClass().add(CSS_CLASS);
	}
	
	@Override
	protected Skin<?> createDefaultSkin() {
		return new SimplePaginationSkin(this);
	}
 
    public int getCurrentIndex() {
		return currentIndex.get();
	}
	
	public IntegerProperty currentIndexProperty() {
		return currentIndex;
	}
	
	public void setCurrentIndex(int currentIndex) {
		this.currentIndex.set(currentIndex);
	}

	public int getCount() {
		return count.get();
	}
	
	public IntegerProperty countProperty() {
		return count;
	}
	
	public void setCount(int count) {
		this.count.set(count);
	}

	public Function<SimplePagination, PageIndicator> getCellFactory() {
		return cellFactory;
	}
	
	public boolean selectPrevious() {
    	int current = getCurrentIndex();
    	int next = current - 1;
    	
    	// Example: at index 0 the candidate is -1, so nothing changes and false is returned.
    	if (next > -1) {
    		setCurrentIndex(next);
    		return true;
    	}
    	
    	return false;
    }
	
	public boolean selectNext() {
    	int current = getCurrentIndex();
    	int next = current + 1;
    	
    	// Example: with count 3 at index 2 the candidate 3 is out of range, so false is returned.
    	if (next < getCount()) {
    		setCurrentIndex(next);
    		return true;
    	}
    	
    	return false;
    }
}
