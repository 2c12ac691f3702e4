/*
 * Hands out the DoughLogger for a given class.
 */
package com.cylania.util;

/**
 * Creates the {@link DoughLogger} of a class; the platform supplies the implementation.
 */
public interface DoughLoggerFactory {

    DoughLogger getLogger(Class<?> clazz);
}
