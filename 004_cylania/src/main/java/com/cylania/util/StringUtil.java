package com.cylania.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

   /**
    * Matches one or more dashes, underscores, dots or whitespace characters, along with the
    * optional character after them.
    */
   public static final Pattern CAMELIZE_REGEXP = Pattern.compile("(\\-|_|\\.|\\s)+(.)?");


   public static String toLowerCase(final String source) {
      if (null == source) {
         return source;
      }
      return source.toLowerCase();
   }

   public static String toUpperCase(final String source) {
      if (null == source) {
         return source;
      }
      return source.toUpperCase();
   }

   public static boolean isPresent(final CharSequence cs) {
      return !(cs == null || cs.length() == 0);
   }

   public static String capitalize(final String in) {
      if (in == null || in.length() == 0) {
         return in;
      }

      final char firstLetter = in.charAt(0);
      return Character.toUpperCase(firstLetter) + in.substring(1);
   }

   public static String decapitalize(final String in) {
      if (in == null || in.length() == 0) {
         return in;
      }

      final char firstLetter = in.charAt(0);
      return Character.toLowerCase(firstLetter) + in.substring(1);
   }

   /**
    * 'Camelize' an input string.
    * @param in String value to transform
    * @return String result
    */
   public static String camelize(String in) {
      if (null == in || in.length() == 0) {
         return in;
      }
      in = in.trim();
      if (in.length() == 0) {
         return in;
      }
      StringBuilder sb = new StringBuilder(in.length());
      Matcher matcher = CAMELIZE_REGEXP.matcher(in);
      int lastIndex = 0;
      while (matcher.find()) {
         int start = matcher.start(1); // start of the group with the separators to ignore
         int end = matcher.start(2); // start of the character to uppercase
         String before = in.substring(lastIndex, start);
         sb.append(before);
         // A trailing separator ends the output, so the first letter is not lowercased on this
         // path.
         if (end < 0) { // Trailing separators with no following character
            return sb.toString();
         }
         char upper = Character.toUpperCase(in.charAt(end));
         sb.append(upper);
         lastIndex = end + 1;
      }
      sb.append(in.substring(lastIndex));
      // For example, "Foo-bar baz" becomes "fooBarBaz".
      sb.setCharAt(0, Character.toLowerCase(sb.charAt(0))); // Always lowercase first letter.
      return sb.toString();
   }

   public static String join(Object[] objects) {
      return join(Arrays.asList(objects));
   }

   public static String join(Collection<? extends Object> objects) {
      return join(objects, ",");
   }

   /**
    * A single element skips the delimiter logic, and a null element becomes "null"; an empty
    * collection gives "".
    */
   public static String join(Collection<? extends Object> objects, String delim) {
      if (objects.size() == 1) {
         return String.valueOf(objects.iterator().next());
      }

      String nextDelim = "";

      StringBuilder sb = new StringBuilder();

      for (Object object : objects) {
         sb.append(nextDelim).append(object);

         nextDelim = delim;
      }

      return sb.toString();
   }

   public static boolean isEqual(String string1, String string2) {
      return ObjectUtil.isEqual(string1, string2);
   }

   public static String pluralize(int count, String singular, String plural) {
      return count == 1 ? singular : plural;
   }

   /**
    * Unlike the methods above, null input throws here; a string exactly maxLength long is returned
    * unchanged by the substring.
    */
   public static String maxLength(String string, int maxLength) {
      if (string.length() < maxLength) {
         return string;
      }

      return string.substring(0, maxLength);
   }

   public static boolean isEmpty(final CharSequence cs) {
      return !isPresent(cs);
   }

   /**
    * Whether the whole text matches; false for null.
    */
   public static boolean isRegexMatch(final Pattern pattern, final String text) {
      return null != text && pattern.matcher(text).matches();
   }

   /**
    * Whether text typed so far matches or can still grow into a match; empty text passes.
    */
   public static boolean isRegexMatchForInput(final Pattern pattern, final String text) {
      if (isEmpty(text)) {
         return true;
      }
      final Matcher matcher = pattern.matcher(text);
      return matcher.matches() || matcher.hitEnd();
   }

   /**
    * Splits on commas, trimming each part and dropping empty parts; null or blank text gives an
    * empty array. Example: "A1, B2" gives {"A1", "B2"}.
    */
   public static String[] commaDelimitedSplit(final String text) {
      if (isEmpty(text)) {
         return new String[0];
      }
      final List<String> parts = new ArrayList<>();
      for (String part : text.split(",")) {
         final String trimmed = part.trim();
         if (!trimmed.isEmpty()) {
            parts.add(trimmed);
         }
      }
      return parts.toArray(new String[0]);
   }
}
