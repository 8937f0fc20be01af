/*
 * Packs about thirty unrelated no-argument actions into one Function0, with kind selecting the
 * branch and arg and target supplying its two inputs, each cast to whatever that branch expects.
 * The branches cover a wide range: forwarding a value to a callback, resetting state holders,
 * posting chat bus events and scheduling sync work. Others build serialization descriptors and
 * name maps, parse custom message JSON for a settings revision or a moment id, normalize revoke
 * notices and format diagnostic strings. Most return Unit; the descriptor, name map, boolean,
 * dialog, dispatch, snapshot and string branches return their computed value instead. Any kind not
 * listed takes the default store lookup.
 */
package app.actions;

import app.bus.ChatBus;
import app.bus.ChatBusEvent;
import app.chat.ChatFilter;
import app.chat.SearchFilter;
import app.chat3.NoticeItem;
import app.chat2.ChatViewModel;
import app.chat2.CursorUtil;
import app.conversation.DialogState;
import app.conversation.HistoryEntry;
import app.helpers.ListHelper;
import app.lambdas.InitializerThunk;
import app.net.ConnectionEvent;
import app.account.FeatureAccount;
import app.openim.session.MessageRevoked;
import app.openim.session.OpenImSdkSession;
import app.openim.session.RevisionChange;
import app.openim.session.SessionCallback;
import app.openim.session.SessionOwner;
import app.refs.CallableReference;
import app.section.SectionState;
import app.registry.SessionHandle;
import app.store.ConversationSnapshot;
import app.store.ConversationStore;
import app.sync.ChatGroup;
import app.sync.ChatMessage;
import app.sync.ConnectionCloser;
import app.sync.ConversationOps;
import app.sync.EventQueue;
import app.sync.Gate;
import app.sync.ListenerRegistry;
import app.sync.MomentTracker;
import app.sync.QueuedEvent;
import app.sync.SyncRequest;
import app.sync.SyncRun;
import app.sync.SyncWorker;
import emoji.composer.MentionInputState;
import emoji.composer.TimelineDiff;
import io.openim.android.sdk.models.RevokedInfo;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNames;
import kotlinx.serialization.json.JsonObject;

public final class ThunkTask implements Function0 {
    public final int kind;
    public final Object arg;
    public final Object target;

    /**
     * This form always builds a kind 10 task with the fixed string "kotlin.Unit" as arg, which
     * case 10 passes on as the serial name of the descriptor it builds.
     */
    public ThunkTask(ObjectSerializer target) {
        this.kind = 10;
        this.arg = "kotlin.Unit";
        this.target = target;
    }

