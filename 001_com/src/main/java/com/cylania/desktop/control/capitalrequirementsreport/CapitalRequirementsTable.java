/*
 * Tree table that shows capital requirement rows, with its root bound to
 * CapitalRequirementsController's root property. The value of each cell is the whole row. Every
 * column's cell picks its own field: either through one of the static format methods, or through
 * the description, checkbox or margin usage cells. Sorting compares the underlying Cost or Percent
 * values rather than the formatted text. Cell-level selection is turned off by a selection model
 * whose cell operations do nothing. Each row gets an expand/collapse context menu while it holds
 * an item, and the skin uses a HackedVirtualFlow.
 */
package com.cylania.desktop.control.capitalrequirementsreport;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostComparators;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.util.NumberFormatUtil;

import java.util.Comparator;
import java.util.function.Function;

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
import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiCapitalRequirementsRow;
import tasty.ui.position.CapitalRequirementsPositionEntryRow;
import tasty.ui.position.CapitalRequirementsRow;

public class CapitalRequirementsTable extends TreeTableView<CapitalRequirementsRow> {
    public static final String CSS_CLASS = "capital-requirements-table";
    public static final int COLUMN_WIDTH = 150;
    public static final int DESCRIPTION_COLUMN_WIDTH = 300;
    public static final int PERCENT_COLUMN_WIDTH = 70;
    public static final String CELL_MARGIN_CLASS = "capital-requirements-table-cell-margin";
    public static final int POSITION_ENTRY_PILL_PADDING = 45;

    public static final String SYMBOL = "Symbol";
    public static final String MARGIN_USAGE_PERCENT = "BP Usage %";
    public static final String BUYING_POWER_EFFECT = "Requirement";
    public static final String INITIAL_REQUIREMENT = "Initial Requirement";
    public static final String MAINTENANCE = "Maintenance";
    public static final String ALT_MIN = "Alt Min";
    public static final String FINRA_ALT_MIN = "FINRA Alt Min";
    public static final String ALT_MIN_VEGA = "Alt Min Vega";
    public static final String EPR_UP_PROFIT_LOSS = "EPR Up";
    public static final String EPR_DOWN_PROFIT_LOSS = "EPR Dn";
    public static final String POINT_OF_NO_RETURN = "PNR";

    /**
     * Sorts rows by description text, and null rows or null descriptions come first.
     */
    private static final Comparator<CapitalRequirementsRow> ROW_DESCRIPTION_COMPARATOR =
            ComparatorUtil.accessorNullsFirst(row -> null == row ? null : row.getDescription());

    /**
     * Each Cost formatter reads one Cost field from the row and formats it with the matching
     * CostFormatUtil field. The three alternative minimum charges all use the capitalRequirement
     * format.
     */
    public static final String formatBuyingPower(CapitalRequirementsRow row) {
        Cost buyingPower = row.getBuyingPower();
        return CostFormatUtil.Field.buyingPower.formatCurrency(buyingPower);
    }

    public static final String formatMarginRequirement(CapitalRequirementsRow row) {
        Cost margin = row.getInitialRequirement();
        return CostFormatUtil.Field.marginRequirement.formatCurrency(margin);
    }

    public static final String formatMaintenance(CapitalRequirementsRow row) {
        Cost maintenance = row.getMaintenance();
        return CostFormatUtil.Field.maintenance.formatCurrency(maintenance);
    }

    public static final String formatAltMinCharge(CapitalRequirementsRow row) {
        Cost altMinCharge = row.getAlternativeMinimumCharge();
        return CostFormatUtil.Field.capitalRequirement.formatCurrency(altMinCharge);
    }

    public static String formatFinraAltMinCharge(CapitalRequirementsRow row) {
        Cost finraAltMinCharge = row.getFinraAlternativeMinimumCharge();
        return CostFormatUtil.Field.capitalRequirement.formatCurrency(finraAltMinCharge);
    }

    public static final String formatAltVegaMinCharge(CapitalRequirementsRow row) {
        Cost altMinCharge = row.getAlternativeVegaMinimumCharge();
        return CostFormatUtil.Field.capitalRequirement.formatCurrency(altMinCharge);
    }

