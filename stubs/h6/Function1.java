/* Stand-in for kotlin.jvm.functions.Function1 under a readable name some callers use. */
package h6;

public interface Function1 extends kotlin.jvm.functions.Function1<Object, Object>, T5.e_2 {
}
