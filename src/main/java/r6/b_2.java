package r6;

/** A provider registered in c7.c_2. */
public interface b_2 {
}
