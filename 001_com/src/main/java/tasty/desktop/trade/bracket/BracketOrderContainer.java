/*
 * Shows either a placeholder label or the bracket order entry view, depending on whether the
 * manager holds any source entries. It swaps between the two each time that list reports a change.
 */
package tasty.desktop.trade.bracket;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.trade.model.SecurityEntry;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.common.util.CollectionUtil;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public class BracketOrderContainer extends StackPane {
	private final BracketOrderEntryView bracketOrderEntryView;
	private final BracketOrderEntryManager manager;
	private final Label emptyLabel = new Label("Waiting for a bracket order");
	/**
	 * This lambda is kept in its own field so the weak wrapper's target is referenced for as long
	 * as the container lives.
	 */
	private final Observer<ArrayEvent<SecurityEntry>> sourceEntriesObserver = event -> updateBracketOrderEntryView();
	private final WeakObserver<ArrayEvent<SecurityEntry>> weakSourceEntriesObserver = new WeakObserver<>(sourceEntriesObserver);

	@Inject
	public BracketOrderContainer(
		final Provider<BracketOrderEntryView> bracketOrderEntryViewProvider,
		final BracketOrderEntryManager manager)
	{
		this.bracketOrderEntryView = bracketOrderEntryViewProvider.get();
		this.manager = manager;
		
		this.manager.getSourceEntries().addArrayObserver(this.weakSourceEntriesObserver);
		// Sets the first child now rather than waiting for a change event on the list.
		updateBracketOrderEntryView();
	}

	private void updateBracketOrderEntryView() {
		final BouleArray<SecurityEntry> sourceEntries = this.manager.getSourceEntries();
		final ObservableList<Node> children = getChildren();
		
		// After each call exactly one of the two nodes is a child. The contains checks stop a
		// repeated event from adding a node twice, which JavaFX rejects as a duplicate child.
		if (CollectionUtil.isEmpty(sourceEntries)) {
			if (!children.contains(this.emptyLabel)) {
				children.remove(this.bracketOrderEntryView);
				children.add(this.emptyLabel);
			}
		} else if (!children.contains(this.bracketOrderEntryView)) {
			children.remove(this.emptyLabel);
			children.add(this.bracketOrderEntryView);
		}
	}
}
