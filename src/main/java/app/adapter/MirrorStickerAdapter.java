/*
 * Shows a fixed array of drawable resources as a RecyclerView strip with one highlighted entry.
 * Each holder hides the category image view and uses only the sticker image. A tap goes through
 * MirrorStickerClickListener, which reports the resource id to ItemClickListener and rebinds just
 * the old and new selected rows.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;

import com.renlazo.photocutpaste.R;

public final class MirrorStickerAdapter extends RecyclerView.Adapter {
    /**
     * Drawable resource ids; their order is the display order and their length is the item count.
     */
    public int[] images;
    public ItemClickListener listener;
    /**
     * Starts at 0, so the first image is highlighted before any tap.
     */
    public int selectedIndex = 0;

    public final class MirrorStickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public MirrorStickerViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.sticker_image);
            view.findViewById(R.id.category_sticker_image).setVisibility(View.GONE);
        }
    }

    @Override
    public final int getItemCount() {
        return this.images.length;
    }

    public MirrorStickerAdapter(int[] images, ItemClickListener listener) {
        this.images = images;
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MirrorStickerViewHolder mirrorStickerViewHolder = (MirrorStickerViewHolder) viewHolder;
        // The outline background marks the selected item; other rows get a null background, so
        // recycled holders drop an old outline.
        if (this.selectedIndex == position) {
            mirrorStickerViewHolder.imageView.setImageResource(this.images[position]);
            mirrorStickerViewHolder.imageView.setBackgroundResource(R.drawable.rounded_gradient_outline_gray_bg);
        } else {
            mirrorStickerViewHolder.imageView.setImageResource(this.images[position]);
            mirrorStickerViewHolder.imageView.setBackground(null);
        }
        mirrorStickerViewHolder.imageView.setTag(Integer.valueOf(position));
        // With a null listener rows get no click handler, so taps do nothing.
        if (this.listener != null) {
            mirrorStickerViewHolder.imageView.setOnClickListener(new MirrorStickerClickListener(this));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MirrorStickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_sticker_view, parent, false));
    }
}
