package emoji.composer;

import app.actions.MediaAction;
import app.refs.CallableReference;

/** Releases a chat row's fetched media: finds it in the cache, and hands what it found to the release. */
public final class ReleaseAction implements kotlin.jvm.functions.Function0 {
    public final MediaAction find;
    public final CallableReference release;

    public ReleaseAction(MediaAction find, CallableReference release) {
        this.find = find;
        this.release = release;
    }

    @Override
    public Object invoke() {
        Object media = find.invoke();
        if (media != null) {
            release.invoke(media);
        }
        return kotlin.Unit.INSTANCE;
    }
}
