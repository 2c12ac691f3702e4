/*
 * Names the two possible stage outcomes, continue and stop, as enum constants.
 */
package com.cylania.pipeline;

public enum StageResult {

    CONTINUE,
    STOP;
}
