/*
 * Keeps image dimensions in a shared LRU cache and reads them from files without decoding any
 * pixels. cacheSize stores a pair only when its width and height are both positive. readImageSize
 * returns such a pair, or null for a null file, a path that is not a file, unreadable bounds or
 * any thrown error.
 */
package emoji.composer;

import app.chat2.CursorUtil;

import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public abstract class ImageSizeCache {
    /**
     * Holds up to 4000 entries, counted one per entry by LruCache's default sizing; the least
     * recently used key is evicted first.
     */
    public static final LruCache<String, T5.j_2> sizeCache = new LruCache<>(4000);

    public static void cacheSize(String key, T5.j_2 size) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(size, "size");
        // A zero or negative dimension is ignored, so the cache holds only pairs that
        // readImageSize would also accept.
        if (((Number) size.k).intValue() <= 0 || ((Number) size.l).intValue() <= 0) return;
        sizeCache.put(key, size);
    }

    public static T5.j_2 readImageSize(File file) {
        Object result;
        if (file == null) return null;
        try {
            if (!file.isFile()) return null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the bounds are read, the bitmap itself is not decoded.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            result = new T5.j_2(Integer.valueOf(options.outWidth), Integer.valueOf(options.outHeight));
            int width = ((Number) ((T5.j_2) result).k).intValue();
            int height = ((Number) ((T5.j_2) result).l).intValue();
            // BitmapFactory leaves outWidth and outHeight at -1 when it cannot read the header, so
            // an unreadable file ends up as null here.
            if (width <= 0 || height <= 0) result = null;
        } catch (Throwable th) {
            result = CursorUtil.toFailure(th);
        }
        // A caught throwable arrives as whatever toFailure returned; when that is a kotlin.Result.Failure the
        // method returns null, otherwise the valid pair or null.
        return (T5.j_2) (result instanceof kotlin.Result.Failure ? null : result);
    }
}
