/*
 * Sort order choice with two constants, ascending and descending.
 */
package com.cylania.model;

public enum SortDirection{
    ASC,
    DESC;
}
