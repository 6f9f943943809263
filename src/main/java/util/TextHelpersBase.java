package util;

/** Base of TextHelpers; it has no members. */
public class TextHelpersBase {
}
