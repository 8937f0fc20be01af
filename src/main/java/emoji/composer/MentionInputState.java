/*
 * Holds observable @-mention state for a chat draft and inserts chosen members into the text.
 * insertMention closes mention mode, records the member or the all-members flag and bumps
 * cursorPosition. It then splices "@name " either over the typed '@' before mentionStart or at the
 * selection start. Finally it stores the caret position just after the inserted text in
 * pendingPosition.
 */
package emoji.composer;

import app.chat2.ChatUtils;
import app.model.SyncMember;
import app.sync.MemberEntry;
import app.sync.MemberUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class MentionInputState {
    public final T.Y_2 allSelected;
    public final T.Y_2 members;
    public final T.Y_2 mentionActive;
    /**
     * Only ever incremented by one here, once per insertion.
     */
    public final T.d0_2 cursorPosition = T.d_2.S(0);
    /**
     * A plain field, not observable state; each insertMention call reads it once and clears it.
     */
    public Integer mentionStart = null;
    public final T.Y_2 selectedMember = T.d_2.U(null, T.S_2.p);
    public n6.d_2 selectionRange = new n6.d_2(0, 0, 1);
    public final T.Y_2 pendingPosition = T.d_2.U(null, T.S_2.p);

    public MentionInputState() {
        T.S_2 policy = T.S_2.p;
        this.members = T.d_2.U(CollectionsKt.emptyList(), policy);
        Boolean initial = Boolean.FALSE;
        this.allSelected = T.d_2.U(initial, policy);
        this.mentionActive = T.d_2.U(initial, policy);
    }

    public final String insertMention(SyncMember member, String draft) {
        String substring;
        Intrinsics.checkNotNullParameter(draft, "draft");
        Intrinsics.checkNotNullParameter(member, "member");
        this.mentionActive.setValue(Boolean.FALSE);
        String memberId = member.id;
        // "@all" is the only id treated as the everyone entry: it sets allSelected, uses a fixed
        // label and adds nothing to members.
        boolean isAll = Intrinsics.areEqual(memberId, "@all");
        String label = isAll ? "所有人" : ChatUtils.displayName(member);
        if (isAll) {
            this.allSelected.setValue(Boolean.TRUE);
        } else {
            String memberKey = MemberUtils.memberKey(memberId);
            List list = (List) this.members.getValue();
            boolean isNew = true;
            // A MemberEntry is added only if no entry has the same memberKey, so picking the same
            // member twice leaves one entry.
            if (!(list instanceof Collection) || !list.isEmpty()) {
                Iterator it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    MemberEntry memberEntry = (MemberEntry) it.next();
                    if (MemberUtils.memberKey(memberEntry.id).equals(memberKey)) {
                        isNew = false;
                        break;
                    }
                }
            }
            if (isNew) {
                T.Y_2 membersState = this.members;
                // The list is replaced through setValue with the result of CollectionsKt.plus, so observers
                // of members see the change.
                membersState.setValue(CollectionsKt.plus((List) membersState.getValue(), new MemberEntry(memberKey, label)));
            }
        }
        T.d0_2 cursor = this.cursorPosition;
        cursor.g(cursor.f() + 1);
        Integer start = this.mentionStart;
        if (start != null) {
            int intValue = start.intValue();
            // The mention start must follow an ASCII or full-width '@'.
            if (!(1 <= intValue && intValue <= draft.length() && (draft.charAt(intValue - 1) == '@' || draft.charAt(intValue - 1) == 65312))) {
                start = null;
            }
        }
        this.mentionStart = null;
        int caret = RangesKt.coerceIn(this.selectionRange.l, 0, draft.length());
        String inserted;
        String result;
        if (start != null) {
            // Example: draft "hi @" with mentionStart 4 keeps "hi ", adds "@Ann " and appends
            // substring(4), giving "hi @Ann "; the typed '@' is replaced by the one added here.
            substring = draft.substring(0, start.intValue() - 1);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            inserted = substring + "@" + label + " ";
            String substring2 = draft.substring(start.intValue());
            Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
            result = P2.c_2.e(inserted, substring2);
        } else {
            // Without a valid start, the text goes at selectionRange.l, run through RangesKt.coerceIn with
            // 0 and the draft length, and nothing is removed from the draft.
            int insertAt = RangesKt.coerceIn(caret, 0, draft.length());
            substring = draft.substring(0, insertAt);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            inserted = substring + "@" + label + " ";
            String substring2 = draft.substring(insertAt);
            Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
            result = inserted + substring2;
        }
        // The pending position is the length of everything before the untouched rest of the draft,
        // so it lands just after the added space; in the example above it is 8.
        setPendingPosition(inserted.length());
        return result;
    }

    public final void setPendingPosition(Integer position) {
        // null is accepted and stored as is.
        this.pendingPosition.setValue(position);
    }

    /** The field's selection moved to start..end; a mention is put in at its start. */
    public final void selectionChanged(int start, int end) {
        this.selectionRange = new n6.d_2(start, end, 1);
    }
}
