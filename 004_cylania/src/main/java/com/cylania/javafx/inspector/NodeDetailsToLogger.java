/*
 * Writes a multi-line debug report on a node. It covers the node's class, id, layout bounds,
 * position, style classes and pseudo-class states, then its parent and grandparent when present,
 * then details for particular node types. The report is collected in a StringWriter and logged as
 * one message.
 */
package com.cylania.javafx.inspector;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.function.Consumer;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Labeled;
import javafx.scene.control.TextInputControl;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NodeDetailsToLogger implements Consumer<Node> {
	private static final Logger logger = LoggerFactory.getLogger(NodeDetailsToLogger.class);

	/**
	 * The class keeps no per-call state, so one shared instance serves every caller of log.
	 */
	public static final NodeDetailsToLogger INSTANCE = new NodeDetailsToLogger();

	@Override
	public void accept(Node node) {
		StringWriter writer = new StringWriter();
		PrintWriter out = new PrintWriter(writer);
		out.printf("\n------------------------------\n");
		out.printf("%s%n", node);
		out.printf("Java: %s%n", node.getClass());
		out.printf("id: %s%n", node.getId());
		out.printf("bounds: %s%n", node.getLayoutBounds());
		out.printf("CSS Class       : %s%n", node.getStyleClass());
		out.printf("position        : (%f, %f)%n", node.getLayoutX(), node.getLayoutY());
		out.printf("CSS Pseudo Class: %s%n", node.getPseudoClassStates());

		// Only two ancestor levels are printed. A node without a parent, such as a scene root,
		// gets no ancestor section.
		Parent parent = node.getParent();
		if(null != parent) {
			out.printf("parent           : %s%n", parent);
			out.printf("parent position  : (%f, %f)%n", parent.getLayoutX(), parent.getLayoutY());
			out.printf("parent bounds    : %s%n", parent.getLayoutBounds());
			out.printf("parent CSS Pseudo:  %s%n", parent.getPseudoClassStates());

			Parent grandparent = parent.getParent();
			if(null != grandparent) {
				out.printf("grandparent           : %s%n", grandparent);
				out.printf("grandparent position  : (%f, %f)%n", grandparent.getLayoutX(), grandparent.getLayoutY());
				out.printf("grandparent CSS Pseudo: %s%n", grandparent.getPseudoClassStates());
			}
		}

		// The type checks are independent rather than else-if, so a node can get several sections.
		// A Label is Labeled and, being a Control, also a Region, so it prints both the Labeled
		// and the Region blocks.
		if (node instanceof Labeled) {
			Labeled labeled = (Labeled) node;
			out.println("Labeled");
			out.printf("font     : %s%n", labeled.getFont());
			out.printf("text     : %s%n", labeled.getText());
			out.printf("text-fill: %s%n", labeled.getTextFill());
		}

		if (node instanceof TextInputControl) {
			TextInputControl control = (TextInputControl) node;
			out.println("TextInputControl");
			out.printf("font: %s%n", control.getFont());
			out.printf("text: %s%n", control.getText());
		}


		if (node instanceof Text) {
			Text text = (Text) node;
			out.println("Text");
			out.printf("font: %s%n", text.getFont());
			out.printf("text: %s%n", text.getText());
			out.printf("fill: %s%n", text.getFill());
		}

		if (node instanceof Region) {
			out.println("Region");
			Region region = (Region) node;
			// These getters return the stored settings, so sentinels such as
			// Region.USE_COMPUTED_SIZE (-1) are printed as they are, not as computed sizes.
			out.printf("width { min: %s, pref: %s, max: %s }%n", region.getMinWidth(),  region.getPrefWidth(), region.getMaxWidth());
			out.printf("height { min: %s, pref: %s, max: %s }%n", region.getMinHeight(), region.getPrefHeight(), region.getMaxHeight());
		}

		out.printf("-----------------------------\n");
		logger.debug(writer.toString());
	}

	/**
	 * Static shortcut to the shared instance.
	 */
	public static void log(Node node) {
		INSTANCE.accept(node);
	}
}
