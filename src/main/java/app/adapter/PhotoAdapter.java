/*
 * Lists image files found in one folder under the public Pictures directory and shows each as a
 * thumbnail decoded from its file. The path list is filled once in the constructor, so files saved
 * later appear only in a new adapter. Taps are wired only if listener was set before binding, and
 * PhotoClickListener then hands the tapped file path to it.
 */
package app.adapter;

import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;

import com.renlazo.photocutpaste.R;

import java.io.File;
import java.util.Vector;

public final class PhotoAdapter extends RecyclerView.Adapter {
    /**
     * Null by default. It must be assigned before rows are bound for taps to work, because
     * onBindViewHolder checks it at bind time.
     */
    public ItemClickListener listener = null;
    public Vector<String> photoPaths = new Vector<>();

    public final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public PhotoViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.sticker_image);
        }
    }

    @Override
    public final int getItemCount() {
        return this.photoPaths.size();
    }

    // Collects the saved .jpg and .png images from Pictures/CutNPaste.
    public PhotoAdapter() {
        // Replaces the vector created by the field initializer, so the list is empty if the folder
        // is missing.
        this.photoPaths = new Vector<>();
        File folder = new File(new StringBuilder()
                .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)) + File.separator
                + "CutNPaste");
        if (folder.isDirectory()) {
            // listFiles returns null when the folder cannot be read, which leaves the list empty.
            File[] listFiles = folder.listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {
                    if (!file.isDirectory()) {
                        String name = file.getName();
                        // The suffix test is case-sensitive, so a name ending in ".JPG" is
                        // skipped. The order follows listFiles, which guarantees none.
                        if (name.endsWith(".jpg") || name.endsWith(".png")) {
                            this.photoPaths.add(file.getAbsolutePath());
                        }
                    }
                }
                Log.d("PHOTO_CUT",
                        new StringBuilder("getAllFilesPath: Total files path added :  ").append(this.photoPaths.size())
                        .toString());
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
        // decodeFile decodes the whole file on every bind and returns null when it cannot, which
        // leaves the view blank.
        photoViewHolder.imageView.setImageBitmap(BitmapFactory.decodeFile(this.photoPaths.get(position)));
        photoViewHolder.imageView.setTag(Integer.valueOf(position));
        if (this.listener != null) {
            photoViewHolder.imageView.setOnClickListener(new PhotoClickListener(this));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_sticker_view, parent, false));
    }
}
