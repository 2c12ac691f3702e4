/*
 * Builds JavaFX nodes and table cells whose shown text comes from boule fields. Each is paired
 * with an FxBouleAdapter, or its Direction or PrivacyAware variant, which writes strings through a
 * setter such as the node's setText. Most factories follow the same path: wrap the node in an
 * adapter, store the adapter in the node's properties map through assoc, then hand it a field.
 * Table-cell factories also bind the adapter's source property to the cell's item, or to a value
 * derived from it, so the text follows whichever row the cell shows. They return the cell, and the
 * adapter stays reachable under its property key.
 */
package tasty.desktop.boule;

import com.cylania.boule.Bouleable;
import com.cylania.net.AppSession;

import java.util.concurrent.Callable;
import java.util.function.Function;

import javafx.beans.Observable;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.ObjectBinding;
import javafx.scene.Node;
import javafx.scene.control.Cell;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.control.Tooltip;
import javafx.scene.text.Text;

import tasty.desktop.control.util.TooltipUtil;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.control.SimpleTableCell;
import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiBouleDirectionField;
import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiBoulePrivacyAwareField;
import tasty.ui.boule.UiViewAdapter;
import tasty.ui.boule.UiViewNumericDirectionAdapter;
import tasty.ui.boule.table.BouleColumnType;

/**
 * Convenience factory for the creation of {@code FxBouleAdapter} instances.
 */
public enum FxBoule {
    
    $;
    

    /**
     * Keys in the node's properties map. A separate tooltip key lets one node carry both a text
     * adapter and a tooltip adapter without one replacing the other.
     */
    public final static String FX_BOULE_ADAPTER = "FX-BOULE-ADAPTER";
    public final static String FX_BOULE_TOOLTIP_ADAPTER = "FX-BOULE-TOOLTIP-ADAPTER";
    
    
    //  =========================  LABEL  =========================
    
    public static<T extends Bouleable, N extends Labeled> FxBouleAdapter<T, N> label(final N view) {
        // The adapter writes through the view's own setText, so the label shows the field's text
        // directly.
        final FxBouleAdapter<T, N> adapter = new FxBouleAdapter<>(view, view::setText);
        assoc(view, adapter);
        return adapter;
    }
    
    // Convenience
    public static<T extends Bouleable> FxBouleAdapter<T, Label> label(final UiBouleField<T> field) {
        // A new Label is created here, so the caller must place the returned adapter's node in a
        // scene for it to be seen.
        return label(new Label(), field);
    }

    public static<T extends Bouleable, N extends Labeled> FxBouleAdapter<T, N> label(
            final N view, final UiBouleBaseField<UiViewAdapter, T> field) {
        // The adapter is registered on the view before setField, so it is already reachable from
        // the view's properties when the field is attached.
        final FxBouleAdapter<T, N> adapter = label(view);
		adapter.setField(field);
		return adapter;
    }
    
    public static<T extends Bouleable, N extends Labeled> FxBouleAdapter<T, N> tooltip(
            final N view, final UiBouleBaseField<UiViewAdapter, T> field) {
        // The text goes to a new tooltip, not to the view. The adapter is stored under the tooltip
        // key, so an adapter already stored under the default key on the same view is kept.
        final Tooltip tooltip = TooltipUtil.createTooltip();
        final FxBouleAdapter<T, N> adapter = new FxBouleAdapter<>(view, tooltip::setText);
        adapter.setField(field);
        assoc(view, adapter, FX_BOULE_TOOLTIP_ADAPTER);
        // Installing the tooltip replaces any tooltip the view already had.
        view.setTooltip(tooltip);
        return adapter;
    }
    
    public static<T extends Bouleable> SimpleTableCell<T> simpleTableCell(
    		final UiBouleField<T> field) {
    	final SimpleTableCell<T> view = new SimpleTableCell<>();
        final FxBouleAdapter<T, SimpleTableCell<T>> adapter = label(view, field);
        // Binding ties the adapter's source to the cell's item, so when the table reuses the cell
        // for another row the adapter gets the new boule. Because the source is bound, it can't
        // also be set directly.
        adapter.sourceProperty().bind(view.itemProperty());
    	return view;
    }
    
