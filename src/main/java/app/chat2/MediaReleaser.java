package app.chat2;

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

    // ---- The part that ActionTask, GuardedAction and ChatActionHandler's PIN and wallet kinds use ----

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
        app.components.Components.column(composer, modifier, () -> app.components.Components.text(composer, text));
    }
}
