/*
 * Assembles the portfolio report window's content. The account combo box drives the shared state's
 * selected account. Three toggle buttons in one group choose which view the body ModePane shows
 * and which of three toolbars is visible. A loading overlay follows the shared state's flag.
 * Switching to risk analysis asks the controller to update positions, and switching to either
 * report mode fetches the account's report if it has none. Both report views sit behind disclaimer
 * panes that share one acceptor backed by preferences. layoutChildren places every child by hand
 * in a single 30 px top row with the body below it.
 */
package com.cylania.desktop.control.capitalrequirementsreport;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.control.DisclaimerPane;
import com.cylania.desktop.control.portfolioanalysis.PortfolioRiskAnalysisToolbar;
import com.cylania.desktop.control.portfolioanalysis.PortfolioRiskAnalysisView;
import com.cylania.desktop.control.spanscenarios.SpanScenariosTable;
import com.cylania.desktop.control.spanscenarios.SpanScenariosToolbar;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.desktop.trade.LoadingOverlay;
import com.cylania.net.AppSession;
import com.cylania.preference.ui.TastyworksPreferences;
import com.cylania.ui.util.Disclaimer;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;
import tasty.analytics.AnalyticsManager;
import tasty.desktop.analytics.ButtonClick;
import tasty.ui.position.CapitalRequirementsManager;

import com.cylania.javafx.control.ModePane;
import tasty.javafx.inspector.Inspectable;
import com.cylania.javafx.util.InsetsHelper;

/**
 * Top-level report panel: account selector, mode toggles (capital requirements, risk analysis,
 * SPAN scenarios), the toolbar for the current mode, the body and a loading overlay on top.
 */
public class PortfolioReportContainer extends Region implements Inspectable {

	/**
	 * Fixed width for the account combo box in the top row.
	 */
	private static final double ACCOUNT_SELECTOR_WIDTH = 150;
	
	private final AccountComboBox accountSelector;
	private final LoadingOverlay loadingOverlay = new LoadingOverlay();
	private final ToggleGroup modeToggleGroup = new ToggleGroup();
	
	private final ToggleButton showCapReqButton = new ToggleButton("Cap Req");
	private final ToggleButton showRiskAnalysisButton = new ToggleButton("Risk Analysis");
	private final ToggleButton showSpanScenariosButton = new ToggleButton("SPAN Scenarios");
	private final CapitalRequirementsToolbar capReqToolbar;
	private final PortfolioRiskAnalysisToolbar analysisToolbar;
	private final SpanScenariosToolbar spanScenariosToolbar;
	private final PortfolioReportSharedState portfolioReportSharedState;
	private final CapitalRequirementsManager capitalRequirementsManager;
	/**
	 * Shows one node per CapReqMode; the node for each mode comes from the factory function given
	 * below.
	 */
	private final ModePane<CapReqMode> body;
	
	private final DisclaimerPane capitalRequirementsView;
	private final DisclaimerPane spanScenariosView;
	
