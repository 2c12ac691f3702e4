/*
 * Attaches one Scale transform, its factors bound to the scale property, to whichever node the
 * node property holds, and moves it whenever that property changes. The wrapper never lays
 * anything out: the node keeps its own size, and only its drawing grows or shrinks about the
 * origin.
 */
package tasty.javafx.control;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.Parent;
import javafx.scene.transform.Scale;

/**
 * Zooms a node that stays where it is (a popup's content, say) by the scale property, through a
 * scale transform on its top left corner. Setting another node moves the zoom to it; setting null
 * drops it.
 */
public class ZoomableWrapper<T extends Parent> {
    private final DoubleProperty scale = new SimpleDoubleProperty(this, "scale", 1);
    private final ObjectProperty<T> node = new SimpleObjectProperty<>(this, "node");
    private final Scale transform = new Scale();

    public ZoomableWrapper() {
        transform.xProperty().bind(scale);
        transform.yProperty().bind(scale);
        // Runs only on an actual change, so setting the same node again leaves it alone. The
        // contains check keeps a node that already carries this transform from getting it twice.
        node.addListener((observable, oldValue, newValue) -> {
            if (null != oldValue) {
                oldValue.getTransforms().remove(transform);
            }
            if (null != newValue && !newValue.getTransforms().contains(transform)) {
                newValue.getTransforms().add(transform);
            }
        });
    }

    public T getNode() {
        return node.get();
    }

    public ObjectProperty<T> nodeProperty() {
        return node;
    }

    public void setNode(T node) {
        this.node.set(node);
    }

    public double getScale() {
        return scale.get();
    }

    public DoubleProperty scaleProperty() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale.set(scale);
    }
}
