/*
 * Shows a "Current Alerts" title above a vertical list of alerts. By default the list shows the
 * manager's full alert collection through an adapter that exposes it as an observable list. Each
 * cell is a QuoteAlertCellView that holds the manager so it can act on its alert. setItems
 * replaces that source list with any other list.
 */
package com.cylania.desktop.control.quotealert;

import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.javafx.control.CollectionView;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.model.QuoteAlert;
import com.cylania.ui.manager.QuoteAlertsManager;

import javafx.beans.property.ListProperty;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Orientation;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

public class QuoteAlertsView extends Region {
	public static final String CSS_CLASS = "quote-alerts-view";
	
	private final Label title = NodeUtil.addStyleClass(new Label("Current Alerts"), "quote-alerts-view-title");
	private final CollectionView<QuoteAlert> listView = new CollectionView<>();
	/**
	 * The adapter turns the manager's alert collection into an observable list that the list view
	 * can display.
	 */
	private final ObservableListAdapter quoteAlertsAdapter = new ObservableListAdapter<QuoteAlert>();
	
	public QuoteAlertsView(QuoteAlertsManager quoteAlertsManager) {
		getStyleClass().add(CSS_CLASS);
		
		listView.setCellFactory(view -> new QuoteAlertCellView(quoteAlertsManager));
		listView.setOrientation(Orientation.VERTICAL);
		// A fixed 30 px cell height matches the 30 px title row used in the layout.
		listView.setFixedCellSize(30);
		
		// The adapter is filled before its list is handed to the view, so the first display
		// already shows the existing alerts.
		quoteAlertsAdapter.setBouleArray(quoteAlertsManager.getAllAlerts());
		listView.setItems(quoteAlertsAdapter.getObservableList());
		
		getChildren().addAll(title, listView);
	}
	
	/**
	 * Replacing the items detaches the view from the adapter's list, so manager updates are no
	 * longer shown unless the new list carries them.
	 */
	public void setItems(ObservableList<QuoteAlert> value) { listView.setItems(value); }
	public ObservableList<QuoteAlert> getItems() { return listView.getItems(); }
	public ListProperty<QuoteAlert> itemsProperty() { return listView.itemsProperty(); }

	@Override
	protected void layoutChildren() {
		Insets insets = getInsets();
		
		double contentX = insets.getLeft();
		double contentY = insets.getTop();
		double contentWidth = getWidth() - contentX - insets.getRight();
		double contentHeight = getHeight() - contentY - insets.getBottom();

		// The title takes a fixed 30 px at the top, and the list takes the rest. For example, a
		// content height of 200 leaves 170 px for the list.
		double titleHeight = 30;
		
		title.resizeRelocate(contentX, contentY, contentWidth, titleHeight);
		listView.resizeRelocate(contentX, contentY + titleHeight, contentWidth, contentHeight - titleHeight);
	}
}
