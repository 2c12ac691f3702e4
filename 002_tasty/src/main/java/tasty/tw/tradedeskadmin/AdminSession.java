/*
 * Desktop session whose auth token and account number are fixed at construction. getAuthToken
 * returns the constructor's token, and setAuthToken throws UnsupportedOperationException, so the
 * token cannot be replaced.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.desktop.login.AuthTokenValidator;
import com.cylania.desktop.tw.DesktopTwSession;

public class AdminSession extends DesktopTwSession {
    private final String adminToken;
    /**
     * May hold several numbers separated by commas, which AdminSessionManager splits into separate
     * accounts.
     */
    private final String accountNumber;

    public AdminSession(String adminToken, String accountNumber,
                        AuthTokenValidator authTokenValidator) {
        super(authTokenValidator);
        this.adminToken = adminToken;
        this.accountNumber = accountNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    @Override
    public String getAuthToken() {
        return adminToken;
    }

    @Override
    public void setAuthToken(String authToken) {
        throw new UnsupportedOperationException();
    }
}
