/* Stand-in for kotlin.jvm.functions.Function2 under a readable name some callers use. */
package h6;

public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object>, T5.e_2 {
}
