/*
 * Header strip for the liquidity pools screen. On the left, a "PENDING MAKER CREDITS" caption sits
 * over a label showing the current account's liquidity pool rebate. On the right, an "INTRODUCING
 * LIQUIDITY POOLS" caption sits over a "Learn More" link that opens a web page in the system
 * browser through HostServices. The rebate label is pointed at the current account when it is
 * built, and a listener re-points it whenever the accounts manager switches accounts. Layout
 * places each captioned pair at its preferred width and the full content height.
 */
package tasty.desktop.trade.liquidity;

import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.trade.position.MutableBouleableAccountStatistics;

import javafx.application.HostServices;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.boule.UiAccount;

public class SharedLiquidityTradingHeader extends Region {

    public static final String INTRODUCING_LIQUIDITY_POOLS = "INTRODUCING LIQUIDITY POOLS";
    private final UnifiedAccountsManager accountsManager;
    private final HostServices hostServices;
    private final SimpleVerticalLabeled pendingMakerCreditsLabeled;
    private final SimpleVerticalLabeled learnMoreLabeled;

    private static final String CSS_CLASS = "liquidity-pools-controls";

    @Inject
    public SharedLiquidityTradingHeader(UnifiedAccountsManager accountsManager, HostServices hostServices) {
        this.accountsManager = accountsManager;
        this.hostServices = hostServices;

        pendingMakerCreditsLabeled = NodeUtil.addStyleClass(new SimpleVerticalLabeled("PENDING MAKER CREDITS", createLabel()), CSS_CLASS);

        learnMoreLabeled = NodeUtil.addStyleClass(new SimpleVerticalLabeled(INTRODUCING_LIQUIDITY_POOLS, createHyperlink()), "liquidity-pools-controls-introduction");
        getChildren().setAll(pendingMakerCreditsLabeled, learnMoreLabeled);
    }

    private Node createHyperlink() {
        Hyperlink hyperlink = new Hyperlink("Learn More");
        // Starts in the visited state, so the link is drawn with visited styling from the first
        // frame.
        hyperlink.setVisited(true);
        hyperlink.setAlignment(Pos.CENTER);
        // Consumes the action, then hands the page address to HostServices, which opens it outside
        // the application.
        hyperlink.setOnAction(event -> {
            event.consume();
            hostServices.showDocument("https://www.google.com/search?q=liquidity+allocation");
        });
        return hyperlink;
    }

    private Label createLabel() {
        FxBouleAdapter<MutableBouleableAccountStatistics, Label> adapter = FxBoule.label(new Label(), UiAccount.LIQUIDITY_POOL_REBATE);

        // Seeded with the current account here, while the listener below covers later account
        // changes.
        adapter.setSource(accountsManager.getCurrentAccount());
        accountsManager.currentAccountProperty().addSimpleListener(adapter::setSource);
        return adapter.getNode();
    }

    @Override
    protected void layoutChildren() {

        InsetsHelper insets = InsetsHelper.create(this);

        // startX holds the top inset and startY the left inset. They are passed as y and x, so the
        // left pair sits 20 in from the left edge at the top.
        double startX = insets.getTop();
        double startY = insets.getLeft();
        double rightStartX = insets.getRightToLeftStart();

        insets.leftToRight(pendingMakerCreditsLabeled, startY + 20, startX, pendingMakerCreditsLabeled.prefWidth(-1), insets.contentHeight);
        // The right pair ends 10 short of the right edge and sits 5 below the top.
        insets.rightToLeft(learnMoreLabeled, rightStartX - 10, startX + 5, learnMoreLabeled.prefWidth(-1), insets.contentHeight);
    }
}
