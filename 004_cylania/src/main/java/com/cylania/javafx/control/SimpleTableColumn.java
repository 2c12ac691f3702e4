package com.cylania.javafx.control;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyDoubleWrapper;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * Represents a column within a {@link SimpleTableView}.
 *
 * @param <S> The type of the SimpleTableView generic type (i.e. S == SimpleTableView&lt;S&gt;)
 */
public class SimpleTableColumn<S> {

    private final StringProperty text = new SimpleStringProperty(this, "text", "");
    private final ReadOnlyDoubleWrapper layoutX = new ReadOnlyDoubleWrapper(this, "layoutX");
    /**
     * Set from outside through setWidth; it is kept apart from prefWidth so that cell skins can
     * follow the width actually given.
     */
    private final ReadOnlyDoubleWrapper width = new ReadOnlyDoubleWrapper(this, "width");
    private final DoubleProperty prefWidth = new SimpleDoubleProperty(this, "prefWidth", 0);
    private final BooleanProperty fixedWidth = new SimpleBooleanProperty(this, "fixedWidth", false);

    /**
     * Only code in this package can set it, so a column knows its table only once that code
     * attaches it.
     */
    private final ReadOnlyObjectWrapper<SimpleTableView<S>> tableView = new ReadOnlyObjectWrapper<>(this, "tableView");

    private final ObservableList<String> styleClass = FXCollections.observableArrayList();
    private final ObservableList<String> headerStyleClass = FXCollections.observableArrayList();

    /**
     * Created on first use in getProperties.
     */
    private Map<String,Object> properties;

    //--------------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------------

    public SimpleTableColumn() {
        this("");
    }

    public SimpleTableColumn(double prefWidth) {
        this("", prefWidth);
    }

    /**
     * Constructs a new column with the given text inside the column header.
     *
     * @param text The text to display on screen when in the column header.
     */
    public SimpleTableColumn(String text) {
        // Columns made without a width get a preferred width of 60.
        this(text, 60);
    }

    public SimpleTableColumn(String text, double prefWidth) {
        setText(text);
        setPrefWidth(prefWidth);
    }

    /**
     * Adds the same class names as CSS_CLASS_NUMERIC_HEADER and CSS_CLASS_NUMERIC_CELL. A repeated
     * call adds them again, since these lists allow duplicates.
     */
    public SimpleTableColumn<S> numeric() {
        getHeaderStyleClass().add("numeric-header");
        getStyleClass().add("numeric-cell");
        return this;
    }

    /**
     * Calling alignLeft and then alignRight leaves both classes set; neither method removes the
     * other's class.
     */
    public SimpleTableColumn<S> alignLeft() {
        getStyleClass().add(SimpleTableCell.CSS_CLASS_ALIGN_LEFT);
        getHeaderStyleClass().add(SimpleTableCell.CSS_CLASS_ALIGN_LEFT);
        return this;
    }

    public SimpleTableColumn<S> alignRight() {
        getStyleClass().add(SimpleTableCell.CSS_CLASS_ALIGN_RIGHT);
        getHeaderStyleClass().add(SimpleTableCell.CSS_CLASS_ALIGN_RIGHT);
        return this;
    }

    // --- text
    /**
     * The text to display in the table column header.
     */
    public final StringProperty textProperty() { return text; }
    public final void setText(String value) { text.set(value); }
    /**
     * Returns the text currently used in the table column.
     * See {@link #textProperty}.
     */
    public final String getText() { return text.get(); }

    public double getLayoutX() { return layoutX.get(); }
    public ReadOnlyDoubleProperty layoutXProperty() { return layoutX.getReadOnlyProperty(); }
    public void setLayoutX(double layoutX) { this.layoutX.set(layoutX); }

    public final ReadOnlyDoubleProperty widthProperty() { return width.getReadOnlyProperty(); }
    public void setWidth(double value) { width.set(value); }
    public final double getWidth() { return width.get(); }

    /**
     * The preferred width of the column.
     */
    public final DoubleProperty prefWidthProperty() { return prefWidth; }
    public final void setPrefWidth(double value) { prefWidthProperty().set(value); }
    public final double getPrefWidth() {
        return prefWidth.get();
    }

    /**
     * When set to true, indicates that the width of the column should be fixed.
     */
    public final BooleanProperty fixedWidthProperty() { return fixedWidth; }
    /**
     * Returns this so the call can be chained with the other builder methods.
     */
    public final SimpleTableColumn<S> setFixedWidth(boolean value) {
        fixedWidthProperty().set(value);
        return this;
    }
    public final boolean isFixedWidth() { return fixedWidth.get(); }

    // --- TableView
    /**
     * The {@link SimpleTableView} in which this column is placed.
     */
    public final ReadOnlyObjectProperty<SimpleTableView<S>> tableViewProperty() {
        return tableView.getReadOnlyProperty();
    }
    final void setTableView(SimpleTableView<S> value) { tableView.set(value); }
    public final SimpleTableView<S> getTableView() { return tableView.get(); }

    // --- Cell Factory

    private static <S> SimpleTableCell<S> defaultCellFactory(SimpleTableColumn<S> tableColumn) {
        // Every cell the default factory makes is a SimpleTableDefaultCell; the column argument is
        // not used.
        return new SimpleTableDefaultCell<S>();
    }

