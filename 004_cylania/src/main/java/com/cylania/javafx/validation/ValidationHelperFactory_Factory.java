/*
 * Supplies ValidationHelperFactory instances to Dagger, reading the Validator from its provider on
 * each get call.
 */
package com.cylania.javafx.validation;

import dagger.internal.Factory;

import javax.inject.Provider;
import javax.validation.Validator;

public final class ValidationHelperFactory_Factory
  implements Factory<ValidationHelperFactory> {
  private final Provider<Validator> validatorProvider;

  public ValidationHelperFactory_Factory(Provider<Validator> validatorProvider) {  
    // Checked only when assertions are enabled; otherwise a null provider is stored as is.
    assert validatorProvider != null;
    this.validatorProvider = validatorProvider;
  }

  @Override
  public ValidationHelperFactory get() {  
    // Each call builds a new factory; no instance is cached here.
    return new ValidationHelperFactory(validatorProvider.get());
  }

  public static Factory<ValidationHelperFactory> create(Provider<Validator> validatorProvider) {  
    return new ValidationHelperFactory_Factory(validatorProvider);
  }
}
