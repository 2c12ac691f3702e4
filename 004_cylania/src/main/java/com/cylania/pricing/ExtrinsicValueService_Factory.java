/*
 * Hands Dagger one shared factory constant whose get creates a new ExtrinsicValueService.
 */
package com.cylania.pricing;

import dagger.internal.Factory;

public enum ExtrinsicValueService_Factory implements Factory<ExtrinsicValueService> {
  INSTANCE;

  @Override public ExtrinsicValueService get() {
    return new ExtrinsicValueService();
  }

  public static Factory<ExtrinsicValueService> create() {
    return INSTANCE;
  }
}
