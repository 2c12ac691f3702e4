/*
 * Shows the current position as three rows: cost and net liquidation in dollars, and quantity in
 * coins. Each row has a styled title on the left and a bound value placed from the right, and the
 * quantity row also has an icon button that asks the trading manager to flatten the position. All
 * three values read from one adapter that follows the position entry of the manager's
 * position-order helper, so they refresh together when that entry changes. The region asks for a
 * fixed 60 pixels of content height, and layoutChildren splits it into three equal rows.
 */
package tasty.desktop.trade.crypto;

import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.position.BouleablePositionStatistics;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.scene.text.TextFlow;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import tasty.desktop.control.util.TooltipUtil;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiPositionEntry;
import tasty.ui.boule.UiPositionStatisticsDirection;
import tasty.ui.orderentry.CryptoTradingManager;
import tasty.ui.position.UnderlyingPositionOrderViewHelper;

public class CryptoTradingPositionDetail extends Region {
   /*
      Cost (Dollar)                  Cost
      Net Liq (Dollar)               Net Liq
      Position (Coin)   [Button]     Quantity
    */

   public static final String CSS_CLASS = "crypto-trading-position-detail";
   /**
    * Each row title joins a main label and a sub label in one TextFlow, so the unit suffix can be
    * styled apart from the label text.
    */
   public static final String MAIN_TITLE = "crypto-trading-position-detail-main-title";
   public static final String SUB_TITLE = "crypto-trading-position-detail-sub-title";
   public static final String ROW = "crypto-trading-position-detail-row";
   public static final String VALUE = "crypto-trading-position-detail-value";
   public static final String FLATTEN_BUTTON = "crypto-trading-flatten-position-icon-button";

   /**
    * Content height for all three rows together; computePrefHeight adds the insets to it, and
    * POSITION_ROW_HEIGHT divides it by three.
    */
   private static final double HEIGHT = 60;

   // Cost
   private final FxBouleAdapter.Direction<BouleablePositionStatistics, Label> costValue = FxBoule.directionLabel(
         new Label(),
         UiPositionStatisticsDirection.COST);
   private final TextFlow costTitle;

   {
      // Instance initializer blocks run in textual order with the field initializers, so each
      // title is built right after its value field and before the constructor body runs.
      Label costMain = NodeUtil.addStyleClass(new Label("Cost "), MAIN_TITLE);
      Label costSub = NodeUtil.addStyleClass(new Label("(Dollar)"), SUB_TITLE);

      costTitle = NodeUtil.addStyleClass(new TextFlow(costMain, costSub), ROW);
   }

   // Net Liq
   private final FxBouleAdapter.Direction<BouleablePositionStatistics, Label> netLiqValue = FxBoule.directionLabel(
         new Label(),
         UiPositionStatisticsDirection.NET_LIQ);
   private final TextFlow netLiqTitle;

   {
      Label netLiqMain = NodeUtil.addStyleClass(new Label("Net Liq "), MAIN_TITLE);
      Label netLiqSub = NodeUtil.addStyleClass(new Label("(Dollar)"), SUB_TITLE);

      netLiqTitle = NodeUtil.addStyleClass(new TextFlow(netLiqMain, netLiqSub), ROW);
   }

   // Quantity
   private final FxBouleAdapter<BouleablePositionStatistics, Label> quantityValue = FxBoule.label(
         new Label(),
         UiPositionEntry.QUANTITY);
   private final TextFlow quantityTitle;

   {
      Label quantityMain = NodeUtil.addStyleClass(new Label("Position "), MAIN_TITLE);
      Label quantitySub = NodeUtil.addStyleClass(new Label("(Coin)"), SUB_TITLE);

      quantityTitle = new TextFlow(quantityMain, quantitySub);
   }

   /**
    * Exposes the helper's positionEntry as a read-only JavaFX value; every value label binds its
    * source to it, and the flatten action reads it.
    */
   private final ReadOnlyPropertyAdapter<UnderlyingPositionOrderViewHelper, PositionEntry> positionEntryAdapter;
   private final IconButton flattenButton;

