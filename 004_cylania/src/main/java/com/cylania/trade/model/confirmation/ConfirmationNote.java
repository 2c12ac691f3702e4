package com.cylania.trade.model.confirmation;

/**
 * Immutable pairing of a note's severity type with its message text.
 */
public class ConfirmationNote {

	private final ConfirmationNoteType type;
	private final String message;

	public ConfirmationNote(final ConfirmationNoteType type, final String message) {
		this.type = type;
		this.message = message;
	}

	public ConfirmationNoteType getType() {
		return this.type;
	}

	public String getMessage() {
		return this.message;
	}
}
