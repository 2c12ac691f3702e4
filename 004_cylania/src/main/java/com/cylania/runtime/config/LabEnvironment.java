/*
 * Adds no members, so it behaves exactly like StagingEnvironment under its own type.
 */
package com.cylania.runtime.config;

import com.cylania.config.StagingEnvironment;

public final class LabEnvironment extends StagingEnvironment {
}
