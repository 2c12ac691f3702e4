/*
 * Header bar above the positions table, made of five labelled control groups. The filter toggles
 * and the group-by choice box are each bound to a PropertyAdapter over one PositionTableState
 * property. The adapters are created without a target, and the constructor points all of them at
 * the controller's shared table state once the controls are built and wired. The constructor also
 * hides the futures and crypto toggles when the session disables them, and adopts the table view's
 * pagination node. layoutChildren places the filter, group-by and beta-weight groups from the left
 * edge, and the details/config and pagination groups from the right edge.
 */
package com.cylania.desktop.control.position;

import com.cylania.desktop.appsettings.AppSettings;
import com.cylania.desktop.appsettings.SettingsGroup;
import com.cylania.desktop.control.TronicsControlGroup;
import com.cylania.desktop.control.capitalrequirementsreport.PortfolioReportStage;
import com.cylania.desktop.util.CsvExporterHelper;
import com.cylania.desktop.util.QaAutomationUtil;
import com.cylania.desktop.util.SvgPathContent;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.javafx.layout.TronicsLayoutUtil;

import javafx.collections.FXCollections;
import javafx.event.ActionEvent;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.ToggleButton;
import javafx.scene.layout.Region;
import javafx.util.StringConverter;

import javax.inject.Provider;

import tasty.analytics.PortfolioViewIdentifier;
import com.cylania.desktop.icon.GlyphIcon;
import tasty.javafx.control.SimplePagination;
import tasty.javafx.icon.IconButton;
import tasty.javafx.util.InsetsHelper;
import tasty.javafx.util.NodeUtil;
import tasty.javafx.util.PopupUtil;
import tasty.ui.position.PositionGroupMode;
import tasty.ui.position.PositionTableState;

public class PositionHeader extends Region
{
	private static final String SETTINGS_SUB_TAB_NAME = "Positions";

	/**
	 * Reads and writes includesStocks on its target through the given getter and setter; the
	 * target is only set later in the constructor via setTargetBoule.
	 */
	private final PropertyAdapter<PositionTableState, Boolean> includeStocksAdapter = new PropertyAdapter<>(this,
			PositionTableState.Property.includesStocks,
			PositionTableState::includesStocks,
			PositionTableState::setIncludesStocks);

	/**
	 * The bidirectional binding makes the button's selection and the adapter track each other, so
	 * clicking the button goes through setIncludesStocks on the table state.
	 */
	private final ToggleButton includeStocksButton = QaAutomationUtil.withAutomationId(NodeUtil.build(new ToggleButton("STOCKS"),
			btn -> btn.selectedProperty().bindBidirectional(includeStocksAdapter)),
			PortfolioViewIdentifier.INCLUDE_STOCKS_BUTTON);

	private final PropertyAdapter<PositionTableState, Boolean> includeOptionsAdapter = new PropertyAdapter<>(this,
			PositionTableState.Property.includesOptions,
			PositionTableState::includesOptions,
			PositionTableState::setIncludesOptions);

	private final ToggleButton includeOptionsButton = QaAutomationUtil.withAutomationId(NodeUtil.build(new ToggleButton("OPTIONS"),
			btn -> btn.selectedProperty().bindBidirectional(includeOptionsAdapter)),
			PortfolioViewIdentifier.INCLUDE_OPTIONS_BUTTON);

	private final PropertyAdapter<PositionTableState, Boolean> includeFuturesAdapter = new PropertyAdapter<>(this,
			PositionTableState.Property.includesFutures,
			PositionTableState::includesFutures,
			PositionTableState::setIncludesFutures);

	private final ToggleButton includeFuturesButton = QaAutomationUtil.withAutomationId(NodeUtil.build(new ToggleButton("FUTURES"),
			btn -> btn.selectedProperty().bindBidirectional(includeFuturesAdapter)),
			PortfolioViewIdentifier.INCLUDE_FUTURES_BUTTON);

