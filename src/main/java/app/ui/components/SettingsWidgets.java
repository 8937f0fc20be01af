/*
 * The settings screens' widgets: option and value rows, the dialog that edits one text field, the birthday dialog
 * (a date picker whose confirm is ProfileComposable kind 6), and the reads of the schedule's int states.
 */
package app.ui.components;

import java.time.LocalDate;

import app.components.Components;
import app.conversation.ConversationScreenKt;
import app.ui.profile.ProfileComposable;

public final class SettingsWidgets {
    private SettingsWidgets() {
    }

    /** A choice among several: the chosen one is marked. */
    public static void OptionRow(String title, boolean selected, h6.a_2 onClick, T.q_2 composer, int changed) {
        Components.button(composer, (selected ? "● " : "○ ") + title, true, onClick);
    }

    /** A setting with its value, which the click changes. */
    public static void ValueRow(String title, String value, h6.a_2 onClick, T.q_2 composer, int changed) {
        Components.button(composer, title + "  " + value, true, onClick);
    }

    /**
     * A dialog that edits one text, at most maxLength characters, starting from initial: saving hands the text to
     * onSave; while busy it can't be saved again; error is the last failure.
     */
    public static void EditFieldDialog(String title, String initial, int keyboardType, int maxLength, boolean busy,
            String error, h6.a_2 onDismiss, h6.c_2 onSave, T.q_2 composer, int changed) {
        T.Y_2 text = ConversationScreenKt.state(composer, 1200, initial);
        Components.column(composer, null, () -> {
            Components.text(composer, "修改" + title);
            P.J1_2.a(text.getValue(), value -> {
                String typed = (String) value;
                text.setValue(typed.length() > maxLength ? typed.substring(0, maxLength) : typed);
                return kotlin.Unit.INSTANCE;
            }, f0.n_2.b, !busy, false, null, title, null, null, null, null, null, null, error != null, null, null, null,
                    true, 1, 1, null, null, null, composer, 0, 0, 0, 0);
            if (error != null) {
                Components.text(composer, error);
            }
            Components.row(composer, null, () -> {
                Components.button(composer, "取消", true, onDismiss);
                Components.button(composer, busy ? "保存中…" : "保存", !busy, () -> onSave.c(text.getValue()));
            });
        });
    }

    /**
     * The birthday's dialog: year, month and day picked from the birthday (today when there is none); confirming
     * hands the date (yyyy-MM-dd) to onSave; onClear, where given, clears the birthday.
     */
    public static void BirthdayDialog(String birthday, h6.a_2 onDismiss, h6.a_2 onClear, h6.c_2 onSave, T.q_2 composer,
            int changed) {
        LocalDate today = LocalDate.now(app.chat3.ScheduleFormat.zone);
        LocalDate start = birthday != null ? LocalDate.parse(birthday) : today;
        T.d0_2 year = (T.d0_2) ConversationScreenKt.remembered(composer, 1201, () -> T.d_2.S(start.getYear()));
        T.d0_2 month = (T.d0_2) ConversationScreenKt.remembered(composer, 1202, () -> T.d_2.S(start.getMonthValue()));
        T.d0_2 day = (T.d0_2) ConversationScreenKt.remembered(composer, 1203, () -> T.d_2.S(start.getDayOfMonth()));
        Components.column(composer, null, () -> {
            Components.text(composer, "选择生日");
            Components.row(composer, null, () -> {
                number(year, "年", composer);
                number(month, "月", composer);
                number(day, "日", composer);
            });
            Components.row(composer, null, () -> {
                Components.button(composer, "取消", true, onDismiss);
                if (onClear != null) {
                    Components.button(composer, "清除生日", true, onClear);
                }
                new ProfileComposable(6, year, onSave, today, month, day).l(composer, 0);
            });
        });
    }

    /** A field for one part of the date; what isn't a number leaves it as it was. */
    private static void number(T.d0_2 state, String hint, T.q_2 composer) {
        P.J1_2.a(String.valueOf(state.f()), value -> {
            try {
                state.g(Integer.parseInt(((String) value).trim()));
            } catch (NumberFormatException e) {
                // Not a number: the part stays.
            }
            return kotlin.Unit.INSTANCE;
        }, f0.n_2.b, true, false, null, hint, null, null, null, null, null, null, false, null, null, null, true, 1, 1,
                null, null, null, composer, 0, 0, 0, 0);
    }

    public static int startTimeOf(T.Y_2 state) {
        return ((Number) state.getValue()).intValue();
    }

    public static int endTimeOf(T.Y_2 state) {
        return ((Number) state.getValue()).intValue();
    }

    public static int daysOf(T.Y_2 state) {
        return ((Number) state.getValue()).intValue();
    }
}
