/*
 * Stores the arguments of one composable call with its change flags so that call can be repeated
 * later with the same values. The constructor used decides which of the five slots each argument
 * lands in, and kind decides which composable l calls and how it casts the slots back; the two
 * must agree or the casts in l throw ClassCastException. Each case passes the composer it receives
 * and flags derived from changed, then returns T5.A_2.a.
 */
package app.actions;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

/** Restartable composable block; {@code kind} selects which composable is re-invoked. */
public final class ComposeActionBlock implements h6.e_2 {
    /**
     * Values 0 to 8 select a named case; any other value, negative ones included, runs
     * DbUtil.runQuery.
     */
    public final int kind;
    public final Object second;
    public final Object first;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * Kept as given; every case sets its lowest bit before passing it through T.d_2.k0.
     */
    public final int changed;

    /**
     * Puts owner in second and value in first, the layout cases 0, 5 and 6 read for their first
     * two arguments; kind comes from the caller.
     */
    public ComposeActionBlock(chat.ChatOwner owner, Object value, h6.c_2 callback, T5.e_2 firstFunction,
            T5.e_2 secondFunction, int changed, int kind) {
        this.kind = kind;
        second = owner;
        first = value;
        third = callback;
        fourth = firstFunction;
        fifth = secondFunction;
        this.changed = changed;
    }

    /**
     * Fixes kind to 1 and places name in fifth, context in third and onDismiss in fourth, matching
     * the casts in case 1.
     */
    public ComposeActionBlock(data.Attachment attachment, Bitmap bitmap, String name, Context context,
            h6.a_2 onDismiss, int changed) {
        kind = 1;
        this.first = attachment;
        this.second = bitmap;
        this.fifth = name;
        this.third = context;
        this.fourth = onDismiss;
        this.changed = changed;
    }

    /**
     * Fixes kind to 2; chatGroup in second, group in third, onSelect in fourth and query in fifth
     * match case 2.
     */
    public ComposeActionBlock(emoji.composer.MentionInputState mentionState, app.sync.ChatGroup chatGroup,
            app.sync.ChatController group, String query, h6.c_2 onSelect, int changed) {
        kind = 2;
        this.first = mentionState;
        this.second = chatGroup;
        this.third = group;
        this.fifth = query;
        this.fourth = onSelect;
        this.changed = changed;
    }

    /**
     * Stores arguments in slot order with no reordering, so the caller must pass them in the order
     * the chosen case reads.
     */
    public ComposeActionBlock(Object first, Object second, Object third, Object fourth, Object fifth, int changed,
            int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
    }

