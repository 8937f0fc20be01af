/* Names a value: kind 11 a weekday by its number from 0 (Monday, "周一") to 6 (Sunday, "周日"). */
package format;

public final class DayName implements h6.c_2 {
    private static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    public final int kind;

    public DayName(int kind) {
        this.kind = kind;
    }

    @Override
    public Object c(Object value) {
        if (kind != 11) {
            throw new IllegalArgumentException("DayName kind " + kind);
        }
        return WEEKDAYS[((Number) value).intValue()];
    }
}
