/*
 * Lays out a horizontal header bar, with a title and content nodes flowing from the left and
 * button nodes stacking inward from the right edge. Both node lists are observable and are
 * mirrored into the region's children by handleContentChanged, so callers edit the lists rather
 * than getChildren. A cogwheel settings button is put first in the button list, which places it
 * rightmost. Clicking it toggles the context menu when one is set, and otherwise opens the app
 * settings at the chosen group and sub-tab.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.appsettings.AppSettings;
import com.cylania.desktop.appsettings.SettingsGroup;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.PopupUtil;
import com.cylania.util.StringUtil;

import javafx.beans.DefaultProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

/**
 * Children declared inside this element in FXML go into contentNodes.
 */
@DefaultProperty(value="contentNodes")
public class ComponentHeader extends Region {

	public static final String CSS_CLASS = "component-header";

	private final Text						titleText = new PlainText();
	private final ObservableList<Node>  contentNodes = FXCollections.observableArrayList();
	private final ObservableList<Node>  buttonNodes = FXCollections.observableArrayList();

	private final IconButton settingsButton = NodeUtil.addStyleClass(new IconButton(GlyphIcon.COGWHEEL), "component-header-settings-button");
	
	private final ObjectProperty<ContextMenu> contextMenu = new SimpleObjectProperty<>(this, "contextMenu");
	/**
	 * Defaults to ACCOUNTS; it is used only when no context menu is set.
	 */
	private final ObjectProperty<SettingsGroup> settingsGroup = new SimpleObjectProperty<>(this, "settingsGroup", SettingsGroup.ACCOUNTS);
	private final StringProperty settingsSubTabName = new SimpleStringProperty(this, "settingsSubTabName");

	public ComponentHeader(String title, Node... content) {
		// Runs the no-arg constructor first so the list listeners exist before content is added;
		// without them the nodes would sit in contentNodes without becoming children.
		this();
		setTitle(title);
		setContentNodes(content);
	}

	public ComponentHeader() {
		getStyleClass().add(CSS_CLASS);

		getChildren().addAll(titleText);

		// Both lists share the same handler, which only adds or removes children; order within
		// getChildren does not affect placement, because layoutChildren walks the lists
		// themselves.
		contentNodes.addListener((ListChangeListener<Node>) (c) -> handleContentChanged(-1, c));
		buttonNodes.addListener((ListChangeListener<Node>) (c) -> handleContentChanged(-1, c));

		settingsButton.setOnMouseClicked((event) -> {
			ContextMenu cm = getContextMenu();
			if (null == cm) {
				AppSettings.openToGroup(getSettingsGroup(), getSettingsSubTabName());
			} else {
				PopupUtil.toggleContextMenu(cm, settingsButton);
			}
		});

		// Added after the listener is registered, so it also becomes a child; index 0 makes it the
		// rightmost button.
		getButtonNodes().add(0, settingsButton);
	}

	/**
	 * Removing it from the list triggers the listener, which also drops it from the children.
	 */
	public void removeSettingsButton() {
		getButtonNodes().remove(settingsButton);
	}

	private void handleContentChanged(int index, ListChangeListener.Change<? extends Node> c) {
		// A change can hold several sub-changes, and a replacement reports both removed and added
		// nodes, so both branches are checked in each round.
		while(c.next()) {
			if (c.wasRemoved()) {
				getChildren().removeAll(c.getRemoved());
			}
			if (c.wasAdded()) {
				getChildren().addAll(c.getAddedSubList());
			}
		}
	}

	@Override
	protected void layoutChildren() {
		double height = getHeight();
		double buffer = 5d;
		double x = 0d, y = 0d;
		// Preferred size with no constraint, so the title keeps its natural width.
		double w = titleText.prefWidth(-1);
		double h = titleText.prefHeight(-1);

		// title
		if (StringUtil.isPresent(getTitle())) {
			// Vertically centered; an empty or missing title takes no space, and the content then
			// starts at x 0.
			titleText.resizeRelocate(x, ((height - h) / 2), w, h);
			x += w + buffer;
		}

		// content
		for(Node content : contentNodes) {
			w = content.prefWidth(-1);

			// Text nodes keep their natural height so they are not stretched; other content gets
			// the full header height.
			if (content instanceof Text || content instanceof TextFlow) {
				// center text vertically
				h = content.prefHeight(-1);
				content.resizeRelocate(x, ((height - h) / 2), w, h);
			} else {
				// everything else vertically fill
				content.resizeRelocate(x, 0, w, height);
			}
			x += w + buffer;
		}

		// fill buttons at the right
		x = this.getWidth();
		for(Node button : buttonNodes) {
			w = button.prefWidth(-1);
			x -= buffer + w;
			button.resizeRelocate(x, 0, w, height);
		}
	}

	public ContextMenu getContextMenu() {
		return contextMenu.get();
	}

	public ObjectProperty<ContextMenu> contextMenuProperty() {
		return contextMenu;
	}

	public void setContextMenu(ContextMenu contextMenu) {
		this.contextMenu.set(contextMenu);
	}

	public ObservableList<Node> getContentNodes() {
		return contentNodes;
	}

	public void setContentNodes(Node... nodes) {
		contentNodes.setAll(nodes);
	}

	public ObservableList<Node> getButtonNodes() {
		return buttonNodes;
	}

	public StringProperty titleProperty() {
		return titleText.textProperty();
	}

	public String getTitle() {
		return titleText.textProperty().getValue();
	}

	public void setTitle(String title) {
		titleText.textProperty().setValue(title);
	}

	public SettingsGroup getSettingsGroup() {
		return settingsGroup.get();
	}

	public ObjectProperty<SettingsGroup> settingsGroupProperty() {
		return settingsGroup;
	}

	public void setSettingsGroup(SettingsGroup settingsGroup) {
		this.settingsGroup.set(settingsGroup);
	}

	public String getSettingsSubTabName() {
		return settingsSubTabName.get();
	}

	public StringProperty settingsSubTabNameProperty() {
		return settingsSubTabName;
	}

	public void setSettingsSubTabName(String settingsSubTabName) {
		this.settingsSubTabName.set(settingsSubTabName);
	}

}
