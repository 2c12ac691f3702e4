package com.cylania.javafx.control;

import com.cylania.util.NumberUtil;

import java.util.function.DoubleSupplier;
import java.util.function.ToDoubleFunction;

import javafx.beans.property.ObjectProperty;
import javafx.scene.Node;
import javafx.scene.text.Font;
import javafx.scene.text.Text;

public final class DynamicFontSizeTextUtil {
	public static final double MIN_FONT_SIZE = 5;
	
	private DynamicFontSizeTextUtil() {
	}
	
	public static void adjustFontSizeToFitWidth(Text target, double width) {
		adjustFontSizeToFitWidth(target.fontProperty(), target, width);
	}

	/**
	 * Same as for a Text, for any node whose font is the given property (a Label's, say).
	 */
	public static void adjustFontSizeToFitWidth(ObjectProperty<Font> fontProperty, Node target, double width) {
		adjustFontSizeToFit(fontProperty, target, width, node -> node.prefWidth(-1));
	}

	/**
	 * Same, measuring with the given width supplier (read after each font change), for a node
	 * whose preferred width is not what must fit.
	 */
	public static void adjustFontSizeToFitWidth(ObjectProperty<Font> fontProperty, Node target, double width, DoubleSupplier measuredWidth) {
		adjustFontSizeToFit(fontProperty, target, width, node -> measuredWidth.getAsDouble());
	}

	public static void adjustFontSizeToFitHeight(ObjectProperty<Font> fontProperty, Node target, double height) {
		adjustFontSizeToFit(fontProperty, target, height, node -> node.prefHeight(-1));
	}

	private static void adjustFontSizeToFit(ObjectProperty<Font> fontProperty, Node target, double width, ToDoubleFunction<Node> measure) {
		// The first font seen is stored, so later calls start from the original size rather than
		// an already shrunk one.
		Font baseFont = (Font) target.getProperties().computeIfAbsent("dynamic-initial-size", o -> fontProperty.get());
		fontProperty.set(baseFont);
		
		double textWidth = measure.applyAsDouble(target);
		if(textWidth < width)
			return;
		
		double baseFontSize = baseFont.getSize();
		recurse(fontProperty, target, measure, baseFont, width, MIN_FONT_SIZE, baseFontSize);
	}

	/**
	 * binary search algorithm to find the optimal font size
	 */
	private static double recurse(ObjectProperty<Font> fontProperty, Node t, ToDoubleFunction<Node> measure, Font baseFont, double targetWidth, double lowerFontSize, double upperFontSize) {
		// Only the family is kept. The text is left with whichever font was set last.
		double midFontSize = NumberUtil.mid(lowerFontSize, upperFontSize);
		
		Font midFont = Font.font(baseFont.getFamily(), midFontSize);
		fontProperty.set(midFont);
		
		double textWidth = measure.applyAsDouble(t);
		double diff;
		
		if(textWidth > targetWidth && upperFontSize - lowerFontSize < 0.5) {
			fontProperty.set(Font.font(baseFont.getFamily(), lowerFontSize));
			return lowerFontSize; // the mid size is too wide: the search ends at the lower bound
		}
		if(textWidth > targetWidth)
			return recurse(fontProperty, t, measure, baseFont, targetWidth, lowerFontSize, midFontSize);
		else if((diff = targetWidth - textWidth) < MIN_FONT_SIZE || upperFontSize - lowerFontSize < 0.5)
			return midFontSize; // close enough, or the width stopped following the size (e.g. not measurable yet)
		else
			return recurse(fontProperty, t, measure, baseFont, targetWidth, midFontSize, upperFontSize);
	}
}
