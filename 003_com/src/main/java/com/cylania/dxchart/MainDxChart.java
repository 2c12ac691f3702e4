/*
 * Hosts the main trading chart: a lazily loaded factory builds its Swing chart asynchronously, and
 * the result is placed into this node as its content. The constructor stores its collaborators,
 * starts chart creation, and then wires events. A cleared main chart settings blob tears the chart
 * down and builds a new one, save and load requests call the file methods, and the selected
 * security follows the application's selection. Chart alerts become a sound plus a message-center
 * notification, and the base class gets the same factory and an auto-save manager from the
 * injected factory.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.indicator.api.Alert;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.eventbus.DesktopEventType;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.manager.SoundEffectsManager;
import com.cylania.desktop.messagecenter.MessageCenterNotifier;
import com.cylania.desktop.messagecenter.control.SimpleMessageCell;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.dxchart.swing.SwingRunLoop;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.util.WrappedRequestState;

import java.sql.Date;
import java.util.Collection;
import java.util.function.Supplier;

import javafx.scene.input.MouseEvent;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.icon.IconView;
import tasty.ui.account.UnifiedAccountsManager;
import com.cylania.ui.manager.UnderlyingWorkingOrderStatusesManager;
import tasty.ui.orderstatus.WarningCancelOrderService;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;

/**
 * Main chart with account level trading
 * see {@link TwMainChartFactory#createMainChart(RemoteDesktopPreferences)}
 */
public class MainDxChart extends TradingDxChart {

    private final static Logger logger = LoggerFactory.getLogger(MainDxChart.class);

    /**
     * Completes with the chart factory; chart creation waits on it, and so does the base class
     * through fetchChartFactory.
     */
    private final WrappedRequestState<TwMainChartFactory> dxChartFactoryLazy;

    private final MessageCenterNotifier messageCenterNotifier;
    private final DesktopEventBus desktopEventBus;
    private final SoundEffectsManager soundEffectsManager;

    private final RemoteDesktopPreferences remoteDesktopPreferences;
    private final MainPreferenceAutoSaveSettingsManager.Factory autoSaveSettingsManagerFactory;

    /**
     * Set on the Swing run loop once the factory has created the chart, and null until then.
     */
    private TwTradingChartController twChart;

    @Inject
    public MainDxChart(SelectedSecurityController selectedSecurityController,
                       WrappedRequestState<TwMainChartFactory> dxChartFactoryLazy,
                       DxChartEventBus eventBus,
                       LocalDesktopPreferences desktopPreferences,
                       MessageCenterNotifier messageCenterNotifier,
                       DesktopEventBus desktopEventBus,
                       SoundEffectsManager soundEffectsManager,
                       UnifiedAccountsManager unifiedAccountsManager,
                       UnderlyingPositionEntriesMapManager positionEntriesMapManager,
                       UnderlyingWorkingOrderStatusesManager orderStatusesManager,
                       OrderEntryController orderEntryController,
                       OrderEntryService orderEntryService,
                       Supplier<RemoteDesktopPreferences> remoteDesktopPreferences,
                       WarningCancelOrderService warningCancelOrderService,
                       MainPreferenceAutoSaveSettingsManager.Factory autoSaveSettingsManagerFactory,
                       PlatformConfigurationManager platformConfigurationManager) {
        super(unifiedAccountsManager,
                positionEntriesMapManager,
                orderStatusesManager,
                orderEntryController,
                orderEntryService,
                desktopPreferences,
                warningCancelOrderService,
                platformConfigurationManager);

        this.dxChartFactoryLazy = dxChartFactoryLazy;

        this.messageCenterNotifier = messageCenterNotifier;
        this.desktopEventBus = desktopEventBus;
        this.soundEffectsManager = soundEffectsManager;

        // The remote preferences are fetched once here and reused for every chart this instance
        // creates.
        this.remoteDesktopPreferences = remoteDesktopPreferences.get();
        this.autoSaveSettingsManagerFactory = autoSaveSettingsManagerFactory;

        // Runs after all fields are assigned because createChart reads dxChartFactoryLazy and
        // remoteDesktopPreferences.
        createChart();

        // TODO: defer this to just once for all charts???
        this.remoteDesktopPreferences.addObserver(RemoteDesktopPreferences.Property.mainChartSettingsBlob,
                event -> {
                    // A rebuild happens only when the blob becomes null and a chart exists; the
                    // old chart is torn down before createChart replaces it.
                    if (null == event.getNewValue() && null != chart) {
                        tearDown(false);
                        // update chart controller (each chart may have its own custom widgets, etc )
                        createChart();
                    }
                });

        // An event filter runs before child handlers, so a press anywhere in the chart focuses
        // this node even if a child consumes the event.
        addEventFilter(MouseEvent.MOUSE_PRESSED, mouseEvent -> requestFocus());

        eventBus.addObserver(DxChartEventType.SaveChartConfigurationToDisk, event -> saveChartToFile());

        // A failed load is logged and turned into a null result, so the failure does not escape
        // the observer.
        eventBus.addObserver(DxChartEventType.LoadChartConfigurationFromDisk, event -> loadChartFromFileOpenDialog()
                .exceptionally(ex -> {
                    logger.warn("Failed to load chart from disk", ex);
                    return null;
                }));

        // While the property is bound, it follows the controller's selection, and setting it
        // directly throws.
        selectedSecurityProperty().bind(selectedSecurityController.selectedSecurityProperty());
    }

