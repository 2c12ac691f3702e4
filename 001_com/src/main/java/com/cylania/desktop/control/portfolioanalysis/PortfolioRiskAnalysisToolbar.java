/*
 * Builds a single-row JavaFX toolbar for the portfolio risk analysis view and connects each
 * control to a PortfolioAnalysisManager and its table state. The constructor attaches actions and
 * listeners, so edits to the date, override mode, IV shift and basis flow into the manager or
 * table state, while the buttons trigger refreshes, order-leg copying, position updates and CSV
 * export. Short pop-up notifications report results. layoutChildren places every child by hand in
 * a 30-pixel-high row: order-leg buttons from the right edge and everything else from the left.
 * The manager is shared by the handlers and the export routine.
 */
package com.cylania.desktop.control.portfolioanalysis;

import com.cylania.desktop.control.TextIconButton;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.util.FileChooserUtil;
import com.cylania.desktop.util.SvgPathContent;
import com.cylania.javafx.layout.TronicsLayoutUtil;
import com.cylania.runtime.util.ApacheCsvWriter;
import com.cylania.util.CsvExportHelper;
import com.cylania.util.DateHelper;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Date;

import javafx.collections.FXCollections;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.DateCell;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.stage.FileChooser;
import javafx.util.Duration;
import javafx.util.StringConverter;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.common.util.LocalDateUtil;
import tasty.desktop.control.util.TooltipUtil;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import tasty.icon.TastyworksIcon;
import com.cylania.desktop.control.HackNotifications;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.portfolioanalysis.PortfolioAnalysisManager;
import tasty.ui.portfolioanalysis.PortfolioAnalysisTableState;
import tasty.ui.portfolioanalysis.PortfolioAnalysisTextBundle;
import tasty.ui.portfolioanalysis.PriceSliceOverrideMode;
import tasty.ui.portfolioanalysis.RiskCalcBasisMode;

public class PortfolioRiskAnalysisToolbar extends Region {
    private static final Logger logger = LoggerFactory.getLogger(CsvExportHelper.class);

    public static final String CSS_CLASS = "portfolio-analysis-position-detail";
    public static final String INPUT_TITLE_CSS = CSS_CLASS + "-input-title";
    public static final String VALUE = CSS_CLASS + "-value";

    /**
     * Kept so exportCsv can name the file and write the report after construction; the
     * constructor's handlers use the injected parameter directly.
     */
    private final PortfolioAnalysisManager manager;

    private final Button addOrderEntryLegs = NodeUtil.build(new TextIconButton("Order Legs",
        GlyphHalflingIcon.PLUS_SIGN),
        button -> {
            button.getStyleClass().add(CSS_CLASS + "-add-order-entry-legs");
            button.setTooltip(TooltipUtil.createTooltip("Add Order Legs from Order Entry"));
        });
    private final Button removeOrderEntryLegs = NodeUtil.build(new TextIconButton("Order Legs",
        GlyphHalflingIcon.REMOVE),
        button -> {
            button.getStyleClass().add(CSS_CLASS + "-remove-order-entry-legs");
            button.setTooltip(TooltipUtil.createTooltip("Remove all Order Legs"));
        });

    private final Label evaluateAtLabel= NodeUtil.addStyleClass(new Label("Eval At"), CSS_CLASS + "-evaluate-at");
    /**
     * Starts on today's date. The listener added in the constructor only fires on later changes,
     * so this initial value is never sent to the manager.
     */
    private final DatePicker evaluateAtDatePicker = new DatePicker(LocalDate.now());
    private final Button refreshAllButton = NodeUtil.build(new TextIconButton("Price & IV",
        TastyworksIcon.REFRESH),
        button -> {
            button.getStyleClass().add(CSS_CLASS + "-refresh-button");
            button.setTooltip(TooltipUtil.createTooltip("Refresh Price and IV Data"));
        });
    private final Button refreshPriceDataButton = NodeUtil.build(new TextIconButton("Price",
        TastyworksIcon.REFRESH),
        button -> {
            button.getStyleClass().add(CSS_CLASS + "-refresh-button");
            button.setTooltip(TooltipUtil.createTooltip("Refresh Price Data"));
        });
    private final Button exportCsvButton = TronicsLayoutUtil.ControlGroup.createSvgIconButton(SvgPathContent.csvExport);

