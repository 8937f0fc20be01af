/*
 * Renders the group's mute settings. Kind 0 draws two setting rows: a mute-all row whose summary
 * is derived from the group's mute mode, weekday mask and hours, and a muted-members row whose
 * label counts members muted at this moment. Any other kind builds a kind 0 instance over the same
 * group, member list and state holders and wraps it in SettingItem.Card inside a lazy list item.
 * The two rows' click actions are StateAction objects over muteState and memberState, created once
 * and kept in the composer.
 */
package app.actions;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/** Group mute settings: kind 0 renders the card rows, any other kind wraps them in a lazy list item. */
public final class GroupMuteSettingsContent implements h6.f_2 {
    /**
     * 0 draws the rows; any other value draws the card wrapper, which itself creates a kind 0
     * instance.
     */
    public final int kind;
    public final app.sync.ChatController group;
    public final List members;
    public final T.Y_2 muteState;
    public final T.Y_2 memberState;

    public GroupMuteSettingsContent(app.sync.ChatController group, List members, T.Y_2 muteState, T.Y_2 memberState,
            int kind) {
        this.kind = kind;
        this.group = group;
        this.members = members;
        this.muteState = muteState;
        this.memberState = memberState;
    }

    @Override
    public final Object k(Object scopeArg, Object composerArg, Object changedArg) {
        kotlin.Unit unit = T5.A_2.a;
        switch (kind) {
            case 0:
                {
                    w.w_2 scope = (w.w_2) scopeArg;
                    T.q_2 composer = (T.q_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    i6.k_2.e(scope, "$this$GroupSettingsCard");
                    // Example: changed = 16 gives 16 & 0x11 = 16, so when composer.D() is true
                    // only composer.T() runs; changed = 17 gives 17 and the rows are drawn.
                    if ((changed & 0x11) == 16 && composer.D()) {
                        composer.T();
                    } else {
                        app.sync.ChatController group = this.group;
                        String mode;
                        // A null group gives "off"; a group without muteMode gives "always" when
                        // muted is set and "off" otherwise.
                        if (group == null || (mode = group.muteMode) == null) {
                            if (group != null && group.muted) {
                                mode = "always";
                            } else {
                                mode = "off";
                            }
                        }
                        String summary;
                        if (mode.equals("always")) {
                            summary = "一直开启";
                        } else if (mode.equals("scheduled")) {
                            // mode can only be "scheduled" when it came from a non-null group's
                            // muteMode, so group is non-null from here on.
                            if (util.ZoneHolder.isScheduleActive(group)) {
                                i6.k_2.b(group);
                                // Bit per weekday: 31 = Monday to Friday, 127 = every day.
                                int mask = group.weekdayMask;
                                String days;
                                if (mask != 31) {
                                    if (mask != 127) {
                                        // Bits 0 to 6 are tested in order. Example: mask 5 sets
                                        // bits 0 and 2, so the list is [0, 2]; those numbers are
                                        // named by DayName(11), joined with "、" and prefixed with
                                        // "每周".
                                        n6.b_2 range = new n6.d_2(0, 6, 1);
                                        ArrayList list = new ArrayList<>();
                                        n6.c_2 dayIterator = range.iterator();
                                        while (dayIterator.m) {
                                            Object day = dayIterator.next();
                                            if ((1 << ((Number) day).intValue() & mask) != 0) {
                                                list.add(day);
                                            }
                                        }
                                        days = report.ErrorReporter.concat("每周",
                                                U5.n_2.C0(list, "、", null, null, new format.DayName(11), 30));
                                    } else {
                                        days = "每天";
                                    }
                                } else {
                                    days = "工作日";
                                }
                                Integer start = group.startHour;
                                i6.k_2.b(start);
                                int startHour = start;
                                Integer end = group.endHour;
                                i6.k_2.b(end);
                                int endHour = end;
                                // An end hour below the start hour inserts "次日" before it.
                                // Example: start 22 and end 7 give formatHour(22) + "～次日" +
                                // formatHour(7).
                                summary = report.ErrorReporter.withSeparator(days, " ",
                                        util.ZoneHolder.formatHour(startHour) + "～" + (endHour < startHour ? "次日" : "")
                                        + util.ZoneHolder.formatHour(endHour));
                            } else {
                                summary = "定时开启";
                            }
                        } else {
                            summary = "关闭";
                        }
                        composer.Z(-1030474221);
                        Object muteAction = composer.O();
                        T.S_2 empty = T.m_2.a;
                        // Only the empty-marker test applies here, so the action built on the
                        // first pass, with the muteState captured then, is kept on later passes.
                        if (muteAction == empty) {
                            muteAction = new StateAction(23, this.muteState);
                            composer.j0(muteAction);
                        }
                        h6.a_2 onMuteAll = (h6.a_2) muteAction;
                        composer.q(false);
                        settings.SettingItem.show("全员禁言", summary, false, false, onMuteAll, composer, 24582, 12);
                        List members = this.members;
                        int count;
                        // An empty list skips the loop and gives 0; otherwise each member is
                        // tested against a fresh Instant.now(), so the count reflects the moment
                        // of drawing.
                        if (members instanceof Collection && members.isEmpty()) {
                            count = 0;
                        } else {
                            Iterator iterator = members.iterator();
                            count = 0;
                            while (iterator.hasNext()) {
                                data.GroupMemberEntity member = (data.GroupMemberEntity) iterator.next();
                                Instant now = Instant.now();
                                i6.k_2.d(now, "now(...)");
                                // The increment only counts members for which isMuted returns
                                // non-null; the branch runs only if count passes
                                // Integer.MAX_VALUE, and then U5.o_2.d0() is called and a throw
                                // follows.
                                if (util.MuteStatus.isMuted(member, now) != null && ++count < 0) {
                                    U5.o_2.d0();
                                    throw null;
                                }
                            }
                        }
                        // Example: count 3 gives formatCount(3, "人禁言中"); zero gives an empty label
                        // rather than a count.
                        String mutedLabel = count > 0 ? helpers.ComposeUtils.formatCount(count, "人禁言中") : "";
                        composer.Z(-1030465225);
                        Object memberAction = composer.O();
                        if (memberAction == empty) {
                            memberAction = new StateAction(24, this.memberState);
                            composer.j0(memberAction);
                        }
                        h6.a_2 onMutedMembers = (h6.a_2) memberAction;
                        composer.q(false);
                        settings.SettingItem.show("禁言成员", mutedLabel, false, false, onMutedMembers, composer, 27654, 4);
                    }
                    return unit;
                }
            default:
                {
                    androidx.compose.foundation.lazy.LazyItemScope itemScope =
                            (androidx.compose.foundation.lazy.LazyItemScope) scopeArg;
                    T.q_2 composer = (T.q_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    i6.k_2.e(itemScope, "$this$item");
                    if ((changed & 0x11) == 16 && composer.D()) {
                        composer.T();
                    } else {
                        T.Y_2 muteState = this.muteState;
                        T.Y_2 memberState = this.memberState;
                        // The wrapped kind 0 instance is rebuilt on each pass from the current
                        // fields and handed to SettingItem.Card through b0.f_2.b.
                        settings.SettingItem.Card(b0.f_2.b(100601703,
                                new GroupMuteSettingsContent(this.group, this.members, muteState, memberState, 0),
                                composer), composer, 6);
                    }
                    return unit;
                }
        }
    }
}
