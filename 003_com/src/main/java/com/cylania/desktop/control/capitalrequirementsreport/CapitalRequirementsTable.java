/*
 * Builds a tree table of capital-requirement rows whose root follows the controller's root
 * property, with a symbol column, a checkbox column and nine numeric columns. Every column's cell
 * value is the whole row. Text columns turn the row into a string through one of the static format
 * methods held by a Cell. Sorting extracts a Cost or Percent from the row and compares it with a
 * matching comparator. Rows get a context menu only while they hold an item, cell selection is
 * turned off by a custom selection model, and the default skin swaps in a HackedVirtualFlow.
 */
package com.cylania.desktop.control.capitalrequirementsreport;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostComparators;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.util.NumberFormatUtil;

import java.util.Comparator;
import java.util.function.Function;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.control.Skin;
import javafx.scene.control.TableColumnBase;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeTableCell;
import javafx.scene.control.TreeTableColumn;
import javafx.scene.control.TreeTablePosition;
import javafx.scene.control.TreeTableRow;
import javafx.scene.control.TreeTableView;
import javafx.scene.control.skin.TreeTableViewSkin;
import javafx.scene.control.skin.VirtualFlow;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.util.Percent;
import com.cylania.util.ComparatorUtil;
import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import tasty.javafx.control.HackedVirtualFlow;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiCapitalRequirementsRow;
import tasty.ui.position.CapitalRequirementsPositionEntryRow;
import tasty.ui.position.CapitalRequirementsRow;

public class CapitalRequirementsTable extends TreeTableView<CapitalRequirementsRow> {
    /**
     * Added to the table's own style classes at the end of the constructor.
     */
    public static final String CSS_CLASS = "capital-requirements-table";
    /**
     * Preferred width in pixels given by setupColumn to the Cost columns and by
     * createMarginUsageColumn to the BP usage column.
     */
    public static final int COLUMN_WIDTH = 150;
    /**
     * Preferred width given by setUpColumn to the three Percent columns: EPR up, EPR down and PNR.
     */
    public static final int PERCENT_COLUMN_WIDTH = 70;

    /**
     * Added next to numeric-value on every column made by createColumn or createMarginUsageColumn.
     */
    public static final String CELL_MARGIN_CLASS = "capital-requirements-table-cell-margin";
    public static final int POSITION_ENTRY_PILL_PADDING = 45;
    /**
     * Header texts: SYMBOL heads the description column and the rest head the numeric columns.
     */
    public static final String SYMBOL = "Symbol";
    public static final String MARGIN_USAGE_PERCENT = "BP Usage %";
    public static final String BUYING_POWER_EFFECT = "Requirement";
    public static final String INITIAL_REQUIREMENT = "Initial Requirement";
    public static final String MAINTENANCE = "Maintenance";
    public static final String ALT_MIN = "Alt Min";
    public static final String ALT_MIN_VEGA = "Alt Min Vega";
    public static final String EPR_UP_PROFIT_LOSS = "EPR Up";
    public static final String EPR_DOWN_PROFIT_LOSS = "EPR Dn";
    public static final String POINT_OF_NO_RETURN = "PNR";


    /**
     * Sorts the description column by row description; the lambda maps a null row to a null key
     * instead of calling getDescription on it.
     */
    private static final Comparator<CapitalRequirementsRow> ROW_DESCRIPTION_COMPARATOR = ComparatorUtil.accessorNullsFirst(
            row -> null == row ? null : row.getDescription());

    /**
     * Formatters passed to createColumn. Each reads one value from the row and formats it, and
     * relies on the row being non-null, which Cell guarantees before calling.
     */
    public static final String formatBuyingPower(CapitalRequirementsRow row) {
        Cost buyingPower = row.getBuyingPower();
        return CostFormatUtil.Field.buyingPower.formatCurrency(buyingPower);
    }

    public static final String formatMarginRequirement(CapitalRequirementsRow row) {
        Cost margin = row.getMarginRequirement();
        return CostFormatUtil.Field.marginRequirement.formatCurrency(margin);
    }

    public static final String formatMaintenance(CapitalRequirementsRow row) {
        Cost maintenance = row.getMaintenance();
        return CostFormatUtil.Field.maintenance.formatCurrency(maintenance);
    }
    
    /**
     * Both alternative minimum charges are formatted with the capitalRequirement field, while the
     * other Cost columns each use a field of their own.
     */
    public static final String formatAltMinCharge(CapitalRequirementsRow row) {
        Cost altMinCharge = row.getAlternativeMinimumCharge();
        return CostFormatUtil.Field.capitalRequirement.formatCurrency(altMinCharge);
    }
    public static final String formatAltVegaMinCharge(CapitalRequirementsRow row) {
        Cost altMinCharge = row.getAlternativeVegaMinimumCharge();
        return CostFormatUtil.Field.capitalRequirement.formatCurrency(altMinCharge);
    }

