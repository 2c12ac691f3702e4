package com.cylania.javafx.control;

import com.cylania.util.NumberUtil;

import javafx.scene.text.Font;
import javafx.scene.text.Text;

public final class DynamicFontSizeTextUtil {
	public static final double MIN_FONT_SIZE = 5;
	
	private DynamicFontSizeTextUtil() {
	}
	
	public static void adjustFontSizeToFitWidth(Text target, double width) {
		// The first font seen is stored, so later calls start from the original size rather than
		// an already shrunk one.
		Font baseFont = (Font) target.getProperties().computeIfAbsent("dynamic-initial-size", o -> target.getFont());
		target.setFont(baseFont);
		
		double textWidth = target.prefWidth(-1);
		if(textWidth < width)
			return;
		
		double baseFontSize = baseFont.getSize();
		recurse(target, baseFont, width, MIN_FONT_SIZE, baseFontSize);
	}

	/**
	 * binary search algorithm to find the optimal font size
	 */
	private static double recurse(Text t, Font baseFont, double targetWidth, double lowerFontSize, double upperFontSize) {
		// Only the family is kept. The text is left with whichever font was set last.
		double midFontSize = NumberUtil.mid(lowerFontSize, upperFontSize);
		
		Font midFont = Font.font(baseFont.getFamily(), midFontSize);
		t.setFont(midFont);
		
		double textWidth = t.prefWidth(-1);
		double diff;
		
		if(textWidth > targetWidth)
			return recurse(t, baseFont, targetWidth, lowerFontSize, midFontSize);
		else if((diff = targetWidth - textWidth) < MIN_FONT_SIZE)
			return midFontSize;
		else
			return recurse(t, baseFont, targetWidth, midFontSize, upperFontSize);
	}
}
