package c7;

/** The class that c_2.a_2 registers its provider under. */
public class a_2 {
}
