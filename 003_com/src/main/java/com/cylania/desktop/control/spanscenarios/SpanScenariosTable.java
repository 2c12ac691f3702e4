/*
 * Paginated table of SPAN underlying groups, one row each, with items taken from the manager's
 * underlyings through an observable-list adapter. Three fixed columns (description, initial
 * requirement, and a scenario/price/volatility label column) stay in place while sixteen scenario
 * columns are paged sideways. The skin installs a virtual flow that decides how many scenario
 * columns fit on a page, and each cell class reads its values from the row's group. Style classes
 * built from CSS_CLASS tag the table, its rows, its header cells and the right border of the fixed
 * block.
 */
package com.cylania.desktop.control.spanscenarios;

import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.tw.amargination.SpanScenario;
import com.cylania.tw.amargination.SpanScenariosUnderlyingGroup;

import dagger.Reusable;

import java.util.List;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.Skin;
import javafx.scene.text.TextAlignment;

import javax.inject.Inject;

import com.cylania.javafx.control.CollectionView;
import com.cylania.javafx.control.PaginatedTableView;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.control.SimpleTableHeaderCell;
import com.cylania.javafx.control.SimpleTableRow;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.position.SpanScenariosManager;

@Reusable
public class SpanScenariosTable extends PaginatedTableView<SpanScenariosUnderlyingGroup> {

    /**
     * Base style class; the row, header-cell and border classes append suffixes to it, so renaming
     * it renames all of them for the stylesheet.
     */
    public static final String CSS_CLASS = "span-scenarios-table";

    /**
     * Kept as a field so the adapter that supplies the item list stays referenced by the table for
     * as long as the table exists.
     */
    private final ObservableListAdapter<SpanScenariosUnderlyingGroup> adapter;
    private final Label placeholder = new Label("SPAN analysis is only available if this account has futures options positions");

    @Inject
    public SpanScenariosTable(SpanScenariosManager manager) {
        getStyleClass().add(CSS_CLASS);

        adapter = new ObservableListAdapter<>(manager.getUnderlyings());
        setItems(adapter.getObservableList());
        // List order is the left-to-right order of the fixed block; the scenario label column
        // comes last so its right border divides the fixed columns from the paged ones.
        getFixedColumns().setAll(List.of(
                descriptionColumn(),
                initialRequirementColumn(),
                spanHeaderColumn()
        ));
        // These are the pageable columns; the virtual flow counts how many fit using the first
        // column's width, so all of them share the 120 width set in scenarioColumn.
        getColumns().setAll(List.of(
                scenarioColumn(SpanScenario.SCENARIO_1),
                scenarioColumn(SpanScenario.SCENARIO_2),
                scenarioColumn(SpanScenario.SCENARIO_3),
                scenarioColumn(SpanScenario.SCENARIO_4),
                scenarioColumn(SpanScenario.SCENARIO_5),
                scenarioColumn(SpanScenario.SCENARIO_6),
                scenarioColumn(SpanScenario.SCENARIO_7),
                scenarioColumn(SpanScenario.SCENARIO_8),
                scenarioColumn(SpanScenario.SCENARIO_9),
                scenarioColumn(SpanScenario.SCENARIO_10),
                scenarioColumn(SpanScenario.SCENARIO_11),
                scenarioColumn(SpanScenario.SCENARIO_12),
                scenarioColumn(SpanScenario.SCENARIO_13),
                scenarioColumn(SpanScenario.SCENARIO_14),
                scenarioColumn(SpanScenario.SCENARIO_15),
                scenarioColumn(SpanScenario.SCENARIO_16)
        ));
        setPlaceholder(placeholder);
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        // Supplies the skin that reserves a fixed header height and creates the paging virtual
        // flow.
        return new SpanScenariosTableViewSkin(this);
    }

    @Override
    public SimpleTableRow<SpanScenariosUnderlyingGroup> createRow(CollectionView<SpanScenariosUnderlyingGroup> tableView) {
        SimpleTableRow<SpanScenariosUnderlyingGroup> row = super.createRow(tableView);
        // Each row gets an extra class built from the base, span-scenarios-table-row.
        row.getStyleClass().add(CSS_CLASS + "-row");
        return row;
    }

