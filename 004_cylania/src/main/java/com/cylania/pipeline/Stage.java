/*
 * A single Pipeline step, whose process returns CONTINUE (true) or STOP (false).
 */
package com.cylania.pipeline;

public interface Stage<T> {

    boolean STOP = false;
    boolean CONTINUE = true;

    boolean process(T context);
}
