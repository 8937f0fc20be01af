/*
 * The hold-to-talk gesture of the chat input row, run as its pointerInput block: each press starts recording the
 * microphone into a new cache file, and the release after it stops the recording and hands the file and its length
 * to the sink. It goes on from press to press while the surface stays; when it is not enabled it ends at once.
 *
 * The states, which the caller keeps: recorder holds the MediaRecorder while one records (else null), file the file
 * it records into, startedAt when it started (ms), held whether the surface is held down (the surface shows it),
 * and sink a Function2 that hears (File, Long durationMs) for each recording made, such as ChatViewModel.sendVoice.
 */
package app.actions;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import kotlin.coroutines.Continuation;

public final class VoicePressHandler extends a6.i_2 implements h6.e_2 {
    /** Whether a press records; the gesture restarts when this changes (it is the pointerInput key). */
    public final boolean enabled;
    public final T.Y_2 recorder;
    public final T.Y_2 file;
    public final T.Y_2 held;
    public final T.Y_2 startedAt;
    public final T.Y_2 sink;
    /** The pointer this run of the gesture follows. */
    private y0.PointerInputScope scope;
    /** Where the gesture stands: 0 before a press is awaited, 1 waiting for a press, 2 recording until the release. */
    private int label;

    public VoicePressHandler(boolean enabled, T.Y_2 recorder, T.Y_2 file, T.Y_2 held, T.Y_2 startedAt, T.Y_2 sink,
            Continuation completion) {
        super(2, completion);
        this.enabled = enabled;
        this.recorder = recorder;
        this.file = file;
        this.held = held;
        this.startedAt = startedAt;
        this.sink = sink;
    }

    @Override
    public Object l(Object pointerScope, Object completion) {
        return ((VoicePressHandler) u((Continuation) completion, pointerScope)).w(kotlin.Unit.INSTANCE);
    }

    @Override
    public Continuation u(Continuation completion, Object value) {
        VoicePressHandler run = new VoicePressHandler(enabled, recorder, file, held, startedAt, sink, completion);
        run.scope = (y0.PointerInputScope) value;
        return run;
    }

    @Override
    public Object w(Object result) {
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(result);
        while (true) {
            switch (label) {
                case 0:
                    if (!enabled) {
                        return kotlin.Unit.INSTANCE;
                    }
                    label = 1;
                    if (scope.awaitPress(this) == suspended) {
                        return suspended;
                    }
                    // fall through: pressed
                case 1:
                    start();
                    label = 2;
                    if (scope.awaitRelease(this) == suspended) {
                        return suspended;
                    }
                    // fall through: released
                default:
                    finish();
                    label = 0;
                    break;
            }
        }
    }

    /** Starts recording the microphone into a new file in the cache (the temporary files' folder of an app). */
    private void start() {
        File output;
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            output = File.createTempFile("voice-", ".m4a");
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(output.getAbsolutePath());
            mediaRecorder.prepare();
        } catch (IOException e) {
            mediaRecorder.release();
            throw new UncheckedIOException(e);
        }
        mediaRecorder.start();
        recorder.setValue(mediaRecorder);
        file.setValue(output);
        startedAt.setValue(System.currentTimeMillis());
        held.setValue(Boolean.TRUE);
    }

    /**
     * Stops the recording and hands it to the sink. A recording stopped before any sound came in has nothing to send
     * (MediaRecorder.stop then throws); its file is deleted.
     */
    private void finish() {
        MediaRecorder mediaRecorder = (MediaRecorder) recorder.getValue();
        File output = (File) file.getValue();
        long durationMs = System.currentTimeMillis() - (Long) startedAt.getValue();
        held.setValue(Boolean.FALSE);
        recorder.setValue(null);
        file.setValue(null);
        boolean recorded = true;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            recorded = false;
        }
        mediaRecorder.release();
        if (recorded) {
            ((h6.e_2) sink.getValue()).l(output, durationMs);
        } else {
            output.delete();
        }
    }
}