    /**
     * The three Percent columns format through NumberFormatUtil.percent rather than a
     * CostFormatUtil field.
     */
    public static final String formatExpectedPriceRangeUp(CapitalRequirementsRow row) {
        return NumberFormatUtil.percent(row.getExpectedPriceRangeUp());
    }

    public static final String formatExpectedPriceRangeDown(CapitalRequirementsRow row) {
        return NumberFormatUtil.percent(row.getExpectedPriceRangeDown());
    }

    public static final String formatPointOfNoReturn(CapitalRequirementsRow row) {
        return NumberFormatUtil.percent(row.getPointOfNoReturn());
    }

    /**
     * On-screen column order follows the getColumns().addAll call at the end, not the order of
     * creation: description, checkbox, requirement, BP usage %, then the remaining numeric
     * columns.
     */
    @Inject
    public CapitalRequirementsTable(CapitalRequirementsController capReqController, 
        Provider<PortfolioCheckboxTreeCell> checkboxTreeCellProvider) {
        // The checkbox provider is passed on unresolved so that each checkbox cell gets its own
        // instance from it.
        TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> checkboxColumn = createPortfolioAnalysisCheckboxCell(checkboxTreeCellProvider);
        TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> descriptionColumn = new TreeTableColumn<>(SYMBOL);
        descriptionColumn.setCellFactory(column -> new DescriptionCell());
        // The cell value is the whole row, not one field; the cell factory and the comparator pick
        // the field.
        descriptionColumn.setCellValueFactory(cellData -> cellData.getValue().valueProperty());
        descriptionColumn.setPrefWidth(235);
        descriptionColumn.setComparator(ROW_DESCRIPTION_COMPARATOR);
        // setSortType only sets the direction used once this column is sorted on; the column is
        // not put in the sort order, so nothing is sorted at start.
        descriptionColumn.setSortType(TreeTableColumn.SortType.ASCENDING);
        descriptionColumn.getStyleClass().add("capital-requirements-table-cell-symbol");

        
        // createColumn supplies only the header, cell factory and style classes; width and
        // comparator come from setupColumn or setUpColumn below.
        TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> buyingPowerColumn = createColumn(BUYING_POWER_EFFECT, CapitalRequirementsTable::formatBuyingPower);
        TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> marginColumn = createColumn(INITIAL_REQUIREMENT, CapitalRequirementsTable::formatMarginRequirement);
        TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> maintenanceColumn = createColumn(MAINTENANCE, CapitalRequirementsTable::formatMaintenance);
        TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> altMinChargeColumn = createColumn(ALT_MIN, CapitalRequirementsTable::formatAltMinCharge);
        TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> altVegaMinChargeColumn = createColumn(ALT_MIN_VEGA, CapitalRequirementsTable::formatAltVegaMinCharge);
        TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> expectedPriceRangeUpColumn = createColumn(EPR_UP_PROFIT_LOSS, CapitalRequirementsTable::formatExpectedPriceRangeUp);
        TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> expectedPriceRangeDownColumn = createColumn(EPR_DOWN_PROFIT_LOSS, CapitalRequirementsTable::formatExpectedPriceRangeDown);
        TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> pointOfNoReturnColumn = createColumn(POINT_OF_NO_RETURN, CapitalRequirementsTable::formatPointOfNoReturn);
        TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> marginUsagePercent = createMarginUsageColumn();

        // Cost columns get width 150 and compare the extracted Costs with CREDIT_BEFORE_DEBIT; for
        // example, sorting the Requirement column compares getBuyingPower() of each pair of rows.
        setupColumn(buyingPowerColumn, CapitalRequirementsRow::getBuyingPower);
        setupColumn(marginColumn, CapitalRequirementsRow::getMarginRequirement);
        setupColumn(maintenanceColumn, CapitalRequirementsRow::getMaintenance);
        setupColumn(altMinChargeColumn, CapitalRequirementsRow::getAlternativeMinimumCharge);
        setupColumn(altVegaMinChargeColumn, CapitalRequirementsRow::getAlternativeVegaMinimumCharge);
        // Percent columns get width 70 and compare the extracted values with Percent.COMPARATOR.
        setUpColumn(expectedPriceRangeUpColumn, CapitalRequirementsRow::getExpectedPriceRangeUp);
        setUpColumn(expectedPriceRangeDownColumn, CapitalRequirementsRow::getExpectedPriceRangeDown);
        setUpColumn(pointOfNoReturnColumn, CapitalRequirementsRow::getPointOfNoReturn);

        // The root row is shown as the top line of the tree, not hidden.
        setShowRoot(true);

        // Each row gets its own context menu through createRowFactory.
        setRowFactory(table -> createRowFactory(table));
        // Selection model that never selects any cell
        setSelectionModel(new TreeTableViewSelectionModel<>(this) {
            // An empty list means anything reading the selected cells sees none; the select and
            // navigation overrides below do nothing.
            @Override public ObservableList<TreeTablePosition<CapitalRequirementsRow, ?>> getSelectedCells() {
                return FXCollections.emptyObservableList();
            }
            @Override public boolean isSelected(int row, TableColumnBase<TreeItem<CapitalRequirementsRow>, ?> column) {
                return false;
            }
            @Override public void select(int row, TableColumnBase<TreeItem<CapitalRequirementsRow>, ?> column) {}
            @Override public void clearAndSelect(int row, TableColumnBase<TreeItem<CapitalRequirementsRow>, ?> column) {}
            @Override public void clearSelection(int row, TableColumnBase<TreeItem<CapitalRequirementsRow>, ?> column) {}
            @Override public void selectLeftCell() {}
            @Override public void selectRightCell() {}
            @Override public void selectAboveCell() {}
            @Override public void selectBelowCell() {}
        });

        // The root is bound, so calling setRoot on this table would throw; the tree is replaced
        // whenever the controller's root property changes.
        rootProperty().bind(capReqController.rootProperty());
        getStyleClass().add(CSS_CLASS);
        getColumns().addAll(
            descriptionColumn,
            checkboxColumn,
            buyingPowerColumn,
            marginUsagePercent,
            marginColumn,
            maintenanceColumn,
            altMinChargeColumn,
            altVegaMinChargeColumn,
            expectedPriceRangeUpColumn,
            expectedPriceRangeDownColumn,
            pointOfNoReturnColumn
        );
            
    }

