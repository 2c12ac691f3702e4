/*
 * Contract for filling a target from a source model, returning a RequestState for that work.
 */
package com.cylania.util;

public interface AsyncParser<TargetType, SourceType> {
    RequestState parse(TargetType target, SourceType model);
}
