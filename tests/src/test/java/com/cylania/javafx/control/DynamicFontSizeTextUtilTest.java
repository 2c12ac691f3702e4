// Text that must fit a width (quote pills, headers) is shrunk by a binary search over font sizes.
package com.cylania.javafx.control;

import com.cylania.desktop.RunningProgram;

import javafx.scene.text.Font;
import javafx.scene.text.Text;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DynamicFontSizeTextUtilTest {

    @BeforeAll
    static void startJavaFx() throws InterruptedException {
        // Starts the JavaFX toolkit once for the class, before any Font or Text is created.
        RunningProgram.startJavaFx();
    }

    @Test
    void shrinksToFitAndStopsWhenTheWidthCannotBeMeasured() {
        // 10 px of width per point of size: a 20 pt text is 200 px wide and must fit 100 px.
        Text text = new Text("SPY");
        text.setFont(Font.font(20));
        // Width comes from the supplier rather than from measuring the node, so the test sets it
        // as a straight function of the current font size.
        DynamicFontSizeTextUtil.adjustFontSizeToFitWidth(text.fontProperty(), text, 100,
                () -> 10 * text.getFont().getSize());
        double size = text.getFont().getSize();
        // With 10 px per point and 100 px of room, the largest size that fits is 10 pt. The search
        // may stop a little below it, hence the lower bound of 9.5.
        assertTrue(size <= 10 && size > 9.5, "size " + size);

        // A node that is not laid out yet gives no width: the search ends instead of recursing forever.
        Text unmeasured = new Text("QQQ");
        unmeasured.setFont(Font.font(20));
        DynamicFontSizeTextUtil.adjustFontSizeToFitWidth(unmeasured.fontProperty(), unmeasured, 100, () -> Double.NaN);
        // A NaN width gives the search nothing to compare, so the font stays at its 20 pt start,
        // within 0.5.
        assertEquals(20, unmeasured.getFont().getSize(), 0.5);
    }

    @Test
    void endsOnASizeThatFitsWhenTheLastTriedSizeIsTooWide() {
        // 100 px per point must fit 600 px: the search narrows to a last tried size of about 6.2 pt,
        // which is too wide, so the text is left at the size below it that fits.
        Text text = new Text("AAPL");
        text.setFont(Font.font(20));
        DynamicFontSizeTextUtil.adjustFontSizeToFitWidth(text.fontProperty(), text, 600,
                () -> 100 * text.getFont().getSize());
        double size = text.getFont().getSize();
        // With 600 / 100 = 6 pt as the largest fit, the result must be at most 6 and above 5.5,
        // never the too-wide last try.
        assertTrue(size <= 6 && size > 5.5, "size " + size);
    }
}
