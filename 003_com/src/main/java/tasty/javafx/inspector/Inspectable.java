/*
 * Tags windows and views as inspectable; the nested Stage gives a window type that carries the tag
 * through both stage constructors.
 */
package tasty.javafx.inspector;

import javafx.stage.StageStyle;

/**
 * Marks a view or window of the app's own that the node inspector of the global hot keys is meant
 * for. It asks for nothing; {@link Stage} is the window form.
 */
public interface Inspectable {

    /**
     * A window that is inspectable; otherwise a plain stage.
     */
    class Stage extends javafx.stage.Stage implements Inspectable {
        public Stage() {
            super();
        }

        public Stage(StageStyle style) {
            super(style);
        }
    }
}
