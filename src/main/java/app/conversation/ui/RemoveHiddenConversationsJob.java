/*
 * Coroutine body that prunes the current user's RecentStore entries for conversations listed in
 * the hidden map but no longer hidden by it. l rebuilds the job through u with the caller's
 * continuation and runs w with Unit. w keeps the captured conversations whose id is a key of the
 * map but which DbUtil.isHidden rejects, collects their ids, and removes those ids from the user's
 * stored map. The store is written only if at least one id is actually present in it.
 */
package app.conversation.ui;

import app.chat2.CursorUtil;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import app.chat2.DbUtil;
import app.sync.ChatTarget;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveHiddenConversationsJob extends a6.i_2 implements h6.e_2 {
    public final T.W0_2 currentIdState;
    public final List conversations;
    public final Map hidden;
    public final Context context;

    public RemoveHiddenConversationsJob(T.Y_2 currentIdState, ArrayList conversations, Map hidden, Context context, Continuation continuation) {
        super(2, continuation);
        this.currentIdState = currentIdState;
        this.conversations = conversations;
        this.hidden = hidden;
        this.context = context;
    }

    @Override
    public final Object l(Object scopeObj, Object continuationObj) {
        CoroutineScope scope = (CoroutineScope) scopeObj;
        RemoveHiddenConversationsJob job = (RemoveHiddenConversationsJob) u((Continuation) continuationObj, scope);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.w(unit);
        return unit;
    }

    @Override
    public final Continuation u(Continuation continuation, Object value) {
        // The value argument is not kept; the copy carries only the captured state and the new
        // continuation.
        return new RemoveHiddenConversationsJob((T.Y_2) this.currentIdState, (ArrayList) conversations, hidden, context, continuation);
    }

    @Override
    public final Object w(Object result) {
        // A failure passed in as the result is rethrown before any state is read.
        CursorUtil.throwOnFailure(result);
        String userId = (String) this.currentIdState.getValue();
        // With no user id, nothing is loaded or saved.
        if (userId != null) {
            Iterable source = this.conversations;
            Intrinsics.checkNotNullParameter(source, "<this>");
            Map hiddenMap = this.hidden;
            Intrinsics.checkNotNullParameter(hiddenMap, "hidden");
            // conversations listed in the hidden map that it no longer hides
            ArrayList visible = new ArrayList();
            for (Object item : source) {
                ChatTarget target = (ChatTarget) item;
                // Both tests are needed: an id absent from the map is skipped, and so is one the
                // map still hides.
                if (hiddenMap.containsKey(target.id) && !DbUtil.isHidden(target, hiddenMap)) {
                    visible.add(item);
                }
            }
            ArrayList ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(visible, 10));
            for (ChatTarget conversation : (ArrayList<ChatTarget>) visible) {
                ids.add(conversation.id);
            }
            // An empty id list becomes null, so no store load happens when nothing qualifies.
            if (!(!ids.isEmpty())) {
                ids = null;
            }
            if (ids != null) {
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "context");
                Map map = RecentStore.load(context, userId);
                if (!ids.isEmpty()) {
                    // only rewrite the stored map when at least one of the ids is in it
                    Iterator iterator = ids.iterator();
                    // Scans the ids in order and returns without saving once they are exhausted
                    // with no match. Example: ids [a, b] against stored {c=2} return here and
                    // leave the store untouched.
                    do {
                        if (!iterator.hasNext()) {
                            return kotlin.Unit.INSTANCE;
                        }
                    } while (!map.containsKey((String) iterator.next()));
                    Iterable iterable = CollectionsKt.toSet(ids);
                    // Example: ids [a, b] and stored {a=1, c=2} leave {c=2}. The removal edits the
                    // LinkedHashMap returned by U5.A_2.L0, and MapsKt.toMap of it is what gets
                    // saved.
                    LinkedHashMap remaining = U5.A_2.L0(map);
                    Collection collection = remaining.keySet();
                    Intrinsics.checkNotNullParameter(collection, "<this>");
                    // toSet yields a Collection, so removeAll takes it directly; duplicate ids
                    // collapse in the set.
                    collection.removeAll(iterable instanceof Collection ? (Collection) iterable : CollectionsKt.toList(iterable));
                    RecentStore.save(context, userId, MapsKt.toMap(remaining));
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
