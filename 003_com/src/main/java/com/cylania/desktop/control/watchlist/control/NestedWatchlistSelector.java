/*
 * Shows a menu button that lists watchlists from two observed arrays and holds the chosen one as
 * its value. A fixed separator splits the menu. Public lists go above it, as group submenus first
 * and then plain items, both sorted by LOWER_CASE_FIRST on their text. Personal lists go below it
 * in the order of their source. Both observers remove entries by the watchlist stored in each
 * item's user data, and group menus left empty are dropped. setWatchlistManager attaches both
 * arrays and then sets the initial value from a lookup by name.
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

public class NestedWatchlistSelector extends MenuButton
{
  /**
   * The selected watchlist; the button's text is bound to it, and menu item actions set it.
   */
  private final ObjectProperty<Watchlist> value =
    new SimpleObjectProperty<>(this, "selectedWatchlist");
  private final SeparatorMenuItem separatorMenuItem = new SeparatorMenuItem();
  private final BouleArrayObserver<Watchlist> personalWatchlistObserver =
    new BouleArrayObserver<>(new BouleArrayObserver.Callback<Watchlist>()
    {
      @Override public void removedItems(List<Watchlist> items, int startIndex, int endIndex)
      {
        removeWatchlists(items);
      }

      @Override public void addedItems(List<Watchlist> items, int startIndex, int endIndex)
      {
        // startIndex is relative to the personal array, so items are placed that far past the
        // separator; for example, with the separator at 3 and startIndex 2, they go in at index 6.
        List<MenuItem> items1 =
          items.stream()
               .map(NestedWatchlistSelector.this::createMenuItem)
               .collect(LambdaUtil.toArrayList(items));

        int separatorIndex = getSeparatorMenuItemIndex();
        getItems().addAll(separatorIndex + 1 + startIndex, items1);
      }
    });
  /**
   * Copies the entries above the separator, sorts them with every Menu before any plain item, and
   * orders each kind by LOWER_CASE_FIRST on its text.
   */
  private void resortGroupEntries(ObservableList<MenuItem> menuItems)
  {
    int separatorMenuItemIndex = getSeparatorMenuItemIndex();
    ArrayList<MenuItem> groupItems = new ArrayList<>(menuItems.subList(0, separatorMenuItemIndex));
    groupItems.sort((MenuItem left, MenuItem right) ->
    {
      if (left instanceof Menu) {
        if (right instanceof Menu) {
          return NestedWatchlistsManager.LOWER_CASE_FIRST.compare(left.getText(), right.getText());
        }

        return -1;
      }

      if (right instanceof Menu) {
        return 1;
      }

      return NestedWatchlistsManager.LOWER_CASE_FIRST.compare(left.getText(), right.getText());
    });

    // Removes the old range and then inserts the sorted copy in its place, so the separator and
    // the personal items below it keep their relative order.
    menuItems.remove(0, separatorMenuItemIndex);
    menuItems.addAll(0, groupItems);
  }

  /**
   * The constructor always adds the separator, so this index is never -1 while the items list is
   * left to this class.
   */
  private int getSeparatorMenuItemIndex() {
    return getItems().indexOf(separatorMenuItem);
  }

  private final BouleArrayObserver<Watchlist> publicWatchlistObserver =
    new BouleArrayObserver<>(new BouleArrayObserver.Callback<Watchlist>()
    {
      @Override public void removedItems(List<Watchlist> items, int startIndex, int endIndex)
      {
        removeWatchlists(items);
      }

      @Override public void addedItems(List<Watchlist> items, int startIndex, int endIndex)
      {
        ObservableList<MenuItem> menuItems = getItems();
        int separatorIndex = getSeparatorMenuItemIndex();
        // collect the existing groups
        Map<String, Menu> existingGroups =
          menuItems.subList(0, separatorIndex)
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

            if (null == menu) {
              menu = new Menu(groupName);
              existingGroups.put(groupName, menu);
              grouped.add(menu);
            }

            menu.getItems().add(menuItem);
          } else {
            ungrouped.add(menuItem);
          }
        }

        // The ungrouped items are inserted before the groups go in at 0; inserting at 0 first
        // would shift everything and make separatorIndex stale.
        menuItems.addAll(separatorIndex, ungrouped);
        menuItems.addAll(0, grouped);
        // The new menus and items were appended without order, so the whole section above the
        // separator is sorted again.
        resortGroupEntries(menuItems);
      }
    });

  /**
   * Shows "Select a watchlist" while the value is null. The separator is added as the only
   * starting item, because all index arithmetic relies on it.
   */
  public NestedWatchlistSelector()
  {
    textProperty().bind(BindingUtil.createStringBinding(value,
      selectedWatchlist -> NullSafeUtil.apply(selectedWatchlist,
        "Select a watchlist",
        Watchlist::getName)));
    getStyleClass().add("nested-watchlist-selector");
    getItems().add(separatorMenuItem);
    // Turned off so that underscores in watchlist names show literally instead of being read as
    // mnemonic markers.
    setMnemonicParsing(false);
  }

  private void removeWatchlists(Collection<Watchlist> toRemove)
  {
    removeWatchlists(toRemove, getItems());
  }

  /**
   * Walks the list and removes items whose user data is in toRemove. It recurses into each group
   * menu and drops the menu once it has no items left.
   */
  private void removeWatchlists(Collection<Watchlist> toRemove, List<MenuItem> menuItems)
  {
    Iterator<MenuItem> iter = menuItems.iterator();
    while (iter.hasNext()) {
      MenuItem next = iter.next();
      if (toRemove.contains(next.getUserData())) {
        iter.remove();
      } else if (next instanceof Menu) {
        Menu menu = (Menu) next;
        removeWatchlists(toRemove, menu.getItems());
        if (menu.getItems().isEmpty()) {
          iter.remove();
        }
      }
    }
  }

  private void setPersonalWatchlist(BouleArray<Watchlist> watchlist)
  {
    personalWatchlistObserver.setSource(watchlist, true);
  }

  private void setPublicWatchlist(BouleArray<Watchlist> publicWatchlist)
  {
    publicWatchlistObserver.setSource(publicWatchlist, true);
  }

  /**
   * The selection is applied through thenAccept when the lookup by name completes; the returned
   * state lets callers track that lookup.
   */
  public RequestState setWatchlistManager(NestedWatchlistsManager manager, String initialWatchlistName) {
    this.setPersonalWatchlist(manager.getPersonalWatchlists());
    this.setPublicWatchlist(manager.getPublicWatchlists());
    return manager.findWatchlistByName(initialWatchlistName)
                     .thenAccept(this::setValue);
  }

  public Watchlist getValue()
  {
    return value.get();
  }

  public ObjectProperty<Watchlist> valueProperty()
  {
    return value;
  }

  public void setValue(Watchlist value)
  {
    this.value.set(value);
  }

  /**
   * Builds a submenu named after the group, with one item per watchlist, in list order.
   */
  public Menu createGroupMenu(String watchlistGroup, List<Watchlist> watchlists)
  {
    List<MenuItem> watchlistGroupItems = watchlists.stream()
                                                   .map(this::createMenuItem)
                                                   .collect(LambdaUtil.toArrayList(watchlists));

    Menu group = new Menu(watchlistGroup);
    group.getItems().addAll(watchlistGroupItems);
    return group;
  }

  /**
   * The watchlist is stored as user data so the removal code can match items to removed
   * watchlists; choosing the item sets the selector's value.
   */
  private MenuItem createMenuItem(Watchlist watchlist)
  {
    MenuItem item = new MenuItem(watchlist.getName());
    item.setUserData(watchlist);
    item.setOnAction(event -> setValue(watchlist));
    item.setMnemonicParsing(false);
    return item;
  }
}
