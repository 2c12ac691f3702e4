/*
 * Shows either a placeholder label or the bracket order entry view, following whether the
 * controller currently has a source entry. The view is created once and kept, and only its
 * presence among the children changes.
 */
package tasty.desktop.trade.bracket;

import com.cylania.trade.model.SecurityEntry;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;

import javax.inject.Inject;
import javax.inject.Provider;

public class BracketOrderContainer extends StackPane {

    private final BracketOrderEntryView bracketOrderEntryView;

    private final Label emptyLabel = new Label("Waiting for a bracket order");

    @Inject
    public BracketOrderContainer(Provider<BracketOrderEntryView> bracketOrderEntryViewProvider, BracketOrderEntryController bracketOrderEntryController) {
        this.bracketOrderEntryView = bracketOrderEntryViewProvider.get();

        bracketOrderEntryController.sourceEntryProperty().addListener((observable, oldValue, newValue) -> setBracketOrderEntryView(newValue));
        setBracketOrderEntryView(bracketOrderEntryController.getSourceEntry());
    }

    /**
     * The contains checks keep exactly one of the two nodes shown. Repeated nulls or repeated
     * non-null entries leave the children untouched instead of adding duplicates.
     */
    private void setBracketOrderEntryView(SecurityEntry newValue) {
        ObservableList<Node> children = getChildren();
        if (null == newValue) {
            if (!children.contains(emptyLabel)) {
                children.remove(bracketOrderEntryView);
                children.add(emptyLabel);
            }
        } else if (!children.contains(bracketOrderEntryView)) {
            children.remove(emptyLabel);
            children.add(bracketOrderEntryView);
        }
    }
}
