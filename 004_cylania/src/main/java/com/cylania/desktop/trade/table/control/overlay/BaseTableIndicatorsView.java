/*
 * Abstract overlay region that keeps one child node per item of an observable list. It gives the
 * list-to-children syncing to a CollectionRenderingAdapter and leaves the building of each child
 * to subclasses through createItemView. The region is unmanaged, so its parent's layout ignores
 * it, and it is not hit-tested by its bounding box.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.trade.table.control.OptionExpirationOverlay;
import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.util.CollectionRenderingAdapter;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.layout.Region;

public abstract class BaseTableIndicatorsView<T, C extends Node & CellRenderer<T>>
		extends Region {
	protected final CollectionRenderingAdapter<T, C, BaseTableIndicatorsView> renderingAdapter;
	protected final OptionExpirationOverlay expirationOverlay;

	public BaseTableIndicatorsView(OptionExpirationOverlay expirationOverlay, ObservableList<T> source) {
		this.expirationOverlay = expirationOverlay;
		setPickOnBounds(false);
		setManaged(false);

		this.renderingAdapter = new CollectionRenderingAdapter<>(this, getChildren(),
				8, this::createItemView);
		// a non-empty source is only attached on a later FX pulse
		if (source.isEmpty()) {
			renderingAdapter.setSource(source);
		} else {
			Platform.runLater(() -> {
				renderingAdapter.setSource(source);
			});
		}
	}

	/**
	 * Factory handed to the adapter in the constructor; subclasses build the node that renders one
	 * item.
	 */
	protected abstract C createItemView(BaseTableIndicatorsView owner);
}
