/*
 * A single-method strategy that derives a value from a source object.
 */
package com.cylania.boule.computed;

public interface Computer<ReturnType, SourceType> {

    public ReturnType compute(SourceType source);
}
