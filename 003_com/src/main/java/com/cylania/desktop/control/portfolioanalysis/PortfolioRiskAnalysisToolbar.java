/*
 * Builds the control strip for the portfolio risk analysis view and ties each control to the
 * shared PortfolioAnalysisManager or to its PortfolioAnalysisTableState. The constructor creates
 * the controls, attaches action handlers, property listeners and analytics events, and adds every
 * control as a child. layoutChildren then places them by hand in a single row 30 pixels high.
 * hackNotification shows short toasts after refreshes, position updates and exports. exportCsv
 * writes the manager's report to a file the user picks, with the scenes disabled while the save
 * dialog is open.
 */
package com.cylania.desktop.control.portfolioanalysis;

import com.cylania.desktop.control.TextIconButton;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.util.FileChooserUtil;
import com.cylania.desktop.util.SvgPathContent;
import com.cylania.javafx.layout.TronicsLayoutUtil;
import com.cylania.runtime.util.ApacheCsvWriter;
import com.cylania.util.AccountFormatUtil;
import com.cylania.util.CsvExportHelper;
import com.cylania.util.DateHelper;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import javafx.beans.value.ChangeListener;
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

import tasty.analytics.AnalyticsManager;
import tasty.common.util.LocalDateUtil;
import tasty.desktop.analytics.ButtonClick;
import tasty.desktop.control.util.TooltipUtil;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import tasty.icon.TastyworksIcon;
import com.cylania.desktop.control.HackNotifications;
import com.cylania.javafx.util.InsetsHelper;
import tasty.ui.portfolioanalysis.PortfolioAnalysisManager;
import tasty.ui.portfolioanalysis.PortfolioAnalysisTableState;
import tasty.ui.portfolioanalysis.PortfolioAnalysisTextBundle;
import tasty.ui.portfolioanalysis.PortfolioRiskAnalysisExportToCsv;
import tasty.ui.portfolioanalysis.PriceSliceOverrideMode;
import tasty.ui.portfolioanalysis.RiskCalcBasisMode;

import static com.cylania.javafx.util.NodeUtil.addStyleClass;
import static com.cylania.javafx.util.NodeUtil.build;

public class PortfolioRiskAnalysisToolbar extends Region  {

    private static final Logger logger = LoggerFactory.getLogger(CsvExportHelper.class);