	private final PropertyAdapter<PositionTableState, Boolean> includeCryptoAdapter = new PropertyAdapter<>(this,
			PositionTableState.Property.includesCrypto,
			PositionTableState::includesCrypto,
			PositionTableState::setIncludesCrypto);

	private final ToggleButton includeCryptoButton = QaAutomationUtil.withAutomationId(NodeUtil.build(new ToggleButton("CRYPTO"),
			btn -> btn.selectedProperty().bindBidirectional(includeCryptoAdapter)),
			PortfolioViewIdentifier.INCLUDE_CRYPTO_BUTTON);

	private final PropertyAdapter<PositionTableState, Boolean> includeBondsAdapter = new PropertyAdapter<>(this,
			PositionTableState.Property.includesBonds,
			PositionTableState::includesBonds,
			PositionTableState::setIncludesBonds);

	private final ToggleButton includeBondsButton = QaAutomationUtil.withAutomationId(NodeUtil.build(new ToggleButton("BONDS"),
			btn -> btn.selectedProperty().bindBidirectional(includeBondsAdapter)),
			PortfolioViewIdentifier.INCLUDE_BONDS_BUTTON);

	private final PropertyAdapter<PositionTableState, Boolean> includeWorkingAdapter = new PropertyAdapter<>(this,
			PositionTableState.Property.includesWorking,
			PositionTableState::includesWorking,
			PositionTableState::setIncludesWorking);

	private final ToggleButton includeWorkingButton = QaAutomationUtil.withAutomationId(NodeUtil.build(new ToggleButton("WORKING"),
			btn -> btn.selectedProperty().bindBidirectional(includeWorkingAdapter)),
			PortfolioViewIdentifier.INCLUDE_WORKING_BUTTON);

	private final PropertyAdapter<PositionTableState, Boolean> includeClosedAdapter = new PropertyAdapter<>(this,
			PositionTableState.Property.includesClosedPositions,
			PositionTableState::includesClosedPositions,
			PositionTableState::setIncludesClosedPositions);
	private final ToggleButton includeClosedButton = QaAutomationUtil.withAutomationId(NodeUtil.build(new ToggleButton("CLOSED"),
			btn -> btn.selectedProperty().bindBidirectional(includeClosedAdapter)),
			PortfolioViewIdentifier.INCLUDE_CLOSED_BUTTON);

	/**
	 * Argument order is the display order; futures and crypto may be removed again in the
	 * constructor.
	 */
	private final TronicsControlGroup filtersGroup = TronicsControlGroup.tronicsGroup("FILTERS",
			includeStocksButton, includeOptionsButton,
			includeFuturesButton, includeCryptoButton,
			includeBondsButton, includeWorkingButton,
			includeClosedButton);

	private final PropertyAdapter<PositionTableState, PositionGroupMode> groupByAdapter = new PropertyAdapter<>(this,
			PositionTableState.Property.groupMode,
			PositionTableState::getGroupMode,
			PositionTableState::setGroupMode);

	/**
	 * Offers every PositionGroupMode constant in declaration order and shows each by its display
	 * name.
	 */
	private final ChoiceBox<PositionGroupMode> groupBySymbolCheckbox = NodeUtil.build(new ChoiceBox<PositionGroupMode>(),
			choiceBox -> {
		choiceBox.setItems(FXCollections.observableArrayList(PositionGroupMode.values()));
		choiceBox.setConverter(new StringConverter<PositionGroupMode>() {
			@Override
			public String toString(PositionGroupMode object) {
				// A null selection is shown as no text rather than failing on getDisplayName.
				return null == object ? null : object.getDisplayName();
			}
			@Override
			public PositionGroupMode fromString(String string) {
				return PositionGroupMode.fromDisplayName(string);
			}
		});
		// Binding to the adapter makes a choice here call setGroupMode on the table state once the
		// adapter has its target.
		choiceBox.valueProperty().bindBidirectional(groupByAdapter);
	});

