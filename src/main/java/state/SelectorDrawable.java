/*
 * Shows one child at a time, chosen by matching the current state against a state set stored per
 * child index. The sets live in ConstantState, shared by reference between drawables until mutate
 * copies them. Construction with a state, theme application and state changes all run
 * onStateChange, which picks the first matching index and otherwise the wildcard entry.
 */
package state;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

public class SelectorDrawable extends DrawableContainer {

    public boolean mutated;
    public ConstantState constantState;

    public static class ConstantState extends DrawableContainerState {

        public int[][] stateSets;

        /**
         * A non-null copy shares its stateSets array by reference. Without one, a new array sized
         * like DEFAULT_STATE_SETS starts with null entries.
         */
        public ConstantState(ConstantState copy, SelectorDrawable parent, Resources resources) {
            super(copy, parent, resources);
            if (copy != null) {
                this.stateSets = copy.stateSets;
            } else {
                this.stateSets = new int[DEFAULT_STATE_SETS.length][];
            }
        }

        /**
         * The first match within stateCount wins, so order matters. With sets {pressed} then {}
         * (empty matches anything), state {pressed, enabled} gives 0, {enabled} gives 1, and no
         * match gives -1.
         */
        public final int indexOfMatch(int[] stateSet) {
            final int[][] stateSets = this.stateSets;
            for (int i = 0, count = stateCount; i < count; i++) {
                if (StateSet.stateSetMatches(stateSets[i], stateSet)) {
                    return i;
                }
            }

            return -1;
        }

        @Override
        public void mutate() {
            final int[][] stateSets = this.stateSets;
            final int[][] stateSetsCopy = new int[stateSets.length][];
            for (int i = stateSets.length - 1; i >= 0; i--) {
                stateSetsCopy[i] = stateSets[i] != null ? stateSets[i].clone() : null;
            }
            this.stateSets = stateSetsCopy;
        }

        @Override
        public Drawable newDrawable() {
            return new SelectorDrawable(this, null);
        }

        @Override
        public Drawable newDrawable(Resources res) {
            return new SelectorDrawable(this, res);
        }
    }


    @Override
    public void setConstantState(DrawableContainerState constantState) {
        this.containerState = constantState;
        int index = this.currentIndex;
        if (index >= 0) {
            Drawable drawable = constantState.getChild(index);
            currentDrawable = drawable;
            if (drawable != null) {
                initializeDrawableForDisplay(drawable);
            }
        }
        lastDrawable = null;

        if (constantState instanceof ConstantState) {
            this.constantState = (ConstantState) constantState;
        }
    }

    /**
     * The state must be installed before onStateChange, which reads constantState.
     */
    public SelectorDrawable(ConstantState state, Resources res) {
        super();
        final ConstantState newState = new ConstantState(state, this, res);
        setConstantState(newState);
        onStateChange(getState());
    }

    public SelectorDrawable() {
        super();
    }

    @Override
    public final void applyTheme(Resources.Theme theme) {
        super.applyTheme(theme);
        onStateChange(getState());
    }

    @Override
    public DrawableContainerState createConstantState() {
        return cloneConstantState();
    }

    public ConstantState cloneConstantState() {
        return new ConstantState(constantState, this, null);
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    /**
     * Guarded by mutated, so the arrays are copied at most once per drawable.
     */
    @Override
    public Drawable mutate() {
        if (!mutated) {
            super.mutate();
            constantState.mutate();
            mutated = true;
        }
        return this;
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        boolean changed = super.onStateChange(stateSet);

        int idx = constantState.indexOfMatch(stateSet);
        // Fall back to the wildcard state set when nothing matches.
        if (idx < 0) {
            idx = constantState.indexOfMatch(StateSet.WILD_CARD);
        }
        // selectDrawable is the left operand, so it always runs. The result is true if either it
        // or the superclass reported a change.
        return selectDrawable(idx) || changed;
    }
}
