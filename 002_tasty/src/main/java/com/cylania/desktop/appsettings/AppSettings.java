/*
 * Undecorated, window-modal stage that hosts the settings pane, kept as one lazily created static
 * instance. openToGroup() creates it on its first call and sets its owner, then on every call
 * selects the group and tab on the pane and shows the stage. Showing disables the scene manager's
 * scenes and hiding re-enables them.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.manager.ScenesManager;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.StageStyle;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.javafx.inspector.Inspectable;
import com.cylania.javafx.util.StageUtil;

public class AppSettings extends javafx.stage.Stage implements Inspectable {

	public static final int WIDTH = 715;
	public static final int HEIGHT = 600;

	private final Scene scene;
	private final AppSettingsPane root;

	/**
	 * Shared by all openToGroup() calls; once created it is reused, so the creation and owner
	 * steps run only once.
	 */
	private static AppSettings instance;

	@Inject
	AppSettings(Provider<AppSettingsPane> appSettingsPaneProvider) {
		super(StageStyle.UNDECORATED);

		addEventHandler(KeyEvent.KEY_PRESSED, event -> {
			if(event.getCode() == KeyCode.ESCAPE) {
				event.consume();
				close();
			}
		});

		// Hiding and showing are paired, so scenes disabled on show are re-enabled whenever the
		// stage closes, including a close by Escape.
		setOnHiding(event -> ScenesManager.INSTANCE.enableScenes());
		setOnShowing(event -> {
			ScenesManager.INSTANCE.disableScenes();
			StageUtil.center(this, getScene());
		});

		// JavaFX requires modality to be set before a stage is first shown, and the constructor
		// sets it before any openToGroup() call can show the stage.
		initModality(Modality.WINDOW_MODAL);

		root = appSettingsPaneProvider.get();

		scene = new Scene(root, WIDTH, HEIGHT, Color.BLACK);
		setScene(scene);
		DesktopApp.GLOBAL_HOT_KEYS.attach(this);
	}

	public static void openToGroup(SettingsGroup settingsGroup) {
		openToGroup(settingsGroup, null);
	}

	/**
	 * Opens the settings pane to a specific group & tab
	 * @param settingsGroup the group to open
	 * @param tabName the tab inside the group to open, may be null
	 */
	public static void openToGroup(SettingsGroup settingsGroup, String tabName) {
		// The instance comes from the trading config, not from this class's constructor. initOwner
		// must also run before the first show, which is why it sits inside the creation branch.
		if(null == instance) {
			instance = DesktopApp.TRADING_CONFIG.createSettingsViews();
			instance.initOwner(AsyncErrorListener.window);
		}
		instance.root.setSettingsGroup(settingsGroup);
		// A null tabName is passed straight to showTab, as the Javadoc allows.
		instance.root.showTab(tabName);
		instance.show();
	}

	/**
	 * Returns the settings pane's child list, not anything owned by the stage or scene.
	 */
	public ObservableList<Node> getChildren() {
		return root.getChildren();
	}

}
