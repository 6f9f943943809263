/*
 * Lists the images saved in the CutNPaste folder under the public Pictures directory in a
 * RecyclerView. The constructor scans the folder into paths and keeps the host callback. Each
 * bound row decodes its file into the image view and gets open and delete listeners. These hold
 * the adapter and row position and read paths and host from the adapter when clicked.
 */
package app.cutout;

import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlazo.photocutpaste.R;

import app.editor.listeners.MyCollectionDeleteCallback;

import java.io.File;
import java.util.Vector;

/**
 * The saved cut-outs listed in My Collection, each with an edit and a delete button.
 */
public final class PhotoAdapter extends RecyclerView.Adapter {
    public DeleteCallback host = null;
    public Vector<String> paths = new Vector<>();

    // Collects the .jpg and .png files saved in the app's pictures folder
    public void scanFiles() {
        // A new vector replaces the old list, so a rescan drops entries for removed files; a
        // missing folder leaves the list empty.
        paths = new Vector<>();

        File storage = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + File.separator + "CutNPaste");

        if (storage.isDirectory()) {
            File[] files = storage.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!file.isDirectory()) {
                        String name = file.getName();
                        // Only names ending in lowercase .jpg or .png count, so a file such as
                        // photo.PNG is skipped.
                        if (name.endsWith(".jpg") || name.endsWith(".png")) {
                            // Entries follow the order returned by listFiles, which is not sorted.
                            paths.add(file.getAbsolutePath());
                        }
                    }
                }
            }
            Log.d("PHOTO_CUT", "getAllFilesPath: Total files path added :  " + (paths.size()));
        }
    }

    public PhotoAdapter(MyCollectionDeleteCallback callback) {
        super();
        // The scan runs before host is set; scanFiles does not read host.
        scanFiles();
        host = callback;
        Log.d("PHOTO_CUT", "StickerRecyclerAdapter: Creating the Adapter for collection");
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
        // The file is decoded at full size on each bind; if decoding fails, the view is given null
        // and shows no image.
        holder.croppedImage.setImageBitmap(BitmapFactory.decodeFile(paths.get(position)));
        Log.d("PHOTO_CUT", "onBindViewHolder: Decoding file : " + paths.get(position));

        // The position goes both into the tag, which the listeners compare with the list size, and
        // into each listener, which uses it to pick the path.
        holder.editButton.setTag(position);
        holder.editButton.setOnClickListener(new OpenItemClickListener(PhotoAdapter.this, position));

        holder.deleteButton.setTag(position);
        holder.deleteButton.setOnClickListener(new DeleteClickListener(PhotoAdapter.this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.cropped_item_layout, parent, false);

        return new PhotoViewHolder(itemView);
    }

    public final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView croppedImage;
        public ImageButton deleteButton, editButton;

        public PhotoViewHolder(View view) {
            super(view);
            croppedImage = view.findViewById(R.id.cropped_image_view);
            deleteButton = view.findViewById(R.id.delete_cropped_item);
            editButton = view.findViewById(R.id.edit_cropped_item);
        }
    }
}
