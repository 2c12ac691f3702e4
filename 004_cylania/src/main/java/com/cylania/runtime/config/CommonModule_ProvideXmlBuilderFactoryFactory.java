/*
 * Exposes the module's XML builder factory method as a provider; each get reaches the module anew
 * and a null result is rejected.
 */
package com.cylania.runtime.config;

import com.cylania.xml.XmlBuilderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvideXmlBuilderFactoryFactory implements Factory<XmlBuilderFactory> {
  private final CommonModule module;

  public CommonModule_ProvideXmlBuilderFactoryFactory(CommonModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * No caching happens here; each call builds a new XmlBuilderFactoryImpl through the module.
   */
  @Override 
  public XmlBuilderFactory get() {
    return Preconditions.checkNotNull(
        module.provideXmlBuilderFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<XmlBuilderFactory> create(CommonModule module) {
    return new CommonModule_ProvideXmlBuilderFactoryFactory(module);
  }
}
