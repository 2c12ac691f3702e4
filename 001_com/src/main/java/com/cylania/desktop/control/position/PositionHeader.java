/*
 * A JavaFX header region that sits above the positions table and holds asset-class filter toggles,
 * a group-by choice, beta-weight controls, the table's pagination, and buttons for the capital
 * requirements report, CSV export and settings. Each filter toggle and the group-by choice is
 * bound both ways to a PropertyAdapter, and the constructor points every adapter at the
 * controller's PositionTableState. Clicking a control therefore writes into that state, and
 * changes made to the state move the control. The P/L toggle and TheoAccountProfitLossManager's
 * enabled flag drive each other through two listeners, and one static Optional holds the P/L stage
 * for every header. layoutChildren places three groups from the left edge and two from the right
 * edge.
 */
package com.cylania.desktop.control.position;

import static com.cylania.desktop.appsettings.AppSettings.openToGroup;
import static com.cylania.desktop.appsettings.SettingsGroup.ACCOUNTS;
import static com.cylania.desktop.control.TronicsControlGroup.tronicsGroup;
import static com.cylania.desktop.util.QaAutomationUtil.withAutomationId;
import static com.cylania.javafx.layout.TronicsLayoutUtil.ControlGroup.createSvgIconButton;
import static com.cylania.javafx.util.NodeUtil.addStyleClass;
import static com.cylania.javafx.util.NodeUtil.build;
import static com.cylania.javafx.util.PopupUtil.showRelative;
import static tasty.ui.position.PositionGroupMode.ORDER_CHAINS;

import androidx.annotation.NonNull;

import com.cylania.desktop.appsettings.AppSettings;
import com.cylania.desktop.control.TronicsControlGroup;
import com.cylania.desktop.control.capitalrequirementsreport.PortfolioReportStage;
import com.cylania.desktop.util.CsvExporterHelper;
import com.cylania.desktop.util.SvgPathContent;
import com.cylania.javafx.boule.PropertyAdapter;

import dagger.Lazy;
import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import java.util.Optional;

import javafx.collections.FXCollections;
import javafx.event.ActionEvent;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.ToggleButton;
import javafx.scene.layout.Region;
import javafx.stage.Stage;
import javafx.util.StringConverter;

import javax.inject.Provider;

import tasty.analytics.PortfolioViewIdentifier;
import tasty.desktop.position.theo.TheoAccountProfitLossStage;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.javafx.control.SimplePagination;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.InsetsHelper;
import tasty.ui.position.PositionGroupMode;
import tasty.ui.position.PositionTableState;
import tasty.ui.profitability.TheoAccountProfitLossManager;
import tasty.analytics.AnalyticsManager;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.tw.net.AppTwSession;

public class PositionHeader extends Region {

