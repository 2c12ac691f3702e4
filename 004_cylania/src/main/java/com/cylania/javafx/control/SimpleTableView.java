/*
 * Vertical collection view whose cells are SimpleTableRow rows built from a shared list of
 * columns. Its properties control the parts SimpleTableViewSkin and SimpleTableVirtualFlow lay
 * out: a header, an optional footer and the two scroll bars.
 */
package com.cylania.javafx.control;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Orientation;
import javafx.scene.AccessibleRole;
import javafx.scene.control.Skin;

/**
 * Basically a vertical {@link CollectionView} with an assemblage of {@link SimpleTableColumn}s that don't contain data themselves, but
 * rather specify how to load and layout data.
 */
public class SimpleTableView<T> extends CollectionView<T> {
	/**
	 * SimpleTableVirtualFlow listens to this list and recalculates column widths when it changes.
	 */
	private final ObservableList<SimpleTableColumn<T>> columns = FXCollections.observableArrayList();
	
	/**
	 * Exposed read-only as a property, but setShowHeader still lets callers change it.
	 */
	private final ReadOnlyBooleanWrapper showHeader = new ReadOnlyBooleanWrapper(this, "showHeader", true);
	
	/**
	 * When this is not null, the skin reserves a 30-pixel footer row at the bottom.
	 */
	private final ObjectProperty<T> footerItem = new SimpleObjectProperty<>(this, "footerItem");
	
	private final BooleanProperty showVbar = new SimpleBooleanProperty(this, "showVbar", true);
	private final BooleanProperty showHbar = new SimpleBooleanProperty(this, "showHbar", true);
	
	public SimpleTableView() {
		this(Gravity.NORMAL);
	}
	
	public SimpleTableView(Gravity gravity) {
		super(gravity);
		
		// 30 matches the fixed height in SimpleTableRowSkin and the header and footer heights in
		// SimpleTableViewSkin.
		setFixedCellSize(30);
		// setAll replaces any style classes the superclass added instead of adding to them.
		getStyleClass().setAll("simple-table-view");
		setAccessibleRole(AccessibleRole.TABLE_VIEW);
		setOrientation(Orientation.VERTICAL);
		
		setCellFactory(collectionView -> createRow(collectionView));
		
	}
	
	@Override protected Skin<?> createDefaultSkin() {
		return new SimpleTableViewSkin<>(this);
	}
	
	/**
	 * The parameter is ignored; each row is bound to this view.
	 */
	public SimpleTableRow<T> createRow(CollectionView<T> tableView) {
		return new SimpleTableRow<>(this);
	}
	
	public ObservableList<SimpleTableColumn<T>> getColumns() {
		return columns;
	}
	
	public ReadOnlyBooleanProperty showHeaderProperty() {
		return showHeader.getReadOnlyProperty();
	}
	
	public void setShowHeader(boolean value) {
		showHeader.set(value);
	}
	
	public boolean getShowHeader() {
		return showHeader.get();
	}
	
	public ObjectProperty<T> footerItemProperty() {
		return footerItem;
	}
	
	public void setFooterItem(T value) {
		footerItem.set(value);
	}
	
	public T getFooterItem() {
		return footerItem.get();
	}

	public boolean isShowVbar() {
		return showVbar.get();
	}

	public BooleanProperty showVbarProperty() {
		return showVbar;
	}

	public void setShowVbar(boolean showVbar) {
		this.showVbar.set(showVbar);
	}

	public boolean isShowHbar() {
		return showHbar.get();
	}

	public BooleanProperty showHbarProperty() {
		return showHbar;
	}

	public void setShowHbar(boolean showHbar) {
		this.showHbar.set(showHbar);
	}
}
