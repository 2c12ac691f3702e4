/*
 * A panel for naming a new custom group of the positions the injected manager has selected. It
 * shows a title with the translated underlying symbol, pills for the selected positions, a "Group
 * As" label, a name field and a Group button. Both the button and Enter pressed inside the region
 * pass the field's text to the manager's create. The position of each child is set by hand in
 * layoutChildren. The two labels are unmanaged, so the region leaves them out of its own size
 * computations, but layoutChildren still places them.
 */
package com.cylania.desktop.control.position.positiongroups;

import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.util.TwSymbolUtil;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import com.cylania.util.StringUtil;
import tasty.desktop.javafx.HackTextField;
import tasty.desktop.trade.bracket.PillsView;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.position.CustomPositionGroupManager;

public class CreateCustomPositionGroupContainer extends Region {
    /**
     * This is only the prompt. An untouched field sends its real text to create, not this name.
     */
    private static final String DEFAULT_NAME = "Custom Name";
    private final PillsView<PositionEntry> pillsView = PillsView.createPositionPillsView();
    private final CustomPositionGroupManager customPositionGroupManager;
    private final Label groupAsLabel = NodeUtil.build(() -> {
        Label resultingLabel = new Label("Group As");
        resultingLabel.setManaged(false);
        return resultingLabel;
    });
    private final TextField groupInputField = NodeUtil.build(() -> {
        HackTextField groupInputFIeld = new HackTextField();
        groupInputFIeld.setPromptText(DEFAULT_NAME);
        return groupInputFIeld;
    });
    private final Button createGroupButton;
    private final Label titleLabel = NodeUtil.build(() -> {
        Label l = new Label();
        l.setManaged(false);
        return l;
    });

    @Inject
    public CreateCustomPositionGroupContainer(
            CustomPositionGroupManager customPositionGroupManager) {
        this.customPositionGroupManager = customPositionGroupManager;
        pillsView.updateEntries(customPositionGroupManager.getSelectedPositions());
        String suggestedGroupName = customPositionGroupManager.getSuggestedGroupName();
        // The field is filled only for a non-empty suggestion; otherwise the prompt stays visible.
        if (!StringUtil.isEmpty(suggestedGroupName)) {
            groupInputField.setText(suggestedGroupName);
        }
        createGroupButton = NodeUtil.build(new Button("Group"), button -> {
            button.setOnAction(event -> createGroup());
        });
        // The handler sits on the region, so Enter pressed while focus is in any child reaches it
        // unless that child consumes the event first. Consuming the event here keeps it from
        // travelling further up.
        setOnKeyPressed(e -> {
            if (KeyCode.ENTER == e.getCode()) {
                createGroup();
                e.consume();
            }
        });
        String selectedUnderylingSecurity = TwSymbolUtil.INSTANCE.translate(customPositionGroupManager.getSelectedUnderlyingSecurity());
        titleLabel.setText("Group " + selectedUnderylingSecurity + " Positions");

        getStyleClass().add("context-action-menu-custom-position-group");
        getChildren().addAll(
                titleLabel,
                pillsView,
                groupAsLabel,
                groupInputField,
                createGroupButton
        );
    }
    @Override
    protected void layoutChildren() {
        // Each topToBottom call places a node at the given y with the given height and returns the
        // y for the next node. For example, the title spans contentY to contentY+30, then the
        // pills take their preferred height, and the label and field take 30 each. An extra 10
        // leaves a gap above the button.
        final InsetsHelper insets = InsetsHelper.create(this);
        double y = insets.topToBottom(titleLabel, insets.contentY, 30);
        // The preferred height is asked at the content width, so the pill area gets the height it
        // needs at the width it is actually given.
        final double pillHeight = pillsView.prefHeight(insets.contentWidth);
        y = insets.topToBottom(pillsView, y, pillHeight);
        y = insets.topToBottom(groupAsLabel, y, 30);
        y = insets.topToBottom(groupInputField, y, 30) + 10;
        insets.topToBottom(createGroupButton, y, 30);
    }

    /**
     * Both the button and the Enter handler call this. The raw field text goes to the manager
     * unchecked, whether it is empty or not.
     */
    private void createGroup() {
        customPositionGroupManager.create(groupInputField.getText());
    }
}
