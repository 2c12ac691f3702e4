package com.cylania.util;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * One instance per signed-in session.
 */
@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface SessionScope {
}
