/*
 * Defines the decorated window that hosts the portfolio report. The constructor titles the window,
 * fixes its minimum width, and sets a scene holding a freshly provided report container at minimum
 * size. It mirrors the window's showing state into the shared report state, and schedules a report
 * refresh on each opening. It also attaches the global hot keys and registers the window with the
 * scenes manager.
 */
package com.cylania.desktop.control.capitalrequirementsreport;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.DesktopUtil;
import com.cylania.desktop.manager.ScenesManager;

import javafx.scene.Scene;
import javafx.stage.StageStyle;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.permission.PlatformConfigurationManager;
import tasty.ui.position.CapitalRequirementsManager;

import tasty.javafx.inspector.Inspectable;

public class PortfolioReportStage extends Inspectable.Stage {

	/**
	 * Public, and used both as the stage's minimum width and as the scene's starting width.
	 */
	public static final double MIN_WIDTH = 1410;
	private static final double MIN_HEIGHT = 555;
	
	@SuppressWarnings("FieldCanBeLocal")
	private final PortfolioReportContainer content;
	
	
	@Inject
	public  PortfolioReportStage(Provider<PortfolioReportContainer> capReqContainerProvider,
								 CapitalRequirementsManager capitalRequirementsManager,
								 PortfolioReportSharedState portfolioReportSharedState,
								 PlatformConfigurationManager platformConfigurationManager) {
		// The title names the broker brand the platform runs under in the customer's region.
		setTitle(DesktopUtil.getBrokerageName(platformConfigurationManager) + " - Portfolio Report");
		
		initStyle(StageStyle.DECORATED);
		// Only a minimum width is set; height has no minimum on the stage itself.
		setMinWidth(MIN_WIDTH);
		
		
		content = capReqContainerProvider.get();
		
		// The scene starts at exactly 1410 by 555, the minimum sizes.
		Scene scene = new Scene(content, MIN_WIDTH, MIN_HEIGHT);
		setScene(scene);
		
		// While bound, the shared window-showing flag tracks this stage and cannot be set
		// directly.
		portfolioReportSharedState.portfolioReportWindowShowingProperty().bind(showingProperty());
		// Each time the window opens the report is fetched again, so it never shows a stale one.
		showingProperty().addListener((observable, wasShowing, isShowing) -> {
			if (isShowing) {
				capitalRequirementsManager.scheduleRefresh();
			}
		});
		
		// Attaches the application's global hot keys to this window.
		DesktopApp.GLOBAL_HOT_KEYS.attach(this);
		
		ScenesManager.INSTANCE.register(this);
	}
}
