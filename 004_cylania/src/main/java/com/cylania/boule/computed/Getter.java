/*
 * A Computer that also reports which property Key it reads.
 */
package com.cylania.boule.computed;

import com.cylania.boule.Key;

public interface Getter<ReturnType, SourceType> extends Computer<ReturnType, SourceType> {

    public Key getProperty();

}
