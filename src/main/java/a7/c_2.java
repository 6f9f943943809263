package a7;

/** Base of c8.a_2; it has no members. */
public class c_2 {
}
