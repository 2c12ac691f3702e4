/*
 * Builds the panel that names and saves a group of the currently selected positions. The
 * constructor reads the selected positions, a suggested name and the selected underlying from the
 * injected CustomPositionGroupManager, and fills the pills view, the name field and the title with
 * them. The Group button and the Enter key both call saveGroup, which hands the field's text to
 * the manager. layoutChildren stacks the title, pills, label, field and button top to bottom.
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
import tasty.desktop.trade.advanced.bracket.PillsView;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.position.CustomPositionGroupManager;

public class CreateCustomPositionGroupContainer extends Region {

    private static final String DEFAULT_NAME = "Custom Name";

    private final PillsView<PositionEntry> pillsView = PillsView.createPositionPillsView();
    private final CustomPositionGroupManager customPositionGroupManager;
    private final Label groupAsLabel = NodeUtil.build(() -> {
        Label message = new Label("Group As");
        // Unmanaged, so the label does not count toward the region's computed size; layoutChildren
        // still positions it explicitly.
        message.setManaged(false);
        return message;
    });
    private final TextField groupInputField = NodeUtil.build(() -> {
        HackTextField inputField = new HackTextField();
        // The prompt only shows while the field is empty; it is never used as the saved name.
        inputField.setPromptText(DEFAULT_NAME);

        return inputField;
    });
    private final Button createGroupButton;
    private final Label titleLabel = NodeUtil.build(() -> {
        Label titleLabel = new Label();
        titleLabel.setManaged(false);
        return titleLabel;
    });

    @Inject
    public CreateCustomPositionGroupContainer(CustomPositionGroupManager customPositionGroupManager) {
        this.customPositionGroupManager = customPositionGroupManager;
        this.pillsView.updateEntries(customPositionGroupManager.getSelectedPositions());

        String suggestedGroupName = customPositionGroupManager.getSuggestedGroupName();
        // Null or empty suggestions leave the field blank, so the prompt text stays visible.
        if (!StringUtil.isEmpty(suggestedGroupName)) {
            groupInputField.setText(suggestedGroupName);
        }

        createGroupButton = NodeUtil.build(new Button("Group"), button -> button.setOnAction(e -> {
            saveGroup();
        }));

        // Key presses from focused children bubble up to this handler. Consuming Enter stops
        // enclosing nodes from also reacting to it.
        setOnKeyPressed(e -> {
            if (e.getCode() == KeyCode.ENTER) {
                saveGroup();

                e.consume();
            }
        });

        // The underlying's symbol is translated before it is shown in the title.
        String selectedSymbol = TwSymbolUtil.INSTANCE.translate(
                customPositionGroupManager.getSelectedUnderlyingSecurity());
        titleLabel.setText("Group " + selectedSymbol + " Positions");

        getStyleClass().add("context-action-menu-custom-position-group");

        getChildren().addAll(titleLabel, pillsView, groupAsLabel, groupInputField, createGroupButton);
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);

        // Each topToBottom call returns the y at which the next node starts. The last call's
        // result is unused because nothing follows the button.
        double y = helper.contentY;
        double buttonHeight = 30;
        double padding = 10;

        y = helper.topToBottom(titleLabel, y, buttonHeight);
        y = helper.topToBottom(pillsView, y, pillsView.prefHeight(helper.contentWidth));
        y = helper.topToBottom(groupAsLabel, y, buttonHeight);
        // Adds a 10 px gap between the name field and the button.
        y = helper.topToBottom(groupInputField, y, buttonHeight) + padding;
        helper.topToBottom(createGroupButton, y, buttonHeight);
    }

    private void saveGroup() {
        // The raw field text is passed on, so an untouched field saves its current text, which may
        // be empty, not DEFAULT_NAME.
        customPositionGroupManager.save(groupInputField.getText());
    }

}