    private final Label sliceOverrideTitle = NodeUtil.addStyleClass(new Label("Override: "), INPUT_TITLE_CSS);
    private final ChoiceBox<PriceSliceOverrideMode> priceSliceOverrideModeChoiceBox = new ChoiceBox<>(
        FXCollections.observableArrayList(PriceSliceOverrideMode.values()));
    /**
     * Assigned in the constructor rather than here because it is built from the manager's table
     * state.
     */
    private final PercentInputField priceSliceOverridePercentInput;
    private final Button updatePositionsButton = NodeUtil.build(new TextIconButton("Positions",
        TastyworksIcon.REFRESH),
        button -> {
            button.getStyleClass().add(CSS_CLASS + "-refresh-button");
            button.setTooltip(TooltipUtil.createTooltip("Update Positions"));
        });

    private final Label globalImpliedVolatilityShiftLabel = NodeUtil.addStyleClass(new Label("IV Shift: "),
        INPUT_TITLE_CSS);
    private final PercentInputField globalImpliedVolatilityShiftPercentInput;

    private final Label riskCalcBasisModeLabel = NodeUtil.addStyleClass(new Label("Basis: "), INPUT_TITLE_CSS);
    private final ChoiceBox<RiskCalcBasisMode> riskCalcBasisModeChoiceBox = new ChoiceBox<>(
        FXCollections.observableArrayList(RiskCalcBasisMode.values()));

    @Inject
    public PortfolioRiskAnalysisToolbar(PortfolioAnalysisManager portfolioAnalysisManager) {
        manager = portfolioAnalysisManager;

        addOrderEntryLegs.setOnAction(event -> portfolioAnalysisManager.copyOrderEntryLegsToReport());
        removeOrderEntryLegs.setOnAction(event -> portfolioAnalysisManager.removeAllOrderEntryLegs());

        // A null value is ignored, leaving the manager's previous evaluate-at time in place.
        evaluateAtDatePicker.valueProperty().addListener((observable, oldValue, newValue) -> {
            if (null == newValue) {
                return;
            }
            Date evaluateAt = LocalDateUtil.convertToDate(newValue);
            DateHelper nowHelper = DateHelper.now();
            /**
             * If date is same as today, then send today's time as evaluate at.
             */
            if (nowHelper.isSameYearMonthDay(evaluateAt)) {
                portfolioAnalysisManager.setEvaluateAt(nowHelper.toDate());
            }
            else {
                portfolioAnalysisManager.setEvaluateAt(evaluateAt);
            }
        });
        // Days before today render disabled so they cannot be picked. Empty cells are also
        // disabled, and the empty check runs first so a null date is never dereferenced.
        evaluateAtDatePicker.setDayCellFactory(picker -> new DateCell() {
            @Override
            public void updateItem(LocalDate date, boolean empty) {
                super.updateItem(date, empty);
                setDisable(empty || date.isBefore(LocalDate.now()));
            }
        });
        evaluateAtLabel.setLabelFor(evaluateAtDatePicker);

        // Both refresh buttons consume the event, call the manager, then show a one-second notice.
        // The notice appears as soon as the call returns, whether or not the work finished.
        refreshAllButton.setOnAction(event -> {
            event.consume();
            portfolioAnalysisManager.refreshMarket();
            hackNotification("Market data refreshed", "Updated prices and IVs for analysis entries");
        });
        refreshPriceDataButton.setOnAction(event -> {
            event.consume();
            portfolioAnalysisManager.refreshPriceData();
            hackNotification("Price data refreshed", "Updated underlying prices for analysis entries");
        });
        exportCsvButton.setOnAction(event -> exportCsv());

        PortfolioAnalysisTableState tableState = portfolioAnalysisManager.getTableState();
        // Must be assigned before setupPriceSliceOverridePercentInput runs, because that method
        // styles this field and attaches listeners to it.
        priceSliceOverridePercentInput = new PercentInputField(tableState.getPriceSliceOverridePercentHelper());
        setupPriceSliceOverridePercentInput(tableState);

        globalImpliedVolatilityShiftPercentInput = NodeUtil.addStyleClass(
            new PercentInputField(tableState.getGlobalImpliedVolatilityShiftValueHelper()),
            "portfolio-analysis-numeric-input-stepper-field");

        // The button stays disabled until the returned task reports completion. Repeated clicks
        // therefore cannot start overlapping position updates.
        updatePositionsButton.setOnAction(event -> {
            event.consume();
            updatePositionsButton.setDisable(true);
            portfolioAnalysisManager.updatePositionsAndCapReqWithCurrentAccount()
                .addCompleteListener(ignored -> {
                    updatePositionsButton.setDisable(false);
                    hackNotification(null, "Update Positions complete");
                });
        });

        setupRiskCalcBasisModeChoiceBox(tableState);

        // Positions are set in layoutChildren, so this order does not place the controls. It only
        // decides paint order, with later children drawn on top.
        getChildren().addAll(evaluateAtLabel, evaluateAtDatePicker, refreshAllButton, refreshPriceDataButton,
            exportCsvButton, sliceOverrideTitle, priceSliceOverrideModeChoiceBox,
            priceSliceOverridePercentInput, globalImpliedVolatilityShiftLabel,
            globalImpliedVolatilityShiftPercentInput, updatePositionsButton,
            removeOrderEntryLegs, addOrderEntryLegs,
            riskCalcBasisModeLabel, riskCalcBasisModeChoiceBox);
    }

