/*
 * Keeps login values under one node: the last login name, a remember-username flag, the session
 * identity and a chart settings save location. clearSessionDetails removes the identity.
 * clearStaleUsername removes the last login name only when the flag reads false.
 */
package com.cylania.desktop.preferences;

import java.util.prefs.Preferences;

import com.cylania.desktop.preferences.impl.BasePreferences;
import com.cylania.desktop.preferences.impl.BooleanPreference;
import com.cylania.desktop.preferences.impl.StringPreference;

public class TwPreferences extends BasePreferences
{
  /**
   * Field initializers run after super(node) returns, so each preference here is created against a
   * base already bound to the node.
   */
  public final StringPreference lastLogin = new StringPreference(this, "lastLogin", null);
  public final BooleanPreference rememberUsernameChecked =
    new BooleanPreference(this, "rememberUsernameChecked", true);
  public final StringPreference sessionId = new StringPreference(this, "sessionId", null);
  public final StringPreference username = new StringPreference(this, "username", null);
  public final StringPreference email = new StringPreference(this, "email", null);
  public final StringPreference lastChartSettingSaveLocation = new StringPreference(this, "lastChartSettingSaveLocation", null);

  public TwPreferences(Preferences node)
  {
    super(node);
  }

  /**
   * Clears the stored session id and the identity it represents.
   */
  public void clearSessionDetails()
  {
    sessionId.clear();
    username.clear();
    email.clear();
  }

  /**
   * When the remember-me checkbox is unchecked, drop the previously entered
   * username.
   */
  public void clearStaleUsername()
  {
    // The flag reads true when never stored, so the name is dropped only after false has been
    // saved.
    if (!rememberUsernameChecked.get())
    {
      lastLogin.clear();
    }
  }

}