    /**
     * Package-private. The returned column renders text with a Cell wrapping the given formatter,
     * and it has no width or comparator until one is set elsewhere.
     */
    TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> createColumn(String name, Function<CapitalRequirementsRow,String> toString) {
        TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> column = new TreeTableColumn<>();
        column.setText(name);
        column.setCellFactory(col -> new Cell(toString));
        column.setCellValueFactory(cellData -> cellData.getValue().valueProperty());
        column.getStyleClass().addAll("numeric-value",CELL_MARGIN_CLASS);

        return column;
    }

    /**
     * Orders rows by the Cost that the function extracts; the rule between two Costs is left to
     * CostComparators.CREDIT_BEFORE_DEBIT.
     */
    private void setupColumn(TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> column, Function<CapitalRequirementsRow, Cost> comparatorFunction) {
        column.setPrefWidth(COLUMN_WIDTH);
        column.setComparator(Comparator.comparing(comparatorFunction, CostComparators.CREDIT_BEFORE_DEBIT));
    }

    /**
     * Same as setupColumn, but for Percent values and the narrower PERCENT_COLUMN_WIDTH.
     */
    private void setUpColumn(TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> column, Function<CapitalRequirementsRow, Percent> comparatorFunction) {
        column.setPrefWidth(PERCENT_COLUMN_WIDTH);
        column.setComparator(Comparator.comparing(comparatorFunction, Percent.COMPARATOR));
    }

    /**
     * Unlike createColumn, its cells are MarginUsagePercentCell instances that render through an
     * FxBoule adapter instead of a format function, and it sets its own width and a comparator on
     * getMarginUsagePercent.
     */
    private TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> createMarginUsageColumn() {
        TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> column = new TreeTableColumn<>();
        column.setText(MARGIN_USAGE_PERCENT);
        column.setCellValueFactory(cellData -> cellData.getValue().valueProperty());
        column.setCellFactory(col -> new MarginUsagePercentCell());
        column.setPrefWidth(COLUMN_WIDTH);
        column.getStyleClass().addAll("numeric-value", CELL_MARGIN_CLASS);
        column.setComparator(Comparator.comparing(CapitalRequirementsRow::getMarginUsagePercent, Percent.COMPARATOR));
        return column;
    }

