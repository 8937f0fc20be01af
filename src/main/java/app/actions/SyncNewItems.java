/*
 * Coroutine body that turns a list of item keys into one SyncWork launch for the current user of a
 * ChatViewModel. Keys are filtered with q6.n_2.G, capped, and dropped when their themeFlow status
 * passes the finishedStatuses test. The remaining keys are claimed in the view model's readingStatusKeys
 * set under a user, session and generation prefix. Depending on the fetched session result, the
 * claimed keys then either go to launchSync or are removed from readingStatusKeys again.
 */
package app.actions;

import app.chat2.ChatViewModel;
import app.chat2.CursorUtil;
import app.chat2.RedPacketFlowKt;
import app.chat2.SyncWork;
import app.openim.session.SessionClient;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SyncNewItems extends a6.SuspendLambda implements h6.Function2 {
    public final List items;
    public final ChatViewModel store;

    public SyncNewItems(List items, ChatViewModel store, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.items = items;
        this.store = store;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope is passed to u, which ignores it. The fresh copy runs invokeSuspend once with
        // Unit on the caller's thread, and that body has no suspension point.
        SyncNewItems syncNewItems = (SyncNewItems) u((kotlin.coroutines.Continuation) completion, scope);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        syncNewItems.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation u(kotlin.coroutines.Continuation continuation, Object scope) {
        return new SyncNewItems(this.items, this.store, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CursorUtil.throwOnFailure(result);
        List list = this.items;
        if (!list.isEmpty()) {
            ChatViewModel chatViewModel = this.store;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatViewModel, "<this>");
            String userId = (String) chatViewModel.currentUserId.getValue();
            // A null currentUserId or a false isLoggedIn() ends the pass before anything is
            // claimed, as does an empty list above.
            if (userId == null || !chatViewModel.isLoggedIn()) {
                return kotlin.Unit.INSTANCE;
            }
            // sessionId, generation and the themeFlow map are read once here, so every key built,
            // launched or released below uses the same values even if the view model's fields
            // change meanwhile.
            long sessionId = chatViewModel.sessionId;
            long generation = chatViewModel.getGeneration();
            Map map = (Map) chatViewModel.getRedPacketStatuses().getValue();
            ArrayList arrayList = new ArrayList();
            for (Object item : list) {
                if (!q6.n_2.G((String) item)) {
                    arrayList.add(item);
                }
            }
            // at most 30 non-blank items are considered
            Iterable take = U5.n_2.Q0(30, U5.n_2.t0(arrayList));
            ArrayList pending = new ArrayList();
            for (Object candidate : take) {
                String key = (String) candidate;
                // An item is kept when U5.n_2.s0 over finishedStatuses and the themeFlow entry at
                // userId:key returns false; a key with no entry supplies null to that test.
                if (!U5.n_2.s0((Iterable) RedPacketFlowKt.finishedStatuses, map.get(userId + ":" + key))) {
                    pending.add(candidate);
                }
            }
            ArrayList claimed = new ArrayList();
            Iterator it = pending.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                String key = (String) next;
                Set<String> keys = chatViewModel.readingStatusKeys;
                StringBuilder sb = new StringBuilder();
                sb.append(userId);
                sb.append(":");
                sb.append(sessionId);
                sb.append(":");
                sb.append(generation);
                sb.append(":");
                sb.append(key);
                // Set.add returns false for a key already present, so each item is claimed once
                // per user, session and generation. For example, user u, session 7, generation 2
                // and item k give u:7:2:k, and a second pass with the same values skips k.
                if (keys.add(sb.toString())) {
                    claimed.add(next);
                }
            }
            if (!claimed.isEmpty()) {
                Object fetchSession = chatViewModel.remoteSource.fetchSession(userId);
                ChatViewModel owner = this.store;
                // SyncWork is launched only when T5.m_2.a on the fetch result is null. It receives
                // the claimed list and the same userId, sessionId and generation that built the
                // keys.
                if (T5.m_2.a(fetchSession) == null) {
                    owner.launchSync(new SyncWork(claimed, owner, userId, sessionId, generation, (SessionClient) fetchSession, null));
                } else {
                    // release the claimed keys so a later pass can retry them
                    Set<String> keys = owner.readingStatusKeys;
                    Iterator claimedIterator = claimed.iterator();
                    while (claimedIterator.hasNext()) {
                        String key = (String) claimedIterator.next();
                        // This string must match the one built in the claim loop exactly;
                        // otherwise the key stays in readingStatusKeys and that item is never claimed
                        // again for this session and generation.
                        keys.remove(userId + ":" + sessionId + ":" + generation + ":" + key);
                    }
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