    public static final String CSS_CLASS = "portfolio-analysis-position-detail";
    public static final String INPUT_TITLE_CSS = "portfolio-analysis-position-detail-input-title";
    public static final String VALUE = "portfolio-analysis-position-detail-value";
    private final PortfolioAnalysisManager manager;
    /**
     * The add and remove buttons share the text "Order Legs" and differ only in icon, style class,
     * tooltip and manager call.
     */
    private final Button addOrderEntryLegs = build(new TextIconButton("Order Legs", GlyphHalflingIcon.PLUS_SIGN), button -> {
        button.getStyleClass().add("portfolio-analysis-position-detail-add-order-entry-legs");
        button.setTooltip(TooltipUtil.createTooltip("Add Order Legs from Order Entry"));
    });
    private final Button removeOrderEntryLegs = build(new TextIconButton("Order Legs", GlyphHalflingIcon.REMOVE), button -> {
        button.getStyleClass().add("portfolio-analysis-position-detail-remove-order-entry-legs");
        button.setTooltip(TooltipUtil.createTooltip("Remove all Order Legs"));
    });
    private final Label evaluateAtLabel = addStyleClass(new Label("Eval At"), "portfolio-analysis-position-detail-evaluate-at");
    /**
     * Starts on today's date, and the day cell factory below disables earlier days, so only today
     * or a later day can be picked.
     */
    private final DatePicker evaluateAtDatePicker = new DatePicker(LocalDate.now());
    private final Button refreshAllButton = build(new TextIconButton("Price & IV", TastyworksIcon.REFRESH), button -> {
        button.getStyleClass().add("portfolio-analysis-position-detail-refresh-button");
        button.setTooltip(TooltipUtil.createTooltip("Refresh Price and IV Data"));
    });
    private final Button refreshPriceDataButton = build(new TextIconButton("Price", TastyworksIcon.REFRESH), button -> {
        button.getStyleClass().add("portfolio-analysis-position-detail-refresh-button");
        button.setTooltip(TooltipUtil.createTooltip("Refresh Price Data"));
    });
    /**
     * An icon-only button; layoutChildren gives it a fixed 30 by 30 square.
     */
    private final Button exportCsvButton = TronicsLayoutUtil.ControlGroup.createSvgIconButton(SvgPathContent.csvExport);
    private final Label sliceOverrideTitle = addStyleClass(new Label("Override: "), "portfolio-analysis-position-detail-input-title");
    /**
     * These inputs are assigned in the constructor because they need the enum values or the
     * manager's table state, which are not available at field initialisation.
     */
    private final ChoiceBox<PriceSliceOverrideMode> priceSliceOverrideModeChoiceBox;
    private final PercentInputField priceSliceOverridePercentInput;
    private final Button updatePositionsButton = build(new TextIconButton("Positions", TastyworksIcon.REFRESH), button -> {
        button.getStyleClass().add("portfolio-analysis-position-detail-refresh-button");
        button.setTooltip(TooltipUtil.createTooltip("Update Positions"));
    });
    private final Label globalImpliedVolatilityShiftLabel = addStyleClass(new Label("IV Shift: "), "portfolio-analysis-position-detail-input-title");
    private final PercentInputField globalImpliedVolatilityShiftPercentInput;
    private final Label riskCalcBasisModeLabel = addStyleClass(new Label("Basis: "), "portfolio-analysis-position-detail-input-title");
    private final ChoiceBox<RiskCalcBasisMode> riskCalcBasisModeChoiceBox;
    /**
     * The account's beta weighting symbol (e.g. SPY); used while the basis is beta weighted.
     */
    private final PortfolioRiskAnalysisBetaWeightSymbolField betaWeightSymbolField;