    /**
     * Builds one row per call with its own context menu; the menu is made once and reused as the
     * row is recycled for other items.
     */
    private TreeTableRow<CapitalRequirementsRow> createRowFactory(TreeTableView<CapitalRequirementsRow> table) {
        TreeTableRow<CapitalRequirementsRow> row = new TreeTableRow<>();

        CapitalRequirementsContextMenu expandCollapseMenu = new CapitalRequirementsContextMenu(row);

        // Rows with a null item get no context menu, so right-clicking the blank space below the
        // data opens nothing.
        row.itemProperty().addListener((ChangeListener) (observable, oldValue, newValue) -> {
            row.setContextMenu(null == newValue ? null : expandCollapseMenu);
        });

        return row;
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        // Stock TreeTableViewSkin except that its virtual flow is a HackedVirtualFlow; the raw
        // cast fits it to the generic return type.
        return new TreeTableViewSkin<CapitalRequirementsRow>(CapitalRequirementsTable.this) {
            @Override
            protected VirtualFlow<TreeTableRow<CapitalRequirementsRow>> createVirtualFlow() {
                return (VirtualFlow)new HackedVirtualFlow();
            }
        };
    }

    /**
     * Static, so it can be called without a table instance. The column has no header text and
     * width 30, and it takes a new cell from the provider on every cell factory call.
     */
    public static TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> createPortfolioAnalysisCheckboxCell(Provider<PortfolioCheckboxTreeCell> cellProvider) {
        TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> column = new TreeTableColumn<>();
        column.setCellValueFactory(cellData -> cellData.getValue().valueProperty());
        column.setPrefWidth(30);
        column.setCellFactory(col -> cellProvider.get());

        return column;
    }


    /**
     * Shows a pill view for position-entry rows and plain description text for all other rows.
     * Both graphics are created lazily, once per cell, and reused as the cell is recycled.
     */
    static class DescriptionCell extends TreeTableCell<CapitalRequirementsRow, CapitalRequirementsRow> {
        private CapitalRequirementsPositionEntryPillView pillView;
        private Label includesWorking;

        public DescriptionCell() {
            setGraphicTextGap(10);
        }
        @Override protected void updateItem(CapitalRequirementsRow item, boolean empty) {
            super.updateItem(item, empty);
            // A null or empty item clears text and graphic, so a recycled cell keeps nothing from
            // its previous row.
            if (null != item && !empty) {
                if (item instanceof CapitalRequirementsPositionEntryRow) {
                    CapitalRequirementsPositionEntryRow positionRow = (CapitalRequirementsPositionEntryRow)item;
                    // Text is cleared and the display is set to GRAPHIC_ONLY so that only the pill
                    // shows.
                    setText(null);
                    if (null == pillView) {
                        pillView = new CapitalRequirementsPositionEntryPillView();
                    }
                    pillView.setCapitalRequirementsPositionEntry(positionRow.getCapitalRequirementsPositionEntry());
                    setGraphic(pillView);
                    setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
                }
                else {
                    setText(item.getDescription());
                    // Rows that include a working order get the label to the right of the
                    // description; other rows drop any graphic left over from a previous item.
                    if (item.isIncludesWorkingOrder()) {
                        if (null == includesWorking) {
                            includesWorking = NodeUtil.addStyleClass(new Label("Includes Working"), "capital-requirements-table-includes-working");
                        }
                        setGraphic(includesWorking);
                        setContentDisplay(ContentDisplay.RIGHT);
                    }
                    else {
                        setGraphic(null);
                        setContentDisplay(ContentDisplay.TEXT_ONLY);
                    }
                }
            }
            else {
                setText(null);
                setGraphic(null);
            }
        }
    }
    /**
     * Generic text cell: the formatter turns the row into its display string, for example
     * formatBuyingPower for the Requirement column.
     */
    static class Cell extends TreeTableCell<CapitalRequirementsRow, CapitalRequirementsRow> {
        private final Function<CapitalRequirementsRow,String> toString;

        Cell(Function<CapitalRequirementsRow,String> toString) {
            this.toString = toString;
        }

        @Override protected void updateItem(CapitalRequirementsRow item, boolean empty) {
            super.updateItem(item, empty);
            // The formatter is only called with a non-null row, which the static format methods
            // rely on.
            if (null != item && !empty) {
                setText(toString.apply(item));
            }
            else {
                setText(null);
            }

        }
    }

    /**
     * The cell sets no text itself; what it shows comes from the adapter that FxBoule.label builds
     * on this cell for UiCapitalRequirementsRow.MARGIN_USAGE_PERCENT.
     */
    private static class MarginUsagePercentCell extends TreeTableCell<CapitalRequirementsRow, CapitalRequirementsRow> {
        private final FxBouleAdapter<CapitalRequirementsRow, MarginUsagePercentCell> adapter;

        private MarginUsagePercentCell() {
            adapter = FxBoule.label(this, UiCapitalRequirementsRow.MARGIN_USAGE_PERCENT);

            // The binding makes the adapter's item follow the cell's item each time the cell is
            // given another row.
            adapter.itemProperty().bind(itemProperty());
        }
    }
}
