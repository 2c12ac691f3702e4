/*
 * Holds a single paused flag, false at start, that MicroFrontendHelper instances observe. pause
 * and resume only set the flag; each helper reacts by loading its pause page or reloading its URL.
 */
package tasty.desktop.control;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.Key;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MicroFrontendManager extends BouleObject {
    public enum Property implements Key {
        paused
    }

    private final BouleBooleanProperty paused = new BouleBooleanProperty(this, Property.paused, false);

    @Inject
    public MicroFrontendManager() {
    }

    public void pause() {
        paused.setValue(true);
    }

    public void resume() {
        paused.setValue(false);
    }
}