    /**
     * Sets up the override-mode choice box and its percent field. The field's disabled state has
     * two writers: the table state's property and this choice box's listener. Whichever changes
     * last decides it.
     */
    private void setupPriceSliceOverridePercentInput(PortfolioAnalysisTableState tableState) {
        // The converter only supplies display text from the text bundle. Parsing text back into a
        // mode throws.
        priceSliceOverrideModeChoiceBox.setConverter(new StringConverter<>() {
            @Override
            public String toString(PriceSliceOverrideMode object) {
                return PortfolioAnalysisTextBundle.INSTANCE.getNestedText(object);
            }

            @Override
            public PriceSliceOverrideMode fromString(String string) {
                throw new UnsupportedOperationException();
            }
        });
        // Starts at None without pushing it to the table state, because the value listener is
        // added afterwards.
        priceSliceOverrideModeChoiceBox.setValue(PriceSliceOverrideMode.None);

        priceSliceOverridePercentInput.getStyleClass().add("portfolio-analysis-numeric-input-stepper-field");
        priceSliceOverridePercentInput.setDisable(tableState.isDisablePriceSliceOverridePercentInput());
        tableState.disablePriceSliceOverridePercentInputProperty().addBooleanListener(priceSliceOverridePercentInput::setDisable);

        priceSliceOverrideModeChoiceBox.valueProperty().addListener((observable, oldValue, newValue) -> {
            // Selecting None disables the percent field, and any other mode enables it. The chosen
            // mode is then stored in the table state.
            priceSliceOverridePercentInput.setDisable(newValue == PriceSliceOverrideMode.None);
            tableState.setPriceSliceOverrideMode(newValue);
        });
    }

    /**
     * Shows the basis modes with bundle text, starts at Price, and forwards every later selection
     * to the table state. The initial Price is not forwarded.
     */
    private void setupRiskCalcBasisModeChoiceBox(PortfolioAnalysisTableState tableState) {
        riskCalcBasisModeChoiceBox.setConverter(new StringConverter<>() {
            @Override
            public String toString(RiskCalcBasisMode object) {
                return PortfolioAnalysisTextBundle.INSTANCE.getNestedText(object);
            }

            @Override
            public RiskCalcBasisMode fromString(String string) {
                throw new UnsupportedOperationException();
            }
        });
        riskCalcBasisModeChoiceBox.setValue(RiskCalcBasisMode.Price);
        riskCalcBasisModeChoiceBox.valueProperty().addListener((observable, oldValue, newValue) ->
            tableState.setRiskCalcBasisMode(newValue));
    }

