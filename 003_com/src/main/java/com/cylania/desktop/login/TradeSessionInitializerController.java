/*
 * Drives the session-loading screen. start() first checks the past session. If the check passes,
 * it registers for progress, init-error and sign-in events and then starts trade session
 * initialisation. Progress events update the label and bar, and sign-in sets the bar full and
 * shows "Success". Failure paths unregister, and a failed check also asks the bus to show the
 * brokerage login. The eventBusRegistered flag pairs each register with a single unregister, so
 * calling start again never registers twice.
 */
package com.cylania.desktop.login;

import com.cylania.boule.Observer;
import com.cylania.desktop.eventbus.BrokerageSessionInitErrorEvent;
import com.cylania.desktop.eventbus.DesktopEvent;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.eventbus.DesktopEventType;
import com.cylania.desktop.eventbus.SessionLoadingProgressEvent;
import com.cylania.ui.manager.BrokerageLoginManager;
import com.cylania.ui.manager.BrokerageSessionManager;

import java.net.URL;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TradeSessionInitializerController implements Initializable {
    private static final Logger logger = LoggerFactory.getLogger(TradeSessionInitializerController.class);

    /**
     * Built once per controller so the same map object is given to both register and unregister.
     */
    private final Map<DesktopEventType, Observer<DesktopEvent>> eventBusReg = DesktopEventBus.buildReg()
            .map(DesktopEventType.SessionLoadingProgress, (Observer<DesktopEvent>)(e) -> updateLoadingProgress(e))
            .map(DesktopEventType.BrokerageSessionInitError, (Observer<DesktopEvent>)(e) -> loadSessionFailed(e))
            .map(DesktopEventType.BrokerageSignIn, (Observer<DesktopEvent>)(e) -> loadSessionSuccess(e))
    .build();
    /**
     * True only between a register in start and the next eventBusUnregister.
     */
    private boolean eventBusRegistered;
    
    @Inject DesktopEventBus eventBus;
    @Inject BrokerageLoginManager loginManager;
    @Inject BrokerageSessionManager sessionManager;
    
    @FXML ProgressBar progressBar;
    @FXML Label progressMessageLabel;

    @Inject
    public TradeSessionInitializerController() {
    }

    /**
     * Work begins in start(), not when the FXML is loaded.
     */
    public void initialize(URL location, ResourceBundle resources) {
        
    }

    public void start() {
        logger.debug("validate past session");
        loginManager.validateSession().addCompleteListener((loginRs)->{
            if (loginRs.isLoaded()) {
                logger.debug("Past session valid, init trade session");
                // Guards against adding a second registration when start runs again before a
                // success or failure has unregistered.
                if (!eventBusRegistered) {
                    eventBus.register(eventBusReg);
                    eventBusRegistered = true;
                }
                sessionManager.initTradeSession().addCompleteListener((initRs) -> {
                    // An error in the init result goes to the same handler as a published
                    // init-error event; this event object is only passed locally, not sent on the
                    // bus.
                    if (initRs.isError()) {
                        logger.warn("trade session init failed {}", initRs.getDetailedStatus());
                        loadSessionFailed(new BrokerageSessionInitErrorEvent(this, initRs.getErrorMessage()));
                    }
                });
            } else {
                logger.warn("past session check failed {}", loginRs.getDetailedStatus());
                // Registration never happened on this path, so the unregister in the failure
                // handler does nothing; no init error event follows, so the login is shown here.
                loadSessionFailed(null);
                toBrokergeLogin();
            }
        });
    }

    protected void toBrokergeLogin() {
        // The trigger is posted to the JavaFX thread, since the scene change it leads to touches
        // the UI.
        Platform.runLater(()->eventBus.trigger(DesktopEventType.ShowBrokerageLogin));
    }
    
    /**
     * Assumes every SessionLoadingProgress event is a SessionLoadingProgressEvent; progress
     * follows ProgressBar's scale of 0 to 1.
     */
    public void updateLoadingProgress(DesktopEvent base) {
        SessionLoadingProgressEvent event = (SessionLoadingProgressEvent) base;
        progressMessageLabel.setText(event.getDescription());
        progressBar.setProgress(event.getProgress());
    }
    
    /**
     * The event is ignored, so null is accepted.
     */
    public void loadSessionFailed(DesktopEvent event) {
        eventBusUnregister();
    }
    
    public void loadSessionSuccess(DesktopEvent event) {
        eventBusUnregister();
        progressMessageLabel.setText("Success");
        progressBar.setProgress(1.0);
    }

    /**
     * Safe to call repeatedly; only the first call after a register unregisters.
     */
    private void eventBusUnregister() {
        if (eventBusRegistered) {
            eventBus.unregister(eventBusReg);
            eventBusRegistered = false;
        }
    }
}
