// A number typed below a stepper field's minimum is refused: the field keeps and shows its value.
package com.cylania.desktop.control;

import com.cylania.desktop.RunningProgram;

import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static com.cylania.desktop.RunningProgram.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;

class CompactIntegerStepperInputFieldTest {

    @BeforeAll
    static void startJavaFx() throws InterruptedException {
        // The field is built and used on the JavaFX thread, so the toolkit must be running before
        // the test; onFx then runs the body there.
        RunningProgram.startJavaFx();
    }

    @Test
    void entryBelowTheMinimumShowsTheValueKept() {
        // Width 5 with a minimum of 1; 0 typed and Enter.
        String valueAndText = onFx(() -> {
            CompactIntegerStepperInputField field = new CompactIntegerStepperInputField();
            field.setMinValue(1);
            field.setValue(5);
            field.setText("0");
            // Enter commits the typed text; the event carries no modifier keys.
            field.fireEvent(new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.ENTER, false, false, false, false));
            return field.getValue() + " " + field.getText();
        });
        // Example: value 5, minimum 1, 0 committed; 0 is below 1, so the value stays 5 and the
        // text shows 5 again, giving "5 5".
        assertEquals("5 5", valueAndText);
    }
}