    /**
     * A null title is passed straight through, as the update-positions completion does. The notice
     * sits at the top center of this toolbar and hides after one second.
     */
    private void hackNotification(String title, String text) {
        HackNotifications.create()
            .title(title)
            .text(text)
            .owner(this)
            .position(Pos.TOP_CENTER)
            .hideAfter(Duration.seconds(1))
            .show();
    }

    @Override
    public void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);
        double y = helper.contentY;

        // The add button sits flush at the right start. The value returned, minus a 3-pixel gap,
        // becomes the start for placing the remove button to its left.
        double rightX = helper.rightToLeft(addOrderEntryLegs, helper.getRightToLeftStart(), y,
            addOrderEntryLegs.prefWidth(-1), 30) - 3;
        helper.rightToLeft(removeOrderEntryLegs, rightX, y, removeOrderEntryLegs.prefWidth(-1), 30);

        // Each call places one control 30 pixels high and returns the x where the next one starts.
        // A trailing + 5 adds a gap. Labels, the date picker and inputs use fixed widths, while
        // buttons use their preferred widths. There is no wrapping, so a narrow toolbar lets the
        // left run reach the right-hand buttons.
        double x = helper.leftToRight(evaluateAtLabel, helper.contentX, y, 60, 30);
        x = helper.leftToRight(evaluateAtDatePicker, x, y, 96, 30) + 5;
        x = helper.leftToRight(refreshAllButton, x, y, refreshAllButton.prefWidth(-1), 30) + 5;
        x = helper.leftToRight(refreshPriceDataButton, x, y, refreshPriceDataButton.prefWidth(-1), 30);
        x = helper.leftToRight(updatePositionsButton, x, y, updatePositionsButton.prefWidth(-1), 30) + 5;
        x = helper.leftToRight(exportCsvButton, x, y, 30, 30) + 5;

        // The override title takes its preferred width for a height of 30. The choice box and
        // percent field follow at fixed 60-pixel widths.
        x = helper.leftToRight(sliceOverrideTitle, x, y, sliceOverrideTitle.prefWidth(30), 30);
        x = helper.leftToRight(priceSliceOverrideModeChoiceBox, x, y, 60, 30);
        x = helper.leftToRight(priceSliceOverridePercentInput, x, y, 60, 30) + 5;

        x = helper.leftToRight(globalImpliedVolatilityShiftLabel, x, y, 60, 30);
        x = helper.leftToRight(globalImpliedVolatilityShiftPercentInput, x, y, 60, 30);

        x = helper.leftToRight(riskCalcBasisModeLabel, x, y, 60, 30);
        helper.leftToRight(riskCalcBasisModeChoiceBox, x, y, 60, 30);
    }

    /**
     * Asks for a destination with a CSV save dialog seeded with the manager's suggested filename.
     * It then writes the report as UTF-8 through an ApacheCsvWriter. Other scenes are disabled
     * while the dialog is open and re-enabled on cancel and after the write attempt.
     */
    private void exportCsv() {
        FileChooser fileChooser = FileChooserUtil.createCsvFileChooser("Save Portfolio Risk Report to",
            manager.createExportCsvFilename());

        ScenesManager.INSTANCE.disableScenes();
        File file = fileChooser.showSaveDialog(getScene().getWindow());
        // A cancelled dialog returns null. Scenes must be re-enabled here because this path
        // returns before the final enableScenes call.
        if (null == file) {
            ScenesManager.INSTANCE.enableScenes();
            return;
        }
        // try-with-resources closes the writer, flushing the output, before the catch block runs.
        // The success notice is shown before that close, inside the try.
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            ApacheCsvWriter csvWriter = new ApacheCsvWriter(writer);
            manager.exportToCsv(csvWriter);
            hackNotification("Export to CSV Complete", "Saved to " + file);
        }
        catch (IOException e) {
            // An IOException is logged and shown in a notice owned by the window. This notice has
            // no hideAfter, unlike the toolbar's other notices.
            logger.warn("Failed to create " + file, e);
            HackNotifications.create()
                .title("Failed to Export to CSV")
                .text(e.getMessage())
                .owner(getScene().getWindow())
                .position(Pos.TOP_CENTER)
                .show();
        }
        ScenesManager.INSTANCE.enableScenes();
    }
}