    private static <S> SimpleTableCell<S> defaultHeaderCellFactory(SimpleTableColumn<S> tableColumn) {
        return new SimpleTableHeaderCell<S>();
    }

    /**
     * Sets the {@link Function} used to create the cells of this column.
     */
    public final SimpleTableColumn<S> setCellFactory(Function<SimpleTableColumn<S>, SimpleTableCell<S>> value) {
        cellFactory.set(value);
        return this;
    }
    public final Function<SimpleTableColumn<S>, SimpleTableCell<S>> getCellFactory() { return cellFactory.get(); }

    /**
     * Raw SimpleObjectProperty with a cast so the generic static method can serve as the raw-typed
     * default factory.
     */
    private final ObjectProperty<Function<SimpleTableColumn<S>, SimpleTableCell<S>>> cellFactory = new SimpleObjectProperty(
            this, "cellFactory", (Function<SimpleTableColumn<S>, SimpleTableCell<S>>) SimpleTableColumn::defaultCellFactory);
    public final ObjectProperty<Function<SimpleTableColumn<S>, SimpleTableCell<S>>> cellFactoryProperty() {
        return cellFactory;
    }

    public Function<SimpleTableColumn<S>, SimpleTableCell<S>> getHeaderCellFactory() {
        return headerCellFactory.get();
    }

    public ObjectProperty<Function<SimpleTableColumn<S>, SimpleTableCell<S>>> headerCellFactoryProperty() {
        return headerCellFactory;
    }

    public void setHeaderCellFactory(Function<SimpleTableColumn<S>, SimpleTableCell<S>> headerCellFactory) {
        this.headerCellFactory.set(headerCellFactory);
    }

    /**
     * This property is also named "cellFactory", the same as the body cell factory.
     */
    private final ObjectProperty<Function<SimpleTableColumn<S>, SimpleTableCell<S>>> headerCellFactory = new SimpleObjectProperty(
            this, "cellFactory", (Function<SimpleTableColumn<S>, SimpleTableCell<S>>) SimpleTableColumn::defaultHeaderCellFactory);

    // --- Cell Value Factory
    /**
     * Returns the cell value of the given row index, for the current
     * column. This will return null if the table view items list is
     * null, or if the row index is outside the bounds of the items list.
     *
     * @param index The row index of which the cell value should be returned.
     * @return The property displayed in this column for a given row index.
     */
    public final Object getCellValue(int index) {
        // Negative, out-of-range or tableless indexes give null rather than throwing.
        if (index < 0) return null;

        SimpleTableView<S> table = getTableView();
        // A null items list also gives null.
        if (table == null || table.getItems() == null) return null;

        List<S> items = table.getItems();
        if (index >= items.size()) return null;

        S rowData = items.get(index);

        return getCellValue(rowData);
    }

    /**
     * Returns the cell value for the given row item, or null if no
     * cell value factory is set.
     *
     * @param rowData The object on which the cell value is extracted.
     */
    public final Object getCellValue(S rowData) {
        Function<S, ?> factory = getCellValueFactory();
        // With no cell value factory every cell value is null.
        if (factory == null) return null;

        return factory.apply(rowData);
    }

    /**
     * Sets the {@link Function} that extracts the cell value from a row item.
     */
    public final SimpleTableColumn<S> setCellValueFactory(Function<S, ?> value) {
        cellValueFactoryProperty().set(value);
        return this;
    }

    public final Function<S, ?> getCellValueFactory() {
        // Reading does not create the lazy property; only cellValueFactoryProperty or a set does.
        return cellValueFactory == null ? null : cellValueFactory.get();
    }

    private ObjectProperty<Function<S, ?>> cellValueFactory;  // init lazily
    public final ObjectProperty<Function<S, ?>> cellValueFactoryProperty() {
        if (cellValueFactory == null) {
            cellValueFactory = new SimpleObjectProperty<>(this, "cellValueFactory");
        }
        return cellValueFactory;
    }


    // --- styleClass
    /**
     * This is the list of style classes applied to the cells of this column.
     *
     * @return An ObservableList used to style the corresponding rendering of this object with CSS.
     */
    public ObservableList<String> getStyleClass() {
        return styleClass;
    }

    /**
     * Similar to the {@link #getStyleClass()} function, this is a list of
     * style classes which will be applied in the same manner but to the header.
     *
     * @return An ObservableList used to style the corresponding rendering of the header with CSS.
     */
    public ObservableList<String> getHeaderStyleClass() {
        return headerStyleClass;
    }

    public Map<String, Object> getProperties() {
        if(null == properties) properties = new HashMap<>();
        return properties;
    }

    public SimpleTableColumn<S> addStyleClass(String styleClass) {
        getStyleClass().add(styleClass);
        return this;
    }

    /**
     * With no arguments the list is left as it is.
     */
    public SimpleTableColumn<S> addStyleClass(String ... styleClasses) {
        getStyleClass().addAll(styleClasses);
        return this;
    }

    public SimpleTableColumn<S> addHeaderStyleClass(String styleClass) {
        getHeaderStyleClass().add(styleClass);
        return this;
    }

    public SimpleTableColumn<S> addHeaderStyleClass(String ... styleClasses) {
        getHeaderStyleClass().addAll(styleClasses);
        return this;
    }
}
