// A decimal percent typed into a bracket's percent stepper never becomes a value many times larger.
package tasty.desktop.trade.bracket;

import com.cylania.desktop.RunningProgram;
import com.cylania.util.Percent;

import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.StackPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static com.cylania.desktop.RunningProgram.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;

class BracketPercentInputFieldTest {

    @BeforeAll
    static void startJavaFx() throws InterruptedException {
        // Only the JavaFX toolkit is started; no program or server is needed for a single field.
        RunningProgram.startJavaFx();
    }

    @Test
    void decimalPercentTypedOverTheValueIsNotTakenAsAWholeNumber() {
        // 10% shown, all selected, "12.5" typed over it and Enter.
        String percentAndText = onFx(() -> {
            BracketPercentInputView.InputField field = new BracketPercentInputView.InputField();
            // Puts the field in a StackPane, so it has a parent before values are set.
            new StackPane(field);
            // The percent and the text are set separately, so both read 10 before the edit.
            field.setPercent(Percent.fromPercent(10));
            field.setText("10");
            field.selectAll();
            // replaceSelection types "12.5" over the selected "10", as a keyboard edit would.
            field.replaceSelection("12.5");
            // Enter is the key that commits the typed text to the field's percent.
            field.fireEvent(new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.ENTER, false, false, false, false));
            // The percent is rounded, so "10" means the value stayed at 10, not a nearby decimal.
            return Math.round(field.getPercent().getPercent()) + " " + field.getText();
        });
        // Both the value and the text remain 10: the typed 12.5 is not applied, and the text is
        // restored.
        assertEquals("10 10", percentAndText);
    }
}
