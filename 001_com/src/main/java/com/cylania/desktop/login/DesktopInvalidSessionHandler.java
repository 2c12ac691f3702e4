/*
 * Responds to an invalid server session by showing a modal password prompt that renews the session
 * in place. onInvalidSession returns early when no trading config is set or in admin mode.
 * Otherwise it queues the prompt onto the JavaFX thread, where the inPasswordInput flag stops a
 * second prompt from opening while one is up. The dialog pauses quote streaming, the session
 * manager and the micro-frontend manager, then blocks in showAndWait. A successful renewal closes
 * the dialog, resumes those services and reconnects; a failed reconnect or the exit button ends
 * the trading session.
 */
package com.cylania.desktop.login;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.mainbody.MainTradingController;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.tw.config.TwConfig;
import com.cylania.desktop.tw.manager.DesktopTwLoginManager;
import com.cylania.desktop.tw.manager.DesktopTwSessionManager;
import com.cylania.dxfeed.DxFeedQdsQuoteService;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.service.QuoteService;
import com.cylania.ui.dx.net.RunLoopDxQuoteService;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.layout.Pane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.desktop.control.MicroFrontendManager;
import com.cylania.desktop.control.HackNotifications;
import com.cylania.javafx.control.NodeGroup;
import com.cylania.javafx.validation.FlagPosition;
import com.cylania.javafx.validation.FlagUtil;

@Singleton
public class DesktopInvalidSessionHandler implements InvalidSessionHandler {


  /**
   * Read and written only inside the runLater task, so every access happens on the JavaFX
   * application thread.
   */
  private boolean inPasswordInput = false;


  @Inject
  public DesktopInvalidSessionHandler() {

  }


  @Override
  public void onInvalidSession() {
    if(null == DesktopApp.TRADING_CONFIG) {
      return;
    }

    if(DesktopApp.ADMIN) {
      return;
    }

    /*
    * Only one password input dialog is shown at a time; the guard is cleared
    * when the dialog exits.
    * */
    Platform.runLater(() -> {
      if(inPasswordInput) {
        return;
      }
      // Set before showAndWait, which blocks inside a nested event loop. Invalid-session tasks
      // queued meanwhile run during that loop and stop at the check above. The flag clears only
      // after the stage has closed.
      inPasswordInput = true;
      // The trading config must be a TwConfig here; any other type makes this cast throw
      // ClassCastException.
      final var passwordInputDialog = new PasswordInputDialog((TwConfig) DesktopApp.TRADING_CONFIG);
      passwordInputDialog.showAndWait();
      inPasswordInput = false;
    });
  }


  public static class PasswordInputDialog extends Pane {

    private final Stage stage;
    private final Label messageLabel;
    private final Label fieldLabel;
    private final PasswordField passwordField;
    private final Button loginButton;
    private final Button exitButton;

    private final NodeGroup inputs;


    @Inject DesktopTwLoginManager twLoginManager;
    @Inject DesktopTwSessionManager twSessionManager;
    @Inject MainTradingController mainTradingController;
    @Inject QuoteService quoteService;
    @Inject MicroFrontendManager microFrontendManager;


    public PasswordInputDialog(final TwConfig twConfig) {
      // The @Inject fields are filled through twConfig because the dialog is built with new. The
      // button handlers and showAndWait read these fields later.
      twConfig.inject(this);

      stage = new Stage();
      stage.initOwner(AsyncErrorListener.window);
      stage.initStyle(StageStyle.UNDECORATED);
      stage.initModality(Modality.APPLICATION_MODAL);
      // While the prompt is showing, every scene ScenesManager handles is disabled. They are
      // re-enabled whenever the stage hides, on success or otherwise.
      stage.setOnHiding(event -> ScenesManager.INSTANCE.enableScenes());
      stage.setOnShowing(event -> ScenesManager.INSTANCE.disableScenes());

      getStyleClass().add("app-settings");
      setPadding(new Insets(10));

      messageLabel = new Label("Your current session is no longer valid, please enter your password to resume your session or exit the app.");
      fieldLabel = new Label();
      passwordField = new PasswordField();

      loginButton = new Button("Login");

      exitButton = new Button("Exit App");
      exitButton.setOnAction(event -> {
        event.consume();
        mainTradingController.doEndTradingSession(null);
      });

      // Grouped so doLogin can disable the field and both buttons at once while a renewal is in
      // flight.
      inputs = new NodeGroup(passwordField, loginButton, exitButton);

      // As the default button, it lets Enter in the password field trigger doLogin.
      loginButton.setDefaultButton(true);
      loginButton.setOnAction(event -> {
        event.consume();
        doLogin();
      });


      fieldLabel.setLabelFor(passwordField);
      messageLabel.setWrapText(true);

      getChildren().addAll(
          messageLabel, fieldLabel, passwordField, exitButton, loginButton);

      final var scene = new Scene(this, 500, 150);

      stage.setScene(scene);
      // Deferred to a later pulse, by which point showAndWait has normally opened the stage, so
      // the field can take focus.
      Platform.runLater(() -> {
        passwordField.requestFocus();
      });

    }



