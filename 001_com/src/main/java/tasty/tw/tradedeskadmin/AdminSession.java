/*
 * A desktop session that carries an admin token and a raw account-number string. Both are fixed in
 * the constructor.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.desktop.tw.DesktopTwSession;

public class AdminSession extends DesktopTwSession {
  
  private final String adminToken;
  private final String accountNumber;
  
  public AdminSession(String adminToken, String accountNumber) {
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
    // The token cannot be changed after construction; any caller that tries to refresh it gets
    // UnsupportedOperationException.
    throw new UnsupportedOperationException();
  }
}
