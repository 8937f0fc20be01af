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
        viewModel.showNotice("已释放 " + new java.io.File(media.path).getName());
    }

    /** Releases what the open chat fetched, as it is left. */
    public static void release(ChatViewModel viewModel) {
        viewModel.mediaCache.clear();
    }

    // ---- The part that ActionTask, GuardedAction and ChatActionHandler's PIN and wallet kinds use ----

    // ---- Composables that the restart lambdas replay ----
}
