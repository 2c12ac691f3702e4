/*
 * A Dagger factory that builds FuturesRollView. It keeps a provider for each constructor argument.
 * get resolves the session and the entry manager, but passes the account combo box and shape view
 * providers through unchanged, so the view can create those controls itself when it needs them.
 */
package tasty.desktop.trade.futuresroll;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;

public final class FuturesRollView_Factory implements Factory<FuturesRollView> {
  private final Provider<AppSession> appSessionProvider;

  private final Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider;

  private final Provider<AccountComboBox> accountComboBoxProvider;

  private final Provider<AccountShapeView> accountShapeViewProvider;

  public FuturesRollView_Factory(Provider<AppSession> appSessionProvider,
      Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<AccountShapeView> accountShapeViewProvider) {  
    this.appSessionProvider = appSessionProvider;
    this.futuresRollEntryManagerProvider = futuresRollEntryManagerProvider;
    this.accountComboBoxProvider = accountComboBoxProvider;
    this.accountShapeViewProvider = accountShapeViewProvider;
  }

  /**
   * Each call builds a new view and calls get on the session and manager providers again. Whether
   * those return shared instances depends on how they are bound.
   */
  @Override public FuturesRollView get() {    
    return newInstance(appSessionProvider.get(), futuresRollEntryManagerProvider.get(), accountComboBoxProvider, accountShapeViewProvider);  }

  /**
   * Wraps the four providers without resolving any of them.
   */
  public static FuturesRollView_Factory create(Provider<AppSession> appSessionProvider,
      Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<AccountShapeView> accountShapeViewProvider) {  
    return new FuturesRollView_Factory(appSessionProvider, futuresRollEntryManagerProvider, accountComboBoxProvider, accountShapeViewProvider);
  }

  /**
   * Builds the view directly from already resolved values, bypassing the providers for the session
   * and the manager.
   */
  public static FuturesRollView newInstance(AppSession appSession,
      FuturesRollEntryManager futuresRollEntryManager,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<AccountShapeView> accountShapeViewProvider) {
    return new FuturesRollView(appSession, futuresRollEntryManager, accountComboBoxProvider, accountShapeViewProvider);
  }
}