    public static<T extends Bouleable, U> SimpleTableCell<U> simpleTableCell(
    		final UiBouleField<T> field, final Function<U, T> getter) {
    	final SimpleTableCell<U> view = new SimpleTableCell<>();
        final FxBouleAdapter<T, SimpleTableCell<U>> adapter = label(view, field);
        // Here the row item has type U, and the boule is read from it through the getter each time
        // the item changes.
        adapter.sourceProperty().bind(createObjectBindingForGetter(view, getter));
    	return view;
    }

	/**
	 * Builds a binding that depends only on the cell's item property, so the callable runs again
	 * whenever the item changes. An empty cell has a null item and yields null without calling the
	 * getter, so the getter never sees null: a row object r gives getter.apply(r), and an empty
	 * row gives null. It does not recompute if the getter would return a different boule for the
	 * same item.
	 */
	public static <T extends Bouleable, U> ObjectBinding<T> createObjectBindingForGetter(Cell<U> cell, Function<U, T> getter) {
		Callable<T> func = () -> {
			final U item = cell.getItem();
			return (null == item) ? null : getter.apply(item);
		};
		return Bindings.createObjectBinding(func, cell.itemProperty());
	}
    
    public static<T extends Bouleable> SimpleTableCell<T> simpleTableCellNumeric(
    		final BouleColumnType<T> bouleColumnType) {
    	// The column type supplies its boule field, which then goes through the wildcard-typed
    	// internal path.
    	return simpleTableCellNumericInternal(bouleColumnType.getBouleField());
    }

    public static<T extends Bouleable> SimpleTableCell<T> simpleTableCellNumeric(
    		final UiBouleField<T> field) {
    	return simpleTableCellNumericInternal(field);
    }

    public static<T extends Bouleable, U> SimpleTableCell<U> simpleTableCellNumeric(
    		final UiBouleField<T> field, final Function<U, T> getter) {
    	final SimpleTableCell<U> view = new SimpleTableCell<>();
        // Same as the getter variant of simpleTableCell, but the cell also gets the numeric style
        // class.
        final FxBouleAdapter<T, SimpleTableCell<U>> adapter = labelNumeric(view, field);
        adapter.sourceProperty().bind(createObjectBindingForGetter(view, getter));
    	return view;
    }
    
    /**
     * Accepts a field with any adapter type so that fields taken from column types fit. The cast
     * happens in labelNumericInternal.
     */
    private static<T extends Bouleable> SimpleTableCell<T> simpleTableCellNumericInternal(
    		final UiBouleBaseField<?, T> field) {
    	final SimpleTableCell<T> view = new SimpleTableCell<>();
        final FxBouleAdapter<T, SimpleTableCell<T>> adapter = labelNumericInternal(view, field);
        adapter.sourceProperty().bind(view.itemProperty());
    	return view;
    }
    
    
    public static<T extends Bouleable, N extends Labeled> FxBouleAdapter<T, N> labelNumeric(
    		final N view, BouleColumnType<T> bouleColumnType) {
        return labelNumericInternal(view, bouleColumnType.getBouleField());
    }
    
    public static<T extends Bouleable, N extends Labeled> FxBouleAdapter<T, N> labelNumeric(
    		final N view) {
        // The style class is added to the view before the adapter is made, so numeric values get
        // their own styling from the stylesheet.
        view.getStyleClass().add("numeric-value");
        return label(view);
    }

    // Convenience
    public static<T extends Bouleable, N extends Labeled> FxBouleAdapter<T, N> labelNumeric(
            final N view, final UiBouleField<T> field) {
        return labelNumericInternal(view, field);
    }