    private void createChart() {
        if (!dxChartFactoryLazy.isCompleted()) {
            // this line is necessary if the state is PENDING (not yet completed)
            // and the load blob completes much later than the factory's loading state
            SwingRunLoop.INSTANCE.execute(() -> setTextMessageContentLarge(this, "Loading..."));
        }
        // The factory callback and the error handler both run on the Swing run loop, so the chart
        // is created, stored and shown on the Swing thread; on failure, the request state's error
        // message replaces the content.
        dxChartFactoryLazy.thenAcceptAsync(dxChartFactory -> {
            twChart = dxChartFactory.createMainChart(remoteDesktopPreferences);
            setSwingChart(twChart);
            setContent(twChart);
        }, SwingRunLoop.INSTANCE).onErrorAsync(rs -> setTextMessageContentLarge(this, rs.getErrorMessage()),
                SwingRunLoop.INSTANCE);
    }

    @Override
    protected void handleAlerts(Collection<Alert> alerts) {
        // Every alert plays the alert sound and posts its own notification, so three alerts give
        // three sounds and three messages.
        for (Alert alert : alerts) {
            soundEffectsManager.playChartAlertTriggered();
            SimpleMessageCell message = new SimpleMessageCell();
            message.setTitle("Chart Alert on " + alert.getCandleSymbol().getBaseSymbol());
            message.setGraphic(IconView.with(GlyphIcon.GRAPH));
            message.setText(alert.getText());
            message.setTimeAt(Date.from(alert.getTriggerTime()));
            // Clicking a notification consumes the click and asks the desktop to show the main
            // chart.
            message.setOnMouseClicked(event -> {
                event.consume();
                desktopEventBus.trigger(DesktopEventType.ShowMainChart);
            });
            // TODO: styles
            message.getStyleClass().add("chart-alert-notification");
            messageCenterNotifier.show(message);
        }
    }

    @Override
    protected BaseAutoSaveSettingsManager createAutoSaveManager() {
        // Built for the current chart field, so it uses whichever chart exists when the base class
        // calls this.
        return autoSaveSettingsManagerFactory.create(chart);
    }

    /**
     * base class waits for async creation of this factory before saving preferences that might have previously been loaded
     */
    @Override
    protected WrappedRequestState<? extends TwTradingChartFactory> fetchChartFactory() {
        return dxChartFactoryLazy;
    }
}
