/*
 * Lets a user pick which enum values appear as table columns, using a displayed list view and a
 * not-displayed list view. The lists live in TableColumnConfigurationState, which is built from
 * the preference field, all values and a description function. This view sets the cell factories,
 * hands both views to a TableColumnSettingsDragContext for moving items, and keeps the
 * not-displayed list as every value missing from the displayed one. A header row holds both labels
 * and a reset button. When a column limit is set, the displayed label shows the count against that
 * limit.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.appsettings.control.TableColumnCell;
import com.cylania.desktop.appsettings.control.TableColumnSettingsDragContext;
import com.cylania.desktop.appsettings.model.TableColumnConfigurationState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.function.Function;
import java.util.stream.Collectors;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.layout.Region;

import tasty.desktop.preference.remote.FxEnumArrayField;
import com.cylania.desktop.icon.DoughIcon;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.NodeUtil;

public class TableColumnConfigurationView<E extends Enum<E>> extends Region
{
    public static final String CSS_CLASS = "table-column-configuration";
    private static final String LIST_VIEW_CSS = "table-column-configuration-list";

    /**
     * The full candidate set in the caller's order. updateNotDisplayedColumns keeps this order for
     * the not-displayed list.
     */
    protected final List<E> allValues;
    protected final FxEnumArrayField<E> preference;
    protected final TableColumnConfigurationState<E> columnState;
    protected final ListView<E> displayedColumnsView = NodeUtil.addStyleClass(new ListView<E>(), LIST_VIEW_CSS, "table-column-configuration-displayed");
    protected final ListView<E> notDisplayedColumnsView = NodeUtil.addStyleClass(new ListView<E>(), LIST_VIEW_CSS, "table-column-configuration-not-displayed");
    protected final Label displayedText = new Label("Displayed");
    protected final Label notDisplayedText = new Label("Not Displayed");
    protected final Button resetButton = NodeUtil.build(() -> {
        Button reset = new Button("RESET", new IconView(DoughIcon.UNDO));
        reset.setContentDisplay(ContentDisplay.LEFT);
        reset.getStyleClass().add("table-column-configuration-reset-button");
        return reset;
    });

    protected final TableColumnSettingsDragContext<E> dragContext;

    public TableColumnConfigurationView(Function<E, String> toDescription, FxEnumArrayField<E> preference, E[] values)
    {
        // Arrays.asList gives a fixed-size list view over the array, not a copy.
        this(toDescription, preference, Arrays.asList(values));
    }

    /**
     * The values ordered by their titles (case-insensitive), e.g. for the not-displayed list.
     */
    public static <E extends Enum<E>> List<E> sortEnumValues(E[] values, Function<E, String> toTitle) {
        // Copied into an ArrayList so sorting leaves the caller's array untouched.
        final List<E> sorted = new ArrayList<>(Arrays.asList(values));
        sorted.sort(Comparator.comparing(value -> {
            final String title = toTitle.apply(value);
            // A null title falls back to the constant's name, so the comparator never compares
            // null. For example, an untitled constant FOO sorts as FOO among the case-insensitive
            // titles.
            return null == title ? value.name() : title;
        }, String.CASE_INSENSITIVE_ORDER));
        return sorted;
    }

    public TableColumnConfigurationView(ResourceBundle bundle, FxEnumArrayField<E> preference, E[] values)
    {
        // TableColumnCell turns the bundle into a description function, and the call then
        // delegates like the array constructor.
        this(TableColumnCell.bundleToDescription(bundle), preference, Arrays.asList(values));
    }

    public TableColumnConfigurationView(Function<E, String> toDescription, FxEnumArrayField<E> preference, List<E> allValues)
    {
        this.allValues = allValues;
        this.preference = preference;
        this.columnState = new TableColumnConfigurationState<>(preference, allValues, toDescription);

        // Configure list views
        displayedColumnsView.setCellFactory(listView -> new TableColumnCell.Displayed<>(toDescription, columnState));
        notDisplayedColumnsView.setCellFactory(listView -> new TableColumnCell.NotDisplayed<>(toDescription, columnState));
        // Both views get the state's own lists, so later edits to those lists appear without
        // setting items again.
        displayedColumnsView.setItems(getDisplayedColumns());
        notDisplayedColumnsView.setItems(getNotDisplayedColumns());

        // The label depends only on the list size, so any change to the displayed list refreshes
        // it.
        getDisplayedColumns().addListener((ListChangeListener<E>) c -> {
            updateDisplayedText();
        });

        // Configure style
        getStyleClass().addAll(CSS_CLASS);

        // Runs once during construction so the not-displayed list starts as the complement of the
        // displayed list.
        updateNotDisplayedColumns();

        resetButton.setOnAction(event -> {
            event.consume();
            // The preference is reset first, and the not-displayed list is then recomputed from
            // whatever the displayed list holds afterwards.
            preference.reset();
            updateNotDisplayedColumns();
        });

        // Drag handler
        dragContext = new TableColumnSettingsDragContext<>(displayedColumnsView, notDisplayedColumnsView, columnState);

        getChildren().setAll(displayedText, notDisplayedText, resetButton, displayedColumnsView, notDisplayedColumnsView);
    }

    public void updateNotDisplayedColumns()
    {
        ObservableList<E> displayedColumns = getDisplayedColumns();
        // Filters allValues instead of rebuilding from the displayed list. With values A, B, C, D
        // and A, C displayed, the result is B, D in the original order.
        List<E> unusedColumns = allValues
            .stream()
            .filter(col -> !displayedColumns.contains(col))
            .collect(Collectors.toList());
        getNotDisplayedColumns().setAll(unusedColumns);
    }

    protected void updateDisplayedText()
    {
        // Without a limit the label text is left unchanged.
        if (!columnState.hasColumnLimit()) return;

        displayedText.setText(displayedTextForColumnLimit());
    }

    protected String displayedTextForColumnLimit()
    {
        int size = getDisplayedColumns().size();
        int limit = columnState.getDisplayedColumnLimit();
        // For example, 4 displayed columns under a limit of 8 gives Displayed: (4/8).
        return String.format("Displayed: (%d/%d)", size, limit);
    }

    @Override
    protected void layoutChildren()
    {
        final Insets INSETS = getInsets();
        final double SPACING = 10;
        final double HEADER_HEIGHT = 30;
        final double contentX = INSETS.getLeft();
        final double contentY = INSETS.getTop();
        final double contentWidth = getWidth() - contentX - INSETS.getRight();
        final double contentHeight = getHeight() - contentY - INSETS.getBottom();
        // Two equal columns split the content width minus one gap. A content width of 410 gives
        // columns of 200, with the second starting 210 to the right of contentX.
        final double columnWidth = (contentWidth - SPACING) / 2.0;
        final double columnX = contentX + columnWidth + SPACING;
        final double tableHeight = contentHeight - (contentY + HEADER_HEIGHT);

        // Layout top labels
        displayedText.resizeRelocate(contentX, contentY, columnWidth, HEADER_HEIGHT);
        notDisplayedText.resizeRelocate(columnX, contentY, columnWidth, HEADER_HEIGHT);

        // The reset button gets its preferred width and is right-aligned in the header row, so it
        // sits over the right end of the not-displayed label's area.
        double resetWidth = resetButton.prefWidth(HEADER_HEIGHT);
        resetButton.resizeRelocate(contentX + contentWidth - resetWidth, contentY, resetWidth, HEADER_HEIGHT);

        // Layout tables
        final double tablesY = contentY + HEADER_HEIGHT;
        displayedColumnsView.resizeRelocate(contentX, tablesY, columnWidth, tableHeight);
        notDisplayedColumnsView.resizeRelocate(columnX, tablesY, columnWidth, tableHeight);
    }

    public ObservableList<E> getDisplayedColumns()
    {
        return columnState.getDisplayedColumns();
    }

    public ObservableList<E> getNotDisplayedColumns()
    {
        return columnState.getNotDisplayedColumns();
    }

    public void setDisplayedColumnLimit(int columnLimit)
    {
        // Changing the limit does not change the displayed list, so the list listener would not
        // fire. The label is refreshed here instead.
        columnState.setDisplayedColumnLimit(columnLimit);
        updateDisplayedText();
    }
}
