package app.conversation;

import android.graphics.Bitmap;

import app.actions.ActionCallback;
import app.chat.media.CallbackRunnable;
import app.chat.media.ChatMediaView;
import app.chat.media.ChatOverlayOwner;
import app.chat2.ChatViewModel;
import app.components.Components;
import app.history.CachedMedia;
import app.sync.ChatMessage;
import app.sync.MessageType;
import app.sync.VoicePlaybackProgress;
import app.ui.profile.ProfileComposable;
import emoji.composer.BarChartDrawer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The chat's media views: above a message's row its sender line, below it an image's or a video's preview tile or a
 * voice message's waveform with its playback; and the image viewer over the chat.
 */
public final class MediaViews {
    private MediaViews() {
    }

    /** The viewer of the opened image: 保存 keeps the image where the user keeps files, a tap on it or 关闭 closes it. */
    public static void viewer(T.q_2 composer, ChatViewModel viewModel) {
        kotlin.Pair viewed = (kotlin.Pair) viewModel.viewedImage.getValue();
        if (viewed == null) {
            return;
        }
        ChatMessage message = (ChatMessage) viewed.getFirst();
        ChatOverlayOwner owner = new ChatOverlayOwner(id -> new ActionCallback(viewModel, 2, message).invoke(message), id -> {
            viewModel.viewedImage.setValue(null);
            return kotlin.Unit.INSTANCE;
        });
        ChatMediaView.render((Bitmap) viewed.getSecond(), new CallbackRunnable(owner, message.id, 1),
                picture -> new CallbackRunnable(owner, message.id, 0).d(), composer, 0);
    }
    /** Bars of a voice message's waveform. */
    static final int BARS = 24;

    /**
     * A message's row (row) with its sender line above it (a click shows the sender as a member and closes the chat's
     * menu) and, below it, its media: an image's or a video's preview tile, a voice message's waveform and playback.
     */
    public static void item(T.q_2 composer, ChatViewModel viewModel, ChatMessage message, T.Y_2 memberState,
            T.Y_2 menuState, Runnable row) {
        composer.Z(1503);
        h6.c_2 nameOf = id -> "me".equals(id) ? null : senderName(viewModel, (String) id);
        new ProfileComposable(null, nameOf, message, memberState, menuState).l(composer, 0);
        row.run();
        ConversationScreenKt.section(composer, 1504, () -> {
            if (message.mediaReferenceId == null) {
                return;
            }
            CachedMedia cached = (CachedMedia) viewModel.mediaCache.cachedMedia().get(message.mediaReferenceId);
            File file = cached != null ? new File(cached.path) : null;
            if (message.kind == MessageType.IMAGE || message.kind == MessageType.VIDEO) {
                preview(composer, viewModel, message, file);
            } else if (message.kind == MessageType.VOICE) {
                voice(composer, viewModel, message, file);
            }
        });
        composer.q(false);
    }

    /** The name a sender's id is shown under in the open chat (我 for the account). */
    static String senderName(ChatViewModel viewModel, String id) {
        return "me".equals(id) ? "我" : emoji.composer.MessageDisplayFactory.create(id,
                viewModel.currentConversation.getValue(), viewModel.getChatController().getValue()).name;
    }

    /** The preview tile of an image or a video: its picture once its file is fetched (read once), else a line why not. */
    static void preview(T.q_2 composer, ChatViewModel viewModel, ChatMessage message, File file) {
        T.Y_2 bitmapState = ConversationScreenKt.state(composer, 1505, null);
        T.Y_2 failedState = ConversationScreenKt.state(composer, 1506, Boolean.FALSE);
        T.Y_2 connectionState = ConversationScreenKt.state(composer, 1507, viewModel.getConnectionStatus().getValue());
        connectionState.setValue(viewModel.getConnectionStatus().getValue());
        if (file == null) {
            bitmapState.setValue(null);
            failedState.setValue(Boolean.FALSE);
        } else if (bitmapState.getValue() == null && !(Boolean) failedState.getValue()) {
            Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(file.getPath());
            bitmapState.setValue(bitmap);
            failedState.setValue(bitmap == null);
        }
        new ProfileComposable(message.mediaFileName, new app.model.MediaItem(message.kind == MessageType.VIDEO ? "video" : "image"),
                bitmapState, connectionState, failedState).l(composer, 0);
    }

    /**
     * A voice message's waveform (bars from its fetched file, flat before) with the part played in full colour, its
     * position and length, and 播放 or 停止.
     */
    static void voice(T.q_2 composer, ChatViewModel viewModel, ChatMessage message, File file) {
        kotlin.Triple playback = (kotlin.Triple) viewModel.voicePlayback.getValue();
        boolean mine = playback != null && message.id.equals(playback.getFirst());
        VoicePlaybackProgress progress = mine ? (VoicePlaybackProgress) playback.getSecond()
                : new VoicePlaybackProgress(0L, message.mediaDurationMs != null ? message.mediaDurationMs : 0L);
        boolean playing = mine && (Boolean) playback.getThird();
        float played = progress.durationMs > 0 ? Math.min(1f, (float) progress.positionMs / progress.durationMs) : 0f;
        Components.row(composer, null, () -> {
            androidx.compose.foundation.CanvasKt.Canvas(androidx.compose.foundation.layout.d_2.l(f0.n_2.b, 120),
                    new BarChartDrawer(waveform(file), mine, played, 0xFF3A7BD500000000L), composer, 0);
            Components.text(composer, time(progress.positionMs) + " / " + time(progress.durationMs));
            Components.button(composer, playing ? "停止" : "播放", true, () -> {
                viewModel.playVoice(message);
                return kotlin.Unit.INSTANCE;
            });
        });
    }

    /** A waveform of BARS bars from a file's bytes: each bar the mean size of its part's bytes (flat without a file). */
    static List<Float> waveform(File file) {
        byte[] bytes = new byte[0];
        try {
            if (file != null) {
                bytes = java.nio.file.Files.readAllBytes(file.toPath());
            }
        } catch (java.io.IOException e) {
            bytes = new byte[0];
        }
        ArrayList<Float> values = new ArrayList<>();
        for (int bar = 0; bar < BARS; bar++) {
            int from = bytes.length * bar / BARS;
            int to = bytes.length * (bar + 1) / BARS;
            long sum = 0;
            for (int i = from; i < to; i++) {
                sum += Math.abs(bytes[i]);
            }
            values.add(to > from ? Math.max(0.15f, Math.min(1f, sum / (float) (to - from) / 128f)) : 0.15f);
        }
        return values;
    }

    /** Milliseconds as m:ss. */
    static String time(long millis) {
        long seconds = millis / 1000L;
        return seconds / 60 + ":" + String.format(java.util.Locale.ROOT, "%02d", seconds % 60);
    }
}
