/*
 * Builds an ACTION_VIEW intent for a file path, typed by its extension's MIME type, and starts the
 * activity that handles it.
 */
package app.files;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

/** Opens a file in an app that can show it. */
public final class FileUtils {
    private FileUtils() {
    }

    public static void openFile(Context context, String path) {
        File file = new File(path);
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent view = new Intent(Intent.ACTION_VIEW);
        view.setDataAndType(Uri.fromFile(file), mimeType != null ? mimeType : "*/*");
        // NEW_TASK lets startActivity run from a context that is not an activity; the read grant
        // goes to the app that opens the file.
        view.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(view);
    }
}
