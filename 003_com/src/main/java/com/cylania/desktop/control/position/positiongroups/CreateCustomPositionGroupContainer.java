/*
 * Builds a panel for grouping the selected positions under one name. The constructor reads the
 * selected positions, the suggested name and the selected underlying from the injected manager
 * once, so the panel shows those values as they were at construction. The Group button and the
 * Enter key both send the name field's text to the manager's save. layoutChildren stacks the
 * children top to bottom in a single column.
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
     * Shown only as prompt text, so an untouched empty field still submits an empty string rather
     * than this value.
     */
    private static final String DEFAULT_NAME = "Custom Name";

    private final PillsView<PositionEntry> pillsView = PillsView.createPositionPillsView();

    private final CustomPositionGroupManager customPositionGroupManager;

    /**
     * Unmanaged nodes do not count toward this region's own size calculation, but layoutChildren
     * still places them itself.
     */
    private final Label groupAsLabel = NodeUtil.build(() -> {
        Label label = new Label("Group As");
        label.setManaged(false);
        return label;
    });

    private final TextField groupInputField = NodeUtil.build(() -> {
        TextField inputField = new HackTextField();
        inputField.setPromptText(DEFAULT_NAME);
        return inputField;
    });

    private final Button createGroupButton;

    private final Label titleLabel = NodeUtil.build(() -> {
        Label label = new Label();
        label.setManaged(false);
        return label;
    });

    @Inject
    public CreateCustomPositionGroupContainer(CustomPositionGroupManager customPositionGroupManager) {
        this.customPositionGroupManager = customPositionGroupManager;

        pillsView.updateEntries(customPositionGroupManager.getSelectedPositions());

        final String suggestedGroupName = customPositionGroupManager.getSuggestedGroupName();
        // An empty or missing suggestion leaves the field blank so the prompt text stays visible.
        if (!StringUtil.isEmpty(suggestedGroupName)) {
            groupInputField.setText(suggestedGroupName);
        }

        createGroupButton = NodeUtil.build(new Button("Group"), button -> {
            button.setOnAction(e -> saveGroup());
        });

        // Key presses in the text field bubble up to this handler. Consuming Enter stops it from
        // travelling further up the scene.
        setOnKeyPressed(e -> {
            if (e.getCode() == KeyCode.ENTER) {
                saveGroup();
                e.consume();
            }
        });

        final String selectedSymbol = TwSymbolUtil.INSTANCE.translate(customPositionGroupManager.getSelectedUnderlyingSecurity());
        titleLabel.setText("Group " + selectedSymbol + " Positions");

        getStyleClass().add("context-action-menu-custom-position-group");

        getChildren().addAll(titleLabel, pillsView, groupAsLabel, groupInputField, createGroupButton);
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);

        // Each call below takes the y returned by the previous call, so reordering them changes
        // the vertical order on screen.
        double y = helper.contentY;

        y = helper.topToBottom(titleLabel, y, 30);

        // The pills take their preferred height at the content width, so the rows below them move
        // down as more pills wrap.
        y = helper.topToBottom(pillsView, y, pillsView.prefHeight(helper.contentWidth));
        y = helper.topToBottom(groupAsLabel, y, 30);
        // Adds a 10-pixel gap above the button.
        y = helper.topToBottom(groupInputField, y, 30) + 10;
        helper.topToBottom(createGroupButton, y, 30);
    }

    private void saveGroup() {
        customPositionGroupManager.save(groupInputField.getText());
    }

}
