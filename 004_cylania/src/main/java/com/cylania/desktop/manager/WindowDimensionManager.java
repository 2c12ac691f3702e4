/*
 * Restores a JavaFX stage's size and position from saved window preferences, fitted onto the
 * visual bounds of a screen. It then keeps those preferences current by binding them to the
 * stage's width, height, x and y properties. setup reads the saved values before binding, and
 * tearDown removes the bindings again. loadPreviousDimensions does the fitting and centers the
 * stage when the saved position is NaN.
 */
package com.cylania.desktop.manager;

import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.desktop.preferences.WindowPreferences;
import com.cylania.util.ListUtil;

import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.geometry.Rectangle2D;
import javafx.stage.Screen;
import javafx.stage.Stage;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WindowDimensionManager {
	private static final Logger logger = LoggerFactory.getLogger(WindowDimensionManager.class);
	
	/**
	 * Set by field injection after construction, so it must be filled before setup,
	 * loadPreviousDimensions or tearDown run; package-private access lets the members injector in
	 * this package write it.
	 */
	@Inject DesktopPreferences desktopPreferences;
	
	@Inject
	public WindowDimensionManager() { }
	
	public void setup(Stage stage) {
		logger.debug("setup");
		loadPreviousDimensions(stage);
		
		WindowPreferences window = desktopPreferences.window;
		
		// Binding happens only after loadPreviousDimensions because, once bound, the preferences
		// follow the stage; binding first would replace the saved values before they were read.
		// The raw ObservableValue casts let the stage's Number-typed properties bind to the
		// preference value properties.
		window.width.valueProperty().bind((ObservableValue) stage.widthProperty());
		window.height.valueProperty().bind((ObservableValue) stage.heightProperty());
		window.posX.valueProperty().bind((ObservableValue) stage.xProperty());
		window.posY.valueProperty().bind((ObservableValue) stage.yProperty());
	}
	
	/**
	 * Example: with visual bounds x 0 to 1920, y 0 to 1040 and a saved size of 2000 by 900 at
	 * (300, 200), width becomes 1920, then 300 + 1920 exceeds 1920 so x becomes 0, while y stays
	 * 200 because 200 + 900 fits within 1040.
	 */
	protected void loadPreviousDimensions(Stage stage) {
		WindowPreferences window = desktopPreferences.window;
		double width = window.width.getValue().doubleValue();
		double height = window.height.getValue().doubleValue();
		double x = window.posX.getValue().doubleValue();
		double y = window.posY.getValue().doubleValue();
		
		logger.debug("Pref values ({}, {}) [{}, {}]", x, y, width, height);
		
		// In case there's no preference yet, we need the current screen for computations
		Screen current = getCurrentScreen(x, y, width, height);
		Rectangle2D visualBounds = current.getVisualBounds();
		
		// If width & height are more than visual bounds, we'll just use visual bounds
		width = Math.min(visualBounds.getWidth(), width);
		height = Math.min(visualBounds.getHeight(), height);
		
		// Keep x within the horizontal visual bounds
		if (x < visualBounds.getMinX()) {
			x = visualBounds.getMinX();
		}
		// Checked after the left clamp; width is already capped to the bounds width, so moving x
		// left here cannot take it below minX.
		if (x + width > visualBounds.getMaxX()) {
			x = visualBounds.getMaxX() - width;
		}
		
		// Ditto for y off top or bottom
		if (y < visualBounds.getMinY()) {
			y = visualBounds.getMinY();
		}
		if (y + height > visualBounds.getMaxY()) {
			y = visualBounds.getMaxY() - height;
		}
		
		logger.debug("Calc'd values ({}, {}) [{}, {}]", x, y, width, height);
		
		stage.setWidth(width);
		stage.setHeight(height);
		
		// A NaN saved x or y passes through the clamps above unchanged, because every comparison
		// with NaN is false, so the stage is centered instead.
		if (!Double.isNaN(x) && !Double.isNaN(y)) {
			logger.debug("x, y");
			stage.setX(x);
			stage.setY(y);
		} else {
			logger.debug("centerOnScreen");
			stage.centerOnScreen();
		}
	}
	
	/**
	 * Picks the first screen that the rectangle overlaps and falls back to the primary screen when
	 * none is found, so callers get a screen to clamp against in both cases.
	 */
	public static Screen getCurrentScreen(double x, double y, double width, double height) {
		final ObservableList<Screen> screensForRectangle = Screen.getScreensForRectangle(x, y, width, height);
		if (ListUtil.isPresent(screensForRectangle)) {
			return screensForRectangle.get(0);
		}
		// Default to primary when the rectangle is on no screen
		return Screen.getPrimary();
	}
	
	/**
	 * Unbinding leaves each preference holding the last value it received from the stage.
	 */
	public void tearDown(Stage stage) {
		WindowPreferences window = desktopPreferences.window;
		
		window.width.valueProperty().unbind();
		window.height.valueProperty().unbind();
		window.posX.valueProperty().unbind();
		window.posY.valueProperty().unbind();
	}
}
