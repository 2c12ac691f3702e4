/*
 * Right sidebar body for the detached window, built on the shared sidebar base around a detached
 * header and tagged with its own CSS class.
 */
package com.cylania.desktop.mainbody.sidebar.detached;

import com.cylania.desktop.mainbody.sidebar.BaseRightSidebar;

import javafx.collections.ObservableList;
import javafx.scene.Node;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.javafx.inspector.Inspectable;

public class DetachedSidebar extends BaseRightSidebar implements Inspectable {
    public static final String CSS_CLASS = "detached-sidebar";

    @Inject
    public DetachedSidebar(Provider<DetachedRightSidebarHeader> detachedRightSidebarHeaderProvider) {
        // The header is requested once, here, so each sidebar gets the header instance this
        // provider returns at construction.
        super(detachedRightSidebarHeaderProvider.get());
        getStyleClass().addAll(CSS_CLASS);
    }

    /**
     * Makes the inherited child list public so code outside the class hierarchy can read or change
     * it.
     */
    @Override
    public ObservableList<Node> getChildren() {
        return super.getChildren();
    }
}
