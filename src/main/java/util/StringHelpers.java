/*
 * Two static string helpers: the text after the last dot, and an indexOf whose start a bit mask
 * can reset.
 */
package util;

public class StringHelpers extends StringHelpersBase {
    /** Returns the part of the string after the last '.', or the whole string when there is none. */
    public static String substringAfterLastDot(String str) {
        String substring;
        NullChecks.checkNotNullParameter(str, "<this>");
        NullChecks.checkNotNullParameter(str, "missingDelimiterValue");
        // Searching back from the last index covers the whole string. For example, "a.b.jpg" gives
        // index 3 and returns "jpg", "name." returns "", and "name" with no dot comes back whole.
        int lastIndex = str.lastIndexOf('.', str.length() - 1);
        if (lastIndex == -1) {
            substring = str;
        } else {
            substring = str.substring(lastIndex + 1, str.length());
            NullChecks.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        }
        return substring;
    }

    public static int indexOf(String str, char ch, int startIndex, int mask) {
        // Bit 2 forces the search to start at 0: mask 2 with startIndex 5 searches from 0, while
        // mask 1 keeps 5.
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        return str.indexOf(ch, startIndex);
    }
}
