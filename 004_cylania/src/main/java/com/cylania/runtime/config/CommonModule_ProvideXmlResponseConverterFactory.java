/*
 * Wraps the module's XML response converter method in a provider that calls it on each get and
 * fails fast on null.
 */
package com.cylania.runtime.config;

import com.cylania.net.XmlResponseConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvideXmlResponseConverterFactory implements Factory<XmlResponseConverter> {
  private final CommonModule module;

  public CommonModule_ProvideXmlResponseConverterFactory(CommonModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * The error text names the rule broken: the provide method is not marked as allowed to return
   * null.
   */
  @Override 
  public XmlResponseConverter get() {
    return Preconditions.checkNotNull(
        module.provideXmlResponseConverter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<XmlResponseConverter> create(CommonModule module) {
    return new CommonModule_ProvideXmlResponseConverterFactory(module);
  }
}
