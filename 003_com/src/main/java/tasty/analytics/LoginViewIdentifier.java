/*
 * Automation identifiers of the login view's three controls, built from the constant names.
 */
package tasty.analytics;

/**
 * Automation identifiers of the login view; each identifier is the view's prefix and the
 * constant's name in lower case, e.g. "login.login_button".
 */
public enum LoginViewIdentifier implements ViewIdentifier {
    LOGIN_BUTTON,
    PASSWORD_TEXT_FIELD,
    USERNAME_TEXT_FIELD;

    @Override
    public String getIdentifier() {
        // The identifiers follow any rename of the constants.
        return "login." + name().toLowerCase();
    }
}
