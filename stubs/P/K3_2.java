/* Stand-in for androidx.compose.material3.TimePickerState under its minified name: the picked hour and minute. */
package P;

public final class K3_2 {
    private final int hour;
    private final int minute;

    public K3_2(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }
}