    /**
     * kind must agree with the types of arg and target that its branch casts to, or invoke throws
     * ClassCastException.
     */
    public ThunkTask(Object arg, int kind, Object target) {
        this.kind = kind;
        this.arg = arg;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // These are shared scratch values. matched is the result of case 28. text carries the
        // group name in case 6 and the moment id in case 20. found carries the moment id in case
        // 20 and the dialog in case 23.
        boolean matched = false;
        String text = null;
        Object found = null;

        // Kinds 0, 1 and 4 only hand target to the Function1 in arg, and kind 16 only offers
        // target to the EventQueue in arg.
        switch (this.kind) {
            case 0:
                ((Function1) this.arg).invoke((ConnectionEvent) this.target);
                return Unit.INSTANCE;
            case 1:
                ((Function1) this.arg).invoke((File) this.target);
                return Unit.INSTANCE;
            case 2: {
                T.Y_2 state = (T.Y_2) this.target;
                Pair current = (Pair) state.getValue();
                // Clears the state only while it still holds a pair whose first String equals
                // arg's first element, so a value already replaced under another key is left
                // alone.
                if (Intrinsics.areEqual(current != null ? (String) current.getFirst() : null, ((Pair) this.arg).getFirst())) {
                    state.setValue(null);
                }

                return Unit.INSTANCE;
            }
            case 3: {
                ChatGroup group = (ChatGroup) ((T.W0_2) this.arg).getValue();
                // A null at any step (the group, its sectionKey or the current SectionState) ends
                // the branch without selecting anything.
                if (group != null) {
                    String sectionKey = group.sectionKey;
                    if (sectionKey != null) {
                        SectionState section = (SectionState) ((T.W0_2) this.target).getValue();
                        if (section != null) {
                            section.select(sectionKey);
                        }
                    }
                }

                return Unit.INSTANCE;
            }
            case 4:
                ((Function1) this.arg).invoke((NoticeItem) this.target);
                return Unit.INSTANCE;
            case 5:
                // Only whether arg is non-null matters here; the Function3 itself is never called.
                if ((Function3) this.arg != null) {
                    MemberRole role = MemberRole.ANNOUNCEMENT;
                    ((T.Y_2) this.target).setValue(role);
                }

                return Unit.INSTANCE;
            case 6: {
                String groupId = (String) this.arg;
                // When G reports true for groupId nothing is posted; otherwise the event key is
                // "g:" followed by the id, e.g. id 42 gives "g:42".
                if (!q6.n_2.G(groupId)) {
                    String chatKey = "g:".concat(groupId);
                    ConversationOps ops = (ConversationOps) this.target;
                    if (ops != null) {
                        // text stays null when no ConversationOps is given, so the posted event
                        // then carries a null name.
                        text = ops.name;
                    }

                    Intrinsics.checkNotNullParameter(chatKey, "chatKey");
                    ChatBus.post(new ChatBusEvent(chatKey, text));
                }

                return Unit.INSTANCE;
            }
            // arg's a is always called with 0 before target runs.
            case 7:
                ((u0.b_2) this.arg).a(0);
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            case 8: {
                String id = ((ChatMessage) this.arg).id;
                // Messages with a null id are skipped; otherwise the Function1 currently held in
                // target receives the id, read at invoke time rather than when the task was built.
                if (id != null) {
                    ((Function1) ((T.W0_2) this.target).getValue()).invoke(id);
                }

                return Unit.INSTANCE;
            }
            case 9: {
                H6.v_2 serializer = (H6.v_2) this.arg;
                SerialDescriptor descriptor = serializer.b;
                // A descriptor already present in serializer.b is returned as is. Only when it is
                // null is one built under the serial name in target from the enum constants, each
                // added by name with false as the second argument.
                if (descriptor == null) {
                    Enum[] values = serializer.a;
                    int length = values.length;
                    String serialName = (String) this.target;
                    H6.u_2 enumDescriptor = new H6.u_2(serialName, length);
                    descriptor = enumDescriptor;
                    for (Enum entry : values) {
                        enumDescriptor.m(entry.name(), false);
                    }
                }

                return descriptor;
            }
            case 10: {
                // The descriptor gets no element descriptors, the serial name from arg, and a kind
                // 3 DescriptorThunk bound to the serializer as its builder step.
                StructureKind.OBJECT objectKind = StructureKind.OBJECT.INSTANCE;
                SerialDescriptor[] descriptors = new SerialDescriptor[0];
                ObjectSerializer serializer = (ObjectSerializer) this.target;
                DescriptorThunk builder = new DescriptorThunk(3, serializer);
                return ListHelper.buildSerialDescriptor((String) this.arg, objectKind, descriptors, builder);
            }
            case 11: {
                ChatFilter filter = (ChatFilter) this.arg;
                Function0 condition = (Function0) this.target;
                // condition is invoked only when filter.enabled is true because && short-circuits,
                // so a disabled filter returns false without calling it.
                return filter.enabled && ((Boolean) condition.invoke()).booleanValue();
            }
            case 12: {
                SearchFilter filter = (SearchFilter) this.arg;
                Function0 condition = (Function0) this.target;
                // Same short-circuit as case 11, applied to a SearchFilter.
                return filter.enabled && ((Boolean) condition.invoke()).booleanValue();
            }
            case 13:
                // If target returns false after l has run with arg, the thrown
                // CancellationException ends the caller's work instead of returning Unit.
                t6.G_2.l((kotlin.coroutines.CoroutineContext) this.arg);
                if (!((Boolean) ((Function0) this.target).invoke())) {
                    throw new CancellationException("Unread reconciliation retired before commit");
                }

                return Unit.INSTANCE;
            case 14: {
                // Maps each accepted name to its element index; insertion order is kept.
                LinkedHashMap namesMap = new LinkedHashMap<>();
                Json json = (Json) this.target;
                boolean caseInsensitive = json.getConfiguration().getDecodeEnumsCaseInsensitive();
                SerialDescriptor descriptor = (SerialDescriptor) this.arg;
                // Enum names are matched in lower case when case-insensitive decoding is on.
                boolean lowercase = caseInsensitive && Intrinsics.areEqual(descriptor.getKind(), SerialKind.ENUM.INSTANCE);
                J6.q_2.o(json, descriptor);
                int count = descriptor.getElementsCount();

                // For each element, names from the chosen I6.q_2 annotation go in first. The
                // element's own name is added next, lower-cased, only when lowercase is on; with
                // lowercase off, the plain element name is not added here.
                for (int index = 0; index < count; index++) {
                    Iterable annotations = descriptor.getElementAnnotations(index);
                    ArrayList matching = new ArrayList<>();
                    for (Object annotation : annotations) {
                        if (annotation instanceof JsonNames) {
                            matching.add(annotation);
                        }
                    }

                    // Only the alternatives of the annotation returned by M0 are used, and a null
                    // result adds no alternative names for this element.
                    JsonNames jsonNames = (JsonNames) U5.n_2.M0(matching);
                    if (jsonNames != null) {
                        String[] alternatives = jsonNames.names();
                        if (alternatives != null) {
                            for (String alternative : alternatives) {
                                String key;
                                if (lowercase) {
                                    // Locale.ROOT keeps lower-casing independent of the device
                                    // language, so "TITLE" always becomes "title".
                                    key = alternative.toLowerCase(Locale.ROOT);
                                    Intrinsics.checkNotNullExpressionValue(key, "toLowerCase(...)");
                                } else {
                                    key = alternative;
                                }

                                J6.q_2.f(namesMap, descriptor, key, index);
                            }
                        }
                    }

                    String elementName;
                    if (lowercase) {
                        elementName = descriptor.getElementName(index).toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(elementName, "toLowerCase(...)");
                    } else {
                        elementName = null;
                    }

                    if (elementName != null) {
                        J6.q_2.f(namesMap, descriptor, elementName, index);
                    }
                }

                // An empty map is replaced by U5.w_2.k, so callers get that value when no names
                // were collected.
                return namesMap.isEmpty() ? U5.w_2.k : namesMap;
            }
            case 15:
                A.H_2.k((A.H_2) this.arg, (I1.n0_2) this.target, true, null, 12);
                return Unit.INSTANCE;
            case 16:
                ((EventQueue) this.arg).offer((QueuedEvent) this.target);
                return Unit.INSTANCE;
            case 17: {
                SyncWorker worker = (SyncWorker) this.arg;
                kotlinx.coroutines.CoroutineScope scope = worker.scope;
                SyncRequest request = (SyncRequest) this.target;
                // Passes the worker's scope and a new SyncRun for this worker and request to
                // t6.G_2.A, then returns Unit at once.
                t6.G_2.A(scope, null, null, new SyncRun(worker, request, null), 3);
                return Unit.INSTANCE;
            }
            case 18:
                // Returns whatever dispatch yields for the account rather than Unit.
                return ((SessionHandle) this.arg).dispatch((FeatureAccount) this.target);
            case 19: {
                OpenImSdkSession session = (OpenImSdkSession) this.target;
                // The registry is a static field of OpenImSdkSession, so this kind 1 SessionCallback
                // is registered under the owner in arg in storage shared by every session.
                SessionCallback callback = new SessionCallback(session, 1);
                OpenImSdkSession.registry.register((SessionOwner) this.arg, callback);
                return Unit.INSTANCE;
            }
            case 20: {
                String payload = (String) this.arg;
                OpenImSdkSession session = (OpenImSdkSession) this.target;
                Long revision;
                // The real JSON may be wrapped in customElem.data.
                readRevision: {
                    Object parsed;
                    try {
                        Json format = Json.Default;
                        // A null payload yields no revision without parsing.
                        if (payload == null) {
                            revision = null;
                            break readRevision;
                        }

                        // root is the payload object, or the object parsed from customElem.data
                        // when that holds a string; e.g. {"customElem":{"data":"{\"type\":...}"}}
                        // is parsed twice and the inner object is used.
                        JsonObject root = I6.j_2.g(format.parseToJsonElement(payload));
                        JsonElement customElem = (JsonElement) root.get("customElem");
                        if (customElem != null) {
                            JsonElement data = (JsonElement) I6.j_2.g(customElem)
                                    .get("data");
                            if (data != null) {
                                String inner = I6.j_2.d(I6.j_2.h(data));
                                if (inner != null) {
                                    root = I6.j_2.g(format.parseToJsonElement(inner));
                                }
                            }
                        }

                        JsonElement type = (JsonElement) root.get("type");
                        // A missing type, or any type other than the settings type string, yields
                        // no revision.
                        if (!Intrinsics.areEqual(type != null ? I6.j_2.d(I6.j_2.h(type)) : null, "xindatong-settings-v1")) {
                            revision = null;
                            break readRevision;
                        }

                        JsonElement revisionNode = (JsonElement) root.get("revision");
                        if (revisionNode != null) {
                            String revisionText = I6.j_2.d(I6.j_2.h(revisionNode));
                            if (revisionText != null) {
                                // A null result from u, or a negative number, is dropped, so a
                                // revision of -3 is ignored while 0 is kept.
                                Long number = q6.u_2.u(revisionText);
                                parsed = number;
                                if (parsed == null || number.longValue() < 0L) {
                                    parsed = null;
                                }
                            } else {
                                parsed = null;
                            }
                        } else {
                            parsed = null;
                        }
                    } catch (Throwable e) {
                        parsed = CursorUtil.toFailure(e);
                    }

                    revision = (Long) (parsed instanceof kotlin.Result.Failure ? null : parsed);
                }

                // onRevisionChanged may be null, in which case a valid revision is read but not
                // delivered.
                if (revision != null) {
                    long revisionValue = revision.longValue();
                    Function1 onRevisionChanged = session.onRevisionChanged;
                    if (onRevisionChanged != null) {
                        onRevisionChanged.invoke(new RevisionChange(revisionValue));
                    }
                }

                // The same payload is parsed again, independently, for a moment notice, so every
                // call runs both checks and one payload can match at most one of the two type
                // strings.
                readMoment: {
                    Object parsed;
                    try {
                        Json format = Json.Default;
                        if (payload == null) {
                            break readMoment;
                        }

                        JsonObject root = I6.j_2.g(format.parseToJsonElement(payload));
                        JsonElement customElem = (JsonElement) root.get("customElem");
                        if (customElem != null) {
                            JsonElement data = (JsonElement) I6.j_2.g(customElem)
                                    .get("data");
                            if (data != null) {
                                String inner = I6.j_2.d(I6.j_2.h(data));
                                if (inner != null) {
                                    root = I6.j_2.g(format.parseToJsonElement(inner));
                                }
                            }
                        }

                        JsonElement type = (JsonElement) root.get("type");
                        // Only the moments type string is accepted here.
                        if (!Intrinsics.areEqual(type != null ? I6.j_2.d(I6.j_2.h(type)) : null, "xindatong-moments-v1")) {
                            break readMoment;
                        }

                        JsonElement momentNode = (JsonElement) root.get("momentId");
                        if (momentNode != null) {
                            String momentId = I6.j_2.d(I6.j_2.h(momentNode));
                            parsed = momentId;
                            // A moment id is kept only if it is non-null, G reports false for it
                            // and it has at most 64 characters; e.g. a 65-character id is
                            // discarded.
                            if (parsed == null || q6.n_2.G(momentId) || momentId.length() > 64) {
                                parsed = null;
                            }
                        } else {
                            parsed = null;
                        }
                    } catch (Throwable e) {
                        parsed = CursorUtil.toFailure(e);
                    }

                    // A Result.Failure from toFailure leaves found null, so no moment is
                    // recorded.
                    if (!(parsed instanceof kotlin.Result.Failure)) {
                        found = parsed;
                    }

                    // text and found now hold the same id, which recordMoment receives below when
                    // it is non-null.
                    text = (String) found;
                    found = text;
                }

                if (found != null) {
                    MomentTracker.recordMoment(text);
                }

                return Unit.INSTANCE;
            }
            case 21: {
                RevokedInfo info = (RevokedInfo) this.arg;
                if (info != null) {
                    String clientMsgID = info.getClientMsgID();
                    // An id for which G reports true is treated as missing, and no revoke is
                    // reported.
                    if (clientMsgID != null) {
                        if (q6.n_2.G(clientMsgID)) {
                            clientMsgID = null;
                        }

                        if (clientMsgID != null) {
                            // Under the conversion below, e.g. 1234567890 becomes 1234567890000,
                            // while 0, negative values and values of at least 10^12 pass through
                            // unchanged.
                            long revokeTime = info.getRevokeTime();
                            // Times below 10^12 are taken as seconds and turned into milliseconds.
                            long revokedAt = 1L <= revokeTime && revokeTime < 1000000000000L ? revokeTime * 1000L
                                    : revokeTime;
                            // The revoke is delivered through the session's onRevoked callback and
                            // is dropped when that is null; a missing revoker or sender id becomes
                            // an empty string.
                            Function1 callback = ((OpenImSdkSession) this.target).onRevoked;
                            if (callback != null) {
                                String revokerID = info.getRevokerID();
                                String revoker = revokerID == null ? "" : revokerID;
                                String sourceMessageSendID = info.getSourceMessageSendID();
                                String sender = sourceMessageSendID == null ? "" : sourceMessageSendID;
                                callback.invoke(new MessageRevoked(clientMsgID, revoker, revokedAt, sender));
                            }
                        }
                    }
                }

                return Unit.INSTANCE;
            }
            case 22: {
                MentionInputState state = (MentionInputState) this.arg;
                // Resets every mention field: members becomes U5.v_2.k, both flags become false,
                // and the positions become null. Only then does target run, so target always sees
                // a cleared mention state.
                state.selectedMember.setValue(null);
                List empty = U5.v_2.k;
                state.members.setValue(empty);
                Boolean none = Boolean.FALSE;
                state.allSelected.setValue(none);
                state.mentionActive.setValue(none);
                state.mentionStart = null;
                state.setPendingPosition(null);
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            }
            case 23: {
                Function3 factory = (Function3) this.arg;
                // A null factory returns null. Otherwise the dialog is built from the scope given
                // by viewModelScope for the view model, its eventHandler and a showError reference, then
                // returned.
                if (factory != null) {
                    ChatViewModel viewModel = (ChatViewModel) this.target;
                    kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
                    // A bound reference to viewModel.showError(Throwable), passed to the factory
                    // as its third argument.
                    CallableReference showError = new CallableReference(1, viewModel, ChatViewModel.class, "showError",
                            "showError(Ljava/lang/Throwable;)V", 0, 23);
                    found = (DialogState) factory.invoke(scope, viewModel.eventHandler, showError);
                }

                return found;
            }
            case 24: {
                // Builds a one-line diagnostic made of a suffix from the group id, the local
                // message count, the size of shownMessages's current list, and a tail string from Q0
                // and C0 formatted with InitializerThunk 19.
                String suffix = q6.n_2.Z(6, ((HistoryEntry) this.arg).group.id);
                ChatViewModel viewModel = (ChatViewModel) this.target;
                int rows = viewModel.localMessages.size();
                kotlinx.coroutines.flow.StateFlow shown = viewModel.shownMessages;
                // shownMessages is read twice, once for the size and once for the tail.
                return "history " + suffix + " rows=" + rows + " shown=" + ((List) shown.getValue()).size() + " tail="
                        + U5.n_2.C0(U5.n_2.Q0(3, (List) shown.getValue()), null, null, null, new InitializerThunk(19), 31);
            }
            case 25: {
                String suffix = q6.n_2.Z(6, ((ChatGroup) this.arg).id);
                // Writes the diff as key=value pairs with each list count followed directly by its
                // formatPreview text, e.g. "shadow <suffix> old=5 timeline=6 missingFromOld=1...".
                TimelineDiff diff = (TimelineDiff) this.target;
                List missing = diff.missingFromOld;
                int missingCount = missing.size();
                String missingPreview = TimelineDiff.formatPreview((ArrayList) missing);
                List onlyOld = diff.onlyInOld;
                int onlyOldCount = onlyOld.size();
                String onlyOldPreview = TimelineDiff.formatPreview((ArrayList) onlyOld);
                StringBuilder builder = new StringBuilder();
                builder.append("shadow ");
                builder.append(suffix);
                builder.append(" ");
                builder.append("old=");
                builder.append(diff.oldCount);
                builder.append(" timeline=");
                builder.append(diff.timelineCount);
                builder.append(" missingFromOld=");
                builder.append(missingCount);
                builder.append(missingPreview);
                builder.append(" onlyInOld=");
                builder.append(onlyOldCount);
                builder.append(onlyOldPreview);
                builder.append(" orderFromNewest=");
                builder.append(diff.firstOrderDifferenceFromNewest);
                return builder.toString();
            }
            case 26: {
                String suffix = q6.n_2.Z(6, ((ChatGroup) this.arg).id);
                ChatViewModel viewModel = (ChatViewModel) this.target;
                // Same shape as case 24's line, labelled "first", without the local row count, and
                // with InitializerThunk 18 formatting the tail.
                int shownCount = ((List) viewModel.shownMessages.getValue()).size();
                String tail = U5.n_2.C0(U5.n_2.Q0(3, (List) viewModel.shownMessages.getValue()), null, null, null,
                        new InitializerThunk(18), 31);
                StringBuilder builder = new StringBuilder();
                builder.append("first ");
                builder.append(suffix);
                builder.append(" shown=");
                builder.append(shownCount);
                builder.append(" tail=");
                builder.append(tail);
                return builder.toString();
            }
            case 27: {
                SessionHandle handle = (SessionHandle) this.arg;
                // The handle's pending future, retry and timeout and its listeners are all cleared
                // before target's close runs.
                handle.pendingFuture = null;
                handle.pendingRetry = null;
                handle.pendingTimeout = null;
                ((ListenerRegistry) handle.listeners).clear();
                ((ConnectionCloser) this.target).close();
                return Unit.INSTANCE;
            }
            case 28:
                // Returns true only when the flag is set and the gate is either absent or open; a
                // null gate counts as open.
                if (((AtomicBoolean) this.arg).get()) {
                    Gate gate = (Gate) this.target;
                    if (gate == null || gate.isOpen()) {
                        matched = true;
                    }
                }

                return matched;
            default: {
                // A missing key yields a new ConversationSnapshot built with 0 and 15 instead of
                // null, so callers always receive a snapshot.
                ConversationSnapshot snapshot = ((ConversationStore) this.arg).findByKey((String) this.target);
                return snapshot == null ? new ConversationSnapshot(0, 15) : snapshot;
            }
        }
    }
}
