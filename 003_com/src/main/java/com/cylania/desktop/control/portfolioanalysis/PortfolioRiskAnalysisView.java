/*
 * Hosts the risk analysis table view as its only child and lays it out to fill the content area
 * vertically.
 */
package com.cylania.desktop.control.portfolioanalysis;

import javafx.scene.layout.Pane;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.util.InsetsHelper;

public class PortfolioRiskAnalysisView extends Pane {

	public static final String CSS_CLASS = "portfolio-analysis";

	private final PortfolioRiskAnalysisTableView portfolioRiskAnalysisTableView;

	@Inject
	public PortfolioRiskAnalysisView(Provider<PortfolioRiskAnalysisTableView> portfolioRiskAnalysisTableViewProvider) {
		// The provider is asked once, so each view owns a single table view for its lifetime.
		this.portfolioRiskAnalysisTableView = portfolioRiskAnalysisTableViewProvider.get();
		this.getChildren().addAll(
				this.portfolioRiskAnalysisTableView
		);
	}

	@Override
	public void layoutChildren() {
		InsetsHelper helper = InsetsHelper.create(this);
		// The table starts at the top content edge and takes the height remainingHeightBottom
		// reports from there down.
		helper.topToBottom(
				this.portfolioRiskAnalysisTableView,
				helper.contentY,
				helper.remainingHeightBottom(helper.contentY)
				);
	}

}
