/*
 * Displays a fixed array of sticker drawables in a RecyclerView with no selection state. Each
 * holder shows the category image view and hides the sticker image and the lock icon. A tap is
 * passed through StickerClickListener to ItemClickListener with the tapped resource id.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;

import com.renlazo.photocutpaste.R;

public final class StickerAdapter extends RecyclerView.Adapter {
    public ItemClickListener clickListener;
    /**
     * Drawable resource ids, bound in array order; the length is the item count.
     */
    public int[] stickers;

    public final class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView lockedImageView;

        public StickerViewHolder(View view) {
            super(view);
            // The shared layout holds two image views. This adapter uses this one and hides the
            // other, the reverse of MirrorStickerAdapter.
            this.imageView = view.findViewById(R.id.category_sticker_image);
            this.imageView.setVisibility(View.VISIBLE);
            this.lockedImageView = view.findViewById(R.id.locked_image_view);
            view.findViewById(R.id.sticker_image).setVisibility(View.GONE);
        }
    }

    @Override
    public final int getItemCount() {
        return this.stickers.length;
    }

    public StickerAdapter(Context context, int[] stickers, ItemClickListener clickListener) {
        this.stickers = stickers;
        this.clickListener = clickListener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) viewHolder;
        stickerViewHolder.imageView.setImageResource(this.stickers[position]);
        // The lock icon is hidden on every bind, so no sticker here appears locked.
        stickerViewHolder.lockedImageView.setVisibility(View.GONE);
        stickerViewHolder.imageView.setTag(Integer.valueOf(position));
        // With a null listener, stickers are shown but cannot be clicked.
        if (this.clickListener != null) {
            stickerViewHolder.imageView.setOnClickListener(new StickerClickListener(this));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_sticker_view, parent, false));
    }
}
