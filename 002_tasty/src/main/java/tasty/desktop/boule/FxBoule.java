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

import tasty.desktop.boule.FxBouleAdapter.Direction;
import tasty.desktop.boule.FxBouleAdapter.PrivacyAware;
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
 * Single-constant enum used as a namespace for adapter factory methods.
 */
public enum FxBoule {
    /*
   |:----------
   |:-- Members
   |:----------
    */
    $;

    /**
     * Keys under which adapters are stored in a node's properties; the tooltip adapter uses its
     * own key so a node can hold both a text and a tooltip adapter.
     */
    public static final String FX_BOULE_ADAPTER = "FX-BOULE-ADAPTER";
    public static final String FX_BOULE_TOOLTIP_ADAPTER = "FX-BOULE-TOOLTIP-ADAPTER";

    /*
   |:------------
   |:- Functions
   |:------------
    */

    /**
     * Creates a {@link FxBouleAdapter} for the given view with a basic setter for the label's text.
     *
     * @param view the view to adapt
     * @param <T> the type of {@link Bouleable} whose data the view shows
     * @param <N> the view type
     * @return the resulting adapter
     **/
    public static <T extends Bouleable, N extends Labeled> FxBouleAdapter<T, N> label(N view) {
        // Storing the adapter on the view keeps it reachable for as long as the view is.
        FxBouleAdapter<T, N> adapter = new FxBouleAdapter<>(view, view::setText);
        assoc(view, adapter);
        return adapter;
    }

    /**
     * Creates a {@link FxBouleAdapter} for the given {@link UiBouleField} with a basic setter for the label's text.
     *
     * @param field the field to bind to
     * @param <T> the type of {@link Bouleable} whose data the view shows
     * @return the resulting adapter
     **/
    public static <T extends Bouleable> FxBouleAdapter<T, Label> label(UiBouleField<T> field) {
        return label(new Label(), field);
    }

    /**
     * Creates a {@link FxBouleAdapter} for the given view with a basic setter for the label's text.
     *
     * @param view the view to adapt
     * @param <T> the type of {@link Bouleable} whose data the view shows
     * @param <N> the view type
     * @return the resulting adapter
     **/
    public static <T extends Bouleable, N extends Labeled> FxBouleAdapter<T, N> label(N view, UiBouleBaseField<UiViewAdapter, T> field) {
        FxBouleAdapter<T, N> adapter = label(view);
        adapter.setField(field);
        return adapter;
    }

    /**
     * The adapter writes into a new tooltip's text instead of the view's text; the tooltip is
     * attached to the view afterwards.
     */
    public static <T extends Bouleable, N extends Labeled> FxBouleAdapter<T, N> tooltip(N view, UiBouleBaseField<UiViewAdapter, T> field) {
        Tooltip tooltip = TooltipUtil.createTooltip();
        FxBouleAdapter<T, N> adapter = new FxBouleAdapter<T, N>(view, tooltip::setText);
        adapter.setField(field);
        assoc(view, adapter, FX_BOULE_TOOLTIP_ADAPTER);
        view.setTooltip(tooltip);
        return adapter;
    }

    public static <T extends Bouleable> SimpleTableCell<T> simpleTableCell(UiBouleBaseField<UiViewAdapter, T> field) {
        SimpleTableCell<T> view = new SimpleTableCell<T>();
        FxBouleAdapter<T, SimpleTableCell<T>> adapter = label(view, field);
        // The cell's item becomes the adapter's source, so the shown value follows row reuse in
        // the table.
        adapter.sourceProperty().bind(view.itemProperty());
        return view;
    }

    public static <T extends Bouleable, U> SimpleTableCell<U> simpleTableCell(UiBouleField<T> field,
            Function<U, T> getter) {
        SimpleTableCell<U> view = new SimpleTableCell<>();
        FxBouleAdapter<T, SimpleTableCell<U>> adapter = label(view, field);
        adapter.sourceProperty().bind(createObjectBindingForGetter(view, getter));
        return view;
    }

    /**
     * Derives the source from the cell's item through the getter, recomputed when the item
     * changes; an empty cell gives a null source.
     */
    public static <T extends Bouleable, U> ObjectBinding<T> createObjectBindingForGetter(Cell<U> view,
            Function<U, T> getter) {
        Callable<T> callable = () -> {
            U item = view.getItem();
            return null == item ? null : getter.apply(item);
        };
        return Bindings.createObjectBinding(callable, new Observable[]{view.itemProperty()});
    }

    public static <T extends Bouleable> SimpleTableCell<T> simpleTableCellNumeric(BouleColumnType<T> bouleColumnType) {
        return simpleTableCellNumericInternal(bouleColumnType.getBouleField());
    }

    public static <T extends Bouleable> SimpleTableCell<T> simpleTableCellNumeric(UiBouleField<T> field) {
        return simpleTableCellNumericInternal(field);
    }