    /**
     * Puts name in fifth and action in third, the layout case 4 reads for its title and action.
     */
    public ComposeActionBlock(String name, Object first, Object second, h6.a_2 action, Object fourth, int changed,
            int kind) {
        this.kind = kind;
        fifth = name;
        this.first = first;
        this.second = second;
        third = action;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * Fixes kind to 3; members in fourth, reason in fifth, setReason in first, confirmPermanent in
     * second and member in third match case 3.
     */
    public ComposeActionBlock(List members, String reason, h6.c_2 setReason, h6.a_2 confirmPermanent,
            data.GroupMemberEntity member, int changed) {
        kind = 3;
        this.fourth = members;
        this.fifth = reason;
        this.first = setReason;
        this.second = confirmPermanent;
        this.third = member;
        this.changed = changed;
    }

    @Override
    public final Object l(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    T.q_2 composer = (T.q_2) composerArg;
                    ((Integer) changedArg).intValue();
                    // Example: changed = 4 becomes 5 before T.d_2.k0; an odd value such as 7 is
                    // passed unchanged.
                    int flags = T.d_2.k0(changed | 1);
                    ChatHeader.show((app.chat2.ChatViewModel) first, (chat.ChatOwner) this.second,
                            (app.sync.ChatCallback) this.third, (List) this.fourth, (String) fifth, composer, flags);
                    return T5.A_2.a;
                }
            case 1:
                {
                    T.q_2 composer = (T.q_2) composerArg;
                    ((Integer) changedArg).intValue();
                    int flags = T.d_2.k0(changed | 1);
                    app.chat2.CursorUtil.showImage((data.Attachment) first, (Bitmap) this.second, (String) fifth,
                            (Context) this.third, (h6.a_2) this.fourth, composer, flags);
                    return T5.A_2.a;
                }
            case 2:
                {
                    T.q_2 composer = (T.q_2) composerArg;
                    ((Integer) changedArg).intValue();
                    int flags = T.d_2.k0(changed | 1);
                    app.chat2.ConversationReloadAction.MentionSuggestions((emoji.composer.MentionInputState) first,
                            (app.sync.ChatGroup) this.second, (app.sync.ChatController) this.third, (String) fifth,
                            (h6.c_2) this.fourth, composer, flags);
                    return T5.A_2.a;
                }
            case 3:
                {
                    T.q_2 composer = (T.q_2) composerArg;
                    ((Integer) changedArg).getClass();
                    int flags = T.d_2.k0(changed | 1);
                    h6.a_2 confirmPermanent = (h6.a_2) this.second;
                    data.GroupMemberEntity member = (data.GroupMemberEntity) this.third;
                    app.chat2.ConversationReloadAction.MuteReasonSheet((List) this.fourth, (String) fifth, (h6.c_2) first,
                            confirmPermanent, member, composer, flags);
                    return T5.A_2.a;
                }
            case 4:
                {
                    T.q_2 composer = (T.q_2) composerArg;
                    ((Integer) changedArg).getClass();
                    int flags = T.d_2.k0(changed | 1);
                    h6.a_2 action = (h6.a_2) this.third;
                    f0.q_2 modifier = (f0.q_2) this.fourth;
                    app.chat2.CursorUtil.showTitle((String) fifth, (String) first, (String) this.second, action, modifier,
                            composer, flags);
                    return T5.A_2.a;
                }
            case 5:
                {
                    T.q_2 composer = (T.q_2) composerArg;
                    ((Integer) changedArg).intValue();
                    int flags = T.d_2.k0(changed | 1);
                    input.ChatPreferences.showPicker((chat.ChatOwner) this.second, (h6.c_2) first,
                            (h6.c_2) this.third, (h6.a_2) this.fourth, (h6.c_2) fifth, composer, flags);
                    return T5.A_2.a;
                }
            case 6:
                {
                    T.q_2 composer = (T.q_2) composerArg;
                    ((Integer) changedArg).intValue();
                    int flags = T.d_2.k0(changed | 1);
                    input.ChatPreferences.showItem((chat.ChatOwner) this.second, (items.ChatItem) first,
                            (h6.c_2) this.third, (h6.c_2) this.fourth, (h6.a_2) fifth, composer, flags);
                    return T5.A_2.a;
                }
            case 7:
                {
                    T.q_2 composer = (T.q_2) composerArg;
                    ((Integer) changedArg).intValue();
                    int flags = T.d_2.k0(changed | 1);
                    app.chat2.MediaReleaser.show((app.chat2.ChatViewModel) first, (format.MediaHolder) this.second,
                            (data.MediaEntry) this.third, (h6.a_2) this.fourth, (h6.c_2) fifth, composer, flags);
                    return T5.A_2.a;
                }
            case 8:
                {
                    T.q_2 composer = (T.q_2) composerArg;
                    ((Integer) changedArg).intValue();
                    int flags = T.d_2.k0(changed | 1);
                    settings.SettingItem.MediaOptions((data.MediaEntry) first, (h6.c_2) this.second,
                            (h6.c_2) this.third, (h6.a_2) this.fourth, (androidx.lifecycle.v_2) fifth, composer,
                            flags);
                    return T5.A_2.a;
                }
            default:
                {
                    T.q_2 composer = (T.q_2) composerArg;
                    ((Integer) changedArg).getClass();
                    int flags = T.d_2.k0(changed | 1);
                    // fourth is cast through h6.e_2 to b0.a_2, so the stored object must implement
                    // both types.
                    b0.a_2 content = (b0.a_2) (h6.e_2) this.fourth;
                    app.chat2.DbUtil.runQuery((String) fifth, (T.Y_2) first, (h6.c_2) this.second, (h6.a_2) this.third,
                            content, composer, flags);
                    return T5.A_2.a;
                }
        }
    }
}
