package util;

/** Base of StringHelpers; it has no members. */
public class StringHelpersBase {
}
