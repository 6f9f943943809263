package c8;

/**
 * Adds nothing of its own; all behaviour comes from the superclass.
 */
public class a_2 extends a7.c_2 {
}