    private static<T extends Bouleable, N extends Labeled> FxBouleAdapter<T, N> labelNumericInternal(
            final N view, final UiBouleBaseField<?, T> field) {
        final FxBouleAdapter<T, N> adapter = labelNumeric(view);
		// The unchecked cast lets a wildcard field be passed to setField. Nothing checks at
		// runtime that the field works with a UiViewAdapter, so callers must pass fields that do.
		adapter.setField((UiBouleBaseField<? super UiViewAdapter, ? super T>) field);
		return adapter;
    }
    
    
    //  =========================  TEXT  =========================
    
    public static<T extends Bouleable, N extends Text> FxBouleAdapter<T, N> text(final N view) {
        final FxBouleAdapter<T, N> adapter = new FxBouleAdapter<>(view, view::setText);
        assoc(view, adapter);
        return adapter;
    }
    // Convenience
    public static<T extends Bouleable, N extends Text> FxBouleAdapter<T, N> text(
            final N view, final UiBouleBaseField<UiViewAdapter, T> field) {
        final FxBouleAdapter<T, N> adapter = text(view);
		adapter.setField(field);
		return adapter;
    }
    
    // Convenience
    public static<T extends Bouleable> FxBouleAdapter<T, PlainText> text(
    		final UiBouleBaseField<UiViewAdapter, T> field) {
        // Creates a new PlainText node to hold the text.
        return text(new PlainText(), field);
    }
    
    // Convenience
    public static<T extends Bouleable> FxBouleAdapter<T, PlainText> textNumeric(
    		final UiBouleBaseField<UiViewAdapter, T> field) {
        final FxBouleAdapter<T, PlainText> text = text(field);
        // The numeric style class goes on the node after the adapter is created, unlike
        // labelNumeric, which adds it first.
        text.getNode().getStyleClass().add("numeric-value");
        return text;
    }
    
    
    //  =========================  DIRECTION LABEL  =========================
    
    public static<T extends Bouleable, N extends Labeled> FxBouleAdapter.Direction<T, N> directionLabel(final N view) {
        // No style class is added here, because the Direction constructor adds the numeric style
        // class itself.
        final FxBouleAdapter.Direction<T, N> adapter = new FxBouleAdapter.Direction<>(view, view::setText);
        assoc(view, adapter);
        return adapter;
    }
    
    public static<T extends Bouleable, N extends Labeled> FxBouleAdapter.Direction<T, N> directionLabel(
            final N view, final UiBouleBaseField<? super UiViewNumericDirectionAdapter, T> field) {
        final FxBouleAdapter.Direction<T, N> adapter = directionLabel(view);
		adapter.setField(field);
		return adapter;
    }

    private static<T extends Bouleable, N extends Labeled> FxBouleAdapter.Direction<T, N> directionLabelInternal(
            final N view, final UiBouleBaseField<?, T> field) {
        final FxBouleAdapter.Direction<T, N> adapter = directionLabel(view);
		// Same unchecked cast as in labelNumericInternal, here to the direction adapter's type.
		adapter.setField((UiBouleBaseField<? super UiViewNumericDirectionAdapter, ? super T>) field);
		return adapter;
    }

    public static<T extends Bouleable> SimpleTableCell<T> directionSimpleTableCell(
        final BouleColumnType<T> field) {
        // Column-type fields reach the direction adapter through the internal, cast-based path.
        return directionSimpleTableCellInternal(field.getBouleField());
    }

    public static<T extends Bouleable> SimpleTableCell<T> directionSimpleTableCell(
        final UiBouleDirectionField<T> field) {
        final SimpleTableCell<T> cell = new SimpleTableCell<>();
        final FxBouleAdapter.Direction<T, SimpleTableCell<T>> adapter = directionLabel(cell, field);
        // The cell's item drives the adapter's source, as in simpleTableCell.
        adapter.sourceProperty().bind(cell.itemProperty());
        return cell;
    }

