/*
 * Table cell that draws an account row's description: an account shape, a privacy-aware display
 * name, the account number's last digits, and an AUTO badge for auto-trading accounts. The inner
 * AccountDescription region lays these out. The assisted editIconColor flag, fixed at
 * construction, chooses a plain AccountShapeView or an EditableAccountShapeView, and exactly one
 * of the two fields is non-null afterwards. updateItem shows a TOTALS label for
 * SummaryAccountStatistics rows and otherwise feeds the row's Account, possibly null, to the
 * shape, both renderers and the badge.
 */
package com.cylania.desktop.account.control;

import com.cylania.net.AppSession;
import com.cylania.trade.model.Account;
import com.cylania.trade.position.MutableBouleableAccountStatistics;
import com.cylania.trade.position.SummaryAccountStatistics;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import javafx.scene.Node;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.Region;

import javax.inject.Provider;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import tasty.desktop.control.util.TooltipUtil;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiAccountPrivacyAware;

public class AccountDescriptionIndicatorCell extends SimpleTableCell<MutableBouleableAccountStatistics> {
  /**
   * Creates cells; with editIconColor the shape is a menu for picking the account's icon color.
   */
  @AssistedFactory
  public interface Factory {
    AccountDescriptionIndicatorCell create(boolean editIconColor);
  }

  public static final String CSS_CLASS = "account-summary-display-name-cell";
  public static final String DESCRIPTION_CLASS = CSS_CLASS + "-description";

  private class AccountDescription extends Region {
    private AccountDescription() {
      // The children are the same node instances the cell's fields hold, so changes made in
      // updateItem show here directly. This is also why the constructor creates this region only
      // after shapeNode is assigned.
      getChildren().setAll(shapeNode, displayNameLabel, accountIdLabel, autoTradeIndicator);
    }

    @Override protected void layoutChildren() {
      InsetsHelper helper = InsetsHelper.create(this);
      double x = helper.contentX;

      double indicatorHeight = shapeNode.prefHeight(-1);
      // The shape keeps its preferred height and is centred vertically; for example, content 20
      // high and a shape 12 high give indicatorY = contentY + 4.
      double indicatorY = helper.contentY + (helper.contentHeight - indicatorHeight)/2;
      x = helper.leftToRight(shapeNode, x, indicatorY, shapeNode.prefWidth(-1), indicatorHeight);
      x += 3;

      double accountIdWidth = accountIdLabel.prefWidth(helper.contentHeight);
      // The id label keeps its preferred width and the name takes what remains up to the content's
      // right edge. With contentX 5, contentWidth 200, x at 25 after the shape and the gap, and an
      // id 40 wide, the name gets 200 - 40 - 25 + 5 = 140.
      double nameWidth = helper.contentWidth - accountIdWidth - x + helper.contentX;
      x = helper.leftToRight(displayNameLabel, x, nameWidth);
      helper.leftToRight(accountIdLabel, x, accountIdWidth);

      // The auto-trade badge is unmanaged and sits in the bottom-right corner.
      double width = autoTradeIndicator.prefWidth(-1);
      double height = autoTradeIndicator.prefHeight(-1);

      autoTradeIndicator.resizeRelocate(helper.getRightToLeftStart() - width, helper.getBottomToTopStart() - height - 1, width, height);
    }
  }

  public static Label buildAutoTradeIndicator() {
    Label lbl = new Label("AUTO");
    // Being unmanaged keeps the badge out of the region's preferred-size computation, so it can
    // overlap the labels instead of taking up row width.
    lbl.setManaged(false);
    lbl.getStyleClass().add("account-number-auto-trade-indicator");
    Tooltip.install(lbl, TooltipUtil.createTooltip("Autotrade Enabled Account"));
    return lbl;
  }


  private final AccountShapeView accountShapeView;
  /**
   * Null unless the icon color can be edited; then it holds accountShapeView and is what is shown.
   */
  private final EditableAccountShapeView editableAccountShapeView;
  /**
   * This holds whichever shape view the flag chose; the layout code reaches the shape only through
   * this field.
   */
  private final Node shapeNode;
  private final Label displayNameLabel = NodeUtil.addStyleClass(new Label(), DESCRIPTION_CLASS);
  private final FxBouleAdapter.PrivacyAware<MutableBouleableAccountStatistics, Labeled> displayNameRenderer;
  private final Label accountIdLabel = NodeUtil.addStyleClass(new Label(), DESCRIPTION_CLASS);
  private final FxBouleAdapter.PrivacyAware<MutableBouleableAccountStatistics, Labeled> accountIdRenderer;
  private final Label autoTradeIndicator = buildAutoTradeIndicator();
  private final Label totalLabel = NodeUtil.addStyleClass(new Label("TOTALS"), DESCRIPTION_CLASS);
  private final AccountDescription accountDescription;

  @AssistedInject
  public AccountDescriptionIndicatorCell(
      AppSession appSession,
      Provider<AccountShapeView> accountShapeViewProvider,
      Provider<EditableAccountShapeView> editableAccountShapeViewProvider,
      @Assisted boolean editIconColor
  ) {
    if (editIconColor) {
      editableAccountShapeView = editableAccountShapeViewProvider.get();
      accountShapeView = null;
      shapeNode = editableAccountShapeView;
    } else {
      editableAccountShapeView = null;
      accountShapeView = accountShapeViewProvider.get();
      shapeNode = accountShapeView;
    }
    getStyleClass().add(CSS_CLASS);
    setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
    displayNameRenderer = FxBoule.privacyAwareLabel(appSession, displayNameLabel);
    displayNameRenderer.setField(UiAccountPrivacyAware.DISPLAY_NAME_ONLY);
    accountIdRenderer = FxBoule.privacyAwareLabel(appSession, accountIdLabel);
    accountIdRenderer.setField(UiAccountPrivacyAware.LAST_DIGITS_ONLY);
    accountDescription = new AccountDescription();
    setGraphic(accountDescription);
  }

  @Override protected void updateItem(MutableBouleableAccountStatistics item, boolean empty) {
    super.updateItem(item, empty);
    // The check comes first, so summary rows never touch the shape view or the renderers, which
    // keep whatever account they were last given.
    if (item instanceof SummaryAccountStatistics) {
      // Other rows put the AccountDescription graphic back below.
      setGraphic(totalLabel);
      return;
    }
    setGraphic(accountDescription);
    // An empty cell arrives here with a null item, so the shape, both labels and the badge are all
    // cleared through a null account.
    Account account = null == item ? null : item.getAccount();

    if (null == editableAccountShapeView) {
      accountShapeView.setAccount(account);
    } else {
      editableAccountShapeView.resetShapeColorMenuSafely(account);
    }
    displayNameRenderer.setSource(account);
    accountIdRenderer.setSource(account);
    autoTradeIndicator.setVisible(null != account && account.isAutoTradeEnabled());
  }
}
