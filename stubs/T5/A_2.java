/* Stand-in for kotlin.Unit under its minified name: a is the real Unit.INSTANCE. */
package T5;

public final class A_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
