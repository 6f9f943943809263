/*
 * Declares an empty subclass of TextHelpersBase that adds no members.
 */
package util;

public class TextHelpers extends TextHelpersBase {
}
