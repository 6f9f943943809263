/*
 * A Drawable that delegates to one selected child taken from a shared DrawableContainerState.
 * selectDrawable hides the old child, takes the new one from containerState and brings it up to
 * date through initializeDrawableForDisplay. Later setters forward only to the current child, so
 * the stored alpha and filter reach other children when they are next selected. The container is
 * the Callback of each shown child, and it passes on invalidate and schedule requests only from
 * the current one. containerState must be set before selectDrawable runs, because selectDrawable
 * reads its stateCount.
 */
package state;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Shows one child of its containerState at a time, the one at currentIndex (-1: none), and
 * forwards drawing, alpha, colour filter, bounds and state to it.
 */
public abstract class DrawableContainer extends Drawable implements Drawable.Callback {
    public DrawableContainerState containerState;
    public int currentIndex = -1;
    public Drawable currentDrawable;
    public Drawable lastDrawable;
    /**
     * Starts fully opaque, and each newly selected child is given this value.
     */
    public int alpha = 0xFF;
    public ColorFilter colorFilter;

    public abstract DrawableContainerState createConstantState();

    public void setConstantState(DrawableContainerState state) {
        this.containerState = state;
    }

    /** Makes index the shown child; an index outside the children shows none. */
    public boolean selectDrawable(int index) {
        // Selecting the index already shown returns false and changes nothing, so callers can tell
        // whether a switch happened.
        if (index == this.currentIndex) {
            return false;
        }
        if (this.currentDrawable != null) {
            // The old child is hidden with restart false before the switch.
            this.currentDrawable.setVisible(false, false);
        }
        // An index of -1, or one at or past stateCount (for example 3 with a count of 2), takes
        // the else branch and clears the selection; a null slot inside the count stays current
        // with nothing drawn.
        if (index >= 0 && index < this.containerState.stateCount) {
            Drawable drawable = this.containerState.getChild(index);
            this.currentDrawable = drawable;
            this.currentIndex = index;
            if (drawable != null) {
                initializeDrawableForDisplay(drawable);
            }
        } else {
            this.currentDrawable = null;
            this.currentIndex = -1;
        }
        // A redraw is requested both when a new child is shown and when the selection is cleared.
        invalidateSelf();
        return true;
    }

    /** Brings a child up to this container's alpha, filter, visibility, state, level and bounds. */
    public void initializeDrawableForDisplay(Drawable drawable) {
        // The callback is set first, and currentDrawable was assigned before this call, so
        // invalidations raised by the setters below pass invalidateDrawable's check.
        drawable.setCallback(this);
        drawable.setAlpha(this.alpha);
        // A null filter is not pushed, so the child keeps any filter of its own.
        if (this.colorFilter != null) {
            drawable.setColorFilter(this.colorFilter);
        }
        // restart is true here, so a child is treated as just made visible each time it is
        // selected.
        drawable.setVisible(isVisible(), true);
        drawable.setState(getState());
        drawable.setLevel(getLevel());
        drawable.setBounds(getBounds());
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.currentDrawable != null) {
            this.currentDrawable.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        if (this.currentDrawable != null) {
            this.currentDrawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        if (this.currentDrawable != null) {
            this.currentDrawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // With no child, the container reports TRANSPARENT, and the intrinsic sizes below report
        // -1, meaning no intrinsic size.
        return this.currentDrawable == null ? PixelFormat.TRANSPARENT : this.currentDrawable.getOpacity();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (this.currentDrawable != null) {
            this.currentDrawable.setBounds(bounds);
        }
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // Returns true only when a child exists and its own state change altered how it looks.
        return this.currentDrawable != null && this.currentDrawable.setState(state);
    }

    @Override
    public int getIntrinsicWidth() {
        return this.currentDrawable == null ? -1 : this.currentDrawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.currentDrawable == null ? -1 : this.currentDrawable.getIntrinsicHeight();
    }

    @Override
    public ConstantState getConstantState() {
        return this.containerState;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Requests from any drawable other than the current child are dropped, so hidden children
        // cause no redraws or scheduled frames.
        if (who == this.currentDrawable) {
            invalidateSelf();
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        if (who == this.currentDrawable) {
            scheduleSelf(what, when);
        }
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        if (who == this.currentDrawable) {
            unscheduleSelf(what);
        }
    }

    /** The children and their count, shared by the drawables made from this state. */
    public abstract static class DrawableContainerState extends ConstantState {
        /** One slot per child a new state has room for; only its length is read. */
        public static final int[][] DEFAULT_STATE_SETS = new int[10][];
        public final DrawableContainer owner;
        public Drawable[] children;
        public int stateCount;
        public int changingConfigurations;

        /** A copy gets new instances of copy's children, made for res. */
        public DrawableContainerState(DrawableContainerState copy, DrawableContainer owner, Resources res) {
            this.owner = owner;
            // A fresh state has room for DEFAULT_STATE_SETS.length, that is 10, children, with a
            // count of 0.
            if (copy == null) {
                this.children = new Drawable[DEFAULT_STATE_SETS.length];
                return;
            }
            this.changingConfigurations = copy.changingConfigurations;
            this.stateCount = copy.stateCount;
            // The array keeps the copy's full length, not just its count, so the copy has the same
            // spare slots.
            this.children = new Drawable[copy.children.length];
            for (int i = 0; i < copy.stateCount; i++) {
                Drawable child = copy.children[i];
                // A child with no ConstantState cannot be cloned, so that same instance is reused
                // and its callback is moved to the new owner.
                ConstantState childState = child.getConstantState();
                if (childState != null) {
                    child = res != null ? childState.newDrawable(res) : childState.newDrawable();
                }
                child.setCallback(owner);
                this.children[i] = child;
            }
        }

        public Drawable getChild(int index) {
            // selectDrawable checks the index against stateCount before it calls this.
            return this.children[index];
        }

        public void mutate() {
            // Only the first stateCount children are mutated; slots past the count are left alone.
            for (int i = 0; i < this.stateCount; i++) {
                this.children[i].mutate();
            }
        }

        @Override
        public int getChangingConfigurations() {
            return this.changingConfigurations;
        }
    }
}