    public static<T extends Bouleable, U> SimpleTableCell<U> directionSimpleTableCell(
        final UiBouleDirectionField<T> field, final Function<U, T> getter) {
        final SimpleTableCell<U> cell = new SimpleTableCell<>();
        final FxBouleAdapter.Direction<T, SimpleTableCell<U>> adapter = directionLabel(cell, field);
        adapter.sourceProperty().bind(createObjectBindingForGetter(cell, getter));
        return cell;
    }

    private static<T extends Bouleable> SimpleTableCell<T> directionSimpleTableCellInternal(
        final UiBouleBaseField<?, T> field) {
        final SimpleTableCell<T> cell = new SimpleTableCell<>();
        final FxBouleAdapter.Direction<T, SimpleTableCell<T>> adapter = directionLabelInternal(cell, field);
        adapter.sourceProperty().bind(cell.itemProperty());
        return cell;
    }


    //  =========================  DIRECTION TEXT  =========================

    public static<T extends Bouleable, N extends Text> FxBouleAdapter.Direction<T, N> directionText(final N view) {
        final FxBouleAdapter.Direction<T, N> adapter = new FxBouleAdapter.Direction<>(view, view::setText);
        assoc(view, adapter);
        return adapter;
    }

    public static<T extends Bouleable> FxBouleAdapter.Direction<T, PlainText> directionText(
    		final UiBouleDirectionField<T> field) {
        // Creates a new PlainText node as the view.
        return directionText(new PlainText(), field);
    }

    
    public static<T extends Bouleable, N extends Text> FxBouleAdapter.Direction<T, N> directionText(
            final N view, final UiBouleDirectionField<T> field) {
        final FxBouleAdapter.Direction<T, N> adapter = directionText(view);
		adapter.setField(field);
		return adapter;
    }
    
    
    //  =========================  PRIVACY AWARE  ============================
    
    public static<T extends Bouleable, N extends Labeled> FxBouleAdapter.PrivacyAware<T, N> privacyAwareLabel(
            final AppSession appSession, final N view) {
        // The adapter keeps the session so it can read account preferences whenever the field asks
        // for them.
        final FxBouleAdapter.PrivacyAware<T, N> adapter = new FxBouleAdapter.PrivacyAware<>(
                appSession, view, view::setText);
        assoc(view, adapter);
        return adapter;
    }
    
    public static<T extends Bouleable, N extends Labeled> FxBouleAdapter.PrivacyAware<T, N> privacyAwareLabel(
            final AppSession appSession, final N view, final UiBoulePrivacyAwareField<T> field) {
        final FxBouleAdapter.PrivacyAware<T, N> adapter = privacyAwareLabel(appSession, view);
        adapter.setField(field);
        return adapter;
    }

    public static<T extends Bouleable, N extends Text> FxBouleAdapter.PrivacyAware<T, N> privacyAwareText(
            final AppSession appSession, final N view) {
        // Unlike privacyAwareLabel, this has no overload that attaches a field, so the caller must
        // call setField on the returned adapter.
        final FxBouleAdapter.PrivacyAware<T, N> adapter = new FxBouleAdapter.PrivacyAware<>(
                appSession, view, view::setText);
        assoc(view, adapter);
        return adapter;
    }
    
    
    //  ======  Helpers  ======
    
    public static<T extends Bouleable, N extends Node> N assoc(
            final N view, final FxBaseBouleAdapter<?, T, N> adapter, final String adapterKey) {
        // Stores the adapter in the view's properties map. A later call with the same key replaces
        // the earlier adapter, which is then no longer reachable from the view. The view is
        // returned for chaining.
        view.getProperties().put(adapterKey, adapter);
        return view;
    }
    
    public static<T extends Bouleable, N extends Node> N assoc(
            final N view, final FxBaseBouleAdapter<?, T, N> adapter) {
        // Uses the default key, so label, text, direction and privacy-aware adapters made on one
        // view replace each other.
        return assoc(view, adapter, FX_BOULE_ADAPTER);
    }
    
}
