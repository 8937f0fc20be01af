/* How a mute schedule is shown: times of day in Beijing time as HH:mm, and the weekdays' labels from Monday. */
package app.chat3;

import java.time.ZoneId;
import java.util.List;

public final class ScheduleFormat {
    public static final ZoneId zone = ZoneId.of("Asia/Shanghai");
    public static final List<String> weekdayLabels = List.of("一", "二", "三", "四", "五", "六", "日");

    private ScheduleFormat() {
    }

    /** Minutes after midnight as HH:mm. */
    public static String formatTime(int minutes) {
        return String.format("%02d:%02d", minutes / 60 % 24, minutes % 60);
    }
}
