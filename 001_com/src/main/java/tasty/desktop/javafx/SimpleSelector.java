package tasty.desktop.javafx;

import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.sun.javafx.scene.control.skin.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.ObservableList;
import javafx.geometry.Bounds;
import javafx.geometry.Pos;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.RadioButton;
import javafx.scene.control.RadioMenuItem;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.VBox;

import com.cylania.util.StringUtil;
import com.cylania.javafx.control.AutoHidePopup;
import com.cylania.javafx.control.DynamicFontSizeTextUtil;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.PopupUtil;

/**
 * Simple selector
 */
public class SimpleSelector<T> extends Button {

    public static final String CSS_CLASS = "simple-selector";

    /**
     * Shared raw default cast to each T; it ignores its argument, so the unchecked cast is
     * harmless.
     */
    @SuppressWarnings("unchecked")
    public static final Function<?, String> DEFAULT_TEXT_PROVIDER = ignore -> "";

    @SuppressWarnings("unchecked")
    public static final Function<?, Node> DEFAULT_CELL_FACTORY = ignore -> null;

    /**
     * This value is used to determine which popup to use. We use a {@link ContextMenu}
     * if the number of items to be displayed by the selector is less or equal than this value.
     * Otherwise, we use an {@link AutoHidePopup}.
     */
    public static final int THRESHOLD = 10;

    /**
     * <code>ObjectProperty</code> representing the items to be displayed for the
     * user to select.
     */
    private final ObjectProperty<ObservableList<T>> items = new SimpleObjectProperty<>(this, "items");

    /**
     * <code>ObjectProperty</code> representing a function that returns
     * a Node for the value to be displayed on the button.
     */
    @SuppressWarnings("unchecked")
    private final ObjectProperty<Function<T, Node>> cellFactory = new SimpleObjectProperty<>(this, "cellFactory", (Function<T, Node>) DEFAULT_CELL_FACTORY);

    /**
     * <code>ObjectProperty</code> representing a function that returns
     * the text for the value to be displayed on the button
     */
    @SuppressWarnings("unchecked")
    private final ObjectProperty<Function<T, String>> textProvider = new SimpleObjectProperty<>(this, "textProvider", (Function<T, String>) DEFAULT_TEXT_PROVIDER);

    /**
     * <code>ObjectProperty</code> representing the value of this <code>SimpleSelector</code>
     */
    private final ObjectProperty<T> value = new SimpleObjectProperty<>(this, "value");

    private final ToggleGroup toggleGroup = new ToggleGroup();
    private final ContextMenu smallPopup = new ContextMenu();
    private final VBox largePopupVbox = new VBox();
    private final ScrollPane largePopupScrollPane = NodeUtil.addStyleClass(new ScrollPane(largePopupVbox), "simple-selector-popup");
    private final AutoHidePopup largePopup = new AutoHidePopup();
    private final JavaFxLoopUpdater popupItemsUpdater = JavaFxLoopUpdater.createScheduleOnce();

    /**
     * Keeps one graphic per value for the button, separate from the popup items, since a node
     * cannot be in two parents.
     */
    private final Map<T, Node> selectedNodeCache = new HashMap<>();

