// The sign-in's second steps, through the program's own dialogs, against a stand-in server that asks for them.
package com.cylania.desktop;

import com.cylania.desktop.tw.SecurityQuestionDialog;
import com.cylania.desktop.tw.TwoFactorAuthenticationDialog;
import com.cylania.desktop.tw.TwoFactorChallengeVerificationDialog;
import com.cylania.desktop.tw.VerificationRequiredDialog;

import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static com.cylania.desktop.RunningProgram.findAll;
import static com.cylania.desktop.RunningProgram.onFx;
import static com.cylania.desktop.RunningProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * A sign-in that the server answers with "otp_required" or "device_challenge_required" goes on
 * through the program's two-factor dialog, or its device challenge (with the security question
 * first when the server asks it); a wrong code or answer shows the server's error in the dialog,
 * the right one reaches the main window.
 */
class SignInSecondStepTest {

    /**
     * Null until signIn creates the program, so a test that fails earlier leaves nothing for stop
     * to stop.
     */
    private RunningProgram program;

    /**
     * Runs after every test, a failing one too, so no program is left running for the next test.
     */
    @AfterEach
    void stop() {
        if (null != program) {
            program.stop();
        }
    }

    /**
     * The server is told which second steps to ask for before the program starts, so the sign-in
     * meets them at once; each test passes null for a step it does not expect.
     */
    private void signIn(String otp, String deviceCode, String securityAnswer) throws Exception {
        program = new RunningProgram("sign-in-step-test");
        program.getServer().setOneTimePassword(otp);
        program.getServer().setDeviceChallenge(deviceCode, securityAnswer);
        program.start();
        program.signIn();
    }

    @Test
    void oneTimePassword() throws Exception {
        // Only a one-time password is asked: a wrong code first, whose error text is checked, then
        // the right one, after which the main window must show.
        signIn("123456", null, null);
        TwoFactorAuthenticationDialog dialog = program.waitForView(TwoFactorAuthenticationDialog.class);
        assertTrue(enter(dialog, "111111", true).startsWith("Invalid one-time password"));
        enter(dialog, "123456", false);
        program.waitForMainView();
    }

    @Test
    void deviceChallenge() throws Exception {
        signIn(null, "654321", null);
        // The verification prompt gets no text, only its button fired, which moves the sign-in on
        // to the code dialog.
        enter(program.waitForView(VerificationRequiredDialog.class), null, false);
        TwoFactorChallengeVerificationDialog code = program.waitForView(TwoFactorChallengeVerificationDialog.class);
        assertTrue(enter(code, "111111", true).startsWith("Invalid verification code"));
        enter(code, "654321", false);
        program.waitForMainView();
    }

    @Test
    void securityQuestionThenDeviceChallenge() throws Exception {
        // With a security answer set, the question dialog comes between the prompt and the code
        // dialog, and the code is then entered right the first time.
        signIn(null, "654321", "Rex");
        enter(program.waitForView(VerificationRequiredDialog.class), null, false);
        SecurityQuestionDialog question = program.waitForView(SecurityQuestionDialog.class);
        assertTrue(enter(question, "Fido", true).startsWith("The answer to the security question is not correct"));
        enter(question, "Rex", false);
        enter(program.waitForView(TwoFactorChallengeVerificationDialog.class), "654321", false);
        program.waitForMainView();
    }

    /**
     * Types the text (if any) into the dialog's field and fires its sign-in or verify button; when an error
     * is awaited, answers the dialog's status text once it shows.
     */
    private static String enter(Parent dialog, String text, boolean error) throws InterruptedException {
        // Filling and firing run in one onFx call, so the text is in the field before the button
        // fires.
        onFx(() -> {
            if (null != text) {
                // The first TextField found in the dialog is the one written to.
                findAll(dialog, TextField.class).get(0).setText(text);
            }
            // The first button that is either the default button or styled as the verify button is
            // fired; orElseThrow fails the test when neither is found.
            findAll(dialog, Button.class).stream().filter(button -> button.isDefaultButton()
                    || button.getStyleClass().contains("security-challenge-dialog-verify-button")).findFirst().orElseThrow().fire();
            return null;
        });
        // With error false, null is answered at once. Otherwise the read, for visible labels with
        // a style class ending in status-label and non-empty text, is given to waitFor with 30
        // seconds, and the first such text is answered; the tests check only how it starts.
        return !error ? null : waitFor(() -> onFx(() -> findAll(dialog, Label.class).stream()
                .filter(label -> label.isVisible() && label.getStyleClass().stream().anyMatch(style -> style.endsWith("status-label")))
                .map(Label::getText).filter(shown -> null != shown && !shown.isEmpty()).findFirst()), 30);
    }
}