    /**
     * Leftmost fixed column, 60 pixels wide and with no header text; its header is left-aligned to
     * match the description cells below it.
     */
    private SimpleTableColumn<SpanScenariosUnderlyingGroup> descriptionColumn() {
        SimpleTableColumn<SpanScenariosUnderlyingGroup> column = new SimpleTableColumn<>();
        column.setPrefWidth(60);
        column.setCellFactory(col -> new DescriptionCell());
        column.setHeaderCellFactory(col -> {
            SimpleTableHeaderCell<SpanScenariosUnderlyingGroup> headerCell = headerCell();
            headerCell.setTextAlignment(TextAlignment.LEFT);
            headerCell.setAlignment(Pos.BASELINE_LEFT);
            return headerCell;
        });
        return column;
    }

    /**
     * The header is aligned bottom-right to line up with the right-aligned amounts in
     * InitialRequirementCell.
     */
    private SimpleTableColumn<SpanScenariosUnderlyingGroup> initialRequirementColumn() {
        SimpleTableColumn<SpanScenariosUnderlyingGroup> column = new SimpleTableColumn<>();
        column.setText("Initial Requirement");
        column.setPrefWidth(150);
        column.setCellFactory(col -> new InitialRequirementCell());
        column.setHeaderCellFactory(col -> {
            SimpleTableHeaderCell<SpanScenariosUnderlyingGroup> headerCell = headerCell();
            headerCell.setTextAlignment(TextAlignment.RIGHT);
            headerCell.setAlignment(Pos.BOTTOM_RIGHT);
            return headerCell;
        });
        return column;
    }

    private SimpleTableColumn<SpanScenariosUnderlyingGroup> spanHeaderColumn() {
        SimpleTableColumn<SpanScenariosUnderlyingGroup> column = new SimpleTableColumn<>();
        // The newlines give a three-line header; the skin's fixed 70-pixel header row makes room
        // for headers like this.
        column.setText("Scenario\nCurrent Price\nVolatility");
        column.setPrefWidth(150);
        column.setHeaderCellFactory(col -> {
            // Header and body cells in this column both get the -border-right class, so the
            // stylesheet can draw one continuous divider between the fixed and paged columns.
            SimpleTableHeaderCell<SpanScenariosUnderlyingGroup> headerCell = NodeUtil.addStyleClass(
                    headerCell(),
                    new String[]{CSS_CLASS + "-border-right"}
            );
            headerCell.setTextAlignment(TextAlignment.RIGHT);
            headerCell.setAlignment(Pos.BOTTOM_RIGHT);
            return headerCell;
        });
        column.setCellFactory(col -> NodeUtil.addStyleClass(
                new VolatilityScanRangeCell(),
                new String[]{CSS_CLASS + "-border-right"}
        ));
        return column;
    }

    private SimpleTableColumn<SpanScenariosUnderlyingGroup> scenarioColumn(SpanScenario type) {
        SimpleTableColumn<SpanScenariosUnderlyingGroup> column = new SimpleTableColumn<>();
        column.setText(type.getTitle());
        // The 120 width also sets paging: the virtual flow divides the free width by the first
        // scenario column's width, so 640 free pixels give 5 columns (640 / 120 truncated).
        column.setPrefWidth(120);
        column.getStyleClass().add("numeric-value");
        column.setCellFactory(col -> new SpanScenarioValueCell(type));
        column.setHeaderCellFactory(col -> {
            SimpleTableHeaderCell<SpanScenariosUnderlyingGroup> headerCell = headerCell();
            headerCell.setTextAlignment(TextAlignment.CENTER);
            headerCell.setAlignment(Pos.BOTTOM_CENTER);
            return headerCell;
        });
        return column;
    }

    /**
     * Shared header cell builder that tags each header with span-scenarios-table-header-cell; the
     * callers then set text alignment and position.
     */
    private static SimpleTableHeaderCell<SpanScenariosUnderlyingGroup> headerCell() {
        return NodeUtil.addStyleClass(
                new SimpleTableHeaderCell<SpanScenariosUnderlyingGroup>(),
                new String[]{CSS_CLASS + "-header-cell"});
    }
}
