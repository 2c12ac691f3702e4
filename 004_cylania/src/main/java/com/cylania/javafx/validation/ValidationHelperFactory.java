/*
 * An injectable singleton holding the shared Validator; createHelper builds a ValidationHelper
 * with DEFAULT_DECORATION for one bean and its entries.
 */
package com.cylania.javafx.validation;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.validation.Validator;

@Singleton
public class ValidationHelperFactory {
    private final Validator validator;

    @Inject
    public ValidationHelperFactory(Validator validator) {
        this.validator = validator;
    }

    public <E> ValidationHelper<E> createHelper(E target, FlagPosition flagPosition, ValidationEntry... entries) {
        return new ValidationHelper<>(validator, target, flagPosition, entries);
    }
}
