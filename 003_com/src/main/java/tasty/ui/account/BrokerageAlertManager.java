/*
 * Turns isError changes of the watched RequestState targets into a list of messages. addTarget
 * registers the shared isErrorObserver on a target. When the target's isError turns on,
 * handleErrorChanged builds a message with the formatter registered for the target's exact class,
 * or takes the target's own error message, and records it under the target. Turning off, or
 * removeTarget, drops that target's message, and updateError fires Property.error only when the
 * list goes from empty to non-empty or back.
 */
package tasty.ui.account;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.util.ArrayProxy;
import com.cylania.util.RequestState;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Collects the error messages of the request states it watches (an account's positions or orders
 * failing to load, ...) to show to the user. {@link Property#error} changes when the first message
 * arrives and when the last one goes.
 */
@Singleton
public class BrokerageAlertManager extends BouleObject {
    public enum Property implements Key {
        error
    }

    private final ArrayProxy<String> errorMessages = new ArrayProxy<>();

    /**
     * Looked up with getClass(), so a formatter applies only to that exact class, not to its
     * subclasses.
     */
    private final Map<Class<? extends RequestState>, Function<RequestState, String>> formatterMap = new HashMap<>();
    /**
     * Which message belongs to which target, so it is removed when that target recovers or is
     * removed.
     */
    private final Map<Object, String> messageMap = new LinkedHashMap<>();

    /**
     * One shared instance, so removeObserver in removeTarget finds the observer that addTarget
     * registered.
     */
    private final Observer<ChangeEvent> isErrorObserver = this::handleErrorChanged;

    private boolean error;

    @Inject
    public BrokerageAlertManager() {
    }

    /**
     * The formatter builds the message shown for a target of exactly the given class; adding
     * another for the same class replaces it.
     */
    @SuppressWarnings("unchecked")
    public <T extends RequestState> void addFormatter(Class<T> klass, Function<T, String> formatter) {
        Objects.requireNonNull(formatter);
        formatterMap.put(klass, (Function<RequestState, String>) formatter);
    }

    public <T extends RequestState> void addTarget(T target) {
        Objects.requireNonNull(target);
        target.addObserver(RequestState.Property.isError, isErrorObserver);
    }

    public void removeTarget(RequestState target) {
        Objects.requireNonNull(target);
        target.removeObserver(RequestState.Property.isError, isErrorObserver);
        removeMessageForTarget(target);
    }

    private void handleErrorChanged(ChangeEvent e) {
        // Ignores notifications whose value did not actually change.
        if (Objects.equals(e.getOldValue(), e.getNewValue())) {
            return;
        }
        final RequestState target = (RequestState) e.getSource();
        if (target.isError()) {
            final Function<RequestState, String> formatter = formatterMap.get(target.getClass());
            final String message = null == formatter ? target.getErrorMessage() : formatter.apply(target);
            // A second error of the same target replaces its earlier message.
            removeMessageForTarget(target);
            messageMap.put(target, message);
            // errorMessages keeps arrival order, and each target contributes at most one entry.
            errorMessages.add(message);
        } else {
            removeMessageForTarget(target);
        }
        updateError();
    }

    private void removeMessageForTarget(Object target) {
        final String message = messageMap.remove(target);
        if (null != message) {
            errorMessages.remove(message);
            // Re-checked at once, so removing the last message clears error even when no isError
            // change follows, as in removeTarget.
            updateError();
        }
    }

    private void updateError() {
        final boolean newError = !errorMessages.isEmpty();
        // Fires only on a flip; going from one message to two, for example, changes nothing.
        if (newError != error) {
            final ChangeEvent event = willTrigger(Property.error, error, newError);
            error = newError;
            trigger(event);
        }
    }

    public BouleArray<String> getErrorMessages() {
        return errorMessages;
    }

    /**
     * True while any message is listed.
     */
    public boolean isError() {
        return error;
    }
}
