/*
 * Constant texts for the crypto trading screens, plus a link target read from the cryptoWarningUrl
 * system property. The property is read once when the class loads, so setting it later has no
 * effect.
 */
package tasty.ui.orderentry;

/**
 * Texts of the crypto trading screens.
 */
public final class CryptoTextResource {

    public static final String NOT_SELLABLE_TEXT = "You can only sell coins you hold. Crypto cannot be sold short.";

    public static final String CRYPTO_WARNING = "Cryptocurrency trading is not available in every account. Learn more";

    /**
     * The page the warning links to; it comes from the setting cryptoWarningUrl (none when unset).
     */
    public static final String CRYPTO_WARING_URL = System.getProperty("cryptoWarningUrl", "");

    public static final String DISCLAIMER = "Cryptocurrency trading is highly speculative and involves a high degree of risk, "
            + "including the possible loss of the whole amount traded.";

    private CryptoTextResource() {
    }
}
