package com.cylania.javafx.validation;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import javax.validation.ConstraintViolation;
import javax.validation.Validator;

import org.controlsfx.validation.Severity;
import org.controlsfx.validation.ValidationMessage;
import org.controlsfx.validation.decoration.CompoundValidationDecoration;
import org.controlsfx.validation.decoration.StyleClassValidationDecoration;
import org.controlsfx.validation.decoration.ValidationDecoration;

/**
 * Validates one bean with javax.validation and flags the registered controls whose property has a
 * violation.
 */
public class ValidationHelper<E> {

    /**
     * Shared by all helpers and by FlagUtil: highlights the control through a style class and adds
     * a flag.
     */
    public static final ValidationDecoration DEFAULT_DECORATION = new CompoundValidationDecoration(
            new StyleClassValidationDecoration("error-highlight", "warning-highlight"),
            new FlagValidationDecoration()
    );


    private final Validator validator;
    private final ValidationDecoration decorator;
    private final FlagPosition flagPosition;


    /**
     * Target object to validate
     */
    private final E target;

    /**
     * Mapping of property names to {@link ValidationEntry}s
     */
    private final Map<String, ValidationEntry> entryMap;

    /**
     * A helper with no bean: the violations come from the caller, through isValid(Supplier).
     */
    public ValidationHelper(FlagPosition flagPosition, final ValidationEntry... entries) {
        this(null, null, flagPosition, Arrays.asList(entries));
    }

    public ValidationHelper(Validator validator, E target, FlagPosition flagPosition, final ValidationEntry... entries) {
        this(validator, target, flagPosition, Arrays.asList(entries));
    }

    public ValidationHelper(Validator validator, E target, FlagPosition flagPosition, List<ValidationEntry> entries) {
        this(validator, target, flagPosition, entries, DEFAULT_DECORATION);
    }

    public ValidationHelper(Validator validator, E target, FlagPosition flagPosition, List<ValidationEntry> entries, ValidationDecoration decorator) {
        this.validator = validator;
        this.flagPosition = flagPosition;
        this.target = target;
        // Keeps registration order; a later entry with the same name replaces the earlier one in
        // the map.
        this.entryMap = new LinkedHashMap<>(entries.size());
        this.decorator = decorator;

        entries.forEach(entry -> {
            entryMap.put(entry.getName(), entry);
            decorator.applyRequiredDecoration(entry.getControl());
        });
    }

    /**
     * Convenience method to determine if there are any *errors* in a submission
     * @return True if the validation helper contains any controls with errors
     */
    public boolean hasErrors() {
        return !isValid();
    }

    /**
     * Remove all flags, then re-create any necessary
     * @return True if no errors were found, false if the validation helper contains any controls with errors
     */
    public boolean isValid() {
        //remove all flags
        entryMap.values().forEach(entry -> {
            // Every registered control is cleared first, so flags from an earlier run disappear
            // even when the bean is now valid.
            decorator.removeDecorations(entry.getControl());
        });

        Set<ConstraintViolation<E>> violations = validator.validate(target);
        if (violations.isEmpty()) {
            return true;
        }

        violations.forEach(violation -> {
            // Only the first path node is used, so a violation on "address.street" is matched to
            // the entry named "address".
            String name = violation.getPropertyPath().iterator().next().getName();
            String message = violation.getMessage();

            ValidationEntry entry = entryMap.get(name);
            // A violation with no registered control shows no flag but still makes the result
            // false.
            if (null == entry) {
                return;
            }

            ValidationMessage validationMessage = new FlagMessage(entry.getControl(), message, Severity.ERROR, flagPosition);
            decorator.applyValidationDecoration(validationMessage);
        });

        return false;
    }

    /**
     * Like isValid(), with the violations the caller finds instead of the bean's.
     * @return True if the supplier found no violations
     */
    public boolean isValid(Supplier<List<Violation>> validation) {
        entryMap.values().forEach(entry -> decorator.removeDecorations(entry.getControl()));

        List<Violation> violations = validation.get();
        violations.forEach(violation -> {
            ValidationEntry entry = entryMap.get(violation.getName());
            if (null == entry) {
                return;
            }

            decorator.applyValidationDecoration(new FlagMessage(entry.getControl(), violation.getMessage(), Severity.ERROR, flagPosition));
        });

        return violations.isEmpty();
    }

    /**
     * One failed check: the name of the entry to flag and the message to show.
     */
    public static class Violation {
        private final String name;
        private final String message;

        public Violation(String name, String message) {
            this.name = name;
            this.message = message;
        }

        public String getName() {
            return name;
        }

        public String getMessage() {
            return message;
        }
    }
}
