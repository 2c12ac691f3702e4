/*
 * An unmanaged region that draws one child node per item of a BouleArray. It wraps the array as an
 * observable list and hands that list to a CollectionRenderingAdapter, which builds each child
 * through the subclass's createItemView. An empty array is attached at once; a non-empty one is
 * attached on a later JavaFX run via Platform.runLater.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.boule.BouleArray;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlay;
import com.cylania.javafx.boule.ObservableListAdapter;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.layout.Region;

import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.util.CollectionRenderingAdapter;

public abstract class BaseTableIndicatorsView<T, C extends Node & CellRenderer<T>> extends Region {

	protected final OptionExpirationOverlay expirationOverlay;
	private final ObservableListAdapter<T> observableListAdapter;
	protected final CollectionRenderingAdapter<T, C, BaseTableIndicatorsView<T, C>> renderingAdapter;

	public BaseTableIndicatorsView(OptionExpirationOverlay expirationOverlay, BouleArray<T> bouleArray) {
		this.expirationOverlay = expirationOverlay;
		observableListAdapter = new ObservableListAdapter<>(bouleArray);

		// Without pick-on-bounds, only the drawn children take mouse hits. Being unmanaged, the
		// parent's layout neither sizes nor positions this region.
		setPickOnBounds(false);
		setManaged(false);

		renderingAdapter = new CollectionRenderingAdapter<>(this, getChildren(), 8, this::createItemView);

		if (bouleArray.isEmpty()) {
			renderingAdapter.setSource(observableListAdapter.getObservableList());
		} else {
			// Defer attaching the source when it already holds items
			Platform.runLater(() -> renderingAdapter.setSource(observableListAdapter.getObservableList()));
		}
	}

	/**
	 * Called through the rendering adapter's factory for each item view it builds; the argument is
	 * this view.
	 */
	protected abstract C createItemView(BaseTableIndicatorsView<T, C> parent);
}
