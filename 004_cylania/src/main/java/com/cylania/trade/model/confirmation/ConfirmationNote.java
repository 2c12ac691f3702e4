package com.cylania.trade.model.confirmation;

/**
 * Immutable pairing of a note's severity type with its message text.
 */
public class ConfirmationNote {

	private final ConfirmationNoteType type;
	private final String message;
	/**
	 * The server's code for the note; null for notes made on this side.
	 */
	private final String code;
	/**
	 * A page that tells more about the note; null when there is none.
	 */
	private final String url;

	public ConfirmationNote(final ConfirmationNoteType type, final String message) {
		this(type, message, null, null);
	}

	public ConfirmationNote(final ConfirmationNoteType type, final String message, final String code, final String url) {
		this.type = type;
		this.message = message;
		this.code = code;
		this.url = url;
	}

	public ConfirmationNoteType getType() {
		return this.type;
	}

	public String getMessage() {
		return this.message;
	}

	public String getCode() {
		return this.code;
	}

	public String getUrl() {
		return this.url;
	}
}
