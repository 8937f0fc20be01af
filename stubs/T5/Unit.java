/* Stand-in for kotlin.Unit under a name some callers use: a and INSTANCE are the real Unit.INSTANCE. */
package T5;

public final class Unit {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
