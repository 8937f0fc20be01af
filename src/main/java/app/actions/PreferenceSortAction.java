/*
 * Adapts one two-argument callback interface to six separate jobs selected by kind, each treating
 * target as a different type. It forwards a member's userId and duration, records read progress
 * for a message, writes a string preference, builds an evidence request, compares two chat
 * callbacks by sort key, or sets a slider value. A kind paired with the wrong target type fails at
 * its first cast. Cases 3 and 4 return a request object and an int; the rest return T5.A_2.a.
 */
package app.actions;

import android.content.SharedPreferences;
import android.icu.text.Collator;

import java.util.Map;

/** Two-argument callback; {@code kind} selects the behaviour applied to {@code target}. */
public final class PreferenceSortAction implements h6.e_2 {
    /**
     * 0 to 4 select a named case; any other value treats target as a widget.Slider.
     */
    public final int kind;
    public final Object target;

    public PreferenceSortAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object l(Object firstArg, Object secondArg) {
        kotlin.Unit unit = T5.A_2.a;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    data.GroupMemberEntity member = (data.GroupMemberEntity) firstArg;
                    Long duration = (Long) secondArg;
                    // The unboxed value is discarded; a null duration throws here before anything
                    // is forwarded.
                    duration.longValue();
                    i6.k_2.e(member, "member");
                    String userId = member.userId;
                    ((h6.e_2) target).l(userId, duration);
                    return unit;
                }
            case 1:
                {
                    long done = (Long) firstArg;
                    long total = (Long) secondArg;
                    String localId = ((app.history.StoredMessage) target).getLocalId();
                    i6.k_2.e(localId, "localId");
                    // A zero or negative total publishes nothing, so no fraction is ever formed
                    // from it.
                    if (total > 0L) {
                        // Example: done = 50 and total = 200 gives 0.25 before n6.h_2.i, which is
                        // given the bounds 0.0 and 1.0.
                        float fraction = n6.h_2.i((float) ((double) done / total), 0.0F, 1.0F);
                        kotlinx.coroutines.flow.MutableStateFlow progress = data.ReadProgress.readProgress;
                        Object expected;
                        Map map;
                        // Only publish steps of at least 1% (or completion); retry until the swap succeeds.
                        do {
                            expected = progress.getValue();
                            map = (Map) expected;
                            Float previous = (Float) map.get(localId);
                            // A missing entry counts as -1, so the first fraction for a localId is
                            // always published. Example: previous 0.25 and new 0.255 differ by
                            // 0.005 and are skipped; new 0.26 differs by 0.01, which is not below
                            // 0.01, so it is published.
                            if (!(fraction - (previous != null ? previous.floatValue() : -1.0F) < 0.01F)
                                    || !(fraction < 1.0F)) {
                                // When no update is due, map stays the object that was read, so
                                // the loop offers the unchanged map to progress.compareAndSet.
                                map = U5.A_2.G0(map, new T5.j_2(localId, fraction));
                            }
                        } while (!progress.compareAndSet(expected, map));
                    }
                    return unit;
                }
            case 2:
                {
                    String key = (String) firstArg;
                    String value = (String) secondArg;
                    i6.k_2.e(key, "key");
                    i6.k_2.e(value, "value");
                    ((SharedPreferences) target).edit().putString(key, value).apply();
                    return unit;
                }
            case 3:
                {
                    entity.Ledger ledger = (entity.Ledger) firstArg;
                    h6.c_2 current = (h6.c_2) secondArg;
                    i6.k_2.e(ledger, "ledger");
                    i6.k_2.e(current, "current");
                    app.openim.session.OpenImSession openImSession = (app.openim.session.OpenImSession) target;
                    // A bound reference of arity 3 to the session's collectEvidence, so the
                    // request can call it later without holding the session type directly.
                    im.SuspendFunctionRef readEvidence = new im.SuspendFunctionRef(3, openImSession,
                            app.openim.session.OpenImSession.class, "collectEvidence",
                            "collectEvidence-0E7RQCE(Lapp/openim/session/ChannelInfo;Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                            0, 2);
                    ui.SessionFactory sessionFactory = new ui.SessionFactory(openImSession, 1);
                    // Unlike the other cases this returns a new request built from ledger, the
                    // reference, a SessionFactory over the same session, and current.
                    return new ui.EvidenceRequest(ledger, readEvidence, sessionFactory, current);
                }
            case 4:
                {
                    app.sync.ChatCallback left = (app.sync.ChatCallback) firstArg;
                    app.sync.ChatCallback right = (app.sync.ChatCallback) secondArg;
                    i6.k_2.b(left);
                    String leftKey = input.ChatPreferences.sortKey(left);
                    i6.k_2.b(right);
                    String rightKey = input.ChatPreferences.sortKey(right);
                    // Negative when left's sort key collates first, zero when the keys collate
                    // equal, positive otherwise.
                    return ((Collator) target).compare(leftKey, rightKey);
                }
            default:
                {
                    // Only the first Float is used; the second is only checked for null by
                    // getClass.
                    float position = (Float) firstArg;
                    ((Float) secondArg).getClass();
                    ((widget.Slider) target).state.g(position);
                    return unit;
                }
        }
    }
}
