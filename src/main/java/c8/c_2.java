package c8;

/** Base of d_2; it has no members. */
public class c_2 {
}