    private static final String SETTINGS_SUB_TAB_NAME = "Positions";
    /**
     * Screen name logged with the analytics manager when the P/L stage is created or re-shown
     * after being closed.
     */
    private static final String THEO_PROFIT_LOSS_SCREEN = "Theoretical Account P/L";
    /**
     * Links the STOCKS toggle to PositionTableState's includesStocks getter and setter; its target
     * state is attached in the constructor through setTargetBoule.
     */
    private final PropertyAdapter<PositionTableState, Boolean> includeStocksAdapter = new PropertyAdapter<>(
            this, PositionTableState.Property.includesStocks, PositionTableState::includesStocks,
            PositionTableState::setIncludesStocks);
    /**
     * The button's selected state is bound both ways to the adapter, so toggling it calls
     * setIncludesStocks and a state change reselects the button; the same pattern repeats for each
     * asset filter below.
     */
    private final ToggleButton includeStocksButton = withAutomationId(
            build(new ToggleButton("STOCKS"), btn -> btn.selectedProperty()
                    .bindBidirectional(includeStocksAdapter)), PortfolioViewIdentifier.INCLUDE_STOCKS_BUTTON);
    private final PropertyAdapter<PositionTableState, Boolean> includeOptionsAdapter = new PropertyAdapter<>(
            this, PositionTableState.Property.includesOptions, PositionTableState::includesOptions,
            PositionTableState::setIncludesOptions);
    private final ToggleButton includeOptionsButton = withAutomationId(
            build(new ToggleButton("OPTIONS"), btn -> btn.selectedProperty()
                    .bindBidirectional(includeOptionsAdapter)), PortfolioViewIdentifier.INCLUDE_OPTIONS_BUTTON);
    private final PropertyAdapter<PositionTableState, Boolean> includeFuturesAdapter = new PropertyAdapter<>(
            this, PositionTableState.Property.includesFutures, PositionTableState::includesFutures,
            PositionTableState::setIncludesFutures);
    private final ToggleButton includeFuturesButton = withAutomationId(
            build(new ToggleButton("FUTURES"), btn -> btn.selectedProperty()
                    .bindBidirectional(includeFuturesAdapter)), PortfolioViewIdentifier.INCLUDE_FUTURES_BUTTON);
    private final PropertyAdapter<PositionTableState, Boolean> includeCryptoAdapter = new PropertyAdapter<>(
            this, PositionTableState.Property.includesCrypto, PositionTableState::includesCrypto,
            PositionTableState::setIncludesCrypto);
    private final ToggleButton includeCryptoButton = withAutomationId(
            build(new ToggleButton("CRYPTO"), btn -> btn.selectedProperty()
                    .bindBidirectional(includeCryptoAdapter)), PortfolioViewIdentifier.INCLUDE_CRYPTO_BUTTON);
    private final PropertyAdapter<PositionTableState, Boolean> includeBondsAdapter = new PropertyAdapter<>(
            this, PositionTableState.Property.includesBonds, PositionTableState::includesBonds,
            PositionTableState::setIncludesBonds);
    private final ToggleButton includeBondsButton = withAutomationId(
            build(new ToggleButton("BONDS"), btn -> btn.selectedProperty().bindBidirectional(includeBondsAdapter)),
            PortfolioViewIdentifier.INCLUDE_BONDS_BUTTON);
    private final PropertyAdapter<PositionTableState, Boolean> includeWorkingAdapter = new PropertyAdapter<>(
            this, PositionTableState.Property.includesWorking, PositionTableState::includesWorking,
            PositionTableState::setIncludesWorking);
    private final ToggleButton includeWorkingButton = withAutomationId(
            build(new ToggleButton("WORKING"), btn -> btn.selectedProperty().bindBidirectional(includeWorkingAdapter)),
            PortfolioViewIdentifier.INCLUDE_WORKING_BUTTON);
    /**
     * Adapter for closed positions; its button is also disabled by the constructor whenever the
     * group mode is ORDER_CHAINS.
     */
    private final PropertyAdapter<PositionTableState, Boolean> includeClosedAdapter = new PropertyAdapter<>(
            this, PositionTableState.Property.includesClosedPositions, PositionTableState::includesClosedPositions,
            PositionTableState::setIncludesClosedPositions);
    private final ToggleButton includeClosedButton = withAutomationId(
            build(new ToggleButton("CLOSED"), btn -> btn.selectedProperty().bindBidirectional(includeClosedAdapter)),
            PortfolioViewIdentifier.INCLUDE_CLOSED_BUTTON);
    /**
     * Not bound to an adapter; the constructor links this toggle to TheoAccountProfitLossManager's
     * enabled flag in both directions.
     */
    private final ToggleButton showTheoAccountProfitLoss = new ToggleButton("P/L");

    /**
     * Starts with eight controls; the constructor removes FUTURES and CRYPTO when the session has
     * those features off, before the group is added as a child.
     */
    private final TronicsControlGroup filtersGroup =
            TronicsControlGroup.tronicsGroup("FILTERS",
                    includeStocksButton,
                    includeOptionsButton,
                    includeFuturesButton,
                    includeCryptoButton,
                    includeBondsButton,
                    includeWorkingButton,
                    includeClosedButton,
                    showTheoAccountProfitLoss);

    // Group as...
    private final PropertyAdapter<PositionTableState, PositionGroupMode> groupByAdapter =
            new PropertyAdapter<>(this, PositionTableState.Property.groupMode, PositionTableState::getGroupMode,
                    PositionTableState::setGroupMode);
    /**
     * Lists every PositionGroupMode value, shows each by its display name, and binds the selection
     * both ways to the group mode in the table state.
     */
    private final ChoiceBox<PositionGroupMode> groupBySymbolCheckbox =
            build(new ChoiceBox<>(), choiceBox -> {
                //noinspection unchecked
                choiceBox.setItems(FXCollections.observableArrayList(PositionGroupMode.values()));
                choiceBox.setConverter(new StringConverter<PositionGroupMode>() {
                    @Override
                    public String toString(PositionGroupMode object) {
                        // The choice box can ask to render an empty selection, and this guard
                        // keeps getDisplayName from being called on null.
                        if (null == object) {
                            return null;
                        }
                        return object.getDisplayName();
                    }

                    @Override
                    public PositionGroupMode fromString(String string) {
                        return PositionGroupMode.fromDisplayName(string);
                    }
                });
                choiceBox.valueProperty().bindBidirectional(groupByAdapter);
            });
    private final TronicsControlGroup groupByGroup =
            tronicsGroup("GROUP BY", groupBySymbolCheckbox);