    public static <T extends Bouleable, U> SimpleTableCell<U> simpleTableCellNumeric(UiBouleField<T> field,
            Function<U, T> getter) {
        SimpleTableCell<U> view = new SimpleTableCell<>();
        FxBouleAdapter<T, SimpleTableCell<U>> adapter = labelNumeric(view, field);
        adapter.sourceProperty().bind(createObjectBindingForGetter(view, getter));
        return view;
    }

    private static <T extends Bouleable> SimpleTableCell<T> simpleTableCellNumericInternal(UiBouleBaseField<?, T> field) {
        SimpleTableCell<T> view = new SimpleTableCell<T>();
        FxBouleAdapter<T, SimpleTableCell<T>> adapter = labelNumericInternal(view, field);
        adapter.sourceProperty().bind(view.itemProperty());
        return view;
    }

    public static <T extends Bouleable, N extends Labeled> FxBouleAdapter<T, N> labelNumeric(N view,
            BouleColumnType<T> bouleColumnType) {
        return labelNumericInternal(view, bouleColumnType.getBouleField());
    }

    /**
     * Adds the "numeric-value" style class before creating the plain label adapter.
     */
    public static <T extends Bouleable, N extends Labeled> FxBouleAdapter<T, N> labelNumeric(N view) {
        view.getStyleClass().add("numeric-value");
        return label(view);
    }

    public static <T extends Bouleable, N extends Labeled> FxBouleAdapter<T, N> labelNumeric(N view, UiBouleField<T> field) {
        return FxBoule.<T, N>labelNumericInternal(view, field);
    }

    /**
     * The double cast drops the field's adapter type parameter so fields of any adapter type can
     * be set; a mismatch is not checked at compile time.
     */
    private static <T extends Bouleable, N extends Labeled> FxBouleAdapter<T, N> labelNumericInternal(N view, UiBouleBaseField<?, T> field) {
        FxBouleAdapter<T, N> adapter = FxBoule.<T, N>labelNumeric(view);
        adapter.setField((UiBouleBaseField<? super UiViewAdapter, ? super T>) (UiBouleBaseField) field);
        return adapter;
    }

    /**
     * Creates a {@link FxBouleAdapter} for the given view with a basic setter for the {@link Text}'s text.
     *
     * @param view the view to adapt
     * @param <T> the type of {@link Bouleable} whose data the view shows
     * @param <N> the view type
     * @return the resulting adapter
     **/
    public static <T extends Bouleable, N extends Text> FxBouleAdapter<T, N> text(N view) {
        FxBouleAdapter<T, N> adapter = new FxBouleAdapter<>(view, view::setText);
        assoc(view, adapter);
        return adapter;
    }

    public static <T extends Bouleable, N extends Text> FxBouleAdapter<T, N> text(
            N view, UiBouleBaseField<UiViewAdapter, T> field) {
        FxBouleAdapter<T, N> adapter = text(view);
        adapter.setField(field);
        return adapter;
    }

    public static <T extends Bouleable> FxBouleAdapter<T, PlainText> text(
            UiBouleBaseField<UiViewAdapter, T> field) {
        return text(new PlainText(), field);
    }

    /**
     * Same as text(field) with the "numeric-value" style class added to the created node.
     */
    public static <T extends Bouleable> FxBouleAdapter<T, PlainText> textNumeric(
            UiBouleBaseField<UiViewAdapter, T> field) {
        FxBouleAdapter<T, PlainText> text = text(field);
        text.getNode().getStyleClass().add("numeric-value");
        return text;
    }

    /*
   |:---------------------------------------
   |:- Direction-based Functions
   |:---------------------------------------
    */

    /**
     * Creates a {@link FxBouleAdapter.Direction} for the given view with a basic setter for the label's text.
     *
     * @param view the view to adapt
     * @param <T> the type of {@link Bouleable} whose data the view shows
     * @param <N> the view type
     * @return the resulting adapter
     * @see FxBouleAdapter.Direction
     **/
    public static <T extends Bouleable, N extends Labeled> Direction<T, N> directionLabel(N view) {
        Direction<T, N> adapter = new Direction<>(view, view::setText);
        assoc(view, adapter);
        return adapter;
    }

    /**
     * Creates a {@link FxBouleAdapter.Direction} for the given view and field with a basic setter for the label's
     * text.
     *
     * @param view  the view to adapt
     * @param field the field
     * @param <T> the type of {@link Bouleable} whose data the view shows
     * @param <N> the view type
     * @return the resulting adapter
     * @see FxBouleAdapter.Direction
     **/
    public static <T extends Bouleable, N extends Labeled> Direction<T, N> directionLabel(N view,
            UiBouleBaseField<? super UiViewNumericDirectionAdapter, T> field) {
        Direction<T, N> adapter = FxBoule.<T, N>directionLabel(view);
        adapter.setField(field);
        return adapter;
    }

