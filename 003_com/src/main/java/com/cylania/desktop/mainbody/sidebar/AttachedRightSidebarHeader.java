/*
 * The header row of the docked right sidebar: a symbol search, a page selector, and toggle buttons
 * for embed/collapse, pop-out and settings. Each control is tied to RightSidebarController. The
 * page selector is bound both ways to the controller's page. The embed button is added and removed
 * as the controller reports the sidebar too small to embed. Both toggle buttons mirror the
 * controller's sidebar mode, and clicks write a new mode back to it. layoutChildren puts search
 * and selector on the left and lays the buttons out from the right edge.
 */
package com.cylania.desktop.mainbody.sidebar;

import com.cylania.desktop.appsettings.AppSettings;
import com.cylania.desktop.appsettings.SettingsGroup;
import com.cylania.desktop.mainbody.SymbolSearch;

import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.scene.Node;
import javafx.scene.control.ChoiceBox;
import javafx.scene.layout.Region;
import javafx.util.StringConverter;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.IconButton;
import com.cylania.desktop.icon.ToggleIconButton;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class AttachedRightSidebarHeader extends Region {
	/**
	 * Fixed width of the page selector in layoutChildren; public so other headers can use the same
	 * size.
	 */
	public static final double PAGE_SELECTOR_WIDTH = 180;

	private final SymbolSearch symbolSearchField;
	/**
	 * Selected means the COLLAPSIBLE mode, and unselected means EMBEDDED; the chevron direction
	 * shows which.
	 */
	private final ToggleIconButton embedButton = NodeUtil.buildWith(ToggleIconButton::new, button -> {
		button.getStyleClass().add("toggle-button-plain");
		button.setSelectedIcon( GlyphHalflingIcon.CHEVRON_LEFT );
		button.setUnselectedIcon( GlyphHalflingIcon.CHEVRON_RIGHT );
	});
	/**
	 * Selected only while the sidebar mode is POPPED_OUT.
	 */
	private final ToggleIconButton popoutButton = NodeUtil.buildWith( ToggleIconButton::new, button -> {
		button.getStyleClass().addAll("toggle-button-plain", "right-sidebar-popout-button");
		button.setSelectedIcon( GlyphIcon.ARROW_UP);
	});
	private final IconButton settingsButton = NodeUtil.addStyleClass( new IconButton( GlyphIcon.COGWHEEL), "component-header-settings-button");

	private final RightSidebarController rightSidebarController;
	private final ChoiceBox<RightSidebarPage> pageSelector;

	/**
	 * Takes its items and starting value from the controller. The value is bound both ways to
	 * pageProperty, so picking a page changes the controller, and a page change elsewhere moves
	 * the selection.
	 */
	public static ChoiceBox<RightSidebarPage> createPageSelector(final RightSidebarController rightSidebarController) {
		final ChoiceBox<RightSidebarPage> pageSelector = new ChoiceBox<>();

		pageSelector.setItems( rightSidebarController.getAvailablePages() );
		pageSelector.setValue( rightSidebarController.getPage() );

		pageSelector.setConverter(new StringConverter<RightSidebarPage>() {

			// Items are shown by display name.
			@Override public String toString(final RightSidebarPage object) {
				return object.getDisplayName();
			}

			@Override public RightSidebarPage fromString(final String string) {
				return null; // this is editable=false, so we won't provide.
			}
		});

		pageSelector.valueProperty().bindBidirectional( rightSidebarController.pageProperty() );

		return pageSelector;
	}

	@Inject
	public AttachedRightSidebarHeader(
			final RightSidebarController rightSidebarController,
			final Provider<SymbolSearch> symbolSearchProvider
	) {
		this.rightSidebarController = rightSidebarController;
		symbolSearchField = symbolSearchProvider.get();

		pageSelector = createPageSelector(rightSidebarController);

		final ObservableList<Node> children = getChildren();

		// The embed button is left out here. updateEmbedButton inserts it when there is room, so
		// the initial call below settles the first state.
		children.setAll(symbolSearchField, pageSelector, popoutButton, settingsButton);

		rightSidebarController.tooSmallForEmbededProperty().addListener((o, ov, nv) -> updateEmbedButton(nv));
		// The listener fires only on changes, so this direct call applies the current value once
		// at startup.
		updateEmbedButton( rightSidebarController.isTooSmallForEmbeded() );

		rightSidebarController.sidebarModeProperty().addListener((o, ov, nv) -> handleSidebarModeChanged(nv));
		handleSidebarModeChanged( rightSidebarController.getSidebarMode() );

		embedButton.setOnAction(event -> handleEmbedEvent(event) );
		popoutButton.setOnAction(event -> handlePopoutEvent(event) );
		settingsButton.setOnAction((final ActionEvent event) -> AppSettings.openToGroup(SettingsGroup.ACCOUNTS, null));

		getStyleClass().add("right-sidebar-header");
	}

	/**
	 * True removes the embed button. False inserts it just before the pop-out button, which keeps
	 * the right-hand order settings, embed, pop-out.
	 */
	private void updateEmbedButton(final Boolean newValue) {
		final ObservableList<Node> children = getChildren();

		if(newValue) {
			//Remove the embed button if it's too small for an embeded sidebar
			children.remove( embedButton );
		} else {
			final int popoutIndex = children.indexOf(popoutButton);

			children.add( popoutIndex, embedButton );
		}
	}

	private void handleSidebarModeChanged(final RightSidebarMode rightSidebarMode) {
		// Both buttons show unselected in EMBEDDED mode.
		embedButton.setSelected( RightSidebarMode.COLLAPSIBLE == rightSidebarMode );
		popoutButton.setSelected( RightSidebarMode.POPPED_OUT == rightSidebarMode );
	}

	/**
	 * Maps the embed button's selection to COLLAPSIBLE or EMBEDDED. It records that choice as the
	 * last mode and then applies it. The pop-out handler sets only the sidebar mode, so lastMode
	 * keeps the last docked choice.
	 */
	private void handleEmbedEvent(final ActionEvent event) {
		final RightSidebarMode sidebarMode = embedButton.isSelected()
			? RightSidebarMode.COLLAPSIBLE
			: RightSidebarMode.EMBEDDED;

		rightSidebarController.setLastMode(sidebarMode);
		rightSidebarController.setSidebarMode( sidebarMode );

		event.consume();
	}

	private void handlePopoutEvent(final ActionEvent event) {
		rightSidebarController.setSidebarMode( RightSidebarMode.POPPED_OUT );

		event.consume();
	}


	/**
	 * Left side: search at contentX, 99 wide; the selector starts 104 later (99 plus 5 padding)
	 * and is 180 wide, all at full content height. Right side: 30 by 30 buttons are placed from
	 * the right edge. Each rightToLeft result plus 5 is the start for the next button, in the
	 * order settings, embed if present, then pop-out.
	 */
	@Override
	protected void layoutChildren() {
		final InsetsHelper helper = InsetsHelper.create(this);

		final double ctrlPadding = 5;
		final double buttonWidth = 30;
		final double symbolSearchWidth = 99;


		double nextX = helper.contentX;

		symbolSearchField.resizeRelocate(nextX, helper.contentY, symbolSearchWidth, helper.contentHeight);

		nextX += symbolSearchWidth + ctrlPadding;

		pageSelector.resizeRelocate(nextX, helper.contentY, PAGE_SELECTOR_WIDTH, helper.contentHeight);

		nextX = helper.getRightToLeftStart();

		nextX = helper.rightToLeft(settingsButton, nextX, helper.contentY, buttonWidth, buttonWidth) + ctrlPadding;

		// The parent check skips the embed button when updateEmbedButton has taken it out of the
		// children.
		if( embedButton.getParent() == this ) {
			//EmbedButton isn't added to the scene graph if the sidebar is too small
			nextX = helper.rightToLeft(embedButton, nextX, helper.contentY, buttonWidth, buttonWidth) + ctrlPadding;
		}

		helper.rightToLeft(popoutButton, nextX, helper.contentY, buttonWidth, buttonWidth);

	}
}
