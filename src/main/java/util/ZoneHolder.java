/* The group mute schedule's words. */
package util;

import java.util.Locale;

public final class ZoneHolder {
    private ZoneHolder() {
    }

    /** Whether the group has a whole schedule (a start and an end hour) to mute by. */
    public static boolean isScheduleActive(app.sync.ChatController group) {
        return group != null && group.startHour != null && group.endHour != null;
    }

    /** An hour of the day as the schedule shows it: 7 is "07:00". */
    public static String formatHour(int hour) {
        return String.format(Locale.ROOT, "%02d:00", hour);
    }
}
