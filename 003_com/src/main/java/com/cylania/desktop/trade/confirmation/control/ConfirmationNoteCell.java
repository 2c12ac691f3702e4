/*
 * Renders one ConfirmationNote as a Label for a collection pane: the note's message becomes the
 * label text, and an icon is the graphic. updateItem stores the note in the item property, and
 * bindings derive the note type, the text and the icon from it. When the type is resolved, the
 * icon's pseudo class is switched to that type, so CSS can style the one shared icon differently
 * per type.
 */
package com.cylania.desktop.trade.confirmation.control;

import com.cylania.trade.model.confirmation.ConfirmationNote;
import com.cylania.trade.model.confirmation.ConfirmationNoteType;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Label;

import com.cylania.desktop.icon.DoughIcon;
import tasty.icon.FontIcon;
import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.control.SimpleCollectionPane;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.EnumPseudoClassHelper;
import com.cylania.javafx.util.NodeUtil;

public class ConfirmationNoteCell extends Label implements CellRenderer<ConfirmationNote> {
	private static final String CSS_CLASS = "confirmation-notes-cell";

	// Item
	private final ObjectProperty<ConfirmationNote> item = new SimpleObjectProperty<>(this, "item");
	/**
	 * Derived from item by binding in the constructor, so it must not be set directly.
	 */
	private final ObjectProperty<ConfirmationNoteType> noteType = new SimpleObjectProperty<>(this, "noteType");

	// Icons
	private final IconView iconView = NodeUtil.addStyleClass(new IconView(), "confirmation-notes-cell-icon");
	/**
	 * Maps each ConfirmationNoteType value to a pseudo class. getIcon uses it to mark the icon
	 * with the note's type.
	 */
	public static final EnumPseudoClassHelper<ConfirmationNoteType> HELPER = new EnumPseudoClassHelper<>(
			ConfirmationNoteType.class, ConfirmationNoteType.values());

	/**
	 * The pane argument is ignored. This form only delegates to the no-argument constructor.
	 */
	public ConfirmationNoteCell(@SuppressWarnings("unused") SimpleCollectionPane<ConfirmationNote, ConfirmationNoteCell> collectionPane) {
		this();
	}
	public ConfirmationNoteCell() {
		getStyleClass().add(CSS_CLASS);

		/*
		 * Component setup
		 */
		setGraphic(iconView);

		/*
		 * Bind icon to item
		 */
		noteType.bind(BindingUtil.createObjectBinding(item, ConfirmationNote::getType));
		textProperty().bind(BindingUtil.createObjectBinding(item, ConfirmationNote::getMessage));
		// The icon binding depends on noteType rather than item, so it is re-evaluated when the
		// type changes. Evaluating it also updates the pseudo class.
		iconView.iconProperty().bind(BindingUtil.createObjectBinding(noteType, this::getIcon));
	}

	/**
	 * Returns the same icon for every non-null type. Types are told apart only by the pseudo class
	 * set here as a side effect. For a null type it returns no icon and leaves the pseudo class
	 * unchanged.
	 */
	private FontIcon getIcon(ConfirmationNoteType noteType) {
		if (null == noteType) return null;
		HELPER.clearAndSet(iconView, noteType);
		return DoughIcon.CANCELED;
	}

	/*
	 * CellRenderer interface
	 */
	public void setUpRenderer() { /* No implementation */ }

	// Item
	@Override
	public ConfirmationNote getItem() { return item.get(); }
	@Override
	public void updateItem(@SuppressWarnings("unused") int index, ConfirmationNote item) { this.item.set(item); }

	public void tearDownRenderer() { /* No implementation */ }


}
