/*
 * Decodes drawable resources at half width and height (inSampleSize 2, so 512x512 becomes 256x256)
 * and keeps each result in a static map keyed by resource id. Entries are never removed, and a
 * failed decode stores null, which later calls return from the map.
 */
package app.cutout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

public final class BitmapUtils {
    public static HashMap<Integer, Bitmap> bitmapCache;

    static {
        new HashMap();
        bitmapCache = new HashMap<>();
    }

    public static Bitmap loadBitmapCached(Context context, int resID)
    {
        Bitmap bitmap;
        if (bitmapCache.containsKey(resID)) {
            bitmap = bitmapCache.get(resID);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;

            bitmap = BitmapFactory.decodeResource(context.getResources(), resID, options);
            bitmapCache.put(Integer.valueOf(resID), bitmap);
        }
        return bitmap;
    }
}