    public SimpleSelector() {
        getStyleClass().addAll("icon-button", CSS_CLASS);

        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        setTextOverrun(OverrunStyle.CLIP);

        // fixed height of the selector popup
        largePopupScrollPane.setMaxHeight(202.5);
        largePopup.getContent().add(largePopupScrollPane);

        toggleGroup.selectedToggleProperty().addListener((observable, oldValue, newValue) -> {
            // the selection is cleared while the popup items are rebuilt
            if (null == newValue) return;

            @SuppressWarnings("unchecked")
            final T selectedValue = (T) newValue.getUserData();

            setValue(selectedValue);
            largePopup.hide();
        });

        value.addListener((observable, oldValue, newValue) -> {
            // Values not in the list, or seen before a rebuild, get their graphic made lazily and
            // cached.
            final Node graphic = selectedNodeCache.computeIfAbsent(newValue, key -> {
                Function<T, Node> cellFactory = getCellFactory();
                if (null == cellFactory) return null;

                return cellFactory.apply(key);
            });

            setGraphic(graphic);

            Function<T, String> textProvider = getTextProvider();
            setText(null == textProvider ? null : textProvider.apply(newValue));

            // Must use the same size test as updatePopupItems, or the wrong popup's toggles are
            // searched.
            if (null != getItems() && getItems().size() > THRESHOLD) {
                largePopupVbox.getChildren().stream()
                        .filter(item -> Objects.equals(item.getUserData(), newValue))
                        .findFirst()
                        .ifPresent(item -> toggleGroup.selectToggle((RadioButton) item));
            } else {
                smallPopup.getItems().stream()
                        .filter(item -> Objects.equals(item.getUserData(), newValue))
                        .findFirst()
                        .ifPresent(item -> toggleGroup.selectToggle((RadioMenuItem) item));
            }
        });

        setOnAction(evt -> {
            evt.consume();

            final ObservableList<T> items = getItems();
            // No items means no popup at all.
            if (null == items) return;

            if (items.size() > THRESHOLD) {
                PopupUtil.showRelative(largePopup, this, Pos.BOTTOM_LEFT);

                RadioButton selectedButton = (RadioButton) toggleGroup.getSelectedToggle();
                if (null == selectedButton) return;

                final Bounds selectedBounds = selectedButton.getBoundsInParent();
                // Scrolls so the selected entry is in view; with bottom 150 in a box of 600 the
                // value is 0.25.
                largePopupScrollPane.setVvalue(selectedBounds.getMaxY() / largePopupVbox.getLayoutBounds().getHeight());
            } else {
                smallPopup.show(this, Side.BOTTOM, 2, 0);
            }
        });

        // Moves the change listener to the new list so edits to the current list trigger a
        // rebuild.
        items.addListener((observable, oldValue, newValue) -> {
            popupItemsUpdater.off(oldValue);
            popupItemsUpdater.on(newValue);
        });

        // Several changes in one pulse lead to a single rebuild.
        popupItemsUpdater
            .on(items)
            .on(cellFactory)
            .thenRun(this::updatePopupItems);
    }

    /**
     * Rebuilds the popup items from the current items, cell factory and
     * text provider.
     */
    private void updatePopupItems() {
        // Clears every old graphic and toggle first so stale items never stay selectable.
        selectedNodeCache.clear();
        largePopupVbox.getChildren().clear();
        toggleGroup.getToggles().clear();

        final ObservableList<MenuItem> popupItems = smallPopup.getItems();
        popupItems.clear();
        // Clears the selection; the group listener ignores this null.
        toggleGroup.selectToggle(null);

        final ObservableList<T> items = getItems();
        if (null == items) return;

        final Function<T, Node> cellFactory = getCellFactory();
        final Function<T, String> textProvider = getTextProvider();
        final T value = getValue();

        // More than THRESHOLD items use a scrolling radio list; otherwise a context menu with
        // radio items.
        if (items.size() > THRESHOLD) {
            for (final T item : items) {
                // Each item needs separate nodes for the cache and the popup because one node
                // cannot have two parents.
                selectedNodeCache.put(item, cellFactory.apply(item));

                final RadioButton radioButton = new RadioButton();
                radioButton.setGraphic(cellFactory.apply(item));
                radioButton.setToggleGroup(toggleGroup);
                radioButton.setUserData(item);
                radioButton.setText(textProvider.apply(item));
                radioButton.setOnAction(evt -> {
                    // make sure we cannot unselect this
                    radioButton.setSelected(true);
                });

                if (Objects.equals(item, value)) {
                    radioButton.setSelected(true);
                }

                largePopupVbox.getChildren().add(radioButton);
            }
        } else {
            for (final T item : items) {
                selectedNodeCache.put(item, cellFactory.apply(item));

                final RadioMenuItem radioMenu = new RadioMenuItem();
                radioMenu.setGraphic(cellFactory.apply(item));
                radioMenu.setToggleGroup(toggleGroup);
                radioMenu.setUserData(item);
                radioMenu.setText(textProvider.apply(item));
                radioMenu.setOnAction(evt -> {
                    // make sure we cannot unselect this
                    radioMenu.setSelected(true);
                });

                if (Objects.equals(item, value)) {
                    radioMenu.setSelected(true);
                }

                popupItems.add(radioMenu);
            }
        }

        // Only the small popup is checked; a value not in the list falls back to the first menu
        // item.
        if (!popupItems.isEmpty() && !items.contains(value)) {
            MenuItem menuItem = popupItems.get(0);
            toggleGroup.selectToggle((Toggle) menuItem);

            @SuppressWarnings("unchecked")
            T userData = (T) menuItem.getUserData();
            setValue(userData);
        }
    }

