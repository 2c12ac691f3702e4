/*
 * Loads FXML, setting an optional root and controller on the loader, and turns the checked
 * IOException into an unchecked one. The class-based overload resolves the name as
 * Class.getResource does. When the resource is missing, it fails before loading with a message
 * that shows the path it expected.
 */
package com.cylania.javafx.util;

import java.io.IOException;
import java.net.URL;

import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.Parent;

public final class FxmlUtil {
    private FxmlUtil() {
    }

    public static Parent load(Class<?> clazz, String name, Node root, Initializable controller) {
        URL url = clazz.getResource(name);
        if (null == url) {
            throw new IllegalArgumentException("FXML not found: " + clazz.getPackage().getName().replaceAll("\\.", "/") + "/" + name);
        }
        return load(url, root, controller);
    }

    public static Parent load(URL url, Node root, Initializable controller) {
        FXMLLoader loader = new FXMLLoader(url);

        if (null != root) {
            loader.setRoot(root);
        }

        if (null != controller) {
            loader.setController(controller);
        }

        try {
            return loader.load();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