    /**
     * Order matters here: the override percent input must exist before
     * setupPriceSliceOverridePercentInput uses it, and setupRiskCalcBasisModeChoiceBox must set
     * the initial basis before the beta symbol field's disabled state is read from the choice box.
     */
    @Inject
    public PortfolioRiskAnalysisToolbar(PortfolioAnalysisManager portfolioAnalysisManager,
                                        AnalyticsManager analyticsManager,
                                        PortfolioRiskAnalysisBetaWeightSymbolField betaWeightSymbolField) {
        this.manager = portfolioAnalysisManager;
        this.betaWeightSymbolField = betaWeightSymbolField;
        this.priceSliceOverrideModeChoiceBox= new ChoiceBox<>(FXCollections.observableArrayList(PriceSliceOverrideMode.values()));
        this.riskCalcBasisModeChoiceBox= new ChoiceBox<>(FXCollections.observableArrayList(RiskCalcBasisMode.values()));

        addOrderEntryLegs.setOnAction(event -> {
            portfolioAnalysisManager.copyOrderEntryLegsToReport();
        });
        removeOrderEntryLegs.setOnAction(event -> {
            portfolioAnalysisManager.removeAllOrderEntryLegs();
        });
        // A cleared picker gives null, and that case leaves the manager's evaluation time
        // unchanged.
        evaluateAtDatePicker.valueProperty().addListener((ChangeListener<LocalDate>) (observable, oldValue, newValue) -> {
            LocalDate evaluateAtValue = newValue;
            if (null == evaluateAtValue) {
                return;
            }

            Date evaluateAt = LocalDateUtil.convertToDate(evaluateAtValue);

            // Convert back to date to grab the current time (if today) instead of midnight
            DateHelper nowHelper = DateHelper.now();
            // Picking today sends the current date and time to the manager. Picking a later day
            // sends the Date that LocalDateUtil.convertToDate produced.
            if (nowHelper.isSameYearMonthDay(evaluateAt)) {
                portfolioAnalysisManager.setEvaluateAt(nowHelper.toDate());
            } else {
                portfolioAnalysisManager.setEvaluateAt(evaluateAt);
            }
        });
        evaluateAtDatePicker.setDayCellFactory(picker -> new DateCell() {
            public void updateItem(LocalDate date, boolean empty) {
                super.updateItem(date, empty);
                // empty is tested first, so isBefore is never called on an empty cell's date.
                // LocalDate.now() is read for each cell as it updates, so the cutoff moves with
                // the clock.
                setDisable(empty || date.isBefore(LocalDate.now()));
            }
        });
        evaluateAtLabel.setLabelFor(evaluateAtDatePicker);
        refreshAllButton.setOnAction(event -> {
            // Consuming the action event keeps it from reaching handlers on parent nodes.
            event.consume();
            portfolioAnalysisManager.refreshMarket();
            hackNotification("Market data refreshed", "Updated prices and IVs for analysis entries");
        });
        refreshPriceDataButton.setOnAction(event -> {
            event.consume();
            portfolioAnalysisManager.refreshPriceData();
            hackNotification("Price data refreshed", "Updated underlying prices for analysis entries");
        });
        exportCsvButton.setOnAction(event -> {
            exportCsv();
        });
        PortfolioAnalysisTableState tableState = portfolioAnalysisManager.getTableState();
        // Both percent inputs are built on value helpers taken from the shared table state, not on
        // values held by this toolbar.
        this.priceSliceOverridePercentInput = new PercentInputField(tableState.getPriceSliceOverridePercentHelper());
        setupPriceSliceOverridePercentInput(tableState);
        // Besides its style class, the IV shift input gets no listener in this class; its value
        // goes through the helper it was built with.
        this.globalImpliedVolatilityShiftPercentInput = addStyleClass(new PercentInputField(tableState.getGlobalImpliedVolatilityShiftValueHelper()),
                "portfolio-analysis-numeric-input-stepper-field");
        updatePositionsButton.setOnAction(event -> {
            event.consume();
            // The button stays disabled until the update's completion listener runs, so repeated
            // clicks cannot start overlapping updates. The listener re-enables the button and
            // shows a toast with a null title.
            updatePositionsButton.setDisable(true);
            portfolioAnalysisManager.updatePositionsAndCapReqWithCurrentAccount().addCompleteListener(ignored -> {
                updatePositionsButton.setDisable(false);
                hackNotification(null, "Update Positions complete");
            });
        });
        setupRiskCalcBasisModeChoiceBox(tableState);
        // The initial basis is Price, set in setupRiskCalcBasisModeChoiceBox, so the beta symbol
        // field starts disabled. The listener then enables it only while BetaWeighted is selected.
        betaWeightSymbolField.setDisable(RiskCalcBasisMode.BetaWeighted != riskCalcBasisModeChoiceBox.getValue());
        riskCalcBasisModeChoiceBox.valueProperty().addListener((observable, oldValue, newValue) ->
                betaWeightSymbolField.setDisable(RiskCalcBasisMode.BetaWeighted != newValue));

        // Analytics are attached to eight controls. removeOrderEntryLegs, the two percent inputs
        // and the beta symbol field get no analytics event here.
        ButtonClick.RiskAnalysisEvalAt.wireUp(evaluateAtDatePicker.valueProperty(), analyticsManager);
        ButtonClick.RiskAnalysisRefreshPriceIv.wireUp(refreshAllButton, analyticsManager);
        ButtonClick.RiskAnalysisRefreshPrice.wireUp(refreshPriceDataButton, analyticsManager);
        ButtonClick.RiskAnalysisRefreshPositions.wireUp(updatePositionsButton, analyticsManager);
        ButtonClick.RiskAnalysisCsvExport.wireUp(exportCsvButton, analyticsManager);
        ButtonClick.RiskAnalysisPriceSliceOverrideMode.wireUp(priceSliceOverrideModeChoiceBox.valueProperty(), analyticsManager);
        ButtonClick.RiskAnalysisBasisMode.wireUp(riskCalcBasisModeChoiceBox.valueProperty(), analyticsManager);
        ButtonClick.RiskAnalysisAddOrderLegs.wireUp(addOrderEntryLegs, analyticsManager);

        // A control must be a child for layoutChildren to place it; the order of this list does
        // not decide positions, which layoutChildren computes.
        getChildren().addAll(
                evaluateAtLabel,
                evaluateAtDatePicker,
                refreshAllButton,
                refreshPriceDataButton,
                exportCsvButton,
                sliceOverrideTitle,
                priceSliceOverrideModeChoiceBox, priceSliceOverridePercentInput,
                globalImpliedVolatilityShiftLabel, globalImpliedVolatilityShiftPercentInput,
                updatePositionsButton,
                removeOrderEntryLegs, addOrderEntryLegs,
                riskCalcBasisModeLabel, riskCalcBasisModeChoiceBox,
                betaWeightSymbolField
        );
    }

