/*
 * Gives a model's string id; the DAOs treat null as unsaved.
 */
package com.cylania.tw.dao;

public interface TwDaoAdapter<T> {
    String extractId(T model);
}
