/*
 * Specialises KeyAccessor to string keys, leaving the value type open.
 */
package com.cylania.util;

public interface StringKeyAccessor<ValueType> extends KeyAccessor<String, ValueType> {
}
