/*
 * Regex-based filters for text input, shaped for TextFormatter: a Change is returned to accept an
 * edit and null to reject it. The enum with its single constant $ serves only as a holder for the
 * static methods.
 */
package com.cylania.desktop.util;

import java.util.regex.Pattern;

import javafx.scene.control.TextFormatter;

import com.cylania.util.StringUtil;

public enum  TextFieldUtil {
    $;

    /**
     * Allow null
     */
    public static TextFormatter.Change isRegexMatch(
            Pattern pattern,
            TextFormatter.Change change) {
        // Edits that delete text without inserting any are accepted without a pattern check, even
        // if the remaining text would not match.
        if (change.isDeleted() && StringUtil.isEmpty(change.getText())) {
            return change;
        }
        String controlNewText = change.getControlNewText();
        // Only text that StringUtil.isPresent reports as present is matched; anything else is
        // accepted.
        if (StringUtil.isPresent(controlNewText) && !StringUtil.isRegexMatch(pattern, controlNewText)) {
            return null;
        }
        return change;
    }

    /**
     * Allow null or empty
     */
    public static boolean isRegexMatch(Pattern pattern, String originalText,
                                       int insertAt, int end, String input) {
        if (null == input) {
            return false;
        }
        if (input.isEmpty()) {
            return true;
        }
        // Tests the full resulting text unless the replaced range spans the whole original. For
        // example, original "12" with insertAt 2, end 2 and input "3" tests "123", while range
        // 0..2 tests only "3".
        if (null != originalText && originalText.length() != (end - insertAt)) {
            String modifiedString = new StringBuilder(originalText).replace(insertAt, end, input).toString();
            return StringUtil.isRegexMatch(pattern, modifiedString);
        } else {
            return StringUtil.isRegexMatch(pattern, input);
        }
    }

    /**
     * Unlike isRegexMatch, there is no deletion shortcut: every proposed full text goes to
     * StringUtil.isRegexMatchForInput.
     */
    public static TextFormatter.Change isRegexMatchForInput(
            Pattern pattern,
            TextFormatter.Change change) {
        String controlNewText = change.getControlNewText();
        if (StringUtil.isRegexMatchForInput(pattern, controlNewText)) {
            return change;
        }
        return null;
    }
}
