package com.cylania.desktop.control.iconsidebar;

import com.cylania.desktop.mainbody.CenterPanel;
import com.sun.javafx.scene.control.LabeledText;

import java.util.function.Consumer;
import java.util.function.Function;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Button;
import javafx.scene.control.Skin;
import javafx.scene.control.Tab;
import javafx.scene.control.skin.ButtonSkin;

import com.cylania.util.StringUtil;
import tasty.icon.FontIcon;
import com.cylania.javafx.control.CellRenderer;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.PseudoUtil;

/**
 * Consists of an icon and a text label. An action handler is set on the button and is executed when
 * the button is fired. Appropriate styles are added to the icon to show the icon for the specific tab.
 *
 */
public class TabDescriptionCellRenderer extends Button implements CellRenderer<Tab>  {
	/**
	 * Base style class; each tab also adds its own icon class to the icon, built from the tab
	 * name.
	 */
	public static final String CSS_CLASS = "vertical-icon-tab-description";

	private final ObjectProperty<Tab> tab = new SimpleObjectProperty<>(this, "tab");
	private final PseudoUtil.Bindable selected = PseudoUtil.selectable(this);
	private final IconView icon = NodeUtil.addStyleClass(new IconView(),
			"vertical-icon-tab-description-icon");

	/**
	 * The handler receives the current tab when the button fires. The action event is consumed so
	 * it does not bubble to parent handlers such as the popup's close logic.
	 */
	public TabDescriptionCellRenderer(Consumer<Tab> selectionHandler) {
		this(selectionHandler, null);
	}

	/**
	 * With toFontIcon, the icon of a tab comes from it; tabs without a CenterPanel.TabEntry (as in
	 * mixed navigation headers) then still get an icon.
	 */
	public TabDescriptionCellRenderer(Consumer<Tab> selectionHandler, Function<Tab, FontIcon> toFontIcon) {
		textProperty().bind(BindingUtil.createObjectBinding(tabProperty(), Tab::getText));
		setOnAction((e) -> {
			e.consume();
			selectionHandler.accept(getItem());
		});

		setGraphic(icon);

		// Swapping tabs removes the old tab's icon class before adding the new one, so only one
		// tab-specific class is ever present. A tab may carry a CenterPanel.TabEntry under the
		// "TAB_ENTRY" property.
		tab.addListener((observable, oldValue, newValue) -> {
			if (null != oldValue) {
				CenterPanel.TabEntry entry = (CenterPanel.TabEntry) oldValue.getProperties().get("TAB_ENTRY");
				if (null != entry) {
					icon.getStyleClass().remove(getIconButtonCssClass(entry));
				}
			}

			if (null != newValue) {
				CenterPanel.TabEntry entry = (CenterPanel.TabEntry) newValue.getProperties().get("TAB_ENTRY");
				if (null != entry) {
					icon.getStyleClass().add(getIconButtonCssClass(entry));
				}
				if (null != toFontIcon) {
					icon.setIcon(toFontIcon.apply(newValue));
				} else if (null != entry) {
					icon.setIcon(entry.getIcon());
				}
			}
		});

		// This is an initial snapshot binding only. updateItem rebinds to the tab's live
		// selectedProperty so the selection state keeps tracking it.
		selected.bind(BindingUtil.createObjectBinding(tabProperty(), Tab::isSelected));

		getStyleClass().addAll(CSS_CLASS);
	}

	/**
	 * For example, a tab named "Trade" yields "vertical-icon-tab-description-icon-trade".
	 */
	private String getIconButtonCssClass(CenterPanel.TabEntry entry) {
		return "vertical-icon-tab-description-icon-" + StringUtil.toLowerCase(entry.getTabName());
	}

	@Override
	public void setUpRenderer() {

	}

	@Override
	public Tab getItem() {
		return getTab();
	}

	@Override
	public void updateItem(int index, Tab item) {
		setTab(item);

		if (null != item) {
			// Binding again replaces the previous binding, so selection follows the live property
			// of the newly assigned tab.
			selected.bind(item.selectedProperty());
		}
	}

	@Override
	public void tearDownRenderer() {

	}

	public Tab getTab() {
		return tab.get();
	}

	public ObjectProperty<Tab> tabProperty() {
		return tab;
	}

	public void setTab(Tab tab) {
		this.tab.set(tab);
	}

	@Override
	protected Skin<?> createDefaultSkin() {
		// Lays the icon out in a 30 pixel column, then places the text 35 pixels from the left
		// edge of the content, leaving a 5 pixel gap.
		return new ButtonSkin(this) {
			@Override
			protected void layoutChildren(double contentX, double contentY, double contentWidth, double contentHeight) {
				double iconWidth = icon.getLayoutBounds().getWidth();
				double iconHeight = icon.getLayoutBounds().getHeight();

				double iconX = (30.0d - iconWidth) / 2.0d;
				double iconY = contentY + (contentHeight - iconHeight) / 2.0d;

				double x = contentX;
				icon.resizeRelocate(x + iconX, iconY, 30.0d, contentHeight);
				x += 35.0d;

				// get and set the text
				LabeledText labeled = (LabeledText) getChildren().stream().filter(x1 -> x1 != icon).findFirst().get();
				labeled.setText(TabDescriptionCellRenderer.this.getText());

				double labeledY = contentY + (contentHeight - labeled.getLayoutBounds().getHeight()) / 2.0d;
				// The text width is whatever remains after the 35 pixel offset, for example
				// contentWidth 150 leaves 115.
				labeled.resizeRelocate(x, labeledY, contentWidth - x + contentX, contentHeight);
			}
		};
	}
}