   public CryptoTradingPositionDetail (final CryptoTradingManager cryptoTradingManager) {
      positionEntryAdapter = new ReadOnlyPropertyAdapter<>(
            this,
            "positionEntry",
            UnderlyingPositionOrderViewHelper.Property.positionEntry,
            UnderlyingPositionOrderViewHelper::getPositionEntry);
      // Connects the adapter to the manager's helper, which is the only source the three value
      // labels are bound to below.
      positionEntryAdapter.setTargetBoule(cryptoTradingManager.getPositionOrderHelper());

      costValue.sourceProperty().bind(positionEntryAdapter);
      NodeUtil.addStyleClass(costValue.getNode(), VALUE, ROW);

      netLiqValue.sourceProperty().bind(positionEntryAdapter);
      NodeUtil.addStyleClass(netLiqValue.getNode(), VALUE, ROW);

      quantityValue.sourceProperty().bind(positionEntryAdapter);
      NodeUtil.addStyleClass(quantityValue.getNode(), VALUE);

      flattenButton = NodeUtil.addStyleClass(new IconButton(GlyphIcon.DOWNLOAD_ALT), FLATTEN_BUTTON);
      // Consumes the click so it goes no further up the scene graph. The adapter is read at click
      // time, so the entry flattened is whichever one is current then, not one captured at
      // construction.
      flattenButton.setOnAction(event -> {
         event.consume();
         cryptoTradingManager.flattenPosition(positionEntryAdapter.get());
      });
      flattenButton.getStyleClass().add(FLATTEN_BUTTON);
      flattenButton.setTooltip(TooltipUtil.createTooltip("Flatten Position"));

      getStyleClass().add(CSS_CLASS);

      // The order of children only sets painting order; layoutChildren places each node through
      // its own field.
      getChildren().addAll(
            costTitle,
            costValue.getNode(),
            netLiqTitle,
            netLiqValue.getNode(),
            quantityTitle,
            quantityValue.getNode(),
            flattenButton
      );
   }

   /**
    * Width is ignored: with top and bottom insets of 4, the preferred height is 4 + 4 + 60 = 68.
    */
   @Override
   protected double computePrefHeight (final double width) {
      Insets insets = getInsets();
      return insets.getTop() + insets.getBottom() + HEIGHT;
   }

   @Override
   public void layoutChildren () {
      InsetsHelper helper = InsetsHelper.create(this);

      // y advances by one row height per row, so with contentY 0 the rows start at 0, 20 and 40.
      double y = helper.contentY;

      // Each title is laid from the left edge at its preferred width, and leftToRight returns the
      // x where the free space begins. The value is then placed from the right edge within the
      // width remaining to the right of that x.
      double x = helper.leftToRight(
            costTitle,
            helper.contentX, y,
            costTitle.prefWidth(-1), POSITION_ROW_HEIGHT);

      helper.rightToLeft(
            costValue.getNode(),
            helper.getRightToLeftStart(), y,
            helper.remainingWidthRight(x), POSITION_ROW_HEIGHT);

      y += POSITION_ROW_HEIGHT;
      x = helper.leftToRight(
            netLiqTitle,
            helper.contentX, y,
            netLiqTitle.prefWidth(-1), POSITION_ROW_HEIGHT);

      helper.rightToLeft(
            netLiqValue.getNode(),
            helper.getRightToLeftStart(), y,
            helper.remainingWidthRight(x), POSITION_ROW_HEIGHT);

      y += POSITION_ROW_HEIGHT;
      x = helper.leftToRight(
            quantityTitle,
            helper.contentX, y,
            quantityTitle.prefWidth(-1), POSITION_ROW_HEIGHT);
      // Five-pixel gap between the quantity title and the flatten button.
      x += 5;

      // The button is asked for its preferred width at a height of HEIGHT/3 = 20 and is given that
      // 20-pixel height, so it fills the row; the quantity value then gets only the space to the
      // right of the button.
      x = helper.leftToRight(
            flattenButton,
            x, y,
            flattenButton.prefWidth(HEIGHT/3), HEIGHT/3);

      helper.rightToLeft(quantityValue.getNode(),
                         helper.getRightToLeftStart(), y,
                         helper.remainingWidthRight(x),
                         POSITION_ROW_HEIGHT);
   }

   /**
    * Height of each row, 60 / 3 = 20. It is a constant expression fixed at compile time, so
    * declaring it after the instance members does not matter.
    */
   public static final double POSITION_ROW_HEIGHT = HEIGHT / 3;
}
