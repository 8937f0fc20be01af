/*
 * Packs many small UI callbacks into one Function0: each instance holds a receiver and an
 * argument, and invoke casts both according to kind. Most branches pass the argument to a captured
 * callback or write it into a Compose MutableState and return Unit; a few return Boolean.TRUE or
 * image bytes. Since the casts depend on kind, each kind must be built with matching types or
 * invoke throws ClassCastException.
 */
package app.chat2;

import android.content.Context;
import android.content.Intent;

import java.io.File;

import T.MutableState;
import T.State;
import app.chat.MomentEntry;
import app.chat.MomentFeedStore;
import app.chat.media.MediaPreview;
import app.content.PinnedItem;
import app.feature.LoadState;
import app.feature.NavTarget;
import app.feature.NavigationEvent;
import app.feature.PendingRoute;
import app.feed.EntryRefresh;
import app.feed.FeedSync;
import app.files.FileUtils;
import app.intent.Dismiss;
import app.openim.session.SessionState;
import app.pending.PendingState;
import app.pending.PendingValue;
import app.progress.ProgressEvent;
import app.progress.ProgressJob;
import app.progress.ProgressSource;
import app.resources.ResourceHolder;
import app.screen.ScreenState;
import app.sync.ChatGroup;
import app.sync.ImageSource;
import app.sync.MessageDirection;
import app.sync.PickedFile;
import app.sync.SyncStatus;
import app.sync.SyncTask;
import emoji.composer.ComposerEvent;
import emoji.composer.EmojiLoader;
import emoji.composer.EmojiSelection;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Small UI action with two captured values; {@code kind} selects what is done with them.
 */