	private final TronicsControlGroup groupByGroup = TronicsControlGroup.tronicsGroup("GROUP BY",
			groupBySymbolCheckbox);

	/**
	 * Opens app settings at the accounts group on its "Accounts" sub tab; the columns button below
	 * opens the same group on the "Positions" sub tab.
	 */
	private final IconButton betaWeightSettingsButton = QaAutomationUtil.withAutomationId(NodeUtil.build(
			new IconButton(GlyphIcon.COGWHEEL),
			btn -> btn.setOnAction(
					event -> AppSettings.openToGroup(SettingsGroup.ACCOUNTS, "Accounts"))),
			PortfolioViewIdentifier.BETA_WEIGHT_SETTING_BUTTON);

	/**
	 * These four are assigned in the constructor because the pagination comes from the table view
	 * argument.
	 */
	private final BetaWeightSymbolView betaWeightSymbolView;
	private final TronicsControlGroup betaWeightorGroup;

	private final SimplePagination pagination;
	private final TronicsControlGroup paginationControlGroup;

	private final Button showCapitalRequirementsReport = QaAutomationUtil.withAutomationId(new Button("CAP REQ"),
			PortfolioViewIdentifier.SHOW_CAPITAL_REQUIREMENT_REPORT_BUTTON);

	private final Button exportCsvButton = QaAutomationUtil.withAutomationId(
			TronicsLayoutUtil.ControlGroup.createSvgIconButton(SvgPathContent.csvExport),
			PortfolioViewIdentifier.EXPORT_CSV_BUTTON);

	private final IconButton accountPositionsSettingsButton = QaAutomationUtil.withAutomationId(
			new IconButton(GlyphIcon.COGWHEEL), PortfolioViewIdentifier.EDIT_COLUMNS_BUTTON);

	private final TronicsControlGroup detailsConfigGroup = TronicsControlGroup.tronicsGroup("DETAILS / CONFIG",
			showCapitalRequirementsReport, exportCsvButton,
			accountPositionsSettingsButton);

	private final PositionController positionController;

	/**
	 * Null until the CAP REQ button is first pressed; one stage is then reused for later presses.
	 */
	private PortfolioReportStage portfolioReportStage;

	public PositionHeader(PositionController positionController,
						  PositionTableView positionTableView,
						  Provider<PortfolioReportStage> portfolioReportStageProvider)
	{
		this.positionController = positionController;

		// Only the group's control list loses the button; the button and its adapter still exist
		// and still get a target below.
		if (!positionController.isFuturesEnabled())
			filtersGroup.getControls().remove(includeFuturesButton);

		if (!positionController.isCryptoEnabled())
			filtersGroup.getControls().remove(includeCryptoButton);

		betaWeightSymbolView = new BetaWeightSymbolView();
		betaWeightorGroup = TronicsControlGroup.tronicsGroup("Δβ-WEIGHT", betaWeightSymbolView, betaWeightSettingsButton);

		// The table view's own pagination node is moved into this header and given an extra style
		// class.
		pagination = NodeUtil.addStyleClass(positionTableView.getSimplePagination(), "position-view-pagination");
		paginationControlGroup = TronicsControlGroup.tronicsGroup("COLUMNS", pagination);
		// Binding to the pagination's visibility hides the whole COLUMNS group, label included,
		// whenever the pagination is hidden.
		paginationControlGroup.visibleProperty().bind(pagination.visibleProperty());

		// The report stage is created lazily on first use
		showCapitalRequirementsReport.setOnAction(e -> {
			// Consumed so the press is handled here and not passed further up the scene graph.
			e.consume();
			if (null == portfolioReportStage)
			{
				portfolioReportStage = portfolioReportStageProvider.get();
			}

			// A second press while the report is open raises that window instead of positioning it
			// again.
			if (portfolioReportStage.isShowing())
			{
				portfolioReportStage.toFront();
			}
			else
			{
				// Shows the stage positioned relative to this header and the button that opened
				// it.
				PopupUtil.showRelative(portfolioReportStage, this, showCapitalRequirementsReport);
			}
		});

		exportCsvButton.setOnAction(event -> doCsvExport(event));

		// Child order here does not decide position, since layoutChildren places every group
		// explicitly.
		getChildren().addAll(filtersGroup, groupByGroup, betaWeightorGroup, paginationControlGroup, detailsConfigGroup);

		// Targets are set after all bindings exist, so from here on the controls show the state's
		// values and edits reach the shared state.
		PositionTableState positionTableState = positionController.getPositionTableState();
		includeStocksAdapter.setTargetBoule(positionTableState);
		includeOptionsAdapter.setTargetBoule(positionTableState);
		includeFuturesAdapter.setTargetBoule(positionTableState);
		includeCryptoAdapter.setTargetBoule(positionTableState);
		includeBondsAdapter.setTargetBoule(positionTableState);
		includeWorkingAdapter.setTargetBoule(positionTableState);
		includeClosedAdapter.setTargetBoule(positionTableState);
		groupByAdapter.setTargetBoule(positionTableState);

		groupByAdapter.addListener(
				(observable, oldValue, newValue) -> {
					// With grouping by ORDER_CHAINS the CLOSED toggle is disabled, and any other
					// mode enables it again.
					includeClosedButton.setDisable(newValue == PositionGroupMode.ORDER_CHAINS);
				}
		);
		// Opens the accounts settings on the "Positions" sub tab named by SETTINGS_SUB_TAB_NAME.
		accountPositionsSettingsButton.setOnAction(
				event -> AppSettings.openToGroup(SettingsGroup.ACCOUNTS, SETTINGS_SUB_TAB_NAME));
	}

