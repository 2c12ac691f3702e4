/*
 * Unchecked exception with no fields or custom constructors, marking an invalid session.
 */
package com.cylania.net;

public class InvalidSessionException extends RuntimeException {

}
