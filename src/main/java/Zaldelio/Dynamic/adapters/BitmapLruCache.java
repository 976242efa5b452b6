package Zaldelio.Dynamic.adapters;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Entries are weighed in kilobytes, so maxSize is a memory budget. For example, a 1000x750
 * ARGB_8888 bitmap is 3,000,000 bytes, which counts as 2929. Bitmaps under 1 KB weigh 0.
 */
class BitmapLruCache extends LruCache<String, Bitmap> {
    final ImageLoader adapter;

    BitmapLruCache(ImageLoader adapter, int maxSize) {
        super(maxSize);
        this.adapter = adapter;
    }

    protected int sizeInKb(String key, Bitmap bitmap) {
        // The cache size will be measured in kilobytes rather than
        // number of items.
        return bitmap.getByteCount() / 1024;
    }

    @Override
    protected int sizeOf(String key, Bitmap item) {
        // Measure item size in kilobytes rather than units which is more
        // practical for a bitmap cache
        return sizeInKb(key, item);
    }
}