    /**
     * The three price range and point of no return formatters render a Percent through
     * NumberFormatUtil.percent.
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

    @Inject
    public CapitalRequirementsTable(
            CapitalRequirementsController capReqController,
            Provider<PortfolioCheckboxTreeCell> checkboxTreeCellProvider) {
        // Unnamed narrow column whose cells come from the injected checkbox cell provider.
        TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> checkboxColumn =
                createPortfolioAnalysisCheckboxCell(checkboxTreeCellProvider);
        TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> descriptionColumn =
                new TreeTableColumn<>(SYMBOL);
        descriptionColumn.setCellFactory(col -> new DescriptionCell());
        // The cell value is the row itself, so the cell sees the full row and reads its
        // description or the position entry from it.
        descriptionColumn.setCellValueFactory(x -> x.getValue().valueProperty());
        descriptionColumn.setPrefWidth(DESCRIPTION_COLUMN_WIDTH);
        descriptionColumn.setComparator(ROW_DESCRIPTION_COMPARATOR);
        descriptionColumn.setSortType(TreeTableColumn.SortType.ASCENDING);
        descriptionColumn.getStyleClass().add("capital-requirements-table-cell-symbol");

        // Each numeric column shows text from a format method but stays unsized and unsortable
        // until setupColumn or setUpColumn runs below.
        TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> buyingPowerColumn =
                createColumn(BUYING_POWER_EFFECT, CapitalRequirementsTable::formatBuyingPower);
        TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> marginColumn =
                createColumn(INITIAL_REQUIREMENT, CapitalRequirementsTable::formatMarginRequirement);
        TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> maintenanceColumn =
                createColumn(MAINTENANCE, CapitalRequirementsTable::formatMaintenance);
        TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> altMinChargeColumn =
                createColumn(ALT_MIN, CapitalRequirementsTable::formatAltMinCharge);
        TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> finraAltMinChargeColumn =
                createColumn(FINRA_ALT_MIN, CapitalRequirementsTable::formatFinraAltMinCharge);
        TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> altVegaMinChargeColumn =
                createColumn(ALT_MIN_VEGA, CapitalRequirementsTable::formatAltVegaMinCharge);
        TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> expectedPriceRangeDownColumn =
                createColumn(EPR_DOWN_PROFIT_LOSS, CapitalRequirementsTable::formatExpectedPriceRangeDown);
        TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> expectedPriceRangeUpColumn =
                createColumn(EPR_UP_PROFIT_LOSS, CapitalRequirementsTable::formatExpectedPriceRangeUp);
        TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> pointOfNoReturnColumn =
                createColumn(POINT_OF_NO_RETURN, CapitalRequirementsTable::formatPointOfNoReturn);
        TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> marginUsagePercent =
                createMarginUsageColumn();

        // Cost columns are 150 wide and sort by Cost with CREDIT_BEFORE_DEBIT. Sorting the
        // formatted strings as text would rank a value of 1,000 below one of 200.
        setupColumn(buyingPowerColumn, CapitalRequirementsRow::getBuyingPower);
        setupColumn(marginColumn, CapitalRequirementsRow::getInitialRequirement);
        setupColumn(maintenanceColumn, CapitalRequirementsRow::getMaintenance);
        setupColumn(altMinChargeColumn, CapitalRequirementsRow::getAlternativeMinimumCharge);
        setupColumn(finraAltMinChargeColumn, CapitalRequirementsRow::getFinraAlternativeMinimumCharge);
        setupColumn(altVegaMinChargeColumn, CapitalRequirementsRow::getAlternativeVegaMinimumCharge);
        // setUpColumn differs from setupColumn: it gives the percent columns 70 width and the
        // null-safe Percent comparator.
        setUpColumn(expectedPriceRangeDownColumn, CapitalRequirementsRow::getExpectedPriceRangeDown);
        setUpColumn(expectedPriceRangeUpColumn, CapitalRequirementsRow::getExpectedPriceRangeUp);
        setUpColumn(pointOfNoReturnColumn, CapitalRequirementsRow::getPointOfNoReturn);

        setShowRoot(true);
        setRowFactory(table -> createRowFactory(table));
        // Cell selection is disabled entirely
        setSelectionModel(new TreeTableViewSelectionModel<>(this) {
            @Override
            public ObservableList<TreeTablePosition<CapitalRequirementsRow, ?>> getSelectedCells() {
                return FXCollections.emptyObservableList();
            }

            @Override
            public boolean isSelected(int i, TableColumnBase<TreeItem<CapitalRequirementsRow>, ?> tableColumnBase) {
                return false;
            }

            @Override
            public void select(int i, TableColumnBase<TreeItem<CapitalRequirementsRow>, ?> tableColumnBase) {
            }

            @Override
            public void clearAndSelect(int i, TableColumnBase<TreeItem<CapitalRequirementsRow>, ?> tableColumnBase) {
            }

            @Override
            public void clearSelection(int i, TableColumnBase<TreeItem<CapitalRequirementsRow>, ?> tableColumnBase) {
            }

            @Override
            public void selectLeftCell() {
            }

            @Override
            public void selectRightCell() {
            }

            @Override
            public void selectAboveCell() {
            }

            @Override
            public void selectBelowCell() {
            }
        });

        // A bound property cannot be set directly, so replacing the tree must go through
        // CapitalRequirementsController.setRoot.
        rootProperty().bind(capReqController.rootProperty());
        getStyleClass().add(CSS_CLASS);
        // Column order on screen: the Symbol column comes before the checkbox, and BP Usage % sits
        // right after Requirement.
        getColumns().addAll(
                descriptionColumn,
                checkboxColumn,
                buyingPowerColumn,
                marginUsagePercent,
                marginColumn,
                maintenanceColumn,
                altMinChargeColumn,
                finraAltMinChargeColumn,
                altVegaMinChargeColumn,
                expectedPriceRangeDownColumn,
                expectedPriceRangeUpColumn,
                pointOfNoReturnColumn);
    }

    /**
     * Each cell gets its own Cell with the supplied formatter. The numeric-value and margin style
     * classes style these columns as numbers.
     */
    TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> createColumn(
            String name, Function<CapitalRequirementsRow, String> toString) {
        TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> column =
                new TreeTableColumn<>();
        column.setText(name);
        column.setCellFactory(col -> new Cell(toString));
        column.setCellValueFactory(x -> x.getValue().valueProperty());
        column.getStyleClass().addAll("numeric-value", CELL_MARGIN_CLASS);
        return column;
    }

