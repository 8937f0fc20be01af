/*
 * A dialog's confirm over several states: kind 12 renames a group to the text, kind 16 takes the time picker's time as
 * the schedule's start or end, the date kind hands the picked date on, kind 19 runs the callback on the chosen
 * conversation.
 */
package app.actions;

import java.time.LocalDate;
import java.time.YearMonth;

import app.chat2.ChatViewModel;
import app.sync.ChatGroupRef;

public final class MultiStateAction implements h6.a_2 {
    /** The date kind's number, which its constructor fixes. */
    private static final int DATE = 0;

    private final int kind;
    private final Object first;
    private final Object second;
    private final Object third;
    private final Object fourth;
    private final Object fifth;

    /** Kind 12: the group dialog's confirm, which closes the dialog (state) and tells the callback the new name. */
    public MultiStateAction(ChatViewModel viewModel, String text, ChatGroupRef group, h6.c_2 callback, T.Y_2 state, int kind) {
        this(kind, viewModel, text, group, callback, state);
    }

    /** Kind 16: the picker's time goes to the start or the end (which), and the picker (open) closes. */
    public MultiStateAction(P.K3_2 picker, String which, T.Y_2 start, T.Y_2 end, T.Y_2 open, int kind) {
        this(kind, picker, which, start, end, open);
    }

    /** The date picker's confirm: the date of year, month and day, no later than latest, goes to onPicked as yyyy-MM-dd. */
    public MultiStateAction(h6.c_2 onPicked, LocalDate latest, T.d0_2 year, T.d0_2 month, T.d0_2 day) {
        this(DATE, onPicked, latest, year, month, day);
    }

    /** Kind 19: callback hears the chosen conversation (chosen) and the value of extra; the choice is then cleared. */
    public MultiStateAction(h6.e_2 callback, T.Y_2 busy, T.Y_2 extra, T.Y_2 chosen, T.Y_2 blocked, int kind) {
        this(kind, callback, busy, extra, chosen, blocked);
    }

    private MultiStateAction(int kind, Object first, Object second, Object third, Object fourth, Object fifth) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public Object d() {
        switch (kind) {
            case DATE: {
                int month = Math.max(1, Math.min(12, ((T.d0_2) fourth).f()));
                YearMonth yearMonth = YearMonth.of(((T.d0_2) third).f(), month);
                LocalDate picked = yearMonth.atDay(Math.max(1, Math.min(yearMonth.lengthOfMonth(), ((T.d0_2) fifth).f())));
                LocalDate latest = (LocalDate) second;
                ((h6.c_2) first).c((picked.isAfter(latest) ? latest : picked).toString());
                break;
            }
            case 12: {
                ChatGroupRef group = (ChatGroupRef) third;
                ((ChatViewModel) first).renameGroup(group.groupId, (String) second);
                ((T.Y_2) fifth).setValue(null);
                ((h6.c_2) fourth).c(second);
                break;
            }
            case 16: {
                P.K3_2 picker = (P.K3_2) first;
                int minutes = picker.getHour() * 60 + picker.getMinute();
                ((T.Y_2) ("start".equals(second) ? third : fourth)).setValue(minutes);
                ((T.Y_2) fifth).setValue(null);
                break;
            }
            case 19: {
                T.Y_2 chosen = (T.Y_2) fourth;
                ((h6.e_2) first).l(chosen.getValue(), ((T.Y_2) third).getValue());
                chosen.setValue(null);
                break;
            }
            default:
                throw new IllegalArgumentException("MultiStateAction kind " + kind);
        }
        return T5.A_2.a;
    }
}
