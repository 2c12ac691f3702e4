package tasty.desktop.javafx;

import javafx.animation.Timeline;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;
import javafx.util.Duration;

import com.cylania.javafx.util.AnimationUtil;
import com.cylania.javafx.util.NodeUtil;

/**
 * Simple notification
 */
public class SimpleNotification extends StackPane {

    /** How long the notification message is fully visible */
    public static final Duration VISIBLE_DURATION = Duration.millis(750);

    /** The CSS class used for styling */
    public static final String CSS_CLASS = "simple-notification";

    /** The CSS class used for styling the notification message */
    public static final String MESSAGE_CSS = "simple-notification-message";

    /** the CSS class used for styling the overlay behind the notification message */
    public static final String OVERLAY_CSS = "simple-notification-message-overlay";

    /** The notification message */
    protected final Label message;

    /** Timeline controlling the visibility of this notification */
    private final Timeline timeline;

    /** The children of the node holding this notification */
    private final ObservableList<Node> containerChildren;

    /**
     *
     * @param containerChildren the list of children of the node holding this <code>SimpleNotification</code>
     */
    public SimpleNotification(ObservableList<Node> containerChildren) {
        message = NodeUtil.addStyleClass(new Label(), MESSAGE_CSS);

        getStyleClass().add(CSS_CLASS);

        this.containerChildren = containerChildren;

        // Unmanaged so showing it over the container does not change the container's layout.
        setManaged(false);
        timeline = AnimationUtil.createFadeOutWithDelay(this, VISIBLE_DURATION, AnimationUtil.DEFAULT_DURATION);
        // Takes itself out of the container once fully faded, so show must add it back each time.
        timeline.setOnFinished(e -> containerChildren.remove(this));

        getChildren().add(message);
    }

    /**
     * Add this <code>SimpleNotification</code> to the list of children of the owner node and
     * starts the visibility timeline. This <code>SimpleNotification</code> will be automatically
     * removed after the timeline has been completed.
     */
    public void show() {
        // Guard keeps a second show during the fade from adding a duplicate child, which would
        // throw.
        if (!containerChildren.contains(this)) {
            containerChildren.add(this);
        }

        timeline.playFromStart();
        // Resets opacity in case show is called during the fade-out, so the message appears fully
        // at once.
        setOpacity(1.0);
    }

    /**
     * The text message property
     * @return StringProperty the text message property
     */
    public StringProperty textProperty() {
        return message.textProperty();
    }

    /**
     * Sets the notification message text
     * @param value the notification message text
     */
    public void setText(String value) {
        message.setText(value);
    }

    /**
     * Returns the notification message text
     * @return String the notification message text
     */
    public String getText() {
        return message.getText();
    }
}
