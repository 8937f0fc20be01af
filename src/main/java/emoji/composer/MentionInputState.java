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
        T.S_2 emptySlot = T.S_2.p;
        this.members = T.d_2.U(U5.v_2.k, emptySlot);
        Boolean bool = Boolean.FALSE;
        this.allSelected = T.d_2.U(bool, emptySlot);
        this.mentionActive = T.d_2.U(bool, emptySlot);
    }

    public final String insertMention(SyncMember syncMember, String str) {
        String substring;
        i6.k_2.e(str, "draft");
        i6.k_2.e(syncMember, "member");
        this.mentionActive.setValue(Boolean.FALSE);
        String str2 = syncMember.id;
        // "@all" is the only id treated as the everyone entry: it sets allSelected, uses a fixed
        // label and adds nothing to members.
        boolean areEqual = i6.k_2.a(str2, "@all");
        String str4 = areEqual ? "所有人" : ChatUtils.displayName(syncMember);
        if (areEqual) {
            this.allSelected.setValue(Boolean.TRUE);
        } else {
            String memberKey = MemberUtils.memberKey(str2);
            List list = (List) this.members.getValue();
            boolean z2 = true;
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
                        z2 = false;
                        break;
                    }
                }
            }
            if (z2) {
                T.Y_2 mutableState = this.members;
                // The list is replaced through setValue with the result of U5.n_2.J0, so observers
                // of members see the change.
                mutableState.setValue(U5.n_2.J0((List) mutableState.getValue(), new MemberEntry(memberKey, str4)));
            }
        }
        T.d0_2 mutableIntState = this.cursorPosition;
        mutableIntState.g(mutableIntState.f() + 1);
        Integer num = this.mentionStart;
        if (num != null) {
            int intValue = num.intValue();
            // The mention start must follow an ASCII or full-width '@'.
            if (!(1 <= intValue && intValue <= str.length() && (str.charAt(intValue - 1) == '@' || str.charAt(intValue - 1) == 65312))) {
                num = null;
            }
        }
        this.mentionStart = null;
        int coerceIn = n6.h_2.j(this.selectionRange.l, 0, str.length());
        String str5;
        String str6;
        if (num != null) {
            // Example: draft "hi @" with mentionStart 4 keeps "hi ", adds "@Ann " and appends
            // substring(4), giving "hi @Ann "; the typed '@' is replaced by the one added here.
            substring = str.substring(0, num.intValue() - 1);
            i6.k_2.d(substring, "substring(...)");
            str5 = substring + "@" + str4 + " ";
            String substring2 = str.substring(num.intValue());
            i6.k_2.d(substring2, "substring(...)");
            str6 = P2.c_2.e(str5, substring2);
        } else {
            // Without a valid start, the text goes at selectionRange.l, run through n6.h_2.j with
            // 0 and the draft length, and nothing is removed from the draft.
            int coerceIn2 = n6.h_2.j(coerceIn, 0, str.length());
            substring = str.substring(0, coerceIn2);
            i6.k_2.d(substring, "substring(...)");
            str5 = substring + "@" + str4 + " ";
            String substring2 = str.substring(coerceIn2);
            i6.k_2.d(substring2, "substring(...)");
            str6 = str5 + substring2;
        }
        // The pending position is the length of everything before the untouched rest of the draft,
        // so it lands just after the added space; in the example above it is 8.
        setPendingPosition(str5.length());
        return str6;
    }

    public final void setPendingPosition(Integer num) {
        // null is accepted and stored as is.
        this.pendingPosition.setValue(num);
    }

    /** The field's selection moved to start..end; a mention is put in at its start. */
    public final void selectionChanged(int start, int end) {
        this.selectionRange = new n6.d_2(start, end, 1);
    }
}