    private void setupColumn(
            TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> column,
            Function<CapitalRequirementsRow, Cost> comparatorFunction) {
        column.setPrefWidth(COLUMN_WIDTH);
        column.setComparator(Comparator.comparing(comparatorFunction, CostComparators.CREDIT_BEFORE_DEBIT));
    }

    private void setUpColumn(
            TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> column,
            Function<CapitalRequirementsRow, Percent> comparatorFunction) {
        column.setPrefWidth(PERCENT_COLUMN_WIDTH);
        column.setComparator(Comparator.comparing(comparatorFunction, Percent.NULL_SAFE_COMPARATOR));
    }

    /**
     * BP Usage % is 150 wide like the Cost columns but sorts by getMarginUsagePercent with the
     * null-safe Percent comparator. Its cells are driven by an FxBoule adapter rather than a
     * format method.
     */
    private TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> createMarginUsageColumn() {
        TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> column =
                new TreeTableColumn<>();
        column.setText(MARGIN_USAGE_PERCENT);
        column.setCellValueFactory(x -> x.getValue().valueProperty());
        column.setCellFactory(col -> new MarginUsagePercentCell());
        column.setPrefWidth(COLUMN_WIDTH);
        column.getStyleClass().addAll("numeric-value", CELL_MARGIN_CLASS);
        column.setComparator(Comparator.comparing(CapitalRequirementsRow::getMarginUsagePercent, Percent.NULL_SAFE_COMPARATOR));
        return column;
    }

    /**
     * One context menu is created per row object and reused. It is attached only while the row
     * holds an item, so empty filler rows below the data open no menu.
     */
    private TreeTableRow<CapitalRequirementsRow> createRowFactory(
            TreeTableView<CapitalRequirementsRow> table) {
        TreeTableRow<CapitalRequirementsRow> row = new TreeTableRow<>();
        CapitalRequirementsContextMenu expandCollapseMenu = new CapitalRequirementsContextMenu(row);
        row.itemProperty().addListener((observable, oldValue, newValue) -> row.setContextMenu(
                null == newValue ? null : expandCollapseMenu));
        return row;
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        // Default tree table skin, except that its virtual flow is a HackedVirtualFlow.
        return new TreeTableViewSkin<>(this) {
            @Override
            protected VirtualFlow<TreeTableRow<CapitalRequirementsRow>> createVirtualFlow() {
                return new HackedVirtualFlow<>();
            }
        };
    }

