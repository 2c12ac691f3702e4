/*
 * Builds the resizable, decorated window that shows the portfolio report. The constructor takes a
 * fresh container from the injected provider and wraps it in a scene sized to the minimum
 * dimensions. It then hooks the window into app-wide hot keys and into the scenes manager.
 */
package com.cylania.desktop.control.capitalrequirementsreport;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.manager.ScenesManager;

import javafx.scene.Scene;
import javafx.stage.StageStyle;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.javafx.inspector.Inspectable;

public class PortfolioReportStage extends Inspectable.Stage {
    public static final double MIN_WIDTH = 1560;
    private static final double MIN_HEIGHT = 555;


    private final PortfolioReportContainer content;

    @Inject
    public PortfolioReportStage(Provider<PortfolioReportContainer> capReqContainerProvider, PortfolioReportSharedState  portfolioReportSharedState) {
        setTitle("tastytrade - Portfolio Report");
        initStyle(StageStyle.DECORATED);
        setMinWidth(MIN_WIDTH);

        content = capReqContainerProvider.get();

        final Scene scene = new Scene(content, MIN_WIDTH, MIN_HEIGHT);
        setScene(scene);

        // Other code can read from the shared state whether this report window is on screen; the
        // binding keeps that flag in step with the stage's showing state.
        portfolioReportSharedState.portfolioReportWindowShowingProperty().bind(showingProperty());

        DesktopApp.GLOBAL_HOT_KEYS.attach(this);
        ScenesManager.INSTANCE.register(this);
    }
}
