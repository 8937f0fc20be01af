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
import app.emoji.EmojiRegistry;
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
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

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

    public DeferredActionRunner(Object obj, int i2, Object obj2) {
        this.kind = i2;
        this.receiver = obj;
        this.argument = obj2;
    }

    /**
     * The string becomes receiver and the listener becomes argument, the layout that case 6 reads.
     */
    public DeferredActionRunner(String str, m0.h_2 listener) {
        this.kind = 6;
        this.argument = listener;
        this.receiver = str;
    }

    @Override
    public final Object d() {
        return invoke();
    }

    @Override
    public final Object invoke() {
        boolean z = true;
        byte[] bArr = null;
        Unit unit = Unit.INSTANCE;
        // Note the naming below: obj is the argument and obj2 is the receiver.
        Object obj = this.argument;
        Object obj2 = this.receiver;
        switch (this.kind) {
            case 0:
                String str = (String) obj2;
                // Null strings become empty so FileMetadata never gets null; its third field is
                // always empty.
                if (str == null) {
                    str = "";
                }
                String str2 = str;
                String str3 = (String) obj;
                return T.d_2.U(new FileMetadata(str2, str3 == null ? "" : str3, ""), T.S_2.p);
            case 1:
                // True only for RECEIVER; any other direction, including null, gives false.
                Boolean valueOf = ((MessageDirection) obj) != MessageDirection.RECEIVER ? false : z;
                ((Function1) obj2).invoke(valueOf);
                return unit;
            case 2:
                Boolean enabled = ((SyncStatus) obj).enabled;
                ((Function1) obj2).invoke(enabled);
                return unit;
            case 3:
                T.d0_2 counter = (T.d0_2) obj;
                counter.g(counter.f() + 1);
                Function1 block = (Function1) obj2;
                // The null check comes after the counter call above, so a null callback fails only
                // once that call has run.
                Intrinsics.checkNotNullParameter(block, "onIntent");
                block.invoke(Dismiss.INSTANCE);
                return unit;
            case 4:
                ((Function1) obj2).invoke((ComposerEvent) obj);
                return unit;
            case 5:
                String str4 = ((SyncTask) obj).path;
                FileUtils.openFile((Context) obj2, str4);
                // Returns Boolean.TRUE once openFile returns, not Unit.
                return Boolean.TRUE;
            case 6:
                m0.h_2 listener = (m0.h_2) obj;
                // With a null listener nothing is loaded.
                if (listener != null) {
                    EmojiRegistry registry = EmojiLoader.registry;
                    EmojiLoader.load((String) obj2, listener);
                }
                return unit;
            case 7:
                ((MutableState) obj).setValue((EmojiSelection) obj2);
                return unit;
            case 8:
                ((MutableState) obj).setValue((MediaPreview) obj2);
                return unit;
            case 9:
                ((MutableState) obj).setValue((SessionState) obj2);
                return unit;
            case 10:
                ((ResourceHolder) obj2).onRelease.invoke();
                ((Function0) obj).invoke();
                return unit;
            case 11:
                ((Function1) obj2).invoke((ProgressEvent) obj);
                return unit;
            case 12:
                t6.G_2.A((CoroutineScope) obj2, null, null, new ProgressJob((ProgressSource) obj, null), 3);
                return unit;
            case 13:
                MomentFeedStore momentFeedStore = (MomentFeedStore) obj2;
                // The array is a one-slot holder; a null store leaves the earlier entry in place.
                if (momentFeedStore != null) {
                    ((MomentFeedStore[]) obj)[0] = momentFeedStore;
                }
                return unit;
            case 14:
                MomentFeedStore momentFeedStore2 = (MomentFeedStore) obj2;
                // With a null store nothing is passed to t6.G_2.A.
                if (momentFeedStore2 != null) {
                    t6.G_2.A((CoroutineScope) obj, null, null, new FeedSync(momentFeedStore2, null), 3);
                }
                return unit;
            case 15:
                MomentEntry momentEntry = (MomentEntry) obj2;
                // A null entry leaves the state unchanged.
                if (momentEntry != null) {
                    ((MutableState) obj).setValue(momentEntry.account.id);
                }
                return unit;
            case 16:
                ((Function1) obj2).invoke((NavigationEvent) obj);
                return unit;
            case 17:
                // The callback gets null only while the load state is not ready; once ready,
                // nothing happens.
                if (!((LoadState) ((State) obj).getValue()).ready) {
                    ((Function1) obj2).invoke(null);
                }
                return unit;
            case 18:
                ((F0.h_2) ((F0.p0_2) obj2)).a(new N0.f_2(((PendingRoute) obj).route, null, 6));
                return unit;
            case 19:
                ((MutableState) obj).setValue(((NavTarget) obj2).name);
                return unit;
            case 20:
                ((F0.h_2) ((F0.p0_2) obj2)).a(new N0.f_2(((NavTarget) obj).route, null, 6));
                return unit;
            case 21:
                MomentEntry momentEntry2 = (MomentEntry) obj2;
                // With a null entry nothing is passed to t6.G_2.A.
                if (momentEntry2 != null) {
                    t6.G_2.A((CoroutineScope) obj, null, null, new EntryRefresh(momentEntry2, null), 3);
                }
                return unit;
            case 22:
                // The callback runs only while the flag is false.
                if (!((Boolean) ((MutableState) obj).getValue()).booleanValue()) {
                    ((Function0) obj2).invoke();
                }
                return unit;
            case 23:
                ((Function1) obj2).invoke((PinnedItem) obj);
                return unit;
            case 24:
                ((Function1) obj2).invoke((ChatGroup) obj);
                return unit;
            case 25:
                ((MutableState) obj).setValue((String) obj2);
                return unit;
            case 26:
                ((Function0) obj2).invoke();
                ((ScreenState) obj).job.cancel(null);
                return unit;
            case 27:
                ((Function1) obj2).invoke(((PendingValue) obj).value);
                PendingState.state.setValue(null);
                return Boolean.TRUE;
            case 28:
                // No picked file returns null without error; a file whose mime type fails the
                // q6.u_2.r check against "image/" throws IllegalArgumentException.
                PickedFile pickImage = ImageSource.pickImage((Context) obj2, (Intent) obj);
                if (pickImage != null) {
                    if (!q6.u_2.r(pickImage.mimeType, "image/", false)) {
                        throw new IllegalArgumentException("\u8bf7\u9009\u62e9\u56fe\u7247\u4f5c\u4e3a\u5934\u50cf".toString());
                    }
                    bArr = pickImage.bytes;
                }
                return bArr;
            default:
                Context context = (Context) obj2;
                File file = (File) obj;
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
