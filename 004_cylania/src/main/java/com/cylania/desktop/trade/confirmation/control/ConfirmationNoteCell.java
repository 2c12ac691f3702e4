/*
 * Label that renders one ConfirmationNote for a SimpleCollectionPane. updateItem stores the note,
 * and bindings derive the label text from its message and the note type from its type. The icon is
 * bound to that type through getIcon, which also sets the icon view's pseudo-class to match the
 * type.
 */
package com.cylania.desktop.trade.confirmation.control;

import com.cylania.desktop.icon.DoughIcon;
import com.cylania.desktop.icon.Icon;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.control.SimpleCollectionPane;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.EnumPseudoClassHelper;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.trade.model.confirmation.ConfirmationNote;
import com.cylania.trade.model.confirmation.ConfirmationNoteType;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Label;

public class ConfirmationNoteCell extends Label implements CellRenderer<ConfirmationNote> {
	private static final String CSS_CLASS = "confirmation-notes-cell";
	private final ObjectProperty<ConfirmationNote> item = new SimpleObjectProperty<>(this, "item");
	private final ObjectProperty<ConfirmationNoteType> noteType = new SimpleObjectProperty<>(this, "noteType");
	private final IconView iconView = NodeUtil.addStyleClass(new IconView(), CSS_CLASS + "-icon");
	
	public static final EnumPseudoClassHelper<ConfirmationNoteType> HELPER = new EnumPseudoClassHelper<>(ConfirmationNoteType.class,  ConfirmationNoteType.values());


	/**
	 * The pane argument is not used; the cell is built the same way as with the no-argument
	 * constructor.
	 */
	public ConfirmationNoteCell(SimpleCollectionPane<ConfirmationNote, ConfirmationNoteCell> collectionPane) {
		this();
	}
	
	public ConfirmationNoteCell() {
		getStyleClass().add(CSS_CLASS);
		setGraphic(iconView);
		
		noteType.bind(BindingUtil.createObjectBinding(item, ConfirmationNote::getType));
		textProperty().bind(BindingUtil.createObjectBinding(item, ConfirmationNote::getMessage));
		iconView.iconProperty().bind(BindingUtil.createObjectBinding(noteType, this::getIcon));
	}

	/**
	 * Every non-null type gets the same CANCELED icon, and types differ only by the pseudo-class
	 * set on iconView, so per-type styling comes from CSS. A null type returns null without
	 * touching the pseudo-class, so the one set before stays on.
	 */
	private Icon getIcon(ConfirmationNoteType noteType) {
		if(null == noteType) {
			return null;
		}
		HELPER.clearAndSet(iconView, noteType);
		return DoughIcon.CANCELED;
	}

	@Override public void setUpRenderer() {
	}

	@Override public ConfirmationNote getItem() {
		return item.get();
	}

	/**
	 * The index is ignored; only the note drives the bindings.
	 */
	@Override public void updateItem(int index, ConfirmationNote item) {
		this.item.set(item);
	}

	@Override public void tearDownRenderer() {
	}

}
