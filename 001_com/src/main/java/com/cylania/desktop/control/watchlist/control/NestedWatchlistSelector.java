/*
 * Lets the user pick a watchlist from a drop-down button whose items mirror two live watchlist
 * arrays. One separator item splits the menu: public watchlists sit above it, as plain items or
 * inside one sub-menu per group name, and personal watchlists sit below it in their source order.
 * Two array observers turn add and remove notifications into menu edits, finding the separator by
 * lookup each time. Choosing an item sets the value property, and the button text follows the
 * chosen watchlist's name.
 */
package com.cylania.desktop.control.watchlist.control;

import com.cylania.boule.BouleArray;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.model.Watchlist;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.cylania.util.RequestState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.ObservableList;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SeparatorMenuItem;

import tasty.common.util.LambdaUtil;
import com.cylania.desktop.util.NullSafeUtil;
import com.cylania.util.StringUtil;
import com.cylania.javafx.util.BindingUtil;

public class NestedWatchlistSelector extends MenuButton {
    /**
     * Null until an item is chosen or the initial lookup completes; while null the button shows
     * the prompt text.
     */
    private final ObjectProperty<Watchlist> value = new SimpleObjectProperty<>(this, "selectedWatchlist");
    /**
     * Every insertion position in this class is worked out relative to this item's current index.
     */
    private final SeparatorMenuItem separatorMenuItem = new SeparatorMenuItem();

    // Entries above the separator: group menus first, then ungrouped items, each sorted by text.
    private void resortGroupEntries(ObservableList<MenuItem> menuItems) {
        final int separatorMenuItemIndex = getSeparatorMenuItemIndex();
        // Sorting a copy and then swapping only the range above the separator leaves the separator
        // and the personal entries below it untouched.
        final var groupItems = new ArrayList<MenuItem>(menuItems.subList(0, separatorMenuItemIndex));
        groupItems.sort((o1, o2) -> {
            if (o1 instanceof Menu) {
                if (!(o2 instanceof Menu)) {
                    return -1;
                }

                return NestedWatchlistsManager.LOWER_CASE_FIRST.compare(o1.getText(), o2.getText());
            }

            if (o2 instanceof Menu) {
                return 1;
            }

            return NestedWatchlistsManager.LOWER_CASE_FIRST.compare(o1.getText(), o2.getText());
        });

        menuItems.remove(0, separatorMenuItemIndex);
        menuItems.addAll(0, groupItems);
    }

    private int getSeparatorMenuItemIndex() {
        return getItems().indexOf(separatorMenuItem);
    }

    private final BouleArrayObserver<Watchlist> personalWatchlistObserver = new BouleArrayObserver<>(new BouleArrayObserver.Callback<>() {
        @Override
        public void removedItems(List<Watchlist> items, int startIndex, int endIndex) {
            // Removal matches on the watchlist held as user data, not on position, so the index
            // range is not used.
            removeWatchlists(items);
        }

        @Override
        public void addedItems(List<Watchlist> items, int startIndex, int endIndex) {
            List<MenuItem> menuItems = items.stream()
                    .map(NestedWatchlistSelector.this::createMenuItem)
                    .collect(LambdaUtil.toArrayList(items));
            // Source index maps to the position just after the separator plus startIndex; with the
            // separator at 3 and startIndex 0, the first new item goes to 4.
            int separatorIndex = getSeparatorMenuItemIndex();
            getItems().addAll(separatorIndex + 1 + startIndex, menuItems);
        }
    });