    /**
     * Cogwheel that opens the application settings at the ACCOUNTS group, with "Accounts" as the
     * second argument.
     */
    private final IconButton betaWeightSettingsButton =
            withAutomationId(
                    build(new IconButton(GlyphIcon.COGWHEEL),
                            btn -> btn.setOnAction(event -> openToGroup(ACCOUNTS, "Accounts"))),
                    PortfolioViewIdentifier.BETA_WEIGHT_SETTING_BUTTON);
    private final BetaWeightSymbolView betaWeightSymbolView;
    private final TronicsControlGroup betaWeightorGroup;
    private final SimplePagination pagination;

    private final TronicsControlGroup paginationControlGroup;
    private final Button showCapitalRequirementsReport =
            withAutomationId(new Button("CAP REQ"), PortfolioViewIdentifier.SHOW_CAPITAL_REQUIREMENT_REPORT_BUTTON);
    private final Button exportCsvButton =
            withAutomationId(createSvgIconButton(SvgPathContent.csvExport),
                    PortfolioViewIdentifier.EXPORT_CSV_BUTTON);

    private final IconButton accountPositionsSettingsButton =
            withAutomationId(new IconButton(GlyphIcon.COGWHEEL),
                    PortfolioViewIdentifier.EDIT_COLUMNS_BUTTON);

    private final TronicsControlGroup detailsConfigGroup =
            tronicsGroup("DETAILS / CONFIG", showCapitalRequirementsReport, exportCsvButton,
                    accountPositionsSettingsButton);
    private final PositionController positionController;
    /**
     * Created on the first CAP REQ click and reused for every later click.
     */
    private PortfolioReportStage portfolioReportStage;
    /**
     * Static, so every PositionHeader shares one P/L stage; it is empty while P/L is disabled and
     * refilled when it is enabled again.
     */
    @NonNull
    public static Optional<TheoAccountProfitLossStage> theoAccountProfitLossStage = Optional.empty();

    /**
     * The session decides which asset filters show; the analytics log opening the P/L chart; the
     * platform configuration is passed on with the P/L chart's own wiring and not read here.
     */
    @AssistedInject
    public PositionHeader(PositionController positionController,
            Provider<PortfolioReportStage> portfolioReportStageProvider,
            TheoAccountProfitLossManager theoAccountProfitLossManager,
            Lazy<TheoAccountProfitLossStage> theoAccountProfitLossStageProvider,
            @Assisted PositionTableView positionTableView,
            AnalyticsManager analyticsManager,
            AppTwSession twSession,
            PlatformConfigurationManager platformConfigurationManager) {
        this.positionController = positionController;
        // Reacts to the manager's enabled flag. On true, it selects the toggle and either creates
        // and shows the stage or brings back the existing one. On false, it deselects the toggle,
        // closes the stage and clears the Optional.
        theoAccountProfitLossManager.enabledProperty().addBooleanListener(value -> {
            if (value) {
                // If this changes the selection, the selection listener below calls
                // setEnabled(true) with the value the manager already holds.
                showTheoAccountProfitLoss.setSelected(true);
                if (theoAccountProfitLossStage.isEmpty()) {
                    // A dagger Lazy returns the same instance on every get. After a disable clears
                    // the Optional, re-enabling reaches this branch again, re-positions the same
                    // stage with showRelative and logs the screen once more.
                    TheoAccountProfitLossStage stage = theoAccountProfitLossStageProvider.get();
                    theoAccountProfitLossStage = Optional.of(stage);
                    analyticsManager.logScreenDidAppear(THEO_PROFIT_LOSS_SCREEN);
                    showRelative(stage, this, showTheoAccountProfitLoss);
                } else {
                    TheoAccountProfitLossStage stage = theoAccountProfitLossStage.get();
                    // The stage is already tracked: bring it forward if it is open, or show it
                    // again without re-positioning it if the user hid it.
                    if (stage.isShowing()) {
                        stage.toFront();
                    } else {
                        stage.show();
                    }
                }
            } else {
                showTheoAccountProfitLoss.setSelected(false);
                // The stage is closed before the Optional is cleared, so the next enable goes
                // through the creation branch.
                theoAccountProfitLossStage.ifPresent(Stage::close);
                theoAccountProfitLossStage = Optional.empty();
            }
        });
        // Forwards the user's toggle to the manager. Together with the listener above, this keeps
        // the button and the manager's flag in step.
        showTheoAccountProfitLoss.selectedProperty().addListener((observable, oldValue, newValue) -> {
            theoAccountProfitLossManager.setEnabled(newValue);
        });

        if (!twSession.isFuturesEnabled()) {
            filtersGroup.getControls().remove(includeFuturesButton);
        }
        if (!twSession.isCryptoEnabled()) {
            filtersGroup.getControls().remove(includeCryptoButton);
        }
        betaWeightSymbolView = new BetaWeightSymbolView();
        // Beta-weight group: a new symbol view plus the cogwheel that opens the account settings.
        betaWeightorGroup = tronicsGroup("\u0394\u03b2-WEIGHT", betaWeightSymbolView, betaWeightSettingsButton);

        // The pagination control belongs to the table view; the header only hosts it. The group's
        // visibility is bound to the pagination, so the whole COLUMNS group hides with it.
        pagination = addStyleClass(positionTableView.getSimplePagination(), "position-view-pagination");
        paginationControlGroup = tronicsGroup("COLUMNS", pagination);
        paginationControlGroup.visibleProperty().bind(pagination.visibleProperty());

        // Consumes the click, creates the report stage on first use, then brings it forward if it
        // is showing or places it next to the button if it is not.
        showCapitalRequirementsReport.setOnAction(event -> {
            event.consume();
            if (null == portfolioReportStage) {
                portfolioReportStage = portfolioReportStageProvider.get();
            }
            if (portfolioReportStage.isShowing()) {
                portfolioReportStage.toFront();
            } else {
                showRelative(portfolioReportStage, this, showCapitalRequirementsReport);
            }

        });
        exportCsvButton.setOnAction(event -> doCsvExport(event));

        getChildren()
                .addAll(
                        filtersGroup, groupByGroup, betaWeightorGroup, paginationControlGroup,
                        detailsConfigGroup);
        // Set up bindings...
        PositionTableState positionTableState = positionController.getPositionTableState();

        // The adapters have been bound to their controls since field initialization; pointing them
        // at the state here connects those bindings to the actual filter values.
        includeStocksAdapter.setTargetBoule(positionTableState);
        includeOptionsAdapter.setTargetBoule(positionTableState);
        includeFuturesAdapter.setTargetBoule(positionTableState);
        includeCryptoAdapter.setTargetBoule(positionTableState);
        includeBondsAdapter.setTargetBoule(positionTableState);
        includeWorkingAdapter.setTargetBoule(positionTableState);
        includeClosedAdapter.setTargetBoule(positionTableState);

        groupByAdapter.setTargetBoule(positionTableState);

        // Closed positions cannot be toggled while grouping by order chains. The mode current at
        // construction sets the initial state; later changes update it.
        includeClosedButton.setDisable(positionTableState.getGroupMode() == ORDER_CHAINS);
        groupByAdapter
                .addListener((observable, oldValue, newValue) -> includeClosedButton
                        .setDisable(newValue == ORDER_CHAINS));

        // Column-settings cogwheel: it opens the same ACCOUNTS settings group as the beta-weight
        // cogwheel, but with "Positions" as the second argument.
        accountPositionsSettingsButton.setOnAction(event ->
                                                       AppSettings.openToGroup(ACCOUNTS, "Positions")
        );
    }

