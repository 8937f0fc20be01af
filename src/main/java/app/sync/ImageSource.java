package app.sync;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLConnection;

/** Reads an image that the picker returned or that was saved to a file. */
public final class ImageSource {
    private ImageSource() {
    }

    /** The image in the picker's result, or null when nothing was picked. */
    public static PickedFile pickImage(Context context, Intent data) {
        Uri uri = data != null ? data.getData() : null;
        if (uri == null) {
            return null;
        }
        String mimeType = context.getContentResolver().getType(uri);
        if (mimeType == null) {
            mimeType = URLConnection.guessContentTypeFromName(uri.getLastPathSegment());
        }
        return new PickedFile(mimeType != null ? mimeType : "application/octet-stream", read(context, uri));
    }

    /** The image saved in file. */
    public static PickedFile loadImage(Context context, File file) {
        String mimeType = URLConnection.guessContentTypeFromName(file.getName());
        return new PickedFile(mimeType != null ? mimeType : "application/octet-stream", read(context, Uri.fromFile(file)));
    }

    private static byte[] read(Context context, Uri uri) {
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            return input.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
