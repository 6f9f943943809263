package app.editor.listeners;

import b3.c_2;
import b3.i_2;

/**
 * Overrides c with an empty body, so any i_2 passed in is ignored.
 */
public final class EmptyAdCallbackTwo extends c_2 {

    public EmptyAdCallbackTwo() {
    }

    @Override
    public final void c(i_2 adError) {
    }
}