	private void doCsvExport(ActionEvent event)
	{
		// Consumed so the button press is not handled again by parent nodes.
		event.consume();

		// The file name is passed as a method reference rather than a string, with this header as
		// the helper's owner node.
		CsvExporterHelper exporterHelper = new CsvExporterHelper(
				"Save Position CSV to",
				positionController::createInitialExportCsvFilename,
				this);

		positionController.exportToCsv(exporterHelper);
	}

	@Override
	protected void layoutChildren()
	{
		// The helper supplies contentX and contentWidth, the area inside this region's insets that
		// both sides use.
		InsetsHelper insetsHelper = InsetsHelper.create(this);

		layoutLeftSide(insetsHelper);
		layoutRightSide(insetsHelper);
	}

	/**
	 * Groups are placed left to right with a 10-pixel gap; the group-by group gets a fixed width
	 * of 105, and the return value is the x where the beta-weight group ends.
	 */
	private double layoutLeftSide(InsetsHelper insetsHelper)
	{
		double x = insetsHelper.contentX;

		x = insetsHelper.leftToRight(filtersGroup, x);
		x += 10;

		x = insetsHelper.leftToRight(groupByGroup, x, 105);
		x += 10;

		x = insetsHelper.leftToRight(betaWeightorGroup ,x);

		return x;
	}

	/**
	 * Works leftwards from the content's right edge using preferred widths; for example, with
	 * contentX 0, contentWidth 1000, details width 200 and pagination width 150, details sits at
	 * 800, the gap leaves 790, and pagination sits at 640.
	 */
	private double layoutRightSide(InsetsHelper insetsHelper)
	{
		double x = insetsHelper.contentX + insetsHelper.contentWidth;

		//	The details / config group is anchored to the right edge.

		double width = detailsConfigGroup.prefWidth(-1);
		x -= width;
		insetsHelper.leftToRight(detailsConfigGroup, x);

		// Keeps the same 10-pixel gap between groups that the left side uses.
		x -= 10;

		width = paginationControlGroup.prefWidth(-1);
		x -= width;
		// The width is passed explicitly so the pagination group gets exactly its preferred width
		// at the computed x.
		insetsHelper.leftToRight(paginationControlGroup, x, width);

		return x;
	}
}
