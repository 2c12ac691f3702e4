/*
 * Builds a TabPane from a list of Factory entries and turns each into a tab. A tab's content is
 * made by its factory's supplier only when the tab is first selected. A listener on the factory
 * list copies each removal and addition into getTabs() at the same index, so a factory and its tab
 * share a position while tabs change only through getTabFactories(). Selection changes, and the
 * tab selected at construction, go through handleSelectionChanged.
 */
package com.cylania.javafx.control;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javafx.beans.DefaultProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.SingleSelectionModel;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;

@DefaultProperty("tabFactories")
public class LazyTabPane extends TabPane {

    private final ObservableList<Factory> tabFactories;

    public LazyTabPane(Factory... tabFactories) {
        this.tabFactories = FXCollections.observableArrayList();

        this.tabFactories.addListener((ListChangeListener<Factory>) c -> {
            // Removals are applied before additions in each step, so a replaced factory's tab is
            // dropped before its successor is inserted at the same index.
            while (c.next()) {
                if (c.wasRemoved()) {
                    // Removes the tab range matching the removed factories; removing factories 1
                    // and 2 calls remove(1, 3).
                    getTabs().remove(c.getFrom(), c.getFrom() + c.getRemovedSize());
                }
                if (c.wasAdded()) {
                    List<Tab> tabs = c.getAddedSubList().stream()
                            .map(f -> new LazyTab(f))
                            .collect(Collectors.toList());
                    getTabs().addAll(c.getFrom(), tabs);
                }
            }
        });
        // Null only when the varargs array itself is passed as null; a call with no arguments
        // gives an empty array.
        if (null != tabFactories) {
            getTabFactories().addAll(tabFactories);
        }

        SingleSelectionModel<Tab> selectionModel = getSelectionModel();
        // Handles a tab already selected before the listener below exists, so its content is built
        // too.
        handleSelectionChanged(selectionModel.getSelectedItem());
        selectionModel.selectedItemProperty().addListener((observable, oldValue, newValue) -> {
            handleSelectionChanged(newValue);
        });
    }

    public void handleSelectionChanged(Tab newValue) {
        if (null == newValue) {
            return;
        }
        // Content is built once: a tab that already has content, or a tab that is not a LazyTab,
        // is left alone. If the supplier returns null, it runs again on the next selection.
        if (newValue.getContent() == null && newValue instanceof LazyTab) {
            LazyTab lazyTab = (LazyTab) newValue;
            Node content = lazyTab.getFactory().getSupplier().get();
            lazyTab.setContent(content);
        }
    }

    public ObservableList<Factory> getTabFactories() {
        return tabFactories;
    }

    private static class LazyTab extends Tab {

        private final Factory factory;

        public LazyTab(Factory factory) {
            // Name, closable flag, style classes, properties and graphic are taken from the
            // factory once, here; later changes to the factory's style classes or properties do
            // not reach this tab.
            super(factory.getName());
            this.factory = factory;
            setClosable(factory.isCloseable());
            // hasStyleClass avoids creating the factory's list just to find it empty.
            if (factory.hasStyleClass()) {
                getStyleClass().addAll(factory.getStyleClass());
            }
            getProperties().putAll(factory.getProperties());
            if (null != factory.getGraphic()) {
                setGraphic(factory.getGraphic());
            }
        }

        public Factory getFactory() {
            return factory;
        }
    }

    public static class Factory {

        private final String name;
        private final Supplier<Node> supplier;
        private final boolean closeable;
        /**
         * Created lazily by getStyleClass, so it stays null for factories that never ask for style
         * classes.
         */
        private ObservableList<String> styleClass;

        public Factory(String name, Supplier<Node> supplier) {
            this(name, supplier, false);
        }

        public Factory(String name, Supplier<Node> supplier, boolean closeable) {
            this.name = name;
            this.supplier = supplier;
            this.closeable = closeable;
        }

        public String getName() {
            return name;
        }

        public Supplier<Node> getSupplier() {
            return supplier;
        }

        public boolean isCloseable() {
            return closeable;
        }

        public boolean hasStyleClass() {
            return styleClass != null;
        }

        public ObservableList<String> getStyleClass() {
            if (null == styleClass) {
                styleClass = FXCollections.observableArrayList();
            }
            return styleClass;
        }

        /**
         * Returns this so calls can be chained with addProperty and withGraphic.
         */
        public Factory addStyleClass(String s) {
            getStyleClass().add(s);
            return this;
        }

        /**
         * Properties the tab gets (Tab.getProperties()), e.g. what a navigation header reads.
         */
        private final Map<Object, Object> properties = new HashMap<>();
        private Node graphic;

        public Map<Object, Object> getProperties() {
            return properties;
        }

        public Factory addProperty(Object key, Object value) {
            properties.put(key, value);
            return this;
        }

        public Node getGraphic() {
            return graphic;
        }

        public Factory withGraphic(Node graphic) {
            this.graphic = graphic;
            return this;
        }
    }

    /**
     * The index of the first tab with that name; -1 when there is none.
     */
    public int findTabIndexByTabName(String tabName) {
        // Searches the factories, whose indexes match the tabs while the two lists stay aligned;
        // Objects.equals lets a null name match a factory with a null name.
        for (int i = 0; i < tabFactories.size(); i++) {
            if (Objects.equals(tabName, tabFactories.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }
}
