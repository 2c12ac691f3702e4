/*
 * Two-list editor for which enum columns a table shows. A TableColumnConfigurationState built from
 * the preference and every candidate value owns the displayed and not-displayed lists. The list
 * views use those lists as items, and the cells and the drag context share the same state, so
 * moves by any of them appear in both views. The not-displayed list is recomputed as the
 * candidates minus the displayed ones at construction and after a reset. An optional column limit
 * adds a count to the left header.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.appsettings.control.TableColumnCell;
import com.cylania.desktop.appsettings.control.TableColumnSettingsDragContext;
import com.cylania.desktop.appsettings.model.TableColumnConfigurationState;
import com.cylania.desktop.icon.DoughIcon;
import com.cylania.desktop.icon.IconView;
import com.cylania.desktop.preferences.impl.ObservableListPreference;
import com.cylania.desktop.util.SyncColumnsWithPreference;
import com.cylania.javafx.util.NodeUtil;

import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.layout.Region;

/**
 * E must be an enum that can also create its own table column, which the shared preference syncing
 * code requires.
 */
public class TableColumnConfigurationView<E extends Enum<E> & SyncColumnsWithPreference.ColumnFactory> extends Region {
    public static final String CSS_CLASS = "table-column-configuration";
    private static final String LIST_VIEW_CSS = "table-column-configuration-list";

    protected final ResourceBundle bundle;
    protected final List<E> allValues;
    protected final ObservableListPreference<E> preference;
    /**
     * Single source of truth shared by cells and drag handling; the views never hold copies of the
     * lists.
     */
    protected final TableColumnConfigurationState<E> columnState;

    protected final ListView<E> displayedColumnsView = NodeUtil.addStyleClass(new ListView<>(), LIST_VIEW_CSS, CSS_CLASS + "-displayed");
    protected final ListView<E> notDisplayedColumnsView = NodeUtil.addStyleClass(new ListView<>(), LIST_VIEW_CSS, CSS_CLASS + "-not-displayed");

    protected final Label displayedText = new Label("Displayed");
    protected final Label notDisplayedText = new Label("Not Displayed");

    protected final Button resetButton = NodeUtil.build(() -> {
        Button reset = new Button("RESET", new IconView(DoughIcon.UNDO));
        reset.setContentDisplay(ContentDisplay.LEFT);
        reset.getStyleClass().add(CSS_CLASS + "-reset-button");

        return reset;
    });

    protected final TableColumnSettingsDragContext<E> dragContext;

    public TableColumnConfigurationView(ResourceBundle bundle, ObservableListPreference<E> preference, E[] values) {
        this(bundle, preference, Arrays.asList(values));
    }

    public TableColumnConfigurationView(ResourceBundle bundle, ObservableListPreference<E> preference, List<E> allValues) {
        this.bundle = bundle;
        this.allValues = allValues;
        this.preference = preference;
        this.columnState = new TableColumnConfigurationState<>(preference, allValues);
        this.displayedColumnsView.setCellFactory(view -> new TableColumnCell.Displayed<>(bundle, columnState));
        this.notDisplayedColumnsView.setCellFactory(view -> new TableColumnCell.NotDisplayed<>(bundle, columnState));

        // The views get the state's own observable lists, not copies, so any change in the state
        // is shown at once.
        this.displayedColumnsView.setItems(getDisplayedColumns());
        this.notDisplayedColumnsView.setItems(getNotDisplayedColumns());

        // Any add, remove or reorder in the displayed list refreshes the header count.
        getDisplayedColumns().addListener((ListChangeListener<E>) c -> updateDisplayedText());

        getStyleClass().addAll(CSS_CLASS);
        updateNotDisplayedColumns();

        resetButton.setOnAction(event -> {
            event.consume();
            // After the preference reset, the complement is rebuilt from the displayed list as it
            // then stands.
            preference.reset();
            updateNotDisplayedColumns();
        });

        // Built after the views have their cell factories and items, because it is given both
        // views and the state.
        dragContext = new TableColumnSettingsDragContext<>(displayedColumnsView, notDisplayedColumnsView, columnState);

        getChildren().setAll(displayedText, notDisplayedText, resetButton, displayedColumnsView, notDisplayedColumnsView);
    }

    /**
     * Keeps the candidate order. For candidates [A, B, C, D] with [C, A] displayed, the
     * not-displayed list becomes [B, D]. With an empty displayed list every candidate is listed.
     */
    public void updateNotDisplayedColumns() {
        ObservableList<E> displayedColumns = getDisplayedColumns();
        List<E> unusedColumns = allValues.stream()
                .filter(col -> !displayedColumns.contains(col))
                .collect(Collectors.toList());

        getNotDisplayedColumns().setAll(unusedColumns);
    }

    protected void updateDisplayedText() {
        // Without a limit the header keeps its initial "Displayed" text.
        if (!columnState.hasColumnLimit()) {
            return;
        }

        displayedText.setText(displayedTextForColumnLimit());
    }

    /**
     * For 5 displayed columns and a limit of 8 this gives "Displayed: (5/8)".
     */
    protected String displayedTextForColumnLimit() {
        int size = getDisplayedColumns().size();
        int limit = columnState.getDisplayedColumnLimit();
        return String.format("Displayed: (%d/%d)", size, limit);
    }

    /**
     * Two equal columns with a 10-pixel gap, below one 30-pixel header row. With zero insets and a
     * width of 410, halfWidth is 200 and the right column starts at 210. For a height of 400, the
     * lists start at y 30 and are 370 tall.
     */
    @Override
    protected void layoutChildren() {
        Insets insets = getInsets();
        double contentX = insets.getLeft();
        double contentY = insets.getTop();

        double contentWidth = getWidth() - contentX - insets.getRight();
        double contentHeight = getHeight() - contentY - insets.getBottom();

        double halfWidth = (contentWidth - 10) / 2;
        double halfX = contentX + halfWidth + 10;

        double y = contentY;
        double textHeight = 30;
        displayedText.resizeRelocate(contentX, y, halfWidth, 30);
        notDisplayedText.resizeRelocate(halfX, y, halfWidth, 30);

        // The reset button takes its preferred width for a height of 30. It is right-aligned in
        // the header row, on top of the right half where the "Not Displayed" label sits.
        double resetButtonWidth = resetButton.prefWidth(30);
        resetButton.resizeRelocate(contentX + contentWidth - resetButtonWidth, y, resetButtonWidth, 30);

        y += textHeight;

        double listHeight = contentHeight - y;

        displayedColumnsView.resizeRelocate(contentX, y, halfWidth, listHeight);
        notDisplayedColumnsView.resizeRelocate(halfX, y, halfWidth, listHeight);
    }

    public ObservableList<E> getDisplayedColumns() {
        return columnState.getDisplayedColumns();
    }

    public ObservableList<E> getNotDisplayedColumns() {
        return columnState.getNotDisplayedColumns();
    }

    /**
     * The header is refreshed here directly, because the list listener fires only when the
     * displayed list changes, not when the limit does.
     */
    public void setDisplayedColumnLimit(int columnLimit) {
        columnState.setDisplayedColumnLimit(columnLimit);
        updateDisplayedText();
    }
}
