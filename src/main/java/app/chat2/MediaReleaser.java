package app.chat2;

import app.history.MessageRecord;
import app.sync.ChatGroup;
import app.sync.ChatMessage;
import app.sync.OutgoingMedia;
import app.sync.SyncedFile;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.Deferred;

/** The media of the open chat: releasing what was fetched or saved, and the composables that list it. */
public final class MediaReleaser {
    private MediaReleaser() {
    }

    // ---- The chat screen's part ----

    /** Releases a fetched media file: the file is deleted and the row no longer shows it as fetched. */
    public static void releaseMedia(ChatViewModel viewModel, app.history.CachedMedia media) {
        new java.io.File(media.path).delete();
        viewModel.mediaCache.removeCached(media.mediaReferenceId);
        viewModel.showNotice("已释放下载的文件");
    }

    /** Releases what the open chat fetched, as it is left. */
    public static void release(ChatViewModel viewModel) {
        viewModel.mediaCache.clear();
    }

    // ---- Sending media: claimed as a row of the chat, uploaded (paused, resumed, retried) and sent ----

    /**
     * Sends media into the group's conversation: the media is claimed as a row of the chat, its upload waited for
     * (through pauses and failures), and the stored file sent; the row then gives way to the sent message.
     */
    public static Object claim(ChatViewModel viewModel, ChatGroup group, OutgoingMedia media, Continuation continuation) {
        ClaimContinuation frame;
        if (continuation instanceof ClaimContinuation && (((ClaimContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (ClaimContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ClaimContinuation(continuation);
        }
        Object result = frame.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (frame.label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                ChatMessage row = viewModel.claimRow(group, media);
                frame.viewModel = viewModel;
                frame.group = group;
                frame.media = media;
                frame.rowId = row.id;
                frame.label = 1;
                result = awaitPendingWork(viewModel, row, frame);
                if (result == suspended) {
                    return suspended;
                }
            }
            case 1: {
                ResultKt.throwOnFailure(result);
                // No stored file: the row was released while its upload waited.
                if (result == null) {
                    return Unit.INSTANCE;
                }
                frame.label = 2;
                result = frame.viewModel.sendClaimed(frame.group, frame.media, (SyncedFile) result, frame);
                if (result == suspended) {
                    return suspended;
                }
            }
            case 2:
                ResultKt.throwOnFailure(result);
                frame.viewModel.claimSent(frame.rowId, frame.media);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /**
     * Uploads a claimed row's staged file, an attempt at a time: a paused or failed attempt waits to be resumed or
     * retried. The stored file, or null once the row is released.
     */
    public static Object awaitPendingWork(ChatViewModel viewModel, ChatMessage message, Continuation continuation) {
        PendingWorkContinuation frame;
        if (continuation instanceof PendingWorkContinuation
                && (((PendingWorkContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (PendingWorkContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new PendingWorkContinuation(continuation);
        }
        Object result = frame.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        while (true) {
            switch (frame.label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    frame.viewModel = viewModel;
                    frame.message = message;
                    frame.label = 1;
                    result = viewModel.getAccountStore().message(viewModel.accountId(), message.id, frame);
                    if (result == suspended) {
                        return suspended;
                    }
                case 1: {
                    ResultKt.throwOnFailure(result);
                    if (result == null) {
                        return null;
                    }
                    frame.label = 2;
                    result = frame.viewModel.uploadAttempt((MessageRecord) result).await(frame);
                    if (result == suspended) {
                        return suspended;
                    }
                }
                case 2: {
                    ResultKt.throwOnFailure(result);
                    Deferred goOn = frame.viewModel.uploadEnded(frame.message.id, result);
                    if (goOn == null) {
                        return result;
                    }
                    frame.label = 3;
                    result = goOn.await(frame);
                    if (result == suspended) {
                        return suspended;
                    }
                }
                case 3:
                    ResultKt.throwOnFailure(result);
                    if (!(Boolean) result) {
                        return null;
                    }
                    // Resumed or retried: the next attempt.
                    viewModel = frame.viewModel;
                    message = frame.message;
                    frame.label = 0;
                    result = Unit.INSTANCE;
                    continue;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
        }
    }

    /**
     * Gives up sending a claimed row: its upload stops, and the row and its staged file go. True when an upload
     * was stopped.
     */
    public static Object releaseMedia(ChatViewModel viewModel, ChatMessage message, Continuation continuation) {
        SuspendStateMachine frame;
        if (continuation instanceof SuspendStateMachine && (((SuspendStateMachine) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendStateMachine) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendStateMachine(continuation);
        }
        Object result = frame.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.viewModel = viewModel;
                frame.message = message;
                frame.uploadStopped = viewModel.stopUpload(message.id) ? 1 : 0;
                frame.label = 1;
                result = viewModel.getAccountStore().message(viewModel.accountId(), message.id, frame);
                if (result == suspended) {
                    return suspended;
                }
            case 1: {
                ResultKt.throwOnFailure(result);
                MessageRecord record = (MessageRecord) result;
                frame.fileDeleted = record != null && record.getDurableMediaPath() != null
                        && new java.io.File(record.getDurableMediaPath()).delete() ? 1 : 0;
                frame.viewModel.getAccountStore().deleteMessage(frame.viewModel.accountId(), frame.message.id);
                frame.viewModel.showNotice("已取消发送");
                return frame.uploadStopped == 1;
            }
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    // ---- Composables that the restart lambdas replay ----

    /** The chat's media files: each opens (onOpen) or is released (onRelease); both hear the file. */
    public static void MediaList(java.util.List files, kotlin.jvm.functions.Function1 onOpen,
            kotlin.jvm.functions.Function1 onRelease, T.q_2 composer, int changed) {
        composer.b0(2052868233);
        app.components.Components.column(composer, null, () -> {
            for (Object file : files) {
                app.components.Components.row(composer, null, () -> {
                    app.components.Components.text(composer, String.valueOf(file));
                    app.components.Components.button(composer, "打开", true, () -> onOpen.invoke(file));
                    app.components.Components.button(composer, "释放", true, () -> onRelease.invoke(file));
                });
            }
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new app.actions.BoundInvoker(files, onOpen, onRelease, changed, 4);
        }
    }

    /** A media sheet: save the entry (onSave hears it), or close. */
    public static void show(ChatViewModel viewModel, format.MediaHolder holder, data.MediaEntry entry, h6.a_2 onDismiss,
            h6.c_2 onSave, T.q_2 composer, int changed) {
        composer.b0(-1660187395);
        app.components.Components.row(composer, null, () -> {
            app.components.Components.button(composer, "保存", true, () -> onSave.c(entry));
            app.components.Components.button(composer, "关闭", true, onDismiss);
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new app.actions.ComposeActionBlock(viewModel, holder, entry, onDismiss, onSave, changed, 7);
        }
    }

    /** A loading placeholder: its text while the media loads. */
    public static void Placeholder(String text, f0.q_2 modifier, float size, long color, float strokeWidth, T.q_2 composer,
            int changed, int defaults) {
        composer.b0(1450);
        app.components.Components.column(composer, modifier, () -> app.components.Components.text(composer, text));
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new PanelRenderer(text, modifier, size, color, strokeWidth, changed, defaults);
        }
    }
}
