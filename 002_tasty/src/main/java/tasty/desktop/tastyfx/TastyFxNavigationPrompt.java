package tasty.desktop.tastyfx;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.eventbus.DesktopEventType;

import javafx.event.ActionEvent;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.text.TextFlow;

import javax.inject.Inject;

import com.cylania.javafx.control.PlainText;

/**
 * Shows an info dialog telling the user to navigate to the tastyfx tab to trade
 * forex pairs. This dialog also has a button that the user can click to
 * navigate to the tastyfx tab.
 */
public class TastyFxNavigationPrompt {
    private final DesktopEventBus desktopEventBus;

    /**
     * One alert per prompt instance; repeated show calls reconfigure the same dialog.
     */
    private final Alert alert = new Alert(Alert.AlertType.INFORMATION);

    @Inject
    public TastyFxNavigationPrompt(DesktopEventBus desktopEventBus) {
        this.desktopEventBus = desktopEventBus;
    }

    /**
     * Shows the initialized prompt to the user.
     */
    public void show() {
        // Title, text, size, buttons and the filter are all set inside show, so each call adds the
        // style class and a new filter again.
        alert.setTitle("tastyfx");
        alert.setHeaderText("");
        alert.setWidth(420);
        alert.setHeight(150);

        DialogPane dialogPane = alert.getDialogPane();
        dialogPane.getStyleClass().add("tasty-fx-navigation-dialog-pane");

        TextFlow content = new TextFlow(
            new PlainText("To trade Forex pairs, please navigate to the tastyfx tab! " +
                "Click the button below to go to that tab.")
        );
        dialogPane.setContent(content);

        ButtonType goToTastyFx = new ButtonType("Go to tastyfx", ButtonBar.ButtonData.APPLY);
        ButtonType cancelButton = new ButtonType("Maybe Later", ButtonBar.ButtonData.CANCEL_CLOSE);

        // Cancel is listed first, but the button bar orders buttons by their ButtonData, not list
        // order.
        alert.getButtonTypes().setAll(cancelButton, goToTastyFx);
        Node tastyFxButton = dialogPane.lookupButton(goToTastyFx);
        // An event filter runs before the dialog's own button handling. Consuming the event stops
        // the default result handling, so the alert is closed explicitly before the tab switch is
        // triggered.
        tastyFxButton.addEventFilter(ActionEvent.ACTION, event -> {
            alert.close();
            desktopEventBus.trigger(DesktopEventType.ShowTastyFx);
            event.consume();
        });

        // Blocks until the dialog closes.
        alert.showAndWait();
    }
}
