/* Stand-in for androidx.compose.ui.graphics.AndroidImageBitmap: an ImageBitmap over an android.graphics.Bitmap. */
package m0;

import android.graphics.Bitmap;

public final class h_2 {
    public final Bitmap bitmap;

    public h_2(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