    public void showAndWait() {

      // Only these two QuoteService implementations are paused; any other kind keeps streaming
      // while the prompt is open.
      if(quoteService instanceof DxFeedQdsQuoteService) {
        ((DxFeedQdsQuoteService) quoteService).pause();
      }

      if(quoteService instanceof RunLoopDxQuoteService) {
        ((RunLoopDxQuoteService) quoteService).pause();
      }



      twSessionManager.pause();
      microFrontendManager.pause();

      stage.centerOnScreen();
      // Blocks until the stage closes, which happens in doLogin after a successful renewal.
      stage.showAndWait();
    }

    private void doLogin() {
      inputs.setDisable(true);
      // The controls stay disabled during the request so the password cannot be resubmitted. They
      // are re-enabled only on failure, since success closes the stage.
      final var futureLogin = twLoginManager.renewSession(passwordField.getText());
      futureLogin.addCompleteListener(rs -> {
        if(rs.isLoaded()) {
          // Closing first runs the hiding hook, which re-enables the scenes before the services
          // resume.
          stage.close();
          if(quoteService instanceof DxFeedQdsQuoteService) {
            ((DxFeedQdsQuoteService) quoteService).resume();
          }
          if(quoteService instanceof RunLoopDxQuoteService) {
            ((RunLoopDxQuoteService) quoteService).resume();
          }
          microFrontendManager.resume();

          // The reconnect starts after the dialog is gone. If it fails there is no second prompt;
          // the trading session is ended instead.
          twSessionManager.reconnect().addCompleteListener(reconnectRs -> {
            if(reconnectRs.isLoaded()) {
              HackNotifications.create().title("Session renewed successfully")
                  .text("You may need to re-try your last action")
                  .owner(stage.getOwner())
                  .show();
            } else {
              mainTradingController.doEndTradingSession(null);
            }
          });

        } else {
          // A 401 status is reported as a wrong password; any other failure shows the result's own
          // error message under the field.
          if(rs.getStatusCode() == 401) {
            FlagUtil.showErrorFlag(passwordField, "Invalid password", FlagPosition.BOTTOM);
          } else {
            FlagUtil.showErrorFlag(passwordField, rs.getErrorMessage(), FlagPosition.BOTTOM);
          }
          inputs.setDisable(false);
        }
      });


    }

    @Override
    protected void layoutChildren() {
      // Lays out three rows inside the insets. The wrapped message sits at its preferred height
      // for the full width, and the field row and button row split the rest equally, with 10px
      // gaps. Example: a 500x150 scene with 10px padding leaves 480x130; if the message needs 40,
      // each row gets (130-40-10-10)/2 = 35.
      final var insets = getInsets();
      double x = insets.getLeft();
      double y = insets.getTop();

      final var contentWidth = getWidth() - x - insets.getRight();
      final var contentHeight = getHeight() - y - insets.getBottom();

      final var labelHeight = messageLabel.prefHeight(contentWidth);

      final var gap = 10d;

      final var fieldsHeight = (contentHeight - labelHeight - gap - gap) / 2;

      messageLabel.resizeRelocate(x, y, contentWidth, labelHeight);
      y += labelHeight + gap;

      final var fieldLabelWidth = fieldLabel.prefWidth(fieldsHeight);
      fieldLabel.resizeRelocate(x, y, fieldLabelWidth, fieldsHeight);

      x += fieldLabelWidth + gap;
      passwordField.resizeRelocate(x, y, contentWidth - fieldLabelWidth - gap, fieldsHeight);

      x = insets.getLeft();
      y += fieldsHeight + gap;

      final var buttonWidth = 120d;
      exitButton.resizeRelocate(x, y, buttonWidth, fieldsHeight);
      // The exit button is pinned to the left edge and the login button to the right edge, both
      // 120 wide.
      loginButton.resizeRelocate(getWidth() - insets.getRight() - buttonWidth, y, buttonWidth, fieldsHeight);
    }

  }



}
