/*
 * Hosts tastycharts inside a tab and swaps in a notice while the charts are popped out. A listener
 * on the state's embedded flag moves the container view in and out of this region. On embed, the
 * notice is removed, the container added and any existing popup hidden. On pop-out, the container
 * is removed first, then the notice is shown and the popup is fetched and shown. The popup is
 * reached only through LazyInit, so building this view does not call its provider.
 */
package tasty.desktop.chart;

import javafx.collections.ObservableList;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.stage.Window;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.desktop.util.LazyInit;
import com.cylania.javafx.util.NodeUtil;

public class TastychartsEmbeddedView extends Region {
    private final TastychartsContainerView tastychartsView;
    /**
     * Centered notice shown in place of the charts while they are popped out. Turning fill-width
     * off keeps each label at its preferred width instead of stretching it.
     */
    private final StackPane popoutNotice = NodeUtil.build(new StackPane(), pane -> {
        Label title = NodeUtil.addStyleClass(new Label("tastycharts"), "tastycharts-logo");
        Label firstLine = new Label("Now in pop-out window");
        Label secondLine = new Label("Closing pop-out window will put tastycharts back into this tab");
        VBox container = new VBox(title, firstLine, secondLine);
        container.setFillWidth(false);
        container.setAlignment(Pos.CENTER);
        container.setSpacing(10);
        pane.getChildren().add(container);
    });
    private final LazyInit<TastychartsPopup> mainGridChartsPopupLazyInit;

    @Inject
    public TastychartsEmbeddedView(TastychartsState tastychartsState,
                                   TastychartsContainerView tastychartsView,
                                   Provider<TastychartsPopup> gridCollectionPopupProvider) {
        this.tastychartsView = tastychartsView;
        mainGridChartsPopupLazyInit = LazyInit.with(gridCollectionPopupProvider::get);
        tastychartsState.embeddedProperty().addListener((observable, oldValue, embedded) -> {
            ObservableList<Node> children = getChildren();
            if (embedded) {
                children.remove(popoutNotice);
                children.add(tastychartsView);
                // ifPresent is used here, so embedding never calls get and never asks for a popup
                // that was not already built.
                mainGridChartsPopupLazyInit.ifPresent(Window::hide);
            } else {
                // The container is removed before the popup is fetched, since a JavaFX node can
                // have only one parent.
                children.remove(tastychartsView);
                children.add(popoutNotice);
                mainGridChartsPopupLazyInit.get().showPopup();
            }
        });

        // Starts with the charts attached, to match the embedded default. If the flag is already
        // false at this point, nothing moves until it changes.
        getChildren().add(tastychartsView);
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);
        // Both children get the full content area; the shared container is sized here only while it is attached.
        if (tastychartsView.getParent() == this) {
            tastychartsView.resizeRelocate(helper.contentX, helper.contentY, helper.contentWidth, helper.contentHeight);
        }
        popoutNotice.resizeRelocate(helper.contentX, helper.contentY, helper.contentWidth, helper.contentHeight);
    }
}
