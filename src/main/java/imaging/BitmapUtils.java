package imaging;

import android.graphics.Bitmap;

/** Bitmap helpers for images that are sent or saved. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * Scales the bitmap down so that its longer side is at most maxSide, keeping its aspect ratio; a bitmap that
     * already fits comes back as it is. minSide, when positive, keeps the shorter side from dropping below it.
     */
    public static Object scaleDown(Bitmap bitmap, int maxSide, int minSide) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longer = Math.max(width, height);
        if (longer <= maxSide) {
            return bitmap;
        }
        float scale = (float) maxSide / longer;
        if (minSide > 0 && Math.min(width, height) * scale < minSide) {
            scale = Math.min(1f, (float) minSide / Math.min(width, height));
        }
        int scaledWidth = Math.max(1, Math.round(width * scale));
        int scaledHeight = Math.max(1, Math.round(height * scale));
        return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
    }
}
