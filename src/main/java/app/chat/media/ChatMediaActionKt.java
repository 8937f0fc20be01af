package app.chat.media;

import app.chat2.ChatViewModel;
import app.chat2.MediaReleaser;
import app.conversation.ConversationScreenKt;
import app.sync.ChatMessage;

/** The upload indicator of a media message going out: its ring and label, and the pause, resume and retry it takes. */
public final class ChatMediaActionKt {
    private ChatMediaActionKt() {
    }

    /**
     * The indicator: a ring of the progress with pause bars while uploading (a click pauses), or with a play mark
     * while paused or failed (a click resumes or retries); its label tells which.
     */
    public static void render(Float progress, boolean uploading, f0.q_2 modifier, boolean paused, h6.a_2 onRetry,
            boolean failed, h6.a_2 onPause, h6.a_2 onResume, T.q_2 composer, int changed, int defaults) {
        composer.b0(1451);
        // Once a percent was shown, the label keeps showing one.
        T.Y_2 reported = ConversationScreenKt.state(composer, 1452, Boolean.FALSE);
        if (progress != null && !(Boolean) reported.getValue()) {
            reported.setValue(Boolean.TRUE);
        }
        int percent = progress != null ? Math.round(progress * 100) : 0;
        float sweep = progress != null ? progress : 0f;
        h6.a_2 onClick = failed ? onRetry : paused ? onResume : onPause;
        f0.q_2 base = androidx.compose.foundation.layout.d_2.m(modifier != null ? modifier : f0.n_2.b, 40f, 40f);
        f0.q_2 labelled = androidx.compose.ui.semantics.SemanticsModifierKt.semantics(base, false,
                new UploadStatusSemantics(failed, paused, progress, percent, reported));
        f0.q_2 clickable = onClick != null ? androidx.compose.foundation.a_2.e(labelled, true, null, null, onClick, 0) : labelled;
        androidx.compose.foundation.CanvasKt.Canvas(clickable,
                uploading ? new UploadIndicatorDrawer(progress, sweep, 0) : new ProgressRingDrawer(sweep, 0), composer, 0);
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ChatMediaAction(progress, uploading, modifier, paused, onRetry, failed, onPause, onResume, changed,
                    defaults, 0);
        }
    }

    /** A media row's upload, while it goes out: the indicator, and giving up once paused or failed. */
    public static void indicator(ChatViewModel viewModel, ChatMessage message, T.q_2 composer) {
        ConversationScreenKt.section(composer, 1453, () -> {
            ChatMediaUploadState upload = viewModel.uploads.getValue().get(message.id);
            if (upload == null) {
                return;
            }
            boolean failed = viewModel.failedUploads.getValue().contains(message.id);
            render(data.ReadProgress.readProgress.getValue().get(message.id), upload.uploading, null, upload.paused,
                    upload.onResume, failed, upload.onPause, upload.onResume, composer, 0, 4);
            if (!upload.uploading) {
                app.components.Components.button(composer, "取消发送", true, () -> {
                    kotlinx.coroutines.BuildersKt.launch(viewModel.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                            kotlinx.coroutines.CoroutineStart.DEFAULT,
                            (scope, continuation) -> MediaReleaser.releaseMedia(viewModel, message,
                                    (kotlin.coroutines.Continuation) continuation));
                    return kotlin.Unit.INSTANCE;
                });
            }
        });
    }
}
