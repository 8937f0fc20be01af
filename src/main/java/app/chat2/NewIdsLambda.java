/*
 * Coroutine body that flags local message rows when new message ids arrive for the open
 * conversation. It acts only if the captured conversation id equals the view model's sessionId and
 * the user is logged in; it then adds the filtered ids to the key provider's id set. Only when
 * that set grows and some local or remote message carries one of the ids does it rebuild
 * localMessages, save them to the cache and refresh messages.
 */
package app.chat2;

import app.keys.KeySet;
import app.sync.ChatMessage;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import a6.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class NewIdsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long conversationId;
    public final ChatViewModel viewModel;
    /**
     * Ids reported as new; entries dropped by the isBlank filter take no part in the row match
     * below.
     */
    public final List newMessageIds;

    public NewIdsLambda(long conversationId, ChatViewModel viewModel, List newMessageIds, Continuation continuation) {
        super(2, continuation);
        this.conversationId = conversationId;
        this.viewModel = viewModel;
        this.newMessageIds = newMessageIds;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((NewIdsLambda) u((Continuation) completion, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation u(Continuation continuation, Object value) {
        // Each run gets a fresh instance carrying the same three captured values with the new
        // continuation.
        return new NewIdsLambda(this.conversationId, this.viewModel, this.newMessageIds, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CursorUtil.throwOnFailure(result);
        long sessionId = viewModel.sessionId;
        Unit unit = Unit.INSTANCE;
        // Results for another conversation or a logged-out session are ignored, so none of their
        // ids are recorded.
        if (conversationId == sessionId && viewModel.isLoggedIn()) {
            KeySet keyProvider = viewModel.keyProvider;
            keyProvider.getClass();
            Iterable newIds = this.newMessageIds;
            Intrinsics.checkNotNullParameter(newIds, "newIds");
            ArrayList nonBlankIds = new ArrayList<>();
            for (Object id : newIds) {
                // Only ids for which isBlank returns false go into the set.
                if (!StringsKt.isBlank((String) id)) {
                    nonBlankIds.add(id);
                }
            }
            // Only ids that were not known before lead to an update of the rows
            if (keyProvider.ids.addAll(nonBlankIds)) {
                // Built from the ids that passed the filter, so a row with a blank id matches none.
                Set idSet = CollectionsKt.toSet(nonBlankIds);
                List localMessages = viewModel.localMessages;
                boolean affected = false;
                for (Object message : localMessages) {
                    if (CollectionsKt.contains(idSet, ((ChatMessage) message).id)) {
                        affected = true;
                        break;
                    }
                }
                // Remote messages are checked only when no local row matched; if neither list
                // holds a new id, the ids stay recorded but the rows are left alone.
                if (!affected) {
                    Iterable visibleMessages = (Iterable) viewModel.remoteMessages.getValue();
                    for (Object message : visibleMessages) {
                        if (CollectionsKt.contains(idSet, ((ChatMessage) message).id)) {
                            affected = true;
                            break;
                        }
                    }
                    if (!affected) {
                        return unit;
                    }
                }
                // Only localMessages is rebuilt; when the only match was a remote message, this
                // loop copies every row unchanged and the save and refresh still run.
                Iterable rows = viewModel.localMessages;
                ArrayList updatedRows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rows, 10));
                for (ChatMessage message : (Iterable<ChatMessage>) rows) {
                    // Rows whose id is among the new ids are copied with their flag set
                    if (CollectionsKt.contains(idSet, message.id)) {
                        message = ChatMessage.copy$default(message, null, null, null, 0L, null, null, null, null, null, null, null, null, null,
                                null, 0, null, null, true, false, -67108865);
                    }
                    updatedRows.add(message);
                }
                // A new list replaces the old one instead of editing it, so holders of the old
                // list keep the previous rows.
                viewModel.localMessages = updatedRows;
                viewModel.saveRowsToCache(viewModel.localMessages, false);
                viewModel.refreshMessages();
            }
        }
        return unit;
    }
}
