/*
 * The outer crypto trading area: the cell collection fills the top, and a 30-pixel footer strip at
 * the bottom holds a logo image and disclaimer text. The logo is loaded from a resource beside
 * this class and scaled to 15 pixels high with its aspect ratio kept. Layout places the footer
 * first, puts the logo at its left and lets the disclaimer take the rest of its width. The
 * collection gets all the height above the footer.
 */
package tasty.desktop.trade.crypto;

import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.CryptoTextResource;

public class CryptoTradingContainer extends Region {
    public static final String CSS_CLASS = "crypto-trading-container";
    public static final double LOGO_HEIGHT = 15;
    /**
     * Centres the 15-pixel logo in the 30-pixel footer: 7.5 + 15 + 7.5 = 30.
     */
    private static final double LOGO_VERTICAL_PADDING = 7.5;

    private final Label cryptoDisclaimer = NodeUtil.addStyleClass(new Label(CryptoTextResource.DISCLAIMER), "crypto-trading-container-disclaimer");

    private static final String ZERO_HASH_LOGO_FILENAME = "zeroHashLogo.png";

    /**
     * `getResource` returns null when the file is absent, so `toString()` would throw while the
     * container is being constructed.
     */
    private final ImageView zeroHashLogo = new ImageView(new Image(this.getClass().getResource(ZERO_HASH_LOGO_FILENAME).toString()));
    private final CryptoTradingCollection cryptoTradingCollection;

    @Inject
    public CryptoTradingContainer(final CryptoTradingCollection cryptoTradingCollection) {
        this.cryptoTradingCollection = cryptoTradingCollection;

        zeroHashLogo.setPreserveRatio(true);
        zeroHashLogo.setFitHeight(LOGO_HEIGHT);
        zeroHashLogo.setSmooth(true);

        getChildren().addAll(
                cryptoTradingCollection,
                cryptoDisclaimer,
                zeroHashLogo
        );
        getStyleClass().add(CSS_CLASS);
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper insets = InsetsHelper.create(this);

        // The width at the 15-pixel fit height, so the disclaimer starts just after the scaled
        // logo.
        final double zeroLogoWidth = zeroHashLogo.prefWidth(LOGO_HEIGHT);

        // The footer top sits 30 pixels above the bottom content edge; both the logo and the
        // disclaimer are positioned from it.
        final double disclaimerY = insets.getBottomToTopStart() - 30.0;
        final double nextX = insets.leftToRight(zeroHashLogo, insets.contentX + 5.0, disclaimerY + LOGO_VERTICAL_PADDING,  zeroLogoWidth, LOGO_HEIGHT);
        cryptoDisclaimer.resizeRelocate(nextX, disclaimerY, insets.remainingWidthRight(nextX), 30.0);

        // Given only the height above the footer, so cells never overlap the disclaimer.
        cryptoTradingCollection.resizeRelocate(insets.contentX, insets.contentY, insets.contentWidth, insets.remainingHeightTop(disclaimerY));
    }
}