    public static TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow>
            createPortfolioAnalysisCheckboxCell(Provider<PortfolioCheckboxTreeCell> cellProvider) {
        TreeTableColumn<CapitalRequirementsRow, CapitalRequirementsRow> column = new TreeTableColumn<>();
        column.setCellValueFactory(x -> x.getValue().valueProperty());
        column.setPrefWidth(30);
        column.setCellFactory(col -> cellProvider.get());
        return column;
    }

    /**
     * Shows a pill view for position entry rows. Other rows show their description, with an
     * optional Includes Working tag.
     */
    static class DescriptionCell extends TreeTableCell<CapitalRequirementsRow, CapitalRequirementsRow> {
        /**
         * Both graphics are created on first need and then reused, because cells are recycled
         * across many rows.
         */
        private CapitalRequirementsPositionEntryPillView pillView;
        private Label includesWorking;

        public DescriptionCell() {
            setGraphicTextGap(10);
        }

        @Override
        protected void updateItem(CapitalRequirementsRow item, boolean empty) {
            super.updateItem(item, empty);
            // Clearing both text and graphic keeps a recycled cell from showing a previous row's
            // content.
            if (null == item || (empty)) {
                setText(null);
                setGraphic(null);
            } else if (item instanceof CapitalRequirementsPositionEntryRow positionRow) {
                setText(null);
                if (null == pillView) {
                    pillView = new CapitalRequirementsPositionEntryPillView();
                }
                // The same pill view instance is reused and only its entry is replaced.
                pillView.setCapitalRequirementsPositionEntry(
                        positionRow.getCapitalRequirementsPositionEntry());
                setGraphic(pillView);
                // Graphic only, so the pill fills the cell with no text beside it.
                setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
            } else {
                setText(item.getDescription());
                // The tag sits to the right of the description text when the row includes a
                // working order.
                if (item.isIncludesWorkingOrder()) {
                    if (null == includesWorking) {
                        includesWorking = (Label) NodeUtil.addStyleClass(
                                new Label("Includes Working"),
                                "capital-requirements-table-includes-working");
                    }
                    setGraphic(includesWorking);
                    setContentDisplay(ContentDisplay.RIGHT);
                } else {
                    setGraphic(null);
                    // Resetting to text only stops a cell that last held a pill or the tag from
                    // keeping that layout.
                    setContentDisplay(ContentDisplay.TEXT_ONLY);
                }
            }
        }
    }

    /**
     * Generic numeric cell: its text is whatever the formatter returns for the row, and it is
     * cleared for empty cells.
     */
    static class Cell extends TreeTableCell<CapitalRequirementsRow, CapitalRequirementsRow> {
        private final Function<CapitalRequirementsRow, String> toString;

        Cell(Function<CapitalRequirementsRow, String> toString) {
            this.toString = toString;
        }

        @Override
        protected void updateItem(CapitalRequirementsRow item, boolean empty) {
            super.updateItem(item, empty);
            if (null == item || empty) {
                setText(null);
            } else {
                setText(toString.apply(item));
            }
        }
    }

    /**
     * Has no updateItem of its own. What it shows comes from the FxBoule label adapter for the
     * MARGIN_USAGE_PERCENT field, applied to this cell.
     */
    private static class MarginUsagePercentCell extends TreeTableCell<CapitalRequirementsRow, CapitalRequirementsRow> {
        private final FxBouleAdapter<CapitalRequirementsRow, MarginUsagePercentCell> adapter =
                FxBoule.label(this, (UiBouleBaseField) UiCapitalRequirementsRow.MARGIN_USAGE_PERCENT);

        private MarginUsagePercentCell() {
            // Binding the adapter's item to the cell's item keeps the adapter on whichever row the
            // recycled cell currently holds.
            adapter.itemProperty().bind(itemProperty());
        }
    }
}
