package app.conversation.ui;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import app.history.CachedMedia;

/**
 * The media of the open chat that were fetched into the cache or saved for the user, by media reference id, and
 * those being fetched or saved now. Each change is a new value of a state, so the rows showing them are drawn again.
 */
public final class MediaCache {
    private final T.Y_2 cached = T.d_2.U(Collections.emptyMap(), T.S_2.p);
    public final T.Y_2 loadingMedia = T.d_2.U(Collections.emptySet(), T.S_2.p);
    public final T.Y_2 savedMedia = T.d_2.U(Collections.emptyMap(), T.S_2.p);
    public final T.Y_2 loadingSaved = T.d_2.U(Collections.emptySet(), T.S_2.p);

    public Map cachedMedia() {
        return (Map) cached.getValue();
    }

    public void putCached(CachedMedia media) {
        cached.setValue(with((Map) cached.getValue(), media.mediaReferenceId, media));
    }

    public void removeCached(String mediaReferenceId) {
        cached.setValue(without((Map) cached.getValue(), mediaReferenceId));
    }

    public void putSaved(CachedMedia media) {
        savedMedia.setValue(with((Map) savedMedia.getValue(), media.mediaReferenceId, media));
    }

    public void removeSaved(String mediaReferenceId) {
        savedMedia.setValue(without((Map) savedMedia.getValue(), mediaReferenceId));
    }

    /** Marks a media item as being fetched (or saved) or done. */
    public static void setLoading(T.Y_2 loading, String mediaReferenceId, boolean on) {
        Set next = new LinkedHashSet((Set) loading.getValue());
        if (on) {
            next.add(mediaReferenceId);
        } else {
            next.remove(mediaReferenceId);
        }
        loading.setValue(next);
    }

    /** Forgets every item: the cache is released when the chat is left. */
    public void clear() {
        cached.setValue(Collections.emptyMap());
        savedMedia.setValue(Collections.emptyMap());
        loadingMedia.setValue(Collections.emptySet());
        loadingSaved.setValue(Collections.emptySet());
    }

    private static Map with(Map map, Object key, Object value) {
        Map next = new LinkedHashMap(map);
        next.put(key, value);
        return next;
    }

    private static Map without(Map map, Object key) {
        Map next = new LinkedHashMap(map);
        next.remove(key);
        return next;
    }
}
