/*
 * A logo image built from a dark and a light image file handed to ThemeAwareImageView, 20 high by
 * default. The height goes to the base class and also sets the fit height, with smoothing enabled.
 */
package tasty.desktop.trade.crypto;

import tasty.desktop.control.ThemeAwareImageView;

public class ZeroHashLogoView extends ThemeAwareImageView {

    public static final double DEFAULT_LOGO_HEIGHT = 20.0;

    private static final String DARK_FILENAME = "tasty/desktop/trade/crypto/zeroHashLogo.png";
    private static final String LIGHT_FILENAME = "tasty/desktop/trade/crypto/zeroHashLogoLight.png";

    public ZeroHashLogoView() {
        this(DEFAULT_LOGO_HEIGHT);
    }

    public ZeroHashLogoView(double height) {
        super(DARK_FILENAME, LIGHT_FILENAME, height);
        setFitHeight(height);
        setSmooth(true);
    }
}
