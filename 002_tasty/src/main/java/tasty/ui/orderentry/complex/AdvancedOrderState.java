/*
 * Holds the state of the advanced order popup that the bracket and conditional managers share and
 * that views read: the active kind (bracket by default), its source mode, whether the kind is
 * locked, the visual mode and the starting point's title. Managers write through the public
 * setters and the package-private startable setters, and views observe the read-only properties.
 * The Advanced button value has no public setter. A change of the kind or of either startable flag
 * schedules updateShowAdvancedButton, which copies the flag that belongs to the active kind.
 */
package tasty.ui.orderentry.complex;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyProperty;
import com.cylania.boule.Key;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * What the advanced order popup shows, shared by the bracket and the conditional managers: which
 * kind of advanced order is active (and whether the user may switch it), what it starts from, its
 * visual mode and the title of its starting point. The Advanced button is enabled while the active
 * kind can start from the order being entered.
 */
@Singleton
public class AdvancedOrderState extends BouleObject {

    /**
     * Keys under which each property reports its changes; observers register against these, as the
     * constructor does for advancedOrderStateType.
     */
    public enum Property implements Key {
        advancedOrderStateType,
        advancedOrderSourceMode,
        advancedOrderStateTypeLocked,
        visualMode,
        startingPointDescription,
        showAdvancedButton
    }

    /**
     * NONE: nothing to show (the popup closes); EDIT: the order is being put together; CONFIRM: it
     * is frozen for review before sending.
     */
    public enum VisualMode {
        NONE,
        EDIT,
        CONFIRM;

        public boolean isEdit() {
            return this == EDIT;
        }

        public boolean isConfirm() {
            return this == CONFIRM;
        }
    }

    /**
     * Starts as BRACKET, and the setter maps null to BRACKET, so the kind is never null and
     * exactly one of isBracket and isConditional is true.
     */
    private final BouleProperty<AdvancedOrderStateType> advancedOrderStateType =
            new BouleProperty<>(this, Property.advancedOrderStateType, AdvancedOrderStateType.BRACKET);
    /**
     * No default: it stays null until a manager pushes the source mode of a started order, so
     * isPositionEntry is false before then.
     */
    private final BouleProperty<BracketOrderSourceMode> advancedOrderSourceMode =
            new BouleProperty<>(this, Property.advancedOrderSourceMode);
    private final BouleBooleanProperty advancedOrderStateTypeLocked =
            new BouleBooleanProperty(this, Property.advancedOrderStateTypeLocked, false);
    /**
     * Holds whatever mode a manager last pushed; the bracket manager pushes only while bracket is
     * the active kind.
     */
    private final BouleProperty<VisualMode> visualMode = new BouleProperty<>(this, Property.visualMode, VisualMode.EDIT);
    private final BouleProperty<String> startingPointDescription = new BouleProperty<>(this, Property.startingPointDescription);
    /**
     * Derived value: only updateShowAdvancedButton writes it.
     */
    private final BouleBooleanProperty showAdvancedButton = new BouleBooleanProperty(this, Property.showAdvancedButton, false);

    /**
     * Whether each kind can start from the order being entered; the managers report these.
     */
    private boolean bracketStartable;
    private boolean conditionalStartable;

    /**
     * Runs updateShowAdvancedButton through the run loop; every input change schedules it instead
     * of calling it inline.
     */
    private final ScheduleOnce showAdvancedButtonUpdater;

    @Inject
    public AdvancedOrderState(RunLoop runLoop) {
        showAdvancedButtonUpdater = new ScheduleOnce(runLoop, this::updateShowAdvancedButton);
        // Switching the kind changes which flag counts. For example, kind CONDITIONAL with
        // bracketStartable true and conditionalStartable false hides the button.
        addObserver(Property.advancedOrderStateType, event -> showAdvancedButtonUpdater.schedule());
    }

    private void updateShowAdvancedButton() {
        showAdvancedButton.set(isBracket() ? bracketStartable : conditionalStartable);
    }

    /**
     * Reported by the bracket manager on every structure change of the order being entered; the
     * button catches up only when the scheduled update runs.
     */
    void setBracketStartable(boolean bracketStartable) {
        this.bracketStartable = bracketStartable;
        showAdvancedButtonUpdater.schedule();
    }

    void setConditionalStartable(boolean conditionalStartable) {
        this.conditionalStartable = conditionalStartable;
        showAdvancedButtonUpdater.schedule();
    }

    public AdvancedOrderStateType getAdvancedOrderStateType() {
        return advancedOrderStateType.get();
    }

    public void setAdvancedOrderStateType(AdvancedOrderStateType type) {
        // Null falls back to BRACKET, which keeps the kind non-null.
        advancedOrderStateType.set(null == type ? AdvancedOrderStateType.BRACKET : type);
    }

    public BouleReadOnlyProperty<AdvancedOrderStateType> advancedOrderStateTypeProperty() {
        return advancedOrderStateType.getReadOnlyProperty();
    }

    public boolean isBracket() {
        return AdvancedOrderStateType.BRACKET == getAdvancedOrderStateType();
    }

    public boolean isConditional() {
        return AdvancedOrderStateType.CONDITIONAL == getAdvancedOrderStateType();
    }

    public BracketOrderSourceMode getAdvancedOrderSourceMode() {
        return advancedOrderSourceMode.get();
    }

    public void setAdvancedOrderSourceMode(BracketOrderSourceMode sourceMode) {
        advancedOrderSourceMode.set(sourceMode);
    }

    public BouleReadOnlyProperty<BracketOrderSourceMode> advancedOrderSourceModeProperty() {
        return advancedOrderSourceMode.getReadOnlyProperty();
    }

    public boolean isPositionEntry() {
        return BracketOrderSourceMode.POSITION_ENTRY == getAdvancedOrderSourceMode();
    }

    public boolean isAdvancedOrderStateTypeLocked() {
        return advancedOrderStateTypeLocked.getValue();
    }

    /**
     * The bracket manager pushes true when it was started from the grid or from an existing
     * complex order, and false otherwise.
     */
    public void setAdvancedOrderStateTypeLocked(boolean locked) {
        advancedOrderStateTypeLocked.setValue(locked);
    }

    public BouleBooleanReadOnlyProperty isAdvancedOrderStateTypeLockedProperty() {
        return advancedOrderStateTypeLocked.getReadOnlyProperty();
    }

    public VisualMode getVisualMode() {
        return visualMode.get();
    }

    public void setVisualMode(VisualMode mode) {
        visualMode.set(mode);
    }

    public BouleReadOnlyProperty<VisualMode> visualModeProperty() {
        return visualMode.getReadOnlyProperty();
    }

    public String getStartingPointDescription() {
        return startingPointDescription.get();
    }

    public void setStartingPointDescription(String description) {
        startingPointDescription.set(description);
    }

    public BouleReadOnlyProperty<String> startingPointDescriptionProperty() {
        return startingPointDescription.getReadOnlyProperty();
    }

    public boolean isShowAdvancedButton() {
        return showAdvancedButton.getValue();
    }

    public BouleBooleanReadOnlyProperty showAdvancedButtonProperty() {
        return showAdvancedButton.getReadOnlyProperty();
    }
}
