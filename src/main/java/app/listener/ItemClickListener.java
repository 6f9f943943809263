package app.listener;

/**
 * Click callback of the grid adapters: a sticker or image id, or a file path.
 */
public interface ItemClickListener {
    void onItemSelected(int id);

    void onPathSelected(String path);
}
