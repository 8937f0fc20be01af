package com.xindatong.android;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.actions.RecordingClickListener;
import app.menu.MenuHelper;
import app.sync.StopReason;

/**
 * The video capture screen: the camera's preview, 录制 (tap again to stop), 切换镜头 and 关闭, driven by
 * RecordingClickListener. A recorded clip goes back to the chat that opened the screen as a video/mp4 file Uri;
 * closing returns none.
 */
public class VideoCaptureActivity extends Activity {
    /** The request code the chat opens the screen with. */
    public static final int REQUEST_CODE = 21;

    public boolean isRecording;
    public CameraDevice cameraDevice;
    public File outputFile;
    public MediaRecorder recorder;
    /** The clip's width and height. */
    public T5.j_2 videoSize = new T5.j_2(1280, 720);
    public int sensorOrientation;
    /** The lens in use, as CameraCharacteristics.LENS_FACING has it: 0 front, 1 back. */
    public int lensFacing = CameraCharacteristics.LENS_FACING_BACK;
    private CameraCaptureSession session;
    /** Where the camera's callbacks come: the main thread. */
    private final Handler callbacks = new Handler(Looper.getMainLooper());
    private TextureView preview;
    private Button record;
    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        preview = new TextureView(this);
        preview.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                startSession();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        screen.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        status = new TextView(this);
        screen.addView(status);
        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(button("关闭", 0));
        record = button("录制", 1);
        buttons.addView(record);
        buttons.addView(button("切换镜头", 2));
        screen.addView(buttons);
        setContentView(screen);
    }

    private Button button(String label, int mode) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(new RecordingClickListener(this, mode));
        return button;
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseRecorder();
        closeCamera();
    }

    /** Opens the camera whose lens faces lensFacing, once the camera and the microphone may be used. */
    public void openCamera() {
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, REQUEST_CODE);
            return;
        }
        CameraManager cameras = getSystemService(CameraManager.class);
        try {
            for (String id : cameras.getCameraIdList()) {
                CameraCharacteristics characteristics = cameras.getCameraCharacteristics(id);
                if (characteristics.get(CameraCharacteristics.LENS_FACING) != lensFacing) {
                    continue;
                }
                sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                cameras.openCamera(id, new CameraDevice.StateCallback() {
                    @Override
                    public void onOpened(CameraDevice camera) {
                        cameraDevice = camera;
                        startSession();
                    }

                    @Override
                    public void onDisconnected(CameraDevice camera) {
                        camera.close();
                    }

                    @Override
                    public void onError(CameraDevice camera, int error) {
                        camera.close();
                        showError("相机出错（" + error + "）");
                    }
                }, callbacks);
                return;
            }
        } catch (CameraAccessException e) {
            showError(MenuHelper.errorMessage(e));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            showError("需要相机和麦克风权限才能录像");
        }
    }

    public void closeCamera() {
        if (session != null) {
            session.close();
            session = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
    }

    /** Record was tapped before a camera opened: says so and tries to open one again. */
    public void handleCameraUnavailable() {
        showError("相机还没有打开");
        openCamera();
    }

    /**
     * A capture session to the preview, and while recording to the recorder as well; the recorder starts once the
     * session is set up.
     */
    private void startSession() {
        CameraDevice camera = cameraDevice;
        if (camera == null) {
            return;
        }
        if (session != null) {
            session.close();
            session = null;
        }
        List<Surface> surfaces = new ArrayList<>();
        if (preview.getSurfaceTexture() != null) {
            surfaces.add(new Surface(preview.getSurfaceTexture()));
        }
        MediaRecorder recording = isRecording ? recorder : null;
        if (recording != null) {
            surfaces.add(recording.getSurface());
        }
        if (surfaces.isEmpty()) {
            return;
        }
        try {
            camera.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession configured) {
                    session = configured;
                    try {
                        CaptureRequest.Builder request = camera.createCaptureRequest(
                                recording != null ? CameraDevice.TEMPLATE_RECORD : CameraDevice.TEMPLATE_PREVIEW);
                        surfaces.forEach(request::addTarget);
                        configured.setRepeatingRequest(request.build(), null, callbacks);
                        if (recording != null) {
                            recording.start();
                        }
                    } catch (Exception e) {
                        releaseRecorder();
                        showError(MenuHelper.errorMessage(e));
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession failed) {
                    releaseRecorder();
                    showError("相机无法开始录制");
                }
            }, callbacks);
        } catch (CameraAccessException e) {
            releaseRecorder();
            showError(MenuHelper.errorMessage(e));
        }
    }

    /** Marks the recording on or off; turning it on sets up the session that starts the recorder. */
    public void setRecording(boolean recording) {
        isRecording = recording;
        record.setText(recording ? "停止" : "录制");
        status.setText(recording ? "正在录制" : "");
        if (recording) {
            startSession();
        }
    }

    /**
     * Ends the recording and hands the clip back to the chat. A recording stopped before anything was recorded has
     * no clip (MediaRecorder.stop then throws): the screen stays, saying so.
     */
    public void stopRecording(StopReason reason) {
        try {
            if (reason == StopReason.BY_USER) {
                recorder.stop();
            }
        } catch (RuntimeException e) {
            releaseRecorder();
            outputFile.delete();
            outputFile = null;
            showError("录制时间太短");
            startSession();
            return;
        }
        releaseRecorder();
        if (reason == StopReason.MAX_DURATION) {
            Toast.makeText(this, "已达到最长录制时间", Toast.LENGTH_SHORT).show();
        }
        setResult(RESULT_OK, new Intent().setDataAndType(Uri.fromFile(outputFile), "video/mp4"));
        finish();
    }

    /** Lets the recorder go, if there is one; the recording is over. */
    public void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (isRecording) {
            setRecording(false);
        }
    }

    public void showError(String message) {
        status.setText(message);
    }

    /** Leaves without a clip: a recording under way is dropped with its file. */
    public void closeScreen() {
        releaseRecorder();
        if (outputFile != null) {
            outputFile.delete();
        }
        setResult(RESULT_CANCELED);
        finish();
    }
}
