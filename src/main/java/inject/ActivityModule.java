package inject;

/** A module of ActivityComponent; it has no members. */
public class ActivityModule {
}
