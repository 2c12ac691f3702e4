/*
 * Shows two side-by-side toggle buttons that choose between futures options and futures, and keeps
 * them in step with the asset type in the shared trading state in both directions. The constructor
 * selects the button for the current asset type before adding any listener. A group listener then
 * writes clicks back to the state, and a state listener moves the selection when the asset type
 * changes elsewhere.
 */
package tasty.desktop.trade.liquidity;

import com.cylania.desktop.util.QaAutomationUtil;
import com.cylania.trade.model.AssetType;

import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.InsetsHelper;
import tasty.ui.liquidity.LiquidityTradingState;

/**
 * Allows the user to select if they trade Futures or Options
 */
public class LiquidityOrderTypeToggle extends Region {

  private final ToggleGroup modeToggleGroup = new ToggleGroup();
  private final ToggleButton optionsButton = new ToggleButton("OPTIONS");
  private final ToggleButton futuresButton = new ToggleButton("FUTURES");
  private final static double BUTTON_HEIGHT = 40;

  private static final String CSS_CLASS = "liquidity-order-type-toggle";
  public static final String CSS_CLASS_OPTIONS = CSS_CLASS + "-options";
  public static final String CSS_CLASS_FUTURES = CSS_CLASS + "-futures";

  public LiquidityOrderTypeToggle(LiquidityTradingState liquidityTradingState) {
    // setup qa
    QaAutomationUtil.withAutomationId(optionsButton, CSS_CLASS_OPTIONS);
    QaAutomationUtil.withAutomationId(futuresButton, CSS_CLASS_FUTURES);

    // setup toggle group
    optionsButton.setToggleGroup(modeToggleGroup);
    futuresButton.setToggleGroup(modeToggleGroup);
    // Binding disable to selected makes the chosen button unclickable, so the user cannot deselect
    // it and leave the group empty; only the other button can be pressed.
    optionsButton.disableProperty().bind(optionsButton.selectedProperty());
    futuresButton.disableProperty().bind(futuresButton.selectedProperty());

    selectAssetType(liquidityTradingState.getAssetType()); // Perform this once at init

    modeToggleGroup.selectedToggleProperty().addListener((observable, oldValue, newValue) -> {
      // Any value other than the options button maps to FUTURES, including a null selection.
      if (newValue == optionsButton) {
        liquidityTradingState.setAssetType(AssetType.FUTURES_OPTION);
      } else {
        liquidityTradingState.setAssetType(AssetType.FUTURES);
      }
    });

    // When the asset type changes, change which button is selected
    liquidityTradingState.assetTypeProperty()
        .addListener((oldValue, newValue) -> selectAssetType(newValue));

    getChildren().addAll(optionsButton, futuresButton);
  }

  @Override
  protected void layoutChildren() {
    InsetsHelper layout = InsetsHelper.create(this);
    // Each button gets half the content width at a fixed height of 40. For a content width of 300,
    // both buttons are 150 wide, and the futures button starts at the x returned from placing the
    // options button.
    double width = layout.contentWidth / 2;
    double below =
        layout.leftToRight(optionsButton, layout.contentX, layout.contentY, width, BUTTON_HEIGHT);
    layout.leftToRight(futuresButton, below, layout.contentY, width, BUTTON_HEIGHT);
  }

  public void selectAssetType(AssetType assetType) {
    if (assetType == AssetType.FUTURES_OPTION) {
      // The requested button is selected first, so the group switches straight from one toggle to
      // the other. Clearing the current one first would briefly leave no selection, which the
      // group listener turns into FUTURES.
      optionsButton.setSelected(true);
      futuresButton.setSelected(false);
    } else {
      futuresButton.setSelected(true);
      optionsButton.setSelected(false);
    }
  }

}
