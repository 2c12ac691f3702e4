/*
 * Shows an account's shape as the graphic of a menu button whose items let the user pick a
 * different icon for that account. resetShapeColorMenuSafely updates the shape and rebuilds the
 * items from the icons SequencedAccountShapeUtil offers for the account. Choosing an item stores
 * the icon's color name in the account's preferences and on the account. It then calls
 * resetShapeColorMenuSafely again, so the shape and menu reflect the new color.
 */
package com.cylania.desktop.account.control;

import com.cylania.net.AppSession;
import com.cylania.preference.account.AccountPreferences;
import com.cylania.trade.model.Account;

import java.util.List;

import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;

import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.control.util.ColorUtil;
import com.cylania.desktop.icon.IconView;
import tasty.ui.account.AccountIcon;
import tasty.ui.account.SequencedAccountShapeUtil;

/**
 * Account shape with a menu for picking the account's icon color.
 */
public class EditableAccountShapeView extends MenuButton {

   private final AccountPreferences accountPreferences;
   private final AccountShapeView accountShapeView;

   @Inject
   public EditableAccountShapeView(AppSession appSession, Provider<AccountShapeView> accountShapeViewProvider) {
      accountPreferences = appSession.getAccountPreferences();
      // The class name is the cell's CSS class plus a "-menu" suffix, which ties this button's
      // styling to that cell's stylesheet rules.
      getStyleClass().addAll(AccountDescriptionIndicatorCell.CSS_CLASS + "-menu");

      accountShapeView = accountShapeViewProvider.get();
      setGraphic(accountShapeView);
   }

   public void resetShapeColorMenuSafely(@Nullable Account account) {
      accountShapeView.setAccount(account);
      // Items are cleared before the null check, so a null account leaves an empty menu while the
      // shape is set to null.
      getItems().clear();
      if(null != account) {
         final var menuItems = buildAvailableAccountIconMenuItems(account);
         getItems().addAll(menuItems);
      }
   }

   private List<MenuItem> buildAvailableAccountIconMenuItems(Account account) {
      return SequencedAccountShapeUtil.getPossibleFontIcons(account).stream()
          .map(accountIcon -> buildIconMenuItem(account, accountIcon))
          .toList();
   }

   public MenuItem buildIconMenuItem(Account account, AccountIcon accountIcon) {
      IconView iconView = buildIconView(accountIcon);
      // The item has no text, so its icon view is its only visible content.
      MenuItem menuItem = new MenuItem(null, iconView);
      menuItem.setOnAction(event -> onAccountIconSelected(account, accountIcon));
      return menuItem;
   }

   public static IconView buildIconView(AccountIcon icon) {
      IconView iconView = new IconView();
      iconView.setIcon(icon);
      iconView.setFill(ColorUtil.convertBouleColor(icon.getColor()));
      return iconView;
   }

   public void onAccountIconSelected(Account account, AccountIcon accountIcon) {
      // If either argument is null, selection does nothing and leaves preferences, account and
      // menu unchanged.
      if (account != null && accountIcon != null) {
         String iconColorName = accountIcon.getColor().getName();
         accountPreferences.getIndividualAccountPreferences(account).setIconColor(iconColorName);
         account.setIconColor(iconColorName);
         resetShapeColorMenuSafely(account);
      }
   }

}
