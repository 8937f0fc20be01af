package app.compat;

import android.content.Context;
import android.media.MediaRecorder;

/** The MediaRecorder built for a context, as API 31 and above want it. */
public final class RecorderCompat {
    private RecorderCompat() {
    }

    public static MediaRecorder createRecorder(Context context) {
        return new MediaRecorder(context);
    }
}