    /**
     * Like labelNumericInternal, this cast accepts fields of any adapter type without a
     * compile-time check.
     */
    private static <T extends Bouleable, N extends Labeled> Direction<T, N> directionLabelInternal(N view,
            UiBouleBaseField<?, T> field) {
        Direction<T, N> adapter = FxBoule.<T, N>directionLabel(view);
        adapter.setField((UiBouleBaseField<? super UiViewNumericDirectionAdapter, ? super T>) (UiBouleBaseField) field);
        return adapter;
    }

    /**
     * @param field the column type whose field the cell shows
     * @param <T> the type of {@link Bouleable} whose data the view shows
     * @return the resulting cell
     * @see FxBouleAdapter.Direction
     **/
    public static <T extends Bouleable> SimpleTableCell<T> directionSimpleTableCell(
            BouleColumnType<T> field) {
        return directionSimpleTableCellInternal(field.getBouleField());
    }

    public static <T extends Bouleable> SimpleTableCell<T> directionSimpleTableCell(
            UiBouleDirectionField<T> field) {
        SimpleTableCell<T> cell = new SimpleTableCell<>();
        Direction<T, SimpleTableCell<T>> adapter = directionLabel(cell, field);
        adapter.sourceProperty().bind(cell.itemProperty());
        return cell;
    }

    public static <T extends Bouleable, U> SimpleTableCell<U> directionSimpleTableCell(
            UiBouleDirectionField<T> field, Function<U, T> getter) {
        SimpleTableCell<U> cell = new SimpleTableCell<>();
        Direction<T, SimpleTableCell<U>> adapter = directionLabel(cell, field);
        adapter.sourceProperty().bind(createObjectBindingForGetter(cell, getter));
        return cell;
    }

    private static <T extends Bouleable> SimpleTableCell<T> directionSimpleTableCellInternal(
            UiBouleBaseField<?, T> field) {
        SimpleTableCell<T> cell = new SimpleTableCell<>();
        Direction<T, SimpleTableCell<T>> adapter = directionLabelInternal(cell, field);
        adapter.sourceProperty().bind(cell.itemProperty());
        return cell;
    }

    /**
     * Creates a {@link FxBouleAdapter.Direction} for the given view with a basic setter for the {@link Text}'s text.
     *
     * @param view the view to adapt
     * @param <T> the type of {@link Bouleable} whose data the view shows
     * @param <N> the view type
     * @return the resulting adapter
     * @see FxBouleAdapter.Direction
     **/
    public static <T extends Bouleable, N extends Text> Direction<T, N> directionText(N view) {
        Direction<T, N> adapter = new Direction<>(view, view::setText);
        assoc(view, adapter);
        return adapter;
    }

    public static <T extends Bouleable> Direction<T, PlainText> directionText(
            UiBouleDirectionField<T> field) {
        return directionText(new PlainText(), field);
    }

    public static <T extends Bouleable, N extends Text> Direction<T, N> directionText(
            N label, UiBouleDirectionField<T> field) {
        Direction<T, N> adapter = directionText(label);
        adapter.setField(field);
        return adapter;
    }

    /**
     * Uses the app session so the adapter can apply privacy rules when displaying the value.
     */
    public static <T extends Bouleable, N extends Labeled> PrivacyAware<T, N> privacyAwareLabel(
            AppSession appSession, N view) {
        PrivacyAware<T, N> adapter = new PrivacyAware<>(appSession, view, view::setText);
        assoc(view, adapter);
        return adapter;
    }

    public static <T extends Bouleable, N extends Labeled> PrivacyAware<T, N> privacyAwareLabel(
            AppSession appSession, N view, UiBoulePrivacyAwareField<T> field) {
        PrivacyAware<T, N> adapter = privacyAwareLabel(appSession, view);
        adapter.setField(field);
        return adapter;
    }

    public static <T extends Bouleable, N extends Text> PrivacyAware<T, N> privacyAwareText(
            AppSession appSession, N view) {
        PrivacyAware<T, N> adapter = new PrivacyAware<>(appSession, view, view::setText);
        assoc(view, adapter);
        return adapter;
    }

    /**
     * Replaces any adapter already stored under the same key on this view.
     */
    public static <T extends Bouleable, N extends Node> N assoc(N view,
            FxBaseBouleAdapter<?, T, N> adapter, String adapterKey) {
        view.getProperties().put(adapterKey, adapter);
        return view;
    }

    public static <T extends Bouleable, N extends Node> N assoc(N view,
            FxBaseBouleAdapter<?, T, N> adapter) {
        assoc(view, adapter, FX_BOULE_ADAPTER);
        return view;
    }
}
