/*
 * Works in two calls. setup first writes the saved size and position onto the stage, clamped into
 * the visual bounds of the screen they fall on, and then binds the four preference values to the
 * stage's width, height, x and y. tearDown unbinds them. Between the two calls, every move or
 * resize of the stage is written to the preferences.
 */
package tasty.javafx.manager;

import com.cylania.desktop.preferences.WindowPreferences;
import com.cylania.util.ListUtil;

import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.geometry.Rectangle2D;
import javafx.stage.Screen;
import javafx.stage.Stage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps a window's size and position in its window preferences: the saved dimensions are put back
 * on the stage, inside a screen, and the preferences then follow the stage until torn down.
 */
public class SimpleWindowManager {
	private static final Logger logger = LoggerFactory.getLogger(SimpleWindowManager.class);

	private final WindowPreferences window;

	public SimpleWindowManager(WindowPreferences window) {
		this.window = window;
	}

	/**
	 * The saved dimensions are applied before binding. Once the preferences are bound to the
	 * stage, they follow it, so binding first would overwrite the saved values with the stage's
	 * initial size.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void setup(Stage stage) {
		logger.debug("setup");
		loadPreviousDimensions(stage);

		// The raw casts let each preference value property bind to the stage's double property
		// whatever its declared type. A bound property cannot be set directly until tearDown.
		window.width.valueProperty().bind((ObservableValue) stage.widthProperty());
		window.height.valueProperty().bind((ObservableValue) stage.heightProperty());
		window.posX.valueProperty().bind((ObservableValue) stage.xProperty());
		window.posY.valueProperty().bind((ObservableValue) stage.yProperty());
	}

	/**
	 * Clamps the saved rectangle into the visual bounds of a screen. For example, with bounds
	 * 0..1920, x=1500 and width=800 becomes x=1120; a width of 2000 first shrinks to 1920.
	 */
	protected void loadPreviousDimensions(Stage stage) {
		double width = window.width.getValue().doubleValue();
		double height = window.height.getValue().doubleValue();
		double x = window.posX.getValue().doubleValue();
		double y = window.posY.getValue().doubleValue();

		logger.debug("Pref values ({}, {}) [{}, {}]", x, y, width, height);

		// In case there's no preference yet, we need the current screen for computations
		Screen current = getCurrentScreen(x, y, width, height);
		Rectangle2D visualBounds = current.getVisualBounds();

		// Size is clamped first, so the position checks below use the width and height that are
		// actually applied.
		width = Math.min(visualBounds.getWidth(), width);
		height = Math.min(visualBounds.getHeight(), height);

		if (x < visualBounds.getMinX()) {
			x = visualBounds.getMinX();
		}
		// This runs after the minimum check, so a window exactly as wide as the bounds still
		// starts at the left edge, and a window already inside is left untouched.
		if (x + width > visualBounds.getMaxX()) {
			x = visualBounds.getMaxX() - width;
		}
		if (y < visualBounds.getMinY()) {
			y = visualBounds.getMinY();
		}
		// The vertical axis follows the same order: a y above the top is raised to minY, then a
		// window reaching past the bottom is lifted so its lower edge meets maxY.
		if (y + height > visualBounds.getMaxY()) {
			y = visualBounds.getMaxY() - height;
		}

		logger.debug("Calc'd values ({}, {}) [{}, {}]", x, y, width, height);

		stage.setWidth(width);
		stage.setHeight(height);

		// A NaN position (never saved) fails every comparison above and stays NaN; the stage is
		// then centred rather than placed.
		if (!Double.isNaN(x) && !Double.isNaN(y)) {
			stage.setX(x);
			stage.setY(y);
		} else {
			stage.centerOnScreen();
		}
	}

	/**
	 * Returns the first screen that intersects the rectangle, or the primary screen when none
	 * does.
	 */
	public static Screen getCurrentScreen(double x, double y, double width, double height) {
		final ObservableList<Screen> screensForRectangle = Screen.getScreensForRectangle(x, y, width, height);
		if (ListUtil.isPresent(screensForRectangle)) {
			return screensForRectangle.get(0);
		}
		return Screen.getPrimary();
	}

	/**
	 * Unbinding stops the preferences from following the stage; the values they hold at that point
	 * are kept.
	 */
	public void tearDown(Stage stage) {
		window.width.valueProperty().unbind();
		window.height.valueProperty().unbind();
		window.posX.valueProperty().unbind();
		window.posY.valueProperty().unbind();
	}
}
