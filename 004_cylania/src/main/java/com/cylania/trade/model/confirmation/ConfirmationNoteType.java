/*
 * Two severities a confirmation note can carry: warning or error.
 */
package com.cylania.trade.model.confirmation;

public enum ConfirmationNoteType {

	WARNING, ERROR
}
