/*
 * Builds the main trading chart view. When the lazily fetched chart factory completes, it creates
 * the Swing chart on the Swing run loop, installs it as content and forwards the chart's
 * drag-and-drop cursor requests to the JavaFX scene cursor. The constructor registers observers:
 * clearing the saved main-chart settings blob in remote preferences tears down and rebuilds the
 * chart, and chart event-bus requests save the chart to disk or load it from disk. Triggered
 * alerts become a sound plus a message-center notification, and clicking the notification asks the
 * desktop to show the main chart. The two overrides give the superclass an auto-save manager for
 * the current chart and the same factory request used here.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.indicator.api.Alert;
import com.devexperts.dxchartpro.swing.ui.datatransfer.DragAndDropUtils;
import com.cylania.boule.ChangeEvent;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.eventbus.DesktopEventType;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.manager.SoundEffectsManager;
import com.cylania.desktop.messagecenter.MessageCenterNotifier;
import com.cylania.desktop.messagecenter.control.SimpleMessageCell;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.dxchart.swing.SwingRunLoop;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.util.WrappedRequestState;

import java.awt.Component;
import java.sql.Date;
import java.util.Collection;
import java.util.concurrent.ExecutorService;
import java.util.function.Supplier;

import javafx.scene.Cursor;
import javafx.scene.input.MouseEvent;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.JavaFxRunLoop;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager;
import tasty.ui.orderstatus.WarningCancelOrderService;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;

public class MainDxChart extends TradingDxChart {

    private static final Logger logger = LoggerFactory.getLogger(MainDxChart.class);

    /**
     * Pending request for the chart factory; createChart waits on it, and fetchChartFactory
     * returns this same request.
     */
    private final WrappedRequestState<TwMainChartFactory> dxChartFactoryLazy;
    private final MessageCenterNotifier messageCenterNotifier;
    private final DesktopEventBus desktopEventBus;
    private final SoundEffectsManager soundEffectsManager;
    private final RemoteDesktopPreferences remoteDesktopPreferences;
    private final MainPreferenceAutoSaveSettingsManager.Factory mainPreferenceAutoSaveSettingsManagerFactory;
    /**
     * Swing chart built by the latest createChart run; it stays null until the factory request
     * completes and is replaced on each rebuild.
     */
    private TwTradingChartController twChart;


    @Inject
    public MainDxChart(SelectedSecurityController selectedSecurityController,
                       WrappedRequestState<TwMainChartFactory> dxChartFactoryLazy,
                       DxChartEventBus eventBus,
                       LocalDesktopPreferences desktopPreferences,
                       ExecutorService executor,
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
                       MainPreferenceAutoSaveSettingsManager.Factory mainPreferenceAutoSaveSettingsManagerFactory) {
        // Trading collaborators go to the superclass; the remaining arguments are kept here for
        // alerts, preferences and rebuilds.
        super(unifiedAccountsManager, positionEntriesMapManager, orderStatusesManager, orderEntryController, orderEntryService, desktopPreferences, executor, warningCancelOrderService);

        this.dxChartFactoryLazy = dxChartFactoryLazy;
        this.messageCenterNotifier = messageCenterNotifier;
        this.desktopEventBus = desktopEventBus;
        this.soundEffectsManager = soundEffectsManager;
        // The supplier is read once, so this view keeps observing the preferences object returned
        // at construction.
        this.remoteDesktopPreferences = remoteDesktopPreferences.get();
        this.mainPreferenceAutoSaveSettingsManagerFactory = mainPreferenceAutoSaveSettingsManagerFactory;

        // Building starts here but finishes asynchronously, once the factory request completes.
        createChart();

        // A rebuild happens only when the new blob value is null and the inherited chart field is
        // non-null; tearDown(false) runs before createChart so the old chart is torn down before a
        // fresh one is built.
        this.remoteDesktopPreferences.addObserver(RemoteDesktopPreferences.Property.mainChartSettingsBlob, value -> {
            ChangeEvent event = value;
            if (null == event.getNewValue() && null != chart) {
                tearDown(false);
                createChart();
            }
        });

        // Pressing anywhere on this node takes keyboard focus; as an event filter it runs in the
        // capturing phase, before child handlers see the press.
        addEventFilter(MouseEvent.MOUSE_PRESSED, event -> requestFocus());

        // Save and load are triggered through the chart event bus; the event object itself is not
        // read.
        eventBus.addObserver(DxChartEventType.SaveChartConfigurationToDisk, (value) -> {
            DxChartEvent event = value;
            saveChartToFile();
        });

        eventBus.addObserver(DxChartEventType.LoadChartConfigurationFromDisk, (value) -> {
            DxChartEvent event = value;
            // A failure of the load future is logged as a warning and turned into a null result,
            // so it stops here.
            loadChartFromFileOpenDialog().exceptionally(ex -> {
                logger.warn("Failed to load chart from disk", ex);
                return null;
            });
        });

        // Bound one way: the selected security follows the shared controller and cannot be set
        // directly while bound.
        selectedSecurityProperty().bind(selectedSecurityController.selectedSecurityProperty());
    }

    private void createChart() {
        // The loading message is shown only while the factory is still pending; a completed
        // request goes straight to building.
        if(!dxChartFactoryLazy.isCompleted()){
            SwingRunLoop.INSTANCE.execute(() -> {
                setTextMessageContentLarge(this, "Loading...");
            });
        }
        // The build step runs on the Swing run loop once the factory is available; on error, the
        // request's error message is shown in place of the chart, also on the Swing loop.
        dxChartFactoryLazy.thenAcceptAsync(dxChartFactory -> {
            // Each run creates a new chart from the current remote preferences, so a rebuild after
            // the blob is cleared reads the cleared state.
            twChart = dxChartFactory.createMainChart(remoteDesktopPreferences);
            setSwingChart(twChart);
            setContent(twChart);
            // Forwards the chart's drag-and-drop cursor changes to the JavaFX scene so drag
            // feedback appears on the embedding scene.
            twChart.getView().setCursorHandler(new DragAndDropUtils.MouseCursorHandler() {
                @Override
                public Object getCursor(Component component) {
                    // Reports the scene's current cursor as the component's cursor.
                    return MainDxChart.this.getScene().getCursor();
                }

                @Override
                public void setCursorById(Component component, Integer id) {
                    if (component != null) {
                        // Id 1 shows a closed hand and id 2 the disappear cursor; any other id
                        // leaves the cursor unchanged.
                        switch (id) {
                            case 1:
                                setSceneCursor(Cursor.CLOSED_HAND);
                                break;
                            case 2:
                                setSceneCursor(Cursor.DISAPPEAR);
                                break;
                        }
                    }
                }

                @Override
                public void setCursor(Component component, Object obj, boolean isInitialCursor) {
                    // Only initial-cursor restores are applied, and obj is cast to a JavaFX
                    // Cursor, such as the one returned by getCursor above.
                    if (component != null && isInitialCursor) {
                        setSceneCursor((Cursor) obj);
                    }
                }
            });
            // Leaving the node clears drag-and-drop state in the Swing chart; the handler reads
            // the twChart field when the exit happens, so after a rebuild it cleans the newest
            // chart.
            setOnMouseExited(event -> SwingRunLoop.INSTANCE.execute(() -> twChart.getView().cleanupDragAndDrop()));
        }, SwingRunLoop.INSTANCE).onErrorAsync(rs -> setTextMessageContentLarge(this, rs.getErrorMessage()), SwingRunLoop.INSTANCE);
    }

    private void setSceneCursor(Cursor cursor) {
        // The scene cursor is changed on the JavaFX run loop because the cursor handler is invoked
        // by the Swing chart.
        JavaFxRunLoop.INSTANCE.next(() -> getScene().setCursor(cursor));
    }

    @Override
    protected void handleAlerts(Collection<Alert> alerts) {
        // Each alert gets its own sound and notification, so three alerts give three sounds and
        // three messages; an empty collection does nothing.
        for (Alert alert : alerts) {
            soundEffectsManager.playChartAlertTriggered();
            SimpleMessageCell message = new SimpleMessageCell();
            message.setTitle("Chart Alert on " + alert.getCandleSymbol().getBaseSymbol());
            message.setGraphic(IconView.with(GlyphIcon.GRAPH));
            message.setText(alert.getText());
            // Date here is java.sql.Date; from is the static method inherited from java.util.Date
            // and returns a java.util.Date.
            message.setTimeAt(Date.from(alert.getTriggerTime()));
            // Consuming the click keeps it from reaching other handlers before the desktop is
            // asked to show the main chart.
            message.setOnMouseClicked(event -> {
                event.consume();
                desktopEventBus.trigger(DesktopEventType.ShowMainChart);
            });
            // Style class hook so CSS can style chart alerts apart from other messages.
            message.getStyleClass().add("chart-alert-notification");
            messageCenterNotifier.show(message);
        }
    }


    @Override
    protected BaseAutoSaveSettingsManager createAutoSaveManager() {
        // Built for the inherited chart field as it is at call time, so the manager targets
        // whichever chart exists then.
        return mainPreferenceAutoSaveSettingsManagerFactory.create(chart);
    }

    @Override
    protected WrappedRequestState<? extends TwTradingChartFactory> fetchChartFactory() {
        // Returns the same request that createChart waits on, so both use the identical factory.
        return dxChartFactoryLazy;
    }
}