	/**
	 * One constant per toggle button; CapReq is also the ModePane's starting mode.
	 */
	public enum CapReqMode {
		CapReq,
		RiskAnalysis,
		SpanScenarios
	}
	
	
	@Inject
	public PortfolioReportContainer(
			PortfolioReportSharedState portfolioReportSharedState,
			Provider<AccountComboBox> accountComboBoxProvider,
			Provider<CapitalRequirementsTable> capitalRequirementsTableProvider,
			Provider<CapitalRequirementsToolbar> capitalRequirementsToolbarProvider,
			Provider<PortfolioRiskAnalysisView> portfolioRiskAnalysisViewProvider,
			Provider<PortfolioRiskAnalysisToolbar> portfolioRiskAnalysisToolbarProvider,
			Provider<SpanScenariosTable> spanScenariosTableProvider,
			Provider<SpanScenariosToolbar> spanScenariosToolbarProvider,
			CapitalRequirementsController capitalRequirementsController,
			CapitalRequirementsManager capitalRequirementsManager,
			AppSession appSession,
			AnalyticsManager analyticsManager
	) {
		this.portfolioReportSharedState = portfolioReportSharedState;
		this.capitalRequirementsManager = capitalRequirementsManager;
		
		accountSelector = accountComboBoxProvider.get();
		capReqToolbar = capitalRequirementsToolbarProvider.get();
		analysisToolbar = portfolioRiskAnalysisToolbarProvider.get();
		// Only the cap req toolbar starts visible, because CapReq is the initial mode and the
		// toggle listener fires only on later changes.
		analysisToolbar.setVisible(false);
		spanScenariosToolbar = spanScenariosToolbarProvider.get();
		spanScenariosToolbar.setVisible(false);
		
		
		// While bound, the shared state's account follows the combo box, and a direct set on that
		// property throws, so the combo box is the only way to change it.
		portfolioReportSharedState.selectedAccountProperty().bind(accountSelector.accountProperty());
		
		
		showCapReqButton.setToggleGroup(modeToggleGroup);
		// Disabling the selected button stops a second click from deselecting it, so the group
		// keeps exactly one selection; a null selection would fall through the mode mapping below
		// to RiskAnalysis.
		showCapReqButton.disableProperty().bind(showCapReqButton.selectedProperty());
		// Selected before the listener is attached, so this first selection triggers no mode
		// switch or report load.
		showCapReqButton.setSelected(true);
		
		showRiskAnalysisButton.setToggleGroup(modeToggleGroup);
		showRiskAnalysisButton.disableProperty().bind(showRiskAnalysisButton.selectedProperty());
		
		showSpanScenariosButton.setToggleGroup(modeToggleGroup);
		showSpanScenariosButton.disableProperty().bind(showSpanScenariosButton.selectedProperty());
		
		ButtonClick.CapitalRequirements.wireUp(showCapReqButton, analyticsManager);
		ButtonClick.RiskAnalysis.wireUp(showRiskAnalysisButton, analyticsManager);
		ButtonClick.PortfolioAnalysisSpanScenarios.wireUp(showSpanScenariosButton, analyticsManager);
		
		// The overlay's visibility follows the shared flag, which loadReportIfMissing raises and
		// later clears.
		loadingOverlay.visibleProperty().bind(portfolioReportSharedState.showLoadingOverlayProperty());
		
		
		TastyworksPreferences tastyworksPrefs = appSession.getTastyworksPreferences();
		// One acceptor serves both disclaimer panes, so accepting in either mode counts for the
		// other; acceptance is read from and written to the preferences.
		final DisclaimerPane.Acceptor capitalRequirementsAcceptor = new DisclaimerPane.Acceptor() {
			@Override
			public boolean hasAccepted() {
				return tastyworksPrefs.isAcceptedCapitalRequirementsDisclaimerValidNow();
			}

			@Override
			public void setAccepted() {
				tastyworksPrefs.setAcceptedCapitalRequirementsDisclaimerNow();
			}
		};
		// The table comes through the provider's get as a supplier, not as an already-built table.
		capitalRequirementsView = new DisclaimerPane(
				capitalRequirementsAcceptor,
				capitalRequirementsTableProvider::get,
				Disclaimer.capitalRequirements
		);
		// The SPAN scenarios come from the same capital requirements report, so the same
		// disclaimer guards them.
		spanScenariosView = new DisclaimerPane(
				capitalRequirementsAcceptor,
				spanScenariosTableProvider::get,
				Disclaimer.capitalRequirements
		);
		
		
		// Any mode other than RiskAnalysis and SpanScenarios falls to the default branch, which
		// covers CapReq.
		body = new ModePane<>(mode -> {
			switch (mode) {
				case RiskAnalysis:
					return portfolioRiskAnalysisViewProvider.get();
				case SpanScenarios:
					return spanScenariosView;
				default:
					return capitalRequirementsView;
			}
		}, CapReqMode.CapReq);
		
		
		
		
		// Each mode shows its own toolbar. Risk analysis starts from the selected account's
		// positions; the report modes load the account's report when it has none yet.
		modeToggleGroup.selectedToggleProperty().addListener((observable, oldValue, newValue) -> {
			// Maps the chosen button to its mode; anything that is neither the cap req nor the
			// SPAN button, including null, maps to RiskAnalysis.
			final CapReqMode mode = newValue == showCapReqButton ? CapReqMode.CapReq
					: newValue == showSpanScenariosButton ? CapReqMode.SpanScenarios
					: CapReqMode.RiskAnalysis;
			body.setCurrentMode(mode);
			capReqToolbar.setVisible(CapReqMode.CapReq == mode);
			analysisToolbar.setVisible(CapReqMode.RiskAnalysis == mode);
			spanScenariosToolbar.setVisible(CapReqMode.SpanScenarios == mode);
			// Risk analysis refreshes positions on every switch, while the report modes fetch only
			// when no report is held yet.
			if (CapReqMode.RiskAnalysis == mode) {
				capitalRequirementsController.updatePositions();
			} else {
				loadReportIfMissing();
			}
		});
		
		
		// The overlay is added last so it draws above every other child.
		getChildren().setAll(
				accountSelector,
				showCapReqButton,
				showRiskAnalysisButton,
				showSpanScenariosButton,
				capReqToolbar,
				analysisToolbar,
				spanScenariosToolbar,
				body,
				loadingOverlay);
		
		getStyleClass().add("portfolio-report-container");
	}
	
