/*
 * Builds a JavaScript console window: each entered line is echoed, evaluated by a script engine,
 * and its result appended to an output list whose cells bind to the items. Up and down keys browse
 * a command history, and inspected nodes are exposed to scripts as numbered variables. A single
 * static instance and stage are shared, created on the first open and reused after that.
 */
package com.cylania.javafx.inspector.console;

import com.cylania.desktop.DesktopApp;
import com.cylania.javafx.util.ClipboardUtil;
import com.cylania.util.StringUtil;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.ListIterator;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConsoleView extends VBox {
    private static final Logger logger = LoggerFactory.getLogger(ConsoleView.class);

    private final ListView<ObservableValue<String>> output;
    private final ObservableList<ObservableValue<String>> outputItems;
    private final TextField input;
    private final ScriptEngine engine;

    private final LinkedList<Node> recentNodes = new LinkedList<>();
    private final CommandHistory commandHistory = new CommandHistory();

    public static final Font OUTPUT_FONT = Font.font("monospace", 11);

    public static final int MAX_RECENT_NODES = 5;

    /**
     * Shared by every open call, so at most one console and one window exist.
     */
    private static ConsoleView consoleOpen;
    private static Stage consoleStage;

    public ConsoleView() {
        outputItems = FXCollections.observableList(new LinkedList<>());
        output = new ListView<>(outputItems);
        output.setCellFactory(listView -> new OutputCell(this));
        VBox.setVgrow(output, Priority.ALWAYS);
        // Copies selected output lines as their current string values.
        ClipboardUtil.attachCopy(output, output.getSelectionModel(), ObservableValue::getValue);
        input = new TextField();
        getChildren().addAll(output, input);

        ScriptEngineManager manager = new ScriptEngineManager();
        engine = manager.getEngineByName("JavaScript");
        logger.debug("Scripting engine: {}", engine);

        input.setOnAction((ActionEvent action) -> {
            String text = input.getText();
            eval(text);
        });

        // History holds the newest command first, so up moves to older commands and down back
        // toward newer ones.
        input.setOnKeyReleased(event -> {
            switch (event.getCode()) {
                case UP:
                case KP_UP:
                    event.consume();
                    setEvalText(commandHistory.next());
                    break;

                case DOWN:
                case KP_DOWN:
                    event.consume();
                    setEvalText(commandHistory.previous());
                    break;
            }
        });

        // The script is looked up beside this class; a missing resource or script error is only
        // logged, so the console still opens without those definitions.
        try(InputStream resourceAsStream = getClass().getResourceAsStream("definitions.js")) {
            engine.eval(new InputStreamReader(resourceAsStream));
        } catch (Exception e) {
            logger.warn("Failed to init eval", e);
        }
    }

    /**
     * Null means the end of the history was reached, and the current input is left untouched.
     */
    private void setEvalText(String command) {
        if(null != command) {
            input.setText(command);
            input.positionCaret(command.length());
        }
    }

    public void eval(String text) {
        if (!StringUtil.isPresent(text)) return;
        output("> " + text);
        // Pushing resets history browsing, so the next up key recalls this command first.
        commandHistory.push(text);
        try {
            Object result = engine.eval(text);
            // Each successful result becomes $_ so the next command can use it.
            put("$_", result);
            outputBindable(result);
            // The input is cleared only on success, so a failing command stays in the field for
            // editing.
            input.setText(null);
        } catch(Throwable e) {
            output(String.valueOf(e));
            logger.warn(text, e);
        }
        // Scrolling to the size, one past the last index, brings the newest line into view.
        output.scrollTo(outputItems.size());
    }

    /**
     * The result is shown through a writable property published as $lastResultProperty, so a
     * script can set it later and the bound cell redraws with the new text.
     */
    public void outputBindable(Object result) {
        SimpleStringProperty resultProperty = new SimpleStringProperty(String.valueOf(result));
        put("$lastResultProperty", resultProperty);
        outputItems.add(resultProperty);
    }

    public void output(Object result) {
        outputItems.add(new SimpleReadOnlyString(String.valueOf(result)));
    }

    public void put(String key, Object value) {
        engine.put(key, value);
    }

    /**
     * Expects a node that is in a scene, since its scene root becomes $root.
     */
    public void setInspectedNode(Node node) {
        recentNodes.push(node);
        // Keeps the five newest nodes; after a sixth push the oldest is cut off, leaving $0 to $4.
        if(recentNodes.size() > MAX_RECENT_NODES) {
            recentNodes.subList(MAX_RECENT_NODES, recentNodes.size()).clear();
        }

        put("$root", node.getScene().getRoot());
        ListIterator<Node> iter = recentNodes.listIterator();
        while(iter.hasNext()) {
            Node iterNode = iter.next();
            int index = iter.previousIndex();
            // $0 is always the newest node, and older ones shift up one number on each call.
            put("$" + index, iterNode);
        }
        output("$0 = " + node);
    }

    public static ConsoleView open() {
        if(null != consoleOpen) {
            consoleStage.show();
            consoleOpen.input.requestFocus();
            return consoleOpen;
        }

        Stage stage = new Stage(StageStyle.DECORATED);
        stage.setTitle("Console");
        consoleOpen = new ConsoleView();
        // Scripts get the console itself and both application configs as globals.
        consoleOpen.put("console", consoleOpen);
        consoleOpen.put("config", DesktopApp.CONFIG);
        consoleOpen.put("tradingConfig", DesktopApp.TRADING_CONFIG);
        Scene scene = new Scene(consoleOpen);
        // Applies the stock JavaFX Modena stylesheet to this window.
        scene.setUserAgentStylesheet("com/sun/javafx/scene/control/skin/modena/modena.css");
        stage.setScene(scene);
        stage.setWidth(600);
        consoleStage = stage;
        stage.show();
        consoleOpen.input.requestFocus();
        return consoleOpen;
    }
}