    private final BouleArrayObserver<Watchlist> publicWatchlistObserver = new BouleArrayObserver<>(new BouleArrayObserver.Callback<>() {
        @Override
        public void removedItems(List<Watchlist> items, int startIndex, int endIndex) {
            removeWatchlists(items);
        }

        @Override
        public void addedItems(List<Watchlist> items, int startIndex, int endIndex) {
            ObservableList<MenuItem> menuItems = getItems();
            int separatorIndex = getSeparatorMenuItemIndex();
            // Existing group menus are keyed by their text, so incoming watchlists join a menu
            // already shown instead of creating a second one.
            Map<String, Menu> existingGroups = menuItems.subList(0, separatorIndex)
                    .stream()
                    .flatMap(LambdaUtil.equalsType(Menu.class))
                    .collect(Collectors.toMap(MenuItem::getText, Function.identity()));
            List<MenuItem> ungrouped = new ArrayList<>(items.size());
            List<Menu> grouped = new ArrayList<>(items.size());
            for (Watchlist watchlist : items) {
                String groupName = watchlist.getGroupName();
                MenuItem menuItem = createMenuItem(watchlist);

                if (StringUtil.isPresent(groupName)) {
                    Menu menu = existingGroups.get(groupName);
                    // A menu created in this batch also goes into the map, so later watchlists
                    // with the same group name in the same batch land in it.
                    if (null == menu) {
                        menu = new Menu(groupName);
                        existingGroups.put(groupName, menu);
                        grouped.add(menu);
                    }

                    // New items go to the end of the group's menu; the resort below orders only
                    // top-level entries, not a group's contents.
                    menu.getItems().add(menuItem);
                } else {
                    ungrouped.add(menuItem);
                }
            }

            // Ungrouped items go in before the new menus are inserted at 0, because inserting at 0
            // first would shift the separator and leave separatorIndex stale; startIndex is
            // ignored since the resort sets the final order.
            menuItems.addAll(separatorIndex, ungrouped);
            menuItems.addAll(0, grouped);
            resortGroupEntries(menuItems);
        }
    });

    public NestedWatchlistSelector() {
        textProperty().bind(BindingUtil.createStringBinding(value, watchlist ->
                NullSafeUtil.apply(watchlist, "Select a watchlist", Watchlist::getName)));
        getStyleClass().add("nested-watchlist-selector");
        getItems().add(separatorMenuItem);
        // Turned off here and on each item so an underscore in a watchlist name is shown rather
        // than taken as a mnemonic marker.
        setMnemonicParsing(false);
    }

    private void removeWatchlists(Collection<Watchlist> toRemove) {
        removeWatchlists(toRemove, getItems());
    }

    /**
     * Recurses into each group menu, and a group left empty after its watchlists are removed is
     * dropped too; removal goes through the iterator so the list can shrink while it is walked.
     */
    private void removeWatchlists(Collection<Watchlist> toRemove, List<MenuItem> menuItems) {
        Iterator<MenuItem> iter = menuItems.iterator();
        while (iter.hasNext()) {
            MenuItem next = iter.next();
            // Matches on the user data set in createMenuItem, so Watchlist equality decides what
            // is removed.
            if (toRemove.contains(next.getUserData())) {
                iter.remove();
            } else if (next instanceof Menu menu) {
                removeWatchlists(toRemove, menu.getItems());
                if (menu.getItems().isEmpty()) {
                    iter.remove();
                }
            }
        }
    }

    private void setPersonalWatchlist(BouleArray<Watchlist> watchlist) {
        personalWatchlistObserver.setSource(watchlist, true);
    }

    private void setPublicWatchlist(BouleArray<Watchlist> publicWatchlist) {
        publicWatchlistObserver.setSource(publicWatchlist, true);
    }

    public RequestState setWatchlistManager(NestedWatchlistsManager manager, String initialWatchlistName) {
        setPersonalWatchlist((BouleArray<Watchlist>) manager.getPersonalWatchlists());
        setPublicWatchlist((BouleArray<Watchlist>) manager.getPublicWatchlists());

        // The initial selection is applied only when the asynchronous name lookup completes; the
        // returned RequestState lets the caller follow that request.
        return manager.findWatchlistByName(initialWatchlistName).thenAccept(this::setValue);
    }

    public Watchlist getValue() {
        return value.get();
    }

    public ObjectProperty<Watchlist> valueProperty() {
        return value;
    }

    public void setValue(Watchlist value) {
        this.value.set(value);
    }

    /**
     * Builds a group menu from the given watchlists in list order; it is not added to this
     * button's items.
     */
    public Menu createGroupMenu(String watchlistGroup, List<Watchlist> watchlists) {
        List<MenuItem> watchlistGroupItems = watchlists.stream()
                .map(this::createMenuItem)
                .collect(LambdaUtil.toArrayList(watchlists));
        Menu group = new Menu(watchlistGroup);
        group.getItems().addAll(watchlistGroupItems);
        return group;
    }

    private MenuItem createMenuItem(Watchlist watchlist) {
        MenuItem item = new MenuItem(watchlist.getName());
        item.setUserData(watchlist);
        item.setOnAction(event -> setValue(watchlist));
        item.setMnemonicParsing(false);
        return item;
    }
}
