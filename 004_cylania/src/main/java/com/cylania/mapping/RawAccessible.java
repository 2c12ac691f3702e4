/*
 * Common contract of both source helpers: their content as one String.
 */
package com.cylania.mapping;

public interface RawAccessible {

    String getRawContent();

}
