/*
 * Builds the autosave file path for one chart of a named group. The path runs from the user
 * library's charts folder, adds "staging" when the app runs in staging, then the group name, then
 * "chart-<cell>.twchart". For example, group "main" with index 2 ends in
 * charts/main/chart-2.twchart outside staging.
 */
package tasty.desktop.chart;

import com.cylania.desktop.DesktopApp;

import java.nio.file.Path;

import tasty.javafx.util.AppUserLibPath;

public enum GridChartUtil {

	$;

	public static Path determineAutoSaveDestination(String groupName, int index) {
		return determineAutoSaveDestination(groupName, Integer.toString(index));
	}

	public static Path determineAutoSaveDestination(String groupName, String cellName) {
		Path path = AppUserLibPath.get("tastyworks").resolve("charts");
		if (DesktopApp.isStaging()) {
			path = path.resolve("staging");
		}
		path = path.resolve(groupName);
		return path.resolve("chart-" + cellName + ".twchart");
	}
}