    /**
     * Labels each override mode through PortfolioAnalysisTextBundle. fromString throws because a
     * ChoiceBox only turns values into text and never parses typed text.
     */
    private void setupPriceSliceOverridePercentInput(PortfolioAnalysisTableState tableState) {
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
        // None is set before the value listener is attached, so the table state is not told of
        // this starting mode. The percent input's starting disabled flag comes from the table
        // state in the next lines instead.
        priceSliceOverrideModeChoiceBox.setValue(PriceSliceOverrideMode.None);

        priceSliceOverridePercentInput.getStyleClass().add("portfolio-analysis-numeric-input-stepper-field");
        priceSliceOverridePercentInput.setDisable(tableState.isDisablePriceSliceOverridePercentInput());
        // Two sources set the percent input's disabled flag: this table state property and the
        // mode listener below. Whichever fires last decides it.
        tableState.disablePriceSliceOverridePercentInputProperty().addBooleanListener(priceSliceOverridePercentInput::setDisable);

        priceSliceOverrideModeChoiceBox.valueProperty().addListener((observable, oldValue, newValue) -> {
            PriceSliceOverrideMode mode = newValue;
            // Choosing None disables the percent input and any other mode enables it, before the
            // new mode is stored in the table state.
            priceSliceOverridePercentInput.setDisable(mode == PriceSliceOverrideMode.None);
            tableState.setPriceSliceOverrideMode(mode);
        });
    }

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
        // As with the override box, Price is set before the listener is added, so only later user
        // choices reach tableState.setRiskCalcBasisMode.
        riskCalcBasisModeChoiceBox.setValue(RiskCalcBasisMode.Price);
        riskCalcBasisModeChoiceBox.valueProperty().addListener((observable, oldValue, newValue) -> tableState.setRiskCalcBasisMode(newValue));
    }

    /**
     * Shows a toast owned by this toolbar at the top centre that hides after one second; a null
     * title is passed when only text is wanted.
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

    /**
     * Lays out every child in one row at contentY with a height of 30. The two order leg buttons
     * are packed leftward from the right edge, and the other controls run rightward from contentX
     * with 5-pixel gaps between groups. Each rightToLeft or leftToRight call returns the x to use
     * for the next control.
     */
    @Override
    public void layoutChildren() {
        final InsetsHelper helper= InsetsHelper.create(this);

        // Right align - Reversed
        double y = helper.contentY;
        double x = helper.getRightToLeftStart();
        x = helper.rightToLeft(addOrderEntryLegs, x, y, addOrderEntryLegs.prefWidth(-1), 30);
        // A 3-pixel gap separates the remove button from the add button. The x returned for the
        // remove button is discarded because nothing else goes on the right.
        x -= 3;
        helper.rightToLeft(removeOrderEntryLegs, x, y, removeOrderEntryLegs.prefWidth(-1), 30);

        // Left align
        x = helper.contentX;
        x= helper.leftToRight(evaluateAtLabel, x, y, 60, 30);
        x = helper.leftToRight(evaluateAtDatePicker, x, y, 96, 30);
        x += 5;
        x= helper.leftToRight(refreshAllButton, x, y, refreshAllButton.prefWidth(-1), 30);
        x += 5;
        x= helper.leftToRight(refreshPriceDataButton, x, y, refreshPriceDataButton.prefWidth(-1), 30);
        x= helper.leftToRight(updatePositionsButton, x, y, updatePositionsButton.prefWidth(-1), 30);
        x += 5;
        // The export button gets a fixed 30 by 30 square, unlike the text buttons, which take
        // their preferred widths.
        x= helper.leftToRight(exportCsvButton, x, y, 30, 30);
        x += 5;
        // The preferred width is asked for at a height of 30, the row height.
        x= helper.leftToRight(sliceOverrideTitle, x, y, sliceOverrideTitle.prefWidth(30), 30);
        x= helper.leftToRight(priceSliceOverrideModeChoiceBox, x, y, 60, 30);
        x= helper.leftToRight(priceSliceOverridePercentInput, x, y, 60, 30);
        x += 5;
        x= helper.leftToRight(globalImpliedVolatilityShiftLabel, x, y, 60, 30);
        x= helper.leftToRight(globalImpliedVolatilityShiftPercentInput, x, y, 60, 30);
        x= helper.leftToRight(riskCalcBasisModeLabel, x, y, 60, 30);
        x= helper.leftToRight(riskCalcBasisModeChoiceBox, x, y, 60, 30);
        x += 5;
        // The beta symbol field keeps its own preferred width instead of a fixed 60.
        x= helper.leftToRight(betaWeightSymbolField, x, y, betaWeightSymbolField.getPrefWidth(), 30);
    }

    /**
     * Disables all scenes while the save dialog is open. They are enabled again on cancel, which
     * gives a null file, and after a write, whether it succeeded or failed with an IOException.
     */
    private void exportCsv() {
        FileChooser fileChooser = FileChooserUtil.createCsvFileChooser("Save Portfolio Risk Report to", createInitialExportCsvFilename());

        ScenesManager.INSTANCE.disableScenes();
        File file = fileChooser.showSaveDialog(this.getScene().getWindow());

        if (null == file) {
            ScenesManager.INSTANCE.enableScenes();
            return;
        }

        // Files.newBufferedWriter with no options creates the file or truncates an existing one.
        // The file is written as UTF-8, and try-with-resources closes the writer.
        try (Writer writer = Files.newBufferedWriter(file.toPath(),
                StandardCharsets.UTF_8)) {
            ApacheCsvWriter csvWriter = new ApacheCsvWriter(writer);
            // The helper is sized with the report's COLUMN_COUNT, and the export reads its data
            // from this.manager.
            PortfolioRiskAnalysisExportToCsv.exportToCsv(new CsvExportHelper(csvWriter, PortfolioRiskAnalysisExportToCsv.COLUMN_COUNT), this.manager);
            hackNotification("Export to CSV Complete", "Saved to " + file.toString());
        } catch (IOException e) {
            // A failure is logged and shown in a toast owned by the window. Unlike
            // hackNotification, this toast has no hide delay set here.
            logger.warn("Failed to create " + file, e);
            HackNotifications.create()
                    .title("Failed to Export to CSV")
                    .text(e.getMessage())
                    .owner(this.getScene().getWindow())
                    .position(Pos.TOP_CENTER)
                    .show();
        }

        ScenesManager.INSTANCE.enableScenes();
    }

    /**
     * Suggests a file name from a fixed prefix, an x followed by AccountFormatUtil.getLastDigits
     * of the selected account, and today's date in ISO yyyy-MM-dd form, ending in .csv.
     */
    private String createInitialExportCsvFilename() {
        return String.format("brokerapp_portfolio_risk_report_x%s_%s.csv",
                AccountFormatUtil.getLastDigits(manager.getTableState().getSelectedAccount()),
                LocalDate.now().format(DateTimeFormatter.ISO_DATE));
    }
}
