/*
 * Any lambda returning a String can serve, since create is the only method.
 */
package com.cylania.util;

/**
 * Makes unique ids, e.g. random UUID strings.
 */
@FunctionalInterface
public interface UuidFactory {

    String create();

}
