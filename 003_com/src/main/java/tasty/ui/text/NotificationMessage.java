/*
 * Holds a title and its text as final fields that are set once in the constructor and never
 * checked for null.
 */
package tasty.ui.text;

/**
 * A short notice for the user: a title and its text.
 */
public class NotificationMessage {

    private final String title;
    private final String text;

    public NotificationMessage(String title, String text) {
        this.title = title;
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
