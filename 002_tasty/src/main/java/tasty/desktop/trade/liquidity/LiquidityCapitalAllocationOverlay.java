/*
 * Empty-state overlay for liquidity positions, made of a title, a disclaimer loaded from the
 * content service, and two buttons. Each button expands the allocation footer and sets the trading
 * asset type, one to futures options and the other to futures. The disclaimer arrives
 * asynchronously, so its label stays empty until the fetch completes. Layout stacks the title and
 * disclaimer and centers the two buttons below them.
 */
package tasty.desktop.trade.liquidity;

import com.cylania.trade.model.AssetType;
import com.cylania.tw.contentstack.CachingContentStackService;
import com.cylania.tw.contentstack.SmallExchangeContentStackEntryIdentifier;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.liquidity.LiquidityPoolsManager;
import tasty.ui.liquidity.LiquidityPoolsRowManager;

public class LiquidityCapitalAllocationOverlay extends Region {
    
    public static final String CSS_CLASS = "liquidity-pools-positions-overlay";

    private final LiquidityPoolsRowManager liquidityPoolsRowManager;

    private final Button optionsButton = NodeUtil.addStyleClass(new Button("Provide Options Liquidity"), "liquidity-pools-positions-overlay-button");
    private final Button futuresButton = NodeUtil.addStyleClass(new Button("Provide Futures Liquidity"), "liquidity-pools-positions-overlay-button");
    private final Label disclaimerText = NodeUtil.addStyleClass(new Label(), "liquidity-pools-positions-overlay-text");
    private final Label title = NodeUtil.addStyleClass(new Label("Allocate Capital to /S5C"), "liquidity-pools-positions-overlay-title");
    
    private static final double BUTTON_WIDTH = 220.0;

    @Inject
    public LiquidityCapitalAllocationOverlay(LiquidityPoolsManager liquidityPoolsManager,
                                             LiquidityAllocationEntryVisibilityState liquidityAllocationEntryVisibilityState,
                                             CachingContentStackService contentStackService) {
        this.liquidityPoolsRowManager = liquidityPoolsManager.getRowManager();

        // The label text is set in the completion callback, only after the entry has been fetched.
        contentStackService
            .fetchEntry(SmallExchangeContentStackEntryIdentifier.ALLOCATION_EMPTY_STATE)
            .thenAccept(entry -> disclaimerText.setText(entry.getText()));

        // Each button expands the footer before changing the asset type, so the entry panel is
        // open when the new type reaches the trading state.
        optionsButton.setOnMouseClicked(event -> {
            liquidityAllocationEntryVisibilityState.expandFooter();
            liquidityPoolsManager.getTradingState().setAssetType(AssetType.FUTURES_OPTION);
        });
        futuresButton.setOnMouseClicked(event -> {
            liquidityAllocationEntryVisibilityState.expandFooter();
            liquidityPoolsManager.getTradingState().setAssetType(AssetType.FUTURES);
        });
        
        getStyleClass().add(CSS_CLASS);
        
        getChildren().addAll(title, optionsButton, futuresButton, disclaimerText);
    }

    @Override
    protected double computePrefWidth(double height) {
        // Preferred width of three button widths, which is 660, leaving room around the two
        // centered buttons.
        return BUTTON_WIDTH * 3;
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);
        
        // The title takes a 30-high row and the disclaimer a 120-high row, and y carries the next
        // top edge down to the buttons.
        double y = helper.topToBottom(title, helper.contentX, helper.contentY, 30.0);
        y = helper.topToBottom(disclaimerText, helper.contentX, y, 120.0);

        // Buttons sit side by side around the horizontal center, 10px apart
        double halfX = helper.contentWidth / 2.0;
        // With a content width of 660, halfX is 330, so the options button spans 105 to 325 and
        // the futures button spans 335 to 555.
        double leftX = halfX - 5.0 - BUTTON_WIDTH;

        helper.leftToRight(optionsButton, leftX, y, BUTTON_WIDTH, 30.0);
       
        halfX = halfX + 5.0;
        helper.leftToRight(futuresButton, halfX, y, BUTTON_WIDTH, 30.0);
    }
}
