package tasty.desktop.trade.crypto;

import dagger.internal.Factory;

/**
 * Stateless factory: every get() builds a new disclosure, and create() always returns the same
 * shared factory.
 */
public final class CryptoTradingDisclosure_Factory implements Factory<CryptoTradingDisclosure> {
  @Override
  public CryptoTradingDisclosure get() {
    return newInstance();
  }

  public static CryptoTradingDisclosure_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CryptoTradingDisclosure newInstance() {
    return new CryptoTradingDisclosure();
  }

  /**
   * Holder class, so the shared factory is created on the first create() call and the JVM's class
   * initialisation keeps that thread safe.
   */
  private static final class InstanceHolder {
    private static final CryptoTradingDisclosure_Factory INSTANCE = new CryptoTradingDisclosure_Factory();
  }
}