    @Override
    protected void layoutChildren() {
        // Font is fitted before the normal layout so the text is measured at its final size.
        resizeFont();
        super.layoutChildren();
    }

    private void resizeFont() {
        // Only resized when there is text; an empty label keeps its font.
        if (StringUtil.isPresent(getText())) {
            DynamicFontSizeTextUtil.adjustFontSizeToFitWidth(
                fontProperty(), this, InsetsHelper.create(this).contentWidth,
                () -> Utils.computeTextWidth(getFont(), getText(), 0)
            );
        }
    }

    /**
     * Returns the items
     * @return ObservableList the items
     */
    public ObservableList<T> getItems() {
        return items.get();
    }

    /**
     * The items property
     * @return ObjectProperty the items property
     */
    public ObjectProperty<ObservableList<T>> itemsProperty() {
        return items;
    }

    /**
     * Sets the items property
     * @param items the items property
     */
    public void setItems(ObservableList<T> items) {
        this.items.set(items);
    }

    /**
     * Returns the current cell factory
     * @return Function the current cell factory
     */
    public Function<T, Node> getCellFactory() {
        return cellFactory.get();
    }

    /**
     * Returns the cell factory property
     * @return ObjectProperty the cell factory property
     */
    public ObjectProperty<Function<T, Node>> cellFactoryProperty() {
        return cellFactory;
    }

    /**
     * Sets the cell factory. If this is set to null, the default cell
     * factory, which returns no node, is used.
     * @param cellFactory the cell factory
     */
    @SuppressWarnings("unchecked")
    public void setCellFactory(Function<T, Node> cellFactory) {
        // Null falls back to the default, so the property is never null when set through this
        // method.
        this.cellFactory.set(null == cellFactory ? (Function<T, Node>) DEFAULT_CELL_FACTORY : cellFactory);
    }

    /**
     * Returns the text provider
     * @return Function the text provider
     */
    public Function<T, String> getTextProvider() {
        return textProvider.get();
    }

    /**
     * Returns the text provider property
     * @return ObjectProperty the text provider property
     */
    public ObjectProperty<Function<T, String>> textProviderProperty() {
        return textProvider;
    }

    /**
     * Sets the text provider. An empty string is returned if this
     * is set to null.
     * @param textProvider the text provider
     */
    @SuppressWarnings("unchecked")
    public void setTextProvider(Function<T, String> textProvider) {
        // Null falls back to the default, which gives an empty string for every value.
        this.textProvider.set(null == textProvider ? (Function<T, String>) DEFAULT_TEXT_PROVIDER : textProvider);
    }

    /**
     * Returns the value
     * @return T the value
     */
    public T getValue() {
        return value.get();
    }

    /**
     * Returns the value property
     * @return ObjectProperty the value property
     */
    public ObjectProperty<T> valueProperty() {
        return value;
    }

    /**
     * Sets the value
     * @param value the value
     */
    public void setValue(T value) {
        this.value.set(value);
    }
}
