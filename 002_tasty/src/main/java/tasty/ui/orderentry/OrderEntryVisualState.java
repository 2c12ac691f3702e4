/*
 * Names the three steps of an order entry screen and answers which of them shows the review button
 * and which is the confirmation step.
 */
package tasty.ui.orderentry;

/**
 * The step an order entry screen is in: entering a new order, editing a sent one, or confirming
 * (reviewing before sending).
 */
public enum OrderEntryVisualState {
    NEW,
    EDIT,
    CONFIRMATION;

    /** In NEW and EDIT the review button starts the confirmation. */
    public boolean showReviewButton() {
        return this != CONFIRMATION;
    }

    public boolean isConfirmation() {
        return this == CONFIRMATION;
    }
}
