/*
 * List cell that renders an account as its shape graphic followed by a privacy-aware display name.
 * The shape view is bound to the cell's item property, so it follows item changes by itself.
 * updateItem only points the renderer at the new account, or clears it for empty cells.
 */
package com.cylania.desktop.account.control;

import com.cylania.net.AppSession;
import com.cylania.trade.model.Account;
import com.cylania.trade.position.MutableBouleableAccountStatistics;

import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Labeled;
import javafx.scene.control.ListCell;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import tasty.ui.boule.UiAccountPrivacyAware;

public class AccountComboBoxListCell extends ListCell<Account> {
  public static final String CSS_CLASS = "accounts-selector-combo-box-list-cell";

  private final AccountShapeView accountShapeView;
  private final FxBouleAdapter.PrivacyAware<MutableBouleableAccountStatistics, Labeled> renderer;

  @Inject
  public AccountComboBoxListCell(
      AppSession appSession,
      Provider<AccountShapeView> accountShapeViewProvider
  ) {
    renderer = FxBoule.privacyAwareLabel(appSession, this);
    getStyleClass().add(CSS_CLASS);
    accountShapeView = accountShapeViewProvider.get();
    setGraphic(accountShapeView);
    accountShapeView.accountProperty().bind(itemProperty());
    setContentDisplay(ContentDisplay.LEFT);
    // The renderer writes the name into this cell's text, so updateItem never calls setText for a
    // real account.
    renderer.setField(UiAccountPrivacyAware.DISPLAY_NAME);
  }

  @Override protected void updateItem(Account item, boolean empty) {
    super.updateItem(item, empty);
    if (empty || null == item) {
      setText(null);
      renderer.setSource(null);
      return;
    }
    // Restores the shape view if the graphic was set to null elsewhere, since it is the only
    // graphic this cell ever uses.
    if (null == getGraphic()) { setGraphic(accountShapeView); }
    renderer.setSource(item);
  }
}