public final class DeferredActionRunner implements h6.a_2 {
    /**
     * Kinds 0 to 28 have their own cases; any other value reaches the default, which expects a
     * Context receiver and a File argument.
     */
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public DeferredActionRunner(Object receiver, int kind, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * The key becomes receiver and the bitmap becomes argument, the layout that case 6 reads.
     */
    public DeferredActionRunner(String key, m0.h_2 bitmap) {
        this.kind = 6;
        this.argument = bitmap;
        this.receiver = key;
    }

    @Override
    public final Object d() {
        return invoke();
    }

    @Override
    public final Object invoke() {
        byte[] imageBytes = null;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                String name = (String) receiver;
                // Null strings become empty so FileMetadata never gets null; its third field is
                // always empty.
                if (name == null) {
                    name = "";
                }
                String type = (String) argument;
                return T.d_2.U(new FileMetadata(name, type == null ? "" : type, ""), T.S_2.p);
            case 1:
                // True only for RECEIVER; any other direction, including null, gives false.
                Boolean isReceiver = ((MessageDirection) argument) == MessageDirection.RECEIVER;
                ((Function1) receiver).invoke(isReceiver);
                return unit;
            case 2:
                Boolean enabled = ((SyncStatus) argument).enabled;
                ((Function1) receiver).invoke(enabled);
                return unit;
            case 3:
                T.d0_2 counter = (T.d0_2) argument;
                counter.g(counter.f() + 1);
                Function1 block = (Function1) receiver;
                // The null check comes after the counter call above, so a null callback fails only
                // once that call has run.
                Intrinsics.checkNotNullParameter(block, "onIntent");
                block.invoke(Dismiss.INSTANCE);
                return unit;
            case 4:
                ((Function1) receiver).invoke((ComposerEvent) argument);
                return unit;
            case 5:
                String path = ((SyncTask) argument).path;
                FileUtils.openFile((Context) receiver, path);
                // Returns Boolean.TRUE once openFile returns, not Unit.
                return Boolean.TRUE;
            case 6:
                m0.h_2 bitmap = (m0.h_2) argument;
                // With a null bitmap nothing is loaded.
                if (bitmap != null) {
                    EmojiLoader.load((String) receiver, bitmap);
                }
                return unit;
            case 7:
                ((MutableState) argument).setValue((EmojiSelection) receiver);
                return unit;
            case 8:
                ((MutableState) argument).setValue((MediaPreview) receiver);
                return unit;
            case 9:
                ((MutableState) argument).setValue((SessionState) receiver);
                return unit;
            case 10:
                ((ResourceHolder) receiver).onRelease.invoke();
                ((Function0) argument).invoke();
                return unit;
            case 11:
                ((Function1) receiver).invoke((ProgressEvent) argument);
                return unit;
            case 12:
                BuildersKt.launch((CoroutineScope) receiver, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProgressJob((ProgressSource) argument, null));
                return unit;
            case 13:
                MomentFeedStore momentFeedStore = (MomentFeedStore) receiver;
                // The array is a one-slot holder; a null store leaves the earlier entry in place.
                if (momentFeedStore != null) {
                    ((MomentFeedStore[]) argument)[0] = momentFeedStore;
                }
                return unit;
            case 14:
                MomentFeedStore syncedStore = (MomentFeedStore) receiver;
                // With a null store nothing is launched.
                if (syncedStore != null) {
                    BuildersKt.launch((CoroutineScope) argument, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FeedSync(syncedStore, null));
                }
                return unit;
            case 15:
                MomentEntry momentEntry = (MomentEntry) receiver;
                // A null entry leaves the state unchanged.
                if (momentEntry != null) {
                    ((MutableState) argument).setValue(momentEntry.account.id);
                }
                return unit;
            case 16:
                ((Function1) receiver).invoke((NavigationEvent) argument);
                return unit;
            case 17:
                // The callback gets null only while the load state is not ready; once ready,
                // nothing happens.
                if (!((LoadState) ((State) argument).getValue()).ready) {
                    ((Function1) receiver).invoke(null);
                }
                return unit;
            case 18:
                ((F0.h_2) ((F0.p0_2) receiver)).a(new N0.f_2(((PendingRoute) argument).route, null, 6));
                return unit;
            case 19:
                ((MutableState) argument).setValue(((NavTarget) receiver).name);
                return unit;
            case 20:
                ((F0.h_2) ((F0.p0_2) receiver)).a(new N0.f_2(((NavTarget) argument).route, null, 6));
                return unit;
            case 21:
                MomentEntry refreshedEntry = (MomentEntry) receiver;
                // With a null entry nothing is launched.
                if (refreshedEntry != null) {
                    BuildersKt.launch((CoroutineScope) argument, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EntryRefresh(refreshedEntry, null));
                }
                return unit;
            case 22:
                // The callback runs only while the flag is false.
                if (!((Boolean) ((MutableState) argument).getValue()).booleanValue()) {
                    ((Function0) receiver).invoke();
                }
                return unit;
            case 23:
                ((Function1) receiver).invoke((PinnedItem) argument);
                return unit;
            case 24:
                ((Function1) receiver).invoke((ChatGroup) argument);
                return unit;
            case 25:
                ((MutableState) argument).setValue((String) receiver);
                return unit;
            case 26:
                ((Function0) receiver).invoke();
                ((ScreenState) argument).job.cancel(null);
                return unit;
            case 27:
                ((Function1) receiver).invoke(((PendingValue) argument).value);
                PendingState.state.setValue(null);
                return Boolean.TRUE;
            case 28:
                // No picked file returns null without error; a file whose mime type fails the
                // startsWith check against "image/" throws IllegalArgumentException.
                PickedFile picked = ImageSource.pickImage((Context) receiver, (Intent) argument);
                if (picked != null) {
                    if (!StringsKt.startsWith(picked.mimeType, "image/", false)) {
                        throw new IllegalArgumentException("\u8bf7\u9009\u62e9\u56fe\u7247\u4f5c\u4e3a\u5934\u50cf".toString());
                    }
                    imageBytes = picked.bytes;
                }
                return imageBytes;
            default:
                Context context = (Context) receiver;
                File file = (File) argument;
                try {
                    // The file is deleted in finally, whether loading succeeds or throws, so
                    // callers must not use it afterwards.
                    return ImageSource.loadImage(context, file).bytes;
                } finally {
                    file.delete();
                }
        }
    }
}
