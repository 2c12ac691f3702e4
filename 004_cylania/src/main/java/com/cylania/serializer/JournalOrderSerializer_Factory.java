/*
 * Dagger factory for JournalOrderSerializer held in a single enum constant; each get call builds a
 * new serializer.
 */
package com.cylania.serializer;

import dagger.internal.Factory;

public enum JournalOrderSerializer_Factory implements Factory<JournalOrderSerializer> {
  INSTANCE;

  @Override
  public JournalOrderSerializer get() {
    return new JournalOrderSerializer();
  }

  public static Factory<JournalOrderSerializer> create() {
    return INSTANCE;
  }
}