	/**
	 * Fetches the selected account's report when it holds none yet, with the loading overlay up
	 * until the request completes.
	 */
	private void loadReportIfMissing() {
		// Returns when no account is set or the account already holds a report, so a switch
		// between the two report modes does not fetch again.
		if (null == capitalRequirementsManager.getAccount()
				|| null != capitalRequirementsManager.getAccount().getCapitalRequirements()) {
			return;
		}
		portfolioReportSharedState.setShowLoadingOverlay(true);
		// The complete listener ignores the result state, so the overlay clears on failure as well
		// as success; clearing runs through JavaFxRunLoop whichever thread completes the request.
		capitalRequirementsManager.refresh().addCompleteListener(state ->
				JavaFxRunLoop.INSTANCE.execute(() -> portfolioReportSharedState.setShowLoadingOverlay(false)));
	}

	@Override
	protected void layoutChildren() {
		InsetsHelper helper = InsetsHelper.create(this);
		double x = helper.contentX;
		double y = helper.contentY;
		final double spacing = 5;
		
		// Row 1
		x = helper.leftToRight(accountSelector, x, y, ACCOUNT_SELECTOR_WIDTH, 30) + spacing;
		x = helper.leftToRight(showCapReqButton, x, y, 90, 30) + spacing;
		x = helper.leftToRight(showRiskAnalysisButton, x, y, 90, 30) + spacing;
		x = helper.leftToRight(showSpanScenariosButton, x, y, 110, 30) + spacing;
		// The toolbars share the same slot; only one is visible at a time.
		helper.leftToRight(capReqToolbar, x, y, helper.remainingWidthRight(x), 30);
		helper.leftToRight(analysisToolbar, x, y, helper.remainingWidthRight(x), 30);
		helper.leftToRight(spanScenariosToolbar, x, y, helper.remainingWidthRight(x), 30);
		
		// The 30 px top row plus a 5 px gap.
		y += 35;
		
		// The body spans the full content width and whatever height remains below the top row.
		body.resizeRelocate(helper.contentX, y, helper.contentWidth, helper.remainingHeightBottom(y));
		
		// Uses the region's full size rather than the content area, so the overlay also covers the
		// insets.
		loadingOverlay.resizeRelocate(0, 0, getWidth(), getHeight());
	}

	/**
	 * Widens getChildren from protected to public; the returned list is the region's own.
	 */
	@Override
	public ObservableList<Node> getChildren() {
		return super.getChildren();
	}
}
