/*
 * Binds each element of a Vector that it holds by reference, not as a copy, to a row view, and
 * wires that row's click, toggle and drag listeners back to the element itself. Because the Vector
 * is shared, LayerTouchCallback's swaps and the toggles' edits to element properties are seen by
 * whoever passed the list in, and changes made elsewhere reach the rows only after the adapter is
 * notified. A row click marks one element selected and reports it through onElementSelected, which
 * subclasses implement. A touch on a row's drag handle goes to EditorCallbacks.startDrag.
 */
package layers;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlazo.photocutpaste.R;

import java.util.Vector;

import app.preset.CanvasElement;
import app.preset.EditableSticker;
import app.preset.TextSticker;

/**
 * Rows of the layers panel, one per element in drawing order (the last row is on top). A row shows
 * the sticker's bitmap or the text, toggles for visible and locked, and a handle to drag it.
 */
public abstract class LayerAdapter extends RecyclerView.Adapter<LayerAdapter.LayerItemHolder> {
    public final Vector<CanvasElement> elements;
    public final EditorCallbacks callbacks;

    public LayerAdapter(Vector<CanvasElement> elements, EditorCallbacks callbacks) {
        this.elements = elements;
        this.callbacks = callbacks;
    }

    /**
     * Called with the row's element after a row click and after the visibility toggle, but not
     * after the lock toggle.
     */
    public abstract void onElementSelected(CanvasElement element);

    public final class LayerItemHolder extends RecyclerView.ViewHolder {
        public final ImageView preview;
        public final TextView text;
        public final TextView visibleToggle;
        public final TextView lockToggle;
        public final View dragHandle;

        public LayerItemHolder(View view) {
            super(view);
            preview = view.findViewById(R.id.layer_preview);
            text = view.findViewById(R.id.layer_text);
            visibleToggle = view.findViewById(R.id.layer_visible_toggle);
            lockToggle = view.findViewById(R.id.layer_lock_toggle);
            dragHandle = view.findViewById(R.id.layer_drag_handle);
        }
    }

    @NonNull
    @Override
    public LayerItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LayerItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layer_item_row, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull LayerItemHolder holder, int position) {
        // The listeners below capture this element rather than the position, so they keep acting
        // on it after reordering; rebinding the holder to another position replaces all of them
        // with new listeners.
        CanvasElement element = elements.get(position);
        if (element instanceof EditableSticker) {
            holder.preview.setVisibility(View.VISIBLE);
            holder.preview.setImageBitmap(((EditableSticker) element).bitmap);
            holder.text.setVisibility(View.GONE);
        } else {
            holder.preview.setVisibility(View.GONE);
            holder.text.setVisibility(View.VISIBLE);
            // An element that is neither an EditableSticker nor a TextSticker shows an empty text
            // row.
            holder.text.setText(element instanceof TextSticker ? element.properties.text : "");
        }
        holder.visibleToggle.setText(element.properties.visible ? R.string.layer_shown : R.string.layer_hidden);
        holder.lockToggle.setText(element.properties.locked ? R.string.layer_locked : R.string.layer_unlocked);
        holder.itemView.setOnClickListener(v -> {
            // Only this element, compared by identity, stays selected; every other element in the
            // Vector is cleared, including those whose rows are off screen.
            for (CanvasElement e : elements) {
                e.selected = e == element;
            }
            onElementSelected(element);
        });
        holder.visibleToggle.setOnClickListener(v -> {
            element.properties.visible = !element.properties.visible;
            // The position is read at click time, so the redraw targets the row where it sits now,
            // even after drag moves have shifted it.
            notifyItemChanged(holder.getAdapterPosition());
            onElementSelected(element);
        });
        holder.lockToggle.setOnClickListener(v -> {
            element.properties.locked = !element.properties.locked;
            notifyItemChanged(holder.getAdapterPosition());
        });
        holder.dragHandle.setOnTouchListener((v, event) -> {
            // Only ACTION_DOWN starts the drag; returning false leaves the touch to the view's own
            // handling.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                callbacks.startDrag(holder);
            }
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return elements.size();
    }
}
