/*
 * Drives the capture screen's buttons from a single listener class, with mode choosing the button.
 * Mode 0 closes the screen. Mode 1 stops an active recording, or otherwise builds, configures and
 * prepares a MediaRecorder that writes to a new temporary file and hands it to the activity. Any
 * other mode switches the camera lens between 0 and 1 while idle. The activity holds all shared
 * state (recording flag, camera device, output file, recorder, lens facing), and this class only
 * reads and updates it.
 */
package app.actions;

import android.hardware.camera2.CameraCharacteristics;
import android.media.MediaRecorder;
import android.os.Build;
import android.view.Surface;
import android.view.View;

import com.xindatong.android.VideoCaptureActivity;

import java.io.File;

import app.compat.RecorderCompat;
import app.menu.MenuHelper;
import app.sync.StopReason;

/**
 * Handles the video capture screen's buttons, selected by {@code mode}:
 * starting or stopping a recording, and switching the camera.
 */
public final class RecordingClickListener implements View.OnClickListener {
    public final int mode;
    public final VideoCaptureActivity activity;

    public RecordingClickListener(VideoCaptureActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VideoCaptureActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.closeScreen();
                break;
            case 1:
                // A recording in progress always takes the stop path, so a second tap ends the
                // recording instead of starting another one.
                if (activity.isRecording) {
                    activity.stopRecording(StopReason.BY_USER);
                    break;
                } else {
                    // Without an open camera device, no recorder is created, and the activity
                    // handles the case instead.
                    if (activity.cameraDevice == null) {
                        activity.handleCameraUnavailable();
                        break;
                    } else {
                        try {
                            // Each start gets a new uniquely named file in the cache directory.
                            // Any previous output file is deleted before the field is replaced, so
                            // only the latest recording's file stays on disk.
                            File clipFile = File.createTempFile("video-", ".mp4", activity.getCacheDir());
                            File file = activity.outputFile;
                            if (file != null) {
                                file.delete();
                            }
                            activity.outputFile = clipFile;
                            // On SDK 31 and above, RecorderCompat supplies the recorder built from
                            // the activity. Older versions use the no-argument constructor.
                            MediaRecorder recorder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? RecorderCompat.createRecorder(activity) : new MediaRecorder();
                            activity.recorder = recorder;
                            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
                            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
                            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                            recorder.setOutputFile(clipFile.getAbsolutePath());
                            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                            // The width comes from videoSize.k and the height from videoSize.l,
                            // both read as Numbers and converted to int.
                            recorder.setVideoSize(((Number) activity.videoSize.k).intValue(), ((Number) activity.videoSize.l).intValue());
                            // Targets 30 frames per second, video at 2,500,000 bits per second,
                            // and audio at 128,000 bits per second sampled at 44,100 Hz.
                            recorder.setVideoFrameRate(30);
                            recorder.setVideoEncodingBitRate(2500000);
                            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                            recorder.setAudioEncodingBitRate(128000);
                            recorder.setAudioSamplingRate(44100);
                            // Caps a clip at 299,500 ms, half a second short of five minutes. When
                            // the recorder reaches this cap, it reports through the info listener
                            // set below rather than through this method.
                            recorder.setMaxDuration(299500);
                            int sensorOrientation = activity.sensorOrientation;
                            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                            // Maps the display rotation to degrees: 1 gives 90, 2 gives 180, 3
                            // gives 270, and 0 or any other value leaves 0.
                            int rotationDegrees = 0;
                            if (rotation != Surface.ROTATION_90) {
                                if (rotation != Surface.ROTATION_180) {
                                    if (rotation == Surface.ROTATION_270) {
                                        rotationDegrees = 270;
                                    }
                                } else {
                                    rotationDegrees = 180;
                                }
                            } else {
                                rotationDegrees = 90;
                            }
                            // Facing 0 adds the display rotation to the sensor orientation, otherwise it is subtracted.
                            boolean facingFront = activity.lensFacing == CameraCharacteristics.LENS_FACING_FRONT;
                            // Example: with a sensor orientation of 90 and rotation 1 (90
                            // degrees), facing 0 gives (90 + 90) % 360 = 180, and any other facing
                            // gives (90 - 90 + 360) % 360 = 0. Adding 360 before the modulo keeps
                            // the result from going negative.
                            recorder.setOrientationHint(facingFront ? (sensorOrientation + rotationDegrees) % 360 : (sensorOrientation - rotationDegrees + 360) % 360);
                            recorder.setOnInfoListener(new RecorderInfoListener(activity));
                            // The recording flag is set only after prepare succeeds. If prepare or
                            // any setter throws, the catch releases the recorder (stored above) and
                            // shows the error, and the flag stays off.
                            recorder.prepare();
                            activity.setRecording(true);
                            break;
                        } catch (Exception e) {
                            activity.releaseRecorder();
                            activity.showError(MenuHelper.errorMessage(e));
                            break;
                        }
                    }
                }
            default:
                if (!activity.isRecording) {
                    // Any lens value other than 1 becomes 1, and 1 becomes 0. The camera is closed
                    // before it is reopened, so the new facing takes effect. During a recording,
                    // the tap does nothing.
                    int facing = activity.lensFacing == CameraCharacteristics.LENS_FACING_BACK ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
                    activity.lensFacing = facing;
                    activity.closeCamera();
                    activity.openCamera();
                    break;
                }
                break;
        }
    }
}
