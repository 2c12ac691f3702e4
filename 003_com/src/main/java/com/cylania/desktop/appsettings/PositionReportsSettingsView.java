/*
 * Defines a settings tab pane with one "Cap Req Table" tab whose content comes from an injected
 * view provider, drawn with a simple tab pane skin.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.control.SimpleTabPaneSkin;

import javafx.scene.control.Skin;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.control.LazyTabPane;

public class PositionReportsSettingsView extends LazyTabPane {

	@Inject
	public PositionReportsSettingsView(final Provider<CapReqPortfolioReportsColumnConfigurationView> capReqPortfolioReportsColumnConfigurationViewProvider) {
		// The method reference means the provider is called only when the Factory invokes it, not
		// while this constructor runs.
		super(new Factory("Cap Req Table", capReqPortfolioReportsColumnConfigurationViewProvider::get));

	}

	@Override
	protected Skin<?> createDefaultSkin() {
		// Overrides the control's default skin with a SimpleTabPaneSkin bound to this pane.
		return new SimpleTabPaneSkin(this);
	}

}
