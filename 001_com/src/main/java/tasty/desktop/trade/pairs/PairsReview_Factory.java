package tasty.desktop.trade.pairs;

import com.cylania.desktop.account.control.AccountComboBox;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The Class PairsReview_Factory.
 */
public final class PairsReview_Factory implements Factory<PairsReview> {
  
  /** The pairs trading controller provider. */
  private final Provider<PairsTradingController> pairsTradingControllerProvider;

  /** The account combo box provider. */
  private final Provider<AccountComboBox> accountComboBoxProvider;

  /**
   * Instantiates a new pairs review factory.
   *
   * @param pairsTradingControllerProvider the pairs trading controller provider
   * @param accountComboBoxProvider the account combo box provider
   */
  public PairsReview_Factory(Provider<PairsTradingController> pairsTradingControllerProvider,
      Provider<AccountComboBox> accountComboBoxProvider) {
    this.pairsTradingControllerProvider = pairsTradingControllerProvider;
    this.accountComboBoxProvider = accountComboBoxProvider;
  }

  /* (non-Javadoc)
   * @see javax.inject.Provider#get()
   */
  @Override
  public PairsReview get() {
    // Passes the account provider itself, not a built instance, so PairsReview decides when combo
    // boxes are created.
    return new PairsReview(pairsTradingControllerProvider.get(), accountComboBoxProvider);
  }

  /**
   * Creates the factory.
   *
   * @param pairsTradingControllerProvider the pairs trading controller provider
   * @param accountComboBoxProvider the account combo box provider
   * @return the pairs review factory
   */
  public static PairsReview_Factory create(
      Provider<PairsTradingController> pairsTradingControllerProvider,
      Provider<AccountComboBox> accountComboBoxProvider) {
    // Static creator used by the injection graph; the same as calling the constructor.
    return new PairsReview_Factory(pairsTradingControllerProvider, accountComboBoxProvider);
  }

  /**
   * New instance.
   *
   * @param pairsTradingController the pairs trading controller
   * @param accountComboBoxProvider the account combo box provider
   * @return the pairs review
   */
  public static PairsReview newInstance(PairsTradingController pairsTradingController,
      Provider<AccountComboBox> accountComboBoxProvider) {
    // Builds directly with a ready controller, bypassing the controller provider.
    return new PairsReview(pairsTradingController, accountComboBoxProvider);
  }
}
