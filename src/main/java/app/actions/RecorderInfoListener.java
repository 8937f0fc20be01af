package app.actions;

import android.media.MediaRecorder;

import com.xindatong.android.VideoCaptureActivity;

import app.sync.StopReason;

/** Hears the capture screen's recorder: at its time cap the recording ends as if stopped, keeping the clip. */
public final class RecorderInfoListener implements MediaRecorder.OnInfoListener {
    public final VideoCaptureActivity activity;

    public RecorderInfoListener(VideoCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInfo(MediaRecorder recorder, int what, int extra) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            activity.stopRecording(StopReason.MAX_DURATION);
        }
    }
}
