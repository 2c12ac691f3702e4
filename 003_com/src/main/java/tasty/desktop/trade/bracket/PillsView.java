/*
 * Shows a fixed column of four security pills, one per entry, for either positions or order legs.
 * The static factories pick the pill type, and the first order-leg pill can carry an editable
 * quantity field checked by a predicate. updateEntries fills pills in list order, sets the unused
 * ones to null, then requests layout. Preferred height counts only visible pills at 30 each, while
 * layout stacks every pill in order from y 0, 30 high.
 */
package tasty.desktop.trade.bracket;

import com.cylania.desktop.control.securitypill.EditableOrderQuantityField;
import com.cylania.desktop.control.securitypill.OrderLegPillView;
import com.cylania.desktop.control.securitypill.SecurityEntryPillView;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.SecurityEntry;

import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javafx.scene.Node;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

@SuppressWarnings("rawtypes")
public class PillsView<T extends SecurityEntry> extends Region {
	
	public static PillsView<PositionEntry> createPositionPillsView() {
		return new PillsView<>(PositionEntry.class, new SecurityEntryPillView.Position(), new SecurityEntryPillView.Position(), new SecurityEntryPillView.Position(), new SecurityEntryPillView.Position());
	}
	
	/**
	 * Only the first pill gets the editable quantity field with the predicate; the other three are
	 * plain order-leg pills.
	 */
	public static PillsView<OrderEntryLeg> createOrderLegPillsView(Predicate<String> doUpdate) {
		return createOrderLegPillsView(new OrderLegPillView(new EditableOrderQuantityField(doUpdate)));
	}
	public static PillsView<OrderEntryLeg> createOrderLegPillsView(OrderLegPillView firstPillView) {
		return new PillsView<>(OrderEntryLeg.class, firstPillView, new OrderLegPillView(), new OrderLegPillView(), new OrderLegPillView());
	}
	
	/**
	 * Its size is fixed at four by the factories, which caps how many entries can be shown.
	 */
	private final List<SecurityEntryPillView<T>> pillViews; 
	private final Class<T> relevantEntryType;
	
	@SuppressWarnings("unchecked")
	@SafeVarargs
	private PillsView(Class<T> relevantEntryType, SecurityEntryPillView<T>... pillViews) {
		// Each pill gets the shared style class, and the list keeps the order the pills were
		// passed in.
		this.pillViews = Arrays.stream(pillViews)
				.map(x -> NodeUtil.addStyleClass(x, "bracket-order-entry-security-pill"))
				.collect(Collectors.toList());
		this.relevantEntryType = relevantEntryType;
				
		// The children are the same pill nodes in the same order, so entry order, list order and
		// stacking order all agree.
		getChildren().setAll(pillViews);
	}
	
	@SuppressWarnings("unchecked")
	public void updateEntries(List<? extends SecurityEntry> entries) {
		ListIterator<? extends SecurityEntry> iter = entries.listIterator();
		while(iter.hasNext()) {
			// Entry i goes to pill i through a raw cast, so the type T is not checked here; a
			// fifth entry makes get throw IndexOutOfBoundsException.
			int index = iter.nextIndex();
			((SecurityEntryPillView) pillViews.get(index)).setSecurityEntry(iter.next());
		}
		
		// Pills past the last entry get null, so with two entries pills 2 and 3 are cleared; an
		// empty list clears all four.
		for (SecurityEntryPillView<T> view : pillViews.subList(entries.size(), pillViews.size())) {
			view.setSecurityEntry(null);
		}
		
		requestLayout();
	}

	@Override
	protected double computePrefHeight(double width) {
		// With three visible pills this gives 90; hidden pills add no height here even though
		// layout still places them.
		return 30.0 * pillViews.stream().filter(Node::isVisible).count();
	}
	
	@Override
	protected void layoutChildren() {
		InsetsHelper helper = InsetsHelper.create(this);
		// Starts at 0 rather than the top inset, and each topToBottom call returns the y where the
		// next pill goes.
		double y = 0;
		for (SecurityEntryPillView<T> pillView : pillViews) {
			y = helper.topToBottom(pillView, y, 30);
		}
	}
	
}