    /**
     * Consumes the event and builds a CsvExporterHelper with a dialog title, the controller's
     * default-filename method and this region as owner. The controller then performs the export
     * with that helper.
     */
    private void doCsvExport(ActionEvent actionEvent) {
        actionEvent.consume();
        CsvExporterHelper helper = new CsvExporterHelper("Save Position CSV to",
                positionController::createInitialExportCsvFilename, this);

        positionController.exportToCsv(helper);
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);

        // The return values are ignored; each side is placed independently within the content area
        // that the helper computed from this region's insets.
        layoutLeftSide(helper);
        layoutRightSide(helper);
    }

    /** @return the right-most x coordinate for the layout */
    private double layoutLeftSide(InsetsHelper helper) {
        // From the content's left edge: filters, a 10 px gap, the group-by group at a fixed width
        // of 105, another 10 px gap, then the beta-weight group.
        double x = helper.contentX;
        x = helper.leftToRight(filtersGroup, x);
        x += 10;
        x = helper.leftToRight(groupByGroup, x, 105);

        x += 10;
        x = helper.leftToRight(betaWeightorGroup, x);

        return x;
    }

    private double layoutRightSide(InsetsHelper helper) {
        // Works leftward from the content's right edge by subtracting each preferred width before
        // placing the node. Example: with the right edge at 1000 and a details width of 150,
        // details sit at 850; the gap moves x to 840, and a pagination width of 200 puts that
        // group at 640, ending at 840.
        double x = helper.contentX + helper.contentWidth;

        // A prefWidth argument of -1 means no height constraint.
        double width = detailsConfigGroup.prefWidth(-1);
        x -= width;
        helper.leftToRight(detailsConfigGroup, x);
        x -= 10;

        width = paginationControlGroup.prefWidth(-1);
        x -= width;
        helper.leftToRight(paginationControlGroup, x, width);

        return x;
    }

    /**
     * Assisted factory: the caller supplies the table view for each header, and injection provides
     * the other constructor arguments.
     */
    @AssistedFactory
    public interface Factory {
        PositionHeader create(PositionTableView positionTableView);
    }
}
