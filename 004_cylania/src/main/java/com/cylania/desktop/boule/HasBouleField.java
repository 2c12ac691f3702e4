/*
 * Lets an object expose the BouleField that formats and observes its value.
 */
package com.cylania.desktop.boule;

import com.cylania.boule.Bouleable;

public interface HasBouleField<T extends Bouleable> {
    BouleField<T> getBouleField();
}
